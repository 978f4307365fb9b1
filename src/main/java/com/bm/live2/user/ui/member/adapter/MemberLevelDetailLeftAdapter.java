/*
 * Binds the left column of the level detail table from MemberLevelDetailBean items and picks the
 * layout by item type: type 1 is a title row and type 2 a content row. Both kinds get a 42.5dp
 * container and a 0.5dp divider line in code before their name text is set.
 */
package com.bm.live2.user.ui.member.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.bean.MemberLevelDetailBean;
import com.bm.live2.utils.DpUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberLevelDetailLeftAdapter extends BaseMultiItemQuickAdapter<MemberLevelDetailBean, BaseViewHolder> {
    public MemberLevelDetailLeftAdapter(List<MemberLevelDetailBean> data) {
        super(data);
        // Type 1 items use the title layout and type 2 items the content layout, and convert
        // checks the same two numbers.
        addItemType(1, R.layout.h_5o);
        addItemType(2, R.layout.h_50);

    }

    @Override
    protected void convert(BaseViewHolder helper, MemberLevelDetailBean item, int layoutPosition) {

        if (item == null) {
            return;
        }

        // Any exception from a missing view or a bad cast is printed and skipped. That row is left
        // partly bound, but the list keeps going.
        try {
            if (item.getItemType() == 1) {
                RelativeLayout layout_container = (RelativeLayout) helper.getView(R.id.layout_container_title);
                View titleview = helper.getView(R.id.device_title_line);
                // The divider's height is written into its existing params without calling
                // setLayoutParams, so it takes effect on the next layout pass.
                titleview.getLayoutParams().height = DpUtil.dp2px(0.5f);
                ViewGroup.LayoutParams layoutParams = layout_container.getLayoutParams();
                layoutParams.height = DpUtil.dp2px(42.5f);
                layout_container.setLayoutParams(layoutParams);
                helper.setText(R.id.tv_title, item.getName());

            } else if (item.getItemType() == 2) {
                RelativeLayout layout_container = (RelativeLayout) helper.getView(R.id.layout_container_neirong);
                ViewGroup.LayoutParams layoutParams = layout_container.getLayoutParams();
                layoutParams.height = DpUtil.dp2px(42.5f);
                layout_container.setLayoutParams(layoutParams);
                View titleview = helper.getView(R.id.device_line_content);
                titleview.getLayoutParams().height = DpUtil.dp2px(0.5f);
                helper.setText(R.id.tv_name, item.getName());


            }
        } catch (Exception e) {
                e.printStackTrace();
        }
    }


}
