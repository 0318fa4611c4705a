/*
 * Asks the user to confirm a phone number and, on confirm, starts a direct call intent; the page
 * gets result true as soon as the dialog is shown, whatever the user picks later.
 */
package cn.talbenia.sjapp.jsmodel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.talbenia.sjapp.view.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function  ：摘要  打电话
 */
public class AppCallPhone extends AbstractModel {

	private String phone;

	@Override
	public void doData() throws JSONException {
		// phone is required; getString throws JSONException when it is missing, so no dialog
		// appears.
		phone = jsonData.getString("phone");
		if (TextUtils.equals("", phone)) {
		}
	}

	@Override
	public void doSomething() {
		// The dialog text puts the number on its own line above the confirmation prompt.
		DialogHelper.EnsureAndCancelDialog(mAct, "提示", phone + "\n确定拨打此号码？", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// For phone 12345 the URI is tel:12345; ACTION_CALL dials without a further prompt
				// and needs the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				mAct.startActivity(intent);
				dialog.dismiss();
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only dismisses the dialog; the reply already posted below still says
				// true.
				dialog.dismiss();
			}
		});
		
		 try { 
	            JSONObject jsonObjectSend = new JSONObject();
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
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }	
	}
}
