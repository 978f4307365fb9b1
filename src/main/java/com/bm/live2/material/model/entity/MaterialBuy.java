/*
 * Describes one purchase record: ids, the buyer's nickname, two prices, a pay type, a type, and
 * created and modified audit fields, all held as Strings. Prices stay strings, so any sum or
 * comparison must parse them first.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

/**
 * Every getter passes its field through DefaultV.ofString while setters store raw values, so values are
 * shaped only on read.
 */
public class MaterialBuy {

	/**
	 * actualPrice and price are separate fields. Nothing in this class relates them or derives one
	 * from the other.
	 */
	private String actualPrice;
	private String createdBy;
	/**
	 * The created and modified dates are plain Strings. This class applies no date parsing or
	 * format.
	 */
	private String createdDate;
	private String id;
	private String lastModifiedBy;
	private String lastModifiedDate;
	private String nickName;
	private String payType;
	private String price;
	/**
	 * This field links the purchase to another record by a String id; no lookup happens here.
	 */
	private String prophecyId;
	private String type;
	private String userId;

	/**
	 * What a getter returns for an unset field is decided by DefaultV.ofString. To tell an unset
	 * field from a set one, compare against that helper's result for null rather than against null
	 * itself.
	 */
	public String getActualPrice() {
		return DefaultV.ofString(actualPrice);
	}

	public String getCreatedBy() {
		return DefaultV.ofString(createdBy);
	}

	public String getCreatedDate() {
		return DefaultV.ofString(createdDate);
	}

	public String getId() {
		return DefaultV.ofString(id);
	}

	public String getLastModifiedBy() {
		return DefaultV.ofString(lastModifiedBy);
	}

	public String getLastModifiedDate() {
		return DefaultV.ofString(lastModifiedDate);
	}

	public String getNickName() {
		return DefaultV.ofString(nickName);
	}

	public String getPayType() {
		return DefaultV.ofString(payType);
	}

	public String getPrice() {
		return DefaultV.ofString(price);
	}

	public String getProphecyId() {
		return DefaultV.ofString(prophecyId);
	}

	public String getType() {
		return DefaultV.ofString(type);
	}

	public String getUserId() {
		return DefaultV.ofString(userId);
	}

	public void setActualPrice(String actualPrice) {
		this.actualPrice = actualPrice;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastModifiedBy(String lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProphecyId(String prophecyId) {
		this.prophecyId = prophecyId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
