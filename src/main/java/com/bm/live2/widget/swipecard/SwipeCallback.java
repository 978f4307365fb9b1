/*
 * Swipe-only ItemTouchHelper callback for the card stack: drag directions are 0, and swipes are
 * allowed up, down, left and right. A finished swipe moves the swiped item to index 0 of the
 * shared list and refreshes the adapter, so the card cycles to the bottom instead of leaving.
 * While a card moves, onChildDraw lifts the cards beneath toward the next level up, in proportion
 * to swipe length over half the list width. The list, adapter and RecyclerView passed in must be
 * the ones the layout manager draws from, and CardConfig must already be initialized.
 */
package com.bm.live2.widget.swipecard;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    protected RecyclerView recyclerView;
    protected List items;
    protected RecyclerView.Adapter adapter;

    public SwipeCallback(RecyclerView recyclerView, RecyclerView.Adapter adapter, List items) {
        this(0,ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,recyclerView, adapter, items);
    }

    public SwipeCallback(int dragDirs, int swipeDirs, RecyclerView recyclerView, RecyclerView.Adapter adapter, List items) {
        super(dragDirs, swipeDirs);
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // Returning false keeps item order unchanged, since dragging is switched off anyway.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        //可以根据方向去处理滑动逻辑
        if (items.size() > 0) {
            // For [A,B,C,D], swiping D gives [D,A,B,C]. After the refresh, the layout manager
            // places C on top and D at the back.
            Object remove = items.remove(viewHolder.getLayoutPosition());
            items.add(0, remove);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * A 1080px-wide list gives 540px, the length at which the stack animation reaches its end.
     */
    public float getSwipeDistance(RecyclerView.ViewHolder viewHolder) {
        //滑动0.5 长度后，item消失
        return recyclerView.getWidth() * 0.5f;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        double swipValue = Math.sqrt(dX * dX + dY * dY);
        // Straight-line length over swipe distance: dX=300 and dY=400 give 500/540, about 0.93.
        // Longer swipes are clamped to 1.
        double fraction = swipValue / getSwipeDistance(viewHolder);
        //边界修正 最大为 1
        if (fraction > 1) {
            fraction = 1;
        }
        //对每个ChildView进行缩放 、 移动
        int childCount = recyclerView.getChildCount();
        for (int position = 0; position < childCount; position++) {
            View childView = recyclerView.getChildAt(position);

            //这里是根据 锚点动画的思路来处理的 第几个卡片,就有几个卡片的锚点
            //由于ItemTouchHelper 会把正在滑动的卡片提到前面，所以会有一些特殊逻辑来处理
            //在这里index 4 对应第 [0] 个卡片， index 3 对应第 [1] 个卡片...
            //当然 可以把第一个卡片放到第一个位置上， 那么 可以把 [0] -> 看成-> [1] --以此类推， 这样的话思路更加清晰容易理解
            int level = childCount - position - 1;

            // The last child (level 0) is the card being swiped, and ItemTouchHelper moves it
            // itself.
            if (level > 0) {
                //备注：被拖动的卡片，会自动提升，依然保持 1 ， 0 的位置不动，所以只需要处理这两个卡片的变化
                childView.setScaleX((float) (1 - CardConfig.scaleStep * level + fraction * CardConfig.scaleStep));

                // At fraction 1, level 1 reaches scale 1 and shift 0, matching the top card. The
                // bottom level changes only scaleX, because its Y values already copy the level
                // above.
                if (level < CardConfig.visibleCount - 1) {
                    childView.setScaleY((float) (1 - CardConfig.scaleStep * level + (fraction * CardConfig.scaleStep)));

                    childView.setTranslationY((float) (CardConfig.offsetY * level - (fraction * CardConfig.offsetY)));
                }
            }
        }
    }
}
