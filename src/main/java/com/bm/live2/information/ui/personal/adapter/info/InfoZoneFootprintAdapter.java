/*
 * Shows an information footprint list using the collection adapter's row binding, and then changes
 * each row after its parent method has run. Picture rows only lose the collect icon, while
 * nine-grid and video rows also show a clickable share entry whose taps go to the adapter's
 * child-click callback.
 */
package com.bm.live2.information.ui.personal.adapter.info;

import android.content.Context;
import android.view.View;

import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 资讯足迹Adapter
 * 继承收藏Adapter，隐藏收藏按钮并展示分享入口
 */
public class InfoZoneFootprintAdapter extends InfoZoneCollectionAdapter {

    public InfoZoneFootprintAdapter(Context context, List<InfoNews> data, String defaultHeadImgUrl) {
        super(context, data, defaultHeadImgUrl);
    }

    /**
     * 显示分享入口并隐藏收藏按钮
     */
    private void showShareEntry(BaseViewHolder helper) {
        // Any exception from a layout that lacks these views is printed and skipped, so binding
        // continues.
        try {
            helper.getView(R.id.rl_share_root_view).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.rl_share_root_view);
            helper.getView(R.id.iv_collect_icon).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convertPictureItem(BaseViewHolder helper, InfoNews item, int position) {
        // The parent binds first, so the hiding below overrides whatever collect state it set.
        super.convertPictureItem(helper, item, position);
        // 隐藏收藏按钮
        try {
            helper.getView(R.id.iv_collect_icon).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convertNineGridItem(int itemViewType, BaseViewHolder helper, InfoNews item, int position) {
        super.convertNineGridItem(itemViewType, helper, item, position);
        // Unlike picture rows, nine-grid rows also get the share entry.
        showShareEntry(helper);
    }

    @Override
    protected void convertVideoItem(int itemViewType, BaseViewHolder helper, InfoNews item, int position) {
        super.convertVideoItem(itemViewType, helper, item, position);
        showShareEntry(helper);
    }

}
