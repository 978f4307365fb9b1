package com.bm.live2.information.ui.home.adapter;

import android.widget.TextView;

import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.bean.InfoShareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The targets of the news share dialog, by id: 1 WeChat, 2 Moments, 3 QQ, 4 Weibo, 5 copy link.
 * A tap on a row goes to the dialog's item child click listener.
 */
public class InfoShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {
    private static final String[] TITLES = {"微信", "朋友圈", "QQ", "微博", "复制链接"};

    public InfoShareAdapter(List<InfoShareBean> data) {
        super(R.layout.h_oz, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoShareBean item, int position) {
        if (item == null) {
            return;
        }
        TextView title = helper.getView(R.id.tv_info_share_type);
        int index = item.getId() - 1;
        if (title != null && index >= 0 && index < TITLES.length) {
            title.setText(TITLES[index]);
        }
        helper.addOnClickListener(R.id.ll_share_root_view);
    }
}
