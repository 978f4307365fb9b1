/*
 * Three getters over fields that have no setters or constructor, so a field never filled reads as
 * 0 for the id and null for title and content.
 */
package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;

/** One system notification: id, title and content (HTML). */
public class Notification implements Serializable {
    private long id;
    private String title;
    private String content;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
