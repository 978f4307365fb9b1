/*
 * Event posted on the key_app_front_or_back bus: front is true on moving to the foreground, false
 * on moving to the background.
 */
package com.bm.live2.common.baseapp;

public class AppFrontBack {
    private boolean front;

    public AppFrontBack(boolean front) {
        this.front = front;
    }

    public boolean isFront() {
        return front;
    }

    @Override
    public String toString() {
        return "AppFrontBack{" +
                "front=" + front +
                '}';
    }
}
