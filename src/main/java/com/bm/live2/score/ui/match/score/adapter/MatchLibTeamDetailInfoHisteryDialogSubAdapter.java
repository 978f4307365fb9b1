/*
 * Shows one row of up to three year strings in three text cells, fed by the honours dialog
 * adapter.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MatchLibTeamDetailInfoHisteryDialogSubAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    public MatchLibTeamDetailInfoHisteryDialogSubAdapter(@Nullable List<String[]> data) {
        super(R.layout.h_hu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] item, int pos) {
        ((TextView) helper.getView(R.id.tv_text1)).setText(item[0]);
        // The length checks allow arrays shorter than three; the arrays built by the honours
        // adapter are always three long, with unused slots left null.
        if (item.length > 1) {
            ((TextView) helper.getView(R.id.tv_text2)).setText(item[1]);
        }
        if (item.length > 2) {
            ((TextView) helper.getView(R.id.tv_text3)).setText(item[2]);
        }
    }
}
