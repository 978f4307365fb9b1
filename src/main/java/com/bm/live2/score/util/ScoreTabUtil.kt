/*
 * Keeps the league tab configuration for the four tab groups (football, basketball, esport, other)
 * in an in-memory cache backed by a JSON string in SharedPreferences. It also holds one LiveData
 * each for the selected football and basketball tab, which the putXxxTournamentId helpers use to
 * add filters to request parameter maps. Readers go through loadCachedMatchTab, which falls back
 * to the stored JSON only while memory is empty. updateMatchTab compares incoming lists with the
 * cached ones, ORs the results into the change flags and then replaces the memory cache.
 * saveMatchTab is the only method here that writes to storage.
 */
package com.bm.live2.score.util

import androidx.lifecycle.MutableLiveData

import com.bm.live2.common.api.bean.MatchTabBean
import com.bm.live2.common.api.bean.ScoreLeagueTabBean
import com.bm.live2.common.utils.JsonUtil
import com.bm.live2.common.utils.SpUtil

object ScoreTabUtil {
    /**
     * The change flags are only ever ORed to true inside this object. Once set, they stay true
     * until code elsewhere assigns false.
     */
    var isOtherChanged: Boolean = false

    var isBasketballChanged: Boolean = false

    var isEsportChanged: Boolean = false

    var isFootballChanged: Boolean = false

    /**
     * Each call returns the same lazily created LiveData instance.
     */
    fun getBasketballLiveData(): MutableLiveData<ScoreLeagueTabBean> {
        return sBasketballData.value
    }

    fun getBasketballTabs(): MutableList<ScoreLeagueTabBean> {
        val cachedMatchTab = loadCachedMatchTab()
        if (cachedMatchTab != null) {
            val tabs = cachedMatchTab.basketball
            if (tabs != null) {
                // The cast does not copy, so callers get the cached list itself and any change
                // they make alters the cache. The empty fallback list is new and is not stored.
                return tabs as MutableList<ScoreLeagueTabBean>
            }
        }
        return ArrayList<ScoreLeagueTabBean>()
    }

    fun getEsportTabs(): MutableList<ScoreLeagueTabBean> {
        val cachedMatchTab = loadCachedMatchTab()
        if (cachedMatchTab != null) {
            val esport = cachedMatchTab.esport
            if (esport != null) {
                return esport as MutableList<ScoreLeagueTabBean>
            }
        }
        return ArrayList<ScoreLeagueTabBean>()
    }

    fun getFootballLiveData(): MutableLiveData<ScoreLeagueTabBean> {
        return sFootballData.value
    }

    fun getFootballTabs(): MutableList<ScoreLeagueTabBean> {
        val cachedMatchTab = loadCachedMatchTab()
        if (cachedMatchTab != null) {
            val football = cachedMatchTab.football
            if (football != null) {
                return football as MutableList<ScoreLeagueTabBean>
            }
        }
        return ArrayList<ScoreLeagueTabBean>()
    }

    fun getOtherTabs(): MutableList<ScoreLeagueTabBean> {
        val cachedMatchTab = loadCachedMatchTab()
        if (cachedMatchTab != null) {
            val other = cachedMatchTab.other
            if (other != null) {
                return other as MutableList<ScoreLeagueTabBean>
            }
        }
        return ArrayList<ScoreLeagueTabBean>()
    }

    /**
     * The memory cache is updated even when serialization or the write throws, because the
     * exception is swallowed.
     */
    fun saveMatchTab(data: MatchTabBean) {
        cachedMatchTab = data
        try {
            SpUtil.putString(SCORE_TAB_MESSAGE, JsonUtil.toJson(data))
        } catch (_: Exception) {
        }
    }

    /**
     * Keeps the order of the tabs and also keeps null aliases. A null input gives an empty list.
     */
    fun toCnAliases(tabs: List<ScoreLeagueTabBean>?): MutableList<String?> {
        var MaterialName: MutableList<String?>
        if (tabs != null) {
            MaterialName = ArrayList<String?>(tabs.size)
            for (tab in tabs) {
                MaterialName.add(tab.cnAlias)
            }
        } else {
            MaterialName = ArrayList<String?>()
        }
        return MaterialName
    }

    /**
     * Works on the bean it is given, filling null lists and prepending entries. A null argument
     * changes nothing.
     */
    fun updateMatchTab(matchTab_: MatchTabBean?) {
        var matchTab: MatchTabBean?
        if (matchTab_ == null) return
        matchTab = matchTab_
        if (matchTab.football == null) matchTab.football = mutableListOf()
        if (matchTab.basketball == null) matchTab.basketball = mutableListOf()
        if (matchTab.esport == null) matchTab.esport = mutableListOf()
        if (matchTab.other == null) matchTab.other = mutableListOf()

        // Puts an "全部" entry at index 0 of the football and basketball lists. The new lists then
        // line up with cached lists built by an earlier call, which already start with that entry.
        // Passing the same bean again inserts another entry.
        val allFootball = ScoreLeagueTabBean("1", "全部", null)
        val allBasketball = ScoreLeagueTabBean("2", "全部", null)
        (matchTab.football as MutableList<ScoreLeagueTabBean>).add(0, allFootball)
        (matchTab.basketball as MutableList<ScoreLeagueTabBean>).add(0, allBasketball)

        // The getXxxTabs calls read the old cache. For that reason cachedMatchTab must be replaced
        // only after all four comparisons.
        var isFootballChanged_ = isLeagueListChanged(
            getFootballTabs(),
            matchTab.football!!
        )
        this.isFootballChanged = this.isFootballChanged or isFootballChanged_
        var isBasketballChanged_ = isLeagueListChanged(
            getBasketballTabs(),
            matchTab.basketball!!
        )
        this.isBasketballChanged = this.isBasketballChanged or isBasketballChanged_
        var isEsportChanged_ = isLeagueListChanged(
            getEsportTabs(),
            matchTab.esport!!
        )
        this.isEsportChanged = this.isEsportChanged or isEsportChanged_
        var isOtherChanged_ = isLeagueListChanged(
            getOtherTabs(),
            matchTab.other!!
        )
        this.isOtherChanged = this.isOtherChanged or isOtherChanged_

        // Only the memory cache is replaced here. Nothing is written to SharedPreferences.
        cachedMatchTab = matchTab
    }

    private fun isLeagueListChanged(
        oldLeagues: List<ScoreLeagueTabBean>,
        newLeagues: List<ScoreLeagueTabBean>
    ): Boolean {
        // The comparison depends on order and uses equals index by index. [A,B] against [B,A]
        // counts as changed, and so does any difference in size.
        val oldSize = oldLeagues.size
        val newSize = newLeagues.size
        if (oldSize != newSize) {
            return true
        }

        val count = oldSize // 或 newSize
        for (i in 0..<count) {
            val oldLeague = oldLeagues.get(i)
            val newLeague = newLeagues.get(i)

            // 注意：这里需要 ScoreLeagueTabBean 类正确地重写了 equals() 方法。
            // 如果没有，它默认会比较内存地址，这将导致永远返回 true。
            if (oldLeague != newLeague) {
                return true
            }
        }

        return false
    }

    private fun loadCachedMatchTab(): MatchTabBean? {
        // Storage is read only while the memory cache is null. If parsing fails, the cache stays
        // null and the next call reads storage again.
        if (cachedMatchTab == null) {
            try {
                val json = SpUtil.getString(SCORE_TAB_MESSAGE)
                cachedMatchTab = JsonUtil.fromJson<MatchTabBean>(json, MatchTabBean::class.java)
            } catch (_: Exception) {
            }
        }
        return cachedMatchTab
    }

    /**
     * Changes the given map in place and returns it. matchIds, leagueIds and filterType are always
     * removed first. If the basketball LiveData has no value, the map is returned with only those
     * removals.
     */
    fun putBasketballTournamentId(data: MutableMap<String?, Any?>): MutableMap<String?, Any?> {
        data.remove("matchIds")
        data.remove("leagueIds")
        data.remove("filterType")

        val basketballData =
            getBasketballLiveData().getValue()
        if (basketballData != null) {
            val key = LEAGUE_IDS
            if (data.containsKey(key)) {
                var tournamentIds = data[key]
                val list: MutableList<String?>

                if (tournamentIds is MutableList<*>) {
                    // 转换为 MutableList<String?>
                    list = tournamentIds as MutableList<String?>
                } else {
                    // 值不是列表类型时直接返回
                    return data
                }

                val tournamentId = basketballData.tournamentId
                if (tournamentId != null && list != null) {
                    list.add(tournamentId)
                }

                if (list != null) {
                    data[key] = list
                }
            } else {
                val tournamentId = basketballData.tournamentId
                if (tournamentId != null) {
                    // A comma-separated id is split into an array under leagueIds, so "12,34"
                    // gives ["12","34"]. A single id goes under tournamentId instead.
                    if (tournamentId.contains(",")) {
                        val listEle = tournamentId.split(",".toRegex())
                        data.put(key, listEle.toTypedArray<String?>())
                    } else {
                        data.put("tournamentId", tournamentId)
                    }
                }
            }
        }
        return data
    }

    /**
     * Follows the same steps as the basketball version but reads the football LiveData.
     */
    fun putFootballTournamentId(data: MutableMap<String?, Any?>): MutableMap<String?, Any?> {
        data.remove("matchIds")
        data.remove("leagueIds")
        data.remove("filterType")

        val footballData =
            getFootballLiveData().getValue()
        if (footballData != null) {
            val key = LEAGUE_IDS
            if (data.containsKey(key)) {
                var tournamentIds = data[key]
                val list: MutableList<String?>

                if (tournamentIds is MutableList<*>) {
                    // 转换为 MutableList<String?>
                    list = tournamentIds as MutableList<String?>
                } else {
                    // 值不是列表类型时直接返回
                    return data
                }
                val tournamentId = footballData.tournamentId
                if (tournamentId != null && list != null) list.add(tournamentId)
                if (list != null) data.put(key, list)
            } else {
                val tournamentId = footballData.tournamentId
                if (tournamentId != null) {
                    if (tournamentId.contains(",")) {
                        val listEle = tournamentId.split(",".toRegex())
                        data.put(key, listEle.toTypedArray<String?>())
                    } else {
                        data.put("tournamentId", tournamentId)
                    }
                }
            }
        }

        return data
    }

    /**
     * SharedPreferences key under which the whole tab bean is stored as JSON.
     */
    private const val SCORE_TAB_MESSAGE = "KEY_SCORE_TAB_MESSAGE"
    private const val LEAGUE_IDS = "leagueIds"

    private val stringMap = HashMap<String, String>()

    /**
     * Shared by every reader, by saveMatchTab and by updateMatchTab. Null means storage has not
     * been read yet or could not be parsed.
     */
    private var cachedMatchTab: MatchTabBean? = null


    /**
     * Lazy initialisation creates one LiveData per sport on first use and shares it from then on.
     */
    private val sFootballData = lazy { MutableLiveData<ScoreLeagueTabBean>() }


    private val sBasketballData = lazy { MutableLiveData<ScoreLeagueTabBean>() }
}
