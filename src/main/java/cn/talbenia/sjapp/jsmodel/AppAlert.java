/*
 * Shows title and message in a MyToast, then answers the page with result true without waiting on
 * the user.
 */
package cn.talbenia.sjapp.jsmodel;

import cn.talbenia.sjapp.view.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function  ：信息提示框
 */
public class AppAlert extends AbstractModel {

	public String title;
	private String message;

	@Override
	public void doData() throws JSONException {
		// Both keys are required; getString throws JSONException if either is missing, so nothing
		// is shown and no reply is sent.
		title = jsonData.getString("title");
		message = jsonData.getString("message");
	}

	@Override
	public void doSomething() {
		MyToast mToast = new MyToast(mAct);
		mToast.setToastInfo(title, message);
		
		 try { 
	            JSONObject jsonObjectSend = new JSONObject();
	            jsonObjectSend.put("responseId", callbackId);
	                
	            JSONObject jsonResult = new JSONObject();
	            jsonResult.put("result", "true");
	            jsonObjectSend.put("responseData", jsonResult);
	            
	            // With callbackId cb1 this is
	            // {"responseId":"cb1","responseData":{"result":"true"}}, which is passed as a
	            // JavaScript literal to the page's bridge handler.
	            final String jsonStr = jsonObjectSend.toString();
 	          
	             // Posting queues loadUrl on the view's UI thread, whichever thread called
	             // doSomething.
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
