/*
 * Wraps a single value of type T that is set at construction and only read afterwards.
 */
package com.bm.live2.common.livedata;

public class DataResultExt<T> {

    private T data;

    public DataResultExt(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

}
