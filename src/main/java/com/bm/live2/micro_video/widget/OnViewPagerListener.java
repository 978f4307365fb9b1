package com.bm.live2.micro_video.widget;

import android.view.View;

/**
 * Page callbacks raised by PagerLayoutManager. Selection is reported only when scrolling goes idle
 * with a single child laid out.
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成回调
     * @param view
     */
    void onInitComplete(View view);

    /**
     * 释放的item
     * @param isNext
     * @param position
     * @param view 释放的item布局
     */
    void onPageRelease(boolean isNext, int position, View view);
    /**
     * 当前item被滑动到
     * @param position
     * @param isBottom 是否是最后一个
     */
    void onPageSelected(int position, boolean isBottom, View view);
}
