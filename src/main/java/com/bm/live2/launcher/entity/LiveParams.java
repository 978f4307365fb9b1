/*
 * Holds the parameters for opening an anchor's live view as a mutable bean. Gson maps it to and
 * from JSON by the @SerializedName keys, and Java serialization can carry it whole. Callers build
 * it with one of three constructors and fill the rest through setters. Every field starts at
 * Java's default of null, 0 or false until set. Only getAnchorId and getTabName pass through
 * defaultValue, so those two read as "" instead of null, while matchType comes back exactly as
 * stored.
 */
package com.bm.live2.launcher.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveParams implements Serializable {

   @SerializedName("anchorId")
   private String anchorId;
   @SerializedName("flag")
   private int flag;
   @SerializedName("from")
   private int from;
   @SerializedName("isOpenFullScreen")
   private boolean isOpenFullScreen;
   @SerializedName("muteStatus")
   private boolean muteStatus;
   @SerializedName("pauseStatus")
   private boolean pauseStatus;
   @SerializedName("requestCode")
   private int requestCode;
   @SerializedName("tabName")
   private String tabName;
   @SerializedName("type")
   private int type;

   private String matchType;

   /**
    * Gson uses a no-argument constructor when one exists, so a deserialized instance starts from
    * these defaults before JSON values are written.
    */
   public LiveParams(){
   }

   public LiveParams(String anchorId){
      this.anchorId = anchorId;
   }

   public LiveParams(String anchorId, String tabName){
      this.anchorId = anchorId;
      this.tabName = tabName;
   }


   public String getAnchorId() {
      // Returns "" when anchorId is unset or null, so callers need no null check; the field itself
      // can still hold null.
      return defaultValue(anchorId);
   }

   public int getFlag() {
      return flag;
   }

   public int getFrom() {
      return from;
   }

   public String getMatchType() {
      return matchType;
   }

   public int getRequestCode() {
      return requestCode;
   }

   public String getTabName() {
      return defaultValue(tabName);
   }

   public int getType() {
      return type;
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

   public void setAnchorId(String anchorId) {
      this.anchorId = anchorId;
   }

   public void setFlag(int flag) {
      this.flag = flag;
   }

   public void setFrom(int from) {
      this.from = from;
   }

   public void setMatchType(String matchType) {
      this.matchType = matchType;
   }

   public void setMuteStatus(boolean muteStatus) {
      this.muteStatus = muteStatus;
   }

   /**
    * The setter drops the field's "is" prefix; it pairs with isOpenFullScreen().
    */
   public void setOpenFullScreen(boolean openFullScreen) {
      isOpenFullScreen = openFullScreen;
   }

   public void setPauseStatus(boolean pauseStatus) {
      this.pauseStatus = pauseStatus;
   }

   public void setRequestCode(int requestCode) {
      this.requestCode = requestCode;
   }

   public void setTabName(String tabName) {
      this.tabName = tabName;
   }

   public void setType(int type) {
      this.type = type;
   }

   /**
    * Turns null into "" and returns any other value, including an empty string, unchanged. An
    * override in a subclass would change what both guarded getters return.
    */
   protected String defaultValue(String val) {
      return  val == null ? "" : val;
   }
}
