/*
 * Image-loader callback for a courseware row that puts the finished cover bitmap into the row's
 * RoundImageView. Failure and cancellation keep SimpleImageLoadingListener's empty defaults.
 */
package com.renriza.sydara.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.renriza.sydara.widget.RoundImageView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class CourseCoverListener extends SimpleImageLoadingListener {
	final CourseAdapter adapter;

	private final RoundImageView view;

	CourseCoverListener(CourseAdapter adapter, RoundImageView view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View v, Bitmap loaded) {
		this.view.setImage(loaded);
	}
}
