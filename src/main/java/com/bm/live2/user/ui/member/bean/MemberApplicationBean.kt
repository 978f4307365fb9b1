/*
 * Row data: an id, the image resource shown as icon, and a title.
 */
package com.bm.live2.user.ui.member.bean

data class MemberApplicationBean(val id: Int, val idRes: Int, val title: String)
