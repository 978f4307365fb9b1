/*
 * Runs one shared RxJava interval timer and fans each tick out on the main thread to registered
 * PollingCall callbacks. startPolling sets the tick interval and replaces any running timer. Each
 * callback fires only on ticks that are multiples of its getPeriod. The callback list is a
 * CopyOnWriteArrayList, so registering or unregistering during a tick does not disturb the
 * iteration, which sees a snapshot. stopPolling disposes the timer and also drops every callback,
 * so callbacks must register again after a restart.
 */
package com.bm.live2.utils

import com.scorenet.sncomponent.loglib.Logan
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * 定时器工具类
 */
object PollingTimeHelper {
    /**
     * Java callers reach this object as PollingTimeHelper.instance and PollingTimeHelper.Companion as well as
     * PollingTimeHelper.INSTANCE.
     */
    @JvmField
    val instance: PollingTimeHelper = this

    @JvmField
    val Companion: PollingTimeHelper = this


    private var disposable: Disposable? = null

    private val callbacks = CopyOnWriteArrayList<PollingCall>()

    /**
     * Duplicate registrations are skipped, so a callback runs at most once per tick.
     */
    fun register(callBack: PollingCall) {
        if (!callbacks.contains(callBack)) {
            callbacks.add(callBack)
        }
    }

    /** The same as register. */
    fun addCall(callBack: PollingCall) {
        register(callBack)
    }

    /** Seconds between two ticks, as the last startPolling set it (1 before any). */
    @JvmStatic
    var intervalSeconds: Int = 1
        private set

    fun unregister(callBack: PollingCall) {
        if (callbacks.contains(callBack)) {
            callbacks.remove(callBack)
        }
    }

    /**
     *@param time  定时器间隔时间
     */
    fun startPolling(time: Int) {
        Logan.info("PollingTimeHelper ===>>>  startTime ")
        intervalSeconds = time
        // Disposing first keeps only one timer alive; without it, repeated starts would multiply
        // the ticks.
        disposable?.dispose()
        disposable = Observable.interval(time.toLong(), TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ aLong ->
                Logan.info("PollingTimeHelper ===>>>   $aLong")
                callbacks.forEach {
                    // Ticks count 0, 1, 2 and so on, the first after one interval. With time 5 and
                    // period 3, ticks 0, 3 and 6 fire, at 5 s, 20 s and 35 s.
                    if (aLong % it.getPeriod() == 0L) {
                        // One failing callback is logged and does not stop the rest of the tick.
                        try {
                            it.onTick(aLong)
                        } catch (e: Exception) {
                            Logan.error("PollingTimeHelper ===>>>   $e")
                        }
                    }
                }
            })
    }

    fun stopPolling() {
        disposable?.dispose()
        // Clearing the list means a later startPolling ticks with no callbacks until they register
        // again.
        callbacks.clear()
        Logan.info("PollingTimeHelper ===>>>  结束 ")
    }

}
