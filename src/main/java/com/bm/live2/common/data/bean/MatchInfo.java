/*
 * Holds one esports match as Gson parses it from the server's JSON, and passes it between screens
 * as a Parcelable. The Parcel constructor and writeToParcel walk the same fields in the same
 * order, so a field added to one must go into the other at the same place, or every later value
 * shifts. timeRefresh is transient, so Gson neither reads nor writes it, yet it is still parcelled
 * and survives the trip between screens. The video helpers look only at pushUrl1..3, the Twitch
 * list and bliveUrl.
 */
package com.bm.live2.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 电竞比赛信息（详情页头部、视频源、各标签页共用），以 "MATCH_INFO" 在页面间传递。
 * Video sources: pushUrl1/2/3 (标清 / 中文高清 / 英文高清), Twitch streams, or a Bilibili url.
 */
public class MatchInfo implements Parcelable {

    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchType")
    private int matchType;
    @SerializedName("hostName")
    private String hostName;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("awayLogo")
    private String awayLogo;
    @SerializedName("status")
    private int status;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("hostId")
    private String hostId;
    @SerializedName("awayId")
    private String awayId;
    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("tournamentLogo")
    private String tournamentLogo;
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("hasFollow")
    private int hasFollow;
    @SerializedName("hostScore")
    private String hostScore;
    @SerializedName("awayScore")
    private String awayScore;
    @SerializedName("bo")
    private String bo;
    @SerializedName("hasLive")
    private int hasLive;
    @SerializedName("timePlayed")
    private int timePlayed;
    @SerializedName("animationUrl")
    private String animationUrl;
    @SerializedName("pushUrl1")
    private String pushUrl1;
    @SerializedName("pushUrl2")
    private String pushUrl2;
    @SerializedName("pushUrl3")
    private String pushUrl3;
    @SerializedName("bliveUrl")
    private String bliveUrl;
    @SerializedName("twitchLiveUrl")
    private List<TwitchBean> twitchLiveUrl;
    @SerializedName("battleIds")
    private List<String> battleIds;
    @SerializedName("currBattleId")
    private String currBattleId;
    @SerializedName("hostAchieveList")
    private List<Integer> hostAchieveList;
    @SerializedName("awayAchieveList")
    private List<Integer> awayAchieveList;
    @SerializedName("hostSide")
    private int hostSide;
    @SerializedName("awaySide")
    private int awaySide;
    @SerializedName("hostGoldLead")
    private String hostGoldLead;
    @SerializedName("awayGoldLead")
    private String awayGoldLead;
    @SerializedName("hostBattleScore")
    private String hostBattleScore;
    @SerializedName("awayBattleScore")
    private String awayBattleScore;

    // 只在本地使用：下次刷新是否是定时刷新
    private transient boolean timeRefresh;

    /**
     * Gson builds the object through this no-arg constructor and then fills the fields.
     */
    public MatchInfo() {
    }

    /**
     * Erasure means the casts of readValue results cannot be checked at runtime, which is why the
     * warning is suppressed. Every read must mirror writeToParcel type for type: readString for
     * writeString, readInt for writeInt, readLong for writeLong.
     */
    @SuppressWarnings("unchecked")
    protected MatchInfo(Parcel in) {
        matchId = in.readString();
        matchType = in.readInt();
        hostName = in.readString();
        awayName = in.readString();
        hostLogo = in.readString();
        awayLogo = in.readString();
        status = in.readInt();
        statusCode = in.readInt();
        hostId = in.readString();
        awayId = in.readString();
        leagueId = in.readString();
        leagueName = in.readString();
        tournamentLogo = in.readString();
        matchTime = in.readLong();
        hasFollow = in.readInt();
        hostScore = in.readString();
        awayScore = in.readString();
        bo = in.readString();
        hasLive = in.readInt();
        timePlayed = in.readInt();
        animationUrl = in.readString();
        pushUrl1 = in.readString();
        pushUrl2 = in.readString();
        pushUrl3 = in.readString();
        bliveUrl = in.readString();
        // Pairs with writeTypedList and needs TwitchBean.CREATOR to rebuild each element. A null
        // list written there comes back as null here, not as an empty list.
        twitchLiveUrl = in.createTypedArrayList(TwitchBean.CREATOR);
        // Pairs with writeStringList, and a null list likewise stays null.
        battleIds = in.createStringArrayList();
        currBattleId = in.readString();
        // Pairs with writeValue, which tags the value with its type. A List comes back as an
        // ArrayList of Integers read with this class loader, and null comes back as null.
        hostAchieveList = (List<Integer>) in.readValue(Integer.class.getClassLoader());
        awayAchieveList = (List<Integer>) in.readValue(Integer.class.getClassLoader());
        hostSide = in.readInt();
        awaySide = in.readInt();
        hostGoldLead = in.readString();
        awayGoldLead = in.readString();
        hostBattleScore = in.readString();
        awayBattleScore = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, matching the last write in
        // writeToParcel.
        timeRefresh = in.readByte() != 0;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getHostId() {
        return hostId;
    }

    public String getAwayId() {
        return awayId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getBo() {
        return bo;
    }

    public int getHasLive() {
        return hasLive;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getPushUrl1() {
        return pushUrl1;
    }

    public String getPushUrl2() {
        return pushUrl2;
    }

    public String getPushUrl3() {
        return pushUrl3;
    }

    public String getBliveUrl() {
        return bliveUrl;
    }

    public List<TwitchBean> getTwitchLiveUrl() {
        return twitchLiveUrl;
    }

    public List<String> getBattleIds() {
        return battleIds;
    }

    public void setBattleIds(List<String> battleIds) {
        this.battleIds = battleIds;
    }

    public String getCurrBattleId() {
        return currBattleId;
    }

    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public int getHostSide() {
        return hostSide;
    }

    public int getAwaySide() {
        return awaySide;
    }

    public String getHostGoldLead() {
        return hostGoldLead;
    }

    public String getAwayGoldLead() {
        return awayGoldLead;
    }

    public String getHostBattleScore() {
        return hostBattleScore;
    }

    public String getAwayBattleScore() {
        return awayBattleScore;
    }

    public boolean isTimeRefresh() {
        return timeRefresh;
    }

    /**
     * The value only changes local state, because Gson skips the transient field when it writes
     * JSON.
     */
    public void setTimeRefresh(boolean timeRefresh) {
        this.timeRefresh = timeRefresh;
    }

    // 有 pushUrl1/2/3 中任一地址
    public boolean isHasNaMiVideoLiveUrl() {
        // True when at least one of pushUrl1..3 is non-empty. TextUtils.isEmpty counts both null
        // and "" as empty.
        return getVideoSources() > 0;
    }

    public boolean isHasTwitchLiveUrl() {
        // A null list and an empty list both mean there is no Twitch source.
        return twitchLiveUrl != null && !twitchLiveUrl.isEmpty();
    }

    public boolean isHasVideoLiveUrl() {
        // Any one source is enough, so a match with only bliveUrl set still counts as having
        // video.
        return isHasNaMiVideoLiveUrl() || isHasTwitchLiveUrl() || !TextUtils.isEmpty(bliveUrl);
    }

    // 非空 pushUrl 的个数
    public int getVideoSources() {
        // The count runs from 0 to 3. For example, pushUrl1 null, pushUrl2 "a" and pushUrl3 ""
        // give 1.
        int count = 0;
        for (String url : new String[]{pushUrl1, pushUrl2, pushUrl3}) {
            if (!TextUtils.isEmpty(url)) {
                count++;
            }
        }
        return count;
    }

    // 第一个非空 pushUrl 的序号 0/1/2，没有时为 -1
    public int whichOneVideoSource() {
        String[] urls = {pushUrl1, pushUrl2, pushUrl3};
        // The urls are checked in the order 1, 2, 3, so the earliest filled one wins. For (null,
        // "a", "") this returns 1, and when all three are empty it returns -1.
        for (int i = 0; i < urls.length; i++) {
            if (!TextUtils.isEmpty(urls[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format that the Parcel constructor reads back. The flags
        // argument is not used.
        dest.writeString(matchId);
        dest.writeInt(matchType);
        dest.writeString(hostName);
        dest.writeString(awayName);
        dest.writeString(hostLogo);
        dest.writeString(awayLogo);
        dest.writeInt(status);
        dest.writeInt(statusCode);
        dest.writeString(hostId);
        dest.writeString(awayId);
        dest.writeString(leagueId);
        dest.writeString(leagueName);
        dest.writeString(tournamentLogo);
        dest.writeLong(matchTime);
        dest.writeInt(hasFollow);
        dest.writeString(hostScore);
        dest.writeString(awayScore);
        dest.writeString(bo);
        dest.writeInt(hasLive);
        dest.writeInt(timePlayed);
        dest.writeString(animationUrl);
        dest.writeString(pushUrl1);
        dest.writeString(pushUrl2);
        dest.writeString(pushUrl3);
        dest.writeString(bliveUrl);
        // writeTypedList writes the count and then each TwitchBean through its own writeToParcel;
        // a null list is written as -1.
        dest.writeTypedList(twitchLiveUrl);
        dest.writeStringList(battleIds);
        dest.writeString(currBattleId);
        dest.writeValue(hostAchieveList);
        dest.writeValue(awayAchieveList);
        dest.writeInt(hostSide);
        dest.writeInt(awaySide);
        dest.writeString(hostGoldLead);
        dest.writeString(awayGoldLead);
        dest.writeString(hostBattleScore);
        dest.writeString(awayBattleScore);
        dest.writeByte((byte) (timeRefresh ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object. newArray only
     * allocates an array of the requested size.
     */
    public static final Creator<MatchInfo> CREATOR = new Creator<MatchInfo>() {
        @Override
        public MatchInfo createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the fields back in write order.
            return new MatchInfo(in);
        }

        @Override
        public MatchInfo[] newArray(int size) {
            return new MatchInfo[size];
        }
    };
}
