// Stand-in for Android-skin-support (relocated to com.github.zalsabex): annotation Nullable.
package com.github.zalsabex.support.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
