package cn.talbenia.sjapp.net;

import android.os.Handler;
import android.os.Message;

public abstract interface OnThreadListener {
	public abstract void onRun(Handler mHandler);

	public abstract void onResult(Message msg);

}
