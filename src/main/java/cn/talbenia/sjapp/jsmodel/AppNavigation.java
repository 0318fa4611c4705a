/*
 * Opens a map at the page's location, trying a specific maps activity first, then a second map app
 * if it is installed, and otherwise the stock browser activity with the same web URL.
 */
package cn.talbenia.sjapp.jsmodel;

import android.content.Intent;
import android.net.Uri;

import cn.talbenia.sjapp.util.Tool;

import org.json.JSONException;

/**
 * function  ：导航到指定地点
 */
public class AppNavigation extends AbstractModel {

	private String destination;
	public double longitude, latitude;
	public String title, zoom;
	public String mark = "";

	@Override
	public void doData() throws JSONException {
		destination = jsonData.getString("destination");
		// location must hold numeric longitude and latitude plus mark and zoom; any missing key
		// throws JSONException and nothing opens.
		longitude = jsonData.getJSONObject("location").getDouble("longitude");
		latitude = jsonData.getJSONObject("location").getDouble("latitude");
        mark = jsonData.getJSONObject("location").getString("mark");
		zoom = jsonData.getJSONObject("location").getString("zoom");
	}

	@Override
	public void doSomething() {

		// For latitude 31.2, longitude 121.5, mark A B and zoom 15 the query part is
		// q=31.2,+121.5+(A%20B)&z=15.
		String url = "http://maps.google.com/maps?hl=zh-CN&mrt=loc&iwloc=A&q="+latitude+",+" + longitude + "+("+Uri.encode(mark)+")&z=" + zoom;	 
		
		Uri uri = Uri.parse(url);
		Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
		mIntent.setClassName("com.google.android.apps.maps",
				"com.google.android.maps.MapsActivity");
		try {
			mAct.startActivity(mIntent);// 启动Google Map
		} catch (Exception e) {

			try {
				if (Tool.isAppExist(mAct, "com.baidu.BaiduMap")) {
					Intent it = new Intent(Intent.ACTION_VIEW);
					// The fallback uses a geo URI such as geo:31.2,121.5,A B, with the mark left
					// unencoded.
					String uristr = "geo:"+latitude + "," + longitude + ","+mark;
					Uri geoUri = Uri.parse(uristr);
					it.setData(geoUri);
					it.setPackage("com.baidu.BaiduMap");
					mAct.startActivity(it);
				} else {
					Intent it = new Intent();
					it.setData(uri);
					it.setAction(Intent.ACTION_VIEW);
					it.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity");
					mAct.startActivity(it);
				}
				 
			} catch (Exception ce) {
				ce.printStackTrace();
			}
		}
	}
}
