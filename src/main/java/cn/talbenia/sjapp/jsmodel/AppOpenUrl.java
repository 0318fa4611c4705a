/*
 * Opens a URL in the current WebView, a new SecondWindowActivity or another app, chosen by target,
 * then answers the page with result true. The opening happens in doData and the reply in
 * doSomething, so the reply comes after the navigation has been started.
 */
package cn.talbenia.sjapp.jsmodel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.talbenia.sjapp.activity.SecondWindowActivity;
import cn.talbenia.sjapp.util.Const;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function  ：摘要 按target打开URL
 */
public class AppOpenUrl extends AbstractModel {

	public String title, url, target;

	@Override
	public void doData() throws JSONException {
		title = jsonData.getString("title"); 
		url = jsonData.getString("url");
		target = jsonData.getString("target");
		// target is copied into the shared static Const.OPEN_TYPE; an unrecognized target leaves
		// the earlier value in place, and the URL opens the way that value selects.
		if (TextUtils.equals("myself", target)) {
			Const.OPEN_TYPE = "myself";
		} else if (TextUtils.equals("new", target)) {
			Const.OPEN_TYPE = "new";
		} else if (TextUtils.equals("otherapp", target)) {
			Const.OPEN_TYPE = "otherapp";
		}

		if (TextUtils.equals("myself", Const.OPEN_TYPE)) {
			// With myself, the URL replaces the current page in the same WebView.
			mWebView.loadUrl(url);
		} else if (TextUtils.equals("new", Const.OPEN_TYPE)) {
			Bundle bundle = new Bundle();
			bundle.putString("URL", url);
			mAct.openActivity(SecondWindowActivity.class, bundle);
		} else if (TextUtils.equals("otherapp", Const.OPEN_TYPE)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// otherapp lets the system pick any activity that handles the URL with ACTION_VIEW; if
			// none does, startActivity throws out of doData and no reply is sent.
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setData(Uri.parse(url)); 
			mAct.startActivity(intent);
		}
	}

	@Override
	public void doSomething() {
		 JSONObject jsonObjectSend = new JSONObject();
	     
	        try {
		            jsonObjectSend.put("responseId", callbackId);
		    
				JSONObject jsonResult = new JSONObject();
				//返回true
				jsonResult.put("result", "true");
				jsonObjectSend.put("responseData", jsonResult);
					    	    
	            final String jsonStr = jsonObjectSend.toString();
	            mWebView.post(new Runnable() {
	                 @Override
	                 public void run() {	
	                	 mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify(" + jsonStr +"));");
	                 }
	             });	         
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }	
	}
}
