/*
 * Empty annotation kept only in source; the compiler drops it from class files.
 */
package com.bm.live2.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FailStateConstant {
}
