/*
 * Binds each chosen publish image into a list cell: it loads the image's Uri string into the
 * thumbnail, routes taps on the delete icon to the adapter's child-click listener, and gives every
 * cell a 12dp right margin.
 */
package com.bm.live2.information.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.bean.InfoPublishImgBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChoiceImgAdapter extends BaseQuickAdapter<InfoPublishImgBean, BaseViewHolder> {

    public ChoiceImgAdapter(@Nullable List<InfoPublishImgBean> data) {
        super(R.layout.h_gt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoPublishImgBean item, int position) {
        // The Uri is passed to the image loader as its string form.
        ImgLoadUtil.loadMipmapDefault(mContext, item.getUri().toString(),
                (ImageView) helper.getView(R.id.iv_img_multi_publish));
        // Delete taps go to the listener set with the adapter's child-click API, not to an item
        // click.
        helper.addOnClickListener(R.id.iv_info_publish_del);
        // The cast requires the item view to have RecyclerView layout params, meaning it sits
        // inside a RecyclerView.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.rightMargin  = (int) helper.itemView.getResources().getDimension(R.dimen.dp_12);
        helper.itemView.setLayoutParams(layoutParams);
    }
}
