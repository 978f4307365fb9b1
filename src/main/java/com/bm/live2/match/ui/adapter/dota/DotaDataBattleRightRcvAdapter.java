/*
 * Binds the per-game statistics list: a typeFirst header row of column captions, and typeDefault
 * rows with a win marker, score, duration and milestone icons. The gameType field, set through
 * setGameType, switches both row kinds between a LOL variant with dragon columns and the default
 * one. It defaults to 0 and is read only at bind time, so rows bound before it is set keep the
 * non-LOL look until rebound.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.dota.DotaDataBattle;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class DotaDataBattleRightRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataBattle, BaseViewHolder> {

    /**
     * Compared only with MatchEnum.LOL.code; every other value gets the non-LOL columns.
     */
    private int gameType;

    public DotaDataBattleRightRcvAdapter() {
        super(new ArrayList<>());
        addItemType(ListItemType.typeFirst, R.layout.f_i);
        addItemType(ListItemType.typeDefault, R.layout.f_h);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DotaDataBattle item, int position) {
        if (item == null) return;
        int itemViewType = helper.getItemViewType();
        if (itemViewType == ListItemType.typeFirst) {
            bindTowerItem(helper, item);
        } else {
            bindStatsItem(helper, item);
        }
    }

    private void bindStatsItem(@NotNull BaseViewHolder helper, DotaDataBattle item) {
        ((ImageView) helper.getView(R.id.iv_item_win)).setSelected(item.getIsWinner() == 1);
        // Null or empty scores are shown as "0", e.g. left "" and right "2" gives "0-2".
        String leftScore = TextUtils.isEmpty(item.getLeftScore()) ? "0" : item.getLeftScore();
        String rightScore = TextUtils.isEmpty(item.getRightScore()) ? "0" : item.getRightScore();
        String score = leftScore + "-" + rightScore;
        helper.setText(R.id.tv_item_score, score);
        helper.setText(R.id.tv_item_duration, item.getDurationStr());
        // Each milestone getter supplies a drawable resource id that is handed straight to
        // setImageResource.
        helper.setImageResource(R.id.iv_item_first_blood, item.getFirstBloodId());
        helper.setImageResource(R.id.iv_item_five_kill, item.getFiveKillId());
        helper.setImageResource(R.id.iv_item_ten_kill, item.getTenKillId());
        helper.setImageResource(R.id.iv_item_first_tower, item.getFirstTowerId());
        // Both branches set the dragon views' visibility because recycled rows may come from the
        // other game type; the dragon icons are filled only for LOL.
        if (gameType == MatchEnum.LOL.code) {
            helper.setVisible(R.id.iv_item_small_dragon, true);
            helper.setVisible(R.id.fl_item_big_dragon, true);
            helper.setImageResource(R.id.iv_item_small_dragon, item.getSmallDragonId());
            helper.setImageResource(R.id.iv_item_big_dragon, item.getBigDragonId());
        } else {
            helper.setGone(R.id.iv_item_small_dragon, false);
            helper.setGone(R.id.fl_item_big_dragon, false);
        }
    }

    private void bindTowerItem(@NotNull BaseViewHolder helper, DotaDataBattle item) {
        if (gameType == MatchEnum.LOL.code) {
            // For LOL the caption also names the first small dragon, matching the extra dragon
            // column that the stats rows show.
            helper.setText(R.id.tv_item_first_tower, "一塔/首小龙");
        } else {
            helper.setText(R.id.tv_item_first_tower, "一塔");
        }
        // The big dragon caption is shown only for LOL, lining up with fl_item_big_dragon in the
        // stats rows.
        helper.setGone(R.id.tv_item_big_dragon, gameType == MatchEnum.LOL.code);
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }
}
