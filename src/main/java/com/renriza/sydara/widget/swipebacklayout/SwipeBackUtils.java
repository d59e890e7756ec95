package com.renriza.sydara.widget.swipebacklayout;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

/**
 * 透明窗口转换
 */
public final class SwipeBackUtils {

	/**
	 * Makes the window translucent so the screen behind shows while this one slides away. The
	 * method is hidden on devices, so it is reached by reflection, and any failure is ignored.
	 */
	public static void convertActivityToTranslucent(Activity activity) {
		// The last nested class whose simple name contains TranslucentConversionListener is kept;
		// it serves only as a parameter type for the method lookup below.
		try {
			Class<?> listenerClass = null;
			for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					listenerClass = clazz;
				}
			}
			Object options = null;
			// Only NoSuchMethodException is caught here, so the conversion is still tried with
			// null options; any other failure goes to the outer catch.
			try {
				Method getOptions = Activity.class.getDeclaredMethod("getActivityOptions");
				getOptions.setAccessible(true);
				options = getOptions.invoke(activity);
			} catch (NoSuchMethodException e) {
				// newer versions have no getActivityOptions: convert without options
			}
			Method convert = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass,
					ActivityOptions.class);
			convert.setAccessible(true);
			// Passes no listener, and options stays null when getActivityOptions could not be
			// found.
			convert.invoke(activity, null, options);
		} catch (Throwable t) {
			// not converted: the screen behind stays hidden while this one slides away
		}
	}
}
