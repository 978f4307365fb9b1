/*
 * Base for the hot-match row handlers; it keeps their Context, and ItemType pairs an adapter view
 * type with its layout resource.
 */
package com.bm.live2.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

import androidx.annotation.LayoutRes;

abstract public class HotMatchDataHandler {

    protected Context context;

    public HotMatchDataHandler(Context context) {
        this.context = context;
    }

    public static class ItemType {
        public int viewType;
        @LayoutRes
        public int layoutId;

        public ItemType(int viewType, int layoutId) {
            this.viewType = viewType;
            this.layoutId = layoutId;
        }
    }
}
