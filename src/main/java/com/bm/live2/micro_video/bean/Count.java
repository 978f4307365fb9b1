/*
 * Immutable value holder: two ints set once in the constructor and read back through getters, with
 * no checks on either value.
 */
package com.bm.live2.micro_video.bean;

/**
 * 个人主页某个标签页的条目数：type 为标签序号。
 */
public class Count {

    private final int count;
    private final int type;

    public Count(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
