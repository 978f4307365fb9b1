/*
 * View binding for layout t_f, whose root is a SmartRefreshLayout wrapping a placeholder view and
 * a RecyclerView. bind looks up the two children by ID and throws a NullPointerException naming
 * the first one it cannot find. srl needs no lookup because it is the root itself.
 */
package com.bm.live2.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TFBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private TFBinding(@NonNull SmartRefreshLayout rootView, @NonNull PlaceholderView placeholder,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TFBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here; adding to it happens below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.t_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TFBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // placeholder is checked before rv, so when both are absent only placeholder is named.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root view is taken directly
      // instead; srl and rootView are the same object, making getRoot and srl interchangeable.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new TFBinding((SmartRefreshLayout) rootView, placeholder, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
