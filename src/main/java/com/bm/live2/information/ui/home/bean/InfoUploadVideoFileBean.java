package com.bm.live2.information.ui.home.bean;

/**
 * The outcome of uploading a video post's files: state 0 is success with data holding the stored
 * files; any other state is a failure and data says why.
 */
public class InfoUploadVideoFileBean {
    private int state;
    private Object data;

    public InfoUploadVideoFileBean(int state, Object data) {
        this.state = state;
        this.data = data;
    }

    public int getState() {
        return state;
    }

    /** Never null: a failure without a reason carries an empty string. */
    public Object getData() {
        return data == null ? "" : data;
    }
}
