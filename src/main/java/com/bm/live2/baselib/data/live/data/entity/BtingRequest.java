/*
 * Collects the values for one outgoing request through setters and can pass between Android
 * components as a Parcelable. writeToParcel, the Parcel constructor and readFromParcel all share
 * one field order. Boxed Integer and Long fields go through writeValue and readValue so that null
 * survives the trip. adBTime travels as epoch milliseconds, with -1 standing for null.
 * adAcceptOChange starts at 1, changes only through setAcceptOdsChange or a parcel read, and has
 * no getter.
 */
package com.bm.live2.baselib.data.live.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class BtingRequest implements Parcelable {

	private Integer sportId;
	private Integer matchId;
	private String anchorId;
	private Long userId;
	private String userAccount;
	private Date adBTime;
	private String adBNo;
	private Integer adBType;
	private String adBAmount;
	private String clientType;
	private String typeId;
	private String playType;
	private String adBStage;
	private String adBScore;
	private String adBItem;
	private String adO;
	private String adOIndex;
	private int adAcceptOChange = 1;// 赔率变动时 是否自动接受

	public BtingRequest() {
	}

	public String getAnchorId() {
		return anchorId;
	}

	public String getBttingAmount() {
		return adBAmount;
	}

	public String getBttingItem() {
		return adBItem;
	}


	public String getBttingNo() {
		return adBNo;
	}

	public String getBttingScore() {
		return adBScore;
	}

	public String getBttingStage() {
		return adBStage;
	}

	public Date getBttingTime() {
		return adBTime;
	}

	public Integer getBttingType() {
		return adBType;
	}

	public String getClientType() {
		return clientType;
	}

	public Integer getMatchId() {
		return matchId;
	}

	public String getOd() {
		return adO;
	}

	public String getOdIndex() {
		return adOIndex;
	}

	public String getPlayType() {
		return playType;
	}

	public Integer getSportId() {
		return sportId;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public Long getUserId() {
		return userId;
	}

	/**
	 * Refills this existing object in place with the same reads as the Parcel constructor. The
	 * parcel must be positioned at data that writeToParcel wrote. Any change to field order has to
	 * be made here, in the constructor and in writeToParcel together.
	 */
	public void readFromParcel(Parcel src) {
		// readValue with Integer's class loader gives back null or the boxed Integer that
		// writeValue stored. If the parcel holds another type at this position, the cast throws
		// ClassCastException.
		sportId = (Integer) src.readValue(Integer.class.getClassLoader());
		matchId = (Integer) src.readValue(Integer.class.getClassLoader());
		anchorId = src.readString();
		userId = (Long) src.readValue(Long.class.getClassLoader());
		userAccount = src.readString();
		long tmpBettingTime = src.readLong();
		// -1 is the marker that writeToParcel uses for a null date, so it is turned back into
		// null. Any other value becomes a Date at that many epoch milliseconds.
		adBTime = tmpBettingTime == -1 ? null : new Date(tmpBettingTime);
		adBNo = src.readString();
		adBType = (Integer) src.readValue(Integer.class.getClassLoader());
		adBAmount = src.readString();
		clientType = src.readString();
		typeId = src.readString();
		playType = src.readString();
		adBStage = src.readString();
		adBScore = src.readString();
		adBItem = src.readString();
		adO = src.readString();
		adOIndex = src.readString();
		adAcceptOChange = src.readInt();
	}

	/**
	 * Stores any int as given, with no range check. New instances start at 1.
	 */
	public void setAcceptOdsChange(int acceptOdsChange) {
		this.adAcceptOChange = acceptOdsChange;
	}

	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId;
	}

	public void setBttingAmount(String bettingAmount) {
		this.adBAmount = bettingAmount;
	}

	public void setBttingItem(String bettingItem) {
		this.adBItem = bettingItem;
	}

	public void setBttingNo(String s) {
		this.adBNo = s;
	}

	public void setBttingScore(String bettingScore) {
		this.adBScore = bettingScore;
	}

	public void setBttingStage(String bettingStage) {
		this.adBStage = bettingStage;
	}

	public void setBttingTime(Date bettingTime) {
		this.adBTime = bettingTime;
	}

	public void setBttingType(Integer bettingType) {
		this.adBType = bettingType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setMatchId(Integer matchId) {
		this.matchId = matchId;
	}

	public void setOd(String od) {
		this.adO = od;
	}

	/**
	 * A lone dash, after trimming, is stored as null; for example, " - " becomes null. Other
	 * values, and null itself, are stored exactly as given, without trimming: "1.5" stays "1.5".
	 */
	public void setOdIndex(String odsIndex) {
		this.adOIndex = (odsIndex != null && odsIndex.trim().equals("-")? null : odsIndex);
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public void setSportId(Integer sportId) {
		this.sportId = sportId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Together with the two readers, this sequence forms the parcel format. writeValue tags each
	 * boxed value with its type, so null and a number can be told apart on reading, which writeInt
	 * could not do.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.sportId);
		dest.writeValue(this.matchId);
		dest.writeString(this.anchorId);
		dest.writeValue(this.userId);
		dest.writeString(this.userAccount);
		// A null adBTime is written as -1. A Date whose time is exactly -1 ms is also read back as
		// null.
		dest.writeLong(this.adBTime != null ? this.adBTime.getTime() : -1);
		dest.writeString(this.adBNo);
		dest.writeValue(this.adBType);
		dest.writeString(this.adBAmount);
		dest.writeString(this.clientType);
		dest.writeString(this.typeId);
		dest.writeString(this.playType);
		dest.writeString(this.adBStage);
		dest.writeString(this.adBScore);
		dest.writeString(this.adBItem);
		dest.writeString(this.adO);
		dest.writeString(this.adOIndex);
		dest.writeInt(this.adAcceptOChange);
	}

	protected BtingRequest(Parcel in) {
		this.sportId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.matchId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.anchorId = in.readString();
		this.userId = (Long) in.readValue(Long.class.getClassLoader());
		this.userAccount = in.readString();
		long tmpBettingTime = in.readLong();
		this.adBTime = tmpBettingTime == -1 ? null : new Date(tmpBettingTime);
		this.adBNo = in.readString();
		this.adBType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.adBAmount = in.readString();
		this.clientType = in.readString();
		this.typeId = in.readString();
		this.playType = in.readString();
		this.adBStage = in.readString();
		this.adBScore = in.readString();
		this.adBItem = in.readString();
		this.adO = in.readString();
		this.adOIndex = in.readString();
		this.adAcceptOChange = in.readInt();
	}

	/**
	 * The framework looks up this static field by name to rebuild BtingRequest objects.
	 * createFromParcel delegates to the Parcel constructor, and newArray gives typed arrays filled
	 * with nulls.
	 */
	public static final Parcelable.Creator<BtingRequest> CREATOR = new Parcelable.Creator<BtingRequest>() {
		@Override
		public BtingRequest createFromParcel(Parcel source) {
			return new BtingRequest(source);
		}

		@Override
		public BtingRequest[] newArray(int size) {
			return new BtingRequest[size];
		}
	};
}
