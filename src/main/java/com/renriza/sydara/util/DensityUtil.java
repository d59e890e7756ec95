/*
 * Converts dp and sp to whole pixels, rounding by adding 0.5 before truncation; e.g. 3 dp at
 * density 1.5 is 4.5, which becomes 5.
 */
package com.renriza.sydara.util;

import android.content.Context;

/**
 * dp/sp 与像素的换算
 */
public final class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int spToPx(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
