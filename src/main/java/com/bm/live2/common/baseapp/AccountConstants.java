/*
 * Mutable static account settings: a style key and a dark-style flag, default off.
 */
package com.bm.live2.common.baseapp;

public class AccountConstants {

    public static class AccountSetConstant {
        public static String personStyle = "person_dark_style";
        public static boolean darkStyleEnabled = false;

    }
}
