/*
 * Item provider for type-1 chat rows; it inflates its own layout and looks up the tvNotify text
 * view for each bound message.
 */
package com.bm.live2.score.ui.detail.adapter.chat

import android.widget.TextView
import com.bm.live2.baselib.data.live.ChatMsgBody
import com.bm.live2.score.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class NotifyProvider : BaseItemProvider<ChatMsgBody, BaseViewHolder>() {

    override fun layout(): Int = R.layout.h_fq

    override fun convert(helper: BaseViewHolder?, item: ChatMsgBody, position: Int) {
        helper?.run {
            val start: TextView = getView(R.id.tvNotify)
        }
    }

    /**
     * Rows reach this provider only when the adapter's getViewType returns 1.
     */
    override fun viewType(): Int = 1
}
