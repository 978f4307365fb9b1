/*
 * Gives typed access to the views of the member level layout: a back button, two RecyclerViews, a
 * scale image and two TextViews. inflate creates the layout and passes its root to bind. bind
 * resolves all six children by id in a fixed order and throws on the first one absent, so a
 * returned binding never holds a null view.
 */
package com.bm.live2.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bm.live2.user.R;

/**
 * Binds layout activity_member: back button, level gallery, level scale, current experience, "more" link and the benefits list.
 */
public final class ActivityMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot. A root that is not a LinearLayout makes the cast in bind throw
   * ClassCastException instead of producing a binding.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvGally;

  @NonNull
  public final ImageView ivKedu;

  @NonNull
  public final TextView tvCurrentExperience;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView rvBenefitsList;

  private ActivityMemberBinding(@NonNull LinearLayout root, @NonNull ImageView ivBack, @NonNull RecyclerView rvGally, @NonNull ImageView ivKedu, @NonNull TextView tvCurrentExperience, @NonNull TextView moreText, @NonNull RecyclerView rvBenefitsList) {
    this.root = root;
    this.ivBack = ivBack;
    this.rvGally = rvGally;
    this.ivKedu = ivKedu;
    this.tvCurrentExperience = tvCurrentExperience;
    this.moreText = moreText;
    this.rvBenefitsList = rvBenefitsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to build LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for LayoutParams. When attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The order of these lookups decides which id is reported when several children are missing:
    // the earliest one wins.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_gally;
      RecyclerView rvGally = ViewBindings.findChildViewById(rootView, id);
      if (rvGally == null) {
        break missingId;
      }

      id = R.id.iv_kedu;
      ImageView ivKedu = ViewBindings.findChildViewById(rootView, id);
      if (ivKedu == null) {
        break missingId;
      }

      id = R.id.tv_current_experience;
      TextView tvCurrentExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentExperience == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.rv_benefits_list;
      RecyclerView rvBenefitsList = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefitsList == null) {
        break missingId;
      }

      // Reached only after all six lookups returned a view.
      return new ActivityMemberBinding((LinearLayout) rootView, ivBack, rvGally, ivKedu, tvCurrentExperience, moreText, rvBenefitsList);
    }
    // Example: with more_text and rv_benefits_list both absent, the break happens at more_text, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
