/*
 * Saves the user ID and name sent by the page and passes the change on to every listed web page.
 * doData writes "userID" and "userName" to shared preferences. doSomething answers the requesting
 * page with result "true" and sends a WebStatusNotify to the WebView of each fragment in
 * BaseActivity.fragment.mListFragment. Last, it tells the hosting activity through
 * loadFinishListener if it implements it.
 */
package cn.talbenia.sjapp.jsmodel;

import cn.talbenia.sjapp.activity.BaseActivity;
import cn.talbenia.sjapp.util.HandlerName;
import cn.talbenia.sjapp.util.SharePreUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步用户状态的方法的实现
 */
public class AppUserStatusNotify extends AbstractModel {
	
	/**
	 * Implemented by an activity that reacts once the status has been saved and sent to the pages.
	 */
	public static interface loadFinishListener {
		public void onLoadFinsh();
	}

	@Override
	public void doData() throws JSONException {
		SharePreUtil mPreferenceUtil = SharePreUtil.getInstance(mAct);
		
		// 将用户ID和用户账号保存至SharedPreference
    	mPreferenceUtil.setUserID(jsonData.getString("userID"));
    	// The ID is saved before the name is read, so a request missing "userName" still stores
    	// the new ID and then throws JSONException.
    	mPreferenceUtil.setUserName(jsonData.getString("userName"));
	}

	@Override
	public void doSomething() {
		JSONObject jsonObject = new JSONObject();
		
		try {
			jsonObject.put("responseId", callbackId);//此处注意填写请求的callbackId
			
			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("result", "true");
			jsonObject.put("responseData", jsonObject2);

			final String jsonStr = jsonObject.toString();

			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify("+jsonStr+"));");
				}
			});
			
			// 通知所有页面用户状态已变化
			for (int i = 0; i < BaseActivity.fragment.mListFragment.size(); i++) {
				// Each fragment's WebView gets its own WebStatusNotify carrying NOTIFY_USERSTATUS.
				WebStatusNotify webStatusNotify = new WebStatusNotify(
						mAct, HandlerName.NOTIFY_USERSTATUS, BaseActivity.fragment.mListFragment.get(i).mWebView);
				webStatusNotify.webStatusNotify();
			}
			
			if(mAct instanceof loadFinishListener) {
				((loadFinishListener) mAct).onLoadFinsh();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
