/*
 * Describes one playable stream: a resolution type, a video format and a URL, plus a sort key and
 * a float-window flag. The string constants list the format and type values the fields are meant
 * to hold. compareTo orders instances by sort, so a list can be sorted from the lowest key to the
 * highest.
 */
package com.bm.live2.common.data.bean;

public class ResolutionInfo implements Comparable<ResolutionInfo> {

    public static final String FORMAT_RTMP = "rtmp";
    public static final String FORMAT_M3U8 = "m3u8";
    public static final String FORMAT_FLV = "flv";
    public static final String TYPE_LD = "ld";
    public static final String TYPE_SD = "sd";
    public static final String TYPE_HD = "hd";
    public static final String TYPE_UD = "ud";
    public static final String TYPE_ORI = "ori";

    private String resolutionType;      //该清晰度如："ld" , "sd" , "hd" , "ud"
    private String videoFormat;      // 该视频格式如：“rtmp”
    private String url;                 //播放地址
    /**
     * Defaults to 0 and is not set by either constructor, so it must be assigned with setSort
     * before sorting means anything.
     */
    private int sort;
    /**
     * Not included in toString.
     */
    private boolean isFromFloatWindow;

    public ResolutionInfo() {
    }

    public ResolutionInfo(String resolutionType, String videoFormat, String url) {
        this.resolutionType = resolutionType;
        this.videoFormat = videoFormat;
        this.url = url;
    }

    public String getResolutionType() {
        return resolutionType;
    }

    public int getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public boolean isFromFloatWindow() {
        return isFromFloatWindow;
    }

    public void setFromFloatWindow(boolean fromFloatWindow) {
        isFromFloatWindow = fromFloatWindow;
    }

    public void setResolutionType(String resolutionType) {
        this.resolutionType = resolutionType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    @Override
    public String toString() {
        return "ResolutionInfo{" +
                "resolutionType='" + resolutionType + '\'' +
                ", videoFormat='" + videoFormat + '\'' +
                ", url='" + url + '\'' +
                ", sort=" + sort +
                '}';
    }

    /**
     * 按 sort 从小到大排序
     */
    @Override
    public int compareTo(ResolutionInfo o) {
        // Compares the two sort values directly instead of subtracting them, so extreme ints
        // cannot overflow. For example, sort 1 against 3 returns -1, and 2 against 2 returns 0.
        if (getSort() > o.getSort()) {
            return 1;
        } else if (getSort() < o.getSort()) {
            return -1;
        } else {
            return 0;
        }
    }
}
