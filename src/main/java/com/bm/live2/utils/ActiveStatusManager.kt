/*
 * Counts live-watch time for logged-in new users and persists it under
 * SP_Look_Time_Live_Active_Status. Each recordWatchTime call adds 10 seconds, so the 40-minute
 * threshold (2400 s) needs 240 qualifying calls. A gap of over 5 minutes since the stored last
 * time resets the count to zero. When the combined login, new-user and threshold state flips, a
 * Boolean is posted on KEY_ACTIVE_ANCHOR_NOTICE. Call loadActiveSeconds first, or the in-memory
 * count starts at 0 and the next record overwrites the persisted value.
 */
package com.bm.live2.utils

import com.bm.live2.common.manager.LoginManager
import com.bm.live2.common.utils.SpUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scorenet.sncomponent.loglib.Logan

object ActiveStatusManager {

    private const val lastTimeKey = "live_last_time_tag"

    private var lastActiveState = false

    //激活阈值（秒），
    private const val activeThreshold = 40 * 60

    //超时时间, 毫秒
    private const val timeoutMillis = 5 * 60 * 1000

    private var activeSeconds = 0
    var isLiving = false
        set(value) {
            field = value
            Logan.info("time观看了 ====>>>> setLiving  $isLiving")
        }

    private fun addActiveTime() {
        activeSeconds += 10
    }


    private fun isTimeout(): Boolean {
        // The gap is measured against the time saved by the previous qualifying recordWatchTime
        // call.
        val lastTime = SpUtil.getLong(lastTimeKey)
        return (System.currentTimeMillis() - lastTime) > timeoutMillis
    }

    /**
     * 登录用户、新用户且达到指定观看时长
     */
    private fun isActiveAnchor(): Boolean {
        return LoginManager.isLogin() && LoginManager.isNewUser() && isThresholdReached()
    }


    private fun notifyActiveChange() {
        // Posts only on a change; lastActiveState starts false, so the first post is true, once
        // the threshold is reached.
        if (isActiveAnchor() != lastActiveState) {
            lastActiveState = isActiveAnchor()
            LiveEventBus.get("KEY_ACTIVE_ANCHOR_NOTICE", Boolean::class.java).post(lastActiveState)
        }
    }

    fun recordWatchTime() {
        //观看直播过程中、登录用户、新用户、绿播未被屏蔽
        if (!isLiving || LoginManager.isLogin().not() || LoginManager.isNewUser().not() || GreenAnchorFillerUtil.isNotShielded().not()) {
            return
        }
        // Checked before the current time is stored below; in the other order the gap would always
        // be near zero and never reset.
        if (isTimeout()) {
            activeSeconds = 0
            SpUtil.putInt("SP_Look_Time_Live_Active_Status", activeSeconds)
        }
        SpUtil.putLong(lastTimeKey, System.currentTimeMillis())
        addActiveTime()
        SpUtil.putInt("SP_Look_Time_Live_Active_Status", activeSeconds)
        Logan.info("time观看了 ====>>>> $activeSeconds")
        notifyActiveChange()
    }


    /**
     * Restores the persisted counter into memory; the timeout is only checked at the next
     * recordWatchTime.
     */
    fun loadActiveSeconds() {
        activeSeconds = SpUtil.getInt("SP_Look_Time_Live_Active_Status")
    }

    /**
     * 是否达到指定观看时长
     */
    fun isThresholdReached(): Boolean {
        return activeSeconds >= activeThreshold
    }

}
