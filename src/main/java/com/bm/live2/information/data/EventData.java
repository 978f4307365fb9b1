/*
 * Carries a result code, a message and a typed payload named tag, which Gson can fill from the
 * code, msg and tag keys; any field a constructor doesn't set keeps its Java default.
 */
package com.bm.live2.information.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class EventData<T> {

    @SerializedName("code")
    protected int code;
    @SerializedName("msg")
    protected String msg;
    @SerializedName("tag")
    protected T tag;

    public EventData() {
    }

    /**
     * 获取 code。
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取 msg。
     */
    public String getMsg() {
        // Goes through DefaultV.ofString instead of returning msg as stored, unlike getCode and
        // getTag.
        return DefaultV.ofString(msg);
    }

    /**
     * 获取 tag。
     */
    public T getTag() {
        return tag;
    }

    /**
     * 设置 code。
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 设置 msg。
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 设置 tag。
     */
    public void setTag(T tag) {
        this.tag = tag;
    }

    public EventData(int code, String message) {
        this.code = code;
        this.msg = message;
    }

    /**
     * Leaves msg null and tag null.
     */
    public EventData(int code) {
        this.code = code;
    }

    /**
     * Leaves code at 0 and tag null.
     */
    public EventData(String msg) {
        this.msg = msg;
    }

}
