/*
 * Shows up to five report photos, with the last item acting as a slot without a delete button.
 * Deleting a photo removes it both from the adapter data and from the selectedPhotos list kept
 * alongside it, and the last item is rebound after each removal.
 */
package com.bm.live2.user.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.user.R;
import com.bm.live2.user.data.ReportPhotoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

/**
 * 举报图片适配器
 */
public class ReportPhotoAdapter extends BaseQuickAdapter<ReportPhotoBean, BaseViewHolder> {

 /**
  * Picker items kept index-aligned with the adapter data, so that deleting at a position removes
  * the matching entry.
  */
 List<Item> selectedPhotos;
    public ReportPhotoAdapter() {
        super(R.layout.h_nk);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportPhotoBean item, int position) {
        ImageView ivReportType = helper.getView(R.id.ivReportType);
        // A null URI marks the slot item, shown as a stretched static image; real photos are
        // centre-cropped and loaded from their URI.
        if(item.getReportPhotoUri()==null){
            ivReportType.setScaleType(ImageView.ScaleType.FIT_XY);
            ivReportType.setImageResource(R.mipmap.b_g);
        }else {
            ivReportType.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImgLoadUtil.loadUri(mContext,item.getReportPhotoUri(),ivReportType,R.mipmap.b_g);
        }

        // Every row except the last gets an enabled delete button; the last has it hidden and
        // disabled.
        if (position<getItemCount()-1) {
            helper.setVisible(R.id.frameDelete,true);
            helper.getView(R.id.frameDelete).setEnabled(true);
            helper.getView(R.id.frameDelete).setOnClickListener(v -> {
                if(selectedPhotos!=null&&selectedPhotos.size()>position){
                    selectedPhotos.remove(position);
                }
                remove(position);
                // Rebinds the final item after the list has shrunk, since its position and role
                // depend on the data size.
                notifyItemChanged(mData.size()-1);
            });
        }else {
            helper.setVisible(R.id.frameDelete,false);
            helper.getView(R.id.frameDelete).setEnabled(false);
        }

        // Rows at position 5 and beyond are hidden, so at most five are visible.
        if(position<5){
            ViewUtils.setViewVisibility(helper.itemView,View.VISIBLE);
        }else {
            ViewUtils.setViewVisibility(helper.itemView,View.GONE);
        }
    }

    /**
     * Replaces the data and the aligned picker list together; the two lists should stay in the
     * same order.
     */
    public void setPhotoData(@Nullable List<ReportPhotoBean> data, List<Item> photos){
        super.setNewData(data);
        selectedPhotos=photos;
    }
}
