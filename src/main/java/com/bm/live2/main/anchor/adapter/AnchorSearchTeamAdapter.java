/*
 * Binds team search results: the logo, the team's name and English name, and its win/draw/loss
 * record.
 */
package com.bm.live2.main.anchor.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.entity.Teams;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorSearchTeamAdapter extends BaseQuickAdapter<Teams, BaseViewHolder> {

    public AnchorSearchTeamAdapter(@Nullable List<Teams> data) {
        super(R.layout.c_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Teams item, int position) {
        // A null item returns before anything is set, so the row keeps whatever it showed before.
        if (item == null) return;
        ImgLoadUtil.loadWithoutPlaceholder(mContext, item.getTeamLogo(), (ImageView) helper.getView(R.id.logo));
        helper.setText(R.id.cName, item.getTeamName());
        helper.setText(R.id.eName, item.getEnTeamName());

        // Sport id 1 shows draws, as in "3胜2平1负". Any other sport omits them, as in "3胜1负".
        if (item.getSportId() == 1) {
            helper.setText(R.id.wdl, item.getWin() + "胜" + item.getDraw() + "平" + item.getLost() + "负");
        } else {
            helper.setText(R.id.wdl, item.getWin() + "胜" + item.getLost() + "负");
        }
    }
}
