/*
 * Binds a LinearLayout root from layout R.layout.t_j and its two children, a Selector and an
 * UnScrollViewPager, through inflate or bind, throwing a NullPointerException when either child is
 * missing.
 */
package com.bm.live2.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.baselib.widget.UnScrollViewPager;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.main.R;

public final class SelectorPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Selector selector;

  /**
   * Exposed as viewPager although bind finds it under R.id.vpGs, so a missing view is reported
   * with the name vpGs, not viewPager.
   */
  @NonNull
  public final UnScrollViewPager viewPager;

  private SelectorPagerBinding(@NonNull LinearLayout rootView, @NonNull Selector selector,
      @NonNull UnScrollViewPager viewPager) {
    this.rootView = rootView;
    this.selector = selector;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the LinearLayout itself is returned; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.t_j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorPagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.selector;
      Selector selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.vpGs;
      UnScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root must be a LinearLayout, or this cast throws a
      // ClassCastException.
      return new SelectorPagerBinding((LinearLayout) rootView, selector, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
