/*
 * Shows each live activity's entrance image with a placeholder icon chosen by activity type. Taps
 * on its cancel button go to the adapter's child-click callback.
 */
package com.bm.live2.main.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bm.live2.baselib.data.live.data.entity.LiveActivities;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveActivitiesAdapter extends BaseQuickAdapter<LiveActivities, BaseViewHolder> {

    @DrawableRes
    private int getActivityIconRes(String activityType) {
        // Types "2" and "1" each have their own icon; any other value, null included, falls back
        // to f_i.
        if ("2".equals(activityType)) {
            return R.drawable.h_sk;
        } else if ("1".equals(activityType)) {
            return R.drawable.h_st;
        } else {
            return R.drawable.f_i;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveActivities item, int position) {
        String urlAct = item.getAppEntranceImg();
        int placeRes = getActivityIconRes(item.getActivityType());
        ImgLoadUtil.loadWithPlaceholder(mContext,
                urlAct,
                (ImageView) helper.getView(R.id.ivActivities),
                placeRes);
        // Registers ivCancel so its clicks are delivered to the adapter's child-click listener.
        helper.addOnClickListener(R.id.ivCancel);
    }

    protected LiveActivitiesAdapter() {
        super(0);
    }
}
