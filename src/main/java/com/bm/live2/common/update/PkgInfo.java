/*
 * Holds one package's upgrade details, filled either by Gson from a response or through setters
 * when check results are remapped. Getters for channel, message, path, status and version turn a
 * missing value into an empty string, so callers can compare them without null checks. officialUrl
 * and title are returned as stored and may be null.
 */
package com.bm.live2.common.update;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PkgInfo implements Serializable {
    /**
     * The update check reads these values from server data and also writes them into its remapped
     * result, where a newer available build is reported as obsolete.
     */
    public final static String STATUS_AVAILABLE  =  "available";
    public final static String STATUS_OBSOLETE  =  "obsolete";
    public final static String STATUS_OBSOLETE_STOP  =  "obsolete_stop";
    public final static String STATUS_DEPRECATED = "deprecated";

    @SerializedName("officialUrl")
    private String officialUrl;
    @SerializedName("version")
    private String version;
    @SerializedName("status")
    private String status;
    @SerializedName("path")
    private String path;
    @SerializedName("msg")
    private String msg;
    //渠道标识
    @SerializedName("channel")
    private String channel;

    /**
     * There is no SerializedName here, so Gson matches this field by its own name.
     */
    private String title;

    public String getChannel() {
        return defaultValue(channel);
    }

    public String getMsg() {
        return defaultValue(msg);
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public String getPath() {
        return defaultValue(path);
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return defaultValue(version);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private String defaultValue(String v) {
        return v == null ? "" : v;
    }
}
