/*
 * Wraps a WebView owned by a BaseActivity. getWebView configures the view and returns that same
 * instance. The configuration turns JavaScript on, disables caching, adds a user-agent suffix,
 * installs this app's WebView and Chrome clients, sets up scrollbars and swallows long presses.
 * getExtraHeader builds AppID and UserID headers. Both methods use the activity and view passed to
 * the two-argument constructor; the no-argument constructor leaves them null.
 */
package cn.talbenia.sjapp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.talbenia.sjapp.activity.BaseActivity;

import java.util.HashMap;

@SuppressLint("NewApi")
public class BaseWebView {

	BaseActivity mAct;

	WebView mWebView;

	public BaseWebView() {
		super();
	}

	public WebView getWebView() {
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		String ua = mWebView.getSettings().getUserAgentString();

		// For example, a default agent "X" becomes "X; Android:KappForAndroid".
		mWebView.getSettings().setUserAgentString(ua + "; Android:KappForAndroid");

		mWebView.setWebViewClient(new MyWebViewClient(mAct));

		mWebView.setWebChromeClient(new MyWebChromeClient(mAct));

		mWebView.setVerticalScrollBarEnabled(true);

		mWebView.setScrollBarFadeDuration(1000);

		mWebView.setVerticalFadingEdgeEnabled(true);

		// Returning true consumes every long press, so the WebView's default long-press handling
		// never runs.
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		return mWebView;
	}

	public SharePreUtil mPreferenceUtil;

	public BaseWebView(Activity mAct, WebView wv) {
		super();
		// The activity must be a BaseActivity, or this cast throws ClassCastException.
		this.mAct = (BaseActivity) mAct;
		this.mWebView = wv;
		mPreferenceUtil = SharePreUtil.getInstance(mAct);

	}

	public HashMap<String, String> getExtraHeader() {
		HashMap<String, String> extraHeader = new HashMap<String, String>();
		// AppID is added only once the app config is loaded, while UserID is always present and
		// falls back to "0".
		if (mAct.mApplication.appConfigInfo != null) {
			extraHeader.put("AppID", mAct.mApplication.appConfigInfo.getAppID());
		}
		extraHeader.put("UserID", mPreferenceUtil.getUserID());

		System.out.println("web请求userid" + mPreferenceUtil.getUserID());
		return extraHeader;
	}

}
