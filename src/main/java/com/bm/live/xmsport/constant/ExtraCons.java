/*
 * Intent extra keys for an H5 page's URL, its title and a start flag.
 */
package com.bm.live.xmsport.constant;

public class ExtraCons {

    public static final String KEY_H5_URL = "KEY_H5_URL";

    public static final String KEY_H5_TITLE = "KEY_H5_TITLE";

    public static final String KEY_START_H5 = "KEY_START_H5";
}
