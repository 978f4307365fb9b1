/*
 * Holds the detail of one live room as a Gson-mapped, Serializable entity, with nested beans for
 * the anchor, the play addresses and the recommended anchors. The static build method merges three
 * separately fetched parts in a fixed order. Basic anchor data goes in first. Room data follows
 * and overwrites the overlapping isShow, roomRecordId and status. The recommendation list comes
 * last. Build then reads the shared static state in UserResourceRepository to mark blocked leagues
 * hidden, fill an empty stb with the user's ip, and flag a followed anchor. Several text getters
 * turn null into an empty string so callers can use the value directly.
 */
package com.bm.live2.baselib.data.live.data.entity;

import android.text.TextUtils;

import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.utils.JsonUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveDetailEntityV4 implements Serializable {

    /**
     * Known values for streamServerType; that field's declared default is the same text as
     * STREAM_SERVERTYPE_ALI.
     */
    public static String STREAM_SERVERTYPE_ALI = "ali";
    public static String STREAM_SERVERTYPE_RTC = "rtc";

    /**
     * Any of the three inputs may be null; a new entity is still returned, with every field that
     * no step sets keeping its declared default. The block order matters. Room values are applied
     * after basic values. Each recommendation bean also copies chatId and streamServerType from
     * the result built so far, so the room block must run before the loop.
     */
    public static LiveDetailEntityV4 build(LiveDetailBasicEntity basic, LiveDetailRoomEntity room, List<LiveDetailRecommendEntity> recommendEntities) {
        LiveDetailEntityV4 result = new LiveDetailEntityV4();
        if (basic != null) {
            result.setOpeningMessageStatus(basic.getOpeningMessageStatus());
            result.setOpeningMessage(basic.getOpeningMessage());
            result.setAnchorHot(basic.getAnchorHot());
            result.setAnchorId(basic.getAnchorId());
            result.setH5addr(basic.getH5addr());
            result.setIsShow(basic.getIsShow());
            result.setLevel(basic.getLevelInt());
            result.setMatchId(basic.getMatchId());
            result.setRoomId(basic.getRoomId());
            result.setRoomRecordId(basic.getRoomRecordId());
            result.setShareUrl(basic.getShareUrl());
            result.setStatus(basic.getStatus());
            result.setStb(basic.getStb());
            result.setSystemDesc(basic.getSystemDesc());
            // hotCount and anchorHot both come from the same basic anchorHot value.
            result.setHotCount(basic.getAnchorHot());
            result.setLeagueId(basic.getLeagueId());
            result.setSportId(basic.getSportId());

            // The anchor detail exists only when basic is non-null, and the follow check at the
            // end of build is skipped without it.
            AnchorDetailBean anchorDetailBean = new AnchorDetailBean();
            anchorDetailBean.setAnchorId(basic.getAnchorId());
            anchorDetailBean.setUserId(basic.getUserId());
            // The entity's int level comes from getLevelInt, while the anchor detail keeps basic's
            // level as returned by getLevel.
            anchorDetailBean.setLevel(basic.getLevel());
            anchorDetailBean.setLevelImg(basic.getLevelImg());
            anchorDetailBean.setNickname(basic.getNickname());
            // The int status becomes text, e.g. 1 gives "1". It is taken from basic, so it does
            // not follow the entity status when room overwrites it below.
            anchorDetailBean.setStatus(String.valueOf(basic.getStatus()));
            anchorDetailBean.setFans(basic.getFans());
            anchorDetailBean.setFansType(basic.getFansType());
            anchorDetailBean.setProfile(basic.getProfile());
            anchorDetailBean.setRoomId(basic.getRoomId());
            anchorDetailBean.setHeadImageUrl(basic.getHeadImageUrl());
            anchorDetailBean.setRoomImg(basic.getRoomImg());
            // registerIp is set to empty text rather than left null.
            anchorDetailBean.setRegisterIp("");
            anchorDetailBean.setIsRobot(basic.getIsRobot());
            result.setAnchorDetail(anchorDetailBean);
        }
        // These setters run after the basic ones, so when both parts are present, room values win
        // for isShow, roomRecordId and status.
        if (room != null) {
            result.setAnimUrl(room.getAnimUrl());
            result.setChatId(room.getChatId());
            result.setIsShow(room.getIsShow());
            // The play address is stored as the JSON text of whatever room.getPlayAddr returns,
            // not as an object; getPlayAddr hands back that text.
            result.setPlayAddr(JsonUtil.toJson(room.getPlayAddr()));
            result.setLiveTitle(room.getLiveTitle());
            // The room's id object is read with intValue and then widened into the long field, so
            // only its int value is kept.
            result.setRoomRecordId(room.getRoomRecordId().intValue());
            result.setStatus(room.getStatus());
            result.setPlayDomains(room.getPullDomainBakList());
        }

        // A null or empty list leaves noPlayRecommendList null rather than an empty list.
        if (recommendEntities != null && recommendEntities.size() > 0) {
            List<RecommendAnchorBean> temp = new ArrayList<>();
            for (LiveDetailRecommendEntity item : recommendEntities) {
                RecommendAnchorBean bean = new RecommendAnchorBean();
                // Room-level values are copied from the result first. chatId is whatever room
                // supplied (null without room). streamServerType is still the "ali" default,
                // because build never sets it. The item's own anchorHot assigned below replaces
                // the value copied here.
                bean.anchorHot = result.getAnchorHot();
                bean.streamServerType = result.getStreamServerType();
                bean.chatId = result.getChatId();
                bean.streamServerType = result.getStreamServerType();

                // Per-item fields come from the recommendation entity. The enclosing class can
                // write the bean's private fields directly.
                bean.anchorId = item.getAnchorId();
                bean.isShow = item.getIsShow();
                bean.liveImage = item.getLiveImage();
                bean.liveTitle = item.getLiveTitle();
                bean.anchorHot = item.getAnchorHot();
                bean.nickname = item.getNickname();
                bean.liveHeadImage = item.getLiveHeadImage();
                bean.videoType = item.getVideoType();
                bean.screenShotUrl = item.getScreenShotUrl();
                bean.leagueId = item.getLeagueId();

                temp.add(bean);
            }
            result.setNoPlayRecommendList(temp);
        }

        // The league id is made text by concatenation, so 39 is looked up as "39" and a null
        // leagueId as "null". A blocked league sets isHide to "1"; otherwise isHide stays null and
        // getIsHide returns "".
        if (UserResourceRepository.isBlocked(result.getLeagueId() + "")) {
            result.setIsHide("1");
        }

        // stb starts as "", but basic may have set it to null or empty text. In either case it
        // falls back to the user's ip, and only if userResources has been loaded.
        if (TextUtils.isEmpty(result.getStb())) {
            if (UserResourceRepository.userResources != null) {
                result.setStb(UserResourceRepository.userResources.getIp());
            }
        }

        // The anchor counts as followed when its id appears among the user's following ids. The
        // int ids are compared as decimal text. For example, anchorId "1024" with following {7,
        // 1024} matches on the second entry, sets fansType to "1" and stops. Nothing happens when
        // resources, the id array or the anchor detail is missing, or when the array is empty.
        if (UserResourceRepository.userResources != null) {
            if (UserResourceRepository.userResources.getFollowingAnchors() != null) {
                if (UserResourceRepository.userResources.getFollowingAnchors().length > 0 && result.getAnchorDetail() != null) {
                    for (int id : UserResourceRepository.userResources.getFollowingAnchors()) {
                        if (result.getAnchorId().equals(id + "")) {
                            result.getAnchorDetail().setFansType("1");
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    @SerializedName("anchorId")
    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    @SerializedName("matchId")
    private String matchId;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    @SerializedName("chatId")
    private String chatId;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Null unless filled by build from a basic part or by the parser.
     */
    @SerializedName("anchorDetail")
    private AnchorDetailBean anchorDetail;

    public AnchorDetailBean getAnchorDetail() {
        return anchorDetail;
    }

    public void setAnchorDetail(AnchorDetailBean anchorDetail) {
        this.anchorDetail = anchorDetail;
    }

    @SerializedName("animUrl")
    private String animUrl;

    /**
     * Returns "" in place of null.
     */
    public String getAnimUrl() {
        return animUrl == null ? "" : animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    @SerializedName("hasHighVideo")
    private String hasHighVideo = "1";

    public String getHasHighVideo() {
        return hasHighVideo == null ? "" : hasHighVideo;
    }

    public void setHasHighVideo(String hasHighVideo) {
        this.hasHighVideo = hasHighVideo;
    }

    @SerializedName("hotCount")
    private String hotCount;

    public String getHotCount() {
        return hotCount;
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
    }

    @SerializedName("rtcToken")
    private String rtcToken = "";

    public String getRtcToken() {
        return rtcToken;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    @SerializedName("streamServerType")
    private String streamServerType = "ali";

    public String getStreamServerType() {
        return streamServerType;
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    @SerializedName("isOpenRtc")
    private String isOpenRtc = "0";

    public String getIsOpenRtc() {
        return isOpenRtc;
    }

    public void setIsOpenRtc(String isOpenRtc) {
        this.isOpenRtc = isOpenRtc;
    }

    /**
     * Together with status, this decides canPlay. In build, room overrides the basic value.
     */
    @SerializedName("isShow")
    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    @SerializedName("level")
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @SerializedName("liveImage")
    private String liveImage;

    public String getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    @SerializedName("liveTitle")
    private String liveTitle;

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    @SerializedName("liveType")
    private int liveType;

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    @SerializedName("h5addr")
    private String h5addr;

    public String getH5addr() {
        return DefaultV.ofString(h5addr);
    }

    public void setH5addr(String h5addr) {
        this.h5addr = h5addr;
    }

    @SerializedName("openingMessage")
    private String openingMessage;

    public String getOpeningMessage() {
        return openingMessage;
    }

    public void setOpeningMessage(String openingMessage) {
        this.openingMessage = openingMessage;
    }

    @SerializedName("anchorHot")
    private String anchorHot;

    public String getAnchorHot() {
        return DefaultV.ofString(anchorHot);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    @SerializedName("openingMessageStatus")
    private String openingMessageStatus;

    public String getOpeningMessageStatus() {
        return openingMessageStatus;
    }

    public void setOpeningMessageStatus(String openingMessageStatus) {
        this.openingMessageStatus = openingMessageStatus;
    }

    /**
     * Holds JSON text, not an object; see build.
     */
    @SerializedName("playAddr")
    private String playAddr;
    /**
     * Filled from the room's pull domain list via getPullDomainBakList; null when there is no room
     * part.
     */
    @SerializedName("playDomains")
    private List<String> playDomains;

    public List<String> getPlayDomains() {
        return playDomains;
    }

    public void setPlayDomains(List<String> playDomains) {
        this.playDomains = playDomains;
    }

    public String getPlayAddr() {
        return playAddr == null ? "" : playAddr;
    }

    public void setPlayAddr(String playAddr) {
        this.playAddr = playAddr;
    }

    @SerializedName("roomDesc")
    private String roomDesc;

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    /**
     * Typed Object, so it holds whatever structure the parser produces. Java serialization of this
     * entity needs that value to be Serializable as well.
     */
    @SerializedName("rankList")
    private Object rankList;

    public Object getRankList() {
        return rankList;
    }

    public void setRankList(Object rankList) {
        this.rankList = rankList;
    }

    /**
     * Null unless build received a non-empty recommendation list or the JSON supplied one.
     */
    @SerializedName("noPlayRecommendList")
    private List<RecommendAnchorBean> noPlayRecommendList;
    /**
     * Boxed so it can be null; in build a null value turns into the text "null" for the
     * blocked-league check.
     */
    @SerializedName("leagueId")
    private Integer leagueId;
    /**
     * Set from basic first and then, when room is present, from the room's int value.
     */
    @SerializedName("roomRecordId")
    private long roomRecordId;

    public long getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(long roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    @SerializedName("vid")
    private String vid;

    public String getVid() {
        return vid == null ? "" : vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public List<RecommendAnchorBean> getNoPlayRecommendList() {
        return noPlayRecommendList;
    }

    public void setNoPlayRecommendList(List<RecommendAnchorBean> noPlayRecommendList) {
        this.noPlayRecommendList = noPlayRecommendList;
    }

    @SerializedName("roomId")
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Int status; in build the room value replaces the basic one.
     */
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @SerializedName("sportId")
    private String sportId;

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    @SerializedName("onLineCount")
    private int onLineCount;

    public int getOnLineCount() {
        return onLineCount;
    }

    public void setOnLineCount(int onLineCount) {
        this.onLineCount = onLineCount;
    }

    @SerializedName("systemDesc")
    private String systemDesc;

    public String getSystemDesc() {
        return systemDesc;
    }

    public void setSystemDesc(String systemDesc) {
        this.systemDesc = systemDesc;
    }

    /**
     * True only when isShow and status are both exactly 1. For example, isShow 1 with status 0
     * gives false, and any other value such as 2 also gives false.
     */
    public boolean canPlay() {
        return isShow == 1 && status == 1;
    }

    @SerializedName("shareUrl")
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {

        this.shareUrl = shareUrl;
    }

    @SerializedName("isHide")
    private String isHide;

    /**
     * Returns "" when unset; build sets it only to "1".
     */
    public String getIsHide() {
        return isHide == null ? "" : isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    @SerializedName("empty")
    private boolean empty = false;

    public boolean isEmpty() {
        return empty;
    }

    /**
     * Returns this so the call can be chained, e.g. new LiveDetailEntityV4().setEmpty(true) yields
     * the flagged entity in one expression.
     */
    public LiveDetailEntityV4 setEmpty(boolean empty) {
        this.empty = empty;
        return this;
    }

    @SerializedName("isTest")
    private boolean isTest = false;

    public boolean isTest() {
        return isTest;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    @SerializedName("scanCount")
    private String scanCount;

    public String getScanCount() {
        return scanCount;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    @SerializedName("showImType")
    private String showImType = "1";

    public String getShowImType() {
        return showImType;
    }

    public void setShowImType(String showImType) {
        this.showImType = showImType;
    }

    @SerializedName("stb")
    private String stb = "";

    public String getStb() {
        return stb;
    }

    public void setStb(String stb) {
        this.stb = stb;
    }

    /**
     * Three alternative address formats for one stream, each of which may be null.
     */
    public static class PlayAddrBean implements Serializable {

        @SerializedName("rtmp")
        private String rtmp;
        @SerializedName("flv")
        private String flv;
        @SerializedName("m3u8")
        private String m3u8;

        /**
         * Returns the first available address, preferring rtmp, then flv, then m3u8.
         */
        public String getCanPlayUrl() {
            // Worked case: rtmp null, flv "a", m3u8 "b" gives "a". All three null gives null, the
            // same case in which hasLive returns false. Only null is checked, so an empty rtmp
            // string is still returned.
            return rtmp == null ? flv == null ? m3u8 == null ? null : m3u8 : flv : rtmp;
        }

        public String getM3u8() {
            return m3u8;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        /**
         * Reads the same field as getRtmp, just as getFlvPlayUrl reads the same field as getFlv.
         */
        public String getRtmpPlayUrl() {
            return rtmp;
        }

        public String getFlvPlayUrl() {
            return flv;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getRtmp() {
            return rtmp;
        }

        public String getFlv() {
            return flv;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        /**
         * True when any of the three addresses is non-null. Empty strings count as present.
         */
        public boolean hasLive() {
            return flv != null || m3u8 != null || rtmp != null;
        }
    }

    /**
     * The anchor's profile, all as text fields. build fills it from the basic part and may set
     * fansType to "1" when the user follows this anchor.
     */
    public static class AnchorDetailBean implements Serializable {

        @SerializedName("anchorId")
        private String anchorId;
        @SerializedName("userId")
        private String userId;
        @SerializedName("level")
        private String level;
        @SerializedName("levelImg")
        private String levelImg;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("status")
        private String status;
        @SerializedName("fans")
        private String fans;
        @SerializedName("fansType")
        private String fansType;
        @SerializedName("isHot")
        private String isHot;
        @SerializedName("profile")
        private String profile;
        @SerializedName("roomId")
        private String roomId;
        @SerializedName("headImageUrl")
        private String headImageUrl;
        @SerializedName("roomImg")
        private String roomImg;
        @SerializedName("registerIp")
        private String registerIp;
        @SerializedName("liveType")
        private String liveType;
        @SerializedName("isRobot")
        private String isRobot;

        public String getIsRobot() {
            return isRobot;
        }

        public void setIsRobot(String isRobot) {
            this.isRobot = isRobot;
        }

        public String getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLevel() {
            return DefaultV.ofString(level);
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public void setLevelImg(String levelImg) {
            this.levelImg = levelImg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFans() {
            return DefaultV.ofString(fans);
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getFansType() {
            return DefaultV.ofString(fansType);
        }

        public void setFansType(String fansType) {
            this.fansType = fansType;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getRoomImg() {
            return roomImg;
        }

        public void setRoomImg(String roomImg) {
            this.roomImg = roomImg;
        }

        public String getRegisterIp() {
            return registerIp;
        }

        public void setRegisterIp(String registerIp) {
            this.registerIp = registerIp;
        }

        public String getLiveType() {
            return liveType;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }
    }

    /**
     * One recommended anchor. build fills only the per-item fields plus chatId and
     * streamServerType, so fields such as playAddr, roomId and matchId stay null unless the JSON
     * parser sets them.
     */
    public static class RecommendAnchorBean implements Serializable {

        @SerializedName("anchorId")
        private String anchorId;
        @SerializedName("isShow")
        private String isShow;
        @SerializedName("liveImage")
        private String liveImage;
        @SerializedName("liveTitle")
        private String liveTitle;
        @SerializedName("anchorHot")
        private String anchorHot;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("liveHeadImage")
        private String liveHeadImage;
        @SerializedName("videoType")
        private String videoType;
        @SerializedName("screenShotUrl")
        private String screenShotUrl;
        @SerializedName("leagueId")
        private String leagueId;
        @SerializedName("playAddr")
        private PlayAddrBean playAddr;
        @SerializedName("chatId")
        private String chatId;
        @SerializedName("barrageCount")
        private String barrageCount;
        @SerializedName("fans")
        private String fans;
        @SerializedName("openDate")
        private String openDate;
        @SerializedName("webImage")
        private String webImage;
        @SerializedName("appImage")
        private String appImage;
        @SerializedName("streamServerType")
        private String streamServerType;
        @SerializedName("scanCount")
        private String scanCount;

        @SerializedName("roomId")
        private String roomId;

        @SerializedName("isHide")
        private String isHide;
        @SerializedName("matchId")
        private String matchId;
        @SerializedName("liveType")
        private String liveType;

        @SerializedName("isHot")
        private String isHot;

        /**
         * Declared to return Object although the field is a String, so callers must cast to use it
         * as text.
         */
        public Object getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public String getLiveType() {
            return liveType;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        /**
         * Returns "" in place of null.
         */
        public String getIsHide() {
            return isHide == null ? "" : isHide;
        }

        public void setIsHide(String isHide) {
            this.isHide = isHide;
        }

        public String getScanCount() {
            return scanCount;
        }

        public void setScanCount(String scanCount) {
            this.scanCount = scanCount;
        }

        public String getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public String getIsShow() {
            return DefaultV.ofString(isShow);
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getLiveImage() {
            return DefaultV.ofString(liveImage);
        }

        public void setLiveImage(String liveImage) {
            this.liveImage = liveImage;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getAnchorHot() {
            return DefaultV.ofString(anchorHot);
        }

        public void setAnchorHot(String anchorHot) {
            this.anchorHot = anchorHot;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLiveHeadImage() {
            return liveHeadImage;
        }

        public void setLiveHeadImage(String liveHeadImage) {
            this.liveHeadImage = liveHeadImage;
        }

        public String getVideoType() {
            return DefaultV.ofString(videoType);
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public String getScreenShotUrl() {
            return screenShotUrl;
        }

        public void setScreenShotUrl(String screenShotUrl) {
            this.screenShotUrl = screenShotUrl;
        }

        public String getLeagueId() {
            return leagueId;
        }

        public void setLeagueId(String leagueId) {
            this.leagueId = leagueId;
        }

        public PlayAddrBean getPlayAddr() {
            return playAddr;
        }

        public void setPlayAddr(PlayAddrBean playAddr) {
            this.playAddr = playAddr;
        }

        public String getChatId() {
            return chatId;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public String getBarrageCount() {
            return barrageCount;
        }

        public void setBarrageCount(String barrageCount) {
            this.barrageCount = barrageCount;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getOpenDate() {
            return openDate;
        }

        public void setOpenDate(String openDate) {
            this.openDate = openDate;
        }

        public String getWebImage() {
            return webImage;
        }

        public void setWebImage(String webImage) {
            this.webImage = webImage;
        }

        public String getAppImage() {
            return appImage;
        }

        public void setAppImage(String appImage) {
            this.appImage = appImage;
        }

        /**
         * Returns the String field typed as Object; callers must cast to compare it with the
         * STREAM_SERVERTYPE constants as text.
         */
        public Object getStreamServerType() {
            return streamServerType;
        }

        public void setStreamServerType(String streamServerType) {
            this.streamServerType = streamServerType;
        }

        /**
         * Returns the String field typed as Object, like getIsHot and getStreamServerType.
         */
        public Object getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
