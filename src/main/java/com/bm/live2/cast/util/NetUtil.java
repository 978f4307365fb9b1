/*
 * Static connectivity checks that read the system ConnectivityManager through the application
 * context. They return false instead of throwing when the context or the service is null.
 */
package com.bm.live2.cast.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

	/**
	 * 是否有可用网络
	 */
	public static boolean isNetworkAvailable(Context paramContext) {
		if(paramContext == null)
			return false;
		ConnectivityManager cm = (ConnectivityManager) paramContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm == null)
			return false;
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
	}

	/**
	 * 是否有可用的wifi网络
	 */
	public static boolean isWifiAvailable(Context paramContext) {
		if(paramContext == null)
			return false;
		ConnectivityManager cm = (ConnectivityManager) paramContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm == null)
			return false;
		// Asks specifically for the Wi-Fi network, so this can report false while
		// isNetworkAvailable reports true over another network type.
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if(wifiInfo != null) {
			return wifiInfo.isAvailable();
		}
		return false;
	}

}
