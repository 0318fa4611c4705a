/*
 * Shows the order page of the configured home site in a WebView, with pull-down refresh and a
 * title that page script can change. The page's script reaches the app through the
 * JavascriptInterface registered as "appjs". setTitleText stores the text and posts message 1, and
 * mHandler then writes it to the title bar. onLoadFinsh returns the stored user id and name as the
 * activity result with Const.RESULT_CODE_MYORDER and closes the screen.
 */
package cn.talbenia.sjapp.activity;

import android.content.Intent;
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

public class MyOrderWebViewActivity extends BaseActivity implements AppUserStatusNotify.loadFinishListener,AppSetTitle.SetTitleListener{
	/**
	 * Holds the latest title from setTitleText until mHandler applies it.
	 */
	private String StrTitle = "";
	MyApplication mApp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.mainfragment_web);
		mApp = (MyApplication) getApplication();
		mAbTitleBar=getTitleBar();
		mAbTitleBar.setTitleText("我的订单");
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
		mAbTitleBar.setTitleTextMargin(20, 0, 0, 0);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER,Gravity.CENTER);
	    mAbTitleBar.setLogoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	
            	popActivity(MyOrderWebViewActivity.this);
           }
		});
	    
	    mWebView = (WebView)findViewById(R.id.webView);
        mProgressBar=(ProgressBar) findViewById(R.id.WebViewProgress);
		//初始化WebView
        BaseWebView bWebView =new BaseWebView(mAct, mWebView);
        // mWebView is replaced by the view BaseWebView returns, so the clients and interface below
        // go on that instance.
        mWebView = bWebView.getWebView();
        mWebView.setWebViewClient(new MyWebViewClient(this));
        mWebView.setWebChromeClient(new MyWebChromeClient(this));
        mWebView.addJavascriptInterface(new JavascriptInterface(mAct), "appjs");
        // Without app config no URL is loaded and the WebView stays empty; the URL is the home
        // page plus Const.MyOrderUrl.
        if(mApplication.appConfigInfo != null){
        	
        	mWebView.loadUrl(mApplication.appConfigInfo.getHomePageUrl()+Const.MyOrderUrl,bWebView.getExtraHeader());
            
        }
		//下拉刷新
		pull_refreshSet();
	
	}
	
	/**
     * 下拉刷新
     */
    public void pull_refreshSet() {
    	
    	PtrClassicFrameLayout ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.pull_refresh);
    	// The header is not held open while refreshing, since refreshComplete is called straight
    	// away in the posted task.
    	ptrFrame.setKeepHeaderWhenRefresh(false);
    	ptrFrame.setPtrHandler(new PtrDefaultHandler() {
			
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Posting defers the work to a later pass of the frame's message queue instead of
				// running it inside the refresh callback.
				frame.post(new Runnable() {
					
			           @Override
			            public void run() {
					
			        	   ptrFrame.refreshComplete();
			        	   if(Tool.isNetworkConnected(MyOrderWebViewActivity.this.getApplicationContext())){
			        		   //是否为本地首页
			        		   if(TextUtils.equals("file:///android_asset/index.html",mWebView.getUrl())){
			        			   if(mWebView.canGoBack()){
			        				   mWebView.goBack();
			        			   }
			        		   
			        		   }else{
			        			   mWebView.reload();  			      			
			        		   }
			   				
	    			
	    				}
	                
			        	   else{
			        		   
			        		   // Without a network connection only a notice is shown and the page
			        		   // is left as it is.
			        		   MyToast mToast =new MyToast(MyOrderWebViewActivity.this);
	    					   mToast.setToastInfo("提示", "当前网络无连接");
	                     }    
					}
				});
			}
				
			@Override  
            public boolean checkCanDoRefresh(PtrFrameLayout frame,View content, View header) {
				 
                // Pull refresh may start only when the web content is scrolled to its top, so a
                // downward drag inside a scrolled page scrolls it instead.
                if (mWebView.getScrollY() == 0) {    
                	 return true;
                }
                
           
            else {
        		  
                return false;	
            	}
                
            }
		});
    }
    
    
    /**
     * Reads the user id and name from SharePreUtil and passes them back to the caller.
     */
    public void successFinish(){
		SharePreUtil mPreferenceUtil = SharePreUtil.getInstance(mAct);
		Intent result = new Intent();
		result.putExtra("userID", mPreferenceUtil.getUserID());
		result.putExtra("userName", mPreferenceUtil.getUserName());
		setResult(Const.RESULT_CODE_MYORDER, result);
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
	
	Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only case handled; others are ignored.
            switch (msg.what) {
                case 1:
                	mAbTitleBar.setTitleText(StrTitle);
                    break;
                default:
                	
                    break;
            }

        }

    };

	@Override
	public void setTitleText(String StrTitle) {
		
		 // The text is stored, then applied through mHandler so the title bar is changed on the
		 // main thread whichever thread calls this.
		 this.StrTitle = StrTitle;
         Message msg = new Message();
       	 msg.what = 1;
         mHandler.sendMessage(msg);
	}
	
}
