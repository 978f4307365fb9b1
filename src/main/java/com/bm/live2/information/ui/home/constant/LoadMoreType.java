/*
 * Element-less annotation discarded at compile time because its retention is SOURCE.
 */
package com.bm.live2.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoadMoreType {
}
