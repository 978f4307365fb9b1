/*
 * Binds layout fragment_gs_record. inflate builds the view tree, and bind looks up its six views
 * with ids below a LinearLayout root; it throws a NullPointerException naming the first id it
 * cannot find. The instance only holds those views, and getRoot returns the root.
 */
package com.bm.live2.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.common.widget.SelectorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.main.R;

/**
 * View binding for layout fragment_gs_record: a field for each view with an id.
 */
public final class FragmentGsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectorView selectorSt;

  @NonNull
  public final SelectorView selectorUnSt;

  @NonNull
  public final Selector switchNum;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlaceholderView placeholder;

  /**
   * Private: instances come only from bind, after it has found every view.
   */
  private FragmentGsRecordBinding(@NonNull LinearLayout rootView, @NonNull SelectorView selectorSt, @NonNull SelectorView selectorUnSt, @NonNull Selector switchNum, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull PlaceholderView placeholder) {
    this.rootView = rootView;
    this.selectorSt = selectorSt;
    this.selectorUnSt = selectorUnSt;
    this.switchNum = switchNum;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent so its layout params are used, but never attaches here. The addView below
    // attaches when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gs_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGsRecordBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; the block returns
    // only when all six views are found.
    missingId: {
      id = R.id.selectorSt;
      // Lookups search below the root and run in the order the fields are declared, so the
      // earliest missing id is the one reported.
      SelectorView selectorSt = ViewBindings.findChildViewById(rootView, id);
      if (selectorSt == null) {
        break missingId;
      }

      id = R.id.selectorUnSt;
      SelectorView selectorUnSt = ViewBindings.findChildViewById(rootView, id);
      if (selectorUnSt == null) {
        break missingId;
      }

      id = R.id.switchNum;
      Selector switchNum = ViewBindings.findChildViewById(rootView, id);
      if (switchNum == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root view type throws
      // ClassCastException.
      return new FragmentGsRecordBinding((LinearLayout) rootView, selectorSt, selectorUnSt, switchNum, smartRefreshLayout, recyclerView, placeholder);
    }
    // The full resource name, such as <package>:id/selectorSt, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
