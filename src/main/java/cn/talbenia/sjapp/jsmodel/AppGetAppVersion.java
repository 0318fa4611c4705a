/*
 * Answers the page with the app type and, when Const.signActiveInfo is set, the app and builder
 * versions.
 */
package cn.talbenia.sjapp.jsmodel;

import cn.talbenia.sjapp.util.Const;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function  ：摘要 获取APP版本号 及 AppType
 */
public class AppGetAppVersion extends AbstractModel { 
    
	/**
	 * No request fields are read; only callbackId from the envelope is used.
	 */
	@Override
	public void doData() throws JSONException {

	}
 
	@Override
	public void doSomething() {

		 try { 
	            JSONObject jsonObjectSend = new JSONObject();
	            jsonObjectSend.put("responseId", callbackId);
	           
	            JSONObject jsonResult = new JSONObject();
	            //取AppType
	            jsonResult.put("appType", Const.AppType); 
	            //取版本号
	            if (Const.signActiveInfo != null) {
					jsonResult.put("version", Const.signActiveInfo.getAppVersion());
					jsonResult.put("builderVersion", Const.signActiveInfo.getBuilderVersion());
				}
	        
	            // The reply data looks like {"appType":...,"version":...,"builderVersion":...}
	            // under a responseId equal to callbackId.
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
