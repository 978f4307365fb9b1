/*
 * An empty generic class that declares no fields or methods.
 */
package com.bm.live2.baselib.widget;

public class NineGridItem<T> {

}
