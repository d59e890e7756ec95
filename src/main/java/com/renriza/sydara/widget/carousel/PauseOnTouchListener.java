/*
 * Stops the carousel's auto-advance on every touch action except ACTION_UP, which restarts the
 * 3-second delay; returning false lets the pager still handle the touch.
 */
package com.renriza.sydara.widget.carousel;

import android.view.MotionEvent;
import android.view.View;

final class PauseOnTouchListener implements View.OnTouchListener {
	final CarouselView carouselView;

	PauseOnTouchListener(CarouselView carouselView) {
		this.carouselView = carouselView;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_UP:
			this.carouselView.startAutoScroll();
			break;
		default:
			this.carouselView.stopAutoScroll();
			break;
		}
		return false;
	}
}
