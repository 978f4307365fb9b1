/*
 * Source-only annotation without elements; absent from compiled classes and runtime.
 */
package com.bm.live2.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImgSupportType {
}
