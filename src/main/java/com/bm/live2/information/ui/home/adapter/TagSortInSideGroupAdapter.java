/*
 * Renders one selectable tag cell. It binds the label, the icon, the margins, and a background and
 * text color that depend on the check flag, and it reports taps on the cell root through the base
 * adapter's item-child click callback. updateCheckedStyle restyles a row already on screen from
 * the same flag without a rebind. The row count comes straight from the list passed to the
 * constructor, which is kept in labelList next to the base adapter's own reference.
 */
package com.bm.live2.information.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.bean.IndexLableLetterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class TagSortInSideGroupAdapter extends BaseQuickAdapter<IndexLableLetterBean, BaseViewHolder> {
    /**
     * This is the same list object given to the base adapter. It must be non-null, because
     * getItemCount reads its size directly.
     */
    List<IndexLableLetterBean> labelList;
    int screenWidth;

    public TagSortInSideGroupAdapter(@Nullable List<IndexLableLetterBean> data) {
        super(R.layout.h_uo, data);
        this.labelList=data;
        // Measured once, at construction, from the application context.
        screenWidth = ScreenUtils.getScreenWidth(AppContext.getContext());
    }

    /**
     * Edits the existing layout params in place. With a density of 3, the bottom margin is 45 px
     * and the left margin 36 px.
     */
    private void applyItemMargins(RelativeLayout rlItemRoot) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) rlItemRoot.getLayoutParams();
        params.bottomMargin = DensityUtil.dp2px(15);
        params.topMargin = 0;//item上间距
        params.leftMargin = DensityUtil.dp2px(12f);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexLableLetterBean item, int position) {
        if (item == null) {
            return;
        }
        RelativeLayout rlItemRoot = helper.getView(R.id.rl_tag_root_view);
        //设置外间距
        applyItemMargins(rlItemRoot);
        TextView tvTittle = helper.getView(R.id.tv_title_in_side);
        tvTittle.setText(item.getLable());
        //设置图标
        ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_icon_in_side));
        //设置点击效果
        helper.addOnClickListener(R.id.rl_tag_root_view);
        rlItemRoot.setBackgroundResource(item.isCheck() ? R.drawable.h_gh : R.drawable.h_gf);
        tvTittle.setTextColor(mContext.getResources().getColor(item.isCheck() ? R.color.color_ff6b00 : R.color.color_4a4a4a));
    }

    /**
     * Both view lookups are null-checked, so a view missing either id is left as it is. childAt
     * must be non-null.
     */
    public void updateCheckedStyle(AppCompatActivity activity, View view, IndexLableLetterBean childAt) {
        RelativeLayout rootView = view.findViewById(R.id.rl_tag_root_view);
        if (rootView != null) { rootView.setBackgroundResource(childAt.isCheck() ? R.drawable.h_gh : R.drawable.h_gf);
        }

        TextView tvLabel = view.findViewById(R.id.tv_title_in_side);
        if (tvLabel != null) tvLabel.setTextColor(activity.getResources().getColor(childAt.isCheck() ? R.color.color_ff6b00 : R.color.color_4a4a4a));
    }

    /**
     * Replaces the base count with the list's size at call time, so the count follows whatever
     * labelList holds.
     */
    @Override
    public int getItemCount() {
        return labelList.size();
    }
}
