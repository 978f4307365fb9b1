/*
 * Wraps a non-looping banner pager whose first page draws a line chart and whose later pages draw
 * bar charts, all fed from one list. setData2 stores the list and a numeric type, configures the
 * banner and then moves to the requested page. reload replays setData2 with the stored list and a
 * new type. The type field is shared with the inner BannerViewHolder, which reads it at bind time
 * to label line-chart data and to stamp each BarInfo on a bar page.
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
import com.bm.live2.common.widget.MaterialBarView;
import com.bm.live2.common.widget.MaterialLineChatView;
import com.bm.live2.common.widget.banner.MZBannerView;
import com.bm.live2.common.widget.banner.holder.MZHolderCreator;
import com.bm.live2.common.widget.banner.holder.MZViewHolder;
import com.bm.live2.material.entity.BarInfo;
import com.bm.live2.material.entity.MaterialLineChatViewData;

import java.util.List;

public class MaterialGraphView<T> extends FrameLayout {

    private MZBannerView bannerView;
    private int type;
    private List<T> data;
    private OnItemClickListener<T> listener;

    public MaterialGraphView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MaterialGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot false so that inflate returns the banner itself, which the
        // cast needs; with true it would return this FrameLayout. The parent is still passed so
        // the layout params apply, and the view is then added explicitly.
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.h_y, this, false);
        addView(bannerView);
        bannerView.setIndicatorRes(R.drawable.t_0, R.drawable.t_y);
    }

    /**
     * Stamps the chart type onto each non-null bar entry before it is drawn; a null or empty list
     * is left alone.
     */
    private void applyType(List<? extends BarInfo> list, int type) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (BarInfo item : list) {
            if (item != null) {
                item.setType(type);
            }
        }
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (onPageChangeListener != null && bannerView != null) {
            bannerView.addPageChangeListener(onPageChangeListener);
        }
    }


    /**
     * Null or empty input returns before anything is stored, so a later reload has no list to
     * replay. Any exception while configuring the banner is printed and swallowed rather than
     * thrown to the caller.
     */
    public void setData2(List<T> data, int type, int currentIndex) {
        if (data == null || data.isEmpty()) {
            return;
        }
        try {
            this.data = data;
            this.type = type;

            bannerView.setCanLoop(false);
            // The page indicator appears only with two or more pages, so a single chart shows
            // none.
            bannerView.setIndicatorVisible(data.size() > 1);

            bannerView.setPages(data, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });

            int dp25 = (int) bannerView.getContext().getResources().getDimension(R.dimen.dp_25);

            bannerView.setIndicatorPadding(0, 0, 0, dp25);
            bannerView.start();

            // The requested page is applied last, after the pages are set and the banner is
            // started.
            bannerView.setCurrentItem(currentIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the type and rebuilds the pages from the stored list; if setData2 never accepted a
     * list, only the field changes.
     */
    public void reload(int type, int index) {
        this.type = type;
        if (this.data != null) {
            setData2(data, type, index);
        }
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<K> {

    }

    public class BannerViewHolder implements MZViewHolder<T> {

        /**
         * Chooses the view by position alone: position 0 gets a line chart and every other
         * position gets a bar chart.
         */
        @Override
        public View createView(Context context, int position) {
            if (position == 0) {
                return new MaterialLineChatView(context);
            }
            return new MaterialBarView(context);
        }

        @Override
        public void onBind(Context context, int position, T data, View myView) {
            if (data == null) {
                return;
            }
            if (myView != null && myView instanceof MaterialLineChatView) {
                MaterialLineChatViewData mData = (MaterialLineChatViewData) data;
                mData.setType(type == 0 ? "win" : "RES");
                MaterialLineChatView lineChatView = (MaterialLineChatView) myView;
                lineChatView.setData(mData);
            } else if (myView != null && myView instanceof MaterialBarView) {
                List mData = (List) data;
                applyType(mData, type);
                MaterialBarView barView = (MaterialBarView) myView;
                barView.setData(mData);
            }
        }

    }
}
