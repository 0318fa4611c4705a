/*
 * Replacement for AndBase's AbTask: runs each item's listener off the main thread, then its update
 * on the main thread.
 */
package com.ab.task;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AbTask {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public void execute(AbTaskItem... items) {
		for (AbTaskItem item : items) {
			final AbTaskListener listener = item.getListener();
			EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					if (listener instanceof AbTaskListListener) {
						final List<?> list = ((AbTaskListListener) listener).getList();
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								((AbTaskListListener) listener).update(list);
							}
						});
					} else {
						listener.get();
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.update();
							}
						});
					}
				}
			});
		}
	}
}
