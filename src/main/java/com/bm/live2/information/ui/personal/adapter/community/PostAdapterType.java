/*
 * An annotation with no members, kept only in source and dropped from class files.
 */
package com.bm.live2.information.ui.personal.adapter.community;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PostAdapterType {
}
