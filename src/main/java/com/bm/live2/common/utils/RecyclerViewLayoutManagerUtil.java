/*
 * Builds RecyclerView layout managers: vertical or horizontal lists, a horizontal
 * SmoothScrollLayoutManager, and a grid with a given number of spans.
 */
package com.bm.live2.common.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bm.live2.baselib.widget.SmoothScrollLayoutManager;

public class RecyclerViewLayoutManagerUtil {

    /**
     * 创建垂直布局管理器
     *
     * @param context 上下文
     * @return 垂直布局管理器
     */
    public static LinearLayoutManager createVerticalLayoutManager(Context context) {
        // false keeps the normal order, with the first item at the top or left rather than
        // reversed.
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * 创建水平布局管理器
     *
     * @param context 上下文
     * @return 水平布局管理器
     */
    public static LinearLayoutManager createHorizontalLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * 创建支持平滑滚动的水平布局管理器
     *
     * @param context 上下文
     */
    public static LinearLayoutManager createSmoothHorizontalLayoutManager(Context context) {
        // The constructor takes only a context, so the orientation is set afterward.
        LinearLayoutManager layoutManager =  new SmoothScrollLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    /**
     * 创建网格布局管理器
     *
     * @param context 上下文
     * @param spanCount 每行显示的条目数
     * @return 网格布局管理器
     */
    public static GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        // The grid scrolls vertically by default, so spanCount is the number of columns.
        return new GridLayoutManager(context, spanCount);
    }
}
