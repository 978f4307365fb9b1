/*
 * Adds a back button that closes the screen it sits in, and widens the area that accepts its taps.
 * On click it unwraps the context to an Activity. For a FragmentActivity, it looks for the
 * innermost fragment whose root view contains the button and reflectively calls that fragment's
 * doOnClickBack; only when no such fragment exists does it finish the activity.
 * tempViewToSupportFragment is filled and emptied within each lookup. After attach, a posted task
 * doubles the button's hit area through a TouchDelegate on its parent.
 */
package com.bm.live2.baselib.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bm.live2.baselib.utils.InvokeUtil
import com.github.zalsabex.supportappcompat.widget.SkinCompatImageView

class FinishImageView : SkinCompatImageView {

    /**
     * Maps each fragment root view to its fragment; it holds entries only during
     * findFragmentForView.
     */
    val tempViewToSupportFragment = HashMap<View, Fragment>()

    constructor(context: Context?) : super(context) {
        // Every constructor installs the same handler, and the clicked view passed in is this view
        // itself.
        setOnClickListener { view -> handleClick(this, view) }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setOnClickListener { view -> handleClick(this, view) }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnClickListener { view -> handleClick(this, view) }
    }

    private fun handleClick(finishView: FinishImageView, view: View) {
        finishView.context.let { context ->
            findActivity(context)?.let { activity ->
                if (activity is FragmentActivity) {
                    // Only FragmentActivity hosts are searched for a fragment; for any other
                    // Activity nothing is finished and only the map is cleared.
                    findFragmentForView(view, activity)?.let { fragment ->
                        // Let the fragment that hosts this view handle the back click
                        try {
                            // Any exception from the method lookup or the call is swallowed, and
                            // the return still runs, so the activity is not finished once a
                            // hosting fragment has been found.
                            InvokeUtil.invokeMethod(fragment, InvokeUtil.findMethod(fragment, "doOnClickBack"))
                        } catch (ex: Exception) {
                        }
                        return
                    }
                    activity.finish()
                }
                clearTempViews(view, activity)
            }
        }
    }

    /**
     * Recurses through ContextWrapper.baseContext, so a theme wrapper around an Activity still
     * yields that Activity; a chain that ends at a non-wrapper context returns null.
     */
    private fun findActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> {
                context
            }
            is ContextWrapper -> {
                findActivity(context.baseContext)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Depth-first: each fragment that has a view is recorded, then its child fragments; fragments
     * without a view are skipped together with their children.
     */
    private fun collectFragmentViews(data: Collection<Fragment?>?, out: HashMap<View, Fragment>) {
        data?.forEach { fragment ->
            fragment?.view?.let { frView ->
                out[frView] = fragment
                collectFragmentViews(fragment.childFragmentManager.fragments, out)
            }
        }
    }


    private fun clearTempViews(view: View, activity: Activity): android.app.Fragment? {
        tempViewToSupportFragment
            .clear()
        tempViewToSupportFragment.clear()
        return null
    }

    /**
     * The map is rebuilt from the activity's current fragments before each walk, so fragments
     * added since the last click are included.
     */
    private fun findFragmentForView(view: View, activity: FragmentActivity): Fragment? {
        var parentView: View = view
        var fragment: Fragment? = null
        tempViewToSupportFragment.clear()
        collectFragmentViews(activity.supportFragmentManager.fragments, tempViewToSupportFragment)
        val root = activity.findViewById<View>(android.R.id.content)
        // Walk up from the clicked view until a fragment's root view or the content view is reached
        while (parentView != root) {
            // The first ancestor that is a fragment root wins, so a view inside child fragment C
            // of fragment P resolves to C, because C's root lies below P's.
            fragment = tempViewToSupportFragment[parentView]
            if (fragment != null) {
                break
            }
            // The cast yields null above the top of the view tree, which ends the walk when the
            // content view is never reached.
            parentView = parentView.parent as? View ?: break
        }
        // Clearing here keeps the map from holding views and fragments after the lookup.
        tempViewToSupportFragment.clear()
        return fragment
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast throws if the parent is not a ViewGroup.
        val parent = parent as ViewGroup
        // Posting delays the work until after layout, so the hit rect and measured size are set.
        parent.post {
            expandTouchArea(this, parent)
        }
    }

    /**
     * The hit rect is in parent coordinates and grows by half the size on each side: a 40x40 view
     * at (100,100)-(140,140) becomes (80,80)-(160,160). Setting the delegate replaces any delegate
     * the parent already had.
     */
    private fun expandTouchArea(finishView: FinishImageView, parentView: ViewGroup) {
        val rect = Rect()
        finishView.getHitRect(rect)
        rect.top -= finishView.measuredHeight / 2
        rect.bottom += finishView.measuredHeight / 2
        rect.left -= finishView.measuredWidth / 2
        rect.right += finishView.measuredWidth / 2
        parentView.touchDelegate = TouchDelegate(rect, finishView)
    }

}
