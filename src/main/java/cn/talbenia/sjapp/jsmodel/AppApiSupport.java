/*
 * Answers an API-support query from the page; apiName is read, but the reply is built from
 * callbackId alone and carries result true.
 */
package cn.talbenia.sjapp.jsmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function ：摘要 检查是否支持指定API
 */
public class AppApiSupport extends AbstractModel {

	private String apiName;

	@Override
	public void doData() throws JSONException {
		// A missing apiName throws JSONException in doData, so no reply is sent at all.
		apiName = jsonData.getString("apiName");
	}

	@Override
	public void doSomething() {
		 try { 
	            JSONObject jsonObjectSend = new JSONObject();
	            jsonObjectSend.put("responseId", callbackId);
	                
	            JSONObject jsonResult = new JSONObject();
	            jsonResult.put("result", "true");
	            jsonObjectSend.put("responseData", jsonResult);
	            
	            // The string is placed straight into the script inside JSON.stringify(...), so it
	            // has to stay a valid JavaScript object literal.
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
