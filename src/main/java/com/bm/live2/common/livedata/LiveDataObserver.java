/*
 * Observes a LiveData that carries LiveDataResult objects and splits each change into two
 * callbacks: a success callback with the data, or an error callback with the code and message.
 * Subclasses must implement onSuccess, while onError does nothing unless it is overridden.
 */
package com.bm.live2.common.livedata;

import androidx.lifecycle.Observer;

/**
 * <pre>
 *     desc   : LiveData 数据观察者
 * </pre>
 */
public abstract class LiveDataObserver<T> implements Observer<LiveDataResult<T>> {

    private Object tag;

    /**
     * 返回Obsever的tag，可能为null
     *
     * @return
     */
    public Object getTag() {
        return tag;
    }

    @Override
    public void onChanged(LiveDataResult<T> response) {
        /**
         * 如果空数据即为错误
         */
        if (response != null) {
            // The tag is stored before dispatch, so getTag called inside onSuccess or onError
            // returns this result's tag; a null response leaves the previous tag in place.
            tag = response.getTag();
            if (response.isSuccessed()) {
                onSuccess(response.getData());
            } else {
                onError(response.getErrorCode(), response.getErrorMsg());
            }
        } else {
            // A missing result is reported as error code -1, so subclasses see it through the same
            // onError path as a failed request.
            onError(-1, "response == null");
        }

    }

    public abstract void onSuccess(T data);

    public void onError(int errorCode, String errorMsg) {

    }

}
