/*
 * Stacks the last CardConfig.visibleCount adapter items in one centered frame, giving each card
 * below the top a smaller scale and a lower Y shift by level. The bottom visible card copies the
 * level above it in both scale and shift. The top card is reset to identity. The swipe callbacks'
 * onChildDraw continues from exactly these values as a card is dragged off.
 */
package com.bm.live2.widget.swipecard;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 定义卡片横向排列类
 */

public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //先将所有的子View都detach掉，先做缓存
        detachAndScrapAttachedViews(recycler);
        //把后面的View显示出来
        int itemCount = getItemCount();

        // With 10 items and 4 visible, positions 6 to 9 are laid out, while 3 items start at 0. An
        // empty adapter just runs the loop zero times.
        int startPosition = itemCount < CardConfig.visibleCount ? 0 : itemCount - CardConfig.visibleCount;

        //最多显示4个View,最少1个
        for (int position = startPosition; position < itemCount; position++) {
            //从recycle中获取之前缓存的view
            View view = recycler.getViewForPosition(position);
            addView(view);
            //测量itemView,mearsureChild会对ItemDecorator中的值做处理
            measureChildWithMargins(view, 0, 0);

            int viewWidth = getDecoratedMeasuredWidth(view);
            int viewHeight = getDecoratedMeasuredHeight(view);

            //计算出实际的显示位置
            int widthSpace = getWidth() - viewWidth;
            int heightSpace = getHeight() - viewHeight;

            int leftOffset = widthSpace / 2;
            int topOffset = heightSpace / 2;

            //摆放子View
            layoutDecoratedWithMargins(view, leftOffset, topOffset, leftOffset + viewWidth, topOffset + viewHeight);

            //有几个View显示几个
            //将除了第一个以外的View都缩小，并且在顶部露出一部分出来
            int level = itemCount - 1 - position;

            if (level > 0)
            {
                // With visibleCount 4, levels 1 and 2 get scales 0.97 and 0.94 with shifts of 1
                // and 2 offsetY. Level 3 reuses level 2's values exactly, so it stays hidden
                // behind it.
                if (level < CardConfig.visibleCount - 1) {

                    view.setTranslationY(CardConfig.offsetY * level);

                    view.setScaleX(1 - CardConfig.scaleStep* level);
                    view.setScaleY(1 - CardConfig.scaleStep * level);
                } else {
                    view.setTranslationY(CardConfig.offsetY * (level - 1));

                    view.setScaleX(1 - CardConfig.scaleStep * (level - 1));
                    view.setScaleY(1 - CardConfig.scaleStep * (level - 1));
                }
            }
            else
            {
                // Recycled views may carry a lower level's transform, so the top card is reset.
                view.setTranslationY(0);
                view.setScaleX(1);
                view.setScaleY(1);
            }
        }
    }
}
