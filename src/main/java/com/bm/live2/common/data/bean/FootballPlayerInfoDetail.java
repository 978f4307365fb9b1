/*
 * Carries a fuller per-player record for one match: the same identity and profile values as
 * FootballPlayerInfo plus card counts and a set of statistic strings, all Parcelable so it can
 * travel between Android components. It is built empty by the no-arg constructor and filled
 * through setters, or rebuilt from a Parcel through CREATOR. writeToParcel and the protected
 * Parcel constructor must stay in lockstep, since any mismatch in order or in readInt versus
 * readString misreads that field and every one after it. Every String is stored as given, with no
 * parsing or range checks.
 */
package com.bm.live2.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FootballPlayerInfoDetail implements Parcelable {
  private String age;
  private String height;
  private String name;
  private String nationality;
  private String picUrl;
  private String position;
  private String rating;
  private String shirtNumber;
  private String started;
  private String weight;
  private String adWR;
  private String positionOften;
  private String marketvalue;
  private String red;
  private String yellow;
  /**
   * The three ids are the only ints; left unset they default to 0, and that 0 is what gets
   * parcelled.
   */
  private int matchId;
  private int playerId;
  private int teamId;
  /**
   * These Strings, like those above, are stored and returned unchanged; this class never parses
   * them, so a null or non-numeric value reaches whatever reads the getter.
   */
  private String chuChangFZ;
  private String chuQiu;
  private String chuanQiuOrSuccess;
  private String countryPicUrl;
  private String duiKangOrSuccess;
  private String fanGui;
  private String fanGuiEd;
  private String guanJianChuanQiu;
  private String jieWei;
  private String jinQiu;
  private String lanJie;
  private String lostQiuQuan;
  private String panDaiOrSuccess;
  private String puJiu;
  private String sheMenSheZheng;
  private String weiXianSheMen;
  private String yueWei;
  private String zhengDinOrSuccess;
  private String zhuGong;

  /**
   * Leaves every String null and every id 0; nothing is required up front, so a partly filled
   * object can be parcelled and comes back with the same nulls and zeros.
   */
  public FootballPlayerInfoDetail() {
  }

  public String getAge() {
    return age;
  }

  public String getChuChangFZ() {
    return chuChangFZ;
  }

  public String getChuQiu() {
    return chuQiu;
  }

  public String getChuanQiuOrSuccess() {
    return chuanQiuOrSuccess;
  }

  public String getCountryPicUrl() {
    return countryPicUrl;
  }

  public String getDuiKangOrSuccess() {
    return duiKangOrSuccess;
  }

  public String getFanGui() {
    return fanGui;
  }

  public String getFanGuiEd() {
    return fanGuiEd;
  }

  public String getGuanJianChuanQiu() {
    return guanJianChuanQiu;
  }

  public String getHeight() {
    return height;
  }

  public String getJieWei() {
    return jieWei;
  }

  public String getJinQiu() {
    return jinQiu;
  }

  public String getLanJie() {
    return lanJie;
  }

  public String getLostQiuQuan() {
    return lostQiuQuan;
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

  public String getPanDaiOrSuccess() {
    return panDaiOrSuccess;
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

  public String getPuJiu() {
    return puJiu;
  }

  public String getRating() {
    return rating;
  }

  public String getRed() {
    return red;
  }

  public String getSheMenSheZheng() {
    return sheMenSheZheng;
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
   * Exposes the adWR field under the name getWRate; setWRate writes the same field.
   */
  public String getWRate() {
    return adWR;
  }

  public String getWeiXianSheMen() {
    return weiXianSheMen;
  }

  public String getWeight() {
    return weight;
  }

  public String getYellow() {
    return yellow;
  }

  public String getYueWei() {
    return yueWei;
  }

  public String getZhengDinOrSuccess() {
    return zhengDinOrSuccess;
  }

  public String getZhuGong() {
    return zhuGong;
  }

  public void setAge(String age) {
    this.age = age;
  }

  public void setChuChangFZ(String chuChangFZ) {
    this.chuChangFZ = chuChangFZ;
  }

  public void setChuQiu(String chuQiu) {
    this.chuQiu = chuQiu;
  }

  public void setChuanQiuOrSuccess(String chuanQiuOrSuccess) {
    this.chuanQiuOrSuccess = chuanQiuOrSuccess;
  }

  public void setCountryPicUrl(String countryPicUrl) {
    this.countryPicUrl = countryPicUrl;
  }

  public void setDuiKangOrSuccess(String duiKangOrSuccess) {
    this.duiKangOrSuccess = duiKangOrSuccess;
  }

  public void setFanGui(String fanGui) {
    this.fanGui = fanGui;
  }

  public void setFanGuiEd(String fanGuiEd) {
    this.fanGuiEd = fanGuiEd;
  }

  public void setGuanJianChuanQiu(String guanJianChuanQiu) {
    this.guanJianChuanQiu = guanJianChuanQiu;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public void setJieWei(String jieWei) {
    this.jieWei = jieWei;
  }

  public void setJinQiu(String jinQiu) {
    this.jinQiu = jinQiu;
  }

  public void setLanJie(String lanJie) {
    this.lanJie = lanJie;
  }

  public void setLostQiuQuan(String lostQiuQuan) {
    this.lostQiuQuan = lostQiuQuan;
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

  public void setPanDaiOrSuccess(String panDaiOrSuccess) {
    this.panDaiOrSuccess = panDaiOrSuccess;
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

  public void setPuJiu(String puJiu) {
    this.puJiu = puJiu;
  }

  public void setRating(String rating) {
    this.rating = rating;
  }

  public void setRed(String red) {
    this.red = red;
  }

  public void setSheMenSheZheng(String sheMenSheZheng) {
    this.sheMenSheZheng = sheMenSheZheng;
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

  public void setWeiXianSheMen(String weiXianSheMen) {
    this.weiXianSheMen = weiXianSheMen;
  }

  public void setWeight(String weight) {
    this.weight = weight;
  }

  public void setYellow(String yellow) {
    this.yellow = yellow;
  }

  public void setYueWei(String yueWei) {
    this.yueWei = yueWei;
  }

  public void setZhengDinOrSuccess(String zhengDinOrSuccess) {
    this.zhengDinOrSuccess = zhengDinOrSuccess;
  }

  public void setZhuGong(String zhuGong) {
    this.zhuGong = zhuGong;
  }

  /**
   * Returns 0 since only Strings and ints are written, never file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes all 37 fields: the 13 profile Strings first with marketvalue leading, then 23 fields in
   * alphabetical order of field name, including red, yellow and the three int ids, and finally
   * countryPicUrl. Position is the only thing identifying each value, so a new field must sit at
   * the same position in both methods, for instance appended after countryPicUrl in each.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.marketvalue);
    dest.writeString(this.age);
    dest.writeString(this.height);
    dest.writeString(this.name);
    dest.writeString(this.nationality);
    dest.writeString(this.picUrl);
    dest.writeString(this.position);
    dest.writeString(this.rating);
    dest.writeString(this.shirtNumber);
    dest.writeString(this.started);
    dest.writeString(this.weight);
    dest.writeString(this.adWR);
    dest.writeString(this.positionOften);
    dest.writeString(this.chuChangFZ);
    dest.writeString(this.chuQiu);
    dest.writeString(this.chuanQiuOrSuccess);
    dest.writeString(this.duiKangOrSuccess);
    dest.writeString(this.fanGui);
    dest.writeString(this.fanGuiEd);
    dest.writeString(this.guanJianChuanQiu);
    dest.writeString(this.jieWei);
    dest.writeString(this.jinQiu);
    dest.writeString(this.lanJie);
    dest.writeString(this.lostQiuQuan);
    // matchId is the 25th value and the first int; its readInt in the constructor sits at the same
    // position.
    dest.writeInt(this.matchId);
    dest.writeString(this.panDaiOrSuccess);
    dest.writeInt(this.playerId);
    dest.writeString(this.puJiu);
    dest.writeString(this.red);
    dest.writeString(this.sheMenSheZheng);
    dest.writeInt(this.teamId);
    dest.writeString(this.weiXianSheMen);
    dest.writeString(this.yellow);
    dest.writeString(this.yueWei);
    dest.writeString(this.zhengDinOrSuccess);
    dest.writeString(this.zhuGong);
    // countryPicUrl comes last here, whereas FootballPlayerInfo writes it right after picUrl, so
    // the two classes' Parcels are not interchangeable.
    dest.writeString(this.countryPicUrl);
  }

  /**
   * Mirrors writeToParcel call for call: each readString or readInt consumes the next value, so
   * reading teamId with readString instead of readInt, for example, would misread it and shift
   * every field after it.
   */
  protected FootballPlayerInfoDetail(Parcel in) {
    this.marketvalue = in.readString();
    this.age = in.readString();
    this.height = in.readString();
    this.name = in.readString();
    this.nationality = in.readString();
    this.picUrl = in.readString();
    this.position = in.readString();
    this.rating = in.readString();
    this.shirtNumber = in.readString();
    this.started = in.readString();
    this.weight = in.readString();
    this.adWR = in.readString();
    this.positionOften = in.readString();
    this.chuChangFZ = in.readString();
    this.chuQiu = in.readString();
    this.chuanQiuOrSuccess = in.readString();
    this.duiKangOrSuccess = in.readString();
    this.fanGui = in.readString();
    this.fanGuiEd = in.readString();
    this.guanJianChuanQiu = in.readString();
    this.jieWei = in.readString();
    this.jinQiu = in.readString();
    this.lanJie = in.readString();
    this.lostQiuQuan = in.readString();
    this.matchId = in.readInt();
    this.panDaiOrSuccess = in.readString();
    this.playerId = in.readInt();
    this.puJiu = in.readString();
    this.red = in.readString();
    this.sheMenSheZheng = in.readString();
    this.teamId = in.readInt();
    this.weiXianSheMen = in.readString();
    this.yellow = in.readString();
    this.yueWei = in.readString();
    this.zhengDinOrSuccess = in.readString();
    this.zhuGong = in.readString();
    this.countryPicUrl = in.readString();
  }

  /**
   * Android finds this static field by name when unmarshalling; createFromParcel delegates to the
   * protected constructor, and newArray returns an array of nulls of the requested size.
   */
  public static final Parcelable.Creator<FootballPlayerInfoDetail> CREATOR =
      new Parcelable.Creator<FootballPlayerInfoDetail>() {
        @Override public FootballPlayerInfoDetail createFromParcel(Parcel source) {
          return new FootballPlayerInfoDetail(source);
        }

        @Override public FootballPlayerInfoDetail[] newArray(int size) {
          return new FootballPlayerInfoDetail[size];
        }
      };
}
