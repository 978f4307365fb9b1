/*
 * Draws grouped section headers for a RecyclerView list of area codes, where a section is a run of
 * consecutive entries with the same name. getItemOffsets reserves titleHeight pixels above
 * position 0 and above each item whose name differs from the previous one. onDraw paints a band
 * and the name into that gap. onDrawOver paints a pinned header for the first visible item, which
 * slides up as the next section's header arrives. All three look up areaCodes by layout position
 * and share one Paint and one Rect for text measurement.
 */
package com.bm.live2.user.ui.areano;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.user.ui.areacode.UserAreaCode;

import java.util.List;

public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private Rect textBounds;
    private Paint paint;
    private int titleHeight;
    private static int bgColor = Color.parseColor("#FFDFDFDF");
    private static int textColor = Color.parseColor("#FF999999");
    /**
     * Indexed by layout position, so it must match the adapter's order; equal names on
     * neighbouring entries merge into one section.
     */
    private List<UserAreaCode> areaCodes;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout position can be -1 for a view without a position, which the range check below
        // excludes.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (areaCodes != null && !areaCodes.isEmpty()) {
            // Positions outside the list keep whatever offsets super left in outRect.
            if (position <= areaCodes.size() - 1 && position > -1) {
                if (position == 0) {
                    //如果是第一个item，偏移量上方为titleHeight
                    outRect.set(0, titleHeight, 0, 0);
                } else {
                    //如果该item的标签和上一个item的标签不一样，说明是另一分类了，有title，偏移量上方为titleHeight
                    if (areaCodes.get(position).getName() != null && !areaCodes.get(position).getName().equals(areaCodes.get(position - 1).getName())) {
                        outRect.set(0, titleHeight, 0, 0);
                    } else {
                        //同一分类下（或没有标签），没有title
                        outRect.set(0, 0, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * Fills the titleHeight gap that getItemOffsets reserved above the child, ending at the
     * child's top edge minus its top margin, then draws the name with its baseline raised by half
     * the spare height. Example: titleHeight 60 and text height 20 put the baseline 20px above the
     * band's bottom, which centres the text vertically.
     */
    private void drawTitle(Canvas c, int left, int right, View child, RecyclerView.LayoutParams childParams, int position) {
        paint.setColor(bgColor);
        c.drawRect(left, child.getTop() - childParams.topMargin - titleHeight, right, child.getTop() - childParams.topMargin, paint);

        paint.setColor(textColor);
        paint.getTextBounds(areaCodes.get(position).getName(), 0, areaCodes.get(position).getName().length(), textBounds);
        // The text's x comes from the child's left padding, so it lines up with the item's own
        // content.
        c.drawText(areaCodes.get(position).getName(), child.getPaddingLeft(),
                child.getTop() - childParams.topMargin - (titleHeight / 2 - textBounds.height() / 2), paint);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams childParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = childParams.getViewLayoutPosition();
            // Stops at the first child past the end of the data instead of skipping it, so any
            // later children get no header.
            if (areaCodes == null || areaCodes.isEmpty() || position > areaCodes.size() - 1) {                                           //列表为空或位置超出数据范围
                break;
            }
            if (position > -1) {

                if (position == 0) {
                    drawTitle(c, left, right, child, childParams, position);
                } else {
                    //该item和上一个索引不一样，说明是新的分类
                    if (areaCodes.get(position).getName() != null &&
                            !areaCodes.get(position).getName().equals(areaCodes.get(position - 1).getName())) {
                        drawTitle(c, left, right, child, childParams, position);
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager; the first visible position decides which
        // section name is pinned.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (areaCodes != null && !areaCodes.isEmpty() && pos <= areaCodes.size() - 1) {
            String tag = areaCodes.get(pos).getName();

            // The first visible item's view gives the bottom edge used for the push-up check and
            // the left padding used for the text.
            View view = parent.findViewHolderForLayoutPosition(pos).itemView;

            // Set only when the canvas was saved, so restore is called exactly once for each save.
            boolean flag = false;
            //如果下一个view的item下标仍然在范围内，并且和当前的tag不一样，意味着另一种类型的数据
            //说明当前的title view 需要移动
            if ((pos + 1) < areaCodes.size() && (tag != null) && !tag.equals(areaCodes.get(pos + 1).getName())) {
                //如果当前顶部view的底部距离顶部的距离小于标题高度，就移动画布，给title腾出位置
                //因为drawOver会盖住item而不是把item往下写，所以要注意！
                if (view.getHeight() + view.getTop() < titleHeight) {
                    // Saving first lets restore undo the shift. Example: height 100, top -70 gives
                    // a bottom of 30, which is under titleHeight 60, so the canvas moves by 30 -
                    // 60 = -30 and the pinned header's bottom meets the outgoing item's bottom.
                    c.save();
                    flag = true;
                    //这里，就是不断地偏移场景，达到动画效果。
                    //注意，这里要上移，所以是负值。
                    c.translate(0, view.getHeight() + view.getTop() - titleHeight);
                }
            }

            //绘制固定的头部
            paint.setColor(bgColor);
            //由于canvas的偏移，我们需要根据parent的padding以及第一个view实际距顶部的top值来绘制标题区域。
            //记住：此时画布已经偏移，座标轴的0点也是移动过的！
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getRight() - parent.getPaddingRight(),
                    parent.getPaddingTop() + titleHeight, paint);

            paint.setColor(textColor);
            paint.getTextBounds(tag, 0, tag.length(), textBounds);

            // Uses the same centring formula as drawTitle, measured from the parent's top padding,
            // which may already be shifted by the translate.
            c.drawText(tag, view.getPaddingLeft(),
                    parent.getPaddingTop() + titleHeight - (titleHeight / 2 - textBounds.height() / 2), paint);

            // Restoring removes the translate so that later drawing on this canvas is not offset.
            if (flag) {
                c.restore();
            }
        } //if
    }  //onDrawOver
}
