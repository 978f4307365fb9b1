/*
 * Lists popular searches with the history adapter's layout and text, then applies a skin-aware
 * text colour and a fixed background to the text view.
 */
package com.bm.live2.main.ui.adapter;

import android.widget.TextView;

import com.bm.live2.baselib.data.live.data.entity.LiveSearchPopular;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class LiveSearchHotAdapter extends LiveSearchHistoryAdapter {
    public LiveSearchHotAdapter(List<LiveSearchPopular> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchPopular item, int pos) {
        // The parent binding sets the text first. The colour is resolved through
        // SkinCompatResources so it follows the active skin.
        super.convert(helper, item, pos);
        TextView tvSearch = helper.getView(R.id.tvSearch);
        helper.setTextColor(R.id.tvSearch, SkinCompatResources.getColor(mContext, R.color.skin_B6BFCE_66FFFFFF));
        helper.setBackgroundRes(R.id.tvSearch, R.drawable.g_r);
    }
}
