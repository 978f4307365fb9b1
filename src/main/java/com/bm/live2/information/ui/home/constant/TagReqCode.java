/*
 * Empty marker annotation with SOURCE retention, invisible once code is compiled.
 */
package com.bm.live2.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TagReqCode {
}
