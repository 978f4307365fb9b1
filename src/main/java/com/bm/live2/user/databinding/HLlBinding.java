/*
 * Binds the h_ll layout, rooted in a RelativeLayout, to a holder with a LinearLayout, a
 * PlaceholderView, two RecyclerViews, a TextView and an ImageView. The inflate overloads create
 * the tree and delegate to bind. bind checks each of the six ids in turn and builds the holder
 * only when all are present. Otherwise it throws a NullPointerException naming the first id that
 * was not found.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.user.R;

public final class HLlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final RecyclerView dataLeftList;

  @NonNull
  public final RecyclerView dataRightList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView detailIcon;

  /**
   * Only bind calls this, after checking each argument against null.
   */
  private HLlBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentView,
      @NonNull PlaceholderView placeholder, @NonNull RecyclerView dataLeftList,
      @NonNull RecyclerView dataRightList, @NonNull TextView titleText,
      @NonNull ImageView detailIcon) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.placeholder = placeholder;
    this.dataLeftList = dataLeftList;
    this.dataRightList = dataRightList;
    this.titleText = titleText;
    this.detailIcon = detailIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HLlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HLlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so the inflater never attaches.
    // The root is added to parent by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.h_ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HLlBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by resource name.
    int id;
    // Lookups go contentView, placeholder, rv_dataLeft, rv_dataRight, title, tv_to_detial. If
    // rv_dataRight is missing and everything before it is present, id is left at R.id.rv_dataRight
    // and the message names that entry.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rv_dataLeft;
      RecyclerView dataLeftList = ViewBindings.findChildViewById(rootView, id);
      if (dataLeftList == null) {
        break missingId;
      }

      id = R.id.rv_dataRight;
      RecyclerView dataRightList = ViewBindings.findChildViewById(rootView, id);
      if (dataRightList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_to_detial;
      ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new HLlBinding((RelativeLayout) rootView, contentView, placeholder, dataLeftList,
          dataRightList, titleText, detailIcon);
    }
    // getResourceName gives the full package:type/entry name for the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
