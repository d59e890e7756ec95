/*
 * List view whose rows can be dragged left to reveal a strip rightOffset pixels wide on their
 * right side. onInterceptTouchEvent records the down point and the touched row, moving the old row
 * into mPreviousView, and closes an open row on a release outside its strip. onTouchEvent fixes
 * the gesture's direction from the first clear movement, scrolls the row while dragging, and opens
 * or closes it on release. Each open or close is animated by posting a message to a new
 * SwipeScrollHandler.
 */
package com.renriza.sydara.widget.swipelistview;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 简单的滑动列表
 *
 */
public class SwipeListView extends ListView {

    private float mDownX;
    private float mDownY;
    /**
     * Null until a gesture's direction is decided, then true for horizontal and false for
     * vertical; reset on every down event.
     */
    private Boolean mHorizontalSwipe;
    private final int mOpenThreshold = 100;
    private final int mCloseThreshold = 10;
    /**
     * True after an open animation is posted, cleared by closeItem.
     */
    private boolean mOpened;
    /**
     * Row under the latest down event; mPreviousView holds the row under the down before it, and
     * comparing the two tells whether a touch hit the row already open.
     */
    private View mCurrentView;
    private View mPreviousView;
    /**
     * Width in pixels of the revealed strip and the scroll target when opening; a drag must pass
     * half of it to open.
     */
    private int rightOffset = 300;
    /**
     * When false, gestures that begin on footer or header rows go straight to ListView.
     */
    private boolean mFooterSwipeEnabled = false;
    private boolean mHeaderSwipeEnabled = false;

    public SwipeListView(Context context) {
        super(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 关闭菜单
     */
    private void closeItem(View view) {
        if (mCurrentView != null) {
            // Animates the given row from its current scroll offset back to 0; arg1 carries the
            // start and arg2 the end for the handler.
            Message msg = new SwipeScrollHandler(this).obtainMessage();
            msg.obj = view;
            msg.arg1 = view.getScrollX();
            msg.arg2 = 0;
            msg.sendToTarget();

            mOpened = false;
        }
    }

    public final int getRightOffset() {
        return rightOffset;
    }

    public final void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mHorizontalSwipe = null;
                mDownX = x;
                mDownY = y;

                // pointToPosition returns an adapter position, negative when no row is hit;
                // subtracting the first visible position turns it into a child index.
                int position = pointToPosition((int) mDownX, (int) mDownY);

                if (position >= 0) {
                    int indexView = position - getFirstVisiblePosition();

                    View currentView = getChildAt(indexView);

                    // The old row is kept before the new one is stored, so a later release can
                    // tell whether the open row was touched again.
                    mPreviousView = mCurrentView;
                    mCurrentView = currentView;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOpened) {
                    // A release on the same open row inside the right strip keeps it open: with
                    // width 1080 and offset 300, x from 780 up stays open. Any other release
                    // closes the previously opened row.
                    boolean clickPrevious = mPreviousView == mCurrentView;

                    if (clickPrevious) {
                        if (!(x < (getWidth() - rightOffset))) {
                            break;
                        }
                    }
                    System.out.println("1---> hiddenRight");

                    closeItem(mPreviousView);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX;
                float dy = y - mDownY;

                // Intercept only after the finger has moved at least 5 pixels on both axes, so the
                // rest of the gesture reaches onTouchEvent.
                if (Math.abs(dx) >= 5 && Math.abs(dy) >= 5) {
                    return true;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        if (!mFooterSwipeEnabled) {
            // Uses the saved down point, so the whole gesture follows the row where it began;
            // positions from count minus footer count upward are footers.
            if (pointToPosition((int) mDownX, (int) mDownY) >= getCount() - getFooterViewsCount()) {
                return super.onTouchEvent(event);
            }
        }
        if (!mHeaderSwipeEnabled) {
            int position = pointToPosition((int) mDownX, (int) mDownY);
            if (position >= 0 && position < getHeaderViewsCount()) {
                return super.onTouchEvent(event);
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentView != null) {
                    mCurrentView.setPressed(false);
                }
                setPressed(false);
                refreshDrawableState();

                if (mOpened) {
                    closeItem(mPreviousView);
                }

                if ((mHorizontalSwipe != null) && mHorizontalSwipe) {
                    // Opens when the finger moved left by more than half the offset. With offset
                    // 300, a drag from x 600 to 440 (160 > 150) opens; a drag from 600 to 500
                    // closes.
                    if ((mDownX - x) > rightOffset / 2 && mCurrentView != null) {
                        View currentView = mCurrentView;

                        Message msg = new SwipeScrollHandler(this).obtainMessage();
                        msg.obj = currentView;
                        msg.arg1 = currentView.getScrollX();
                        msg.arg2 = rightOffset;
                        msg.sendToTarget();

                        mOpened = true;
                    } else {
                        closeItem(mCurrentView);
                    }

                    // A copied CANCEL event goes to ListView so it drops its own press and click
                    // handling for this swipe.
                    MotionEvent e = MotionEvent.obtain(event);
                    e.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(e);
                    return true;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX;
                float dy = y - mDownY;

                if (mHorizontalSwipe == null) {
                    boolean triggerGesture = false;

                    // Direction is fixed once movement passes 30 pixels on one axis and is more
                    // than twice the other. For example, dx 40 with dy 15 is horizontal, while dx
                    // 40 with dy 25 stays undecided and goes to ListView.
                    if (Math.abs(dx) > 30 && Math.abs(dx) > Math.abs(dy) * 2) {
                        mHorizontalSwipe = true;
                        triggerGesture = true;
                    } else if (Math.abs(dy) > 30 && Math.abs(dy) > Math.abs(dx) * 2) {
                        mHorizontalSwipe = false;
                        triggerGesture = true;
                    }

                    // check if we have detected the beginning of a swipe
                    if (!triggerGesture)
                        return super.onTouchEvent(event);
                }

                if (mHorizontalSwipe) {
                    if (mOpened && mPreviousView != mCurrentView) {
                        closeItem(mPreviousView);
                    }

                    // When dragging the row that is already open, dx is shifted by the offset so
                    // the scroll continues from the open position: dx +100 with offset 300 gives
                    // -200 and scrolls to 200, pulling the row partly closed.
                    if (mOpened && mPreviousView == mCurrentView) {
                        dx -= rightOffset;
                    }
                    // Only leftward drags short of the full offset move the row; a positive
                    // scrollTo x shifts the content left to reveal the strip.
                    if (dx < 0 && dx > -rightOffset && mCurrentView != null) {
                        mCurrentView.scrollTo((int) -dx, 0);
                    }
                    return true;
                } else {
                    // A vertical gesture closes any open row and then scrolls the list as usual.
                    if (mOpened) {
                        closeItem(mPreviousView);
                    }
                }
                break;
        }

        return super.onTouchEvent(event);
    }
}
