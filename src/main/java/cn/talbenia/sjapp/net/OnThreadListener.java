/*
 * Callbacks driven by ThreadService: onRun runs on its worker thread with the Handler, and
 * onResult receives each Message that Handler handles.
 */
package cn.talbenia.sjapp.net;

import android.os.Handler;
import android.os.Message;

public interface OnThreadListener {
	public void onRun(Handler mHandler);

	public void onResult(Message msg);

}
