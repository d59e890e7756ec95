package com.renriza.sydara.widget.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 边缘滑动返回布局：从左边缘向右拖动页面，松手时超过三分之一宽度则滑出并关闭 Activity
 */
public class SwipeBackLayout extends FrameLayout {

	private Activity mActivity;
	private SwipeBackListener mListener;
	private Scroller mScroller;
	private int mEdgeSize;
	private int mTouchSlop;
	private boolean mEdgeTouched;
	private boolean mDragging;
	private boolean mFinishing;
	private float mDownX;
	private float mDownY;

	/**
	 * Steps the slide one frame at a time; when a slide out is over, the activity finishes.
	 */
	private final Runnable mScrollStep = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				scrollTo(mScroller.getCurrX(), 0);
				// Steps once per frame until the scroller is done.
				postOnAnimation(this);
			} else {
				scrollTo(mScroller.getFinalX(), 0);
				// Guards against finishing twice. The zero transition keeps a second animation
				// from playing after the slide.
				if (mFinishing && !mActivity.isFinishing()) {
					mActivity.finish();
					mActivity.overridePendingTransition(0, 0);
				}
			}
		}
	};

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		// A 20dp edge zone, rounded the same way as DensityUtil.dpToPx.
		mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSwipeBackListener(SwipeBackListener listener) {
		mListener = listener;
	}

	/**
	 * Moves the decor view's content into this layout and puts this layout in its place.
	 */
	public void attachToActivity(Activity activity) {
		mActivity = activity;
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		int background = a.getResourceId(0, 0);
		a.recycle();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View decorChild = decor.getChildAt(0);
		// The window itself paints nothing (see SwipeBackActivityHelper), so the content gets the
		// theme's window background.
		decorChild.setBackgroundResource(background);
		decor.removeView(decorChild);
		addView(decorChild);
		// The child leaves the decor before it is added here, because a view can have only one
		// parent.
		decor.addView(this);
	}

	/**
	 * 滑出页面并关闭 Activity
	 */
	public void scrollToFinish() {
		// A negative scroll moves the content right, so -width puts it fully off screen.
		slideTo(-getWidth(), true);
	}

	/**
	 * Called once the window has been made translucent; the slide needs nothing more.
	 */
	public void onTranslucentConverted() {
	}

	private void slideTo(int x, boolean finish) {
		// onSwipeFinish fires only for the first slide that finishes.
		if (finish && !mFinishing && mListener != null) {
			mListener.onSwipeFinish();
		}
		// Never reset, so once a finish has started a later slide still ends the activity.
		mFinishing = mFinishing || finish;
		// Drops any pending step, so two slides never run at once.
		removeCallbacks(mScrollStep);
		mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 300);
		post(mScrollStep);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			// No drag can start while a slide out is running.
			mEdgeTouched = !mFinishing && mDownX <= mEdgeSize;
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			// Only a rightward, mostly horizontal move past the touch slop is taken from the
			// children.
			if (mEdgeTouched && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
				mDragging = true;
			}
			break;
		default:
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the touch; an edge touch is kept so the drag can follow.
			return mEdgeTouched;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			if (!mDragging && mEdgeTouched && dx > mTouchSlop) {
				mDragging = true;
			}
			if (mDragging) {
				// Clamped so the page moves right by 0 to one width, never left.
				scrollTo(-(int) Math.max(0, Math.min(dx, getWidth())), 0);
			}
			return mEdgeTouched;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				// A cancel always springs back. Only a release past one third finishes; for
				// example, width 900 needs more than 300 px.
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && -getScrollX() > getWidth() / 3) {
					slideTo(-getWidth(), true);
				} else {
					slideTo(0, false);
				}
			}
			mDragging = false;
			mEdgeTouched = false;
			return true;
		default:
			return mEdgeTouched;
		}
	}
}
