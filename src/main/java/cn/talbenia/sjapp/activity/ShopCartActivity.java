/*
 * Shows the shopping cart web page, the configured home page URL plus Const.ShopCartUrl, in a
 * WebView with the appjs bridge inside a pull-to-refresh frame. The page can change the title bar
 * through setTitleText, which stores the text in StrTitle and lets mHandler apply it.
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

public class ShopCartActivity extends BaseActivity implements AppSetTitle.SetTitleListener {

	private String StrTitle = "";
	private MyApplication mApp;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.mainfragment_web);
		mApp = (MyApplication) getApplication();
		mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setTitleText("购物车");
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
		mAbTitleBar.setTitleTextMargin(20, 0, 0, 0);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);
		mAbTitleBar.setLogoOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAct.popActivity(ShopCartActivity.this);
			}
		});
		mWebView = (WebView) findViewById(R.id.webView);
		mProgressBar = (ProgressBar) findViewById(R.id.WebViewProgress);
		BaseWebView bWebView = new BaseWebView(mAct, mWebView);
		// The clients and the bridge are attached to the WebView returned by BaseWebView, which
		// replaces the layout's view in mWebView.
		mWebView = bWebView.getWebView();
		mWebView.setWebViewClient(new MyWebViewClient(this));
		mWebView.setWebChromeClient(new MyWebChromeClient(this));
		mWebView.addJavascriptInterface(new BaseActivity.JavascriptInterface(mAct), "appjs");
		// With no appConfigInfo the page is never loaded.
		if (mApplication.appConfigInfo != null) {
			mWebView.loadUrl(mApplication.appConfigInfo.getHomePageUrl() + Const.ShopCartUrl ,bWebView.getExtraHeader());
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
						// The refresh header is closed before the network check, so it never stays
						// open while the page loads.
						ptrFrame.refreshComplete();
						if (Tool.isNetworkConnected(ShopCartActivity.this.getApplicationContext())) {
							// On the local asset index page a pull steps back in history if it
							// can, and any other page is reloaded; with no connection only a toast
							// appears.
							if (TextUtils.equals("file:///android_asset/index.html", mWebView.getUrl())) {
								if (mWebView.canGoBack()) {
									mWebView.goBack();
								}
							} else {
								mWebView.reload();
							}
						} else {
							new MyToast(ShopCartActivity.this).setToastInfo("提示", "当前网络无连接");
						}

					}
				});
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pulling is allowed only when the web page is scrolled to its top.
				return mWebView.getScrollY() == 0;
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is left to BaseActivity's handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setTitleText(String text) {
		StrTitle = text;
		// The text is stored before the message is sent, so mHandler sets the newest title.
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
