package com.renriza.sydara.widget.swipebacklayout;

/**
 * 滑动返回侦听器
 */
public interface SwipeBackListener {

	/**
	 * Called when the layout starts sliding the page out, before the activity finishes.
	 */
	public void onSwipeFinish();
}
