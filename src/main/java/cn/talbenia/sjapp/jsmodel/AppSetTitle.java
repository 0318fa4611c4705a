/*
 * Handles a bridge request to change the page title. doData reads "title" from the request JSON.
 * doSomething passes the title to the hosting activity when it implements SetTitleListener, then
 * answers the page with result "true" under the request's callbackId. The private doUserStatus
 * builds a separate WebStatusNotify message carrying user ID "0" and an empty user name, under a
 * fresh time-based callback ID, and sends it the same way.
 */
package cn.talbenia.sjapp.jsmodel;

import android.annotation.SuppressLint;

import cn.talbenia.sjapp.util.HandlerName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改页面标题的方法实现
 */
@SuppressLint("NewApi")
public class AppSetTitle extends AbstractModel {

	/**
	 * Implemented by an activity that can show the title; because of the instanceof check, other
	 * activities skip the change but the page still gets its "true" reply.
	 */
	public static interface SetTitleListener {
		// 修改页面标题
		public void setTitleText(String titleText);
	}

	public String title;
	
	@Override
	public void doData() throws JSONException {
		title = jsonData.getString("title");
	}

	@Override
	public void doSomething() {
		if (mAct instanceof SetTitleListener) {
			((SetTitleListener) mAct).setTitleText(title);
		}
		
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("responseId", callbackId);//此处注意填写请求的callbackId

			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("result", "true");

			jsonObject.put("responseData", jsonObject2);

			final String jsonStr = jsonObject.toString();
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// The JSON text is spliced in as a JavaScript object literal, which
					// JSON.stringify turns back into a string for the page's bridge handler.
					mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify("+jsonStr+"));");
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户状态同步
	 */
	private void doUserStatus() {
		// "cb_" followed by the current millisecond count, so two calls in the same millisecond
		// would share an ID.
		String callBackId = "cb_" + System.currentTimeMillis();
		try {
			JSONObject jsonAll = new JSONObject();
			jsonAll.put("handlerName", "WebStatusNotify");
			jsonAll.put("callbackId", callBackId);
			
			JSONObject jsonuser = new JSONObject();
			jsonuser.put("userID", "0");
			jsonuser.put("userName", "");
			JSONObject jsondata = new JSONObject();
			jsondata.put("data", jsonuser);
			jsondata.put("dataType", HandlerName.NOTIFY_USERSTATUS);
			
			jsonAll.put("data", jsondata);
			final String jsonStr = jsonAll.toString();
			
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify("+jsonStr+"));");
				}
			});
		} catch (JSONException e) {	
			e.printStackTrace();
		}
	}
}
