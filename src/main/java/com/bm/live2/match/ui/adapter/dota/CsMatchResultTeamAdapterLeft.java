/*
 * Lists one team's players for a CS match result: a typeFirst header row followed by typeDefault
 * rows, each showing a player's avatar and name. Glide loads each avatar with the constructor's
 * context and shows a placeholder until the image arrives.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.cs.CsOutsPlayer;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CsMatchResultTeamAdapterLeft extends BaseMultiItemQuickAdapter<CsOutsPlayer, BaseViewHolder> {

    private Context context;

    public CsMatchResultTeamAdapterLeft(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.typeFirst, R.layout.f_k);
        addItemType(ListItemType.typeDefault, R.layout.f_t);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CsOutsPlayer item, int position) {
        if (null == item) {
            return;
        }

        if (helper.getItemViewType() == ListItemType.typeFirst) {
            bindHeaderItem(helper, item);
        } else {
            bindPlayerItem(helper, item);
        }
    }

    private void bindPlayerItem(BaseViewHolder helper, CsOutsPlayer item) {
        ImageView imageView = helper.getView(R.id.iv_cs_member_logo_left);

        // Glide clears any earlier request on the same view before starting a new one, so a late
        // image from a recycled row does not land on the wrong player.
        Glide.with(context)
                .load(item.getPlayerPicUrl())
                .placeholder(R.mipmap.g_u)
                .into(imageView);

        // Appending an empty string turns the name into text, so a null name shows as the word
        // null.
        helper.setText(R.id.tv_cs_member_nickname, item.getPlayerCnName() + "");
    }

    /**
     * Left empty because the header layout has no data-bound views.
     */
    private void bindHeaderItem(BaseViewHolder helper, CsOutsPlayer item) {
    }
}
