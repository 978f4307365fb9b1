/*
 * Shows the result side of CS battle rows: a typeFirst header whose layout needs no data, and
 * typeDefault rows with a win mark, a score, a map name and four marker images that the item
 * supplies as resource ids.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.text.TextUtils;

import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.dota.CsDataBattle;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class CsDataBattleRightRcvAdapter extends BaseMultiItemQuickAdapter<CsDataBattle, BaseViewHolder> {

    public CsDataBattleRightRcvAdapter() {
        super(new ArrayList<>());
        addItemType(ListItemType.typeFirst, R.layout.f_g);
        addItemType(ListItemType.typeDefault, R.layout.f_r);
    }

    @Override
    protected void convert(BaseViewHolder helper, CsDataBattle item, int position) {
        if (null == item) {
            return;
        }

        if (helper.getItemViewType() == ListItemType.typeFirst) {
            bindHeaderItem(helper, item);
        } else {
            bindBattleItem(helper, item);
        }
    }


    /**
     * Left empty because the header layout shows only static content.
     */
    private void bindHeaderItem(BaseViewHolder helper, CsDataBattle item) {
    }


    private void bindBattleItem(BaseViewHolder helper, CsDataBattle item) {
        // Only an isWinner value of exactly 1 selects the win view. Any other value deselects it,
        // which also clears a recycled row's old state.
        helper.getView(R.id.iv_item_win).setSelected(item.getIsWinner() == 1);
        String leftScore = item.getLeftScore();
        String rightScore = item.getRightScore();

        // Null or empty scores become empty strings, so the joined text never contains null. A
        // left score of 16 and a null right score give 16-.
        if (TextUtils.isEmpty(leftScore)) {
            leftScore = "";
        }

        if (TextUtils.isEmpty(rightScore)) {
            rightScore = "";
        }

        String score = leftScore + "-" + rightScore;
        helper.setText(R.id.tv_item_score, score);

        helper.setText(R.id.tv_item_map, item.getMapName());

        // These views take resource ids straight from the item rather than loading an image from
        // an address.
        helper.setImageResource(R.id.iv_item_r1, item.getR1Id());
        helper.setImageResource(R.id.iv_item_r10, item.getR16Id());

        helper.setImageResource(R.id.iv_item_first_five, item.getFirstFiveId());
        helper.setImageResource(R.id.iv_item_first_ten, item.getFirstTenId());
    }
}
