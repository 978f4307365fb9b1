/*
 * Integer item-type codes for anchor post lists, as a source-only annotation.
 */
package com.bm.live2.anchor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnchorPostAdapterType
{
    int TYPE_ANCHORID_RECORD = 1;

    int TYPE_CONTENT_POST = 2;
}
