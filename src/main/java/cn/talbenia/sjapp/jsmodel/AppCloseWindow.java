/*
 * Closes the current window, optionally opening a URL in a new SecondWindowActivity first, then
 * answers the page with result true.
 */
package cn.talbenia.sjapp.jsmodel;

import android.os.Bundle;
import android.text.TextUtils;

import cn.talbenia.sjapp.activity.SecondWindowActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function  ：摘要 关闭当前窗口
 */
public class AppCloseWindow extends AbstractModel {

	private String url;
	public String title;

	@Override
	public void doData() throws JSONException {
		// Missing title or url fall back to an empty string, so neither key is required.
		if (jsonData.has("title")) {
			title = jsonData.getString("title");
		} else {
			title = "";
		}
		if (jsonData.has("url")) {
			url = jsonData.getString("url");
		} else {
			url = "";
		}
	}

	@Override
	public void doSomething() {
		// An empty url, whether absent or sent as "", only pops the current activity.
		if (TextUtils.equals("", url)) {
			mAct.popActivity(mAct);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("URL", url);
			// The new window is opened before the current one is popped, and the URL travels under
			// the Bundle key URL.
			mAct.openActivity(SecondWindowActivity.class, bundle);
			mAct.popActivity(mAct);
		}
		
		 try { 
	            JSONObject jsonObjectSend = new JSONObject();
	            jsonObjectSend.put("responseId", callbackId);
	                
	            JSONObject jsonResult = new JSONObject();
	            jsonResult.put("result", "true");
	            jsonObjectSend.put("responseData", jsonResult);
	            
	            final String jsonStr = jsonObjectSend.toString();
 	          
	             // The reply still targets mWebView after the window has been popped.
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
