/*
 * Glide URL model that swaps a fixed placeholder string in for a null or empty URL, so
 * construction does not throw, and can carry a list position and tag.
 */
package com.bm.live2.common.glide;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

public class LoaderUrl extends GlideUrl {

    private int position = -1;

    private String tag;

    public LoaderUrl(String url) {
        super(TextUtils.isEmpty(url) ? "papa" : url);
    }

    public LoaderUrl(String url, int position, String tag) {
        super(TextUtils.isEmpty(url) ? "papa" : url);
        this.position = position;
        this.tag = tag;
    }

    @Override
    public String getCacheKey() {
        return super.getCacheKey();
    }

    public int getPosition() {
        return position;
    }
}
