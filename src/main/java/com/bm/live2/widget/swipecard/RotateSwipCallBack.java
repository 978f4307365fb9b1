/*
 * Extends the layered swipe so that only the top item can move, the top card tilts up to 15
 * degrees with horizontal travel, and a card still within 50dp of horizontal center cannot be
 * swiped away. The escape velocity, velocity threshold and distance threshold all return
 * Float.MAX_VALUE in that zone, so neither a fling nor a long drag completes the swipe. Stack
 * scaling during the drag comes from the parent and is then applied again here. Once a swipe
 * completes, the parent cycles the item to the bottom, and the rotation is cleared.
 */
package com.bm.live2.widget.swipecard;

import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RotateSwipCallBack extends SwipeCallback {

    private boolean leftOfCenter;
    /**
     * Field initializers run after super(...) returns, so recyclerView is already assigned when
     * this 50dp-to-pixels conversion reads its context.
     */
    int rotateThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            50, recyclerView.getContext().getResources().getDisplayMetrics());

    public RotateSwipCallBack(RecyclerView recyclerView, RecyclerView.Adapter adapter, List items) {
        super(recyclerView, adapter, items);
    }

    public boolean isNearCenter(View view) {
        // Horizontal gap between the list's center and the card's center, positive when the card
        // sits left of center. For a 1080px list and a 900px card at x=90, the gap is
        // 540-90-450=0, so the card counts as near center.
        float distance = recyclerView.getWidth() / 2 - view.getX() - view.getWidth() / 2;
        if (Math.abs(distance) < rotateThreshold) {
            return true;
        }
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Every item except the last adapter position gets no flags, so ItemTouchHelper ignores
        // touches on the cards beneath the top one.
        if (viewHolder.getAdapterPosition() != items.size() - 1) {
            return makeMovementFlags(0, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // The last child is the top card in drawing order. A MAX_VALUE escape velocity means no
        // fling is fast enough while that card is near center.
        if (isNearCenter(recyclerView.getChildAt(recyclerView.getChildCount() - 1))) {
            return Float.MAX_VALUE; //当到达中间临界值，禁止 onSwipe
        }
        return super.getSwipeEscapeVelocity(defaultValue);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A MAX_VALUE fraction means no drag distance is enough to count as a swipe while the card
        // is near center.
        if (isNearCenter(viewHolder.itemView)) {
            return Float.MAX_VALUE; //当到达中间临界值，禁止 move
        }
        return super.getSwipeThreshold(viewHolder);
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        if (isNearCenter(recyclerView.getChildAt(recyclerView.getChildCount() - 1))) {
            return Float.MAX_VALUE; //当到达中间临界值，禁止 onSwipe
        }
        return super.getSwipeVelocityThreshold(defaultValue);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        double swipValue = Math.sqrt(dX * dX + dY * dY);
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

            // Level 0 is the last child, which is the dragged card. It only gets a rotation here,
            // so ItemTouchHelper's own translation of it stays intact.
            if (level > 0) {
                //备注：被拖动的卡片，会自动提升，依然保持 1 ， 0 的位置不动，所以只需要处理这两个卡片的变化
                childView.setScaleX((float) (1 - CardConfig.scaleStep * level + fraction * CardConfig.scaleStep));

                if (level < CardConfig.visibleCount - 1) {
                    childView.setScaleY((float) (1 - CardConfig.scaleStep * level + (fraction * CardConfig.scaleStep)));

                    childView.setTranslationY((float) (CardConfig.offsetY * level - (fraction * CardConfig.offsetY)));
                }
            } else {
                // rotation 跟随手指的滑动 旋转一定角度。
                // 屏幕滑动的距离 与 手指触摸的位置有关 中心点 -> 外侧 滑动的距离值会变大
                // 最大角度15
                float bottomFraction = dX / getSwipeDistance(viewHolder);
                if (bottomFraction > 1) {
                    bottomFraction = 1;
                } else if (bottomFraction < -1) {
                    bottomFraction = -1;
                }
                childView.setRotation(15 * bottomFraction);
            }
        }

        float swipeFraction = (recyclerView.getWidth() / 2 - viewHolder.itemView.getX() - viewHolder.itemView.getWidth() / 2);
        // When the card is exactly centered, leftOfCenter keeps its previous value.
        if (swipeFraction > 0) {
            //当fraction > 0 时 item在recyclerView的左侧
            leftOfCenter = true;
        } else if (swipeFraction < 0) {
            leftOfCenter = false;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        super.onSwiped(viewHolder, direction);
        // After notifyDataSetChanged the same view is rebound, and neither layout manager resets
        // rotation, so the tilt must be cleared here.
        viewHolder.itemView.setRotation(0f);
    }
}
