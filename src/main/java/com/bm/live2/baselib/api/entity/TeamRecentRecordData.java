/*
 * Carries one team's recent-results record as a Serializable value. Most getters return fields as
 * stored and may yield null. A few derive display values: they format the boxed per-game averages
 * through StringParser, divide the two host rates by 100 and turn asiaRate into its complement.
 */
package com.bm.live2.baselib.api.entity;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.StringParser;

import java.io.Serializable;
import java.util.List;

public class TeamRecentRecordData implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private List<String> winList;// 胜标识列表
	private List<String> asiaList;// 让球标识列表
	private List<String> dxList;// 大小球标识列表
	private Float pointsLostPerGame; // 场均失分
	private Float pointsGetPerGame;// 场均得分
	private String totalNum;// 赛果总数
	private String totalGoals;// 总进球
	private String totalLoseGoals;// 总失球
	private String fullName; // 球队名称
	private String adWR;// 胜率
	private String asiaRate;
	private String dxRate;
	private String logo;// 球队图标
	private float hostGoalsRate;
	private float hostLoseGoalsRate;
	private String continuousStatus;
	
	public String getContinuousStatus() {
		return continuousStatus;
	}
	public List<String> getAsiaList() {
		return asiaList;
	}
	
	/**
	 * Returns "-" when asiaRate is null or empty. Otherwise it takes the complement against 100,
	 * so a stored "60" becomes 100 - 60 = 40 before StringParser.floatToString formats it.
	 */
	public String getAsiaLostRate(){
		if(TextUtils.isEmpty(asiaRate)){
			return "-";
		}
		return StringParser.floatToString(100 - StringParser.parseFloat(asiaRate));
	}
	
	public String getAsiaRate() {
		return asiaRate;
	}
	public List<String> getDxList() {
		return dxList;
	}
	public String getDxRate() {
		return dxRate;
	}
	public String getFullName() {
		return fullName;
	}
	
	/**
	 * Both host rates are divided by 100 on every read, so a stored 45 comes back as 0.45. Float
	 * division keeps the fraction, and an unset field reads as 0.
	 */
	public float getHostGoalsRate() {
		return hostGoalsRate/100;
	}
	public float getHostLoseGoalsRate() {
		return hostLoseGoalsRate/100;
	}
	public String getLogo() {
		return logo;
	}
	/**
	 * The boxed Float goes to StringParser.floatToString without a null check, so that method
	 * decides the output when the average is absent.
	 */
	public String getPointsGetPerGame() {
		return StringParser.floatToString(pointsGetPerGame);
	}
	public String getPointsLostPerGame() {
		return StringParser.floatToString(pointsLostPerGame);
	}
	public String getTotalGoals() {
		return totalGoals;
	}
	public String getTotalLoseGoals() {
		return totalLoseGoals;
	}
	public String getTotalNum() {
		return totalNum;
	}
	public String getWRate() {
		return adWR;
	}


	public List<String> getWinList() {
		return winList;
	}
}
