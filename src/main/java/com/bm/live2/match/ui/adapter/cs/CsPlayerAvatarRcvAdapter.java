/*
 * Binds one round avatar and one name for each CS player in a BaseQuickAdapter list, and marks the
 * selected player with a different name color and avatar border.
 */
package com.bm.live2.match.ui.adapter.cs;

import android.content.Context;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.match.R;
import com.bm.live2.match.model.cs.CsPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CsPlayerAvatarRcvAdapter extends BaseQuickAdapter<CsPlayer, BaseViewHolder> {

    private Context context;

    public CsPlayerAvatarRcvAdapter(List<CsPlayer> data, Context context) {
        super(R.layout.f_8, data);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CsPlayer item, int position) {
        STCircleImageView imageView = helper.getView(R.id.iv_item_avatar);
        // The picture loads with the context passed to the constructor, while the skin colors
        // below use the library's own mContext field.
        ImgLoadUtil.loadWithHolderNp(context, item.getPlayerPicUrl(), imageView);
        helper.setText(R.id.tv_item_name, item.getPlayerName());

        // Both branches set the name color and the border, because recycled rows carry the
        // previous player's state. Without the else branch, unselected rows could keep an old
        // highlight.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_item_name,
                    SkinCompatResources.getColor(mContext, R.color.skin_505B71_CCFFFFFF));
            imageView.setBorderColorRes(R.color.color_ff387fd2);
        } else {
            helper.setTextColor(R.id.tv_item_name,
                    SkinCompatResources.getColor(mContext, R.color.skin_9BA7BD_66FFFFFF));
            imageView.setBorderColorRes(R.color.color_ffe7f0fc);
        }
    }
}
