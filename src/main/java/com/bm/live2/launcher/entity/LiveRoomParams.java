/*
 * Carries the room, anchor, chat, match and display values a live room screen reads, as a mutable
 * bean whose Gson keys match the field names and which Java serialization can carry. It has only
 * the implicit no-argument constructor, so field initializers run before Gson writes JSON values.
 * Most String getters route through DefaultV.ofString, but showImType, sportId, stb and leagueIds
 * return their fields unchanged. Numeric and boolean fields stay 0 or false until set.
 */
package com.bm.live2.launcher.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * description :  封装直播间所需参数
 */

public class LiveRoomParams implements Serializable {

   @SerializedName("title")
   private String title;
   @SerializedName("roomId")
   private String roomId;
   @SerializedName("roomNotice")
   private String roomNotice;
   @SerializedName("roomRecordId")
   private String roomRecordId;
   @SerializedName("anchorId")
   private String anchorId;
   @SerializedName("anchorName")
   private String anchorName;
   @SerializedName("anchorHot")
   private String anchorHot;
   @SerializedName("anchorHeadUrl")
   private String anchorHeadUrl;
   @SerializedName("anchorUserId")
   private String anchorUserId;
   @SerializedName("anchorLevelUrl")
   private String anchorLevelUrl;
   /**
    * Held as int, unlike the String ids around it, so under Gson a JSON value outside int range
    * fails to parse instead of being stored.
    */
   @SerializedName("liveUUID")
   private int liveUUID;
   @SerializedName("randomUserId")
   private int randomUserId;
   @SerializedName("chatId")
   private String chatId;
   /**
    * Stays 0 until set or read from JSON, as does screenWidth, so code that uses either as a size
    * has to allow for zero.
    */
   @SerializedName("videoHeight")
   private int videoHeight;
   @SerializedName("screenWidth")
   private int screenWidth;
   /**
    * The accessor keeps the "is" prefix as isTest(), while the setter drops it as setTest().
    */
   @SerializedName("isTest")
   private boolean isTest;
   @SerializedName("showImType")
   private String showImType;
   @SerializedName("isFromFloatWindow")
   private boolean isFromFloatWindow;

   @SerializedName("sportId")
   private String sportId;

   /**
    * Starts as "", so a fresh instance, or one Gson fills from JSON without this key, reports ""
    * rather than null. An explicit JSON null or setStb(null) still stores null.
    */
   @SerializedName("stb")
   private String stb = "";

   @SerializedName("matchId")
   private String matchId;

   /**
    * Same rule as stb: "" by default, but null once set to null by a setter or by JSON.
    */
   @SerializedName("leagueIds")
   private String leagueIds = "";

   public String getAnchorHeadUrl() {
      return DefaultV.ofString(anchorHeadUrl);
   }

   public String getAnchorHot() {
      return DefaultV.ofString(anchorHot);
   }

   public String getAnchorId() {
      return DefaultV.ofString(anchorId);
   }

   public String getAnchorLevelUrl() {
      return DefaultV.ofString(anchorLevelUrl);
   }

   public String getAnchorName() {
      return DefaultV.ofString(anchorName);
   }

   public String getAnchorUserId() {
      return DefaultV.ofString(anchorUserId);
   }

   public String getChatId() {
      return DefaultV.ofString(chatId);
   }

   /**
    * Returns the field as is, unlike most String getters here, which go through DefaultV.ofString.
    */
   public String getLeagueIds() {
      return leagueIds;
   }

   public int getLiveUUID() {
      return liveUUID;
   }

   public String getMatchId() {
      return DefaultV.ofString(matchId);
   }

   public int getRandomUserId() {
      return randomUserId;
   }

   public String getRoomId() {
      return DefaultV.ofString(roomId);
   }

   public String getRoomNotice() {
      return DefaultV.ofString(roomNotice);
   }

   public String getRoomRecordId() {
      return DefaultV.ofString(roomRecordId);
   }

   public int getScreenWidth() {
      return screenWidth;
   }

   /**
    * Returned raw, so this is null until set or filled from JSON.
    */
   public String getShowImType() {
      return showImType;
   }

   /**
    * No initializer and no wrapping, so this returns null when the key is missing from the JSON.
    */
   public String getSportId() {
      return sportId;
   }

   /**
    * Returns "" from the initializer unless setStb or JSON stored another value, including null.
    */
   public String getStb() {
      return stb;
   }

   public String getTitle() {
      return DefaultV.ofString(title);
   }

   public int getVideoHeight() {
      return videoHeight;
   }

   public boolean isFromFloatWindow() {
      return isFromFloatWindow;
   }

   public boolean isTest() {
      return isTest;
   }

   public void setAnchorHeadUrl(String anchorHeadUrl) {
      this.anchorHeadUrl = anchorHeadUrl;
   }

   public void setAnchorHot(String anchorHot) {
      this.anchorHot = anchorHot;
   }

   public void setAnchorId(String anchorId) {
      this.anchorId = anchorId;
   }

   public void setAnchorLevelUrl(String anchorLevelUrl) {
      this.anchorLevelUrl = anchorLevelUrl;
   }

   public void setAnchorName(String anchorName) {
      this.anchorName = anchorName;
   }

   public void setAnchorUserId(String anchorUserId) {
      this.anchorUserId = anchorUserId;
   }

   public void setChatId(String chatId) {
      this.chatId = chatId;
   }

   /**
    * The setter drops the field's "is" prefix; it pairs with isFromFloatWindow().
    */
   public void setFromFloatWindow(boolean fromFloatWindow) {
      isFromFloatWindow = fromFloatWindow;
   }

   public void setLeagueIds(String leagueIds) {
      this.leagueIds = leagueIds;
   }

   public void setLiveUUID(int liveUUID) {
      this.liveUUID = liveUUID;
   }

   public void setMatchId(String matchId) {
      this.matchId = matchId;
   }

   public void setRandomUserId(int randomUserId) {
      this.randomUserId = randomUserId;
   }

   public void setRoomId(String roomId) {
      this.roomId = roomId;
   }

   public void setRoomNotice(String roomNotice) {
      this.roomNotice = roomNotice;
   }

   public void setRoomRecordId(String roomRecordId) {
      this.roomRecordId = roomRecordId;
   }

   public void setScreenWidth(int screenWidth) {
      this.screenWidth = screenWidth;
   }

   public void setShowImType(String showImType) {
      this.showImType = showImType;
   }

   public void setSportId(String sportId) {
      this.sportId = sportId;
   }

   /**
    * Accepts null and overwrites the "" default; nothing restores it afterward.
    */
   public void setStb(String stb) {
      this.stb = stb;
   }

   public void setTest(boolean test) {
      isTest = test;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setVideoHeight(int videoHeight) {
      this.videoHeight = videoHeight;
   }


}
