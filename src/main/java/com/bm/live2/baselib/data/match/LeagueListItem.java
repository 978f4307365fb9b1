/*
 * Represents a league header row in a multi-type list, carrying league names, logo, colours and
 * season id, plus per-instance view state and a map of that league's match items. Instances are
 * usually built from a MatchScheduleListItemBean via buildLeagueListItem. The getters fall back
 * when a value is empty: the full name falls back to leagueName, and the logo is looked up once by
 * seasonId from StaticInfoRepository and then stored in the field.
 */
package com.bm.live2.baselib.data.match;

import android.text.TextUtils;

import com.bm.live2.baselib.entity.MatchStaticInfoEntity;
import com.bm.live2.baselib.repository.StaticInfoRepository;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来区分League的列表Item
 */
public class LeagueListItem implements MultiItemEntity {
    @SerializedName("leagueId")
    public int leagueId;
    @SerializedName("sportType")
    public int sportType;
    @SerializedName("leagueName") //简体中文联赛名称
    public String leagueName = "";
    @SerializedName("enLeagueName") //英语赛事名称
    public String enLeagueName = "";
    @SerializedName("tcLeagueName")
    public String tcLeagueName; // 繁体中文联赛名称
    @SerializedName("leagueLogo")
    public String leagueLogo;   //联赛logo
    @SerializedName("leagueColor") //联赛颜色
    public String leagueColor = "";
    @SerializedName("leagueLevelColor")
    public String leagueLevelColor = "";
    @SerializedName("allLeagueName")
    public String allLeagueName = "";

    /**
     * seasonId is the key getLeagueLogo uses to look up static info when no logo was supplied.
     */
    public int seasonId = 0;


    /**instance data**/
    public boolean isOpen = true;
    public int startPosition = 0;
    /**instance data**/

    public LeagueListItem(int leagueId, int sportType, String leagueName, String enLeagueName, String tcLeagueName, String leagueLogo, String leagueColor, String leagueLevelColor, String allLeagueName, int seasonId) {
        this.leagueId = leagueId;
        this.sportType = sportType;
        this.leagueName = leagueName;
        this.enLeagueName = enLeagueName;
        this.tcLeagueName = tcLeagueName;
        this.leagueLogo = leagueLogo;
        this.leagueColor = leagueColor;
        this.leagueLevelColor = leagueLevelColor;
        this.allLeagueName = allLeagueName;
        this.seasonId = seasonId;
    }

    @Override
    public int getItemType() {
        // The fixed type 10 is what the list adapter uses to tell league rows apart from other
        // item types.
        return 10;
    }

    /**
     * Starts empty for each instance. Because keys are Integer, putting an existing key replaces
     * the earlier match item.
     */
    public Map<Integer, MatchScheduleScoreBean> itemList = new HashMap<>();

    /**
     * Copies every constructor field from the bean one for one, so itemList, isOpen and
     * startPosition begin at their defaults.
     */
    public static LeagueListItem buildLeagueListItem(MatchScheduleListItemBean bean) {
        return new LeagueListItem(bean.leagueId, bean.sportType, bean.leagueName, bean.enLeagueName, bean.tcLeagueName
                , bean.leagueLogo, bean.leagueColor, bean.leagueLevelColor, bean.allLeagueName, bean.seasonId);
    }

    public String getAllLeagueName() {
        // An empty or null allLeagueName makes this return leagueName instead, which may itself be
        // empty.
        if (TextUtils.isEmpty(allLeagueName)) return leagueName;
        return allLeagueName;
    }

    public String getLeagueLogo() {
        // The lookup runs only while leagueLogo is empty. A found entity's logo is stored in the
        // field, so later calls skip the repository, but a null entity leaves the field as it was
        // and the lookup repeats next time.
        if (TextUtils.isEmpty(leagueLogo)){
            MatchStaticInfoEntity entity = StaticInfoRepository.fetchStaticInfoSync(seasonId);
            if(entity != null){
                leagueLogo = entity.leagueLogo;
            }
        }
        return leagueLogo;
    }

    public void setAllLeagueName(String allLeagueName) {
        this.allLeagueName = allLeagueName;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }
}
