package com.bm.live2.baselib.api.data;

/**
 * Event posted by a tournament info page to switch the detail page's tab; originSource is the
 * sport that sent it (1 football, 2 basketball).
 */
public class TabTypeIndex {
    public int originSource;

    public TabTypeIndex(int originSource) {
        this.originSource = originSource;
    }
}
