/*
 * Holds one match event or phrase entry pushed to the client. Gson fills it through the
 * @SerializedName keys, and it extends PushBean for the shared match and message metadata.
 * Implementing MultiItemEntity lets a multi-type list adapter read getItemType to pick a row
 * layout, using values from the nested ItemType constants. The team field carries one of the Team
 * constants. isGoalEvent classifies the record only from typeId, so typeId must be set before it
 * is asked.
 */
package com.bm.live2.common.im.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 事件/词条
 */
public class EventPhraseBean extends PushBean implements MultiItemEntity {

    @SerializedName("confirmResult")
    private String confirmResult;//审核结果
    @SerializedName("content")
    private String content;//影响球员/球队信息, 部分事件有
    @SerializedName("content2")
    private String content2;//事件影响球员2信息,部分事件有
    @SerializedName("eventId")
    private int eventId;//事件、词条id
    @SerializedName("goalType")
    private String goalType;//进球类型
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;//客队LOGO
    @SerializedName("guestTeamName")
    private String guestTeamName;//客队名称
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;//主队LOGO
    @SerializedName("hostTeamName")
    private String hostTeamName;//主队名称
    @SerializedName("iconType")
    private String iconType; //图标类型
    @SerializedName("isLive")
    private boolean isLive;//是否直播
    /**
     * Read back unchanged through getMqttName; nothing in this class interprets it.
     */
    @SerializedName("mqttName")
    private String mqttName;
    @SerializedName("occurTime")
    private int occurTime;//发生时间
    /**
     * A plain int from the payload; this class never uses it in any check and it reads as 0 when
     * the key is absent.
     */
    @SerializedName("overTime")
    private int overTime;
    @SerializedName("playerName")
    private String playerName;//影响球员姓名, 部分事件有
    @SerializedName("playerName2")
    private String playerName2;//事件影响球员姓名2, 部分事件有
    @SerializedName("section")
    private int section;//局，段, 部分事件有
    @SerializedName("team")
    private int team;//队伍id 1:主队 2:客队 0:没有主客队 详细看 EventPhraseBean.Team
    @SerializedName("typeId")
    private int typeId;//事件、词条类型id


    /**
     * Defaults to ItemType.ALL. Gson builds the object through the implicit no-arg constructor, so
     * that default survives when the payload has no itemType key. A present key or setItemType
     * replaces it, and the value is not checked against the ItemType constants.
     */
    @SerializedName("itemType")
    private int itemType = EventPhraseBean.ItemType.ALL;

    public String getConfirmResult() {
        return confirmResult;
    }

    public String getContent() {
        return content;
    }

    public String getContent2() {
        return content2;
    }

    public int getEventId() {
        return eventId;
    }

    public String getGoalType() {
        return goalType;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getIconType() {
        return iconType;
    }

    /**
     * Required by MultiItemEntity; the adapter uses the returned value to choose the view type for
     * this row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Behaves the same as PushBean's accessor: it reads the inherited matchId field.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    public String getMqttName() {
        return mqttName;
    }

    public int getOccurTime() {
        return occurTime;
    }

    public int getOverTime() {
        return overTime;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerName2() {
        return playerName2;
    }

    public int getSection() {
        return section;
    }

    public int getTeam() {
        return team;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * True only when typeId equals one of the six listed ids, checked by direct comparison. For
     * example, typeId 3 gives true and typeId 2 gives false. Any other id, including the default
     * 0, yields false.
     */
    public boolean isGoalEvent() {
        return typeId == 9 || typeId == 1 || typeId == 3 || typeId == 6 || typeId == 13 || typeId == 41;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setConfirmResult(String confirmResult) {
        this.confirmResult = confirmResult;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    /**
     * Writes the inherited public matchId, exactly as PushBean.setMatchId does.
     */
    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    public void setOccurTime(int occurTime) {
        this.occurTime = occurTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerName2(String playerName2) {
        this.playerName2 = playerName2;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Allowed values for the team field. OTHER is also what an unset team reads as, since an
     * absent int defaults to zero.
     */
    public interface Team {
        int OTHER = 0; //无主客队
        int HOST = 1; //主队
        int GUEST = 2; //客队
    }

    /**
     * View-type codes returned by getItemType. The codes are not consecutive, so a new constant
     * must avoid 1, 2, 3, 4 and 8 to stay distinct.
     */
    public interface ItemType {
        int ALL = 1;
        int ALL_SECTION = 2;
        int KEY = 3;
        int KEY_HEADER = 4;
        int NEXT_LOADING_EVENT = 8;
    }

}
