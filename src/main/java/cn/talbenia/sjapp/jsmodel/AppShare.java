/*
 * Shows a bottom dialog that lists the device's share targets, and shares the page's title and URL
 * through the target the user taps. doData reads "title", "url" and "imgUrl" from the request
 * JSON. doSomething inflates the dialog layout, wraps it with bottomDialog, fills its grid from
 * Tool.getShareAppList and shows it. The click handler closes the dialog, looks up the tapped
 * target in the adapter and starts the share. No reply is sent back to the page.
 */
package cn.talbenia.sjapp.jsmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.talbenia.sjapp.adapter.ShareAppInfo;
import cn.talbenia.sjapp.adapter.ShareGridViewAdapter;
import cn.talbenia.sjapp.util.Tool;

import java.util.ArrayList;

import org.json.JSONException;

import xt.com.tongyong.id6895.R;

/**
 * 获取本地分享列表并分享的方法的实现 该方法点击分享出现dialog，选择分享途径并进行分享
 */
public class AppShare extends AbstractModel {

	// 分享时用的标题
	private String title;
	// 分享时用的地址
	private String url;
	// 分享时用的图片地址
	private String imageUrl;
	//分享Dialog
	Dialog shareDialog;
	//分享用GridView
	GridView shareGV;
	//gridview的adapter
	ShareGridViewAdapter shareAdapter;

	@Override
	public void doData() throws JSONException {
		title = jsonData.getString("title");
		url = jsonData.getString("url");
		imageUrl = jsonData.getString("imgUrl");
	}

	@Override
	public void doSomething() {
		
		// The layout root must be a LinearLayout, because both this cast and bottomDialog's
		// parameter require one.
		LinearLayout shareAppLayout = (LinearLayout)((LayoutInflater)mAct.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_share,null);
		//绘制dialog
		shareDialog = bottomDialog(mAct, shareDialog, shareAppLayout);
		GridView shareGV = (GridView)shareAppLayout.findViewById(R.id.share_gridview);
		shareGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(shareDialog != null && shareDialog.isShowing()){
					shareDialog.dismiss();
				}
				// shareAdapter is assigned further down in doSomething but before show(), so it is
				// set by the time a tap can arrive.
				ShareAppInfo appInfo = (ShareAppInfo) shareAdapter.getItem(position);
				if(url != null && title != null) {
					// The shared text is the title on the first line and the URL on the second.
					Tool.startShareIntent(mAct,appInfo, title+"\n"+url);
				} else {
					mAct.showLongToast("内容未获取到，稍后重试！");
				}
				
			}
		});
		//绘制图标（分享途径）
		ArrayList<ShareAppInfo> shareAppInfo = Tool.getShareAppList(mAct);
		shareAdapter = new ShareGridViewAdapter(mAct, shareAppInfo);
		shareGV.setAdapter(shareAdapter);
		//dialog显示
		shareDialog.show();
	}

	/**
	 * 实现Dialog（分享）的方法
	 */
	public static Dialog bottomDialog(Activity mContext, Dialog mDialog,LinearLayout view) {
		Dialog myDialog = null;
		// Builds a full-width, wrap-content dialog in the transparent frame style, with the menu
		// animation, a 30% dim behind it and cancel on outside touch.
		myDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
		//将界面设置在Dialog中
		myDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = myDialog.getWindow();
		//设置弹出动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.dimAmount = 0.3f;
		myDialog.getWindow().setAttributes(wl);
		// Width, height and offset are changed on the same params object after setAttributes;
		// onWindowAttributesChanged below passes them to the dialog.
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		
		wl.x = 0;
		// The vertical offset is the full display height, in pixels, from the activity's default
		// display.
		wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();

		myDialog.onWindowAttributesChanged(wl);
		myDialog.setCanceledOnTouchOutside(true);

		return myDialog;
	}

}
