package com.renriza.sydara.widget.tab.main;

import android.view.MotionEvent;
import android.view.View;

final class TabTouchListener implements View.OnTouchListener {
	private final int tabIndex;
	final MainTabWidget tabWidget;

	TabTouchListener(MainTabWidget tabWidget, int tabIndex) {
		this.tabWidget = tabWidget;
		this.tabIndex = tabIndex;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		boolean handled = true;

		// DOWN highlights the tab at once. UP commits it and notifies the listener. MOVE
		// is consumed without a change. Any other action returns false and leaves the
		// highlight as it is.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.tabWidget.refreshTabs(this.tabIndex);
		} else {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				
			}else if (event.getAction() == MotionEvent.ACTION_UP) {
				this.tabWidget.setCurrentTab(this.tabIndex);
			}else{
				handled = false;
			}
		}
		
		return handled;
	}
}
