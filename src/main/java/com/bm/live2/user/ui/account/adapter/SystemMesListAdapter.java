/*
 * Binds system message rows: each row gets a head icon chosen by message type, the message
 * content, and a time label shown only at the start of a run of rows that share the same time
 * text.
 */
package com.bm.live2.user.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.user.R;
import com.bm.live2.user.data.MesTypeListBeen;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemMesListAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {


    public SystemMesListAdapter(@Nullable List<MesTypeListBeen> data) {
        super(R.layout.h_6e, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item, int position) {
        // Types 9 to 11 share one icon, while type 12 and every unlisted type, including 7 and 8,
        // reuse the type 1 icon.
        switch (item.getType()) {
            case 1:
                helper.setImageResource(R.id.iv_head_image, R.drawable.h_l5);
                break;
            case 2:
                helper.setImageResource(R.id.iv_head_image, R.drawable.h_ld);
                break;
            case 3:
                helper.setImageResource(R.id.iv_head_image, R.drawable.h_l6);
                break;
            case 4:
                helper.setImageResource(R.id.iv_head_image, R.drawable.h_60);
                break;
            case 5:
                helper.setImageResource(R.id.iv_head_image, R.drawable.h_l3);
                break;
            case 6:
                helper.setImageResource(R.id.iv_head_image, R.drawable.h_ll);
                break;

            case 9:
            case 10:
            case 11:
                helper.setImageResource(R.id.iv_head_image, R.drawable.h_n9);
                break;
            case 12:
                helper.setImageResource(R.id.iv_head_image, R.drawable.h_l5);
                break;

            default:
                helper.setImageResource(R.id.iv_head_image, R.drawable.h_l5);
                break;
        }

        // Only show the time label when it differs from the previous item's
        if (position == 0 || TextUtils.isEmpty(item.getDifferText()) || !item.getDifferText().equals(mData.get(position - 1).getDifferText())) {
            // Reached for position 0, for an empty time text, or for a text unlike the row before
            // it. For texts A, A, B at positions 0 to 2, the label shows at 0 and 2 and is hidden
            // at 1. Position 0 is tested first, so mData.get(position - 1) never gets index -1.
            TextView mTextView = helper.getView(R.id.tvMsgTime);
            mTextView.setText(item.getDifferText());
            ViewUtils.setViewVisibility(mTextView, View.VISIBLE);
        } else {
            // GONE also removes the label's space. The other branch must set VISIBLE again because
            // holders are recycled between rows.
            ViewUtils.setViewVisibility(helper.getView(R.id.tvMsgTime), View.GONE);
        }
        helper.setText(R.id.tvMsgContent, item.getContent());
    }
}
