/*
 * Stand-in for Baidu push's PushManager (an outside push service that can't be had here): it only
 * logs. Push messages reach the app as the broadcast
 * com.baidu.android.pushservice.action.MESSAGE that PushMessageReceiver listens for.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {

	private static final String TAG = "PushManager";

	public static void startWork(Context context, int loginType, String apiKey) {
		Log.i(TAG, "startWork " + loginType);
	}

	public static void resumeWork(Context context) {
		Log.i(TAG, "resumeWork");
	}

	public static void stopWork(Context context) {
		Log.i(TAG, "stopWork");
	}
}
