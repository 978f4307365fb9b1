/*
 * Annotation with no elements, dropped by the compiler under SOURCE retention.
 */
package com.bm.live2.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InfoSpecialPushParams {
}
