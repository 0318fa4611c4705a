/*
 * Holds one navigation entry as a display name and a URL; the fields are public and also reachable
 * through getters and setters.
 */
package cn.talbenia.sjapp.model;

public class NavItem
{
    public String navItemName;
    public String navItemUrl;
    
    
    public NavItem(String navItemName, String navItemUrl)
    {
        super();
        this.navItemName = navItemName;
        this.navItemUrl = navItemUrl;
    }
    
    /**
     * Leaves both fields null until they are set.
     */
    public NavItem()
    {
        
    }
    
    public String getNavItemName()
    {
        return navItemName;
    }
    
    public void setNavItemName(String navItemName)
    {
        this.navItemName = navItemName;
    }
    
    public String getNavItemUrl()
    {
        return navItemUrl;
    }
    
    public void setNavItemUrl(String navItemUrl)
    {
        this.navItemUrl = navItemUrl;
    }

    /**
     * Prints both fields, e.g. NavItem [navItemName=Home, navItemUrl=null] for an item whose URL
     * was never set.
     */
    @Override
    public String toString()
    {
        return "NavItem [navItemName=" + navItemName + ", navItemUrl="
                + navItemUrl + "]";
    }
    
}
