/*
 * Holds one record with typed fields and a Match, and serves as a list row through
 * MultiItemEntity, where getItemType picks the row type from adSStatus. Several getters turn raw
 * text into usable values. adBAmount and adO become BigDecimal, with 0 for empty or unparsable
 * text. adBItem and adOIndex fall back to an empty string. Only matchStatus has a setter; the
 * other fields stay null or zero unless something writes them directly.
 */
package com.bm.live2.baselib.data.live.data.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;

public class BtingInfo implements Serializable, MultiItemEntity {
	private Long id;
	private Integer sportId;
	private Integer matchId;
	private String userAccount;
	private Long userId;
	private String adBNo;
	private String typeId;
	private String playType;
	private String adBStage;
	private String adBScore;
	private String adBItem;
	private String adOIndex;
	private Integer adBType;
	private String adO;
	private String adBAmount;	//下注金额
	private String adBTime;
	private String matchScore;
	private String matchStatus;
	private String clientType;
	private String createTime;
	private String updateTime;
	private Integer anchorId;
	private float adSAmount;
	private Integer adSStatus;
	private String adSTime;

	private Match match;

	public BtingInfo() {
	}

	public Integer getAnchorId() {
		return anchorId;
	}

	/**
	 * Returns 0 for null or empty text and for any text that BigDecimal rejects. For example,
	 * "12.50" gives 12.50, while "abc" or "1,000" gives 0. A caller therefore cannot tell a real
	 * zero from bad input.
	 */
	public BigDecimal getBttingAmount() {
		if (TextUtils.isEmpty(adBAmount)) {
			return new BigDecimal(0);
		}
		try {
			return new BigDecimal(adBAmount);
		} catch (Exception e) {
			return new BigDecimal(0);
		}
	}

	public String getBttingAmountString() {
		return adBAmount;
	}

	public String getBttingItem() {
		if (TextUtils.isEmpty(adBItem)) {
			return "";
		}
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

	public String getBttingTime() {
		return adBTime;
	}

	/**
	 * A null adBType is reported as 1, so callers never see null here.
	 */
	public Integer getBttingType() {
		return adBType == null ? 1 : adBType;
	}

	public String getClientType() {
		return clientType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Returns adSStatus as the view type, with null mapped to 0, so rows without adSStatus share
	 * the layout of type 0.
	 */
	@Override
	public int getItemType() {
		return adSStatus == null? 0 : adSStatus;
	}

	public Match getMatch() {
		return this.match;
	}

	public Integer getMatchId() {
		return matchId;
	}

	public String getMatchScore() {
		return matchScore;
	}

	public String getMatchStatus() {
		return matchStatus;
	}

	/**
	 * For typeId "2" or "128", adO is returned as parsed. For any other typeId, including null,
	 * one is added. For example, adO "0.85" gives 0.85 with typeId "2" and 1.85 with typeId "1".
	 * Empty or unparsable adO gives 0, with nothing added.
	 */
	public BigDecimal getOd() {
		if (TextUtils.isEmpty(adO)) {
			return new BigDecimal(0);
		}
		try {
			if (TextUtils.equals(typeId, "2") || TextUtils.equals(typeId, "128")) {
				return new BigDecimal(adO);
			} else {
				return new BigDecimal(adO).add(BigDecimal.ONE);
			}
		} catch (Exception e) {
			return new BigDecimal(0);
		}
	}

	public String getOdsIndex() {
		if (TextUtils.isEmpty(adOIndex)) {
			return "";
		}
		return adOIndex;
	}


	public String getPlayType() {
		return playType;
	}

	public Integer getSportId() {
		return sportId;
	}

	/**
	 * Text form of adSStatus, e.g. 3 becomes "3". Null gives "" here, while getItemType gives 0 in
	 * the same case.
	 */
	public String getSt() {
		return adSStatus == null ? "" : String.valueOf(adSStatus);
	}

	/**
	 * A primitive float, so it reads 0.0f when never set.
	 */
	public float getStAmount() {
		return adSAmount;
	}

	public String getStTime() {
		return adSTime;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public Long getUserId() {
		return userId;
	}

	public void setMatchStatus(String matchStatus) {
		this.matchStatus = matchStatus;
	}



}
