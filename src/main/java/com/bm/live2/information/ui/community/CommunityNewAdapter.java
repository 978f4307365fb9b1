/*
 * Holds the media cells of the post being written, keyed by each item's type. Images and the video
 * share one cell layout, and the add cell has its own. addAddItem appends the add cell and
 * removeAddItem takes it out. hasAddItem checks only the last cell, so the add cell is expected to
 * stay last. The add and delete buttons are registered as child clicks for whoever owns the
 * adapter to handle.
 */
package com.bm.live2.information.ui.community;

import android.widget.ImageView;

import com.bm.live2.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The media of a new community post: images (1001) and a video (1002) with a delete button each,
 * and the trailing "add" cell (1003) while more may be added.
 */
public class CommunityNewAdapter extends BaseMultiItemQuickAdapter<CommunityImageVideoItem, BaseViewHolder> {
    public static final int TYPE_IMAGE = 1001;
    public static final int TYPE_VIDEO = 1002;
    public static final int TYPE_ADD = 1003;

    public CommunityNewAdapter() {
        super(new ArrayList<CommunityImageVideoItem>());
        addItemType(TYPE_IMAGE, R.layout.c_8);
        addItemType(TYPE_VIDEO, R.layout.c_8);
        addItemType(TYPE_ADD, R.layout.z_a);
    }

    public void addAddItem() {
        // The add cell carries placeholder values; convert only looks at its type.
        addData(new CommunityImageVideoItem(0L, "", 0L, 0L, TYPE_ADD));
    }

    /** Whether the last cell is the add cell. */
    public boolean hasAddItem() {
        // An empty adapter has no add cell.
        if (getItemCount() > 0) {
            CommunityImageVideoItem item = getItem(getItemCount() - 1);
            return item != null && item.type == TYPE_ADD;
        }
        return false;
    }

    public void removeAddItem() {
        // Removes the first add cell found, wherever it sits, and at most one.
        for (int i = 0; i < getItemCount(); i++) {
            CommunityImageVideoItem item = getItem(i);
            if (item != null && item.type == TYPE_ADD) {
                remove(i);
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityImageVideoItem item, int position) {
        if (item.type == TYPE_ADD) {
            helper.addOnClickListener(R.id.image_add);
            return;
        }
        helper.addOnClickListener(R.id.image_del);
        // Video cells also load their filePath into the same image view.
        ImgLoadUtil.loadMipmapDefault(mContext, item.filePath, (ImageView) helper.getView(R.id.image));
    }
}
