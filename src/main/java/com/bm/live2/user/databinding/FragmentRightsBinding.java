/*
 * Binds fragment_rights, a LinearLayout root with one required RecyclerView, listProblem. inflate
 * builds the tree and calls bind, which returns the binding when the list is found and otherwise
 * throws with its resource name.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bm.live2.user.R;

/**
 * Binds layout fragment_rights: the list of rights.
 */
public final class FragmentRightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView listProblem;

  private FragmentRightsBinding(@NonNull LinearLayout root, @NonNull RecyclerView listProblem) {
    this.root = root;
    this.listProblem = listProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false at inflation so the returned view is the layout root, not the parent. It is
    // added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRightsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.list_problem;
      RecyclerView listProblem = ViewBindings.findChildViewById(rootView, id);
      if (listProblem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new FragmentRightsBinding((LinearLayout) rootView, listProblem);
    }
    // With a single child looked up, list_problem is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
