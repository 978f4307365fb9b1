/*
 * Holds the parameters for opening a match's live view: a numeric match id and sport type, a play
 * type and URLs, and a string-to-string map. It is a mutable bean that Gson maps by the
 * @SerializedName keys and Java serialization can carry. Two constructors set matchId and
 * sportType, and one of them also sets tabName; the rest comes from setters or JSON. Only
 * getTabName guards against null, through defaultValue, so playUrl, startAnimUrl and map come back
 * exactly as stored and may be null.
 */
package com.bm.live2.launcher.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class MatchLiveParams implements Serializable {

   @SerializedName("type")
   private int type;
   @SerializedName("flag")
   private int flag;
   @SerializedName("tabName")
   private String tabName;
   @SerializedName("isOpenFullScreen")
   private boolean isOpenFullScreen;
   @SerializedName("muteStatus")
   private boolean muteStatus;
   @SerializedName("requestCode")
   private int requestCode;
   @SerializedName("pauseStatus")
   private boolean pauseStatus;
   /**
    * Explicitly false, the same as the boolean default. The accessors keep the "is" prefix as
    * isIs45 and setIs45.
    */
   @SerializedName("is45")
   private boolean is45 = false;
   /**
    * Gson writes this as a JSON object of string pairs. Under Java serialization the stored Map
    * implementation must itself be Serializable, or writing the object throws
    * NotSerializableException.
    */
   @SerializedName("map")
   private Map<String, String> map;
   /**
    * An int here, while LiveRoomParams keeps matchId as a String, so a value passed between the
    * two needs converting.
    */
   @SerializedName("matchId")
   private int matchId;
   @SerializedName("from")
   private int from;
   @SerializedName("sportType")
   private int sportType;
   @SerializedName("playType")
   private int playType;
   @SerializedName("playUrl")
   private String playUrl;
   @SerializedName("startAnimUrl")
   private String startAnimUrl;

   /**
    * Gson uses this no-argument constructor, so is45 gets its initializer and every other field
    * its default before JSON values are applied.
    */
   public MatchLiveParams(){
   }

   public MatchLiveParams(int matchId, int sportType){
      this.matchId = matchId;
      this.sportType = sportType;
   }

   public MatchLiveParams(int matchId, int sportType, String tabName){
      this.matchId = matchId;
      this.sportType = sportType;
      this.tabName = tabName;
   }

   public int getFlag() {
      return flag;
   }

   public int getFrom() {
      return from;
   }

   public Map<String, String> getMap() {
      // Returns the stored reference and setMap stores the caller's reference, so changes made
      // through either side are seen by this object.
      return map;
   }

   public int getMatchId() {
      return matchId;
   }

   public int getPlayType() {
      return playType;
   }

   public String getPlayUrl() {
      return playUrl;
   }

   public int getRequestCode() {
      return requestCode;
   }

   public int getSportType() {
      return sportType;
   }

   public String getStartAnimUrl() {
      return startAnimUrl;
   }

   public String getTabName() {
      // Returns "" for an unset or null tabName; an empty string passes through unchanged.
      return defaultValue(tabName);
   }

   public int getType() {
      return type;
   }

   public boolean isIs45() {
      return is45;
   }

   public boolean isMuteStatus() {
      return muteStatus;
   }

   public boolean isOpenFullScreen() {
      return isOpenFullScreen;
   }

   public boolean isPauseStatus() {
      return pauseStatus;
   }

   public void setFlag(int flag) {
      this.flag = flag;
   }

   public void setFrom(int from) {
      this.from = from;
   }

   public void setIs45(boolean is45) {
      this.is45 = is45;
   }

   public void setMap(Map<String, String> map) {
      this.map = map;
   }

   public void setMatchId(int matchId) {
      this.matchId = matchId;
   }

   public void setMuteStatus(boolean muteStatus) {
      this.muteStatus = muteStatus;
   }

   public void setOpenFullScreen(boolean openFullScreen) {
      isOpenFullScreen = openFullScreen;
   }

   public void setPauseStatus(boolean pauseStatus) {
      this.pauseStatus = pauseStatus;
   }

   public void setPlayType(int playType) {
      this.playType = playType;
   }

   public void setPlayUrl(String playUrl) {
      this.playUrl = playUrl;
   }

   public void setRequestCode(int requestCode) {
      this.requestCode = requestCode;
   }

   public void setSportType(int sportType) {
      this.sportType = sportType;
   }

   public void setStartAnimUrl(String startAnimUrl) {
      this.startAnimUrl = startAnimUrl;
   }

   public void setTabName(String tabName) {
      this.tabName = tabName;
   }

   public void setType(int type) {
      this.type = type;
   }

   /**
    * Maps null to "" and returns everything else as given. This class does not extend LiveParams,
    * so it keeps its own copy of the helper.
    */
   protected String defaultValue(String val) {
      return val == null ? "" : val;
   }
}
