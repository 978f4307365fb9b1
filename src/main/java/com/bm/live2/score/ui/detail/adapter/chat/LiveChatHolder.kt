/*
 * Multi-type RecyclerView adapter for live chat messages held in a LinkedList. Construction
 * registers two item providers, and getViewType routes every message. The text provider is created
 * once and remembered in textProvider. It is also given a callback that refreshes a single row, so
 * the listener setters can forward to it afterwards. Click and retry listeners are kept here too,
 * and only some setters also pass them on to that provider.
 */
package com.bm.live2.score.ui.detail.adapter.chat

import android.app.Activity
import com.bm.live2.base.event.ILiveChatClickListener
import com.bm.live2.base.event.ILiveLongChatClickListener
import com.bm.live2.baselib.data.live.ChatMsgBody
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import java.util.LinkedList

open class LiveChatHolder(data: LinkedList<ChatMsgBody>, private val activity: Activity, private val chatKey: String?)
    : MultipleItemRvAdapter<ChatMsgBody, BaseViewHolder>(data) {

    /**
     * Must be declared above the init block. Kotlin runs initializers in order, so a null
     * initializer placed after init would wipe the provider that registerItemProvider stores
     * during init.
     */
    private var textProvider: TextProvider? = null
    private var chatClickListener: ILiveChatClickListener? = null
    private var retryListener: OnRetryListener? = null

    init {
        // Makes the library call registerItemProvider, so both providers exist before any listener
        // setter can reach textProvider.
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(NotifyProvider())
        mProviderDelegate.registerProvider(textProvider ?: TextProvider(activity, chatKey).apply {
            textProvider = this
            // The provider hands back an adapter position, and only that row is redrawn.
            setCallback { notifyItemChanged(it) }
        })
    }

    fun setLongChatClickListener(listener: ILiveLongChatClickListener) {
        textProvider?.setLongChatClickListener(listener)
    }

    open fun setChatClickListener(listener: ILiveChatClickListener) {
        chatClickListener = listener
        textProvider?.setChatClickListener(listener)
    }

    open fun setMsgOnRetryListener(onRetryListener: OnRetryListener) {
        retryListener = onRetryListener
        textProvider?.setOnRetryListener(onRetryListener)
    }

    fun setOnRetryListener(e: OnRetryListener?) {
        // Only replaces the stored field. Unlike setMsgOnRetryListener, nothing is passed to the
        // text provider.
        retryListener = e
    }

    override fun getViewType(t: ChatMsgBody): Int {
        // Every message gets view type 0, whatever its content.
        return 0
    }

    interface OnRetryListener {
        fun onRetry(msg: ChatMsgBody)
    }
}
