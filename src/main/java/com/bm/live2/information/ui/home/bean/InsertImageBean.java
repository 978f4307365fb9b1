package com.bm.live2.information.ui.home.bean;

/**
 * A step of inserting a picked image into the article editor: 1 measure the editor, 2 insert the
 * image at data (a local path), 3 done, 4 the upload started (data is its Disposable); any other
 * state is a failure with data the Throwable.
 */
public class InsertImageBean {
    public static final int STATE_MEASURE = 1;
    public static final int STATE_INSERT = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_STARTED = 4;
    public static final int STATE_FAILED = -1;

    private final int state;
    private final Object data;

    public InsertImageBean(int state, Object data) {
        this.state = state;
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public Object getData() {
        return data;
    }
}
