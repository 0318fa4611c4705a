/*
 * Returns the stored user ID and user name to the page, sending the user to
 * LoginAndRegisterActivity first when no one is logged in. In that case the reply is deferred
 * until onActivityClosed calls returnUserInfo.
 */
package cn.talbenia.sjapp.jsmodel;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.talbenia.sjapp.activity.LoginAndRegisterActivity;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.SharePreUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function ：摘要 获取用户信息
 */
public class AppGetUserInfo extends AbstractModel implements
		LoginAndRegisterActivity.ActivityClosedListener {

	SharePreUtil mPreferenceUtil = SharePreUtil.getInstance(mAct);

	@Override
	public void doData() throws JSONException {
	}

	@Override
	public void doSomething() {

		// Not logged in means the stored ID equals Const.NO_LOGIN_USERID; no reply is sent on this
		// branch until the login screen reports closing.
		if (TextUtils.equals(Const.NO_LOGIN_USERID,
				mPreferenceUtil.getUserID())) {
			Intent mIt = new Intent(mAct, LoginAndRegisterActivity.class);
			// Tags the login intent with Const.ACTION_SETTLEMENT as its action.
			mIt.setAction(Const.ACTION_SETTLEMENT);
			mAct.startActivity(mIt);
		} else {
			returnUserInfo();
		}
	}

	@Override
	public void onActivityClosed() {
		returnUserInfo();
	}

	/**
	 * 返回用户的user_id 和 user_name
	 */
	public void returnUserInfo() {
		try {
			JSONObject jsonObjectSend = new JSONObject();
			jsonObjectSend.put("responseId", callbackId);
			JSONObject jsonResult = new JSONObject();

			// Values are read at reply time, so after login they reflect whatever the login screen
			// stored.
			jsonResult.put("userID", mPreferenceUtil.getUserID());
			jsonResult.put("userName", mPreferenceUtil.getUserName());

			jsonObjectSend.put("responseData", jsonResult);

			final String jsonStr = jsonObjectSend.toString();
			Log.i("jsonStr", jsonStr);

			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify(" + jsonStr +"));");
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
