/*
 * Gives short haptic feedback for hooked views when the user has enabled touch shock. hookViews
 * walks view trees and passes each view with click listeners, or each compound button, to
 * HookUtil; vibrate checks the setting and keeps a 200 ms gap between pulses. The enabled flag,
 * last vibration time and excluded ids live in the companion, so every caller shares them. The
 * flag is read from preferences once, when the companion loads.
 */
package com.bm.live2.manager

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.bm.live2.common.baseapp.AppContext
import com.bm.live2.common.utils.AndroidSpUtils
import com.bm.live2.hook.HookUtil

class VibratorManager private constructor() {

    companion object {
        @JvmField
        val instance = VibratorManager()

        /** The same manager under the name Java callers use for it. */
        @JvmField
        val INSTANCE = instance

        private var lastVibrateTime = 0L

        /**
         * Ids that hookView leaves alone.
         */
        private val excludedViewIds = mutableSetOf<Int>()

        /**
         * Read once when the companion loads; from then on setTouchShock keeps it and the
         * preference in step.
         */
        private var touchShockEnabled = AndroidSpUtils.getBoolean(
            "KEY_TOUCH_SHOCK",
            false
        )

        /**
         * Taken once from the application context.
         */
        private val vibrator = AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Callers that reach the manager through the companion.
        fun vibrate() = instance.vibrate()

        fun hookView(view: View) = instance.hookView(view)

        fun hookViews(vararg viewRoot: View?) = instance.hookViews(*viewRoot)
    }

    /**
     * A view with click listeners gets the click hook even if it is also a CompoundButton; a
     * button gets the checked-change hook only when it has no click listeners.
     */
    fun hookView(view: View) {
        if (view.hasOnClickListeners()) {
            if (!excludedViewIds.contains(view.id)) {
                HookUtil.hookClickListener(view)
            }
        } else if (view is CompoundButton) {
            if (!excludedViewIds.contains(view.id)) {
                HookUtil.hookCheckedChangeListener(view)
            }
        }
    }

    /**
     * Depth first: the group itself, then each child, recursing into child groups that have
     * children.
     */
    private fun hookViewTree(viewGroup: ViewGroup) {
        hookView(viewGroup)

        for (i in 0 until viewGroup.childCount) {
            val childView = viewGroup.getChildAt(i)

            hookView(childView)

            if (childView is ViewGroup && childView.childCount > 0) {
                hookViewTree(childView)
            }
        }
    }

    /**
     * Null entries are skipped; a view that is not a group reaches hookView only if it would
     * qualify there.
     */
    fun hookViews(vararg viewRoot: View?) {
        viewRoot.forEach {
            if (it != null) {
                if (it is ViewGroup) {
                    hookViewTree(it)
                } else if (it.hasOnClickListeners()) {
                    hookView(it)
                } else if (it is CompoundButton) {
                    hookView(it)
                }
            }
        }
    }

    /** Hooks the given views (switches, check boxes) so that using them vibrates. */
    fun bindVibration(vararg views: View?) = hookViews(*views)

    fun vibrate() {
        if (!touchShockEnabled) return

        val currentTimeMillis = System.currentTimeMillis()
        // Calls within 200 ms of the last accepted one are dropped: at t=1000 and t=1150 only the
        // first vibrates, and t=1200 vibrates again.
        if (currentTimeMillis - lastVibrateTime >= 200) {
            lastVibrateTime = currentTimeMillis

            // A 50 ms pulse with no audio attributes.
            vibrator.vibrate(50L, null)
        }
    }

    fun setTouchShock(enable: Boolean) {
        // Stored first, so the next companion load starts from the same setting.
        AndroidSpUtils.put("KEY_TOUCH_SHOCK", enable)
        touchShockEnabled = enable
    }
}
