package com.bm.live2.common.livedata;

/**
 * <pre>
 *     desc   : 数据返回封装
 * </pre>
 */
public class LiveDataResult<T> {

    private T data;
    private String errorMsg;
    private int errorCode;
    /**
     * A fresh result reads as failed until setData is called.
     */
    private boolean successed = false;
    /**
     * The tag is never cleared by setData or setError; it keeps its value until setTag is called
     * again.
     */
    private Object tag;

    /**
     * 返回是否请求成功
     *
     * @return true 成功，false 失败
     */
    public boolean isSuccessed() {
        return successed;
    }

    /**
     * 返回请求成功的数据
     *
     * @return
     */
    public T getData() {
        return data;
    }

    /**
     * 返回请求失败的错误码
     *
     * @return
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 返回请求失败的错误信息
     *
     * @return
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 返回Observer Tag
     *
     * @return
     */
    public Object getTag() {
        return tag;
    }

    /**
     * 设置Observer的tag
     *
     * @param tag
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 设置错误状态
     *
     * @param errorCode
     * @param errorMsg
     */
    public void setError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        // Data is cleared so a failed result never carries data from an earlier success.
        this.data = null;
        this.successed = false;
    }

    /**
     * 设置请求成功的数据
     *
     * @param data
     */
    public void setData(T data) {
        this.data = data;
        this.errorMsg = null;
        this.errorCode = 0;
        // Error fields are reset to 0 and null so a success never carries an old error.
        this.successed = true;
    }

    /**
     * 设置是否请求成功
     *
     * @param successed
     */
    public void setSuccessed(boolean successed) {
        // Unlike setData and setError, this and the single-field setters below change only one
        // field, leaving the others as they were.
        this.successed = successed;
    }

    /**
     * 设置请求失败错误码
     *
     * @param errorCode
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 设置请求失败错误信息
     *
     * @param errorMsg
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "LiveDataResult{" +
                "data=" + data +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorCode=" + errorCode +
                ", successed=" + successed +
                ", tag=" + tag +
                '}';
    }

    /** The same as isSuccessed. */
    public boolean isSuccess() {
        return isSuccessed();
    }

    /** The same as setSuccessed. */
    public void setSuccess(boolean success) {
        setSuccessed(success);
    }

    /** The error message (getErrorMsg). */
    public String getMessage() {
        return getErrorMsg();
    }
}
