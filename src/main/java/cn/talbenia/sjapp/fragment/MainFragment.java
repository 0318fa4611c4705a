/*
 * Main web page fragment. It reads a "URL" argument, loads it into a WebView set up by
 * BaseWebView, and exposes a bridge object named "appjs" that passes page messages to
 * SimpleFactory. Menus and the load-failure view are taken from or shared with the MainActivity
 * host. Pull-to-refresh is allowed only when the page is scrolled to the top, and it reloads the
 * argument URL when a network is present.
 */
package cn.talbenia.sjapp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.talbenia.sjapp.activity.MainActivity;
import cn.talbenia.sjapp.jsmodel.SimpleFactory;
import cn.talbenia.sjapp.util.BaseWebView;
import cn.talbenia.sjapp.util.Tool;
import cn.talbenia.sjapp.view.MyToast;
import cn.talbenia.sjapp.view.PtrClassicFrameLayout;
import cn.talbenia.sjapp.view.PtrDefaultHandler;
import cn.talbenia.sjapp.view.PtrFrameLayout;

import com.ab.view.slidingmenu.SlidingMenu;

import xt.com.tongyong.id6895.R;

@SuppressLint("NewApi")
public class MainFragment extends BaseFragment {

	/**
	 * Hides BaseFragment's mAct with the MainActivity type; onAttach sets both fields.
	 */
	MainActivity mAct;
	public SlidingMenu menuL;
	public SlidingMenu menuR;

	public MainLeftMenuFragment mainLeftMenuFragment;
	public MainRightMenuFragment mainRightMenuFragment;

	public MainFragment mMainContentFragment;
	public View view;
	/** 进度条 */
	public ProgressBar mProgressBar = null;
	/**
	 * Filled from the arguments in onCreateView and reused for each pull-to-refresh.
	 */
	private String URL = "";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mAct = (MainActivity) activity;

	}

	@SuppressLint("JavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.mainfragment_web, null);

		mainLeftMenuFragment = mAct.mainLeftMenuFragment;
		mainRightMenuFragment = mAct.mainRightMenuFragment;
		menuL = mAct.menuL;
		menuR = mAct.menuR;
		// The fragment must be created with an arguments Bundle; a missing "URL" key leaves URL
		// null.
		URL = getArguments().getString("URL");
		initView();

		// Must run after initView, because the refresh handler uses mWebView.
		pull_refreshSet();

		return view;
	}

	public void pull_refreshSet() {
		final PtrClassicFrameLayout ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.pull_refresh);

		ptrFrame.setKeepHeaderWhenRefresh(false);
		ptrFrame.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				frame.post(new Runnable() {

					@Override
					public void run() {
						// The header is dismissed at once, before the load starts, so it does not
						// wait for the page.
						ptrFrame.refreshComplete();
						if (Tool.isNetworkConnected(mAct)) {
							// Loads the original argument URL without BaseWebView's extra header,
							// so the user returns to the start page rather than the current one.
							mWebView.loadUrl(URL);
						} else {
							new MyToast(mAct).setToastInfo("提示", "当前网络无连接");
						}
					}
				});
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Refresh can begin only when the WebView is at its top, which keeps pull-down
				// from stealing normal upward scrolling.
				return mWebView.getScrollY() == 0;

			}
		});

	}

	@SuppressLint("JavascriptInterface")
	public void initView() {
		// Hands the load-failure view to the activity and routes its clicks to onClick here.
		mAct.loadFailView = (LinearLayout) view.findViewById(R.id.view_load_fail);
		mAct.loadFailView.setOnClickListener(this);
		mWebView = (WebView) view.findViewById(R.id.webView);
		mProgressBar = (ProgressBar) view.findViewById(R.id.WebViewProgress);
		// Assigns this class's own mProgressBar, which hides the BaseFragment field of the same
		// name, and shares it with the activity.
		mAct.mProgressBar = mProgressBar;
		BaseWebView bWebView = new BaseWebView(mAct, mWebView);
		// Uses whatever WebView BaseWebView returns after setting it up, then loads with its extra
		// headers.
		mWebView = bWebView.getWebView();
		mWebView.loadUrl(URL, bWebView.getExtraHeader());
		// Page script reaches getDataFromJS through the global name "appjs".
		mWebView.addJavascriptInterface(new JavascriptInterface(mAct), "appjs");
	}

	/** js调用java的方法，可以写到java帮助类里 */

	public class JavascriptInterface {
		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * 解析json
		 * */

		public void getDataFromJS(final String data) {
			try {
				// Exceptions from dispatching the message are printed and dropped, so they never
				// reach the calling page.
				SimpleFactory.factory(MainFragment.this, mAct, mWebView, data);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Tapping the failure view reloads the current page and shows the shared progress bar.
		if (v.getId() == R.id.view_load_fail) {
			if (mWebView != null) {
				mWebView.reload();
			}
			mAct.mProgressBar.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

}
