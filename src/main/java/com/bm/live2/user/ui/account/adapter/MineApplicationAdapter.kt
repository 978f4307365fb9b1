/*
 * Adapter that binds each MemberApplicationBean to a row inflated from R.layout.h_68, setting the
 * title text and the icon from idRes; a null item or holder leaves the row unbound.
 */
package com.bm.live2.user.ui.account.adapter

import com.bm.live2.user.R
import com.bm.live2.user.ui.member.bean.MemberApplicationBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MineApplicationAdapter(datas: List<MemberApplicationBean>) : BaseQuickAdapter<MemberApplicationBean, BaseViewHolder>(R.layout.h_68, datas) {
    override fun convert(helper: BaseViewHolder?, item: MemberApplicationBean?, position: Int) {
        if (null != item && null != helper) {
            helper.setText(R.id.tv_title, item.title)
            helper.setImageResource(R.id.iv_icon, item.idRes)
        }
    }
}
