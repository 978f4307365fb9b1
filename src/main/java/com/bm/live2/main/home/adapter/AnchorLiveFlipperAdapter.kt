/*
 * Fills banner pages from match items. Each page shows one anchor's avatar, chosen from the item's
 * anchor list by its countIndex, along with the two team names and the league name, each cut to
 * five characters plus "...". onCreateHolder inflates the page and BannerViewHolder looks up its
 * views once; onBindView then fills them. Tapping the avatar opens the live room of the anchor
 * chosen at bind time. Binding also writes back into the item: it stores the chosen anchor in
 * currentAnchor and replaces long team names with their shortened form.
 */
package com.bm.live2.main.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bm.live2.anchor.Anchor
import com.bm.live2.anchor.AnchorHotInfoItem
import com.bm.live2.common.utils.ImgLoadUtil
import com.bm.live2.common.widget.STCircleImageView
import com.bm.live2.launcher.LiveLauncher
import com.bm.live2.launcher.entity.LiveParams
import com.bm.live2.main.R
import com.youth.banner.adapter.BannerAdapter
import rxhttp.wrapper.utils.LogUtil

class AnchorLiveFlipperAdapter(datas:MutableList<AnchorHotInfoItem>) : BannerAdapter<AnchorHotInfoItem, AnchorLiveFlipperAdapter.BannerViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.z_1, parent, false)
        return BannerViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BannerViewHolder?, object1: AnchorHotInfoItem?, position: Int, size: Int) {
        if (holder == null) return
        object1?.apply {
            // With no anchor list, the placeholder image is shown and any click listener left on
            // the recycled holder from an earlier bind is removed.
            if (anchorList == null) {
                holder.photo.setImageResource(R.drawable.h_np)
                holder.photo.setOnClickListener(null)
            }
            anchorList?.apply {
                if(isNotEmpty()){
                    // countIndex wraps round the list size, e.g. countIndex 7 with 3 anchors gives
                    // index 1. A negative countIndex gives a negative remainder, which the next
                    // check clamps to 0.
                    var index = (countIndex % this.size.toLong()).toInt()
                    if(index < 0){
                        index = 0
                    }
                    // Upper guard that keeps index inside the list.
                    if(index > this.size - 1){
                        index = this.size - 1
                    }
                    LogUtil.log("======onBindView===index=$index==countIndex=${countIndex}==size=${this.size}==postion=${position}")
                    ImgLoadUtil.loadWithDefaultHolder(holder.photo.context, get(index).headImageUrl, holder.photo)
                    // Records on the item which anchor this page is showing.
                    currentAnchor = get(index)
                    // The listener captures index, so a tap opens the anchor shown when the page
                    // was bound, even if countIndex changes later.
                    holder.photo.setOnClickListener {
                        val params = LiveParams()
                        params.anchorId = get(index).anchorId.toString()
                        params.flag = 131072
                        LiveLauncher.launch(it.context, params)
                    }

                }else{
                    holder.photo.setImageResource(R.drawable.h_np)
                }
            }


            // The shortened name is written back into the item. A later bind sees "Manch..." (8
            // characters), cuts it to "Manch" and appends "..." again, so the text stays the same.
            if((hostTeamName?.length ?: 0) > 5){
                hostTeamName = hostTeamName?.substring(0, 5) + "..."
            }
            if((guestTeamName?.length ?: 0) > 5){
                guestTeamName = guestTeamName?.substring(0, 5) + "..."
            }

            // A null team name is shown as empty text.
            holder.content.text = "${hostTeamName ?: ""} vs ${guestTeamName ?: ""}"
            // Unlike the team names, the league name is shortened only in the view; the item keeps
            // its full value.
            var leagueName = "${leagueName}"
            if(leagueName.length > 5){
                holder.teamName.text = "${leagueName.substring(0, 5)}..."
            }else{
                holder.teamName.text = "${leagueName}"
            }
        }
    }

    /**
     * Holds the page's views, looked up once per inflated page so that binds reuse them.
     */
    class BannerViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {

        val teamName: TextView = convertView.findViewById<TextView>(R.id.tv_team_name)
        val photo: STCircleImageView = convertView.findViewById<STCircleImageView>(R.id.iv_photo)
        val content: TextView = convertView.findViewById<TextView>(R.id.tv_content)
        private val container: RelativeLayout = convertView.findViewById<RelativeLayout>(R.id.rl_container)

    }
}
