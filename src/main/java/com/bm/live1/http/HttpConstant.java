/*
 * Global mutable switch choosing https or http for domains given without a scheme. It defaults to
 * https and affects only addresses parsed after a change.
 */
package com.bm.live1.http;

public class HttpConstant {
	public static String getScheme() {
		return isUseHttps()? "https" : "http";
	}

	public static boolean isUseHttps() {
		return useHttps;
	}

	public static void setUseHttps(boolean useHttps) {
		HttpConstant.useHttps = useHttps;
	}

	/**默认使用https*/
	private static boolean useHttps = true;
}
