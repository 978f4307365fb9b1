/*
 * Represents one recent match in a player's record list, used as an expandable node. Its children
 * are whatever is stored in expandNode. Nothing here copies matchBattleInfo into expandNode, so
 * code that wants the battles shown as children must fill expandNode itself.
 */
package com.bm.live2.match.model;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;

import java.util.List;

/**
 * Function:选手最近比赛记录
 */
public class PlayerDetailMatchRecord extends BaseExpandNode {
    public int itemType = 1;

    public String matchTime;
    public String tournamentId;
    public String tournamentName;
    public String matchId;
    public String sportId;

    public String homeTeamId;
    public String homeTeamName;
    public String awayTeamId;
    public String awayTeamName;

    public String hostLogo;
    public String awayLogo;

    public String hostScore;
    public String awayScore;

    public List<BaseNode> expandNode;

    public List<PlayerDetailMatchBattleInfo> matchBattleInfo;


    public PlayerDetailMatchRecord() {
    }

    /**
     * Builds a row that carries only a time, a name and a view type. The name goes into
     * tournamentName, and every team, score and id field stays null.
     */
    public PlayerDetailMatchRecord(String matchTime, String matchName, int type) {
        this.itemType = type;
        this.matchTime = matchTime;
        this.tournamentName = matchName;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return expandNode;
    }
}
