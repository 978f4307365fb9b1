package com.bm.live2.common.data.bean;

import com.bm.live2.baselib.utils.DefaultV;

/**
 * 播放地址
 */
public class PlayAddrBean {
    private String flv;
    private String m3u8;
    private String rtmp;

    /**
     * Getters pass the stored value through DefaultV.ofString. Setters store it exactly as given.
     */
    public String getFlv() {
        return DefaultV.ofString(flv);
    }

    public String getM3u8() {
        return DefaultV.ofString(m3u8);
    }

    public String getRtmp() {
        return DefaultV.ofString(rtmp);
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }
}
