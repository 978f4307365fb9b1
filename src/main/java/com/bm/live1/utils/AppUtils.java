/*
 * Collects app and device details: a header map with a client type and the app's version name, and
 * the device model and OS release strings from Build.
 */
package com.bm.live1.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bm.live1.http.signature.encrypt.StringChartEncrypt;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用工具类，提供与应用相关的通用工具方法
 */
public class AppUtils {
    /**
     * 构建HTTP请求的基础头部信息
     * 包含客户端类型和应用版本号等必要信息
     * @param context 应用上下文
     * @return 包含基础头部信息的Map对象
     */
    public static Map<String, String> buildHeaders(Context context) {
        // A fresh map is built on each call, so callers may add to or change it without affecting
        // other requests.
        Map<String, String> headers = new HashMap<>();
        // 设置客户端类型
        headers.put("client-type", "andorid-" + StringChartEncrypt.url_qiu2);
        // 设置应用版本号
        headers.put("version", getAppVersion(context));
        return headers;
    }

    /**
     * 获取应用的版本名称
     * @param context 应用上下文
     * @return 应用版本名称字符串
     */
    public static String getAppVersion(Context context) {
        PackageInfo packageInfo;
        // Starts empty so that if the package lookup throws NameNotFoundException, an empty string
        // is returned instead of failing.
        String appVersion = "";
        try {
            // 获取应用的包信息
            packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // 提取版本名称
            appVersion = packageInfo.versionName;
            LogUtils.debug("本软件的版本名：" + appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }
    // 设备型号名称
    public static String getDeviceModel() {
        // Build.MODEL and Build.VERSION.RELEASE are fixed for the device, so repeated calls return
        // the same values.
        return Build.MODEL;
    }
    // 系统版本名称
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
