/*
 * Replacement for AndBase's SlidingMenu: a side menu behind the activity's content, written from
 * this app's calls. showMenu() slides the content aside to reveal the menu; a horizontal swipe over
 * the content opens or closes it while sliding is enabled.
 */
package com.ab.view.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int SLIDING_CONTENT = 1;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private final FrameLayout mMenuFrame;
	private View mContent;
	private int mMode = LEFT;
	private int mBehindOffset;
	private boolean mSlidingEnabled = true;
	private boolean mMenuShowing;
	private OnOpenedListener mOpenedListener;
	private OnClosedListener mClosedListener;
	private float mDownX, mDownY;
	private boolean mSwiped;
	private final int mTouchSlop;

	public SlidingMenu(Context context) {
		super(context);
		mMenuFrame = new FrameLayout(context);
		mMenuFrame.setVisibility(INVISIBLE);
		addView(mMenuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	/**
	 * Ignored: swipes start anywhere over the content, as in the real class's full-screen mode.
	 */
	public void setTouchModeAbove(int mode) {
	}

	/**
	 * Ignored; the real SlidingMenu draws an edge shadow this wide.
	 */
	public void setShadowWidthRes(int resId) {
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
	}

	/**
	 * Ignored; the real one fades the menu as it slides.
	 */
	public void setFadeDegree(float degree) {
	}

	public void setSlidingEnabled(boolean enabled) {
		mSlidingEnabled = enabled;
	}

	/** Takes the activity's content into this menu and puts the menu in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		mContent = contentParent.getChildAt(0);
		contentParent.removeView(mContent);
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		mMenuFrame.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, mMenuFrame, true);
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		int shift = Math.max(getWidth() - mBehindOffset, 0);
		mContent.setTranslationX(mMode == LEFT ? shift : -shift);
		mMenuFrame.setVisibility(VISIBLE);
		mMenuShowing = true;
		if (mOpenedListener != null) {
			mOpenedListener.onOpened();
		}
	}

	public void showContent() {
		mContent.setTranslationX(0);
		mMenuFrame.setVisibility(INVISIBLE);
		mMenuShowing = false;
		if (mClosedListener != null) {
			mClosedListener.onClosed();
		}
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		mOpenedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		mClosedListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipe(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		swipe(ev);
		return true;
	}

	/** Tracks one gesture; returns true once it has opened or closed the menu. */
	private boolean swipe(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwiped = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mSlidingEnabled && !mSwiped) {
			float dx = ev.getX() - mDownX;
			if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
				// Dragging the content away from the menu's side (rightwards for LEFT) opens it;
				// dragging it back closes it.
				boolean towardsOpen = mMode == LEFT ? dx > 0 : dx < 0;
				if (towardsOpen != mMenuShowing) {
					mSwiped = true;
					if (mMenuShowing) {
						showContent();
					} else {
						showMenu();
					}
				}
			}
		}
		return mSwiped;
	}
}
