/*
 * Image-loader callback for a video list row that sets the loaded cover on the RoundImageView
 * captured at construction, ignoring the view argument from the loader. Other loading events keep
 * SimpleImageLoadingListener's no-op behaviour.
 */
package com.renriza.sydara.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.renriza.sydara.widget.RoundImageView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class CoverImageListener extends SimpleImageLoadingListener {
	final VideoListAdapter adapter;

	private final RoundImageView view;

	CoverImageListener(VideoListAdapter adapter, RoundImageView view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View v, Bitmap loaded) {
		this.view.setImage(loaded);
	}
}
