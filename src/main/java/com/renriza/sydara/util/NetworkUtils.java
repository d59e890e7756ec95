package com.renriza.sydara.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** 网络处理工具类 */
public final class NetworkUtils {
	/** 判断网络是否连接 */
	public static boolean isNetworkConnected(Context context) {
		// True if any network reports that it is connected.
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null) {
			NetworkInfo[] aryNetworkInfo = connManager.getAllNetworkInfo();
			if (aryNetworkInfo != null) {
				for (NetworkInfo networkInfo : aryNetworkInfo) {
					if (networkInfo.isConnected()) return true;
				}
			}
		}
		return false;
	}

	/** 判断WIFI网络是否连接 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Throws if the service is null; a device without Wi-Fi has no Wi-Fi info and gives false.
		NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiInfo != null && wifiInfo.isConnected();
	}
}
