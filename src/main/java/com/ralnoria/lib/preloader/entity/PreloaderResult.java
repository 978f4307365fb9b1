package com.ralnoria.lib.preloader.entity;

/**
 * Outcome of a preload: success with its data, empty (the request answered, with nothing), or
 * failure with an error code and message. A result made with {@code new PreloaderResult()} is a
 * failure with no code or message.
 */
public class PreloaderResult<T> {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_EMPTY = 1;
    public static final int CODE_FAILURE = -1;

    private boolean success;
    private T data;
    private int errorCode = CODE_FAILURE;
    private String errorMsg;

    public PreloaderResult() {
    }

    private PreloaderResult(boolean success, T data, int errorCode, String errorMsg) {
        this.success = success;
        this.data = data;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static <T> PreloaderResult<T> success(T data) {
        return new PreloaderResult<>(true, data, CODE_SUCCESS, null);
    }

    public static <T> PreloaderResult<T> failure() {
        return new PreloaderResult<>(false, null, CODE_FAILURE, "preload failed");
    }

    public static <T> PreloaderResult<T> empty() {
        return new PreloaderResult<>(false, null, CODE_EMPTY, "no data");
    }

    /** Success with the data, or empty when the data is null. */
    public static <T> PreloaderResult<T> of(T data) {
        return data == null ? PreloaderResult.<T>empty() : success(data);
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    /** True when the request answered without data. */
    public boolean isEmpty() {
        return errorCode == CODE_EMPTY;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "PreloaderResult{success=" + success + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg + ", data=" + data + "}";
    }
}
