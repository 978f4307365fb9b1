/*
 * Binds MatchLib items into cells showing a logo, the alias and today's match count. Items flagged
 * isEmpty keep their slot but have their root hidden. With three cells per row, each cell shows
 * its right divider unless it is in the last row.
 */
package com.bm.live2.baselib.widget.drag;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.entity.MatchLib;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NearMatchAdapter extends BaseQuickAdapter<MatchLib, BaseViewHolder> {

    private int dp_30 = (int) AppUtils.getDimension2(R.dimen.dp_30);

    public NearMatchAdapter(@Nullable List<MatchLib> data) {
        super(R.layout.j_r,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLib item, int pos) {
        // Hidden items are still bound, so the code below still runs for them.
        if (item.isEmpty) {
            helper.getView(R.id.root).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.root).setVisibility(View.VISIBLE);
        }
        ImageView imageView = helper.getView(R.id.iv_logo);
        ImgLoadUtil.loadResizedWithPlaceholder(imageView.getContext(),item.getLogoUrl(),imageView, R.mipmap.n_e, dp_30, dp_30);
        helper.setText(R.id.tv_name,item.getCnAlias());
        helper.setText(R.id.tv_num,"今日"+ item.getMatchNum()+"场");
        final int cellCount = 3;
        // the divider on the right is hidden only for items in the last row
        if (pos/cellCount+1 != (this.getData().size()-1)/cellCount+1) {
            helper.setVisible(R.id.right_view,true);
        }else{
            helper.setVisible(R.id.right_view,false);
        }
    }
}
