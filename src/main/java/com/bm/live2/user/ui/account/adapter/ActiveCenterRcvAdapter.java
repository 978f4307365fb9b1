/*
 * Shows each banner entry as an image in a list row, loading its image URL into a view with
 * rounded corners.
 */
package com.bm.live2.user.ui.account.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActiveCenterRcvAdapter extends BaseQuickAdapter<CommonBannerInfo, BaseViewHolder> {
    /**
     * Used only to resolve the corner radius dimension; image loading goes through the base
     * adapter's mContext.
     */
    private Context context;

    public ActiveCenterRcvAdapter(Context context, @Nullable List<CommonBannerInfo> data) {
        super(R.layout.h_nt, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBannerInfo item, int position) {
        // The radius is set on every bind, converting the dp_8 dimension to whole pixels, before
        // the image load starts.
        STCircleImageView civ = helper.getView(R.id.iv_user_item_active_icon);
        // Loads the image using the horizontal placeholder into the view, a banner with round corners.
        civ.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.dp_8));
        ImgLoadUtil.loadHorizontalPlaceholder(mContext, item.getImgUrl(), civ);
    }
}
