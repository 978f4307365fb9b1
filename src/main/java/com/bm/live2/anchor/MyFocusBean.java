/*
 * Pairs two AnchorInfo pages, one under myFocus and one under recommend, set by the constructor;
 * with no setters, callers can only read them through the two getters.
 */
package com.bm.live2.anchor;

import rxhttp.wrapper.entity.PageList;

public class MyFocusBean {
    private PageList<AnchorInfo> myFocus;
    private PageList<AnchorInfo> recommend;
    public MyFocusBean(PageList<AnchorInfo> myFocus, PageList<AnchorInfo> recommend) {
        this.myFocus = myFocus;
        this.recommend = recommend;
    }

    public PageList<AnchorInfo> getMyFocus() {
        return myFocus;
    }

    public PageList<AnchorInfo> getRecommend() {
        return recommend;
    }
}
