/*
 * Shows a guide as a series of full-screen images picked by the "type" extra. Each tap on the
 * image moves to the next one, and a tap on the last image closes the activity.
 */
package com.bm.live2.information

import android.widget.ImageView
import com.bm.live2.common.base.SystemBarActivity
import com.github.zalsabex.support.content.res.SkinCompatResources

class MatchGuideActivity : SystemBarActivity() {

    private var images: Array<Int> = arrayOf(
        R.drawable.n_6y,
        R.drawable.n_6u,
        R.drawable.n_6p
    )
    private var imagesShort: Array<Int> = arrayOf(
        R.drawable.n_69,
        R.drawable.n_68
    )
    private var imagesLong: Array<Int> = arrayOf(
        R.drawable.n_6t,
        R.drawable.n_6k,
        R.drawable.n_61
    )
    companion object {
    }

    override fun getLayoutId(): Int = R.layout.h_0y

    override fun initView() {
        // A missing extra counts as type 1 and keeps the three default images. Type 3 selects
        // imagesLong, and any other value selects imagesShort.
        val type = (intent?.extras?.getInt("type", 1) ?: 1) == 1
        if (!type) {
            images =
                if (intent?.extras?.getInt("type", 1) == 3) imagesLong else imagesShort
        }
        findViewById<ImageView>(R.id.iv_img).apply {
            // The view's tag holds the index of the shown image as a string.
            tag = "0"
            setImageDrawable(SkinCompatResources.getDrawable(this@MatchGuideActivity.context, images[0]))
            setOnClickListener {
                // With two images, a tap at "0" shows index 1, and the next tap at "1" is not
                // below 1, so it finishes.
                if (it.tag.toString().toInt() < images.size -1) {
                    it.tag = it.tag.toString().toInt() + 1
                    setImageDrawable(SkinCompatResources.getDrawable(this@MatchGuideActivity.context, images[it.tag.toString().toInt()]))
                } else {
                    finish()
                }
            }
        }

    }

    override fun initData() {
    }

    override fun bindEvent() {
    }

}
