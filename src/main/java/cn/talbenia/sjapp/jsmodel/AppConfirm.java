/*
 * Shows a two-button confirmation dialog with the page's title and message and answers only after
 * the user chooses: result true for the confirm button, false for the cancel button.
 */
package cn.talbenia.sjapp.jsmodel;

import android.content.DialogInterface;

import cn.talbenia.sjapp.view.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function  ：选择提示框
 */
public class AppConfirm extends AbstractModel {

	public String title;
	private String message;

	@Override
	public void doData() throws JSONException {
		// Both keys are required; a missing one throws JSONException and no dialog or reply
		// follows.
		title = jsonData.getString("title");
		message = jsonData.getString("message");
	}

	@Override
	public void doSomething() {
		// No reply is sent from doSomething itself; each button listener builds and posts its own,
		// so the page waits until a button is pressed.
		DialogHelper.EnsureAndCancelDialog(mAct, title, message, new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//返回true
			try { 
				JSONObject jsonObjectSend = new JSONObject(); 
				// Both buttons reuse the same callbackId, so the page matches either answer to its
				// one request.
				jsonObjectSend.put("responseId", callbackId);
				JSONObject jsonResult = new JSONObject();
				jsonResult.put("result", "true");
				jsonObjectSend.put("responseData", jsonResult);
				final String jsonStr = jsonObjectSend.toString();
				mWebView.post(new Runnable() {
					@Override
					public void run() {
						mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify(" + jsonStr +"));");
					}
				});	
				dialog.dismiss();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//返回false
				 try { 
			            JSONObject jsonObjectSend = new JSONObject();
			            jsonObjectSend.put("responseId", callbackId);
			                
			            JSONObject jsonResult = new JSONObject();
			            // The result is the string false, not a JSON boolean, matching the string
			            // true of the confirm path.
			            jsonResult.put("result", "false");
			            jsonObjectSend.put("responseData", jsonResult);
			    	    final String jsonStr = jsonObjectSend.toString();
			             mWebView.post(new Runnable() {

			                 @Override
			                 public void run() {
     
			                	 mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify(" + jsonStr +"));");
			                 }
			             });	                 
			             dialog.dismiss();
			        } catch (JSONException e) {
			            e.printStackTrace();
			        }					
			}
		});

	}
}
