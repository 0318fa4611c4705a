package cn.talbenia.sjapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import xt.com.tongyong.id6895.R;

/**
 * 带下拉刷新头部和加载更多底部的ListView；头部占第0行，数据从第1行开始
 */
public class XListView extends ListView {

	/**
	 * The pull is the finger's travel divided by 1.8, so a 90 px drag gives 50.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private final TextView mHeaderView;

	private final TextView mFooterView;

	private IXListViewListener mListViewListener;

	private boolean mEnablePullRefresh = true;

	private boolean mPullRefreshing;

	private boolean mPullLoading;

	private float mDownY;

	private boolean mAtTop;

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = (TextView) inflater.inflate(R.layout.xlistview_header, this, false);
		// Passing false makes the header row unselectable. Because it sits at row 0, list
		// positions are one ahead of adapter data.
		addHeaderView(mHeaderView, null, false);
		mFooterView = (TextView) inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks while loading are ignored until stopLoad.
				if (!mPullLoading && mListViewListener != null) {
					mPullLoading = true;
					mFooterView.setText(R.string.xlistview_header_hint_loading);
					mListViewListener.onLoadMore();
				}
			}
		});
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	/** 显示或去掉加载更多的底部 */
	public void setPullLoadEnable(boolean enable) {
		// Removing first keeps repeated enable calls from adding the footer twice.
		removeFooterView(mFooterView);
		if (enable) {
			addFooterView(mFooterView, null, false);
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/** 刷新或加载完成 */
	public void stopLoad() {
		mPullRefreshing = false;
		mPullLoading = false;
		mHeaderView.setText(R.string.xlistview_header_hint_normal);
		mFooterView.setText(R.string.xlistview_footer_hint_normal);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// This is measured from the previous DOWN; on DOWN itself the value goes unused.
		float pull = (ev.getY() - mDownY) / OFFSET_RADIO;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			// The list is at the top when the first row is shown and not scrolled past the list's
			// edge; an empty list counts.
			mAtTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
			break;
		case MotionEvent.ACTION_MOVE:
			if (mAtTop && mEnablePullRefresh && !mPullRefreshing) {
				// The hint turns to ready once the pull exceeds the header height, e.g. a 50 px
				// header needs more than 90 px of drag.
				mHeaderView.setText(pull > mHeaderView.getHeight() ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mAtTop && mEnablePullRefresh && !mPullRefreshing && pull > mHeaderView.getHeight()
					&& mListViewListener != null) {
				mPullRefreshing = true;
				mHeaderView.setText(R.string.xlistview_header_hint_loading);
				mListViewListener.onRefresh();
			}
			break;
		}
		// Events always pass on to ListView, so the list still scrolls during a pull.
		return super.onTouchEvent(ev);
	}
}
