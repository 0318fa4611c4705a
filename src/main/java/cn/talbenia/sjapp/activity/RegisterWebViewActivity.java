/*
 * Shows the registration web page, the configured home page URL plus Const.UserRegisterUrl, in a
 * WebView with the appjs bridge inside a pull-to-refresh frame. When onLoadFinsh is called, the
 * activity sets Const.RESULT_CODE_REGISTER_SUCCESS as its result and closes. setTitleText stores
 * the page's title in StrTitle and lets mHandler apply it to the title bar.
 */
package cn.talbenia.sjapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.talbenia.sjapp.jsmodel.AppSetTitle;
import cn.talbenia.sjapp.jsmodel.AppUserStatusNotify;
import cn.talbenia.sjapp.util.BaseWebView;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.MyWebChromeClient;
import cn.talbenia.sjapp.util.MyWebViewClient;
import cn.talbenia.sjapp.util.SharePreUtil;
import cn.talbenia.sjapp.util.Tool;
import cn.talbenia.sjapp.view.MyToast;
import cn.talbenia.sjapp.view.PtrClassicFrameLayout;
import cn.talbenia.sjapp.view.PtrDefaultHandler;
import cn.talbenia.sjapp.view.PtrFrameLayout;

import xt.com.tongyong.id6895.R;

public class RegisterWebViewActivity extends BaseActivity implements AppUserStatusNotify.loadFinishListener,AppSetTitle.SetTitleListener{

	MyApplication mApp;
	private String StrTitle = "";
	public SharePreUtil mPreferenceUtil;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.mainfragment_web);
		mPreferenceUtil=SharePreUtil.getInstance(getApplicationContext());
		mApp=(MyApplication) getApplication();
		mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setTitleText("注册");
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
		mAbTitleBar.setTitleTextMargin(20, 0, 0, 0);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);
		mAbTitleBar.setLogoOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popActivity(RegisterWebViewActivity.this);
			}
		});
		mWebView = (WebView) findViewById(R.id.webView);
		mProgressBar = (ProgressBar) findViewById(R.id.WebViewProgress);
		BaseWebView bWebView= new BaseWebView(mAct, mWebView);
		// The WebView from BaseWebView replaces the one found in the layout, and the clients and
		// the bridge are attached to that returned view.
		mWebView = bWebView.getWebView();
		mWebView.setWebViewClient(new MyWebViewClient(this));
		mWebView.setWebChromeClient(new MyWebChromeClient(this));
		mWebView.addJavascriptInterface(new BaseActivity.JavascriptInterface(mAct), "appjs");
		// Without appConfigInfo no URL is loaded and the WebView stays blank.
		if (mAct.mApplication.appConfigInfo != null) {
			mWebView.loadUrl(mAct.mApplication.appConfigInfo.getHomePageUrl() + Const.UserRegisterUrl , bWebView.getExtraHeader());
		}		
		pull_refreshSet();
	}

	public void pull_refreshSet() {
		final PtrClassicFrameLayout ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.pull_refresh);
		ptrFrame.setKeepHeaderWhenRefresh(false);
		ptrFrame.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				frame.post(new Runnable() {
					@Override
					public void run() {
						// The header is released at once, before any reload, so the spinner never
						// waits for the page.
						ptrFrame.refreshComplete();
						if (Tool.isNetworkConnected(getApplicationContext())) {

							// On the local asset index page, a pull steps back in history instead
							// of reloading; with no history there, nothing happens.
							if (TextUtils.equals("file:///android_asset/index.html", mWebView.getUrl())) {
								if (mWebView.canGoBack()) {
									mWebView.goBack();
								}
							} else {
								mWebView.reload();
							}
						} else {
							new MyToast(RegisterWebViewActivity.this).setToastInfo("提示", "当前网络无连接");
						}
					}
				});
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only while the page is scrolled to its top.
				return mWebView.getScrollY() == 0;
			}
		});
	}
	
	public void successFinish(){
		setResult(Const.RESULT_CODE_REGISTER_SUCCESS);
		popActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLoadFinsh() {
		successFinish();
	}

	@Override
	public void setTitleText(String text) {
		StrTitle = text;
		// StrTitle is written before the message is sent, so the handler applies the newest text;
		// after two quick calls, both messages show the second title.
		Message msg = new Message();
		msg.what = 1;
		mHandler.sendMessage(msg);
	}
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				mAbTitleBar.setTitleText(StrTitle);
				break;
			}
		}
	};
}
