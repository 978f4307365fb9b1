/*
 * Names six int item-type codes, 1 through 6. SOURCE retention drops the annotation at compile
 * time, while the constants themselves remain usable as compile-time values.
 */
package com.bm.live2.information.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemTypeConstant {

    int TYPE_IMG_WITHOUT_HEAD = 1;

    int TYPE_IMG_WITH_HEAD = 2;

    int TYPE_IMGS_WITH_HEAD = 3;

    int TYPE_IMGS3_WITH_HEAD = 4;

    int TYPE_VIDEO_WITHOUT_HEAD = 5;

    int TYPE_VIDEO_WITH_HEAD = 6;

}
