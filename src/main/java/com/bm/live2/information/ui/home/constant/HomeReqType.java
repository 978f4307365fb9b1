/*
 * Element-less annotation with source retention, so it never reaches bytecode.
 */
package com.bm.live2.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HomeReqType {
}
