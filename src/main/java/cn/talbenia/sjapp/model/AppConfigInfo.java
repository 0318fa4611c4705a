package cn.talbenia.sjapp.model;

import java.util.List;

/**
 * res/xml/update.xml中的配置，字段名与xml的标签名相同
 */
public class AppConfigInfo {
	public String appID;
	public String category;
	public String apiUrl;
	public String homePageUrl;
	public String builderVersion;
	public String description;
	/**
	 * This stays null until setNavList is called. Code that needs the nav items waits for a
	 * non-null list.
	 */
	public List<NavItem> navList;

	public String getAppID() {
		return appID;
	}

	public String getCategory() {
		return category;
	}

	public String getApiUrl() {
		return apiUrl;
	}

	public String getHomePageUrl() {
		return homePageUrl;
	}

	public String getBuilderVersion() {
		return builderVersion;
	}

	public String getDescription() {
		return description;
	}

	public List<NavItem> getNavList() {
		return navList;
	}

	public void setNavList(List<NavItem> navList) {
		this.navList = navList;
	}
}
