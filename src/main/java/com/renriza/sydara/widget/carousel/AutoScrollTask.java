/*
 * Advances the carousel one page per run, wrapping past the last image back to 0, and does nothing
 * while images is null or empty.
 */
package com.renriza.sydara.widget.carousel;

final class AutoScrollTask implements Runnable {
	final CarouselView carouselView;

	AutoScrollTask(CarouselView carouselView) {
		this.carouselView = carouselView;
	}

	@Override
	public final void run() {
		if (this.carouselView.images != null && this.carouselView.images.length != 0) {
			this.carouselView.currentIndex = this.carouselView.currentIndex + 1;
			// Example: with 3 images, index 2 becomes 3 here and resets to 0.
			if (this.carouselView.currentIndex == this.carouselView.images.length) {
				this.carouselView.currentIndex = 0;
			}
			this.carouselView.pager.setCurrentItem(this.carouselView.currentIndex);
		}
	}
}
