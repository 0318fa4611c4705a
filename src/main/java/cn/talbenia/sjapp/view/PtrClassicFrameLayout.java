package cn.talbenia.sjapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import xt.com.tongyong.id6895.R;

/**
 * 带文字头部的下拉刷新布局
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

	private TextView mHeaderText;

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// super runs first so the content is taken as child 0 before this header is added.
		super.onFinishInflate();
		mHeaderText = new TextView(getContext());
		mHeaderText.setGravity(Gravity.CENTER);
		mHeaderText.setPadding(0, 20, 0, 20);
		mHeaderText.setVisibility(GONE);
		addView(mHeaderText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		// Setting mHeaderView lets moveTo show the header whenever the content is pulled down.
		mHeaderView = mHeaderText;
	}

	@Override
	protected void onHeaderChange(boolean overTrigger, boolean refreshing) {
		// The refreshing text takes priority over the release hint.
		mHeaderText.setText(refreshing ? R.string.cube_ptr_refreshing
				: overTrigger ? R.string.cube_ptr_release_to_refresh : R.string.cube_ptr_pull_down);
	}
}
