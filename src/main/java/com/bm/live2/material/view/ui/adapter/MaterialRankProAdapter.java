/*
 * Binds expert ranking entries into avatar cells of the h_pe layout and caps the list at ten. Each
 * bind resets the marker and percent text, loads a resized avatar over a skin placeholder, and
 * passes the nickname through SubStringUtil.truncate with a limit of 6. It then shows either the
 * response-rate text or, when that text contains the i_l string, a platform or level label. Any
 * exception during binding is caught and printed, which can leave a cell partly filled.
 */
package com.bm.live2.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.bm.live2.material.entity.MaterialLabel;
import com.bm.live2.material.entity.MaterialLabelCreator;
import com.bm.live2.material.model.entity.ProphecyListBean;
import com.bm.live2.material.widget.MaterialLabelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class MaterialRankProAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    private int borderWidth;
    /**
     * Square target size in pixels for the avatar request, read from dp_32 in the constructor.
     */
    private int avatarSize;

    public MaterialRankProAdapter() {
        super(R.layout.h_pe);
        borderWidth = (int) AppUtils.getDimension2(R.dimen.dp_1);
        avatarSize = (int) AppUtils.getDimension2(R.dimen.dp_32);
    }

    @Override
    public int getItemCount() {
        // Shows at most ten entries: 15 items give 10, 4 items give 4, and an empty list gives 0.
        if (getData().isEmpty()) {
            return 0;
        }
        if (getData().size() > 10) {
            return 10;
        }
        return getData().size();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int positon) {
        try {
            ImageView anchor = helper.itemView.findViewById(R.id.iv_anchor);
            ImageView anchor_bg = helper.itemView.findViewById(R.id.iv_anchor_bg);
            TextView red = helper.itemView.findViewById(R.id.tv_red_continuous);
            TextView tv_percent = helper.itemView.findViewById(R.id.tv_percent);
            MaterialLabelView iv_model_winrate = helper.itemView.findViewById(R.id.layout_label);
            // Reset before the item's values are applied, so a recycled cell starts from a known
            // state.
            red.setVisibility(View.GONE);
            tv_percent.setText("");
            TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
            // 红单次数
            if (item.getNewCount() > 0) {
                red.setVisibility(View.VISIBLE);
            } else {
                red.setVisibility(View.GONE);
            }
            anchor_bg.setVisibility(View.VISIBLE);
            anchor_bg.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.h_d));
            // The image is requested at avatarSize by avatarSize to match the cell.
            ImgLoadUtil.loadResizedImage(mContext, item.getHeadImgUrl(), anchor, avatarSize, avatarSize);
            // 姓名
            tv_name.setText(SubStringUtil.truncate(item.getNickname(), 6));
            // 正确率
            String winRate = item.getResponseRate();
            // A null response rate throws here and is caught below, leaving the rest of the cell
            // unbound.
            if (winRate.contains(AppUtils.getString2(R.string.i_l))) {//不展示百分数，而是展示等级标签
                tv_percent.setVisibility(View.INVISIBLE);
                // String concatenation turns a null label value into the text "null", so the
                // creators always receive a non-null string.
                String model = "" + item.getPlatformLabel();
                String modelLeagueWinRate = "" + item.getLevelLabel();
                MaterialLabel label = MaterialLabelCreator.platform(model);
                MaterialLabel levelLabel = MaterialLabelCreator.level(modelLeagueWinRate);
                // The platform label wins when both exist; the level label is used only when the
                // platform label is null, and the label view is hidden when neither resolves.
                if (label != null) {
                    iv_model_winrate.setVisibility(View.VISIBLE);
                    iv_model_winrate.setLabel(label);
                } else {
                    if (levelLabel != null) {
                        iv_model_winrate.setVisibility(View.VISIBLE);
                        iv_model_winrate.setLabel(levelLabel);
                    } else {
                        iv_model_winrate.setVisibility(View.GONE);
                    }
                }
            } else {
                tv_percent.setVisibility(View.VISIBLE);
                iv_model_winrate.setVisibility(View.GONE);
                tv_percent.setText(winRate);
            }
            // In the label branch the text was cleared at the start, so the percent view stays
            // INVISIBLE there; in the other branch, an empty rate also hides it.
            if (TextUtils.isEmpty(tv_percent.getText())) {
                tv_percent.setVisibility(View.INVISIBLE);
            } else {
                tv_percent.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
