/*
 * Lists lucky-packet entries, each with a shortened nickname, an amount and countdown text
 * produced by LuckyPkgVM.formatCountdown from the entry's duration.
 */
package com.bm.live2.main.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.entity.LuckyPkg;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.main.R;
import com.bm.live2.main.vm.LuckyPkgVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LuckyPkgListAdapter extends BaseQuickAdapter<LuckyPkg, BaseViewHolder> {

    public LuckyPkgListAdapter(@Nullable List<LuckyPkg> data) {
        super(R.layout.v_r, data);
    }

    /**
     * Null or empty gives "". Names longer than 4 characters go through
     * SubStringUtil.truncate(raw, 4) with "..." appended.
     */
    private String abbreviateNickname(String raw) {
        // Exactly four characters is not long enough to trigger the ellipsis. For example, a
        // four-character name is returned unchanged.
        if (TextUtils.isEmpty(raw)) return "";
        return raw.length() > 4 ?
                SubStringUtil.truncate(raw,4) + "..." : raw;
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyPkg item, int pos) {
        // The amount string is parsed as a double, divided by 100 and cast to long, which drops
        // the fraction. For example, "250" gives 2.5 and then 2, shown with the unit suffix.
        helper.setText(R.id.item_lucky_item_name,
                abbreviateNickname(item.getNickname()))
                .setText(R.id.item_lucky_item_money,
                        ((long) (StringParser.parseDouble(item.getAmount()) / 100d)) + "球钻")
                .setText(R.id.item_lucky_item_time,
                        LuckyPkgVM.formatCountdown(item.getDuration()));
    }
}
