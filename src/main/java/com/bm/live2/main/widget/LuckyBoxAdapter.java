/*
 * Binds each LuckyBox to a grid cell made of one image and one label, picking the look from the
 * box's open status. Status "1" shows what the box held, status "2" shows an action label on a
 * drawable background, and any other status shows either a countdown for the next box or a waiting
 * label. Every branch sets the image scale, text, text colour, background and image, so a recycled
 * cell keeps nothing from the box it showed before.
 */
package com.bm.live2.main.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.entity.LuckyBox;
import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LuckyBoxAdapter extends BaseQuickAdapter<LuckyBox, BaseViewHolder> {
    public LuckyBoxAdapter(@Nullable List<LuckyBox> data) {
        // The given list becomes the adapter's data, and each entry is bound through convert with
        // the layout passed here.
        super(R.layout.z_l, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBox item, int position) {
        // A null entry returns before any view is touched.
        if (item == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.iv_box);
        TextView textView = helper.getView(R.id.tv_box);
        String openStatus = item.getOpenStatus();
        if ("1".equals(openStatus)) {
            String type = item.getType();
            // Types "2" and "3" show the box's own name and remote image at normal scale. Any
            // other type, null included, falls to the price label and local drawable at 1.5x.
            if ("2".equals(type) || "3".equals(type)) {
                textView.setText(item.getName());
                ImgLoadUtil.loadDefault(mContext, item.getImgUrl(), imageView);
                imageView.setScaleY(1.0f);
                imageView.setScaleX(1.0f);
            } else {
                imageView.setScaleY(1.5f);
                imageView.setScaleX(1.5f);
                textView.setText(item.getPrice() + "球票");
                imageView.setImageResource(R.drawable.h_3k);
            }
            // The text is read back after either sub-branch, so the cut applies to names and price
            // labels alike. For example "ABCDEFG" becomes "ABCD...". Text of four characters or
            // fewer is left as it is.
            String tvName = textView.getText().toString();
            if (!TextUtils.isEmpty(tvName) && tvName.length() > 4) {
                tvName = tvName.substring(0, 4) + "...";
                textView.setText(tvName);
            }
            textView.setTextColor(Color.parseColor("#343434"));
            // A transparent background clears any drawable left on a recycled label by the other
            // two status branches.
            textView.setBackgroundColor(Color.TRANSPARENT);
        } else if ("2".equals(openStatus)) {
            textView.setText("开宝箱");
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setBackgroundResource(R.drawable.d_k);
            imageView.setScaleY(1.5f);
            imageView.setScaleX(1.5f);
            // isLast only chooses which of two local drawables is shown. The label is the same in
            // both cases.
            if (item.isLast()) {
                ImgLoadUtil.loadResource(mContext, R.drawable.h_3p, imageView);
            } else {
                ImgLoadUtil.loadResource(mContext, R.drawable.h_3t, imageView);
            }
        } else {
            imageView.setScaleY(1.0f);
            imageView.setScaleX(1.0f);
            if (item.isNext()) {
                // openTime is parsed as a long and formatted as "mm:ss".
                // LuckyBoxDialog.refreshCountdown writes the same format into this label on later
                // ticks.
                textView.setText(DateUtil.formatTime(StringParser.parseLong(item.getOpenTime()), "mm:ss"));
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackgroundResource(R.drawable.d_q);
                if (item.isLast()) {
                    imageView.setImageResource(R.drawable.h_3u);
                } else {
                    imageView.setImageResource(R.drawable.h_3y);
                }
            } else {
                // Both waiting sub-branches set the same label, colour and background. Only the
                // drawable differs.
                if (item.isLast()) {
                    textView.setText("再等一下");
                    textView.setTextColor(0xFFB6BCCB);
                    textView.setBackgroundResource(R.drawable.u_p);
                    imageView.setImageResource(R.drawable.h_39);
                } else {
                    textView.setText("再等一下");
                    textView.setTextColor(0xFFB6BCCB);
                    textView.setBackgroundResource(R.drawable.u_p);
                    imageView.setImageResource(R.drawable.h_31);
                }
            }
        }
    }
}
