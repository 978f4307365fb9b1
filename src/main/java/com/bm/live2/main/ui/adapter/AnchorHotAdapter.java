/*
 * Shows hot anchors as an avatar with a bold nickname, with side margins sized so about five and a
 * half items span the screen width.
 */
package com.bm.live2.main.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.data.live.data.entity.AnchorHot;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;

public class AnchorHotAdapter extends BaseQuickAdapter<AnchorHot, BaseViewHolder> {

    private int imageSize;

    private int itemMargin;

    public AnchorHotAdapter(Context context) {
        super(R.layout.k_q, new ArrayList<>());
        imageSize = (int) AppUtils.getDimension2(R.dimen.dp_40);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        float width = screenWidth - AppUtils.getDimension2(R.dimen.dp_24);
        // The usable width is the screen minus dp_24, split into 5.5 slots, and each side margin
        // is half of what a slot has left after dp_44. For a 1080 px screen with dp_24 at 72 px
        // and dp_44 at 132 px: (1008 / 5.5 - 132) / 2 ≈ 25 px. On narrow screens a negative result
        // is clamped to 0.
        itemMargin = (int) ((width / 5.5f - AppUtils.getDimension2(R.dimen.dp_44)) / 2f);
        if (itemMargin < 0) {
            itemMargin = 0;
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, AnchorHot anchorHot, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Margins are set on every bind, so a recycled item view always gets the computed margin.
        layoutParams.leftMargin = itemMargin;
        layoutParams.rightMargin = itemMargin;
        holder.itemView.setLayoutParams(layoutParams);

        ImageView photoImg = holder.itemView.findViewById(R.id.iv_anchor);
        Drawable bgDrawable = SkinCompatResources.getDrawable(photoImg.getContext(), R.drawable.h_d);
        photoImg.setBackground(bgDrawable);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(anchorHot.getNickName());
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).getPaint().setFakeBoldText(true);
        String url = anchorHot.getHeadImageUrl();
        // imageSize is read again if it came back as 0.
        if (imageSize == 0) {
            imageSize = (int) AppUtils.getDimension2(R.dimen.dp_40);
        }
        ImgLoadUtil.loadResizedWithDefaultHolder(holder.itemView.getContext(), url, photoImg, imageSize, imageSize);
    }
}
