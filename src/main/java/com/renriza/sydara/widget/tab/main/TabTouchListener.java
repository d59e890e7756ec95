package com.renriza.sydara.widget.tab.main;

import android.view.MotionEvent;
import android.view.View;

final class TabTouchListener implements View.OnTouchListener {
	private final int tabIndex;
	final MainTabWidget tabWidget;

	TabTouchListener(MainTabWidget paramMainTabWidget, int i) {
		this.tabWidget = paramMainTabWidget;
		this.tabIndex = i;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		boolean flg = true;

		// DOWN (0) highlights the tab at once. UP (1) commits it and notifies the listener. MOVE
		// (2) is consumed without a change. Any other action returns false and leaves the
		// highlight as it is.
		if (paramMotionEvent.getAction() == 0) {
			this.tabWidget.refreshTabs(this.tabIndex);
		} else {
			if (paramMotionEvent.getAction() == 2) {
				
			}else if (paramMotionEvent.getAction() == 1) {
				this.tabWidget.setCurrentTab(this.tabIndex);
			}else{
				flg = false;
			}
		}
		
		return flg;
	}
}
