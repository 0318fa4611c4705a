/*
 * Opens the login screen or the register web view for a JavaScript bridge request, and later
 * reports the stored user name and ID back to the page. doData reads "action" from the inherited
 * request JSON, and doSomething picks the screen from it; any other action value starts nothing.
 * onActivityClosed, the login activity's close hook, builds a reply tagged with the inherited
 * callbackId and runs it in the WebView through the page's bridge handler.
 */
package cn.talbenia.sjapp.jsmodel;

import android.content.Intent;
import android.text.TextUtils;

import cn.talbenia.sjapp.activity.LoginAndRegisterActivity;
import cn.talbenia.sjapp.activity.RegisterWebViewActivity;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.SharePreUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开注册登陆界面的类
 */
public class AppOpenUserAccount extends AbstractModel implements LoginAndRegisterActivity.ActivityClosedListener{

	public String action;//login/register
	
	/**
	 * Preferences helper that onActivityClosed reads for the user name and ID saved elsewhere.
	 */
	SharePreUtil mPreferenceUtil = SharePreUtil.getInstance(mAct);
	
	@Override
	public void doData() throws JSONException {
		action = jsonData.getString("action");
	}

	@Override
	public void doSomething() {
		if(TextUtils.equals("login", action)) {
			Intent intent = new Intent(mAct, LoginAndRegisterActivity.class);
			intent.setAction(Const.ACTION_LOGIN);
			mAct.startActivity(intent);
		} else if (TextUtils.equals("register", action)){
			Intent intent = new Intent(mAct, RegisterWebViewActivity.class);
			// Unlike the login screen, the register screen is started for a result, with request
			// code 1.
			mAct.startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onActivityClosed() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("responseId", callbackId);
			
			JSONObject result = new JSONObject();
			result.put("userName", mPreferenceUtil.getUserName());
	    	result.put("userID", mPreferenceUtil.getUserID());
			
			jsonObject.put("responseData", result);
			final String jsonStr = jsonObject.toString();
			// post makes loadUrl run on the WebView's UI thread, whatever thread the close
			// callback arrives on.
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify("+jsonStr+"));");
				}
			});
		} catch (JSONException e) {
		}
	}

}
