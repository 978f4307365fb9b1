/*
 * Holds a monthly withdrawal-limit summary that Gson fills from JSON through the @SerializedName
 * keys. The fields are public, so callers can read or write them directly as well as through the
 * plain getters and setters.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

public class WdInfoBean {

	@SerializedName("drawQuotaMonth")
	public String drawQuotaMonth;// 每月提款额度
	@SerializedName("drawTimesMonth")
	public String drawTimesMonth;// 每月提款次数限制
	@SerializedName("level")
	public String level;// 主播等级
	@SerializedName("adWAmount")
	public String adWAmount;// 已经提款的额度
	/**
	 * This is the only numeric field, so a missing key leaves it at 0, while the String counts and
	 * amounts stay null when their keys are absent.
	 */
	@SerializedName("adWNum")
	public int adWNum;// 已经提款的次数
	@SerializedName("drawRemainingQuotaMonth")
	public String drawRemainingQuotaMonth;// 剩余提款额度

	public String getDrawQuotaMonth() {
		return drawQuotaMonth;
	}

	public String getDrawRemainingQuotaMonth() {
		return drawRemainingQuotaMonth;
	}

	public String getDrawTimesMonth() {
		return drawTimesMonth;
	}

	public String getLevel() {
		return level;
	}

	/**
	 * The accessor is named WdAmount but reads adWAmount, the field bound to the adWAmount key;
	 * setWdAmount writes that same field.
	 */
	public String getWdAmount() {
		return adWAmount;
	}

	public int getWdNum() {
		return adWNum;
	}

	public void setDrawQuotaMonth(String drawQuotaMonth) {
		this.drawQuotaMonth = drawQuotaMonth;
	}

	public void setDrawRemainingQuotaMonth(String drawRemainingQuotaMonth) {
		this.drawRemainingQuotaMonth = drawRemainingQuotaMonth;
	}

	public void setDrawTimesMonth(String drawTimesMonth) {
		this.drawTimesMonth = drawTimesMonth;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setWdAmount(String wdAmount) {
		this.adWAmount = wdAmount;
	}

	public void setWdNum(int wdNum) {
		this.adWNum = wdNum;
	}

	@Override
	public String toString() {
		// Strings are quoted and nulls print as null; wdNum is left unquoted, and the label
		// wdAmount shows the adWAmount value.
		return "WdInfoBean{drawQuotaMonth='" + drawQuotaMonth + "', drawTimesMonth='" + drawTimesMonth + "', level='" + level + "', wdAmount='" + adWAmount + "', wdNum=" + adWNum + ", drawRemainingQuotaMonth='" + drawRemainingQuotaMonth + "'}";
	}

}
