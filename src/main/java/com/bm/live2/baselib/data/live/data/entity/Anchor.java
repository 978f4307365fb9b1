/*
 * Holds one deserialized response for the anchor home page. Gson fills nine list fields from the
 * JSON keys named in the annotations: banners, hot anchors, live groups and several sport-specific
 * match lists. Eight of the getters substitute a new empty list when a key was absent, so callers
 * can iterate without null checks. The setters store the given list as it is.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.anchor.AnchorInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Anchor {

    /**
     * Each field keeps the list Gson built, or null when the key is missing or null in the JSON.
     */
    @SerializedName("bannerList")
    List<AnchorSpecial> bannerList;

    @SerializedName("baseballMatch")
    List<AnchorInfo> baseballMatch;

    @SerializedName("basketballMatch")
    List<AnchorInfo> basketballMatch;

    @SerializedName("footballMatch")
    List<AnchorInfo> footballMatch;

    @SerializedName("hotAnchorList")
    List<AnchorHot> hotAnchorList;

    @SerializedName("liveGroupList")
    List<AnchorGroup> liveGroupList;

    @SerializedName("matchLiveList")
    List<AnchorInfo> matchLiveList;

    @SerializedName("rookieMatch")
    List<AnchorInfo> rookieMatch;

    @SerializedName("tennisMatch")
    List<AnchorInfo> tennisMatch;




    /**
     * The fallback is a fresh ArrayList that is never stored, so adding to it leaves the entity
     * unchanged. For example, with no bannerList key, calling getBannerList().add(x) and then
     * getBannerList() still yields an empty list. The same holds for every getter that defaults
     * this way.
     */
    public List<AnchorSpecial> getBannerList() {
        return bannerList == null ? new ArrayList<>() : bannerList;
    }

    public List<AnchorInfo> getBaseballMatch() {
        return baseballMatch == null ? new ArrayList<>() : baseballMatch;
    }

    public List<AnchorInfo> getBasketballMatch() {
        return basketballMatch == null ? new ArrayList<>() : basketballMatch;
    }

    public List<AnchorInfo> getFootballMatch() {
        return footballMatch == null ? new ArrayList<>() : footballMatch;
    }

    public List<AnchorHot> getHotAnchorList() {
        return hotAnchorList == null ? new ArrayList<>() : hotAnchorList;
    }

    public List<AnchorGroup> getLiveGroupList() {
        return liveGroupList == null ? new ArrayList<>() : liveGroupList;
    }

    public List<AnchorInfo> getMatchLiveList() {
        return matchLiveList == null ? new ArrayList<>() : matchLiveList;
    }

    /**
     * Returns the field itself, so the result is null when rookieMatch was absent from the JSON or
     * set to null, and callers must check before iterating.
     */
    public List<AnchorInfo> getRookieMatch() {
        return rookieMatch;
    }

    public List<AnchorInfo> getTennisMatch() {
        return tennisMatch == null ? new ArrayList<>() : tennisMatch;
    }


    public void setBannerList(List<AnchorSpecial> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBaseballMatch(List<AnchorInfo> baseballMatch) {
        this.baseballMatch = baseballMatch;
    }

    public void setBasketballMatch(List<AnchorInfo> basketballMatch) {
        this.basketballMatch = basketballMatch;
    }

    public void setHotAnchorList(List<AnchorHot> hotAnchorList) {
        this.hotAnchorList = hotAnchorList;
    }

    public void setLiveGroupList(List<AnchorGroup> liveGroupList) {
        this.liveGroupList = liveGroupList;
    }

    public void setMatchLiveList(List<AnchorInfo> matchLiveList) {
        this.matchLiveList = matchLiveList;
    }

    /**
     * A null passed here reaches callers of getRookieMatch unchanged, whereas the other getters
     * turn a stored null back into an empty list.
     */
    public void setRookieMatch(List<AnchorInfo> rookieMatch) {
        this.rookieMatch = rookieMatch;
    }

    public void setTennisMatch(List<AnchorInfo> tennisMatch) {
        this.tennisMatch = tennisMatch;
    }
}
