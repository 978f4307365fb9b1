/*
 * Shows the landscape emoji panel as a paged banner with a delete button. The constructor inflates
 * the layout, finds the banner and the button, and gives the banner the landscape emoji pages plus
 * a creator for page holders. Each holder binds its page's emoji list into a 13-column grid. The
 * grid's adapter gets the emoji listener held by the outer layout at bind time, so a listener set
 * after construction still reaches pages bound later. After the first grid has been laid out, the
 * delete button is moved and the banner is resized, once only. Delete taps go through a separately
 * stored listener.
 */
package com.bm.live2.baselib.widget.chat

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bm.live2.baselib.R
import com.bm.live2.baselib.data.EmojiData
import com.bm.live2.baselib.data.EmojiDataProvider
import com.bm.live2.baselib.utils.ViewUtils
import com.pingerx.banner.BannerView
import com.pingerx.banner.holder.BaseBannerHolder
import com.pingerx.banner.holder.BannerHolderCreator

class LandscapeEmojiLayout : FrameLayout {
    private var bannerView: BannerView<EmojiData>? = null
    private var emojiClickListener: LandscapeEmojiItemAdapter.OnEmojiClickListener? = null
    private var deleteClickListener: OnClickListener? = null
    private var deleteView: ImageView? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_landscape_emoji, this)
        bannerView = findViewById(R.id.bannerView)
        deleteView = findViewById(R.id.emoji_delete)
        // The listener is read at tap time, so it can be set or replaced after construction; while
        // none is set, the tap is ignored.
        deleteView?.setOnClickListener { v: View? ->
            if (deleteClickListener != null) deleteClickListener!!.onClick(
                v
            )
        }
        // Each EmojiData item becomes one banner page, built by a new BannerHolder.
        bannerView?.setPages(EmojiDataProvider.providerLandscapeEmojiData(),
            object : BannerHolderCreator<EmojiData, BannerHolder> {
                override fun onCreateBannerHolder(): BannerHolder {
                    return BannerHolder()
                }
            })
    }

    fun setOnEmojiClickListener(emojiItemClick: LandscapeEmojiItemAdapter.OnEmojiClickListener) {
        this.emojiClickListener = emojiItemClick
    }

    fun setOnEmojiDeleteClickListener(listener: OnClickListener) {
        this.deleteClickListener = listener
    }

    inner class BannerHolder : BaseBannerHolder<EmojiData> {
        override fun getHolderResId(): Int {
            return R.layout.item_landscape_emoji_page
        }

        // A tap on the page itself does nothing; the emoji items take the clicks.
        override fun onPageClick(view: View, position: Int, data: EmojiData) {
        }

        override fun onBindData(itemView: View, data: EmojiData) {
            val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
            // Every bind makes a fresh adapter over that page's emoji list, so pages never share
            // an adapter.
            val adapter = LandscapeEmojiItemAdapter(getContext(), data.data)
            adapter.setEmojiClickListener(emojiClickListener)
            recyclerView.adapter = adapter
            // Thirteen emoji per row; a page with more items wraps onto further rows, which makes
            // the grid taller.
            recyclerView.layoutManager = GridLayoutManager(getContext(), 13)
            recyclerView.addItemDecoration(MarginDecoration(getContext()))

            // Posting defers the call until after layout. Only then does recyclerView.height hold
            // the measured grid height; during bind it is still 0.
            recyclerView.post { layoutDeleteButton(recyclerView) }
        }

        // Once only: pins the delete button below the grid on the right and grows the banner to fit the grid.
        private fun layoutDeleteButton(recyclerView: RecyclerView) {
            try {
                if (deleteView == null) return
                // The tag acts as a once-only flag: the first page to finish layout sets it, and
                // every later page skips the block.
                if (deleteView!!.tag == null) {
                    deleteView!!.tag = true
                    val layoutParams = deleteView!!.layoutParams as FrameLayout.LayoutParams
                    layoutParams.gravity = Gravity.RIGHT
                    // Worked example: a 300px grid, a 40px button and dpToPx(7) returning 21 give
                    // topMargin 300 − 40 − 21 = 239, so the button's bottom sits 21px above the
                    // grid's bottom.
                    layoutParams.topMargin =
                        recyclerView.height - deleteView!!.height - ViewUtils.dpToPx(7)
                    deleteView!!.layoutParams = layoutParams

                    val videoLayoutParams = bannerView!!.layoutParams
                    // With the same 300px grid and dpToPx(30) returning 90, the banner becomes
                    // 390px tall.
                    videoLayoutParams.height = recyclerView.height + ViewUtils.dpToPx(30)
                    bannerView!!.layoutParams = videoLayoutParams
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Adds fixed spacing around every emoji cell in the page grids.
     */
    inner class MarginDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val spacing: Int = ViewUtils.dpToPx(8)

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // Sets left = spacing, top = spacing / 2, right = spacing, bottom = spacing / 2. If
            // spacing is 24px, each cell gets 24px at the sides and 12px above and below.
            // Neighbouring columns are then 48px apart and neighbouring rows 24px apart.
            outRect[spacing, spacing / 2, spacing] = spacing / 2
        }
    }
}
