/*
 * Builds and sends the app's HTTP GET calls through AbHttpUtil. Each request method joins the
 * config's API base, a Const method query string and a trailing "&" to form the URL. It then fills
 * the parameters and passes them on with the getHttpHeader map and Const.UAHEADER, and the
 * caller's listener receives the response. The config is copied from the activity's application
 * only when that config is non-null at construction time, so every request method needs it loaded
 * before this object is built.
 */
package cn.talbenia.sjapp.net;

import android.app.Activity;

import cn.talbenia.sjapp.activity.BaseActivity;
import cn.talbenia.sjapp.model.AppConfigInfo;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.SharePreUtil;
import cn.talbenia.sjapp.util.TEAUtil;
import cn.talbenia.sjapp.util.Tool;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;

import java.util.HashMap;

public class RequestMethod {
	public BaseActivity mAct;

	private AbHttpUtil mAbHttpUtil = null;

	private SharePreUtil mSharePreUtil;

	private AppConfigInfo mAppInfo;

	/**
	 * Returns a fresh instance on each call; nothing is cached between calls.
	 */
	public static RequestMethod getRequestMethod(Activity act) {
		return new RequestMethod(act);
	}

	/**
	 * The activity must be a BaseActivity, or the cast throws ClassCastException.
	 */
	private RequestMethod(Activity act) {
		mAct = (BaseActivity) act;
		mSharePreUtil = SharePreUtil.getInstance(act);
		mAbHttpUtil = AbHttpUtil.getInstance(act);
		mAbHttpUtil.setDebug(false); // 关闭调试模式：请求URL里有登录密码，不能打印到Log

		if (mAct.mApplication.appConfigInfo != null) {
			mAppInfo = mAct.mApplication.appConfigInfo;
		}
	}

	/**
	 * Built anew per request, so a user id saved after login is picked up by the next call; UserID
	 * is "0" while no user is stored.
	 */
	public HashMap<String, String> getHttpHeader() {
		HashMap<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("APPID", mAppInfo.getAppID());
		headerMap.put("Category", mAppInfo.getCategory());
		headerMap.put("UserID", mSharePreUtil.getUserID());
		headerMap.put("UserAgent", Const.UAHEADER);

		return headerMap;
	}

	public void appSignActive(AbStringHttpResponseListener responseListener) {
		String uuid = Tool.getMyUUID(mAct);
		// With Const.METHOD_SIGNACTIVE the URL is the API base followed by "?Method=SignActive&".
		String requestURL = mAppInfo.getApiUrl() + Const.METHOD_SIGNACTIVE + "&";
		AbRequestParams params = new AbRequestParams();
		params.put("UUID", uuid);
		params.put("category", mAppInfo.getCategory());
		mAbHttpUtil.get(requestURL, params, getHttpHeader(), Const.UAHEADER, responseListener);
	}

	public void appUserLogin(AbStringHttpResponseListener responseListener, String userName, String psw) throws Exception {
		String requestURL = mAppInfo.getApiUrl() + Const.METHOD_USERLOGIN + "&";
		TEAUtil tea = new TEAUtil();
		// The password is TEA-encrypted with a key made of the AppID followed by Const.keyString;
		// any exception from encryption reaches the caller before a request is sent.
		String pswTea = tea.TEAEncrypt(psw, mAppInfo.getAppID() + Const.keyString);

		AbRequestParams params = new AbRequestParams();
		params.put("UserName", userName);
		params.put("Password", pswTea);
		mAbHttpUtil.get(requestURL, params, getHttpHeader(), Const.UAHEADER, responseListener);
	}

	public void appGetPushData(AbStringHttpResponseListener responseListener, int pageNum, int pageSize) {
		String requestURL = mAppInfo.getApiUrl() + Const.METHOD_GETPUSHDATA + "&";
		AbRequestParams params = new AbRequestParams();
		// Page numbers go out as decimal strings, e.g. page 2 with size 20 sends "2" and "20".
		params.put("Page", pageNum + "");
		params.put("PageSize", pageSize + "");
		params.put("category", mAppInfo.getCategory());
		mAbHttpUtil.get(requestURL, params, getHttpHeader(), Const.UAHEADER, responseListener);
	}
}
