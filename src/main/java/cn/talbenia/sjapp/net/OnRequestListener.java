/*
 * Callbacks for a request's start, its failure with an error code, and its JSON success, each
 * tagged with the request id.
 */
package cn.talbenia.sjapp.net;

public interface OnRequestListener {
	public void onRequestStart(int requestId);

	public void onRequestFail(int errorcode, int requestId);

	public void onRequestSuccess(String json, int requestId);
}
