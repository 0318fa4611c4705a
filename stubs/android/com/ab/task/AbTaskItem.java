/*
 * Replacement for AndBase's AbTaskItem: one piece of work for AbTask.
 */
package com.ab.task;

public class AbTaskItem {

	private AbTaskListener listener;

	public void setListener(AbTaskListener listener) {
		this.listener = listener;
	}

	AbTaskListener getListener() {
		return listener;
	}
}
