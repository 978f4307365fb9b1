/*
 * Keeps typed references to the four required children of fragment_member_level_detail under its
 * LinearLayout root. Both inflate overloads build the view tree and pass it to bind. bind looks
 * each child up by id and returns a binding over all four, or throws naming the first id it could
 * not find.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.user.R;

/**
 * Binds layout fragment_member_level_detail: the help icon, the level column, the privilege table and the placeholder.
 */
public final class FragmentMemberLevelDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final RecyclerView dataLeftList;

  @NonNull
  public final RecyclerView dataRightList;

  @NonNull
  public final PlaceholderView placeholder;

  private FragmentMemberLevelDetailBinding(@NonNull LinearLayout root, @NonNull ImageView detailIcon, @NonNull RecyclerView dataLeftList, @NonNull RecyclerView dataRightList, @NonNull PlaceholderView placeholder) {
    this.root = root;
    this.detailIcon = detailIcon;
    this.dataLeftList = dataLeftList;
    this.dataRightList = dataRightList;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMemberLevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberLevelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false; the parent only supplies layout params, and the view is
    // attached by hand below. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_member_level_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberLevelDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.detail_icon;
      ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.data_left_list;
      RecyclerView dataLeftList = ViewBindings.findChildViewById(rootView, id);
      if (dataLeftList == null) {
        break missingId;
      }

      id = R.id.data_right_list;
      RecyclerView dataRightList = ViewBindings.findChildViewById(rootView, id);
      if (dataRightList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentMemberLevelDetailBinding((LinearLayout) rootView, detailIcon, dataLeftList, dataRightList, placeholder);
    }
    // Reached only through a break, so id holds the first child id whose lookup returned null.
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
