/*
 * Groups the result lists of one search response, with one list per kind of hit, and defines the
 * SEARCH_TYPE_* constants as the string codes for those kinds. Gson fills each list from its JSON
 * key. The getters apply no default, so a kind missing from the response reads back as null rather
 * than as an empty list.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.InfoNews;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveSearch {
    /**
     * The codes run from 1 to 6 and then jump to 8, with no 7. They are Strings, so comparisons
     * need equals, not ==.
     */
    public static final String SEARCH_TYPE_COMPLEX = "1";//综合搜索
    public static final String SEARCH_TYPE_ANCHOR = "2";//主播
    public static final String SEARCH_TYPE_ROOM = "3";//直播间
    public static final String SEARCH_TYPE_MATCH = "4";//比赛
    public static final String SEARCH_TYPE_NEWS = "5";//资讯
    public static final String SEARCH_TYPE_POST = "6";
    public static final String SEARCH_TYPE_TEAM = "8";

    @SerializedName("anchors")
    private List<LiveSearchAnchor> anchors;
    @SerializedName("liveRooms")
    private List<LiveSearchLive> liveRooms;
    @SerializedName("matchList")
    private List<MatchInfo> matchList;
    @SerializedName("newsList")
    private List<InfoNews> newsList;
    @SerializedName("postList")
    private List<CommunityPost> postList;
    /**
     * The JSON key is teamList while the field is named teams. The accessor pair getTeamList and
     * setTeamList follows the key, and renaming the field alone keeps the JSON mapping intact
     * because the annotation carries the key.
     */
    @SerializedName("teamList")
    private List<Teams> teams;

    public List<LiveSearchAnchor> getAnchors() {
        return anchors;
    }

    public List<LiveSearchLive> getLiveRooms() {
        return liveRooms;
    }

    public List<MatchInfo> getMatchList() {
        return matchList;
    }

    public List<InfoNews> getNewsList() {
        return newsList;
    }

    public List<CommunityPost> getPostList() {
        return postList;
    }

    public List<Teams> getTeamList() {
        return teams;
    }

    public void setAnchors(List<LiveSearchAnchor> anchors) {
        this.anchors = anchors;
    }

    public void setLiveRooms(List<LiveSearchLive> liveRooms) {
        this.liveRooms = liveRooms;
    }

    public void setMatchList(List<MatchInfo> matchList) {
        this.matchList = matchList;
    }

    public void setNewsList(List<InfoNews> newsList) {
        this.newsList = newsList;
    }

    public void setPostList(List<CommunityPost> postList) {
        this.postList = postList;
    }

    public void setTeamList(List<Teams> teams) {
        this.teams = teams;
    }
}
