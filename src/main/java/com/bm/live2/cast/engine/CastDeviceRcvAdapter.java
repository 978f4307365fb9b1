/*
 * Binds each CastDevice to one row of the cast device list. The device's friendly name goes into
 * the text view, and the item's type picks one of three looks. Type 1 shows a spinning loading
 * image. Type 2 selects the icon, uses the theme text colour and shows a still image. Any other
 * type hides the loading image and uses grey text.
 */
package com.bm.live2.cast.engine;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.bm.live2.cast.util.CastDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 投屏设备列表
 *
 */
public class CastDeviceRcvAdapter extends BaseQuickAdapter<CastDevice, BaseViewHolder> {

    public CastDeviceRcvAdapter(int layoutResId, List<CastDevice> data) {
        super(layoutResId, data);
    }

    /**
     * Builds a new full-turn spin around the view's centre, 500 ms per turn at constant speed,
     * repeating until cleared. A new instance is made on every call, so each row that starts
     * spinning gets its own animation object.
     */
    private RotateAnimation createRotateAnimation() {

        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setFillAfter(true);
        return rotate;
    }

    @Override
    protected void convert(BaseViewHolder helper, CastDevice item, int position) {
        // A row with no item or no wrapped device returns before any view is touched, so it keeps
        // whatever a recycled view last showed.
        if (item == null || item.getDevice() == null) {
            return;
        }
        final TextView deviceNameView = helper.getView(R.id.tv_device_name);
        final ImageView loadingImageView = helper.getView(R.id.iv_loading);
        final ImageView iconImageView = helper.getView(R.id.iv_icon);
        deviceNameView.setText(item.getDevice().getFriendlyName());

        // 1: connecting
        if (item.getType() == 1) {
            loadingImageView.setVisibility(View.VISIBLE);
            loadingImageView.setImageResource(R.mipmap.h_9);
            loadingImageView.startAnimation(createRotateAnimation());
            deviceNameView.setTextColor(0xff333333);
            iconImageView.setSelected(false);
        } else {
            // 2: connected
            if (item.getType() == 2) {
                iconImageView.setSelected(true);
                deviceNameView.setTextColor(mContext.getResources().getColor(R.color.color_theme_text_color));
                loadingImageView.setVisibility(View.VISIBLE);
                // Clearing is needed because a recycled row may still be spinning from an earlier
                // connecting state.
                loadingImageView.clearAnimation();
                loadingImageView.setImageResource(R.mipmap.h_p);
            } else {
                loadingImageView.clearAnimation();
                loadingImageView.setVisibility(View.INVISIBLE);
                deviceNameView.setTextColor(0xff333333);
                iconImageView.setSelected(false);
            }
        }
    }
}
