/*
 * Holds one seed-expert post as it appears in a list row: the post's own fields, an author summary
 * in AuthorVo, and the recommended matches as MaterialMatchData, kept both as the single matchVO
 * and as matchList. The getters shield callers from missing data. Some text getters turn null into
 * "" through the private defaultValue, and others pass through DefaultV.ofString. The three object
 * getters build a fresh empty instance when their field is null. Both nested classes are static,
 * so each can be built and filled on its own and then attached with setAuthorVo, setMatchVO or
 * setMatchList.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼主种子专家数据
 */
public class MaterialData implements MultiItemEntity {
    /**
     * id and userId are ints, so a field that was never set reads as 0 rather than as an empty
     * string.
     */
    private int id;//种子id
    private int userId;//用户id
    /**
     * views is an int, while soldCount below is kept as text and must be parsed before any
     * arithmetic, e.g. "12" through Integer.parseInt.
     */
    private int views;//阅读数
    private String soldCount;//购买数
    private String title;//标题
    private String createdDate;//发布时间
    private String reason;//原因
    private String payType;//购买方式
    private String prophecyResult;//推荐结果
    private String price;//价格
    /**
     * Read by isFollow and written by setFollow, not by accessors named after the field.
     */
    private boolean isAttention;//是否关注
    private boolean isPurchase;//是否购买
    private String playType;//玩法
    private String labels;//标签
    private String sportId;//赛种
    private MaterialMatchData matchVO;//推荐赛程信息实体
    /**
     * Starts false until setPlay is called, and isPlay returns it as stored.
     */
    private boolean isPlay;
    /**
     * Kept apart from matchVO, and nothing in this class keeps the two in step.
     */
    private List<MaterialMatchData> matchList;//推荐赛程

    private AuthorVo authorVo;

    public AuthorVo getAuthorVo() {
        // When no author was set, a new AuthorVo is built on every call, so values set on that
        // result are not kept here; call setAuthorVo to attach one.
        return authorVo == null ? new AuthorVo() : authorVo;
    }

    public String getCreatedDate() {
        // defaultValue maps null to "", so a post with no creation date yields an empty string
        // rather than null.
        return defaultValue(createdDate);
    }

    public int getId() {
        return id;
    }

    public String getLabels() {
        return defaultValue(labels);
    }

    public List<MaterialMatchData> getMatchList() {
        // When the field is null, a new empty ArrayList is returned on each call, so items added
        // to it are not stored; use setMatchList to attach a list.
        return matchList == null ? new ArrayList<>() : matchList;
    }

    public MaterialMatchData getMatchVO() {
        // When unset, the fresh MaterialMatchData has text getters that return "" and a
        // matchStatus of 0, which matches none of its STATUS_ constants.
        return matchVO == null ? new MaterialMatchData() : matchVO;
    }

    public String getPayType() {
        // Unlike title or reason, this getter uses DefaultV.ofString rather than the local
        // defaultValue, so its null handling follows that utility.
        return DefaultV.ofString(payType);
    }

    public String getPlayType() {
        return DefaultV.ofString(playType);
    }

    public String getPrice() {
        return DefaultV.ofString(price);
    }

    public String getProphecyResult() {
        // Returns the field as stored, with no default, so it can be null, unlike the other text
        // getters here.
        return prophecyResult;
    }

    public String getReason() {
        return defaultValue(reason);
    }

    public String getSoldCount() {
        return DefaultV.ofString(soldCount);
    }

    public String getSportId() {
        return defaultValue(sportId);
    }

    public String getTitle() {
        return defaultValue(title);
    }

    public int getUserId() {
        return userId;
    }

    public int getViews() {
        return views;
    }

    public boolean isFollow() {
        return isAttention;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public boolean isPurchase() {
        return isPurchase;
    }

    public void setAuthorVo(AuthorVo authorVo) {
        this.authorVo = authorVo;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFollow(boolean attention) {
        isAttention = attention;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setMatchList(List<MaterialMatchData> matchList) {
        this.matchList = matchList;
    }

    public void setMatchVO(MaterialMatchData matchVO) {
        this.matchVO = matchVO;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    public void setPurchase(boolean purchase) {
        isPurchase = purchase;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setViews(int views) {
        this.views = views;
    }

    private String defaultValue(String val) {
        // Only null is replaced: null gives "", while "abc" and "" are returned unchanged.
        return val == null ? "" : val;
    }

    @Override
    public int getItemType() {
        // Every instance reports item type 0, so an adapter that picks layouts from getItemType
        // sends all of these rows to the layout for type 0.
        return 0;
    }

    /**
     * Author summary shown with a row. Every getter except getUserId passes its field through
     * DefaultV.ofString. userId is text here, while the outer userId is an int.
     */
    public static class AuthorVo {

        public String getContinuousRed() {
            return DefaultV.ofString(continuousRed);
        }

        public String getHeadUrl() {
            return DefaultV.ofString(headUrl);
        }

        public String getInformationCount() {
            return DefaultV.ofString(informationCount);
        }

        public String getLevelLabel() {
            return DefaultV.ofString(levelLabel);
        }

        public String getNickname() {
            return DefaultV.ofString(nickname);
        }

        public String getPlatformLabel() {
            return DefaultV.ofString(platformLabel);
        }

        public String getUserId() {
            // Returns the stored value, which is null when no id was set.
            return userId;
        }

        public String getWeekNum() {
            return DefaultV.ofString(weekNum);
        }

        public String getWeekResponseRate() {
            return DefaultV.ofString(weekResponseRate);
        }

        public String getWeekWin() {
            return DefaultV.ofString(weekWin);
        }

        public String getWeekWinCount() {
            return DefaultV.ofString(weekWinCount);
        }

        /**
         * Counts and rates below are text, e.g. weekWinCount "5", and must be parsed before
         * comparing or adding.
         */
        private String continuousRed;//连红
        private String headUrl;//楼主头像
        private String informationCount;//情报数目
        private String levelLabel;//级别标签
        private String nickname;//楼主昵称
        private String platformLabel;//平台标签
        private String userId;//用户id
        private String weekNum;
        private String weekResponseRate;//本周响应率
        private String weekWin;
        private String weekWinCount;

        public void setContinuousRed(String continuousRed) {
            this.continuousRed = continuousRed;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setInformationCount(String informationCount) {
            this.informationCount = informationCount;
        }

        public void setLevelLabel(String levelLabel) {
            this.levelLabel = levelLabel;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPlatformLabel(String platformLabel) {
            this.platformLabel = platformLabel;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWeekNum(String weekNum) {
            this.weekNum = weekNum;
        }

        public void setWeekResponseRate(String weekResponseRate) {
            this.weekResponseRate = weekResponseRate;
        }

        public void setWeekWin(String weekWin) {
            this.weekWin = weekWin;
        }

        public void setWeekWinCount(String weekWinCount) {
            this.weekWinCount = weekWinCount;
        }
    }


    /**
     * Holds one recommended match for a row. matchStatus is an int meant to be checked against the
     * STATUS_ constants, and timePlayed is an int. Both read 0 when unset.
     */
    public static class MaterialMatchData {
        private String animUrl;
        private String groupName;
        private String guestTeamLogo;
        private String guestTeamName;
        private String guestTeamScore;
        private String hostTeamLogo;
        private String hostTeamName;
        private String hostTeamScore;
        private String jcRound;
        private String leagueName;
        private String matchId;
        /**
         * 0 until set, and 0 matches none of the STATUS_ constants below.
         */
        private int matchStatus;
        private String matchStatusDesc;
        private String matchTime;
        private String round;
        private String sportType;
        private int timePlayed;

        /**
         * Codes held in matchStatus. For example, getMatchStatus() == 2 selects
         * STATUS_MATCH_GOING.
         */
        public static final int STATUS_MATCH_UN_STARTED = 1;
        public static final int STATUS_MATCH_GOING = 2;
        public static final int STATUS_MATCH_END = 3;

        public String getAnimUrl() {
            return defaultValue(animUrl);
        }

        public String getGroupName() {
            return defaultValue(groupName);
        }

        public String getGuestTeamLogo() {
            return defaultValue(guestTeamLogo);
        }

        public String getGuestTeamName() {
            return defaultValue(guestTeamName);
        }

        public String getGuestTeamScore() {
            return defaultValue(guestTeamScore);
        }

        public String getHostTeamLogo() {
            return defaultValue(hostTeamLogo);
        }

        public String getHostTeamName() {
            return defaultValue(hostTeamName);
        }

        public String getHostTeamScore() {
            return defaultValue(hostTeamScore);
        }

        public String getJcRound() {
            return defaultValue(jcRound);
        }

        public String getLeagueName() {
            return defaultValue(leagueName);
        }

        public String getMatchId() {
            // matchId and sportType go through DefaultV.ofString, while the other text getters
            // here use the nested defaultValue.
            return DefaultV.ofString(matchId);
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public String getMatchStatusDesc() {
            return defaultValue(matchStatusDesc);
        }

        public String getMatchTime() {
            return defaultValue(matchTime);
        }

        public String getRound() {
            return defaultValue(round);
        }

        public String getSportType() {
            return DefaultV.ofString(sportType);
        }

        public int getTimePlayed() {
            return timePlayed;
        }

        public void setAnimUrl(String animUrl) {
            this.animUrl = animUrl;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGuestTeamLogo(String guestTeamLogo) {
            this.guestTeamLogo = guestTeamLogo;
        }

        public void setGuestTeamName(String guestTeamName) {
            this.guestTeamName = guestTeamName;
        }

        public void setGuestTeamScore(String guestTeamScore) {
            this.guestTeamScore = guestTeamScore;
        }

        public void setHostTeamLogo(String hostTeamLogo) {
            this.hostTeamLogo = hostTeamLogo;
        }

        public void setHostTeamName(String hostTeamName) {
            this.hostTeamName = hostTeamName;
        }

        public void setHostTeamScore(String hostTeamScore) {
            this.hostTeamScore = hostTeamScore;
        }

        public void setJcRound(String jcRound) {
            this.jcRound = jcRound;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public void setMatchStatus(int matchStatus) {
            this.matchStatus = matchStatus;
        }

        public void setMatchStatusDesc(String matchStatusDesc) {
            this.matchStatusDesc = matchStatusDesc;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public void setSportType(String sportType) {
            this.sportType = sportType;
        }

        public void setTimePlayed(int timePlayed) {
            this.timePlayed = timePlayed;
        }

        /**
         * This copies the outer helper because a static nested class has no outer instance on
         * which to call the outer defaultValue.
         */
        private String defaultValue(String val) {
            return val == null ? "" : val;
        }
    }
}
