/*
 * Represents one row of a tournament schedule list, either a match or a section title, told apart
 * by itemType for a multi-type adapter. Match rows use the no-argument constructor and keep
 * ITEM_DEFAULT along with all match fields. Title rows come from the three-argument constructor,
 * which sets only matchTime, stageName and the type.
 */
package com.bm.live2.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;

/**
 * Description:赛事赛程数据
 */

public class TournamentMatchListBean implements MultiItemEntity {

    public static final int ITEM_DEFAULT = 0;
    public static final int ITEM_TITLE = 1;

    public int itemType = ITEM_DEFAULT;
        public int status;
        public int sportId;
        public String matchTime;
        public String winner;
        public String homeTeamLogo;
        public String awayTeamScore;
        public String homeTeamScore;
        public String statusCode;
        public String bo;
        public String stageId;
        public String stageName;
        public String awayTeamLogo;
        public String tournamentName;
        public String awayTeamId;
        public String homeTeamName;
        public String tournamentId;
        public String tournamentLogo;
        public String isVisible;
        public String homeTeamId;
        public String id;
        public String awayTeamName;
        public int lmtMode;
        public int hasFollow;
        public int hasLive;//赛事直播

    public TournamentMatchListBean() {
    }

    /**
     * Accepts any int as type, but only ITEM_DEFAULT and ITEM_TITLE are declared here. All fields
     * other than the three set here keep their Java defaults, null or 0.
     */
    public TournamentMatchListBean(String matchTime,  String stageName, int type) {
        this.matchTime = matchTime;
        this.stageName = stageName;
        this.itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
