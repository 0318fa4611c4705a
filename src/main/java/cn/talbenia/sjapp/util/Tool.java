package cn.talbenia.sjapp.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import cn.talbenia.sjapp.adapter.ShareAppInfo;

import java.util.ArrayList;
import java.util.UUID;

public class Tool {

	/** 是否有可用网络 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this is null, which is reported as not connected.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Falls back to "" if the package can't be found, as getVersionCode falls back to 0.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** 能接收纯文本分享的应用 */
	public static ArrayList<ShareAppInfo> getShareAppList(Context context) {
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		ArrayList<ShareAppInfo> list = new ArrayList<ShareAppInfo>();
		// There is one entry per resolved activity, so an app with two share targets appears
		// twice.
		for (ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 0)) {
			ShareAppInfo appInfo = new ShareAppInfo();
			appInfo.AppName = resolveInfo.loadLabel(pm).toString();
			appInfo.AppIcon = resolveInfo.loadIcon(pm);
			appInfo.AppPkgName = resolveInfo.activityInfo.packageName;
			appInfo.AppLauncherClassName = resolveInfo.activityInfo.name;
			list.add(appInfo);
		}
		return list;
	}

	public static void startShareIntent(Activity activity, ShareAppInfo appInfo, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The explicit component sends the text straight to that activity, with no chooser.
		intent.setComponent(new ComponentName(appInfo.AppPkgName, appInfo.AppLauncherClassName));
		activity.startActivity(intent);
	}

	/** 当前系统版本是否不低于sdk */
	public static boolean isMethodsCompat(int sdk) {
		// For example, isMethodsCompat(19) is true on API 19 and later.
		return Build.VERSION.SDK_INT >= sdk;
	}

	/** 读取application的meta-data，没有时为null */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// getString gives null both for a missing key and for meta-data that isn't a string,
			// such as a number.
			return ai.metaData == null ? null : ai.metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 本机的UUID，首次生成后保存 */
	public static String getMyUUID(Context context) {
		SharePreUtil preUtil = SharePreUtil.getInstance(context);
		String uuid = preUtil.getUUID();
		// The first call saves a new random UUID, and later calls return the saved one.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			preUtil.setUUID(uuid);
		}
		return uuid;
	}

	/**
	 * Any installed package with this name counts; there is no version check.
	 */
	public static boolean isAppExist(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
