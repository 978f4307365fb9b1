/*
 * Serializable holder for one play-type string; getPlayType returns "" when the field is null or
 * empty.
 */
package com.bm.live2.material.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class ProBean implements Serializable {
    private String playType;

    public String getPlayType() {
        return !TextUtils.isEmpty(playType) ? playType : "";
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }
}
