/*
 * Declares an empty annotation that exists only in source, not bytecode.
 */
package com.bm.live2.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SpecialSportJumpTypeConstant {
}
