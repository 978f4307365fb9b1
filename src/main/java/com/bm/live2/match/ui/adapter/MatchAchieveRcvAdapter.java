package com.bm.live2.match.ui.adapter;

import android.widget.ImageView;

import com.bm.live2.match.R;
import com.bm.live2.match.util.MatchUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MatchAchieveRcvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Fixed at construction and applied to every icon in the list.
     */
    private int achieveType;

    public MatchAchieveRcvAdapter(int achieveType, List<Integer> datas) {
        super(R.layout.u_a, datas);
        this.achieveType = achieveType;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Integer item, int position) {
        ImageView imageView = helper.getView(R.id.iv_item_achieve);
        int resId = MatchUtil.getAchieveIconAlt(achieveType, item);
        // A non-positive id means no icon. The view is then cleared, so a recycled row does not
        // keep an earlier icon.
        if (resId > 0) imageView.setImageResource(resId);
        else imageView.setImageDrawable(null);
    }
}
