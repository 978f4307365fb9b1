/*
 * Binds one row per half, titled first half, second half or overtime, with both teams' logos
 * loaded by Glide from the shared MatchInfo and a nested grid of rounds drawn by
 * CsOutsRoundRcvAdapter. The host id and the half scores are passed into that inner adapter.
 * Overtime rows use a 9-column grid and regulation halves use 15.
 */
package com.bm.live2.match.ui.adapter.cs;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.match.R;
import com.bm.live2.match.model.cs.CsOutsHalf;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CsOutsHalfRcvAdapter extends BaseQuickAdapter<CsOutsHalf, BaseViewHolder> {

    private Context context;
    private final MatchInfo matchInfo;

    public CsOutsHalfRcvAdapter(MatchInfo matchInfo, Context context) {
        super(R.layout.f_u);
        this.matchInfo = matchInfo;
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CsOutsHalf item, int position) {
        // Without matchInfo nothing is bound, not even the title, because the logos and the host
        // id passed to the round grid both come from it.
        if (item == null || matchInfo == null) {
            return;
        }

        // 标题
        String title = getHalfTitle(item.getHalf());
        helper.setText(R.id.tv_item_title, title);

        // logo
        if (matchInfo != null) {
            // 主队
            ImageView ivHost = helper.getView(R.id.iv_item_host_logo);
            Glide.with(context)
                    .load(matchInfo.getHostLogo())
                    .into(ivHost);
            // 客队
            ImageView ivAway = helper.getView(R.id.iv_item_away_logo);
            Glide.with(context)
                    .load(matchInfo.getAwayLogo())
                    .into(ivAway);
        }

        // 回合比分
        bindRounds(helper, item);
    }

    /**
     * Half values other than 1, 2 or 3 get an empty title.
     */
    private String getHalfTitle(int half) {
        if (half == 1) {
            return "上半场";
        } else if (half == 2) {
            return "下半场";
        } else if (half == 3) {
            return "加时";
        }
        return "";
    }

    /**
     * 绑定回合比分视图
     */
    private void bindRounds(BaseViewHolder helper, CsOutsHalf data) {
        // Writes an empty list back onto the model so the round adapter always receives a non-null
        // list.
        if (data.getRounds() == null) {
            data.setRounds(new ArrayList<>());
        }
        int spanCount = data.getHalf() == 3 ? 9 : 15;
        RecyclerView recyclerView = helper.getView(R.id.rcv_item_round_recycler);
        // A new layout manager and round adapter are built on every bind, so a recycled row shows
        // only the current half's rounds.
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CsOutsRoundRcvAdapter(context, data.getRounds(), spanCount, matchInfo.getHostId(), data.getHostHalfScore(), data.getAwayHalfScore()));
        recyclerView.setNestedScrollingEnabled(false);

        // In the 15-column grid every cell takes one column. In the 9-column grid the cell at
        // position 3 takes two, so positions 0–2 fill columns 0–2, position 3 fills columns 3–4,
        // and the first row ends at position 7.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (spanCount == 15) {
                    return 1;
                }
                return (i == 3 ? 2 : 1);
            }
        });
    }
}
