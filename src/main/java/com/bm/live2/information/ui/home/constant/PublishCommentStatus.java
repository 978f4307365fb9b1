/*
 * Empty annotation with SOURCE retention, so compiled classes do not carry it.
 */
package com.bm.live2.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PublishCommentStatus {
}
