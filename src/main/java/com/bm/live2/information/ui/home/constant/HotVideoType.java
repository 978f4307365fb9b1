/*
 * Declares an empty annotation that the compiler discards after checking.
 */
package com.bm.live2.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HotVideoType {
}
