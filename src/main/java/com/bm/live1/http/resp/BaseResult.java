/*
 * Generic envelope for a JSON API response. Gson fills the fields, and the payload type T comes
 * from a TypeToken at the call site, as in DefaultDomainServiceImpl.
 */
package com.bm.live1.http.resp;

import com.google.gson.annotations.SerializedName;

public class BaseResult<T> {

    @SerializedName("flags")
    private String flags;

    @SerializedName("status")
    private String status;


    @SerializedName("msg")
    private String msg;

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private T data;


    public T getData() {
        return data;
    }

    /**
     * Either status field equal to 200 counts as success. An int field that is absent from the
     * JSON stays 0, so it never counts.
     */
    public boolean isSuccess() {

        return statusCode == 200 || code == 200;
    }

    @Override
    public String toString() {

        return "BaseResult{" +
                "flags='" + flags + '\'' +
                ", status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", statusCode=" + statusCode +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
