/*
 * Shows selected media items plus a trailing add tile, and uses BaseMultiItemQuickAdapter to pick
 * each row's layout from its item type. Types 1001 and 1002 share one layout that has a delete
 * button. Type 1003 is the add tile and has its own layout. Callers manage the tile with
 * addAddItem, hasAddItem and removeAddItem. Taps on the delete and add views are reported through
 * the library's child-click callback, which addOnClickListener registers during binding.
 */
package com.bm.live2.main.ui.adapter;

import android.widget.ImageView;

import com.bm.live2.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.bm.live2.common.glide.utils.ImageUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class AnchorPublishAdapter extends BaseMultiItemQuickAdapter<CommunityImageVideoItem, BaseViewHolder> {

    public AnchorPublishAdapter() {
        super(new ArrayList<CommunityImageVideoItem>());
        // Both media types use the same layout, so their only difference is in how convert loads
        // the image.
        int layoutResId = R.layout.c_8;//加载的布局
        addItemType(1002, layoutResId);
        addItemType(1001, layoutResId);
        addItemType(1003, R.layout.z_a);
    }

    /**
     * 添加添加按钮
     */
    public void addAddItem() {
        // Appends a type-1003 item with zero numbers and an empty path. Nothing checks for an
        // existing tile, so calling this twice adds two tiles.
        addData(new CommunityImageVideoItem(0L, "", 0L, 0L, 1003));
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityImageVideoItem item, int position) {
        int itemType = item.getItemType();

        // The row binds only when both getItemType and the public type field hold the same value.
        // If the two disagree, the row gets neither a click view nor an image.
        if (itemType == 1002
                && item.type == 1002) {
            helper.addOnClickListener(R.id.image_del);
            ImgLoadUtil.loadMipmapDefault(mContext, item.filePath, (ImageView) helper.getView(R.id.image));
        } else if (itemType == 1001
                && item.type == 1001) {
            helper.addOnClickListener(R.id.image_del);
            // When the wrapped item's data is null, the path is loaded with the default
            // placeholder and no GIF check is made.
            if (item.getItem().data == null) {
                ImgLoadUtil.loadMipmapDefault(mContext, item.filePath, (ImageView) helper.getView(R.id.image));
            } else {
                // Paths that ImageUtils.isGif accepts load without a placeholder. All other paths
                // get the default mipmap placeholder.
                if (ImageUtils.isGif(item.filePath)) {
                    ImgLoadUtil.loadWithoutPlaceholder(mContext, item.filePath, (ImageView) helper.getView(R.id.image));
                } else {
                    ImgLoadUtil.loadMipmapDefault(mContext, item.filePath, (ImageView) helper.getView(R.id.image));
                }
            }
        } else if (itemType == 1003) {
            helper.addOnClickListener(R.id.image_add);
        }
    }

    /**
     * 最后一项是否为添加按钮
     */
    public boolean hasAddItem() {
        // Only the last item is checked, so a tile sitting anywhere else makes this return false.
        if (getItemCount() > 0) {
            CommunityImageVideoItem item = getItem(getItemCount() - 1);
            if (item != null && item.type == 1003) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除添加按钮
     */
    public void removeAddItem() {
        if (getItemCount() > 0) {
            // Removes the first type-1003 item found and then stops. The break means only one tile
            // is removed even if several exist.
            for (int i = 0; i < getItemCount(); i++) {
                CommunityImageVideoItem item = getItem(i);

                if (item != null && item.type == 1003) {
                    remove(i);
                    break;
                }
            }
        }
    }
}
