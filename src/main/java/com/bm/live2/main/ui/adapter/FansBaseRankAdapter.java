/*
 * Binds AnchorRankBean rows for a fan ranking whose visible numbers start at 4. An anchor id of
 * "-100" marks a row whose fans text and attention view are hidden. The attention view's state
 * comes from the isShow and fansType fields. Taps on it are reported through the adapter's
 * child-click callback.
 */
package com.bm.live2.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.AnchorRankAttentionView;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FansBaseRankAdapter extends BaseQuickAdapter<AnchorRankBean, BaseViewHolder> {

    public FansBaseRankAdapter(@Nullable List<AnchorRankBean> data) {
        super(R.layout.k_0, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRankBean item, int position) {
        // Only the id "-100" hides the button and fans text. Any other id shows them.
        boolean isShowBtn = !item.getAnchorId().equals("-100");
        helper.setVisibleGone(R.id.tv_rank_fans,isShowBtn);
        //设置名字
        ((TextView) helper.getView(R.id.tv_rank_name)).setText(item.getNickname());

        // The price goes through centsToYuanTrimmed and then formatWShort, and is shown after the
        // "壕气" label and a space.
        String price = StringUtils.centsToYuanTrimmed(item.getPrice());
        // The displayed rank is position plus 4, so the first item shows "4" and the third shows
        // "6".
        helper.setText(R.id.tv_rank_pos, "" + (position + 4))
                .setText(R.id.tv_rank_fans, "壕气" + " " + StringUtils.formatWShort(price));

        ImageView iv_header = (ImageView) helper.getView(R.id.iv_rank_header);
        // The avatar is loaded resized to a 40 dp square, converted to pixels.
        ImgLoadUtil.loadResizedWithPlaceholder(mContext, item.getHeadImageUrl(), iv_header, R.drawable.h_np, DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(40));

        int id = R.id.attention_rank;
        AnchorRankAttentionView anchorRankAttentionView = (AnchorRankAttentionView) helper.getView(id);
        anchorRankAttentionView.setVisibility(isShowBtn ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(id);
        // When isShow is "1", the view gets state 0 and binding ends. Otherwise, fansType "1"
        // gives state 1 and any other value gives 2.
        if (item.getIsShow().equals("1")) {
            anchorRankAttentionView.setAttentionIsBottom(0);
            return;
        }
        anchorRankAttentionView.setAttentionIsBottom(item.getFansType().equals("1") ? 1 : 2);
    }
}
