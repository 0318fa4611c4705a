/*
 * Carries app configuration: a version name, a build number, a download address and the list of
 * navigation items, each a public field with a getter and setter.
 */
package cn.talbenia.sjapp.model;

import java.util.List;

public class SignActiveInfo
{
    public String appVersion;  // 例如 0.0.99
    /**
     * Both versions are strings, so any numeric comparison must parse them first.
     */
    public String builderVersion; // 例如 9999
    public String downUrl; // kapp的下载地址
    /**
     * The list is stored by reference, so later changes made through the caller's list also show
     * here.
     */
    public List<NavItem> navList; // kapp 的导航内容
    public SignActiveInfo(String appVersion, String builderVersion,
            String downUrl, List<NavItem> navList)
    {
        super();
        this.appVersion = appVersion;
        this.builderVersion = builderVersion;
        this.downUrl = downUrl;
        this.navList = navList;
    }
    
    /**
     * Leaves every field null until it is set.
     */
    public SignActiveInfo(){
        
    }
    public String getAppVersion()
    {
        return appVersion;
    }
    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }
    public String getBuilderVersion()
    {
        return builderVersion;
    }
    public void setBuilderVersion(String builderVersion)
    {
        this.builderVersion = builderVersion;
    }
    public String getDownUrl()
    {
        return downUrl;
    }
    public void setDownUrl(String downUrl)
    {
        this.downUrl = downUrl;
    }
    public List<NavItem> getNavList()
    {
        return navList;
    }
    public void setNavList(List<NavItem> navList)
    {
        this.navList = navList;
    }

    /**
     * The output begins with the label AppConfigInfo and prints navList through each NavItem's own
     * toString.
     */
    @Override
    public String toString()
    {
        return "AppConfigInfo [appVersion=" + appVersion + ", builderVersion="
                + builderVersion + ", downUrl=" + downUrl + ", navList="
                + navList + "]";
    }
    
    
}
