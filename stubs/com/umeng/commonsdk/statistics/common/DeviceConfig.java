// Stand-in for Umeng common SDK's DeviceConfig (com.umeng.commonsdk.statistics.common): holds the
// static android id field the app sets by reflection.
package com.umeng.commonsdk.statistics.common;

public class DeviceConfig {
    public static final String UNKNOW = "";

    private static String sAndroidID = "";

    public static String getAndroidID() {
        return sAndroidID;
    }
}
