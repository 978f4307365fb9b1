/*
 * Holds the outcome of a text check: the checked content, a description, a pushTime number, a sign
 * string and a success flag, with plain accessors and no defaults.
 */
package com.bm.live2.common.data.bean;

/**
 * 网易云信 文本检测结果封装
 */
public class SensitiveInfo {
    private String content;
    private String desc;
    /**
     * An int, so it reads 0 when absent.
     */
    private int pushTime;
    private String sign;
    private boolean success;

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public int getPushTime() {
        return pushTime;
    }

    public String getSign() {
        return sign;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPushTime(int pushTime) {
        this.pushTime = pushTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // The output is labelled MsgCheckDetail rather than with this class name, so log searches
        // should use that label.
        return "MsgCheckDetail{" +
                "content='" + content + '\'' +
                ", desc='" + desc + '\'' +
                ", pushTime=" + pushTime +
                ", sign='" + sign + '\'' +
                ", success=" + success +
                '}';
    }
}
