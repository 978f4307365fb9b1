/*
 * Binds each discovered cast device to a row showing its name, an icon and a status image. The
 * owner sets selectedPosition and connectState, then refreshes the list. The selected row shows a
 * spinning loader for state 1, or a selected icon, red name and static image for state 2; every
 * other row, and any other state, gets the idle look. A state is consumed by the first bind that
 * uses it, so a later rebind of that row falls back to idle unless the state is set again.
 */
package com.bm.live2.cast.engine;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * 投屏设备列表适配器
 */
public class LeboCastDeviceRcvAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {
    public LeboCastDeviceRcvAdapter(int layoutResId,
                                    List<LelinkServiceInfo> data) {
        super(layoutResId, data);
    }

    /**
     * -1 means no pending state; only 1 and 2 are drawn specially by convert.
     */
    private int connectState = -1;
    private int selectedPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item, int i) {
        if (item == null) {
            return;
        }
        TextView deviceName = helper.getView(R.id.tv_device_name);
        ImageView ivLoading = helper.getView(R.id.iv_loading);
        ImageView deviceIcon = helper.getView(R.id.iv_icon);

        // Colours are ARGB ints: opaque dark grey for idle text, opaque red for the connected
        // name.
        int textColor = 0xff333333;
        int textInconnectedColor = 0xffea3434;
        deviceName.setText(item.getName());
        if (selectedPosition == i && this.connectState == 1) {
            // 连接中
            ivLoading.setVisibility(View.VISIBLE);
            ivLoading.setImageResource(R.mipmap.h_9);
            ivLoading.startAnimation(createRotateAnimation());
            deviceName.setTextColor(textColor);
            deviceIcon.setSelected(false);
            // Reset so the loader is drawn only on this bind.
            connectState = -1;
        } else if (selectedPosition == i && connectState == 2) {
            // 已连接
            deviceIcon.setSelected(true);
            deviceName.setTextColor(textInconnectedColor);
            ivLoading.setVisibility(View.VISIBLE);
            ivLoading.clearAnimation();
            ivLoading.setImageResource(R.mipmap.h_p);
            connectState = -1;
        } else {
            ivLoading.clearAnimation();
            ivLoading.setVisibility(View.INVISIBLE);
            deviceName.setTextColor(textColor);
            deviceIcon.setSelected(false);
        }
    }

    /**
     * One linear turn about the view's centre every 500 ms, repeating until clearAnimation is
     * called.
     */
    private RotateAnimation createRotateAnimation() {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        return animation;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
