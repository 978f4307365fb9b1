package com.bm.live2.utils

interface PollingCall {
    fun onTick(tick: Long)

    /**
     * 几秒执行一次任务
     */
    fun getPeriod(): Int {
        // Counts ticks of PollingTimeHelper, not seconds, unless polling was started with time 1.
        // It must not be 0.
        return 1
    }
}
