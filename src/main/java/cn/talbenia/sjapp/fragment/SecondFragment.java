/*
 * Web page fragment for SecondWindowActivity. It loads the activity's URL field into a WebView set
 * up by BaseWebView, exposes the same "appjs" bridge to SimpleFactory, and supports
 * pull-to-refresh when the page is at its top. On refresh, the bundled local index page goes back
 * in history and any other page reloads in place.
 */
package cn.talbenia.sjapp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.talbenia.sjapp.activity.SecondWindowActivity;
import cn.talbenia.sjapp.jsmodel.SimpleFactory;
import cn.talbenia.sjapp.util.BaseWebView;
import cn.talbenia.sjapp.util.Tool;
import cn.talbenia.sjapp.view.MyToast;
import cn.talbenia.sjapp.view.PtrClassicFrameLayout;
import cn.talbenia.sjapp.view.PtrDefaultHandler;
import cn.talbenia.sjapp.view.PtrFrameLayout;

import com.ab.view.titlebar.AbTitleBar;

import xt.com.tongyong.id6895.R;

public class SecondFragment extends BaseFragment {

	public AbTitleBar mAbTitleBar;
	/**
	 * Hides BaseFragment's mAct with the SecondWindowActivity type; onAttach sets both fields.
	 */
	public SecondWindowActivity mAct;
	public String StrTitle = "";

	private View view;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mAct = (SecondWindowActivity) activity;
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.mainfragment_web, null);

		mAbTitleBar = mAct.mAbTitleBar;
		// Briefly takes the activity's bar; initView then replaces it with the one in this layout
		// and writes that back to the activity.
		mProgressBar = mAct.mProgressBar;
		initView();


		// Must follow initView, because the handler uses mWebView.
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
						ptrFrame.refreshComplete();
						if (Tool.isNetworkConnected(mAct)) {
							// 本地欢迎页下拉时返回上一页，其他页面直接刷新
							if (TextUtils.equals("file:///android_asset/index.html", mWebView.getUrl())) {
								if (mWebView.canGoBack()) {
									mWebView.goBack();
								}
							}else{
								mWebView.reload();
							}
						}else{
							new MyToast(mAct).setToastInfo("提示", "当前网络无连接");
						}
					}
				});
	        }
	        

	        @Override
	        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
	            // A pull only starts refreshing when the WebView is scrolled to its top.
	            return mWebView.getScrollY() == 0;
	           
	        }
	    });

	}
	public void initView() {
		mWebView = (WebView) view.findViewById(R.id.webView);
		mProgressBar = (ProgressBar) view.findViewById(R.id.WebViewProgress);
		mAct.mProgressBar = mProgressBar;
		BaseWebView bWebView = new BaseWebView(mAct, mWebView);
		mWebView = bWebView.getWebView();
		// Loads the URL the activity holds, together with BaseWebView's extra headers.
		mWebView.loadUrl(mAct.URL, bWebView.getExtraHeader());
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
			// Logs every raw message from the page before dispatching it.
			Log.i("------data----->", data);
			try {
				// Dispatch errors are printed and dropped so they never reach the page script.
				SimpleFactory.factory(SecondFragment.this, mAct, mWebView, data);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
