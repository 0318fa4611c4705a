/*
 * Shows the page named by a notification: the intent extra "notification_title" becomes the title
 * and "notification_content" is loaded as a URL in a WebView set up like the app's other web
 * screens. Both the title bar back logo and the back key, once web history is used up, start
 * MainActivity before closing this screen.
 */
package cn.talbenia.sjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.talbenia.sjapp.util.BaseWebView;
import cn.talbenia.sjapp.util.MyWebChromeClient;
import cn.talbenia.sjapp.util.MyWebViewClient;

import xt.com.tongyong.id6895.R;

public class PushDetailActivity extends BaseActivity {
	private MyApplication mApp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.web);
		mApp = (MyApplication) getApplication();
	    //设置标题
		mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
		mAbTitleBar.setTitleTextMargin(20, 0, 0, 0);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);
		mAbTitleBar.setLogoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// Starts MainActivity before popping this screen.
            	Intent mIntent=new Intent(PushDetailActivity.this,MainActivity.class);
				startActivity(mIntent);
                mAct.popActivity(PushDetailActivity.this);
           }
		});
       
        //设置webView
        mWebView = (WebView)findViewById(R.id.webView);
        mProgressBar=(ProgressBar) findViewById(R.id.WebViewProgress);
        BaseWebView bWebView = new BaseWebView(mAct,mWebView);
        mWebView = bWebView.getWebView();
        mWebView.setWebViewClient(new MyWebViewClient(this));
        mWebView.setWebChromeClient(new MyWebChromeClient(this));
        mWebView.addJavascriptInterface(new JavascriptInterface(mAct), "appjs");
        
        String title=getIntent().getStringExtra("notification_title");
		String Url=getIntent().getStringExtra("notification_content");
		// The content extra is used directly as the URL, with BaseWebView's extra headers.
		mWebView.loadUrl(Url,bWebView.getExtraHeader());
		mAbTitleBar.setTitleText(title); 
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 表示按返回键 时的操作
			if (mWebView != null && mWebView.canGoBack()) {
				mWebView.goBack();
				
			} else {
				Intent mIntent=new Intent(this,MainActivity.class);
				startActivity(mIntent);
                popActivity(this);
			}
		}
		// Returns false for every key, back included.
		return false;
	}
}
