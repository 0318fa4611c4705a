/*
 * Caches response strings keyed by URL in a private SharedPreferences file. The file is named by
 * the Base64 form of the package name, and save and read derive the same name, so they share one
 * store.
 */
package cn.talbenia.sjapp.net;

import android.content.Context;
import android.util.Base64;

public class RequestUtil {
	public static void saveRequestData(String url, String result, Context context) {
		String SHARE_NAME = Base64.encodeToString(context.getPackageName().getBytes(), Base64.DEFAULT);
		// commit writes to disk before returning, and a later save for the same URL overwrites the
		// value.
		context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit().putString(url, result).commit();
	}

	public static String readRequestData(String url, Context context) {
		String SHARE_NAME = Base64.encodeToString(context.getPackageName().getBytes(), Base64.DEFAULT);
		// Returns null for a URL that was never saved.
		return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getString(url, null);
	}

}
