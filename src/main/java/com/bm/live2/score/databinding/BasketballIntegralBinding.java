/*
 * Holds typed references to the views of one layout whose root is a SmartRefreshLayout. Both
 * inflate overloads create the layout without attaching it, add it to the parent only when asked,
 * and then pass the root to bind. bind looks up each required child by id and builds the binding
 * only when every one is found. Otherwise it throws a NullPointerException carrying the resource
 * name of the first missing id.
 */
package com.bm.live2.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.widget.TabSelector;
import com.bm.live2.score.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BasketballIntegralBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootLayout;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the root: bind casts rootView instead of searching for a child, so this field
   * and getRoot refer to one view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabSelector tabSelector;

  private BasketballIntegralBinding(@NonNull SmartRefreshLayout rootLayout,
      @NonNull PlaceholderView placeholderView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabSelector tabSelector) {
    this.rootLayout = rootLayout;
    this.placeholderView = placeholderView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabSelector = tabSelector;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BasketballIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketballIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // and bind needs that root; the parent still supplies layout params. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.h_iu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketballIntegralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.placeholderView;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.rcv_integral;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here rather than the missing-view
      // error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tab_basketbal;
      TabSelector tabSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSelector == null) {
        break missingId;
      }

      return new BasketballIntegralBinding((SmartRefreshLayout) rootView, placeholderView, recyclerView,
          refreshLayout, tabSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
