/*
 * Replacement for AndBase's AbStringHttpResponseListener: AbHttpUtil calls these on the main
 * thread, onStart first and onFinish last.
 */
package com.ab.http;

public class AbStringHttpResponseListener {

	public void onStart() {
	}

	public void onSuccess(int statusCode, String content) {
	}

	public void onFailure(int statusCode, String content, Throwable error) {
	}

	public void onFinish() {
	}
}
