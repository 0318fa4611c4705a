/*
 * Replacement for AndBase's AbHttpUtil: a real HTTP GET off the main thread, with the answer handed
 * to the listener on the main thread.
 */
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AbHttpUtil {

	private static final String TAG = "AbHttpUtil";

	private static AbHttpUtil mAbHttpUtil;

	private boolean debug;

	public static synchronized AbHttpUtil getInstance(Context context) {
		if (mAbHttpUtil == null) {
			mAbHttpUtil = new AbHttpUtil();
		}
		return mAbHttpUtil;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/** GETs url followed by the encoded params (the url ends with '&' or '?'). */
	public void get(final String url, final AbRequestParams params, final HashMap<String, String> headers,
			final String userAgent, final AbStringHttpResponseListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
			}
		});
		new Thread() {
			@Override
			public void run() {
				int status = 0;
				String content;
				Throwable error = null;
				try {
					String fullUrl = url + (params == null ? "" : params.getParamString());
					if (debug) {
						Log.d(TAG, "GET " + fullUrl);
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
					if (headers != null) {
						for (Map.Entry<String, String> header : headers.entrySet()) {
							connection.setRequestProperty(header.getKey(), header.getValue());
						}
					}
					connection.setRequestProperty("User-Agent", userAgent);
					status = connection.getResponseCode();
					InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
					content = in == null ? "" : read(in);
					if (status != 200) {
						error = new IOException("HTTP " + status);
					}
					connection.disconnect();
				} catch (Exception e) {
					content = e.getMessage() != null ? e.getMessage() : e.toString();
					error = new IOException(content, e);
				}
				deliver(handler, listener, status, content, error);
			}
		}.start();
	}

	private void deliver(Handler handler, final AbStringHttpResponseListener listener, final int status,
			final String content, final Throwable error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					listener.onSuccess(status, content);
				} else {
					listener.onFailure(status, content, error);
				}
				listener.onFinish();
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
