/*
 * Callback for a child click in a best-post grid, receiving the post and its index within its
 * page.
 */
package com.bm.live2.information.widget

import com.bm.live2.information.ui.community.CommunityBestPost

interface BestItemChildClickListener{
    fun onItemChildClick(bean: CommunityBestPost, pos: Int)
}
