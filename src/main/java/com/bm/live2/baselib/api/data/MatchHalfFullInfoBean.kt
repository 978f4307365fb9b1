/*
 * Holds one team's nine win/draw/lose pair counts and their totals as a list entry.
 */
package com.bm.live2.baselib.api.data

import com.chad.library.adapter.base.entity.MultiItemEntity

//"2c0ee40df1e8be6f0276ec09476fa9e2":{"hostGuestType":"HOST","matchSize":16,"teamId":"2c0ee40df1e8be6f0276ec09476fa9e2","winAndWin":11,"winAndDraw":2,"winAndLose":1,"drawAndWin":0,"drawAndDraw":0,"drawAndLose":0,"loseAndWin":1,"loseAndDraw":0,"loseAndLose":1}
class MatchHalfFullInfoBean() : MultiItemEntity {
    var winAndWin: Int = 0
    var winAndDraw: Int = 0
    var winAndLose: Int = 0

    var drawAndWin: Int = 0
    var drawAndDraw: Int = 0
    var drawAndLose: Int = 0

    var loseAndWin: Int = 0
    var loseAndDraw: Int = 0
    var loseAndLose: Int = 0

    var teamId: String? = null
    var matchSize: Int? = null
    var hostGuestType: String? = null

    override fun getItemType(): Int {
        // Always 0, so every instance shares one adapter view type.
        return 0
    }

    /**
     * Adds all nine counts; e.g. winAndWin 11, winAndDraw 2, winAndLose 1, loseAndWin 1,
     * loseAndLose 1 gives 16.
     */
    fun getFbSum() = winAndWin + winAndDraw + winAndLose + drawAndWin + drawAndDraw + drawAndLose + loseAndWin + loseAndDraw + loseAndLose
    /**
     * Leaves out the three counts ending in a draw, so the example above gives 14.
     */
    fun getBBSum() = winAndWin + winAndLose + drawAndWin + drawAndLose + loseAndWin + loseAndLose
}
