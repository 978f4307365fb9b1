/*
 * Declares an empty source-only annotation that leaves no trace in bytecode.
 */
package com.bm.live2.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaReqCodeType {
}
