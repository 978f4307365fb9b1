/*
 * A LinearLayoutManager that snaps scrolling one item at a time through a PagerSnapHelper. It
 * turns scroll and attach events into OnViewPagerListener callbacks. Attaching to a RecyclerView
 * attaches the snap helper and registers a listener for child views attaching and detaching. When
 * scrolling goes idle with one child on screen, the snapped position is reported as selected and
 * stored. Every scroll state change then hands that position to the PreloadManager, if one is set.
 * The sign of the last scroll delta decides whether a detached child is reported as released
 * forward or back.
 */
package com.bm.live2.micro_video.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.micro_video.cache.PreloadManager;

public class PagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper snapHelper;
    private OnViewPagerListener pageListener;
    private RecyclerView recyclerView;

    // 滑动的方向，值大于0向上（左）滑动，值小于0向下（右）滑动
    private int scrollDelta;

    private int currentPosition;

    private PreloadManager preloadManager;

    // 记录拖动过程中的位置
    private int lastDraggingPosition;
    private boolean isLoadMore;

    public PagerLayoutManager(Context context, int orientation) {
        // Layout is not reversed, so a larger position lies down or to the right.
        super(context, orientation, false);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    public void setPreloadManager(PreloadManager preloadManager){
        this.preloadManager = preloadManager;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);

        // 绑定到recycleView的时候就去控制滑动
        snapHelper.attachToRecyclerView(view);
        // Removes the listener from the old and new views before adding it, so a repeated attach
        // never registers it twice.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        }
        view.removeOnChildAttachStateChangeListener(childAttachListener);
        this.recyclerView = view;

        // 监听滑动时候的子item状态的变化
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    public void setOnViewPagerListener(OnViewPagerListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                // 正在被外部拖拽,一般为用户正在用手指滚动
                Log.e("=====", "滑动监听111");
                // The snapped item at the start of a drag is stored in lastDraggingPosition.
                View viewIdle = snapHelper.findSnapView(this);
                if (viewIdle!=null){
                    lastDraggingPosition = getPosition(viewIdle);
                }
                break;
            }
            case RecyclerView.SCROLL_STATE_SETTLING: {
                // 正在滚动
                Log.e("=====", "滑动监听222");
                View viewIdle = snapHelper.findSnapView(this);
                if (viewIdle!=null){
                    getPosition(viewIdle);
                }
                break;
            }
            case RecyclerView.SCROLL_STATE_IDLE: {
                // 空闲状态
                Log.e("=====", "滑动监听");
                View viewIdle = snapHelper.findSnapView(this);
                if (viewIdle!=null){
                    int position = getPosition(viewIdle);
                    // Fires only while exactly one child is attached, so a snap that still leaves
                    // part of a neighbour on screen reports nothing. With 10 items, position 9 is
                    // passed as the bottom.
                    if (pageListener != null && getChildCount() == 1) {
                        pageListener.onPageSelected(position, position == getItemCount() - 1, viewIdle);
                        currentPosition = position;
                    }
                }
                break;
            }
        }

        if (preloadManager != null){
            // 0 is SCROLL_STATE_IDLE, so idle calls onScrollIdle and dragging or settling calls
            // onScrolling. On idle, currentPosition has just been updated above.
            if (state == 0){
                preloadManager.onScrollIdle(currentPosition, isLoadMore);
            } else {
                preloadManager.onScrolling(currentPosition, isLoadMore);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Keeps only the latest offset; positive means moving toward the next item.
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires when the attaching view is the only child, as with the first page laid out.
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onInitComplete(view);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // 向上（左）滑动
            if (scrollDelta >= 0) {
                if (pageListener != null) {
                    pageListener.onPageRelease(true, getPosition(view), view);
                }
            } else {
                // 向下（右）滑动
                if (pageListener != null) {
                    pageListener.onPageRelease(false, getPosition(view), view);
                }
            }
        }
    };
}
