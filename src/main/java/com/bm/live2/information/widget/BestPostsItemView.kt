/*
 * Shows community best posts in a banner with one page per group of up to eight posts.
 * Construction inflates the layout and finds the BannerView. bindData splits the list with
 * paginate and hands each page to a BestBannerHolder. That holder shows the page as a two-column
 * grid and forwards child clicks to the listener. Each holder captures mListener when the banner
 * creates it, so set the listener before binding data.
 */
package com.bm.live2.information.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bm.live2.baselib.utils.ListUtil
import com.bm.live2.information.R
import com.bm.live2.information.ui.community.CommunityBestPost
import com.bm.live2.information.ui.community.adapter.CommunityBestPostAdapter
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout
import com.pingerx.banner.BannerView
import com.pingerx.banner.holder.BannerHolderCreator
import com.pingerx.banner.holder.BaseBannerHolder

class BestPostsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SkinCompatFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until initViews has found the banner in the inflated layout.
     */
    var bannerViewBest: BannerView<List<CommunityBestPost>>? = null
    var mListener: BestItemChildClickListener? = null

    /**
     * This is the maximum number of posts per banner page.
     */
    val onePageSize = 8


    init {
        initViews()
    }

    fun setOnItemClickListener(listener: BestItemChildClickListener){
        this.mListener = listener
    }

    fun bindData(data: List<CommunityBestPost>){
        // Replaces all banner pages with the paginated data, and an empty list gives no pages.
        bannerViewBest?.setPages(paginate(data), object : BannerHolderCreator<List<CommunityBestPost>, BestBannerHolder> {
            override fun onCreateBannerHolder(): BestBannerHolder {
                return BestBannerHolder(mListener)
            }
        })
    }





    fun initViews(){
        // Passing true attaches the inflated layout as a child of this view.
        LayoutInflater.from(context).inflate(R.layout.h_uq, this, true)


        bannerViewBest = findViewById<BannerView<List<CommunityBestPost>>>(R.id.bannerViewBest)

    }


    /**
     * 对数据进行分页处理
     */
    fun paginate(sources: List<CommunityBestPost>): List<List<CommunityBestPost>> {
        val pages = mutableListOf<List<CommunityBestPost>>()
        // An empty source yields no pages.
        if (ListUtil.isEmpty(sources)) return emptyList()

        // This rounds up, so 17 posts give 17 / 8 + 1 = 3 pages, holding 8, 8 and 1 posts.
        val pageCount =
            if (sources.size % onePageSize == 0) sources.size / onePageSize else sources.size / onePageSize + 1

        for (i in 0 until pageCount) {
            val page = mutableListOf<CommunityBestPost>()
            for (j in 0 until onePageSize) {
                // The last page stops early once the source runs out.
                if (i * onePageSize + j < sources.size) {
                    page.add(sources[i * onePageSize + j])
                } else {
                    break
                }
            }
            pages.add(page)
        }
        return pages
    }

    class BestBannerHolder(private val listener: BestItemChildClickListener?): BaseBannerHolder<List<CommunityBestPost>> {
        override fun getHolderResId(): Int {
            return R.layout.d_u
        }

        override fun onBindData(view: View, data: List<CommunityBestPost>) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            // Two columns lay out a full page of eight as four rows.
            recyclerView.layoutManager = GridLayoutManager(view.context, 2)
            val adapter = CommunityBestPostAdapter(data)
            recyclerView.adapter = adapter
            // The position is the index within this page's list, not within the full source list.
            adapter.setOnItemChildClickListener { _, _, position ->
                listener?.onItemChildClick(data[position], position)
            }
        }

        /**
         * A click on the page itself does nothing; only child clicks are reported.
         */
        override fun onPageClick(view: View, position: Int, data: List<CommunityBestPost>) {
        }

    }

}
