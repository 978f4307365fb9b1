/*
 * Holds home and away win, loss and total figures plus a gap value, all as text. Every getter
 * passes its field to DefaultV.orDefault with "-" as the fallback, and the setters store values
 * unchanged.
 */
package com.bm.live2.baselib.api.entity;

import com.bm.live2.baselib.utils.DefaultV;

public class BasketFenChaBean {
	private String awayLose;
	private String awayTotal;
	private String awayWin;
	private String gap;
	private String homeLose;
	private String homeTotal;
	private String homeWin;

	public String getAwayLose() {
		// "-" is passed as the fallback rather than "0", so code that parses these figures as
		// numbers must also handle that non-numeric text.
		return DefaultV.orDefault(awayLose, "-");
	}

	public String getAwayTotal() {
		return DefaultV.orDefault(awayTotal, "-");
	}

	public String getAwayWin() {
		return DefaultV.orDefault(awayWin, "-");
	}

	public String getGap() {
		return DefaultV.orDefault(gap, "-");
	}

	public String getHomeLose() {
		return DefaultV.orDefault(homeLose, "-");
	}

	public String getHomeTotal() {
		return DefaultV.orDefault(homeTotal, "-");
	}

	public String getHomeWin() {
		return DefaultV.orDefault(homeWin, "-");
	}

	public void setAwayLose(String awayLose) {
		this.awayLose = awayLose;
	}

	public void setAwayTotal(String awayTotal) {
		this.awayTotal = awayTotal;
	}

	public void setAwayWin(String awayWin) {
		this.awayWin = awayWin;
	}

	public void setGap(String gap) {
		this.gap = gap;
	}

	public void setHomeLose(String homeLose) {
		this.homeLose = homeLose;
	}

	public void setHomeTotal(String homeTotal) {
		this.homeTotal = homeTotal;
	}

	public void setHomeWin(String homeWin) {
		this.homeWin = homeWin;
	}
}
