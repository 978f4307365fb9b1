/*
 * Owns the root view of a dialog, either inflated from a layout id or handed over ready made, and
 * finds child views by id through a small cache. Lookups fill the cache lazily, and setText and
 * setOnClickListener build on that lookup, doing nothing for ids that are not in the root view.
 */
package com.bm.live2.dialog;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class DialogViewHelper {

    private View rootView = null;
    /**
     * Weak references let the cache drop a view; a cleared entry is found again from the root.
     */
    private final SparseArray<WeakReference<View>> viewCache;

    public DialogViewHelper() {
        viewCache = new SparseArray<>();
    }

    public DialogViewHelper(Context context, int layoutId) {
        this();
        // Inflated with no parent, so the layout's root layout_* attributes are not applied.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Tries the cache first, then searches the root view and caches any hit; a missing id returns
     * null and is not cached, so each later call searches again. The cast is unchecked, so a wrong
     * target type fails in the caller.
     */
    public <T extends View> T findCachedView(int viewIs) {
        WeakReference<View> viewWeakReference = viewCache.get(viewIs);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        if (view == null) {
            view = rootView.findViewById(viewIs);
            if (view != null) {
                viewCache.put(viewIs, new WeakReference<>(view));
            }
        }
        return (T) view;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findCachedView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setText(int viewId, CharSequence text) {
        View view = findCachedView(viewId);
        if(view != null) {
            try {
                Class<?> clazz = view.getClass();
                // Reflection lets any view with a public setText(CharSequence) take text; other
                // views only get a log line.
                Method method = clazz.getMethod("setText", CharSequence.class);
                method.invoke(view, text);
            } catch (IllegalAccessException|InvocationTargetException|NoSuchMethodException e) {
                Log.e("DialogViewHelper", "setText:" + e.getMessage());
                e.printStackTrace();
            }
        }

    }

}
