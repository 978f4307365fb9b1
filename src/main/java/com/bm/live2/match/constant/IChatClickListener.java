/*
 * Declares an empty generic interface with one type parameter and no methods.
 */
package com.bm.live2.match.constant;

public interface IChatClickListener<T> {
}
