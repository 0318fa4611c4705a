/*
 * Compares remote versions from Const.signActiveInfo with the installed version code and the
 * configured builder version, and shows at most one update dialog. A higher remote builder version
 * takes priority and shows a dialog that stays open and swallows keys. Its button opens the
 * download URL. Only when that check fails does a higher remote app version show an optional
 * dialog. The download page opens in whatever activity handles ACTION_VIEW for the URL.
 */
package cn.talbenia.sjapp.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;

import cn.talbenia.sjapp.activity.BaseActivity;
import cn.talbenia.sjapp.view.DialogHelper;

import xt.com.tongyong.id6895.R;

public class UpdateUtil {
	BaseActivity mAct;

	public UpdateUtil(Activity act) {
		mAct = (BaseActivity) act;
	}

	public void isNeedVersionUpdate() {
		int remoteBuilderVer = 0;
		int remoteAppVer = 0;
		int localAppVer = 0;
		int localBuilderVer = 0;
		// All four values come from one try, so the first bad number stops the rest. For example,
		// an empty remote builderVersion leaves every value at 0, neither comparison passes, and
		// no dialog is shown.
		try {
			if (Const.signActiveInfo != null) {
				remoteBuilderVer = Integer.parseInt(Const.signActiveInfo.getBuilderVersion());
				remoteAppVer = Integer.parseInt(Const.signActiveInfo.getAppVersion());
			}
			localAppVer = Tool.getVersionCode(mAct);
			if (mAct.mApplication.appConfigInfo != null) {
				localBuilderVer = Integer.parseInt(mAct.mApplication.appConfigInfo.getBuilderVersion());
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// 强更
		if (remoteBuilderVer > localBuilderVer) {
			// The button opens the download page without dismissing the dialog, so it stays on
			// screen.
			DialogHelper.EnsureDialogNoDismiss(mAct, R.string.notification, R.string.builder_update_warn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					jumpDownLoadWebPage(Const.signActiveInfo.getDownUrl());
				}
			}, new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Returning true consumes every key, including Back, so the dialog cannot be
					// closed by key press.
					return true;
				}
			});
			// 普通更新(一定是不强更，才有普更)
		} else {
			Log.i("remoteAppVer", remoteAppVer + "");
			Log.i("localAppVer", localAppVer + "");
			// For example, remote 12 against local 11 offers the optional dialog, while equal
			// versions show nothing.
			if (remoteAppVer > localAppVer){
				DialogHelper.EnsureAndCancelDialog(mAct, R.string.notification, R.string.app_update_warn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						jumpDownLoadWebPage(Const.signActiveInfo.getDownUrl());
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
			}
		}
	}

	/** 打开下载页面 **/
	private void jumpDownLoadWebPage(String url) {
		Intent intent = new Intent();
		// 跳转到给出的链接
		intent.setAction(Intent.ACTION_VIEW);
		// Uri.parse does not validate the text; the intent starts from the activity, so no
		// new-task flag is needed.
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		// 跳转
		mAct.startActivity(intent);
	}
}
