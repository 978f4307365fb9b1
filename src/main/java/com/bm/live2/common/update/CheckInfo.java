/*
 * Gson model of an upgrade-check answer: package info for the current build, the newest package
 * and a top-level URL, read-only after parsing.
 */
package com.bm.live2.common.update;

import com.google.gson.annotations.SerializedName;

public class CheckInfo {
    @SerializedName("info")
    private PkgInfo info;

    @SerializedName("latest")
    private PkgInfo latest;

    @SerializedName("officialUrl")
    private String officialUrl;

    public PkgInfo getInfo() {
        return info;
    }

    public PkgInfo getLatest() {
        return latest;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }
}
