/*
 * Turns the sign-active JSON text into a SignActiveInfo, or returns null when the top level has no
 * resultData. Otherwise it reads the optional navItem array into NavItem objects and the optional
 * androidConfig version and download fields. resultData, navItem and androidConfig are fetched as
 * strings and parsed again, so they may arrive nested or as JSON text inside a string. Malformed
 * text throws JSONException to the caller.
 */
package cn.talbenia.sjapp.util;

import cn.talbenia.sjapp.model.NavItem;
import cn.talbenia.sjapp.model.SignActiveInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJSONUtil {
	public static SignActiveInfo parseSignActiveJson(String jsonText) throws JSONException {

		JSONObject json = new JSONObject(jsonText);
		SignActiveInfo info;
		if (json.has("resultData")) {
			JSONObject jsonResultData = new JSONObject(json.getString("resultData"));
			JSONArray navJsonArray = null;
			// Stays null when navItem is absent, so SignActiveInfo then gets null rather than an
			// empty list.
			List<NavItem> navList = null;
			if (jsonResultData.has("navItem")) {
				navJsonArray = new JSONArray(jsonResultData.getString("navItem"));
				navList = new ArrayList<NavItem>();
				// An item missing navName or navUrl is still added with that field unset.
				for (int i = 0; i < navJsonArray.length(); i++) {
					JSONObject jsonNavItem = navJsonArray.getJSONObject(i);
					NavItem navItem = new NavItem();
					if (jsonNavItem.has("navName")) {
						navItem.setNavItemName(jsonNavItem.getString("navName"));
					}
					if (jsonNavItem.has("navUrl")) {
						navItem.setNavItemUrl(jsonNavItem.getString("navUrl"));
					}
					navList.add(navItem);
				}
			}
			// Missing fields stay "": {"resultData":{"androidConfig":{"appVersion":"3"}}} gives
			// appVersion "3", empty builderVersion and downUrl, and a null nav list.
			String appVersion = "";
			String builderVersion = "";
			String downUrl = "";
			if (jsonResultData.has("androidConfig")) {
				JSONObject jsonConfig = new JSONObject(jsonResultData.getString("androidConfig"));
				if (jsonConfig.has("appVersion")) {
					appVersion = jsonConfig.getString("appVersion");
				}
				if (jsonConfig.has("builderVersion")) {
					builderVersion = jsonConfig.getString("builderVersion");
				}
				if (jsonConfig.has("downUrl")) {
					downUrl = jsonConfig.getString("downUrl");
				}
			}
			info = new SignActiveInfo(appVersion, builderVersion, downUrl, navList);
		} else {
			info = null;
		}

		return info;
	}
}
