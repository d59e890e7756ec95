/*
 * Base activity that wraps its content in an edge-swipe-back layout. onCreate builds the layout
 * through a helper, and onPostCreate attaches it to the activity. findViewById also searches the
 * helper's layout when the activity's own lookup finds nothing. The helper only exists after
 * onCreate, so scrollToFinish and convertToTranslucent depend on it having run.
 */
package com.renriza.sydara.widget.swipebacklayout.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.renriza.sydara.widget.swipebacklayout.SwipeBackUtils;

/**
 * 边缘滑动返回基础Activity
 */
public class SwipeBackActivity extends Activity {

    private SwipeBackActivityHelper mHelper;

    /**
     * 滑动关闭当前Activity
     */
    public final void scrollToFinish() {
        mHelper.getSwipeBackLayout().scrollToFinish();
    }

    /**
     * 透明状态
     */
    public final void convertToTranslucent() {
        SwipeBackUtils.convertActivityToTranslucent(this);
        mHelper.getSwipeBackLayout().onTranslucentConverted();
    }

    @Override
    public View findViewById(int id) {
        /* 重要 查找布局中的Id */
        View v = super.findViewById(id);
        // mHelper is null until onCreate creates it, so lookups made earlier just return the
        // activity's own result.
        if (v == null && mHelper != null) {
            return mHelper.findSwipeViewById(id);
        }
        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        /* 初始化 SwipeBackLayout */
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.initSwipeLayout();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        /* 依附Activity */
        mHelper.attachToActivity();
    }
}
