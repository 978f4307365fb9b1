/*
 * Holds football match-library items in a list adapter that starts from an empty ArrayList;
 * convert sets nothing on a row, and the context argument is not stored.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;

import com.bm.live2.baselib.api.data.MatchLibFootballBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MatchLibFootballAdapter extends BaseQuickAdapter<MatchLibFootballBean, BaseViewHolder> {

    public MatchLibFootballAdapter(Context context) {
        super(new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibFootballBean item, int position ) {
    }
}
