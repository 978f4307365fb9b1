/*
 * Groups view and screen helpers on one object. The visibility setters skip the write when a view
 * already has the target state, and the resource, density and screen lookups mostly resolve
 * through AppUtils.getContext(). Navigation-bar detection layers three sources: a boolean
 * resource, a system property read by reflection, and window flags together with private
 * decor-view inset fields, also read by reflection. getNavigationBarHeight needs hasNavigationBar
 * and getWindowStatus to agree. lastClickTime is the only mutable state, and every isDoubleClick
 * caller shares it.
 */
package com.bm.live2.baselib.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bm.live2.baselib.R
import com.chad.library.adapter.base.constant.BaseCommonConstant
import kotlin.math.abs

object ViewUtils {
    /**
     * Java callers reach this object as ViewUtils.instance and ViewUtils.Companion as well as
     * ViewUtils.INSTANCE.
     */
    @JvmField
    val instance: ViewUtils = this

    @JvmField
    val Companion: ViewUtils = this

    /**
     * Starts at 0, so the first isDoubleClick call sees a very large gap and returns false.
     */
    private var lastClickTime: Long = 0L

    fun setVisibleOrGone(view: View?, isVisible: Boolean) {
        if (isVisible) {
            setVisible(view)
        } else {
            setGone(view)
        }
    }


    fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(getContext(), colorRes)
    }

    fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
        return AppUtils.getDrawable(drawableRes)
    }

    fun getString(@StringRes stringRes: Int): String {
        return AppUtils.getString(stringRes) ?: ""
    }

    private fun applyTouchDelegate(view: View, parentView: ViewGroup) {
        val rect = Rect()
        view.getHitRect(rect)
        // Grows the hit rectangle by half the measured size on each side, so a 40×40 view gets an
        // 80×80 touch area. A parent holds only one TouchDelegate, so this replaces any earlier
        // one on that parent.
        rect.top -= view.measuredHeight / 2
        rect.bottom += view.measuredHeight / 2
        rect.left -= view.measuredWidth / 2
        rect.right += view.measuredWidth / 2
        parentView.touchDelegate = TouchDelegate(rect, view)
    }

    @JvmStatic
    fun getTintedDrawable(context: Context?, drawableRes: Int, colorRes: Int): Drawable? {

        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. With a null context the wrapped drawable comes
        // back untinted.
        return getDrawable(drawableRes)?.mutate()?.let { drawableOld ->
            DrawableCompat.wrap(drawableOld)?.apply {
                context?.let {
                    DrawableCompat.setTint(this, AppUtils.resolveThemeColor(context, colorRes))
                }
            }
        }

    }

    fun getStatusBarHeight(): Int {
        val resourceId =
            (getContext().resources.getIdentifier(BaseCommonConstant.STATUS_BAR_HEIGHT_NAME, BaseCommonConstant.STATUS_BAR_HEIGHT_TYPE, BaseCommonConstant.STATUS_BAR_HEIGHT_PACKAGE))

        // getIdentifier returns 0 when no such resource exists, and in that case -1 is returned
        // instead of a height.
        return if (resourceId > 0) {
            getContext().resources.getDimensionPixelSize(
                resourceId
            )
        } else -1
    }

    private fun applyVisibility(view: View?, visibility: Int) {
        if (view == null) return
        // VISIBLE and GONE are written only when they differ from the current value. Any other
        // value, such as INVISIBLE, is always written.
        when (visibility) {
            View.VISIBLE -> {
                if (view.visibility != View.VISIBLE) view.visibility = visibility
            }

            View.GONE -> {
                if (view.visibility != View.GONE) view.visibility = visibility
            }

            else -> {
                view.visibility = visibility
            }
        }
    }

    fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Compares against the previous call from anywhere in the process and then records this
        // one. Of two calls less than 1000 ms apart, the second returns true, whatever views they
        // came from.
        val isDoubleClick =
            currentTime - lastClickTime < 1000L
        lastClickTime = currentTime
        return isDoubleClick
    }

    fun isVisible(view: View?): Boolean {
        return view?.visibility == View.VISIBLE
    }

    fun setVisible(view: View?) {
        if (view == null || view.visibility == View.VISIBLE) return
        applyVisibility(view, View.VISIBLE)
    }

    fun isPortrait(): Boolean {
        return getContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }


    @JvmStatic
    fun setViewVisibility(view: View?, visibility: Int) {
        if (view == null || view.visibility == visibility) return
        view.visibility = visibility
    }

    /** The same as setViewVisibility. */
    @JvmStatic
    fun setVisibility(view: View?, visibility: Int) {
        setViewVisibility(view, visibility)
    }

    fun setGone(view: View?) {
        if (view == null || view.visibility == View.GONE) return
        applyVisibility(view, View.GONE)
    }

    /**
     * 内容为空时隐藏，否则显示并设置文字
     */
    fun setTextOrGone(view: TextView?, content: String) {
        if (view == null) return
        // An empty string hides the view and leaves its old text in place. Otherwise the view is
        // shown first and then its text is replaced.
        if (TextUtils.isEmpty(content)) {
            setGone(view)
        } else {
            setVisible(view)
            view.text = content
        }
    }

    /**
     * 判断是否有虚拟导航栏
     */
    fun hasNavigationBar(): Boolean {
        val resources =getContext().resources
        val id: Int = resources.getIdentifier(
            BaseCommonConstant.NAV_BAR_SHOWN_NAME, BaseCommonConstant.NAV_BAR_SHOWN_TYPE,
            BaseCommonConstant.NAV_BAR_SHOWN_PACKAGE)
        //判断有没有配置虚拟按键
        var hasNav = false
        if (id > 0) {
            hasNav = resources.getBoolean(id)
        }
        //修改默认配置
        try {
            val systemPropertiesClass =
                Class.forName(BaseCommonConstant.SYSTEM_PROPERTIES_CLASS)
            val method =
                systemPropertiesClass.getMethod(BaseCommonConstant.SYSTEM_PROPERTIES_GET, String::class.java)
            val navBarOverride = method.invoke(
                systemPropertiesClass,
                BaseCommonConstant.QEMU_HW_MAINKEYS) as String
            // The property overrides the resource: "1" means no navigation bar and "0" means one.
            // Any other value keeps the resource result, and so does a reflection failure, which
            // is only printed.
            if ("1" == navBarOverride) {
                hasNav = false
            } else if ("0" == navBarOverride) {
                hasNav = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hasNav
    }

    /**
     * 返回底部虚拟键高度
     */
    fun getNavigationBarHeight(window: Window?): Int {
        // Returns 0 unless the device reports a navigation bar and the window status says that bar
        // is shown with a nonzero inset.
        return if (hasNavigationBar() && getWindowStatus(window)[1]) {
            val dimens = getContext().resources
            val resourceId = dimens.getIdentifier(
                BaseCommonConstant.STATUS_BAR_HEIGHT_NAME,
                BaseCommonConstant.STATUS_BAR_HEIGHT_TYPE,
                BaseCommonConstant.STATUS_BAR_HEIGHT_PACKAGE
            )
            dimens.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * 获取Window状态
     */
    fun getWindowStatus(window: Window?): BooleanArray {
        val result = booleanArrayOf(true, true)
        if (window == null) return result
        val wattr = window.attributes
        // Without attributes, both entries keep their default of true. result[0] becomes true when
        // FLAG_FULLSCREEN is not set.
        if (wattr != null) {
            //判断是否有状态栏：result[0]
            result[0] = wattr.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != WindowManager.LayoutParams.FLAG_FULLSCREEN
            //判断是否有导航栏：result[1]
            val decorView = window.decorView as ViewGroup
            // Kotlin infix calls bind tighter than !=, so this reads ((decor flags or attribute
            // flags) and HIDE_NAVIGATION) != HIDE_NAVIGATION && (flags and
            // DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0. It is true only when neither source hides the
            // navigation bar and the window draws system bar backgrounds.
            result[1] = (decorView.windowSystemUiVisibility or wattr.systemUiVisibility
                    and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    && wattr.flags
                    and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0)
        }
        val decorView = window.decorView
        val decorViewClazz: Class<*> = decorView.javaClass
        // Each inset is read by reflection from its own try block. An inset stays 0 when its field
        // cannot be found or read, without affecting the other two.
        var mLastBottomInset = 0
        var mLastRightInset = 0
        var mLastLeftInset = 0
        try {
            val field = decorViewClazz.getDeclaredField(BaseCommonConstant.LAST_BOTTOM_INSET_FIELD)
            field.isAccessible = true
            mLastBottomInset = field.getInt(decorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val field = decorViewClazz.getDeclaredField(BaseCommonConstant.LAST_RIGHT_INSET_FIELD)
            field.isAccessible = true
            mLastRightInset = field.getInt(decorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val field = decorViewClazz.getDeclaredField(BaseCommonConstant.LAST_LEFT_INSET_FIELD)
            field.isAccessible = true
            mLastLeftInset = field.getInt(decorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 底部inset为0时，改用右侧或左侧inset
        if (mLastBottomInset == 0 && mLastRightInset > 0) {
            // The right inset takes priority over the left one when both are positive.
            mLastBottomInset = mLastRightInset
        } else if (mLastBottomInset == 0 && mLastLeftInset > 0) {
            mLastBottomInset = mLastLeftInset
        }
        // result[1] ends true only when the flag check passed and some inset is positive. When the
        // attributes were null the flag check never ran, so the inset alone decides.
        if (result[1] && mLastBottomInset > 0) {
            result[1] = true
        } else {
            result[1] = false
        }
        return result
    }

    fun getContentView(activity: Activity): ViewGroup {
        return activity.findViewById<View>(android.R.id.content) as ViewGroup
    }

    fun spToPx(sp: Float): Float {
        return sp * getContext().resources.displayMetrics.scaledDensity + 0.5f
    }

    fun dpToPxFloat(dp: Float): Float {
        return dp * getContext().resources.displayMetrics.density + 0.5f
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        // Adding 0.5 before toInt rounds positive input to the nearest pixel. For example, 3 dp at
        // density 2.625 gives 7.875 + 0.5 = 8.375, which becomes 8.
        return (dp * getContext().resources.displayMetrics.density + 0.5f).toInt()
    }

    /** The same as dpToPx. */
    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    /** The full height of the display in pixels; the same as getScreenHeight. */
    @JvmStatic
    fun getDisplayHeight(): Int = getScreenHeight()

    fun expandTouchArea(view: View) {
        val parentView = view.parent as ViewGroup
        // Posting defers applyTouchDelegate to a later turn of the view's message queue, so the
        // hit rect and measured size are read then rather than during this call. The cast fails
        // when the view has no ViewGroup parent.
        parentView.post { applyTouchDelegate(view, parentView) }
    }

    fun getContext(): Context = AppUtils.getContext()


    @JvmStatic
    fun getScreenWidth(): Int {
        val metrics = DisplayMetrics()
        (getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(
            metrics
        )
        return metrics.widthPixels
    }

     @JvmStatic
     fun getScreenHeight(): Int {
        val metrics = DisplayMetrics()
        (getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(
            metrics
        )
        return metrics.heightPixels
    }

    fun getScreenRatio(): Int {
        // Computes height × 1000 / width with integer division. A 1080-wide, 2340-high screen
        // gives 2340000 / 1080 = 2166, and landscape metrics give a value below 1000.
        return ((getScreenHeight() * 1000) / getScreenWidth())
    }

    fun getRatioIconIds(): Array<Int> {
        //minus
        val screenRatio = getScreenRatio()
        val minus3 = abs(screenRatio - 1675)
        val minus4 = abs(screenRatio - 1777)
        val minus16 = abs(screenRatio - 2000)
        val minus18 = abs(screenRatio - 2166)
        val arrayOf = arrayOf(minus3, minus4, minus16, minus18)
        // indexOf returns the first index holding the smallest distance, so a tie goes to the
        // earlier candidate. A ratio of 2166 gives distances 491, 389, 166 and 0, so the index is
        // 3, while any ratio below 1675 picks index 0.
        val index = arrayOf.indexOf(arrayOf.minOrNull())

        // Index 1 has no branch of its own and shares the else set. For example, a 1080-wide,
        // 1920-high screen gives 1777 and lands there.
        return when (index) {
            0 -> arrayOf(R.mipmap.y_j, R.mipmap.y_d, R.mipmap.y_3)
            3 -> arrayOf(R.mipmap.g_r, R.mipmap.g_g, R.mipmap.g_y)
            2 -> arrayOf(R.mipmap.y_n, R.mipmap.g_0, R.mipmap.g_o)
            else -> arrayOf(R.mipmap.y_l, R.mipmap.y_6, R.mipmap.y_5)
        }


    }

}
