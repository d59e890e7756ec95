/*
 * On each global layout, scrolls contentScrollView so the expanded item sits near its middle, but
 * only when contentLayout is taller than the scroll view.
 */
package com.renriza.sydara.activity;

import android.view.View;
import android.view.ViewTreeObserver;

final class ScrollToSelectedListener implements ViewTreeObserver.OnGlobalLayoutListener {     

	final ReadLessonActivity activity; 
	
	ScrollToSelectedListener(ReadLessonActivity activity){ 
		this.activity = activity;
	} 
	
	@Override
    public final void onGlobalLayout() {
        int layoutH = activity.contentLayout.getHeight();
        int scrollViewH = activity.contentScrollView.getHeight();
        if (layoutH > scrollViewH) {
            View view = activity.findExpandedItem();
            if (view != null) {
                int count = activity.contentLayout.getChildCount();
                View currView;
                int h = 0;
                // Adds up the heights of the direct children before the expanded item to find its
                // top offset.
                for (int i=0; i<count; i++) {
                    currView = activity.contentLayout.getChildAt(i);
                    if (view == currView) {
                        break;
                    }
                    h += currView.getHeight();
                }
                // center the selected view in the scroll view
                int offset = scrollViewH / 2 - view.getHeight() / 2;
                // Example: h 1000, scroll view 800 and item 200 give offset 300 and a scroll
                // target of 700.
                int offsetY = h - offset;
                activity.contentScrollView.smoothScrollTo(0, offsetY);
            }
        }
    }
	
}
