/*
 * Runs the listener's onRun on a new background thread and gives it a Handler for posting Messages
 * back. That Handler passes each Message to onResult. Set the listener before calling start,
 * because both callbacks do nothing while it is null.
 */
package cn.talbenia.sjapp.net;

import android.os.Handler;
import android.os.Message;

public final class ThreadService {
	public Thread thread;

	/**
	 * The no-argument Handler binds to the looper of the thread that creates this object, so
	 * onResult runs on that thread.
	 */
	public final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mOnThreadListener != null)
				mOnThreadListener.onResult(msg);
		}
	};

	public void start() {
		thread = new Thread() {
			@Override
			public void run() {
				if (mOnThreadListener != null)
					mOnThreadListener.onRun(mHandler);
			}
		};
		// Each start makes a new thread and replaces the field, so isAlive reports only the most
		// recent one.
		thread.start();
	}

	public boolean isAlive() {
		return thread != null ? thread.isAlive() : false;
	}

	private OnThreadListener mOnThreadListener;

	public void setOnThreadListener(OnThreadListener l) {
		this.mOnThreadListener = l;
	}

	private Object tag;

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
