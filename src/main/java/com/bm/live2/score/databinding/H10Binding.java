/*
 * Holds typed references to the children of the h_10 layout, whose root must be a
 * ConstraintLayout. inflate expands the layout and hands its root to bind. bind resolves each of
 * forty required child ids, then either constructs the binding or throws with the name of the
 * first absent id. The private constructor only stores those references, so a binding obtained
 * through inflate or bind has every field set, and getRoot returns the root the lookups ran
 * against.
 */
package com.bm.live2.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.live2.common.widget.PointsView;
import com.bm.live2.common.widget.RecordDetails;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.common.widget.SelectorView;
import com.bm.live2.score.R;
import com.bm.live2.widget.PeriodResultView;
import com.bm.live2.widget.PowerTextView;
import com.bm.live2.widget.RangeSeekBar;
import com.bm.live2.widget.TextArrayLineView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for its whole life; a re-inflated layout needs a new instance.
 */
public final class H10Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind searched, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields are filled from ids whose names differ from the field names: bg1, bg2 and bg3
   * feed background1 to background3.
   */
  @NonNull
  public final PowerTextView background1;

  @NonNull
  public final PowerTextView background2;

  @NonNull
  public final PowerTextView background3;

  /**
   * divider1 to divider3 are typed as plain View, so bind accepts any view class under those ids
   * and fails only when one is absent.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView easyResultPeriod;

  /**
   * awayPeriodResult and homePeriodResult come from prvAway and prvHome.
   */
  @NonNull
  public final PeriodResultView awayPeriodResult;

  @NonNull
  public final PeriodResultView homePeriodResult;

  /**
   * Each PointsView field comes from the pv-prefixed id with the same stem, for example
   * concedePoints from pvConcede and wnRateForRecordPoints from pvWnRateForRecord.
   */
  @NonNull
  public final PointsView concedePoints;

  @NonNull
  public final PointsView concedePointsForRecord;

  @NonNull
  public final PointsView goalPoints;

  @NonNull
  public final PointsView goalPointsForRecord;

  @NonNull
  public final PointsView highScorePointsForRecord;

  @NonNull
  public final PointsView onTargetPoints;

  @NonNull
  public final PointsView penaltyWonPoints;

  @NonNull
  public final PointsView pointOrRankPoints;

  @NonNull
  public final PointsView shotPoints;

  @NonNull
  public final PointsView winOrLosePoints;

  @NonNull
  public final PointsView winOrLoseForRecordPoints;

  @NonNull
  public final PointsView wnRateForRecordPoints;

  /**
   * The RecordDetails fields are read from rdHighScore, rdWinOrLoseRate and rdWnRate.
   */
  @NonNull
  public final RecordDetails highScoreDetails;

  @NonNull
  public final RecordDetails winOrLoseRateDetails;

  @NonNull
  public final RecordDetails wnRateDetails;

  /**
   * Looked up under the id sbOutcome.
   */
  @NonNull
  public final RangeSeekBar outcomeSeekBar;

  /**
   * The three SelectorView fields map to svSameLeagueForRecord, svSameTeamForGoal and
   * svSameTeamForRecord; numSwitch is the Selector under switchNum.
   */
  @NonNull
  public final SelectorView sameLeagueForRecordSelector;

  @NonNull
  public final SelectorView sameTeamForGoalSelector;

  @NonNull
  public final SelectorView sameTeamForRecordSelector;

  @NonNull
  public final Selector numSwitch;

  /**
   * Bound from the id talv.
   */
  @NonNull
  public final TextArrayLineView arrayLineView;

  @NonNull
  public final PowerTextView awayNameForPoints;

  /**
   * Read from tvAwayNameForPoints0, a separate id from the tvAwayNameForPoints view behind
   * awayNameForPoints.
   */
  @NonNull
  public final PowerTextView awayNameForPointsAlt;

  @NonNull
  public final PowerTextView awayNameForRecord;

  /**
   * Read from tvAwayTotal; homeTotal is read the same way from tvHomeTotal.
   */
  @NonNull
  public final TextView awayTotal;

  @NonNull
  public final PowerTextView homeNameForPoints;

  /**
   * Read from tvHomeNameForPoints0, a separate id from the one behind homeNameForPoints.
   */
  @NonNull
  public final PowerTextView homeNameForPointsAlt;

  @NonNull
  public final PowerTextView homeNameForRecord;

  @NonNull
  public final TextView homeTotal;

  /**
   * space and secondSpace come from vSpace and vSpace2 and are typed as plain View, so subclass
   * methods need a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final View secondSpace;

  /**
   * Private, so bind is the only way to get an instance; it assigns without checks because bind
   * has already rejected nulls. Its argument order must match the call in bind, and many
   * parameters share a type, so swapping two of them compiles but binds the wrong view.
   */
  private H10Binding(@NonNull ConstraintLayout rootView, @NonNull PowerTextView background1,
      @NonNull PowerTextView background2, @NonNull PowerTextView background3,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull TextView easyResultPeriod, @NonNull PeriodResultView awayPeriodResult,
      @NonNull PeriodResultView homePeriodResult, @NonNull PointsView concedePoints,
      @NonNull PointsView concedePointsForRecord, @NonNull PointsView goalPoints,
      @NonNull PointsView goalPointsForRecord, @NonNull PointsView highScorePointsForRecord,
      @NonNull PointsView onTargetPoints, @NonNull PointsView penaltyWonPoints,
      @NonNull PointsView pointOrRankPoints, @NonNull PointsView shotPoints,
      @NonNull PointsView winOrLosePoints, @NonNull PointsView winOrLoseForRecordPoints,
      @NonNull PointsView wnRateForRecordPoints, @NonNull RecordDetails highScoreDetails,
      @NonNull RecordDetails winOrLoseRateDetails, @NonNull RecordDetails wnRateDetails,
      @NonNull RangeSeekBar outcomeSeekBar, @NonNull SelectorView sameLeagueForRecordSelector,
      @NonNull SelectorView sameTeamForGoalSelector,
      @NonNull SelectorView sameTeamForRecordSelector, @NonNull Selector numSwitch,
      @NonNull TextArrayLineView arrayLineView, @NonNull PowerTextView awayNameForPoints,
      @NonNull PowerTextView awayNameForPointsAlt, @NonNull PowerTextView awayNameForRecord,
      @NonNull TextView awayTotal, @NonNull PowerTextView homeNameForPoints,
      @NonNull PowerTextView homeNameForPointsAlt, @NonNull PowerTextView homeNameForRecord,
      @NonNull TextView homeTotal, @NonNull View space, @NonNull View secondSpace) {
    this.rootView = rootView;
    this.background1 = background1;
    this.background2 = background2;
    this.background3 = background3;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.easyResultPeriod = easyResultPeriod;
    this.awayPeriodResult = awayPeriodResult;
    this.homePeriodResult = homePeriodResult;
    this.concedePoints = concedePoints;
    this.concedePointsForRecord = concedePointsForRecord;
    this.goalPoints = goalPoints;
    this.goalPointsForRecord = goalPointsForRecord;
    this.highScorePointsForRecord = highScorePointsForRecord;
    this.onTargetPoints = onTargetPoints;
    this.penaltyWonPoints = penaltyWonPoints;
    this.pointOrRankPoints = pointOrRankPoints;
    this.shotPoints = shotPoints;
    this.winOrLosePoints = winOrLosePoints;
    this.winOrLoseForRecordPoints = winOrLoseForRecordPoints;
    this.wnRateForRecordPoints = wnRateForRecordPoints;
    this.highScoreDetails = highScoreDetails;
    this.winOrLoseRateDetails = winOrLoseRateDetails;
    this.wnRateDetails = wnRateDetails;
    this.outcomeSeekBar = outcomeSeekBar;
    this.sameLeagueForRecordSelector = sameLeagueForRecordSelector;
    this.sameTeamForGoalSelector = sameTeamForGoalSelector;
    this.sameTeamForRecordSelector = sameTeamForRecordSelector;
    this.numSwitch = numSwitch;
    this.arrayLineView = arrayLineView;
    this.awayNameForPoints = awayNameForPoints;
    this.awayNameForPointsAlt = awayNameForPointsAlt;
    this.awayNameForRecord = awayNameForRecord;
    this.awayTotal = awayTotal;
    this.homeNameForPoints = homeNameForPoints;
    this.homeNameForPointsAlt = homeNameForPointsAlt;
    this.homeNameForRecord = homeNameForRecord;
    this.homeTotal = homeTotal;
    this.space = space;
    this.secondSpace = secondSpace;
  }

  /**
   * Returns the root passed to bind as a ConstraintLayout rather than a plain View, so callers can
   * use ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view; with false, parent may be null and the root comes back detached.
   */
  @NonNull
  public static H10Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than parent,
    // which is what bind must search. A non-null parent still supplies the layout params the root
    // is created with.
    View root = inflater.inflate(R.layout.h_10, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same result as inflating attached, while bind still
      // receives the h_10 root.
      parent.addView(root);
    }
    // Lookups run against the inflated root only, never against parent, whether or not it was
    // attached.
    return bind(root);
  }

  /**
   * Accepts any view whose children, as found by ViewBindings.findChildViewById, carry all forty
   * ids below. A failed lookup ends in NullPointerException, and a root that is not a
   * ConstraintLayout ends in ClassCastException.
   */
  @NonNull
  public static H10Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is declared outside the labeled block so its last value survives a break. Each step
    // assigns id before searching, which lets the code after the block name the failed lookup.
    missingId: {
      id = R.id.bg1;
      // findChildViewById is generic, so its result is cast to the declared type here; a view of
      // another class under bg1 throws ClassCastException instead of reaching the missing-view
      // path.
      PowerTextView background1 = ViewBindings.findChildViewById(rootView, id);
      if (background1 == null) {
        // break skips past the return to the error code, with id still equal to R.id.bg1.
        break missingId;
      }

      id = R.id.bg2;
      PowerTextView background2 = ViewBindings.findChildViewById(rootView, id);
      if (background2 == null) {
        break missingId;
      }

      id = R.id.bg3;
      PowerTextView background3 = ViewBindings.findChildViewById(rootView, id);
      if (background3 == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Declared as plain View, so any view class under divider1 passes and only absence fails.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.easyResultPeriod;
      // Typed as TextView, so any TextView subclass under this id also passes the cast.
      TextView easyResultPeriod = ViewBindings.findChildViewById(rootView, id);
      if (easyResultPeriod == null) {
        break missingId;
      }

      id = R.id.prvAway;
      // Lookups follow a fixed order, so if both prvAway and prvHome are absent the error names
      // prvAway only.
      PeriodResultView awayPeriodResult = ViewBindings.findChildViewById(rootView, id);
      if (awayPeriodResult == null) {
        break missingId;
      }

      id = R.id.prvHome;
      PeriodResultView homePeriodResult = ViewBindings.findChildViewById(rootView, id);
      if (homePeriodResult == null) {
        break missingId;
      }

      id = R.id.pvConcede;
      // From here through pvWnRateForRecord every lookup expects a PointsView; another class under
      // a pv id fails the cast rather than the null check.
      PointsView concedePoints = ViewBindings.findChildViewById(rootView, id);
      if (concedePoints == null) {
        break missingId;
      }

      id = R.id.pvConcedeForRecord;
      PointsView concedePointsForRecord = ViewBindings.findChildViewById(rootView, id);
      if (concedePointsForRecord == null) {
        break missingId;
      }

      id = R.id.pvGoal;
      PointsView goalPoints = ViewBindings.findChildViewById(rootView, id);
      if (goalPoints == null) {
        break missingId;
      }

      id = R.id.pvGoalForRecord;
      PointsView goalPointsForRecord = ViewBindings.findChildViewById(rootView, id);
      if (goalPointsForRecord == null) {
        break missingId;
      }

      id = R.id.pvHighScoreForRecord;
      PointsView highScorePointsForRecord = ViewBindings.findChildViewById(rootView, id);
      if (highScorePointsForRecord == null) {
        break missingId;
      }

      id = R.id.pvOnTarget;
      PointsView onTargetPoints = ViewBindings.findChildViewById(rootView, id);
      if (onTargetPoints == null) {
        break missingId;
      }

      id = R.id.pvPenaltyWon;
      PointsView penaltyWonPoints = ViewBindings.findChildViewById(rootView, id);
      if (penaltyWonPoints == null) {
        break missingId;
      }

      id = R.id.pvPointOrRank;
      PointsView pointOrRankPoints = ViewBindings.findChildViewById(rootView, id);
      if (pointOrRankPoints == null) {
        break missingId;
      }

      id = R.id.pvShot;
      PointsView shotPoints = ViewBindings.findChildViewById(rootView, id);
      if (shotPoints == null) {
        break missingId;
      }

      id = R.id.pvWinOrLose;
      PointsView winOrLosePoints = ViewBindings.findChildViewById(rootView, id);
      if (winOrLosePoints == null) {
        break missingId;
      }

      id = R.id.pvWinOrLoseForRecord;
      PointsView winOrLoseForRecordPoints = ViewBindings.findChildViewById(rootView, id);
      if (winOrLoseForRecordPoints == null) {
        break missingId;
      }

      id = R.id.pvWnRateForRecord;
      PointsView wnRateForRecordPoints = ViewBindings.findChildViewById(rootView, id);
      if (wnRateForRecordPoints == null) {
        break missingId;
      }

      id = R.id.rdHighScore;
      // If all three rd ids are missing, only rdHighScore is reported; each later absence shows up
      // only after the earlier one is restored.
      RecordDetails highScoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (highScoreDetails == null) {
        break missingId;
      }

      id = R.id.rdWinOrLoseRate;
      RecordDetails winOrLoseRateDetails = ViewBindings.findChildViewById(rootView, id);
      if (winOrLoseRateDetails == null) {
        break missingId;
      }

      id = R.id.rdWnRate;
      RecordDetails wnRateDetails = ViewBindings.findChildViewById(rootView, id);
      if (wnRateDetails == null) {
        break missingId;
      }

      id = R.id.sbOutcome;
      // The cast ties the layout to RangeSeekBar or a subclass of it; swapping the widget in the
      // layout for an unrelated class breaks bind at this line.
      RangeSeekBar outcomeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (outcomeSeekBar == null) {
        break missingId;
      }

      id = R.id.svSameLeagueForRecord;
      SelectorView sameLeagueForRecordSelector = ViewBindings.findChildViewById(rootView, id);
      if (sameLeagueForRecordSelector == null) {
        break missingId;
      }

      id = R.id.svSameTeamForGoal;
      SelectorView sameTeamForGoalSelector = ViewBindings.findChildViewById(rootView, id);
      if (sameTeamForGoalSelector == null) {
        break missingId;
      }

      id = R.id.svSameTeamForRecord;
      SelectorView sameTeamForRecordSelector = ViewBindings.findChildViewById(rootView, id);
      if (sameTeamForRecordSelector == null) {
        break missingId;
      }

      id = R.id.switchNum;
      // numSwitch is typed Selector, not SelectorView like the three lookups before it, so
      // switchNum must hold a Selector or subclass.
      Selector numSwitch = ViewBindings.findChildViewById(rootView, id);
      if (numSwitch == null) {
        break missingId;
      }

      id = R.id.talv;
      TextArrayLineView arrayLineView = ViewBindings.findChildViewById(rootView, id);
      if (arrayLineView == null) {
        break missingId;
      }

      id = R.id.tvAwayNameForPoints;
      PowerTextView awayNameForPoints = ViewBindings.findChildViewById(rootView, id);
      if (awayNameForPoints == null) {
        break missingId;
      }

      id = R.id.tvAwayNameForPoints0;
      // tvAwayNameForPoints0 is required alongside tvAwayNameForPoints; the two feed different
      // fields and neither may be absent.
      PowerTextView awayNameForPointsAlt = ViewBindings.findChildViewById(rootView, id);
      if (awayNameForPointsAlt == null) {
        break missingId;
      }

      id = R.id.tvAwayNameForRecord;
      PowerTextView awayNameForRecord = ViewBindings.findChildViewById(rootView, id);
      if (awayNameForRecord == null) {
        break missingId;
      }

      id = R.id.tvAwayTotal;
      TextView awayTotal = ViewBindings.findChildViewById(rootView, id);
      if (awayTotal == null) {
        break missingId;
      }

      id = R.id.tvHomeNameForPoints;
      PowerTextView homeNameForPoints = ViewBindings.findChildViewById(rootView, id);
      if (homeNameForPoints == null) {
        break missingId;
      }

      id = R.id.tvHomeNameForPoints0;
      PowerTextView homeNameForPointsAlt = ViewBindings.findChildViewById(rootView, id);
      if (homeNameForPointsAlt == null) {
        break missingId;
      }

      id = R.id.tvHomeNameForRecord;
      PowerTextView homeNameForRecord = ViewBindings.findChildViewById(rootView, id);
      if (homeNameForRecord == null) {
        break missingId;
      }

      id = R.id.tvHomeTotal;
      TextView homeTotal = ViewBindings.findChildViewById(rootView, id);
      if (homeTotal == null) {
        break missingId;
      }

      id = R.id.vSpace;
      // bind has no optional children, so removing a view from the layout also means removing its
      // lookup, field and constructor argument, or bind will always throw.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.vSpace2;
      // This is the last lookup; once it succeeds every local is non-null, and construction can no
      // longer reach the missing-view path.
      View secondSpace = ViewBindings.findChildViewById(rootView, id);
      if (secondSpace == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all forty lookups, so a root of
      // another class passes every search and then fails with ClassCastException. Arguments follow
      // the constructor's parameter order exactly.
      return new H10Binding((ConstraintLayout) rootView, background1, background2, background3,
          divider1, divider2, divider3, easyResultPeriod, awayPeriodResult, homePeriodResult,
          concedePoints, concedePointsForRecord, goalPoints, goalPointsForRecord,
          highScorePointsForRecord, onTargetPoints, penaltyWonPoints, pointOrRankPoints, shotPoints,
          winOrLosePoints, winOrLoseForRecordPoints, wnRateForRecordPoints, highScoreDetails,
          winOrLoseRateDetails, wnRateDetails, outcomeSeekBar, sameLeagueForRecordSelector,
          sameTeamForGoalSelector, sameTeamForRecordSelector, numSwitch, arrayLineView,
          awayNameForPoints, awayNameForPointsAlt, awayNameForRecord, awayTotal, homeNameForPoints,
          homeNameForPointsAlt, homeNameForRecord, homeTotal, space, secondSpace);
    }
    // Reached only through a break. getResourceName turns the stored id into a package:type/entry
    // name, for example one ending in id/bg1 when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the failure is a NullPointerException, a caller catching other exception types will
    // not intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
