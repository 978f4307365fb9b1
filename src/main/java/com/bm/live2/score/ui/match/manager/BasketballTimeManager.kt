/*
 * Keeps a per-match countdown for live basketball matches and posts it again on each polling tick.
 * start() hooks the polling timer and the "status_basketball" event channel, and accepted pushes
 * are the only way an entry enters pushTimeMap. List items and update() only overwrite fields of
 * an existing entry, or remove it once the match is no longer going. On each tick optData() counts
 * down the running entries and posts each changed one to the list channel, and also to the match's
 * own key when it is the match chosen through selectCountdown().
 */
package com.bm.live2.score.ui.match.manager

import androidx.lifecycle.Observer
import com.bm.live2.baselib.data.match.ConstantStatusCode
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean
import com.bm.live2.common.im.entity.PushStatus
import com.bm.live2.utils.PollingCall
import com.bm.live2.utils.PollingTimeHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scorenet.sncomponent.loglib.Logan

/**
 * 篮球比分时间管理器
 * 
 * 功能：
 * 1. 管理篮球比赛的倒计时（选中比赛的单独倒计时）
 * 2. 监听推送数据更新
 * 3. 监听列表数据更新
 * 4. 提供计时器驱动的倒计时刷新
 */
object BasketballTimeManager {
    /**
     * Exposes the object as a plain static field, so Java callers can write
     * BasketballTimeManager.instance.
     */
    @JvmField
    val instance: BasketballTimeManager = this

    // 仅用于日志：matchId 与之相同的数据才打印详细日志
    private var logMatchId = 0

    /**
     * Countdown entries keyed by countdownKey(matchId), e.g. "Countdown_42"; insertion order sets
     * the order in which optData() posts them.
     */
    private val pushTimeMap = LinkedHashMap<String, PushStatus>()

    /**
     * -1 means no match is selected, and optData() then skips the per-match post.
     */
    private var selBasketballMatchId: Int? = -1

    /**
     * Tick callback; its getPeriod() is also the amount subtracted from each running countdown.
     */
    private val timerFinish: PollingCall = object : PollingCall {
        override fun onTick(tick: Long) {
            optData()
        }
    }

    private val observer = Observer<PushStatus> { onPushStatus(it) }

    private fun putStatus(status: PushStatus?) {
        if (status != null) {
            pushTimeMap[countdownKey(status.matchId)] = status
        }
    }

    /**
     * Logs only for the match in logMatchId, then stores the push if shouldAcceptPush() allows it,
     * replacing any earlier entry for the same key.
     */
    private fun onPushStatus(status: PushStatus?) {
        if (status != null && logMatchId == status.matchId) {
            Logan.log(
                "BasketballTimeManager time ===>>>   推送来的数据 matchId: ${status.matchId}  ${status.updateTimestamp}  " +
                    "${status.timeRemaining}   messageId: ${status.messageId}  ${status.timeRunning}" +
                    "\n 旧数据 剩余秒数 ${getCountdownBean(countdownKey(status.matchId))?.timePlayed}-->" +
                    "${durationString(getCountdownBean(countdownKey(status.matchId))?.timePlayed ?: 0L)}  " +
                    "${getCountdownBean(countdownKey(status.matchId))?.updateTimestamp}"
            )
        }
        // 只接收比赛进行中且不比已有数据旧的推送
        if (status != null && shouldAcceptPush(getCountdownBean(countdownKey(status.matchId)), status)) {
            // timePlayed is the field the ticker decrements and subscribers read, so it is seeded
            // with the remaining time from the push.
            status.timePlayed = status.timeRemaining
            putStatus(status)
        }
    }

    /**
     * List data never creates an entry; with no stored push for the match nothing happens.
     */
    private fun updateFromListItem(bean: MatchScheduleListItemBean) {
        val status = pushTimeMap[countdownKey(bean.matchId)]
        if (status != null) {
            if (isListNewer(bean, status)) {
                if (logMatchId == bean.matchId) {
                    Logan.log(
                        "BasketballTimeManager time ===>>>  从列表拉数据 matchId: ${bean.matchId}   ${bean.updateTimestamp}   " +
                            "${bean.timePlayed}\n 旧数据 剩余秒数 ${getCountdownBean(countdownKey(bean.matchId))?.timePlayed}  " +
                            "${getCountdownBean(countdownKey(bean.matchId))?.updateTimestamp}"
                    )
                }
                status.timePlayed = bean.timePlayed
                status.status = bean.status
                status.statusCode = bean.statusCode
                status.updateTimestamp = bean.updateTimestamp
            }
        }
    }

    /**
     * On equal timestamps the list data wins, e.g. stored 1000 and list 1000 gives true.
     */
    private fun isListNewer(bean: MatchScheduleListItemBean, status: PushStatus?): Boolean {
        return status != null && status.updateTimestamp <= bean.updateTimestamp
    }

    /**
     * A push for a match that is not going is always rejected. Otherwise it is accepted when
     * nothing is stored or its timestamp is not older, so a push with the same timestamp replaces
     * the stored one.
     */
    private fun shouldAcceptPush(oldStatus: PushStatus?, newStatus: PushStatus): Boolean {
        if (!ConstantStatusCode.isGoing(newStatus.statusCode)) {
            return false
        }
        if (oldStatus == null) {
            return true
        }
        return oldStatus.updateTimestamp <= newStatus.updateTimestamp && ConstantStatusCode.isGoing(newStatus.statusCode)
    }

    private fun optData() {
        Logan.log("BasketballTimeManager time ===>>>   optData ")
        for ((key, value) in pushTimeMap) {
            // 计时中的比赛才减少时间
            if (1 == value.timeRunning) {
                // Example: timePlayed 5 with a period of 10 gives -5, which is clamped to 0 below,
                // so a countdown never goes negative.
                var timePlayed = value.timePlayed - timerFinish.getPeriod()
                if (timePlayed < 0L) {
                    timePlayed = 0L
                }
                value.timePlayed = timePlayed
            }
            // Posts only when the time or status code changed since the last post, so a paused
            // match with an unchanged status is skipped on every tick.
            if (value.oldTimePlayed == value.timePlayed && value.oldStatusCode == value.statusCode) {
                Logan.log("BasketballTimeManager time ===>>>   发送数据 节省 ==>>  ${value.matchId} ${value.timePlayed} ${value.oldTimePlayed}  ${value.timeRunning}")
                continue
            }
            Logan.log("BasketballTimeManager time ===>>>   发送数据 ${value.matchId} ${value.timePlayed} ${value.oldTimePlayed} ${value.timeRunning}")
            value.oldTimePlayed = value.timePlayed
            value.oldStatusCode = value.statusCode
            LiveEventBus.get("KEY_REFRESH_BASKETBALL_LIST_TIME", PushStatus::class.java).post(value)
            if (selBasketballMatchId != -1) {
                // Only the selected match gets the extra post on its own key, which is the key
                // selectCountdown() returned to the caller.
                if (key == countdownKey(selBasketballMatchId)) {
                    LiveEventBus.get(countdownKey(selBasketballMatchId), PushStatus::class.java).post(value)
                }
            }
        }
    }

    private fun removeCountdown(matchId: Int?) {
        pushTimeMap.remove(countdownKey(matchId))
    }

    /**
     * Minutes and seconds with no padding: 125 gives "2:5".
     */
    private fun durationString(seconds: Long): String {
        val minute = 60L
        return "${seconds / minute}:${seconds % minute}"
    }

    /**
     * Status codes that are neither going nor finished leave the entry untouched.
     */
    fun handleListItem(bean: MatchScheduleListItemBean) {
        if (ConstantStatusCode.isGoing(bean.statusCode)) {
            updateFromListItem(bean)
        } else if (ConstantStatusCode.isFinished(bean.statusCode)) {
            removeCountdown(bean.matchId)
        }
    }

    /**
     * Callers observe the returned key to receive that match's ticks; selecting another match
     * moves the per-match post to it.
     */
    fun selectCountdown(matchId: Int?): String {
        selBasketballMatchId = matchId
        return countdownKey(matchId)
    }

    fun countdownKey(matchId: Int?): String {
        return "Countdown_$matchId"
    }

    fun getCountdownBean(key: String): PushStatus? {
        return pushTimeMap[key]
    }

    fun start() {
        PollingTimeHelper.register(timerFinish)
        LiveEventBus.get("status_basketball", PushStatus::class.java).observeForever(observer)
    }

    /**
     * A status that is not going removes the entry. A going one overwrites the stored fields, and
     * no entry is created if none exists.
     */
    fun update(
        matchId: Int,
        timePlayed: Long,
        status: Int,
        statusCode: Int,
        updateTimestamp: Long
    ) {
        if (!ConstantStatusCode.isGoing(statusCode)) {
            removeCountdown(matchId)
            return
        }
        val pushStatus = getCountdownBean(countdownKey(matchId))
        if (pushStatus != null) {
            pushStatus.status = status
            pushStatus.timePlayed = timePlayed
            pushStatus.statusCode = statusCode
            pushStatus.updateTimestamp = updateTimestamp
        }
    }
}
