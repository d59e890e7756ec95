/*
 * Reads device and package facts through the given Context: the ANDROID_ID setting, this app's own
 * version name and code, and its label.
 */
package com.renriza.sydara.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

/**
 * 设备与应用信息
 */
public final class DeviceUtils {

	/**
	 * 设备标识 (ANDROID_ID)
	 */
	public static String getMobileId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Looks up this app's own package; any failure is printed and gives null, which getVersionName
	 * and getVersionCode turn into "" and 0.
	 */
	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * 应用程序名，用作外部存储上的文件夹名 (同 MyApplication)
	 */
	public static String getAppFolderName(Context context) {
		// The label comes from the application info, so it changes with the app's label resource
		// rather than with any folder already created under the old name.
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
