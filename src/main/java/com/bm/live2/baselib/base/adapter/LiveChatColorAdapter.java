/*
 * Binds chat text colour choices to list rows, each showing a colour label, a circle in that
 * colour and a selection marker. In nobility mode the label comes from the item's own nobility
 * text; otherwise it is picked from string resources by the item's group key.
 */
package com.bm.live2.baselib.base.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.widget.CircleTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 聊天文字颜色列表
 */

public class LiveChatColorAdapter extends BaseQuickAdapter<ChatTxtColor.ColorList, BaseViewHolder> {
    /**
     * Only read in convert, so a change affects just the rows bound after it.
     */
    private boolean nobilityMode = false;

    public LiveChatColorAdapter(@Nullable List<ChatTxtColor.ColorList> mList) {
        super(R.layout.h_j, mList);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ChatTxtColor.ColorList item, int position) {
        CircleTextView txtColorTV = viewHolder.getView(R.id.tv_chat_txt_color); // 颜色
        CircleTextView selectTV = viewHolder.getView(R.id.tv_chat_txt_select); // 选中
        String colorName = mContext.getString(R.string.d_9);
        // An empty or null nobility text falls back to the default label.
        if (nobilityMode) {
            colorName = item.getNobility();
            if (TextUtils.isEmpty(colorName)) {
                colorName = mContext.getString(R.string.d_9);
            }
            viewHolder.setText(R.id.tv_chat_txt_color, colorName);
        } else {
            // Group keys 2 and 3 have their own labels; every other key, including 0 and negative
            // values, shows the default one.
            switch (item.getGroupKey()) {
                case 2:
                    colorName = mContext.getString(R.string.d_t);
                    break;
                case 3:
                    colorName = mContext.getString(R.string.d_8);
                    break;
                default://默认
                    colorName = mContext.getString(R.string.d_9);
                    break;
            }
            viewHolder.setText(R.id.tv_chat_txt_color, colorName);
        }
        // 设置文字颜色
        txtColorTV.setCircleBackGroundColor(item.getValue());
        // The 2.5 dp radius is converted to pixels with rounding: at density 3.0 it gives 3.0 *
        // 2.5 + 0.5 = 8.0 px.
        txtColorTV.setWidthRadius(true);

        // 设置选中颜色
        selectTV.setCircleBackGroundColor(item.getValue());
        // 设置圆角半径（2.5dp 转 px）
        selectTV.setRadius(Resources.getSystem().getDisplayMetrics().density * 2.5f + 0.5f);
        // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not they
        // are selected.
        if (item.isClick()) {
            selectTV.setVisibility(View.VISIBLE);
        } else {
            selectTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Call notifyDataSetChanged afterwards so rows already on screen pick up the new labels.
     */
    public void setNobilityMode(boolean nobilityMode) {
        this.nobilityMode = nobilityMode;
    }
}
