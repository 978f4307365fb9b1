/*
 * Wraps ARouter behind a singleton: navigate builds a route to a path with optional extras and
 * launches it, and inject fills a target's routed fields.
 */
package com.bm.live2.manager

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class RouteManager private constructor() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun navigate(
            context: Context?,
            postcard: Bundle? = null,
            destination: String,
            requestCode: Int = -1,
        ) {
            val cardInstance = ARouter.getInstance().build(destination).with(postcard)
            // -1 means no result wanted; a request code given with a context that is not an
            // Activity falls back to plain navigation.
            if (requestCode != -1 && context is Activity) cardInstance.navigation(context, requestCode)
            else cardInstance.navigation(context)
        }

        @JvmField
        val instance = RouteManager()

        /** The same single instance, under the name Java callers use for a Kotlin object. */
        @JvmField
        val INSTANCE = instance
    }

    fun inject(target: Any) {
        ARouter.getInstance().inject(target)
    }

}
