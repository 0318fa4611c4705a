/*
 * Replacement for AndBase's AbTaskListListener: getList() runs off the main thread, and its
 * result is handed to update(List) on the main thread.
 */
package com.ab.task;

import java.util.List;

public class AbTaskListListener extends AbTaskListener {

	public List<?> getList() {
		return null;
	}

	public void update(List<?> list) {
	}
}
