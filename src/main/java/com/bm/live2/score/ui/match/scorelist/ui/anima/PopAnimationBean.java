/*
 * Holds one queued pop-up animation entry: an untyped payload, a long time value and a home-team
 * flag. The three-argument constructor sets that flag, the other constructors leave it false, and
 * toString prints all three fields.
 */
package com.bm.live2.score.ui.match.scorelist.ui.anima;

public class PopAnimationBean {
    public Object data;//实体类的抽象
    public long time;
    /**
     * 是否是主队
     */
    public boolean isHost = false;

    public PopAnimationBean() {
    }


    public PopAnimationBean(Object data, long time) {
        this.data = data;
        this.time = time;
    }

    public PopAnimationBean(Object data, long time, boolean isHost) {
        this.data = data;
        this.time = time;
        this.isHost = isHost;
    }

    @Override
    public String toString() {
        return "PopAnimationBean{" +
                "data=" + data +
                ", time=" + time +
                ", isHost=" + isHost +
                '}';
    }
}
