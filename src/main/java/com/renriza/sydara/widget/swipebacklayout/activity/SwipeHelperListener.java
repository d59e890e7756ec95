/*
 * Listener that the helper installs on the swipe-back layout; when a swipe finishes, it converts
 * the helper's activity to translucent through the shared utility.
 */
package com.renriza.sydara.widget.swipebacklayout.activity;

import com.renriza.sydara.widget.swipebacklayout.SwipeBackListener;
import com.renriza.sydara.widget.swipebacklayout.SwipeBackUtils;

/**
 * 内部侦听器类
 */
final class SwipeHelperListener  implements SwipeBackListener {
	final SwipeBackActivityHelper mHelper;
	
	SwipeHelperListener(SwipeBackActivityHelper helper) {
		mHelper = helper;
	}

	/**
	 * 滑动结束
	 */
	@Override
	public final void onSwipeFinish() {
		SwipeBackUtils.convertActivityToTranslucent(mHelper.mActivity);
	}
}
