/*
 * Package-private, empty generic interface; it declares no methods.
 */
package com.bm.live2.common.callback;

interface HandlerResult<T> {
}
