package com.bm.live2.user.ui.member.bean;

/**
 * The answer to one exchange; the observer reads only success or failure from the LiveDataResult.
 */
public class MemberQiupiaoChangeQiuzuanResultiBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
