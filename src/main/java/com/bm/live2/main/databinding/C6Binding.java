/*
 * View binding for layout c_6, whose root is a ScrollView, exposing 27 child views as final public
 * fields. inflate builds the view tree and hands it to bind. bind looks up every child by ID in a
 * fixed alphabetical order and calls the private constructor only when all 27 are found, so a
 * constructed binding never holds a null field. The first failed lookup stops the sequence, and
 * that ID's resource name goes into a NullPointerException. Several fields use the project's own
 * view classes, PowerTextView and BtTypeSelector.
 */
package com.bm.live2.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.main.R;
import com.bm.live2.main.widget.BtTypeSelector;
import com.bm.live2.widget.PowerTextView;

public final class C6Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ScrollView, so a layout with any other
   * root type throws ClassCastException there.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, as is divider, so only the base View API is available without a cast; a
   * view of any class with this ID binds.
   */
  @NonNull
  public final View bg;

  /**
   * Declared as TextView, so a Button or any other TextView subclass carrying this ID in the
   * layout binds here too.
   */
  @NonNull
  public final TextView btnAllIn;

  @NonNull
  public final View divider;

  /**
   * The only EditText in the binding. The lookup result is cast to this type on assignment, so a
   * non-EditText view with this ID fails with ClassCastException rather than the missing-ID
   * exception.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivRefreshAmount;

  @NonNull
  public final LinearLayout llChange;

  /**
   * One of six PowerTextView fields, with tvDoBt, tvHomeTeam, tvLeagueName, tvRateAutoAccept and
   * tvTitle; the layout must use that class for each of these IDs.
   */
  @NonNull
  public final PowerTextView tvAwayTeam;

  @NonNull
  public final TextView tvBtIndexValue;

  @NonNull
  public final TextView tvBtOd;

  @NonNull
  public final TextView tvBtPayment;

  @NonNull
  public final TextView tvBtTeam;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvChuOrJi;

  @NonNull
  public final PowerTextView tvDoBt;

  @NonNull
  public final TextView tvExpectedAmount;

  @NonNull
  public final PowerTextView tvHomeTeam;

  @NonNull
  public final PowerTextView tvLeagueName;

  @NonNull
  public final TextView tvPlayType;

  @NonNull
  public final PowerTextView tvRateAutoAccept;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final PowerTextView tvTitle;

  @NonNull
  public final TextView tvTkBtTip;

  @NonNull
  public final TextView tvUnit;

  /**
   * vQiuDiamond and vQiuTk are the two BtTypeSelector fields and the last two IDs that bind
   * checks.
   */
  @NonNull
  public final BtTypeSelector vQiuDiamond;

  @NonNull
  public final BtTypeSelector vQiuTk;

  /**
   * Parameters follow the same order as the lookups in bind, and all must be non-null; being
   * private, this constructor is reached only through bind.
   */
  private C6Binding(@NonNull ScrollView rootView, @NonNull View bg, @NonNull TextView btnAllIn,
      @NonNull View divider, @NonNull EditText etAmount, @NonNull ImageView ivChange,
      @NonNull ImageView ivRefreshAmount, @NonNull LinearLayout llChange,
      @NonNull PowerTextView tvAwayTeam, @NonNull TextView tvBtIndexValue, @NonNull TextView tvBtOd,
      @NonNull TextView tvBtPayment, @NonNull TextView tvBtTeam, @NonNull TextView tvChange,
      @NonNull TextView tvChuOrJi, @NonNull PowerTextView tvDoBt,
      @NonNull TextView tvExpectedAmount, @NonNull PowerTextView tvHomeTeam,
      @NonNull PowerTextView tvLeagueName, @NonNull TextView tvPlayType,
      @NonNull PowerTextView tvRateAutoAccept, @NonNull TextView tvScore, @NonNull TextView tvTip,
      @NonNull PowerTextView tvTitle, @NonNull TextView tvTkBtTip, @NonNull TextView tvUnit,
      @NonNull BtTypeSelector vQiuDiamond, @NonNull BtTypeSelector vQiuTk) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnAllIn = btnAllIn;
    this.divider = divider;
    this.etAmount = etAmount;
    this.ivChange = ivChange;
    this.ivRefreshAmount = ivRefreshAmount;
    this.llChange = llChange;
    this.tvAwayTeam = tvAwayTeam;
    this.tvBtIndexValue = tvBtIndexValue;
    this.tvBtOd = tvBtOd;
    this.tvBtPayment = tvBtPayment;
    this.tvBtTeam = tvBtTeam;
    this.tvChange = tvChange;
    this.tvChuOrJi = tvChuOrJi;
    this.tvDoBt = tvDoBt;
    this.tvExpectedAmount = tvExpectedAmount;
    this.tvHomeTeam = tvHomeTeam;
    this.tvLeagueName = tvLeagueName;
    this.tvPlayType = tvPlayType;
    this.tvRateAutoAccept = tvRateAutoAccept;
    this.tvScore = tvScore;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTkBtTip = tvTkBtTip;
    this.tvUnit = tvUnit;
    this.vQiuDiamond = vQiuDiamond;
    this.vQiuTk = vQiuTk;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static C6Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater gives the root no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.c_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C6Binding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the ID of the view that was
    // not found. For example, with etAmount absent, the first three lookups succeed, the fourth
    // breaks, and the message names etAmount.
    int id;
    missingId: {
      id = R.id.bg;
      // ViewBindings.findChildViewById searches the descendants of rootView, not the root itself,
      // and returns null when none of them has the ID.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnAllIn;
      TextView btnAllIn = ViewBindings.findChildViewById(rootView, id);
      if (btnAllIn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivRefreshAmount;
      ImageView ivRefreshAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshAmount == null) {
        break missingId;
      }

      id = R.id.llChange;
      // The generic lookup takes its type from the assignment, so this null check catches only an
      // absent ID, not a view of the wrong type.
      LinearLayout llChange = ViewBindings.findChildViewById(rootView, id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.tvAwayTeam;
      PowerTextView tvAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayTeam == null) {
        break missingId;
      }

      id = R.id.tvBtIndexValue;
      TextView tvBtIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBtIndexValue == null) {
        break missingId;
      }

      id = R.id.tvBtOd;
      TextView tvBtOd = ViewBindings.findChildViewById(rootView, id);
      if (tvBtOd == null) {
        break missingId;
      }

      id = R.id.tvBtPayment;
      TextView tvBtPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvBtPayment == null) {
        break missingId;
      }

      id = R.id.tvBtTeam;
      TextView tvBtTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvBtTeam == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvChuOrJi;
      TextView tvChuOrJi = ViewBindings.findChildViewById(rootView, id);
      if (tvChuOrJi == null) {
        break missingId;
      }

      id = R.id.tvDoBt;
      PowerTextView tvDoBt = ViewBindings.findChildViewById(rootView, id);
      if (tvDoBt == null) {
        break missingId;
      }

      id = R.id.tvExpectedAmount;
      TextView tvExpectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedAmount == null) {
        break missingId;
      }

      id = R.id.tvHomeTeam;
      PowerTextView tvHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTeam == null) {
        break missingId;
      }

      id = R.id.tvLeagueName;
      PowerTextView tvLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueName == null) {
        break missingId;
      }

      id = R.id.tvPlayType;
      TextView tvPlayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayType == null) {
        break missingId;
      }

      id = R.id.tvRateAutoAccept;
      PowerTextView tvRateAutoAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvRateAutoAccept == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      PowerTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTkBtTip;
      TextView tvTkBtTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTkBtTip == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.vQiuDiamond;
      BtTypeSelector vQiuDiamond = ViewBindings.findChildViewById(rootView, id);
      if (vQiuDiamond == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call below means all 27 views were
      // found.
      id = R.id.vQiuTk;
      BtTypeSelector vQiuTk = ViewBindings.findChildViewById(rootView, id);
      if (vQiuTk == null) {
        break missingId;
      }

      return new C6Binding((ScrollView) rootView, bg, btnAllIn, divider, etAmount, ivChange,
          ivRefreshAmount, llChange, tvAwayTeam, tvBtIndexValue, tvBtOd, tvBtPayment, tvBtTeam,
          tvChange, tvChuOrJi, tvDoBt, tvExpectedAmount, tvHomeTeam, tvLeagueName, tvPlayType,
          tvRateAutoAccept, tvScore, tvTip, tvTitle, tvTkBtTip, tvUnit, vQiuDiamond, vQiuTk);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies exactly
    // which ID the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
