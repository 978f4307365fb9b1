/*
 * Tells DiffUtil how the current hot-match rows relate to a fresh list. Two items count as the
 * same when both positions are in range and their matches share a matchId. Their contents count as
 * the same when a fixed set of match fields are all equal. Old entries are held as MultiItemEntity
 * and cast to HotMatchScoreBean, so each old entry must be one or the cast throws.
 */
package com.bm.live2.score.ui.match.scorelist.ui.hotmatch;

import androidx.recyclerview.widget.DiffUtil;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HotMatchDiffCallback  extends DiffUtil.Callback {

    /**
     * The old list holds the adapter's current items and the new list the incoming beans; either
     * may be null, which is treated as empty.
     */
    private List<MultiItemEntity> oldList;
    private List<HotMatchScoreBean> newList;

    public HotMatchDiffCallback(List<MultiItemEntity> oldList, List<HotMatchScoreBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        HotMatchScoreBean oldBean = null;
        // A position past the end leaves the bean null, and a null bean on either side makes the
        // answer false.
        if (oldItemPosition < getOldListSize()) {
            oldBean = (HotMatchScoreBean) oldList.get(oldItemPosition);
        }
        HotMatchScoreBean newBean = null;
        if (newItemPosition < getNewListSize()) {
            newBean = newList.get(newItemPosition);
        }

        if (oldBean != null && newBean != null) {
            return oldBean.match.matchId == newBean.match.matchId;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        HotMatchScoreBean oldBean = null;
        if (oldItemPosition < getOldListSize()) {
            oldBean = (HotMatchScoreBean) oldList.get(oldItemPosition);
        }
        HotMatchScoreBean newBean = null;
        if (newItemPosition < getNewListSize()) {
            newBean = newList.get(newItemPosition);
        }

        if (oldBean == null || newBean == null) {
            return false;
        }

        MatchScheduleListItemBean oldMatch = oldBean.match;
        MatchScheduleListItemBean newMatch = newBean.match;

        if (oldMatch.timePlayed != newMatch.timePlayed) {
            return false;
        }

        if (oldMatch.matchTime != newMatch.matchTime) {
            return false;
        }

        // 收藏
        if (oldMatch.focus != newMatch.focus) {
            return false;
        }

        //资料
        if(oldMatch.getHasHot() != newBean.match.getHasHot()) {
            return false;
        }
        //情报
        if(oldBean.match.getHasTips() != newBean.match.getHasTips()) {
            return false;
        }
        //赛况
        if(oldBean.match.getHasLive() != newBean.match.getHasLive()) {
            return false;
        }
        //动画
        if(oldBean.match.getAnimUrl() != newBean.match.getAnimUrl()) {
            return false;
        }

        // 比分
        if (oldMatch.hostGameScore != newMatch.hostGameScore) {
            return false;
        }

        if (oldMatch.guestGameScore != newMatch.guestGameScore) {
            return false;
        }

        if (oldMatch.homeTeamNormalScore != newMatch.homeTeamNormalScore) {
            return false;
        }

        if (oldMatch.awayTeamNormalScore != newMatch.awayTeamNormalScore) {
            return false;
        }

        // 角球
        if (oldMatch.hostCorner != newMatch.hostCorner) {
            return false;
        }

        if (oldMatch.guestCorner != newMatch.guestCorner) {
            return false;
        }

        return true;
    }

    @Override
    public int getOldListSize() {
        // Null becomes size 0, so a null list is diffed as empty.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }
}
