/*
 * Supplies the carousel pager with one stretched ImageView per image string, loaded through the
 * shared Universal Image Loader instance, and removes each page when the pager discards it.
 */
package com.renriza.sydara.widget.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

class CarouselAdapter extends PagerAdapter {
	final CarouselView carouselView;

	private Context context;

	private String[] images;

	public CarouselAdapter(CarouselView carouselView, Context context, String[] images) {
		this.carouselView = carouselView;
		this.context = context;
		this.images = images;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((ImageView) object);
	}

	@Override
	public int getCount() {
		return this.images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(this.context);
		// Images are cached on disk but not in memory, and decoded as RGB_565, which has no alpha
		// and uses 2 bytes per pixel instead of 4.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(this.images[position], imageView, options);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		container.addView(imageView);
		// The ImageView is its own page key, which is why isViewFromObject compares by identity.
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
