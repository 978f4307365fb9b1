/*
 * Binds each CommonBannerInfo to an image loaded at 60 by 60 dp and a delete button that removes
 * that row from the adapter's list.
 */
package com.bm.live2.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdvertisingAdapter extends BaseQuickAdapter<CommonBannerInfo, BaseViewHolder> {

    public AdvertisingAdapter(@Nullable List<CommonBannerInfo> data) {
        super(R.layout.m_i, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBannerInfo item, int position) {
        ImageView iconImage = (ImageView) helper.getView(R.id.iv_advertising_icon);
        ImageView iconDel = (ImageView) helper.getView(R.id.iv_advertising_del);
        ImgLoadUtil.loadResized(mContext, item.getImgUrl(), iconImage, DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(60));
        // The click removes the position captured when the row was bound; the size check stops a
        // removal past the end of a list that has since shrunk, and notifyDataSetChanged rebinds
        // every row so each button gets its current position again.
        iconDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getData() != null && getData().size() > position) {
                    getData().remove(position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }
}
