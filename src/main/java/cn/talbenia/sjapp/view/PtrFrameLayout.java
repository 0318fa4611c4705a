package cn.talbenia.sjapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新布局：第一个子View为内容。内容可下拉时（checkCanDoRefresh）向下拖动会拉下内容，
 * 超过触发距离松开则开始刷新，直到refreshComplete
 */
public class PtrFrameLayout extends FrameLayout {

	/**
	 * The content moves 1/1.7 of the finger's travel, so a 170 px drag moves it 100 px.
	 */
	private static final float RESISTANCE = 1.7f;

	protected View mHeaderView;

	private View mContent;

	private PtrDefaultHandler mPtrHandler;

	private boolean mKeepHeaderWhenRefresh = true;

	private boolean mRefreshing;

	/** 本次拖动是否已判断过能否下拉 */
	private boolean mDecided;

	private boolean mPulling;

	private float mDownY;

	private int mOffset;

	private final int mTriggerDistance;

	private final int mTouchSlop;

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This is 60 dp. At density 2 that is 120 px of content offset, or about 204 px of finger
		// travel.
		mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mContent = getChildAt(0);
	}

	public void setPtrHandler(PtrDefaultHandler ptrHandler) {
		mPtrHandler = ptrHandler;
	}

	public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
		mKeepHeaderWhenRefresh = keepOrNot;
	}

	public void refreshComplete() {
		mRefreshing = false;
		moveTo(0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mDecided = false;
			mPulling = false;
			// DOWN is always claimed so this layout keeps receiving the gesture's later events,
			// even when no child takes them.
			super.dispatchTouchEvent(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mDownY;
			// The decision is made once per gesture, after the finger passes the touch slop.
			// Moving up first rules out a pull for the rest of the gesture.
			if (!mDecided && Math.abs(dy) > mTouchSlop) {
				mDecided = true;
				mPulling = dy > 0 && !mRefreshing && mPtrHandler != null
						&& mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
				if (mPulling) {
					// Children get a cancel so they drop their pressed and scroll state; later
					// moves of the pull never reach them.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
			}
			if (mPulling) {
				// Moving back above the start point holds the content at 0, not above it.
				moveTo((int) (Math.max(dy, 0) / RESISTANCE));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		// A cancel during a pull counts as a release.
		case MotionEvent.ACTION_CANCEL:
			if (mPulling) {
				mPulling = false;
				if (mOffset >= mTriggerDistance) {
					mRefreshing = true;
					// mPtrHandler is non-null here because mPulling requires it. The header stays
					// at the trigger distance while refreshing, or the content snaps back if
					// keeping the header is off.
					moveTo(mKeepHeaderWhenRefresh ? mTriggerDistance : 0);
					mPtrHandler.onRefreshBegin(this);
				} else {
					moveTo(0);
				}
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * mContent must exist, so the layout needs at least one child before any move.
	 */
	private void moveTo(int offset) {
		mOffset = offset;
		mContent.setTranslationY(offset);
		if (mHeaderView != null) {
			mHeaderView.setVisibility(offset > 0 ? VISIBLE : GONE);
		}
		onHeaderChange(offset >= mTriggerDistance, mRefreshing);
	}

	/** 头部状态变化：是否已超过触发距离，是否在刷新 */
	protected void onHeaderChange(boolean overTrigger, boolean refreshing) {
	}
}
