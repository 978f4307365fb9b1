/*
 * Callback interface that receives one loaded data item of type T.
 */
package com.ralnoria.lib.preloader.listener;

public interface DataListener<T> {
    void onData(T data);
}
