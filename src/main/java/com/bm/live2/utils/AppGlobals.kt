/*
 * Returns the process Application, found lazily by reflection on ActivityThread.currentApplication
 * and cached; if that fails, the trace is printed, null is returned, and the next call tries
 * again.
 */
package com.bm.live2.utils

import android.app.Application

object AppGlobals {
    private var sApplication: Application? = null
        get() {
            if (field == null) {
                try {
                    val application = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null) as Application
                    field = application
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return field
        }

    fun getApplication(): Application? {
        return sApplication
    }
}
