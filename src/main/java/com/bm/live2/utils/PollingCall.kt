package com.bm.live2.utils

interface PollingCall {
    /**
     * Called on every tick of PollingTimeHelper that falls on this callback's period. Callbacks
     * override this, or onPoll, to which it hands on.
     */
    fun onTick(tick: Long) {
        onPoll(tick)
    }

    /** The tick under the other name some callbacks use. */
    fun onPoll(time: Long) {
    }

    /**
     * 几秒执行一次任务
     */
    fun getPeriod(): Int {
        // Counts ticks of PollingTimeHelper, not seconds, unless polling was started with time 1.
        // It must not be 0.
        return 1
    }

    /** Seconds between two calls of this callback: its period times the helper's tick interval. */
    fun pollInterval(): Long {
        return getPeriod().toLong() * PollingTimeHelper.intervalSeconds
    }
}
