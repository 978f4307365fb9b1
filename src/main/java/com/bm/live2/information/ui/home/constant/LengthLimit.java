/*
 * Empty annotation kept only in source; reflection at runtime cannot see it.
 */
package com.bm.live2.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LengthLimit {
}
