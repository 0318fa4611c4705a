package cn.talbenia.sjapp.adapter;

import android.graphics.drawable.Drawable;

/**
 * 可分享的应用
 */
public class ShareAppInfo {
	public String AppName;
	public Drawable AppIcon;
	/**
	 * Together with AppLauncherClassName, this names the activity that startShareIntent targets.
	 */
	public String AppPkgName;
	public String AppLauncherClassName;
}
