/*
 * Extends MutableLiveData so producers can publish either success data or an error code and
 * message, each wrapped in a LiveDataResult. Consumers read back the data only when the last
 * result succeeded. The post methods hand the result to postValue, which can be called from any
 * thread, while the set methods use setValue, which LiveData requires on the main thread. Every
 * publisher reuses the current LiveDataResult when one exists and changes it in place instead of
 * creating a new one.
 */
package com.bm.live2.common.livedata;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

/**
 * <pre>
 *     desc   : LiveData数据封装
 * </pre>
 */
public class LiveDataWrap<T> extends MutableLiveData<LiveDataResult<T>> {

    /**
     * 返回成功的数据
     *
     * @return 数据对象或null(失败)
     */
    public @Nullable
    T getData() {
        // Returns null both when nothing has been published yet and when the last result was an
        // error.
        T data = null;
        @Nullable LiveDataResult<T> value = getValue();
        if (value != null && value.isSuccessed()) {
            data = value.getData();
        }
        return data;
    }

    /**
     * 发送数据请求（线程）
     *
     * @param data 请求数据
     */
    public void postData(T data) {
        // Because the existing result is reused, a tag set by an earlier WithTag call stays
        // attached, since neither setData nor setError clears it.
        LiveDataResult<T> value = getValue();
        if (value == null) {
            value = new LiveDataResult<T>();
        }
        value.setData(data);
        super.postValue(value);
    }

    /**
     * 发送数据请求（线程）
     *
     * @param data 请求数据
     * @param tag  请求标识
     */
    public void postDataWithTag(T data, Object tag) {
        LiveDataResult<T> value = getValue();
        if (value == null) {
            value = new LiveDataResult<T>();
        }
        value.setTag(tag);
        value.setData(data);
        super.postValue(value);
    }

    /**
     * 发送请求失败（线程）
     *
     * @param errorCode code
     * @param errorMsg  err msg
     */
    public void postError(int errorCode, String errorMsg) {
        LiveDataResult<T> value = getValue();
        if (value == null) {
            value = new LiveDataResult<T>();
        }
        // setError also sets the data to null, so getData returns null until the next success.
        value.setError(errorCode, errorMsg);
        super.postValue(value);
    }

    /**
     * 发送数据请求
     *
     * @param data 请求数据
     */
    public void setData(T data) {
        LiveDataResult<T> value = getValue();
        if (value == null) {
            value = new LiveDataResult<T>();
        }
        value.setData(data);
        super.setValue(value);
    }

    /**
     * 发送数据请求
     *
     * @param data 请求数据
     * @param tag  请求标识
     */
    public void setDataWithTag(T data, Object tag) {
        LiveDataResult<T> value = getValue();
        if (value == null) {
            value = new LiveDataResult<T>();
        }
        value.setTag(tag);
        value.setData(data);
        super.setValue(value);
    }

    /**
     * 发送请求失败
     *
     * @param errorCode code
     * @param errorMsg  err msg
     */
    public void setError(int errorCode, String errorMsg) {
        LiveDataResult<T> value = getValue();
        if (value == null) {
            value = new LiveDataResult<T>();
        }
        value.setError(errorCode, errorMsg);
        super.setValue(value);
    }

    /**
     * 发送请求失败
     *
     * @param errorCode 错误码
     * @param errorMsg  请求失败信息
     * @param tag       请求标识
     */
    public void setErrorWithTag(int errorCode, String errorMsg, Object tag) {
        LiveDataResult<T> value = getValue();
        if (value == null) {
            value = new LiveDataResult<T>();
        }
        value.setTag(tag);
        value.setError(errorCode, errorMsg);
        super.setValue(value);
    }
}
