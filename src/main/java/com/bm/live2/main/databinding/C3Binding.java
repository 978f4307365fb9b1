/*
 * View binding for layout c_3, holding its ConstraintLayout root and three child views looked up
 * by ID. inflate creates the view tree and passes it to bind. bind resolves each required child
 * and builds the binding only when all three are found; otherwise it throws, naming the first
 * missing ID.
 */
package com.bm.live2.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.main.R;
import com.bm.live2.widget.PowerTextView;

public final class C3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PowerTextView ptvType;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSelectUnit;

  private C3Binding(@NonNull ConstraintLayout rootView, @NonNull PowerTextView ptvType,
      @NonNull TextView tvNumber, @NonNull TextView tvSelectUnit) {
    this.rootView = rootView;
    this.ptvType = ptvType;
    this.tvNumber = tvNumber;
    this.tvSelectUnit = tvSelectUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters; attaching
    // happens explicitly below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.c_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C3Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it on the view that was
    // not found. For example, if tvNumber is absent, the message ends with that ID's resource name
    // in package:type/entry form.
    missingId: {
      id = R.id.ptvType;
      PowerTextView ptvType = ViewBindings.findChildViewById(rootView, id);
      if (ptvType == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSelectUnit;
      TextView tvSelectUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUnit == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new C3Binding((ConstraintLayout) rootView, ptvType, tvNumber, tvSelectUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
