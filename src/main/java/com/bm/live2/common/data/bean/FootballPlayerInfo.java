/*
 * Holds one player's entry for a given match and team as a mutable bean that can be passed between
 * Android components through a Parcel. Callers fill it either through the fifteen-argument
 * constructor plus setters, or by unmarshalling via CREATOR, which calls the Parcel constructor.
 * writeToParcel and that constructor share one value order, so the two must be edited together;
 * reading in a different order than was written shifts every later value into the wrong field.
 */
package com.bm.live2.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FootballPlayerInfo implements Parcelable {
  private String age;
  private String height;
  private int matchId;
  private String name;
  private String nationality;
  private String picUrl;
  private int playerId;
  private String position;
  private String rating;
  private String shirtNumber;
  private String started;
  private int teamId;
  private String weight;
  private String adWR;
  private String positionOften;
  private String marketvalue;
  private String countryPicUrl;

  /**
   * Sets every field except marketvalue and countryPicUrl, which stay null until setMarketvalue or
   * setCountryPicUrl is called; they are still parcelled, and a null String comes back out of the
   * Parcel as null.
   */
  public FootballPlayerInfo(String age, String height, int matchId, String name, String nationality, String picUrl,
      int playerId, String position, String rating, String shirtNumber, String started, int teamId, String weight,
      String adWR, String positionOften) {
    this.age = age;
    this.height = height;
    this.matchId = matchId;
    this.name = name;
    this.nationality = nationality;
    this.picUrl = picUrl;
    this.playerId = playerId;
    this.position = position;
    this.rating = rating;
    this.shirtNumber = shirtNumber;
    this.started = started;
    this.teamId = teamId;
    this.weight = weight;
    this.adWR = adWR;
    this.positionOften = positionOften;
  }

  public String getAge() {
    return age;
  }

  public String getCountryPicUrl() {
    return countryPicUrl;
  }

  public String getHeight() {
    return height;
  }

  public String getMarketvalue() {
    return marketvalue;
  }

  public int getMatchId() {
    return matchId;
  }

  public String getName() {
    return name;
  }

  public String getNationality() {
    return nationality;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public int getPlayerId() {
    return playerId;
  }

  public String getPosition() {
    return position;
  }

  public String getPositionOften() {
    return positionOften;
  }

  public String getRating() {
    return rating;
  }

  public String getShirtNumber() {
    return shirtNumber;
  }

  public String getStarted() {
    return started;
  }

  public int getTeamId() {
    return teamId;
  }

  /**
   * Returns the adWR field; the getWRate/setWRate pair is the only public route to it.
   */
  public String getWRate() {
    return adWR;
  }

  public String getWeight() {
    return weight;
  }

  public void setAge(String age) {
    this.age = age;
  }

  public void setCountryPicUrl(String countryPicUrl) {
    this.countryPicUrl = countryPicUrl;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public void setMarketvalue(String marketvalue) {
    this.marketvalue = marketvalue;
  }

  public void setMatchId(int matchId) {
    this.matchId = matchId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNationality(String nationality) {
    this.nationality = nationality;
  }

  public void setPicUrl(String picUrl) {
    this.picUrl = picUrl;
  }

  public void setPlayerId(int playerId) {
    this.playerId = playerId;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  public void setPositionOften(String positionOften) {
    this.positionOften = positionOften;
  }

  public void setRating(String rating) {
    this.rating = rating;
  }

  public void setShirtNumber(String shirtNumber) {
    this.shirtNumber = shirtNumber;
  }

  public void setStarted(String started) {
    this.started = started;
  }

  public void setTeamId(int teamId) {
    this.teamId = teamId;
  }

  public void setWRate(String adWR) {
    this.adWR = adWR;
  }

  public void setWeight(String weight) {
    this.weight = weight;
  }


  /**
   * Returns 0 because only Strings and ints are written, never file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes 17 values in a fixed order: marketvalue first, countryPicUrl right after picUrl, and
   * the three ints at positions 4, 9 and 14. This order matches neither the field declarations nor
   * the constructor's parameter list, so a new field has to be written and read at the same
   * position here and in the Parcel constructor.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.marketvalue);
    dest.writeString(this.age);
    dest.writeString(this.height);
    dest.writeInt(this.matchId);
    dest.writeString(this.name);
    dest.writeString(this.nationality);
    dest.writeString(this.picUrl);
    dest.writeString(this.countryPicUrl);
    dest.writeInt(this.playerId);
    dest.writeString(this.position);
    dest.writeString(this.rating);
    dest.writeString(this.shirtNumber);
    dest.writeString(this.started);
    dest.writeInt(this.teamId);
    dest.writeString(this.weight);
    dest.writeString(this.adWR);
    dest.writeString(this.positionOften);
  }

  /**
   * Reads back exactly the sequence writeToParcel produced; for example the fourth value must go
   * through readInt into matchId because the fourth write was writeInt(matchId). This layout is
   * not the same as FootballPlayerInfoDetail's, whose fourth value is a String.
   */
  protected FootballPlayerInfo(Parcel in) {
    this.marketvalue = in.readString();
    this.age = in.readString();
    this.height = in.readString();
    this.matchId = in.readInt();
    this.name = in.readString();
    this.nationality = in.readString();
    this.picUrl = in.readString();
    this.countryPicUrl = in.readString();
    this.playerId = in.readInt();
    this.position = in.readString();
    this.rating = in.readString();
    this.shirtNumber = in.readString();
    this.started = in.readString();
    this.teamId = in.readInt();
    this.weight = in.readString();
    this.adWR = in.readString();
    this.positionOften = in.readString();
  }

  /**
   * Android looks up this static CREATOR field by name to rebuild instances from a Parcel;
   * newArray only allocates, leaving every slot null.
   */
  public static final Parcelable.Creator<FootballPlayerInfo> CREATOR =
      new Parcelable.Creator<FootballPlayerInfo>() {
        @Override public FootballPlayerInfo createFromParcel(Parcel source) {
          return new FootballPlayerInfo(source);
        }

        @Override public FootballPlayerInfo[] newArray(int size) {
          return new FootballPlayerInfo[size];
        }
      };
}
