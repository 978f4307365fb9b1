/*
 * Declares a constants class whose only member is an empty nested ViewType class.
 */
package com.bm.live2.material.util;

public class Constants {

    public static final class ViewType {
    }
}
