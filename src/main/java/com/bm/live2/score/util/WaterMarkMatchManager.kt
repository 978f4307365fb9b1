/*
 * Counts how long a logged-in user watches each day and tells a single listener when the user's
 * watermark eligibility changes. recordLookTime, called repeatedly while isEnabled is true, adds
 * 10 per call and stores the total as "<date>_<duration>" under one SharedPreferences key.
 * restoreLookTime reloads that total for today and sets the baseline that later calls compare
 * against. Eligibility needs a login, a non-empty watermark from ChannelInfoManager and a duration
 * of at least 600. The listener is called once when it is set and afterwards only when eligibility
 * flips.
 */
package com.bm.live2.score.util

import com.bm.live2.baselib.utils.StringParser
import com.bm.live2.common.manager.LoginManager
import com.bm.live2.common.utils.SpUtil
import com.bm.live2.common.utils.TimeUtil
import com.bm.live2.manager.ChannelInfoManager
import com.bm.live2.score.utils.StringUtils
import com.scorenet.sncomponent.loglib.Logan

object WaterMarkMatchManager {
    /**
     * Replaces any earlier listener and reports the current state to the new one straight away.
     */
    fun setStatusListener(call: StatusChance) {
        statusListener = call
        if (statusListener != null) statusListener!!.onStatusChanged(
            this.isEligible(),
            ChannelInfoManager.instance.getWaterMark()
        )
    }

    private fun addLookTime() {
        lookDuration += 10
    }

    private fun getLookTime(): Int {
        return lookDuration
    }

    fun recordLookTime() {
        if (isEnabled && LoginManager.isLogin()) {
            // The count starts again from 0 when the stored date prefix is not today, including
            // when nothing is stored. The first call of a new day therefore stores 10.
            if (SpUtil.getString("SP_Look_Time_Match")?.substringBefore("_") != TimeUtil.getCurrentFormatted(
                    TimeUtil.DATE_PATTERN
                )
            ) lookDuration = 0
            addLookTime()
            SpUtil.putString(
                "SP_Look_Time_Match", TimeUtil.getCurrentFormatted(
                    TimeUtil.DATE_PATTERN
                ) + "_" + this.getLookTime()
            )
            Logan.log(
                "time ====>>>> " + TimeUtil.getCurrentFormatted(
                    TimeUtil.DATE_PATTERN
                ) + "_" + this.getLookTime()
            )
            this.notifyIfEligibilityChanged()
        }
    }

    fun restoreLookTime() {
        val time = SpUtil.getString("SP_Look_Time_Match")
        // Only a stored value with exactly two "_" parts is used. A value from today restores its
        // duration, an unparsable number counts as 0, and a value from another day is cleared. If
        // the value is malformed, lookDuration keeps its current value. The eligibility baseline
        // is set in every case.
        if (!StringUtils.isNullOrEmpty(time) && time.split("_").size == 2
        ) {
            val timeArr =
                time.split("_")
            var validDuration = 0
            if (TimeUtil.getCurrentFormatted(TimeUtil.DATE_PATTERN) == timeArr[0]) {
                validDuration = StringParser.parseIntOrDefault(
                    time.split("_")[1], 0
                )
            } else {
                SpUtil.putString("SP_Look_Time_Match", "")
            }
            lookDuration = validDuration
        }
        lastEligible = this.isEligible()
    }

    var isEnabled: Boolean = false
        get() = field
        set(enabled) {
            field = enabled
        }

    fun clearStatusListener() {
        statusListener = null
    }

    private fun isEligible(): Boolean {
        return LoginManager.isLogin() && !StringUtils.isNullOrEmpty(
            ChannelInfoManager.instance.getWaterMark()
        ) && (this.getLookTime() >= REQUIRED_LOOK_TIME)
    }

    private fun notifyIfEligibilityChanged() {
        // The listener fires only on a change against lastEligible. With a login and a watermark,
        // the 60th record call of the day (600) turns eligibility on.
        if (isEligible() != lastEligible) {
            lastEligible = this.isEligible()
            if (statusListener != null) statusListener!!.onStatusChanged(
                this.isEligible(),
                ChannelInfoManager.instance.getWaterMark()
            )
        }
    }

    interface StatusChance {
        fun onStatusChanged(b: Boolean, watermark: String?)
    }

    private var statusListener: StatusChance? = null


    private var lookDuration = 0
    private var lastEligible = false
    /**
     * Uses the same unit as lookDuration, which grows by 10 per recordLookTime call.
     */
    private const val REQUIRED_LOOK_TIME = 600
}
