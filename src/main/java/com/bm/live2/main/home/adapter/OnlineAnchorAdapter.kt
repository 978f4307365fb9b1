/*
 * Shows anchors in a list, with a rounded avatar and a nickname in each row. The avatar uses the
 * h_np placeholder and a 32 dp size converted to pixels. BaseQuickAdapter calls convert for each
 * row. Clicking a row opens that anchor's live room, using the same flag value as the banner
 * adapter.
 */
package com.bm.live2.main.home.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bm.live2.anchor.Anchor
import com.bm.live2.common.utils.CommondUtil
import com.bm.live2.common.utils.ImgLoadUtil
import com.bm.live2.launcher.LiveLauncher
import com.bm.live2.launcher.entity.LiveParams
import com.bm.live2.main.R
import com.chad.library.adapternew.base.BaseQuickAdapter
import com.chad.library.adapternew.base.viewholder.BaseViewHolder

/**
 * 主播列表
 */
@SuppressLint("SetTextI18n")
class OnlineAnchorAdapter : BaseQuickAdapter<Anchor, BaseViewHolder>(R.layout.c_9) {

    override fun convert(holder: BaseViewHolder, item: Anchor) {
        holder.apply {
            val iv = getView<ImageView>(R.id.iv_head)
            ImgLoadUtil.loadRounded(context,item.headImageUrl,iv, R.drawable.h_np, CommondUtil.dpToPxInt(32),false)
            setText(R.id.tv_name,item.nickname)
            // A new listener is set on each bind and replaces the one from the row's previous
            // item, so a tap always follows the current item.
            itemView.setOnClickListener {
                val params = LiveParams()
                params.anchorId = item.anchorId.toString()
                params.flag = 131072
                LiveLauncher.launch(context, params)
            }
        }
    }

}
