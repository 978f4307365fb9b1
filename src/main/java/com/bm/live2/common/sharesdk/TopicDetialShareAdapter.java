package com.bm.live2.common.sharesdk;

import com.bm.live2.baselib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The share targets of a share dialog: icon and name; a marked target shows its mark text
 * after the name.
 */
public class TopicDetialShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {

    public TopicDetialShareAdapter(List<InfoShareBean> data) {
        super(R.layout.h_oz, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoShareBean item, int position) {
        // the whole cell is the share target: the dialogs act on clicks on ll_share_root_view
        helper.itemView.setId(R.id.ll_share_root_view);
        helper.setImageResource(R.id.iv_info_share_icon, item.getIconRes());
        String name = item.getName() == null ? "" : item.getName();
        if (item.isMarked() && item.getMarkText() != null) {
            name = name + "(" + item.getMarkText() + ")";
        }
        helper.setText(R.id.tv_info_share_type, name);
    }
}
