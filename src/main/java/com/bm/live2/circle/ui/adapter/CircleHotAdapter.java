/*
 * Binds each hot circle's name and icon into an item and sets equal side margins so five items
 * share the screen width.
 */
package com.bm.live2.circle.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.circle.model.entity.CircleHotItemBean;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CircleHotAdapter extends BaseQuickAdapter<CircleHotItemBean, BaseViewHolder> {

    /**
     * Read once when the adapter is created, so later width changes do not alter the margins.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();

    public CircleHotAdapter(@Nullable List<CircleHotItemBean> data) {
        super(R.layout.h_oa, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHotItemBean item, int pos) {
        TextView textView = helper.getView(R.id.name_author);
        textView.setText(item.circleName);
        textView.getPaint();
        ImgLoadUtil.loadWithDefaultHolder(mContext, item.icon, (ImageView) helper.getView(R.id.avatar_author));
        // Each of five slots is (screenWidth minus 14dp) / 5, minus 54dp; half goes on each side.
        // At 1080px and density 3: (1080 - 42) / 5 - 162 = 45.6, cast to 45, giving 22px per side.
        int margin = (int) ((1f * (screenWidth - DisplayUtil.dpToPx(14f))) / 5f - DensityUtil.dp2px(54.0F));
        margin = margin / 2;
        // The margin is applied only when the item has RecyclerView.LayoutParams.
        if (helper.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            helper.itemView.setLayoutParams(params);
        }
    }
}
