/*
 * Empty marker annotation retained in source only, invisible to reflection.
 */
package com.bm.live2.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IndexJumpTypeConstant {
}
