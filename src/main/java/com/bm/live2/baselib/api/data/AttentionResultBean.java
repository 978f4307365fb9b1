/*
 * Serializable result holding a boolean flag and two ints, num and maxNum, set together by the
 * constructor or singly by setters, with no check tying num to maxNum.
 */
package com.bm.live2.baselib.api.data;

import java.io.Serializable;

public class AttentionResultBean implements Serializable{

    private boolean flag;

    private int maxNum;

    private int num;

    /**
     * There is no no-arg constructor, so code creating it must supply all three values.
     */
    public AttentionResultBean(boolean flag, int maxNum, int num) {
        this.flag = flag;
        this.maxNum = maxNum;
        this.num = num;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getNum() {
        return num;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
