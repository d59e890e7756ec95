package com.renriza.sydara.widget.carousel;

import android.support.v4.view.ViewPager;

/**
 * Keeps CarouselView.currentIndex and its dots in step with the pager, and resumes auto-scroll
 * once the pager settles.
 */
final class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {
	final CarouselView carouselView;

	CarouselPageChangeListener(CarouselView carouselView) {
		this.carouselView = carouselView;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		this.carouselView.currentIndex = position;
		this.carouselView.updateIndicators();
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// The idle state is reached after both swipes and programmatic page changes; this is what
		// re-arms the next tick.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			this.carouselView.startAutoScroll();
		}
	}
}
