/*
 * A horizontal row of tabs, with one inflated view per string passed to setItems, each holding a
 * text view and an arrow view. Clicking a tab other than the current one clears the old tab,
 * selects the new one and reports onTabSelected and then onTabStateChanged. Clicking the current
 * tab only flips its arrow and reports the new arrow state. currentIndex is shared by the click
 * handler, setCurrentItem (which goes through performClick) and setLastChildTrue (which only marks
 * text views). tabViews keeps the inflated tabs in order for setTabBackground and
 * setLastChildTrue.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.widget.SelectorTextView;
import com.bm.live2.information.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页菜单
 *
 * */
public class MaterialHomeTab extends LinearLayout {
    /**
     * -1 means no tab is current yet, so the first click has no previous tab to clear.
     */
    private int currentIndex = -1;
    private OnTabClickListener tabClickListener;
    /**
     * Points at the text view of the last tab added; setTabBackground uses it only to tell whether
     * setItems has run.
     */
    private SelectorTextView currentTextView;
    private View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The index comes from the position among all children, so it lines up with tabViews
            // only while setItems is the sole source of children.
            int index = MaterialHomeTab.this.indexOfChild(v);
            View arrow = v.findViewById(R.id.iv_arrow);
            if (currentIndex != index) {
                //取消之前选中的标签
                if (currentIndex > -1) {
                    View lastChild = MaterialHomeTab.this.getChildAt(currentIndex);
                    View textView = lastChild.findViewById(R.id.tv_text);
                    View lastArrow = lastChild.findViewById(R.id.iv_arrow);
                    lastChild.setSelected(false);
                    textView.setSelected(false);
                    lastArrow.setSelected(false);

                    if (tabClickListener != null) {
                        // This fires after the arrow was cleared, so the old tab is reported with
                        // false.
                        tabClickListener.onTabStateChanged(currentIndex, lastArrow.isSelected());
                    }
                }
                // A ViewGroup passes setSelected on to its children, so the new tab's text shows
                // as selected too, while the arrow is set explicitly.
                v.setSelected(true);
                arrow.setSelected(true);
                currentIndex = index;
                if (tabClickListener != null) {
                    // Listener order is fixed: onTabSelected(index) first, then
                    // onTabStateChanged(index, true) for the new tab's arrow.
                    tabClickListener.onTabSelected(index);
                    tabClickListener.onTabStateChanged(index, arrow.isSelected());
                }
            } else {
                // Clicking the current tab again flips only the arrow, so successive clicks give
                // true, false, true, and the tab itself stays selected.
                arrow.setSelected(!arrow.isSelected());
                if (tabClickListener != null) {
                    tabClickListener.onTabStateChanged(index, arrow.isSelected());
                }
            }
        }
    };
    private List<View> tabViews = new ArrayList<>();


    public MaterialHomeTab(Context context) {
        super(context);
    }

    public MaterialHomeTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public MaterialHomeTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the drawable on every tab's text view, trying the skin resource first and falling back
     * to the plain resource if that throws; it does nothing before setItems.
     */
    public void setTabBackground(int bgId) {
        if (currentTextView != null) {
            for (int i = 0; i < tabViews.size(); i++) {
                try {
                    tabViews.get(i).findViewById(R.id.tv_text).setBackground(SkinCompatResources.getDrawable(getContext(), bgId));

                } catch (Exception e) {
                    tabViews.get(i).findViewById(R.id.tv_text).setBackgroundResource(bgId);
                }
            }

        }
    }

    public void resetArrow() {
        try {
            // Clears only the first child's arrow, whichever tab is current, and leaves
            // currentIndex as it is.
            getChildAt(0).findViewById(R.id.iv_arrow).setSelected(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    /**
     * Goes through performClick so listeners fire as on a real click; out-of-range positions are
     * ignored, and passing the current index flips its arrow.
     */
    public void setCurrentItem(int position) {
        if (position > -1 && position < getChildCount()) {
            View currentView = getChildAt(position);
            if (currentView != null) {
                currentView.performClick();
            }
        }
    }


    /**
     * Tabs are appended to the existing children and tabViews on each call; a null or empty array
     * adds nothing, but the row is still set horizontal.
     */
    public void setItems(String... items) {
        setOrientation(HORIZONTAL);
        if (items != null && items.length > 0) {

            for (int i = 0; i < items.length; i++) {
                int layoutId = R.layout.h_u0;
                View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                view.setOnClickListener(itemClickListener);//添加点击监听
                tabViews.add(view);
                currentTextView = view.findViewById(R.id.tv_text);//设置文字
                currentTextView.setText(DefaultV.defaultString(items[i]));
                addView(view);
            }
        }
    }

    /**
     * Sets currentIndex and marks only the text view at i as selected, clearing the other text
     * views; containers and arrows are untouched and no listener fires, so i = -1 clears every
     * text view.
     */
    public void setLastChildTrue(int i) {
        currentIndex = i;
        if (tabViews != null) {
            for (int j = 0; j < tabViews.size(); j++) {
                tabViews.get(j).findViewById(R.id.tv_text).setSelected(i == j);

            }
        }
    }

    /**
     * Redraws the selection of the tabs from currentIndex, after tabs were added.
     */
    public void refresh() {
        setLastChildTrue(currentIndex);
    }

    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }


    /**
     * Callbacks from the click handler: position is the child index, and isSelected is the arrow
     * state after the click.
     */
    public interface OnTabClickListener {

        void onTabSelected(int position);

        void onTabStateChanged(int position, boolean isSelected);

    }

}
