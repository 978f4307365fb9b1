/*
 * Shows pages of bar charts in a non-looping MZBannerView, one MatchLibBarView per item. setItems
 * gives the list to the banner, starts it and jumps to currentPos. Each BannerViewHolder casts its
 * item to a raw List and passes it to the bar view, so each T must itself be a List, or the cast
 * throws ClassCastException.
 */
package com.bm.live2.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.R;
import com.bm.live2.common.widget.MatchLibBarView;
import com.bm.live2.common.widget.banner.MZBannerView;
import com.bm.live2.common.widget.banner.holder.MZHolderCreator;
import com.bm.live2.common.widget.banner.holder.MZViewHolder;

import java.util.List;

public class MatchLibGraphView<T> extends FrameLayout {

    private MZBannerView bannerView;

    private List<T> items;

    private OnItemClickListener<T> listener;

    public MatchLibGraphView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MatchLibGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MatchLibGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.h_y, this, false);
        addView(bannerView);
        // The indicator drawables are set once, at construction.
        bannerView.setIndicatorRes(R.drawable.t_0, R.drawable.t_g);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null && bannerView != null) {
            bannerView.addPageChangeListener(listener);
        }
    }

    public void setItems(List<T> items, int currentPos) {
        // Null or empty input returns early and leaves the current pages in place.
        if (items == null || items.isEmpty()) {
            return;
        }
        try {
            this.items = items;
            // Looping is always off whatever the size, and the indicator shows only with two or
            // more pages.
            bannerView.setCanLoop(false);
            bannerView.setIndicatorVisible(items.size() > 1);
            bannerView.setPages(items, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });

            int bottomMargin = (int) bannerView.getContext().getResources().getDimension(R.dimen.dp_25);
            // The bottom indicator padding comes from the dp_25 dimension.
            bannerView.setIndicatorPadding(0, 0, 0, bottomMargin);
            bannerView.start();
            // Called after start; currentPos is an index into items.
            bannerView.setCurrentItem(currentPos);

        } catch (Exception e) {
            // Any exception during setup is printed, and the banner keeps whatever state it
            // reached.
            e.printStackTrace();
        }
    }

    public class BannerViewHolder implements MZViewHolder<T> {

        @Override
        public View createView(Context context, int position) {
            // Each page is a MatchLibBarView built in code, with no layout inflation.
            return new MatchLibBarView(context);
        }

        @Override
        public void onBind(Context context, int i, T matchStats, View view) {
            if (matchStats == null || view == null) {
                return;
            }
            // The instanceof check guards the view type, but the item cast to List is unchecked.
            if (view instanceof MatchLibBarView) {
                MatchLibBarView matchLibBarView = (MatchLibBarView) view;
                matchLibBarView.setData((List) matchStats);
            }
        }
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<T> {
    }
}
