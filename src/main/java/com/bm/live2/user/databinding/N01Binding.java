/*
 * Binds the n_01 layout, rooted in a RelativeLayout, to a holder with two TextViews and an
 * ImageView. Only the three-argument inflate exists here, so callers always pass a parent and an
 * attach flag. It hands the inflated root to bind, which checks tvAmount, tvLeft and tvRight in
 * turn and throws, naming the first one absent.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.user.R;

public final class N01Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView rightText;

  private N01Binding(@NonNull RelativeLayout rootView, @NonNull TextView amountText,
      @NonNull ImageView leftIcon, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.leftIcon = leftIcon;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static N01Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so attaching is done only by the addView below. A null parent works only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.n_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static N01Binding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.tvAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      // The view under tvLeft must be an ImageView in the layout, or this assignment throws
      // ClassCastException.
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a RelativeLayout.
      return new N01Binding((RelativeLayout) rootView, amountText, leftIcon, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
