/*
 * Passes one static string: setValue stores it, and takeValue returns it once and resets it to
 * null.
 */
package com.bm.live2.utils;

public class TempDataHolder {
    private static String value;
    public static String takeValue(){
        String valueCopy = value;
        value = null;
        return valueCopy;
    }
    public static void setValue(String value){
        TempDataHolder.value = value;
    }
}
