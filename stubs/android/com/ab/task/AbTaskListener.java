/*
 * Replacement for AndBase's AbTaskListener: get() runs off the main thread, update() on it.
 */
package com.ab.task;

public class AbTaskListener {

	public void get() {
	}

	public void update() {
	}
}
