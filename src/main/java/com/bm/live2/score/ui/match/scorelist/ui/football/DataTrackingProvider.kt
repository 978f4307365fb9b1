/*
 * Turns a TeamDataTracking result into one flat team list according to filter settings kept as
 * Gson JSON in SpUtil under "dataTrcking". getSaveData returns the saved settings, or creates,
 * stores and returns six defaults when nothing is saved. buildTrackingList reads the settings by
 * position and, for each open category, hands the matching team group to addSelectedTeams, which
 * appends the team lists whose sub-filter is selected.
 */
package com.bm.live2.score.ui.match.scorelist.ui.football

import android.text.TextUtils
import com.bm.live2.baselib.api.data.DataTrackingBean
import com.bm.live2.baselib.api.data.DataTrackingFilterBean
import com.bm.live2.baselib.api.data.TeamDataTracking
import com.bm.live2.baselib.api.data.TeamDataTracking.TeamDataTrackingV2
import com.bm.live2.baselib.api.data.TeamDataTracking.TeamDataTrackingV3
import com.bm.live2.common.utils.SpUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DataTrackingProvider {
    /**
     * Settings are read by list position, not by filterType, so entries 0 to 5 must be win, loss,
     * big, small, adWinB and adLoseB in that order; for example with only entry 0 open and only
     * its first sub-filter selected, the result is data.win.teams1.
     */
    fun buildTrackingList(data: TeamDataTracking): ArrayList<TeamDataTrackingV3> {
        val result = ArrayList<TeamDataTrackingV3>()
        val filterList = getSaveData()
        filterList?.run {
            // 1. 连续胜
            val item1 = this[0]
            if (item1.isOpen) {
                data.win?.let {
                    addSelectedTeams(result, it, item1)
                }
            }

            // 2. 连续负
            val item2 = this[1]
            if (item2.isOpen) {
                data.loss?.let {
                    addSelectedTeams(result, it, item2)
                }
            }

            // 3. 连续大球
            val item3 = this[2]
            if (item3.isOpen) {
                data.big?.let {
                    addSelectedTeams(result, it, item3)
                }
            }

            // 4. 连续小球
            val item4 = this[3]
            if (item4.isOpen) {
                data.small?.let {
                    addSelectedTeams(result, it, item4)
                }
            }

            // 5. 连续赢盘
            val item5 = this[4]
            if (item5.isOpen) {
                data.adWinB?.let {
                    addSelectedTeams(result, it, item5)
                }
            }

            // 6. 连续输盘
            val item6 = this[5]
            if (item6.isOpen) {
                data.adLoseB?.let {
                    addSelectedTeams(result, it, item6)
                }
            }

        }
        return result
    }

    /**
     * Sub-filter positions 0, 1 and 2 map to teams1, teams2 and teams3; a null filterList or an
     * unselected entry adds nothing.
     */
    fun addSelectedTeams(list: ArrayList<TeamDataTrackingV3>, team2: TeamDataTrackingV2, dataTrackingBean: DataTrackingBean) {
        val firstSelected = dataTrackingBean.filterList?.get(0)?.isSelect == true
        if (firstSelected) {
            list.addAll(team2.teams1)
        }
        val secondSelected = dataTrackingBean.filterList?.get(1)?.isSelect == true
        if (secondSelected) {
            list.addAll(team2.teams2)
        }
        val thirdSelected = dataTrackingBean.filterList?.get(2)?.isSelect == true
        if (thirdSelected) {
            list.addAll(team2.teams3)
        }
    }

    /**
     * 读取保存的数据
     */
    fun getSaveData(): List<DataTrackingBean>? {
        // A missing or empty stored string falls through to the defaults below.
        val json = SpUtil.getStringOrDefault("dataTrcking", null)
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken keeps the element type, so Gson yields DataTrackingBean items rather
            // than untyped maps.
            return Gson().fromJson<List<DataTrackingBean>>(json, object : TypeToken<List<DataTrackingBean>>() {}.type)
        } else {
            val result: MutableList<DataTrackingBean> = ArrayList()
            // Six defaults with filterType 1 to 6, all open and with all three ranges selected, so
            // a first read includes every team.
            for (i in 1..6) {
                val data = DataTrackingBean()
                data.filterTitle = getFilterTitle(i)
                data.filterType = i
                data.isOpen = true
                data.addItem(DataTrackingFilterBean(true, "3-4"))
                data.addItem(DataTrackingFilterBean(true, "5-6"))
                data.addItem(DataTrackingFilterBean(true, "7+"))
                result.add(data)
            }
            // Stored at once, so later reads take the parsing branch and return the same settings.
            saveData(result)
            return result
        }
    }

    fun saveData(data: List<DataTrackingBean>) {
        SpUtil.putString("dataTrcking", Gson().toJson(data))
    }

    /**
     * Indexes 1 to 6 match the category order used by buildTrackingList; any other index falls
     * back to the title for 1.
     */
    fun getFilterTitle(index: Int): String? {
        return when (index) {
            1 -> "连续胜"
            2 -> "连续负"
            3 -> "连续大"
            4 -> "连续小"
            5 -> "连续赢"
            6 -> "连续输"
            else -> "连续胜"
        }
    }
}
