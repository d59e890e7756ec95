/*
 * Helper that owns one inflated swipe-back layout for its activity. initSwipeLayout clears the
 * window backgrounds, inflates the layout and installs a listener; attachToActivity later hands
 * the activity to that layout. The layout field stays null until initSwipeLayout runs.
 * findSwipeViewById returns null before then, while attachToActivity and getSwipeBackLayout need
 * that call first.
 */
package com.renriza.sydara.widget.swipebacklayout.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.renriza.sydara.R;
import com.renriza.sydara.widget.swipebacklayout.SwipeBackLayout;

/**
 * 为Activity创建并依附滑动返回布局的辅助类
 */
public final class SwipeBackActivityHelper {

    /**
     * Package-private so SwipeHelperListener can reach the activity through the helper.
     */
    Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 查找布局中的view
     */
    public final View findSwipeViewById(int id) {
        View view = null;
        if (mSwipeBackLayout != null)
            view = mSwipeBackLayout.findViewById(id);
        return view;
    }

    public final void initSwipeLayout() {
        // ColorDrawable(0) is a fully transparent color, and the decor view's background is
        // removed too.
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mActivity.getWindow().getDecorView().setBackgroundDrawable(null);
        mSwipeBackLayout = (SwipeBackLayout) LayoutInflater.from(mActivity).inflate(R.layout.swipebacklayout, null);
        mSwipeBackLayout.setSwipeBackListener(new SwipeHelperListener(this));
    }

    /**
     * 依附在Activity
     */
    public final void attachToActivity() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public final SwipeBackLayout getSwipeBackLayout() {
        return this.mSwipeBackLayout;
    }
}
