package cn.talbenia.sjapp.net;

public interface OnRequestListener {
	public abstract void onRequestStart(int requestId);

	public abstract void onRequestFail(int errorcode, int requestId);

	public abstract void onRequestSuccess(String json, int requestId);
}
