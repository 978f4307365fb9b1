/*
 * Holds a team's trend figures as Strings in two parallel groups, one prefixed asia and one
 * prefixed dx. Each group has guest, host and overall win, loss and draw values plus a
 * description. Every getter maps a null field to "", through defaultValue or, for the two
 * description fields, an inline check with the same effect, so callers never receive null. Setters
 * store values as given, including null.
 */
package com.bm.live2.baselib.api.entity;

/**
 * 趋势分析数据
 */
public class Trend{
	private String currTeamLogo;		// 当前球队logo
	private String currTeamName;		// 当前球队
	private String asiaGuestWin;		// 让球客场胜
	private String asiaGuestLost;	// 让球客场输
	private String asiaGuestDraw;	// 让球客场平
	private String asiaHostWin;		// 让球主场胜
	private String asiaHostLost;		// 让球主场输
	private String asiaHostDraw;	// 让球主场平
	private String asiaAllWin;		// 让球总战绩胜
	private String asiaAllLost;		// 让球总战绩输
	private String asiaAllDraw;		// 让球总战绩平
	private String asiaDesc;			// 让球最近对赛状况
	private String sameOddMatch;	// 和负赔率一致赛果
	private String dxGuestWin;		// 大小球客场胜
	private String dxGuestLost;		// 大小球客场输
	private String dxGuestDraw;		// 大小球客场平
	private String dxHostWin;		// 大小球主场胜
	private String dxHostLost;		// 大小球主场输
	private String dxHostDraw;		// 大小球主场平
	private String dxAllWin;		// 大小球总战绩胜
	private String dxAllLost;		// 大小球总战绩输
	private String dxAllDraw;		// 大小球总战绩平
	private String size;				// 最近大小状况(大or小)
	private String dxDesc;			// 大小球最近对赛状况
	/**
	 * Only null is replaced: an empty or blank string set earlier comes back unchanged, so callers
	 * checking for missing data should test for empty text.
	 */
	public String getAsiaAllDraw() {
		return defaultValue(asiaAllDraw);
	}
	public String getAsiaAllLost() {
		return defaultValue(asiaAllLost);
	}
	/**
	 * The overall values are kept separately from the guest and host ones. Nothing here adds guest
	 * and host counts together, so all three must be set for a consistent record.
	 */
	public String getAsiaAllWin() {
		return defaultValue(asiaAllWin);
	}
	/**
	 * Gives the same null-to-empty result as defaultValue, written inline; using defaultValue here
	 * would not change behaviour.
	 */
	public String getAsiaDesc() {
		return asiaDesc==null?"":asiaDesc;
	}
	public String getAsiaGuestDraw() {
		return defaultValue(asiaGuestDraw);
	}
	public String getAsiaGuestLost() {
		return defaultValue(asiaGuestLost);
	}
	public String getAsiaGuestWin() {
		return defaultValue(asiaGuestWin);
	}
	public String getAsiaHostDraw() {
		return defaultValue(asiaHostDraw);
	}
	public String getAsiaHostLost() {
		return defaultValue(asiaHostLost);
	}
	public String getAsiaHostWin() {
		return defaultValue(asiaHostWin);
	}
	public String getCurrTeamLogo() {
		return defaultValue(currTeamLogo);
	}
	public String getCurrTeamName() {
		return defaultValue(currTeamName);
	}
	public String getDxAllDraw() {
		return defaultValue(dxAllDraw);
	}
	public String getDxAllLost() {
		return defaultValue(dxAllLost);
	}
	public String getDxAllWin() {
		return defaultValue(dxAllWin);
	}
	public String getDxDesc() {
		return dxDesc==null?"":dxDesc;
	}
	public String getDxGuestDraw() {
		return defaultValue(dxGuestDraw);
	}
	public String getDxGuestLost() {
		return defaultValue(dxGuestLost);
	}
	public String getDxGuestWin() {
		return defaultValue(dxGuestWin);
	}
	public String getDxHostDraw() {
		return defaultValue(dxHostDraw);
	}
	public String getDxHostLost() {
		return defaultValue(dxHostLost);
	}
	/**
	 * Count-like values such as wins stay Strings, so any arithmetic or comparison needs parsing
	 * by the caller.
	 */
	public String getDxHostWin() {
		return defaultValue(dxHostWin);
	}
	public String getSameOddMatch() {
		return defaultValue(sameOddMatch);
	}
	public String getSize() {
		return defaultValue(size);
	}
	/**
	 * Setters do no trimming or validation. Passing null clears a field, and its getter then
	 * reports it as "".
	 */
	public void setAsiaAllDraw(String asiaAllDraw) {
		this.asiaAllDraw = asiaAllDraw;
	}
	public void setAsiaAllLost(String asiaAllLost) {
		this.asiaAllLost = asiaAllLost;
	}
	public void setAsiaAllWin(String asiaAllWin) {
		this.asiaAllWin = asiaAllWin;
	}
	public void setAsiaDesc(String asiaDesc) {
		this.asiaDesc = asiaDesc;
	}
	public void setAsiaGuestDraw(String asiaGuestDraw) {
		this.asiaGuestDraw = asiaGuestDraw;
	}
	public void setAsiaGuestLost(String asiaGuestLost) {
		this.asiaGuestLost = asiaGuestLost;
	}
	public void setAsiaGuestWin(String asiaGuestWin) {
		this.asiaGuestWin = asiaGuestWin;
	}
	public void setAsiaHostDraw(String asiaHostDraw) {
		this.asiaHostDraw = asiaHostDraw;
	}
	public void setAsiaHostLost(String asiaHostLost) {
		this.asiaHostLost = asiaHostLost;
	}
	public void setAsiaHostWin(String asiaHostWin) {
		this.asiaHostWin = asiaHostWin;
	}
	public void setCurrTeamLogo(String currTeamLogo) {
		this.currTeamLogo = currTeamLogo;
	}
	public void setCurrTeamName(String currTeamName) {
		this.currTeamName = currTeamName;
	}
	public void setDxAllDraw(String dxAllDraw) {
		this.dxAllDraw = dxAllDraw;
	}
	public void setDxAllLost(String dxAllLost) {
		this.dxAllLost = dxAllLost;
	}
	public void setDxAllWin(String dxAllWin) {
		this.dxAllWin = dxAllWin;
	}
	public void setDxDesc(String dxDesc) {
		this.dxDesc = dxDesc;
	}
	public void setDxGuestDraw(String dxGuestDraw) {
		this.dxGuestDraw = dxGuestDraw;
	}
	public void setDxGuestLost(String dxGuestLost) {
		this.dxGuestLost = dxGuestLost;
	}
	public void setDxGuestWin(String dxGuestWin) {
		this.dxGuestWin = dxGuestWin;
	}
	public void setDxHostDraw(String dxHostDraw) {
		this.dxHostDraw = dxHostDraw;
	}
	public void setDxHostLost(String dxHostLost) {
		this.dxHostLost = dxHostLost;
	}
	public void setDxHostWin(String dxHostWin) {
		this.dxHostWin = dxHostWin;
	}
	public void setSameOddMatch(String sameOddMatch) {
		this.sameOddMatch = sameOddMatch;
	}
	/**
	 * size is stored as free text, and nothing limits it to particular values.
	 */
	public void setSize(String size) {
		this.size = size;
	}
	
	/**
	 * Shared null guard for the getters. It returns the same reference for non-null input, so ""
	 * and "0" pass through as they are.
	 */
	private String defaultValue(String value){
		if(value==null){
			return "";
		}
		return value;
	}
}
