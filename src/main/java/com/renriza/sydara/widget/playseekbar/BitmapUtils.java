/*
 * Loads a resource image as ARGB_8888 and stretches bitmaps to a given size.
 */
package com.renriza.sydara.widget.playseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * 图片读取与缩放
 */
final class BitmapUtils {

	static Bitmap decodeResource(Context context, int resId) {
		Bitmap bitmap = null;
		// A resource id of 0 or any decoding failure gives null, and scale passes null through, so
		// decoding and then scaling yields null rather than throwing.
		if (resId != 0) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				// The raw resource stream is decoded as stored, without the density scaling that
				// BitmapFactory.decodeResource would apply.
				bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, options);
			} catch (Exception ignore) {
				ignore.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Stretches to w x h without keeping the aspect ratio; null stays null.
	 */
	static Bitmap scale(Bitmap image, int nw, int nh) {
		if (image == null) {
			return null;
		}
		int w = image.getWidth();
		int h = image.getHeight();
		Matrix matrix = new Matrix();
		// Each axis has its own factor; e.g. 200x100 scaled to 100x100 uses 0.5 on x and 1.0 on y.
		matrix.postScale((float) nw / w, (float) nh / h);
		return Bitmap.createBitmap(image, 0, 0, w, h, matrix, true);
	}
}
