/*
 * Lays out the last CardConfig.visibleCount adapter items as one stack: every card gets the same
 * centered frame, and depth comes only from scale and Y translation by level below the top. The
 * final adapter item is the top card at full size. CardConfig.init must run first; while
 * visibleCount is still zero, the start position equals itemCount and nothing is laid out.
 */
package com.bm.live2.widget.swipecard;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 定义卡片层叠管理类
 */

public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //先将所有的子View都detach掉，先做缓存
        detachAndScrapAttachedViews(recycler);

        //把后面的View显示出来，看到有几个View显示在屏幕上  因为getItemCount 从1开始算起, 当你只有一个item时,它的结果是1
        int itemCount = getItemCount();
        // An empty adapter returns here with nothing added.
        if (itemCount < 1) return;

        //最多显示4个View,最少1个
        for (int position = itemCount < CardConfig.visibleCount ? 0 : itemCount - CardConfig.visibleCount ;
             position < itemCount; position++) {
            //从recycle中获取之前缓存的view
            View view = recycler.getViewForPosition(position);
            // Adding in ascending position order draws later items above earlier ones, so the last
            // item ends up as the top card.
            addView(view);
            //测量itemView,mearsureChild会对ItemDecorator中的值做处理
            measureChildWithMargins(view, 0, 0);
            //得到这个item View需要占用的空间大小

            //计算出实际的显示位置
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view)  ;
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

            int leftOffset = widthSpace / 2;
            int topOffset = heightSpace / 2;
            //摆放子View
            layoutDecoratedWithMargins(view, leftOffset, topOffset,     leftOffset + getDecoratedMeasuredWidth(view),
                    topOffset + getDecoratedMeasuredHeight(view));
            //reversePosition 表示每个View离最上面一个View的position差值
            int reversePosition = itemCount - position - 1;
            // The top card has level 0 and is reset to full size with no offset.
            if (reversePosition > 0) {
                //将除了最上层以外的View都缩小，Y偏移
                view.setScaleX(1 - CardConfig.scaleStep * reversePosition);
                // With visibleCount 4 and a 0.03 step, level 1 gets scale 0.97 and shift offsetY,
                // and level 2 gets 0.94 and 2*offsetY. The bottom level 3 gets scaleX 0.91 but
                // copies level 2's Y shift and Y scale, so it hides behind level 2 except at the
                // sides.
                if (reversePosition < CardConfig.visibleCount - 1) {
                    view.setTranslationY(CardConfig.offsetY * reversePosition);
                    // 向上减小 0.03 的效果
                    view.setScaleY(1 - CardConfig.scaleStep * reversePosition);
                } else {      //最底层的View与其上一层保持相同的Y偏移和纵向缩放
                    view.setTranslationY(CardConfig.offsetY * (reversePosition - 1));
                    view.setScaleY(1 - CardConfig.scaleStep * (reversePosition - 1));
                }
            } else {
                // Views come back from the recycler still carrying transforms from an earlier
                // level, so the top card must be reset explicitly.
                view.setTranslationY(0);
                view.setScaleX(1);
                view.setScaleY(1);
            }
        }
    }

}
