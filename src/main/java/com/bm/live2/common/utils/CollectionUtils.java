/*
 * Null-safe emptiness test that treats null the same as an empty collection.
 */
package com.bm.live2.common.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection){
        if (collection == null || collection.isEmpty()){
            return true;
        }

        return false;
    }
}
