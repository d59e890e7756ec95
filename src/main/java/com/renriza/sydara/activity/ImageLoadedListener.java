/*
 * Receives the result of an asynchronous Universal Image Loader request made by ResourceAdapter.
 * It places the decoded bitmap into one row's rounded image.
 */
package com.renriza.sydara.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.renriza.sydara.widget.RoundImageView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageLoadedListener extends SimpleImageLoadingListener {
    final ResourceAdapter adapter;

    private final RoundImageView imageView;

    ImageLoadedListener(ResourceAdapter adapter, RoundImageView image) {
        super();
        this.adapter = adapter;
        this.imageView = image;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
                                        Bitmap loadedImage) {
        // A loadImage request is not tied to any view, so the target is the RoundImageView
        // captured at construction.
        this.imageView.setImage(loadedImage);
    }
}
