/*
 * Binds the h_60 layout, whose root is a LinearLayout, to a typed holder that exposes its
 * RecyclerView listProblem. The inflate overloads create the view tree and hand its root to bind.
 * bind looks up the required child and either builds the holder or throws, naming the missing id.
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

public final class H60Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listProblem;

  private H60Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView listProblem) {
    this.rootView = rootView;
    this.listProblem = listProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H60Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H60Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent so the inflater can use its layout parameters, but never attaches here.
    // Attaching is done below by hand, so the same root then goes to bind. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.h_60, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H60Binding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.list_problem;
      RecyclerView listProblem = ViewBindings.findChildViewById(rootView, id);
      if (listProblem == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new H60Binding((LinearLayout) rootView, listProblem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
