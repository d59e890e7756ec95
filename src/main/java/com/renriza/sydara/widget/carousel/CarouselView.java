/*
 * Combines a pager and a row of indicator dots into an image carousel that advances itself.
 * Nothing shows until setImages installs the adapter, the page-change and touch listeners and a
 * fixed-duration scroller, and then builds the dots. Auto-advance is one delayed runnable on this
 * view's handler. startAutoScroll first removes any pending post, so calls from attach, touch
 * release and idle pager states leave at most one queued. currentIndex is shared with the
 * auto-scroll task and the page listener.
 */
package com.renriza.sydara.widget.carousel;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melviVio.sydara.R;
import com.renriza.sydara.util.DensityUtil;

import java.lang.reflect.Field;

public class CarouselView extends LinearLayout {
	private Handler handler = new Handler();
	private LinearLayout indicatorLayout;
	int currentIndex = 0;

	private CarouselAdapter adapter;

	private Runnable autoScrollTask = new AutoScrollTask(this);

	String[] images;

	ViewPager pager;

	public CarouselView(Context context) {
		super(context);
		initView(context);
	}

	public CarouselView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Dots are created only while the indicator row is empty, one per image at that moment; later
	 * calls just mark the dot at currentIndex as selected and the rest as normal.
	 */
	final void updateIndicators() {
		int width = DensityUtil.dpToPx(getContext(), 11);
		int margin = DensityUtil.dpToPx(getContext(), 4);
		if (indicatorLayout.getChildCount() == 0) {
			for (int i = 0; i < images.length; i++) {
				ImageView imageView = new ImageView(getContext());
				indicatorLayout.addView(imageView);
				LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
				layoutParams.setMargins(margin, 0, margin, 0);
				imageView.setLayoutParams(layoutParams);
			}
		}
		int count = indicatorLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			if (i == currentIndex) {
				indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.dot_selected);
			} else {
				indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.dot_normal);
			}
		}
	}

	private void initView(Context context) {
		// Inflating with a null parent means layout params on the inflated root are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.carousel, null);
		pager = (ViewPager) view.findViewById(R.id.pager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.indicator);
		addView(view);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAutoScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAutoScroll();
	}

	final void startAutoScroll() {
		stopAutoScroll();
		handler.postDelayed(autoScrollTask, 3000L);
	}

	final void stopAutoScroll() {
		handler.removeCallbacks(autoScrollTask);
	}

	public final void setImages(String[] images) {
		this.images = images;
		this.adapter = new CarouselAdapter(this, getContext(), this.images);
		this.pager.setAdapter(this.adapter);
		this.pager.setOnPageChangeListener(new CarouselPageChangeListener(this));
		this.pager.setOnTouchListener(new PauseOnTouchListener(this));
		// If reflection fails, the exception is printed and the pager keeps its own scroller.
		try {
			// swap the pager's scroller for one with a fixed, slower duration
			Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
			mScrollerField.setAccessible(true);
			AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
			FixedDurationScroller scroller = new FixedDurationScroller(this.pager.getContext(), interpolator);
			mScrollerField.set(this.pager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after images is assigned, since the dots are counted from it.
		updateIndicators();
	}
}
