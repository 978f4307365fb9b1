/*
 * Binds layout fragment_live_gs, whose LinearLayout root holds a Selector and a ViewPager. bind
 * resolves both views or throws a NullPointerException naming the first missing id, and inflate
 * calls bind on a freshly inflated tree.
 */
package com.bm.live2.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.bm.live2.common.widget.Selector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.main.R;

/**
 * View binding for layout fragment_live_gs: a field for each view with an id.
 */
public final class FragmentLiveGsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Selector selector;

  @NonNull
  public final ViewPager viewPager;

  private FragmentLiveGsBinding(@NonNull LinearLayout rootView, @NonNull Selector selector, @NonNull ViewPager viewPager) {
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
  public static FragmentLiveGsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveGsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the parent's layout params, while the attach is done by hand below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_gs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveGsBinding bind(@NonNull View rootView) {
    int id;
    // The selector is looked up before the view pager, so if both are missing only the selector's
    // id is reported.
    missingId: {
      id = R.id.selector;
      Selector selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new FragmentLiveGsBinding((LinearLayout) rootView, selector, viewPager);
    }
    // The message carries the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
