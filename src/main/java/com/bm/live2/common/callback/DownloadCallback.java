/*
 * Empty generic interface; it declares no methods to implement.
 */
package com.bm.live2.common.callback;

public interface DownloadCallback<T> {
}
