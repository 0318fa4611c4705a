/*
 * Hosts the address-management web page in a WebView with pull-to-refresh and a JavaScript bridge
 * named "appjs". The page URL is the configured home page URL plus Const.AddressManageUrl, sent
 * with BaseWebView's extra headers. Page callbacks drive the activity: setTitleText passes the
 * page's title through mHandler to the title bar, and onLoadFinsh closes the screen with result
 * code 100.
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
import cn.talbenia.sjapp.util.Tool;
import cn.talbenia.sjapp.view.MyToast;
import cn.talbenia.sjapp.view.PtrClassicFrameLayout;
import cn.talbenia.sjapp.view.PtrDefaultHandler;
import cn.talbenia.sjapp.view.PtrFrameLayout;

import xt.com.tongyong.id6895.R;

public class AddressManageWebViewActivity extends BaseActivity  implements
AppUserStatusNotify.loadFinishListener, AppSetTitle.SetTitleListener {

	MyApplication mApp;
	private String StrTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.mainfragment_web);
		mApp = (MyApplication) this.getApplication();

		// 标题
		mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
		mAbTitleBar.setTitleTextMargin(20, 0, 0, 0);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);
		mAbTitleBar.setLogoOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popActivity(AddressManageWebViewActivity.this);
			}
		});
		
		mWebView = (WebView) findViewById(R.id.webView);
		mProgressBar = (ProgressBar) findViewById(R.id.WebViewProgress);

		BaseWebView bWebView = new BaseWebView(mAct, mWebView);
		
		// From here on the activity uses the WebView returned by BaseWebView, so both clients and
		// the bridge attach to that instance.
		mWebView = bWebView.getWebView();
		mWebView.setWebViewClient(new MyWebViewClient(this));
		mWebView.setWebChromeClient(new MyWebChromeClient(this));

		mWebView.addJavascriptInterface(new JavascriptInterface(mAct), "appjs");
		
		// With no app config, nothing is loaded and the WebView stays blank.
		if(mApplication.appConfigInfo != null){
			mWebView.loadUrl(mApplication.appConfigInfo.getHomePageUrl()+Const.AddressManageUrl,
					bWebView.getExtraHeader());
		}
		pull_refreshSet();
	}

	public void pull_refreshSet(){
		final PtrClassicFrameLayout ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.pull_refresh);
		ptrFrame.setKeepHeaderWhenRefresh(false);
		ptrFrame.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {

				frame.post(new Runnable() {

					@Override
					public void run() {

						// The refresh header is closed at once, before the reload or back
						// navigation starts, so it never waits for the page to load.
						ptrFrame.refreshComplete();
						if(Tool.isNetworkConnected(getApplicationContext())){
							if (TextUtils.equals("file:///android_asset/index.html",
									mWebView.getUrl())){
								if (mWebView.canGoBack()){
									mWebView.goBack();
								}							
							}else {
								mWebView.reload();
							}
						}else {
							new MyToast(AddressManageWebViewActivity.this).setToastInfo("提示", "当前网络无连接");
						}
					}
				});
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull only starts a refresh when the page is scrolled to the very top.
				return mWebView.getScrollY() == 0;
			}
		});
	}

	public void successFinish() {
		// Result code 100 is delivered to the activity that started this one.
		setResult(100);
		popActivity(AddressManageWebViewActivity.this);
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
		// The title is kept in a field and applied by mHandler. Its no-argument constructor ties
		// it to the looper of the thread that created the activity, so a caller on another thread
		// never touches the title bar directly.
		StrTitle = text;
		Message msg = new Message();
		msg.what = 1;
		mHandler.sendMessage(msg);
	}

	Handler mHandler = new Handler() {
		@Override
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
