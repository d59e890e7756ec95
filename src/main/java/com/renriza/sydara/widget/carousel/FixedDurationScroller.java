/*
 * Scroller whose two startScroll overloads both ignore any requested duration and animate over a
 * fixed 500 ms; CarouselView installs it into its pager.
 */
package com.renriza.sydara.widget.carousel;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {
	private int duration;

	public FixedDurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
		this.duration = 500;
	}

	@Override
	public final void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
