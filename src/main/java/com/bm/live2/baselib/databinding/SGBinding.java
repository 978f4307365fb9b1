/*
 * Inflates or wraps the s_g layout and keeps typed references to its two team logos, two
 * MatchOutcomeChart views, a collapse/expand label and two tip labels. inflate builds the tree
 * detached, optionally adds it to the parent, then passes it to bind. bind looks up each required
 * child by ID in a fixed order and either builds the binding or throws, naming the first ID it
 * could not find. The root ConstraintLayout is exposed both through getRoot and through the
 * container field.
 */
package com.bm.live2.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.baselib.R;
import com.bm.live2.widget.MatchOutcomeChart;

public final class SGBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MatchOutcomeChart awayDetails;

  @NonNull
  public final ImageView awayLogo;

  /**
   * Same object as the root: bind casts rootView itself instead of looking up a child, so
   * container and getRoot() are identical.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MatchOutcomeChart homeDetails;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView tvCollapseOrExpand;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipRight;

  private SGBinding(@NonNull ConstraintLayout rootView, @NonNull MatchOutcomeChart awayDetails,
      @NonNull ImageView awayLogo, @NonNull ConstraintLayout container,
      @NonNull MatchOutcomeChart homeDetails, @NonNull ImageView homeLogo,
      @NonNull TextView tvCollapseOrExpand, @NonNull TextView tvTip, @NonNull TextView tvTipRight) {
    this.rootView = rootView;
    this.awayDetails = awayDetails;
    this.awayLogo = awayLogo;
    this.container = container;
    this.homeDetails = homeDetails;
    this.homeLogo = homeLogo;
    this.tvCollapseOrExpand = tvCollapseOrExpand;
    this.tvTip = tvTip;
    this.tvTipRight = tvTipRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SGBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs; passing parent still lets the root get layout params from it.
    View root = inflater.inflate(R.layout.s_g, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent the
    // addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SGBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the ID of the view
    // that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, so reaching the return
    // inside means all seven child lookups succeeded.
    missingId: {
      id = R.id.awayDetails;
      MatchOutcomeChart awayDetails = ViewBindings.findChildViewById(rootView, id);
      if (awayDetails == null) {
        break missingId;
      }

      id = R.id.awayLogo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      // No lookup for the container; a root that is not a ConstraintLayout fails this cast with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.homeDetails;
      MatchOutcomeChart homeDetails = ViewBindings.findChildViewById(rootView, id);
      if (homeDetails == null) {
        break missingId;
      }

      id = R.id.homeLogo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.tvCollapseOrExpand;
      TextView tvCollapseOrExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapseOrExpand == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTipRight;
      TextView tvTipRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTipRight == null) {
        break missingId;
      }

      return new SGBinding((ConstraintLayout) rootView, awayDetails, awayLogo, container,
          homeDetails, homeLogo, tvCollapseOrExpand, tvTip, tvTipRight);
    }
    // Turns the numeric ID into its resource name, in the form package:type/entry, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
