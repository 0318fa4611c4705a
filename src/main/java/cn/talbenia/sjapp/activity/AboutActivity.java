/*
 * Shows the about screen: the app description from the shared config, the installed version name,
 * and two actions. The update action asks the server for sign/activation data, stores the parsed
 * result in Const.signActiveInfo and hands off to UpdateUtil for the version check. The share
 * action fills a grid of share targets inside a bottom-sheet dialog. Picking a target builds a
 * message from the app name and the download URL in Const.signActiveInfo, so the shared address
 * depends on whether that field has been filled, for example by the update request.
 */
package cn.talbenia.sjapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talbenia.sjapp.adapter.ShareAppInfo;
import cn.talbenia.sjapp.adapter.ShareGridViewAdapter;
import cn.talbenia.sjapp.model.SignActiveInfo;
import cn.talbenia.sjapp.net.RequestMethod;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.ParseJSONUtil;
import cn.talbenia.sjapp.util.Tool;
import cn.talbenia.sjapp.util.UpdateUtil;

import com.ab.http.AbStringHttpResponseListener;

import java.util.ArrayList;

import xt.com.tongyong.id6895.R;

public class AboutActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	MyApplication mApp;
	private Dialog shareDialog ;
	private LinearLayout shareAppLayout;
	private ShareGridViewAdapter shareAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setAbContentView(R.layout.activity_about);
		mApp = (MyApplication) this.getApplication();
		
		// 标题
		mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setTitleText("关于");
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
		mAbTitleBar.setTitleTextMargin(20, 0, 0, 0);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);
		mAbTitleBar.setLogoOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popActivity(AboutActivity.this);
			}
		});
		
		initView();
	}
	
	public void initView(){
		TextView textDeveloperInfo = (TextView)findViewById(R.id.text_content);
		// With no config loaded, the description view keeps whatever text the layout gives it. The
		// placeholder text appears only when a config exists but has no description.
		if(mApplication.appConfigInfo != null){
			String desc = mApplication.appConfigInfo.getDescription();
			if(desc != null){
				textDeveloperInfo.setText(desc);
			} else {
				textDeveloperInfo.setText("暂无信息介绍");
			}
		}
		
		TextView textVer = (TextView)findViewById(R.id.current_ver);
		textVer.setText("当前版本：" + Tool.getVersionName(getApplicationContext()));
		
		// The share layout and its dialog are built once here and reused by every share click;
		// onClick only refreshes the grid inside it.
		shareAppLayout = (LinearLayout)((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_share, null);
		shareDialog = bottomDialog(this,shareDialog,shareAppLayout);
	}
	
	/**
	 * Builds and returns a new Dialog on each call, so callers must keep the returned instance, as
	 * initView does.
	 */
	public static Dialog bottomDialog(Activity mContext, Dialog mDialog, LinearLayout layout) {
	    mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
	    mDialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    Window window = mDialog.getWindow();
	    window.setWindowAnimations(R.style.main_menu_animstyle);
	    WindowManager.LayoutParams wl = window.getAttributes();
	    wl.dimAmount = 0.3f;
	    // The dim amount is applied here. The width, height and position set below take effect
	    // through the onWindowAttributesChanged call, because wl is the window's own attribute
	    // object.
	    mDialog.getWindow().setAttributes(wl);
	    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
	    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
	    wl.x = 0;
	    // The vertical offset is the display height in pixels, with no horizontal offset.
	    wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
	    mDialog.onWindowAttributesChanged(wl);
	    mDialog.setCanceledOnTouchOutside(true);
	    return mDialog;
	}
	
	/**
	 * Handles the update and share buttons by view id; any other id has no effect.
	 */
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.update:
			getSignActiveData();
			break;
		case R.id.share:
			// The grid and adapter are rebuilt from the current list of share apps on every share
			// click, so the position in onItemClick indexes the list shown at that moment.
			GridView shareGV = (GridView) shareAppLayout.findViewById(R.id.share_gridview);
			shareGV.setOnItemClickListener(this);
			ArrayList<ShareAppInfo> shareAppInfo = Tool.getShareAppList(getApplicationContext());
			shareAdapter = new ShareGridViewAdapter(getApplicationContext(), shareAppInfo);
			shareGV.setAdapter(shareAdapter);
			shareDialog.show();	
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			if(shareDialog != null && shareDialog.isShowing())
				shareDialog.dismiss();
			String clientName = getResources().getString(R.string.app_name);
			String url = "";
			if(Const.signActiveInfo != null)
				url = Const.signActiveInfo.getDownUrl();
			// url starts as "" rather than null. With no sign data the branch still runs and
			// shares the app name with an empty address; the retry toast appears only when
			// getDownUrl returns null.
			if(clientName != null && url != null){
				String shareStr = clientName+" 客户端下载地址："+url;			
				if(shareDialog != null && shareDialog.isShowing())
					shareDialog.dismiss();
				ShareAppInfo appInfo = (ShareAppInfo) shareAdapter.getItem(position);
				Tool.startShareIntent(this, appInfo, shareStr);
			}else{
				showLongToast("内容未获取到，稍后重试！");
			}
		}catch(Exception e) {
			showLongToast("获取分享内容失败！");
		}
	}
	
	/**
	   * 获取服务器数据
	   */
	  @SuppressLint("NewApi")
	public void getSignActiveData() {
		  // Without a network the request is never sent and no progress dialog appears.
		  if (!Tool.isNetworkConnected(getApplicationContext())) {
			  showToast(R.string.net_not_connect_warn);
			  return;
		  }
	
		  RequestMethod method = RequestMethod.getRequestMethod(this);
		  try {
			  method.appSignActive(new AbStringHttpResponseListener(){
				  
				  @Override
				  public void onSuccess(int statusCode, String content) {
					  super.onSuccess(statusCode, content);  
					  Log.i("success", content);
					  
					  // Only an exactly empty body triggers the error toast. A null body goes to
					  // the parser, and any parser exception is just printed.
					  if(!TextUtils.equals("", content)) {
						  try {	
							  SignActiveInfo signActiveInfo = ParseJSONUtil.parseSignActiveJson(content);
							  if(signActiveInfo != null){
								  // Stored globally so the share handler can build its download
								  // link from the same data.
								  Const.signActiveInfo = signActiveInfo;
								  UpdateUtil update = new UpdateUtil(AboutActivity.this);
								  update.isNeedVersionUpdate();
							  }
						  } catch (Exception e) { 
							  e.printStackTrace();
						  }
					  } else {
						  showToast("获取服务器信息异常");
					  } 
				  }

				  @Override 
				  public void onFailure(int statusCode, String content, Throwable error) { 
					  super.onFailure(statusCode, content, error);
					  Log.i("error", content);
					  showToast("服务器请求异常");
				  } 

				  @Override 
				  public void onFinish() { 
					  super.onFinish(); 
					  // Closes the progress dialog opened in onStart.
					  removeProgressDialog();
				  } 

				  @Override 
				  public void onStart() {
					  super.onStart(); 
					  showProgressDialog("请求数据...");
					  Log.i("onStart", "onStart");
				  } 

			  });

		  }catch (Exception e) {
			  e.printStackTrace();
		  } 
	  }
}
