/*
 * Horizontally scrolling strip of tabs built from a list of TabBean entries. setTitles copies the
 * list, and populateTabs inflates one view per entry into a single LinearLayout child, setting its
 * title and its optional left and right icons. currentTab tracks the selection, which shows
 * through the selected state of each tab view and its title, with icons switched between selected
 * and unselected resources. A tab click either moves the ViewPager, when one is set, or updates
 * the selection and scroll position itself, then reports a select or a reselect to the
 * OnTabSelectListener. As a ViewPager.OnPageChangeListener it keeps the strip scrolled toward the
 * current page during a swipe, and OnScrollListener is told whether the strip is at its start, its
 * end or in between.
 */
package com.bm.live2.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.R;
import com.bm.live2.common.data.bean.TabBean;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航栏
 */
public class HotMatchTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private Context context;
    /**
     * Sole child of the scroll view. A tab's index in it equals its index in titles, which
     * onTabClick relies on through indexOfChild.
     */
    private LinearLayout tabContainer;

    //标题数据源
    private ArrayList<TabBean> titles = new ArrayList<>();

    /**
     * Only its width is used, halved, when centring the current tab in scrollToCurrentTab.
     */
    private Rect indicatorRect = new Rect();

    /**
     * Index of the tab the strip centres on. It is set by clicks, setCurrentTab, page scrolls and
     * restored state, and saved under "mCurrentTab".
     */
    private int currentTab;
    /**
     * Number of tab views made by the last populateTabs. The selection loop runs up to this count,
     * not the container's child count.
     */
    private int tabCount;
    /**
     * Last offset passed to scrollTo, kept so that an unchanged target does not scroll again.
     */
    private int lastScrollX;
    /**
     * Fraction of the way from currentTab to the next page, as given by onPageScrolled. It shifts
     * the scroll target by that share of the current tab's width.
     */
    private float positionOffset; //滚动百分比

    private ViewPager viewPager;

    public HotMatchTabLayout(Context context) {
        this(context, null, 0);
    }

    public HotMatchTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotMatchTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport so the container stretches to the full width when the tabs are narrower,
        // which lets setTabLayoutGravity place them.
        setFillViewport(true);
        this.context = context;
        tabContainer = new LinearLayout(context);
        addView(tabContainer);
        // Reports the scroll position on every touch event. Returning false leaves the event to
        // the scroll view, so dragging still works.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                notifyScrollListener();
                return false;
            }
        });
    }

    /**
     * Sets the title and its colour state list, wires the click handler, styles the tab as
     * unselected, and inserts it at position with wrap-content width and full height.
     */
    @SuppressLint("ResourceType")
    private void addTab(final int position, String title, View tabView) {
        TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);

        if (tv_tab_title != null) {
            tv_tab_title.setText(title);
        }
        tv_tab_title.setTextColor(getResources().getColorStateList(R.drawable.l_f));

        tabView.setOnClickListener(this::onTabClick);

        updateTabStyle(tabView, tv_tab_title, false, position);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 0);
        tabContainer.addView(tabView, position, lp);

    }


    /**
     * The TabBean title comes first. The adapter's page title is used only past the end of the
     * list, and an empty string when neither source has an entry.
     */
    private CharSequence getTabTitle(int position) {
        if (titles != null && position < titles.size()) {
            return titles.get(position).getTitle();
        }
        if (viewPager != null && viewPager.getAdapter() != null && position < viewPager.getAdapter().getCount()) {
            return viewPager.getAdapter().getPageTitle(position);
        }
        return "";
    }

    private void onTabClick(View v) {
        try {
            // The index in the container is the tab's position, because populateTabs adds tabs in
            // title order.
            int position = tabContainer.indexOfChild(v);
            View currentView = tabContainer.getChildAt(position);
            if (position < 0) {
                return;
            }
            if (viewPager != null) {
                boolean isTabChange = position != viewPager.getCurrentItem();
                if (isTabChange) {
                    TextView tv_tab_title = (TextView) currentView.findViewById(R.id.tv_tab_title);
                    updateTabStyle(currentView, tv_tab_title, true, position);
                    TextView old_tv_tab_title = (TextView) tabContainer.getChildAt(viewPager.getCurrentItem()).findViewById(R.id.tv_tab_title);
                    updateTabStyle(tabContainer.getChildAt(viewPager.getCurrentItem()), old_tv_tab_title, true, viewPager.getCurrentItem());

                    // Jumps straight to the page without a scroll animation.
                    viewPager.setCurrentItem(position, false);
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelect(position);
                    }
                } else {
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabReselect(position);
                    }
                }
            } else {
                // Without a ViewPager the strip keeps its own selection. oldTab decides between
                // the select and reselect callbacks.
                int oldTab = currentTab;
                currentTab = position;
                updateTabSelection(position);
                scrollToCurrentTab();
                invalidate();
                if (tabSelectListener != null) {
                    if (oldTab == position) {
                        tabSelectListener.onTabReselect(position);
                    } else {
                        tabSelectListener.onTabSelect(position);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Number of tabs to build: the title list's size when the list exists, otherwise the adapter's
     * page count, otherwise zero.
     */
    private int getTitleCount() {
        if (titles != null) {
            return titles.size();
        }
        if (viewPager != null && viewPager.getAdapter() != null) {
            return viewPager.getAdapter().getCount();
        }
        return 0;
    }

    /**
     * 通知监听者滚动状态
     */
    private void notifyScrollListener() {
        if (scrollListener == null) {
            return;
        }

        int scrollX = getScrollX();

        int width = getWidth();
        int childWidth = getChildAt(0).getMeasuredWidth();

        // Example: width 1080, content 1500, scrollX 420 gives 1080 + 420 >= 1500, so the end
        // callback fires. A scrollX of 0 counts as the start even when all the content fits.
        if (scrollX == 0) {
            // 滚动到最左边
            scrollListener.onScrollToStart(this, scrollX);
        } else if (width + scrollX >= childWidth) {
            // 滚动到最右边
            scrollListener.onScrollToEnd(this, scrollX);
        } else {
            // 滚动到中间
            scrollListener.onScrollMiddle(this, scrollX);
        }

    }

    private void scrollToCurrentTab() {
        if (tabCount <= 0) {
            return;
        }

        // Follows the swipe by a share of the current tab's width; for example, 0.5 of a 100 px
        // tab gives 50.
        int offset = (int) (positionOffset * tabContainer.getChildAt(currentTab).getWidth());
        int newScrollX = 0;
        if (currentTab != 0) {
            newScrollX = tabContainer.getChildAt(currentTab).getLeft() + offset;
        }

        // Pulls the target back by half the viewport, less padding and 30dp, so the current tab
        // sits just left of centre. Example: left 300, offset 50, width 1080, no padding, density
        // 3 gives 350 - (540 - 90) = -100, plus half the indicator width. HorizontalScrollView
        // clamps a negative result to 0.
        if (currentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft() - dp(30);
            newScrollX += (indicatorRect.right - indicatorRect.left) / 2;
        }

        // Skips scrollTo when the target is unchanged, but the listener below is still notified.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
        notifyScrollListener();
    }

    /**
     * 更新tab选中状态及左右图标
     */
    private void updateTabStyle(View v, View tabView, boolean selector, int pos) {
        // The outer view and the title view both take the selected flag. The icons are only
        // changed when pos indexes titles. Any exception is printed and swallowed, so a layout
        // without the icon views leaves the icons unchanged.
        try {
            //更改tabView 行为
            v.setSelected(selector);
            tabView.setSelected(selector);
            if (pos < 0 || pos >= titles.size()) {
                return;
            }
            //更改tabView 左右图标
            ImageView tv_tab_LeftIcon = (ImageView) v.findViewById(R.id.tv_tab_LeftIcon);
            ImageView tv_tab_rightIcon = (ImageView) v.findViewById(R.id.tv_tab_rightIcon);
            TabBean tabBean = titles.get(pos);

            int leftIcon = tabBean.getLeftIcon();
            int leftIconUn = tabBean.getLeftIconUn();
            int rightIcon = tabBean.getRightIcon();
            int rightIconUn = tabBean.getRightIconUn();

            //更改 数据源 图标
            if (-1 != leftIcon && selector) {
                tv_tab_LeftIcon.setImageResource(leftIcon);
            } else if (-1 != leftIconUn && !selector) {
                tv_tab_LeftIcon.setImageResource(leftIconUn);
            }

            if (-1 != rightIcon && selector) {
                tv_tab_rightIcon.setImageResource(rightIcon);
            } else if (-1 != rightIconUn && !selector) {
                tv_tab_rightIcon.setImageResource(rightIconUn);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化图标
     */
    private void updateTabIcons(TabBean tabBean, View tabView) {
        // An icon view is made visible only when the bean's selected-state id is not -1. The Un
        // ids do not affect visibility, and otherwise the view keeps its visibility from the
        // inflated layout.
        if (tabBean == null) {
            return;
        }
        if (tabView == null) {
            return;
        }
        try {
            int leftIcon = tabBean.getLeftIcon();
            int rightIcon = tabBean.getRightIcon();
            //更改tabView 左右图标
            if (-1 != leftIcon) {
                ImageView tv_tab_LeftIcon = (ImageView) tabView.findViewById(R.id.tv_tab_LeftIcon);
                tv_tab_LeftIcon.setVisibility(VISIBLE);
            }
            if (-1 != rightIcon) {
                ImageView tv_tab_rightIcon = (ImageView) tabView.findViewById(R.id.tv_tab_rightIcon);
                tv_tab_rightIcon.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选中相应的item
     */
    private void updateTabSelection(int pos) {
        // Selects only pos and unselects every other tab. The loop stops at the first tab that has
        // no title view.
        for (int i = 0; i < tabCount; ++i) {
            View tabView = tabContainer.getChildAt(i);
            final boolean selector = i == pos;
            TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            if (tv_tab_title == null) {
                return;
            }
            updateTabStyle(tabView, tv_tab_title, selector, i);
        }
    }

    protected int dp(float value) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 30 at density 2.75 gives 82.5 + 0.5 = 83 after truncation.
        return (int) (value * density + 0.5f);
    }

    public void populateTabs() {
        // Rebuilds from scratch, so repeated setTitles calls never duplicate tabs.
        tabContainer.removeAllViews();
        tabCount = getTitleCount();


        for (int i = 0; i < tabCount; i++) {
            View tabView = View.inflate(context, R.layout.y_h, null);
            tabView.setBackgroundResource(R.drawable.t_8);
            CharSequence title = getTabTitle(i);
            // titles.get(i) needs titles to hold at least tabCount entries, which is true when the
            // count came from titles.
            TabBean tabBean = titles.get(i);
            updateTabIcons(tabBean, tabView);
            addTab(i, title.toString(), tabView);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabCount;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a swipe. Storing the position and the fraction lets the strip
        // follow the finger instead of jumping when the page changes.
        currentTab = position;
        this.positionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Restyles the tabs only; scrolling comes from onPageScrolled.
        updateTabSelection(position);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The state is a Bundle when onSaveInstanceState below wrote it, and the inner parcel is
        // unwrapped before it reaches super. The selection is reapplied only for a non-zero tab
        // when tabs already exist; otherwise only the field is restored.
        if (state instanceof Bundle) {
            Bundle savedState = (Bundle) state;
            state = savedState.getParcelable("instanceState");
            int currentTab = savedState.getInt("mCurrentTab");
            this.currentTab = currentTab;
            if (currentTab != 0 && tabContainer.getChildCount() > 0) {
                updateTabSelection(currentTab);
                scrollToCurrentTab();
            }
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent's state together with the current tab. The keys must match those read
        // in onRestoreInstanceState.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    /**
     * Receives calls from notifyScrollListener. dx is the current horizontal scroll offset, not a
     * change since the last call.
     */
    public interface OnScrollListener {

        // 滚动到最左边
        void onScrollToStart(View hsview, int dx);

        // 滚动到最右边
        void onScrollToEnd(View hsview, int dx);

        //其他位置
        void onScrollMiddle(View hsview, int dx);

    }

    /**
     * 外界点击调用
     */

    public void setCurrentTab(int currentTab) {
        // With a ViewPager the change goes through setCurrentItem with its default animation.
        // Without one, the tab styles change but the strip is not scrolled.
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        } else {
            updateTabSelection(currentTab);
        }
    }

    private OnScrollListener scrollListener;//滚动监听器

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    private OnTabSelectListener tabSelectListener;//选中监听器

    public void setOnTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * 位置
     */
    public void setTabLayoutGravity(int gravity) {
        if (null != tabContainer) {
            tabContainer.setGravity(gravity);
        }
    }

    /**
     * tab数据入口
     */

    public void setTitles(List<TabBean> titles) {
        // Null or empty input is ignored, which leaves the existing tabs in place. Otherwise the
        // entries are copied, so later changes to the caller's list do not alter the tabs.
        if (titles == null || titles.isEmpty()) {
            return;
        }
        if (this.titles == null) {
            this.titles = new ArrayList<TabBean>();
        }
        this.titles.clear();
        this.titles.addAll(titles);
        populateTabs();

    }


}
