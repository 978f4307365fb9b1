/*
 * Shows a list of items as pages in a ViewPager, with one dot per item. When looping with more
 * than one item, the adapter reports 500 copies of the list and the pager starts in the middle, so
 * swiping runs a long way in either direction. toRealPosition maps each pager position back to an
 * item index, so page listeners, dots and click callbacks only see item indexes. Auto-turning is a
 * self-reposting runnable on the main thread: start() begins it, pause() stops it, and a held
 * finger delays it.
 */
package com.bm.live2.common.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.common.widget.banner.holder.MZHolderCreator;
import com.bm.live2.common.widget.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a {@link CustomViewPager} of pages made by {@link MZViewHolder}s, optionally looping
 * and turning by itself every delayedTime ms once {@link #start()} is called, with a row of dot
 * indicators (two drawables, unselected/selected) placed left, centre or right at the bottom.
 */
public class MZBannerView<T> extends FrameLayout {

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    /** A tap on a page, with the data position. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final int LOOP_FACTOR = 500;

    private final CustomViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final List<ImageView> indicators = new ArrayList<>();
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> data = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener pageClickListener;
    private boolean canLoop = true;
    private boolean running;
    private int delayedTime = 3000;
    /**
     * Unselected and selected dot drawables. 0 means none, so the dots stay empty images until
     * setIndicatorRes supplies ids.
     */
    private int[] indicatorRes = new int[]{0, 0};
    private IndicatorAlign indicatorAlign = IndicatorAlign.CENTER;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting when paused or when there is at most one item, which ends
            // the cycle.
            if (!running || getRealCount() <= 1) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            // Without looping the adapter holds only count pages, so after the last one the banner
            // goes back to page 0.
            if (!canLoop && next >= getRealCount()) {
                next = 0;
            }
            // That jump back to 0 is made without scroll animation; every other turn animates.
            viewPager.setCurrentItem(next, canLoop || next != 0);
            // Reposting from inside the run keeps turning every delayedTime ms until pause() or a
            // touch removes it.
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new CustomViewPager(context);
        // Keeps three pages built on each side of the current one, so the neighbours shown through
        // the pager padding already exist.
        viewPager.setOffscreenPageLimit(3);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicatorContainer, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Pager positions are turned into item indexes before the registered listeners see
                // them; the scroll state is passed through unchanged.
                int real = toRealPosition(position);
                for (ViewPager.OnPageChangeListener l : pageChangeListeners) {
                    l.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                // The dots are updated to the selected item before the listeners are told.
                updateIndicators(real);
                for (ViewPager.OnPageChangeListener l : pageChangeListeners) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : pageChangeListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int getRealCount() {
        return data == null ? 0 : data.size();
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        // Example: with 3 items, pager page 751 maps to item 1; with no items, every position maps
        // to 0.
        return count == 0 ? 0 : position % count;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Sets the pages; each page's view comes from a holder the creator makes. */
    public void setPages(List<T> pages, MZHolderCreator creator) {
        // A null list becomes an empty one. Call setCanLoop before this, since getCount reads
        // canLoop each time the pager asks. Pass a non-null creator whenever the list has items,
        // because every page is built by it.
        this.data = pages == null ? new ArrayList<>() : pages;
        this.holderCreator = creator;
        // A fresh adapter drops every page built from the old list; the dots are then rebuilt to
        // the new count and the first item is shown.
        viewPager.setAdapter(new BannerAdapter());
        buildIndicators();
        setCurrentItem(0);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void setViewPagerTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
    }

    /** Left and right padding of the pager, so the neighbouring pages show at the edges. */
    public void setPagePadding(int left, int right) {
        viewPager.setPadding(left, viewPager.getPaddingTop(), right, viewPager.getPaddingBottom());
        // Turning off clip-to-padding lets the pages beside the current one draw into the padding.
        viewPager.setClipToPadding(false);
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        indicatorRes = new int[]{unSelectRes, selectRes};
        updateIndicators(toRealPosition(viewPager.getCurrentItem()));
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        indicatorContainer.setPadding(left, top, right, bottom);
    }

    public void setIndicatorAlign(IndicatorAlign align, int margin) {
        indicatorAlign = align;
        LayoutParams lp = (LayoutParams) indicatorContainer.getLayoutParams();
        // LEFT and RIGHT also set a margin on their own side; CENTER only changes the gravity.
        if (align == IndicatorAlign.LEFT) {
            lp.gravity = Gravity.BOTTOM | Gravity.START;
            lp.leftMargin = margin;
        } else if (align == IndicatorAlign.RIGHT) {
            lp.gravity = Gravity.BOTTOM | Gravity.END;
            lp.rightMargin = margin;
        } else {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        indicatorContainer.setLayoutParams(lp);
    }

    /** Shows the page of the data position (in the middle of the loop when looping). */
    public void setCurrentItem(int position) {
        int count = getRealCount();
        if (count == 0) {
            return;
        }
        // When looping, the target is the middle copy plus the index: 3 items and position 1 give
        // page 3 * 250 + 1 = 751. Otherwise the index is capped at the last item.
        int item = canLoop && count > 1 ? count * (LOOP_FACTOR / 2) + position % count : Math.min(position, count - 1);
        viewPager.setCurrentItem(item, false);
        updateIndicators(toRealPosition(item));
    }

    public void start() {
        // Pausing first removes any pending turn, so repeated start() calls never stack two
        // cycles.
        pause();
        if (getRealCount() > 1) {
            running = true;
            handler.postDelayed(turnPage, delayedTime);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // the user holds the banner: no turning until the finger lifts
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && running) {
            handler.removeCallbacks(turnPage);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && running) {
            // Removing before posting restarts the full delayedTime wait from the moment the
            // finger lifts.
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, delayedTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes a pending turn once the view leaves the window; running keeps its value, and
        // start() posts a fresh turn.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void buildIndicators() {
        indicatorContainer.removeAllViews();
        indicators.clear();
        // 3 dp of margin on each side of every dot, so neighbouring dots sit 6 dp apart.
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getRealCount(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = gap;
            lp.rightMargin = gap;
            indicatorContainer.addView(dot, lp);
            indicators.add(dot);
        }
        updateIndicators(0);
    }

    private void updateIndicators(int selected) {
        for (int i = 0; i < indicators.size(); i++) {
            // The selected dot uses index 1 of indicatorRes and the rest use index 0; a 0 id
            // leaves that dot's image untouched.
            int res = indicatorRes[i == selected ? 1 : 0];
            if (res != 0) {
                indicators.get(i).setImageResource(res);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = getRealCount();
            // Looping reports count × 500 pages; a list of one item or none is never looped.
            return canLoop && count > 1 ? count * LOOP_FACTOR : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toRealPosition(position);
            // Each page gets its own holder from the creator and is built and bound with the item
            // index, not the pager position.
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext(), real);
            if (pageClickListener != null) {
                // The click callback captures the item index; pages built before a listener was
                // set get no click handler.
                view.setOnClickListener(v -> pageClickListener.onPageClick(v, real));
            }
            holder.onBind(container.getContext(), real, data.get(real), view);
            container.addView(view);
            // The view itself is the page key, which isViewFromObject compares by identity and
            // destroyItem removes.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
