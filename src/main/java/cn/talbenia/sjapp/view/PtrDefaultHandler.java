package cn.talbenia.sjapp.view;

import android.view.View;

/**
 * 下拉刷新的处理
 */
public abstract class PtrDefaultHandler {

	/** 是否可以开始下拉 */
	public abstract boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

	/** 开始刷新 */
	public abstract void onRefreshBegin(PtrFrameLayout frame);
}
