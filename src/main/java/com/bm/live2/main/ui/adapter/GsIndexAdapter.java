/*
 * Binds betting-index rows to a list, each row showing one play with two groups of odds cells, the
 * Chu group and the Ji group, each with home, away and an optional draw cell. convert reads the
 * current match from setMatchItem to set team names, show or hide draw cells, and decide which
 * cells unlock. It then fills every cell's line label and odds, and tags it with bet data. A
 * reported odds change colours a cell for three seconds before a posted reset restores it. A click
 * on an unlocked cell either opens login or posts a BtingRequest to the LiveEventBus key
 * "KEY_GS_BT".
 */
package com.bm.live2.main.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.live.data.entity.BtingRequest;
import com.bm.live2.baselib.data.live.data.entity.DetailsIndexItem;
import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.main.manager.GsBtManager;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.widget.PowerImageLoader;
import com.bm.live2.widget.PowerTextView;
import com.bm.live2.widget.TwoTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * Item types 0 and 1 share one layout and type 2 uses another, but convert binds every row with
 * the same set of view ids.
 */
public class GsIndexAdapter extends BaseMultiItemQuickAdapter<DetailsIndexItem, BaseViewHolder> {

    /**
     * One factory is shared by both team name views; each create call builds a new loader with
     * h_1p as its placeholder while a logo loads.
     */
    private PowerTextView.ImageLoaderFactory imageLoaderFactory = new PowerTextView.ImageLoaderFactory() {
        @Override
        public PowerTextView.ImageLoader create() {
            PowerImageLoader powerImageLoader = new PowerImageLoader();
            powerImageLoader.setPlaceholderResId(R.drawable.h_1p);
            return powerImageLoader;
        }
    };

    /**
     * Posted three seconds after an odds highlight to put the cell back to its neutral colour, no
     * right drawable and background n_u. The weak reference lets a pending callback run harmlessly
     * after its view is gone, and any exception while restyling is only logged.
     */
    private static class ResetOdsUiAction implements Runnable {
        private WeakReference<TwoTextView> viewRef;

        public ResetOdsUiAction(TwoTextView leftValueTv) {
            viewRef = new WeakReference<TwoTextView>(leftValueTv);
        }

        @Override
        public void run() {
            try {
                if (viewRef == null || viewRef.get() == null) {
                    return;
                }
                TwoTextView tv = viewRef.get();
                tv.updateTextColor2(com.bm.live2.main.R.color.skin_74829B_99ffffff, false);
                tv.updateRightDrawable(0, false);
                tv.setBackgroundResource(com.bm.live2.main.R.drawable.n_u);
            } catch (Exception e) {
                Log.e("ResetOdsUiAction", "run() error ", e);
            }
        }
    }

    /**
     * Null until setMatchItem is called; while null, every odds cell is locked and team names and
     * logos are left as they were.
     */
    private MatchItemBean matchItem;

    /**
     * Starts from the shared immutable empty list, so rows appear only once the base adapter is
     * handed data.
     */
    public GsIndexAdapter() {
        super(Collections.EMPTY_LIST);
        addItemType(0, com.bm.live2.main.R.layout.m_0);
        addItemType(1, com.bm.live2.main.R.layout.m_0);
        addItemType(2, com.bm.live2.main.R.layout.c_n);
    }

    /**
     * Stores the four bet fields as view tags under separate ids so onBetClick can rebuild the
     * request from the clicked view alone. A null view is skipped because draw cells can be
     * absent. A null bttingItem only removes the click listener; the old tags stay but can no
     * longer be read through a click.
     */
    private void bindTagsAndClick(TwoTextView twoTextView, String bttingItem,
                                  String playType, String typeId, String odIndex) {
        if (twoTextView == null) {
            return;
        }
        if (bttingItem == null) {
            twoTextView.setOnClickListener(null);
            return;
        }
        // These ids must match the ones onBetClick reads, or clicks post requests with null
        // fields.
        final int KEY_BET_TAG_ID_2nd = com.bm.live2.main.R.id.tag_second;//投注项-玩法类型
        final int KEY_BET_TAG_ID_3rd = com.bm.live2.main.R.id.tag_third;//玩法-play_type
        final int KEY_BET_TAG_ID_4th = com.bm.live2.main.R.id.tag_fourth;//玩法-type_id
        final int KEY_BET_TAG_ID_5th = com.bm.live2.main.R.id.tag_fifth;//od_index
        twoTextView.setTag(KEY_BET_TAG_ID_2nd, bttingItem);
        twoTextView.setTag(KEY_BET_TAG_ID_3rd, playType);
        twoTextView.setTag(KEY_BET_TAG_ID_4th, typeId);
        twoTextView.setTag(KEY_BET_TAG_ID_5th, odIndex);
        twoTextView.setOnClickListener(this::onBetClick);
    }

    /**
     * Any reset still pending from an earlier change is cancelled first, so it cannot clear this
     * new highlight early. With changes at 0 s and 2 s, the cell stays highlighted until 5 s.
     */
    private void markOdsDown(TwoTextView v) {
        final int KEY_RESET_FLAG = com.bm.live2.main.R.id.tag_first;
        Object tag = v.getTag(KEY_RESET_FLAG);
        if (tag instanceof ResetOdsUiAction) {
            v.removeCallbacks((ResetOdsUiAction) tag);
        }
        v.updateTextColor2(com.bm.live2.main.R.color.ods_down, false);
        v.updateRightDrawable(com.bm.live2.main.R.drawable.n_no, false);
        v.setBackgroundResource(com.bm.live2.main.R.drawable.n_r);

        // The new action is kept under tag_first so the next change on this cell can find and
        // cancel it.
        ResetOdsUiAction resetOdsUiAction = new ResetOdsUiAction(v);
        v.postDelayed(resetOdsUiAction, 3000);
        v.setTag(KEY_RESET_FLAG, resetOdsUiAction);
    }

    /**
     * -1 means the odds dropped and 1 that they rose; 0 and any other value leave the current
     * styling and any pending reset untouched.
     */
    private void applyOdsChange(TwoTextView v, int direction) {
        switch (direction) {
            case -1:
                markOdsDown(v);
                break;
            case 0:
                break;
            case 1:
                markOdsUp(v);
                break;
        }
    }

    /**
     * Mirror of markOdsDown using the ods_up colour, n_ng drawable and n_g background, with the
     * same cancel-then-repost handling of the reset.
     */
    private void markOdsUp(TwoTextView v) {
        final int KEY_RESET_FLAG = com.bm.live2.main.R.id.tag_first;
        Object tag = v.getTag(KEY_RESET_FLAG);
        if (tag instanceof ResetOdsUiAction) {
            v.removeCallbacks((ResetOdsUiAction) tag);
        }
        v.updateTextColor2(com.bm.live2.main.R.color.ods_up, false);
        v.updateRightDrawable(com.bm.live2.main.R.drawable.n_ng, false);
        v.setBackgroundResource(com.bm.live2.main.R.drawable.n_g);

        ResetOdsUiAction resetOdsUiAction = new ResetOdsUiAction(v);
        v.postDelayed(resetOdsUiAction, 3000);
        v.setTag(KEY_RESET_FLAG, resetOdsUiAction);
    }

    /**
     * Fills the Chu cells. text1 gets the line or a fixed label chosen by typeId, and text2 gets
     * the odds. Each cell is unlocked only while matchStatus is 1 and its own odds value is
     * present; otherwise it is locked.
     */
    private void bindLiveOdds(TwoTextView leftValueTv, TwoTextView rightValueTv,
                              TwoTextView midValueTv, DetailsIndexItem item) {
        // Without data every cell is locked and its text is left as it was.
        if (item.data == null) {
            leftValueTv.lock();
            rightValueTv.lock();
            if (midValueTv != null) {
                midValueTv.lock();
            }
            return;
        }

        String team1;
        // typeId "3" skips the line branch and gets the fixed big and small labels below.
        if (!"3".equals(item.data.getTypeId())) {
            if (!TextUtils.isEmpty(item.data.getValue2())) {
                String value2 = item.data.getValue2();
                String ovalue = item.data.getOvalue();
                // Non-negative lines get an explicit sign except zero: ovalue "0.5" shows "+0.5",
                // "-0.5" stays as is, and "0" stays "0".
                if (ovalue.contains("-") || ovalue.equals("0")) {
                    team1 = ovalue;
                } else {
                    team1 = "+" + ovalue;
                }
                String team2 = value2;
                // The empty branch keeps value2 unchanged when it is negative or zero; only
                // positive values gain a "+".
                if (team2.contains("-") || team2.equals("0")) {
                } else {
                    team2 = "+" + team2;
                }
                leftValueTv.setText1(team1);
                rightValueTv.setText1(team2);
            } else if ("2".equals(item.data.getTypeId())) {
                //主-和-客
                leftValueTv.setText1("主胜");
                rightValueTv.setText1("客胜");
                if (midValueTv != null) midValueTv.setText1("平");
            } else {
                leftValueTv.setText1(null);
                rightValueTv.setText1(null);
            }
        } else {
            leftValueTv.setText1("大");
            rightValueTv.setText1("小");
        }

        // The home cell shows the Europe-form type 1 value, and its highlight comes from the home
        // change direction.
        if (matchItem != null && matchItem.matchStatus == 1 && item.data.valueForType1 != null) {
            leftValueTv.unlock();
            leftValueTv.setText2(item.data.getValueForType1ForEurope());
            applyOdsChange(leftValueTv, item.data.getHomeOdsChange());

        } else {
            leftValueTv.lock();
        }

        if (matchItem != null && matchItem.matchStatus == 1 && item.data.valueForType2 != null) {
            rightValueTv.unlock();
            rightValueTv.setText2(item.data.getValueForType2ForEurope());
            applyOdsChange(rightValueTv, item.data.getAwayOdsChange());
        } else {
            rightValueTv.lock();
        }
        // The draw cell is optional, so it is checked before use; unlike home and away, it shows
        // getValueForTypeX directly.
        if (midValueTv != null) {
            if (matchItem != null && matchItem.matchStatus == 1 && item.data.valueForTypeX != null) {
                midValueTv.unlock();
                midValueTv.setText2(item.data.getValueForTypeX());
                applyOdsChange(midValueTv, item.data.getDrawOdsChange());
            } else {
                midValueTv.lock();
            }
        }
    }

    /**
     * Fills the Ji cells with the same rules as bindLiveOdds, except that typeId "122" gets the
     * big and small labels, "128" gets the three fixed labels, and cells unlock only while
     * matchStatus is 2.
     */
    private void bindEndedOdds(TwoTextView leftValueTv, TwoTextView rightValueTv,
                               TwoTextView midValueTv, DetailsIndexItem item) {
        if (item.data == null) {
            leftValueTv.lock();
            rightValueTv.lock();
            if (midValueTv != null) {
                midValueTv.lock();
            }
            return;
        }

        String team1;
        if (!"122".equals(item.data.getTypeId())) {
            if (!TextUtils.isEmpty(item.data.getValue2())) {
                String value2 = item.data.getValue2();
                String ovalue = item.data.getOvalue();
                if (ovalue.contains("-") || ovalue.equals("0")) {
                    team1 = ovalue;
                } else {
                    team1 = "+" + ovalue;
                }
                String team2 = value2;
                if (team2.contains("-") || team2.equals("0")) {
                } else {
                    team2 = "+" + team2;
                }
                leftValueTv.setText1(team1);
                rightValueTv.setText1(team2);
            } else if ("128".equals(item.data.getTypeId())) {
                //主-和-客
                leftValueTv.setText1("主胜");
                rightValueTv.setText1("客胜");
                if (midValueTv != null) midValueTv.setText1("平");
            } else {
                leftValueTv.setText1(null);
                rightValueTv.setText1(null);
            }
        } else {
            leftValueTv.setText1("大");
            rightValueTv.setText1("小");
        }

        // With matchStatus 1, as the Chu cells expect, every Ji cell is locked.
        if (matchItem != null && matchItem.matchStatus == 2 && item.data.valueForType1 != null) {
            leftValueTv.unlock();
            leftValueTv.setText2(item.data.getValueForType1ForEurope());
            applyOdsChange(leftValueTv, item.data.getHomeOdsChange());
        } else {
            leftValueTv.lock();
        }

        if (matchItem != null && matchItem.matchStatus == 2 && item.data.valueForType2 != null) {
            rightValueTv.unlock();
            rightValueTv.setText2(item.data.getValueForType2ForEurope());
            applyOdsChange(rightValueTv, item.data.getAwayOdsChange());
        } else {
            rightValueTv.lock();
        }
        if (midValueTv != null) {
            if (matchItem != null && matchItem.matchStatus == 2 && item.data.valueForTypeX != null) {
                midValueTv.unlock();
                midValueTv.setText2(item.data.getValueForTypeX());
                applyOdsChange(midValueTv, item.data.getDrawOdsChange());
            } else {
                midValueTv.lock();
            }
        }
    }

    /**
     * Logged in simply means LoginManager currently holds user info.
     */
    private boolean isLoggedIn() {
        return LoginManager.getUserInfo() != null;
    }

    /**
     * The login check comes before anything else, so a logged-out click always opens login. The
     * request takes its fields from the tags written by bindTagsAndClick and its odds from the
     * cell's displayed text2. sportId and matchId stay unset when no match has been given.
     */
    private void onBetClick(View v) {
        if (!isLoggedIn()) {
            navigateToLogin(v);
            return;
        }
        if (!(v instanceof TwoTextView)) {
            return;
        }
        TwoTextView tv = (TwoTextView) v;
        BtingRequest betInfo = new BtingRequest();
        final int KEY_BET_TAG_ID_2nd = com.bm.live2.main.R.id.tag_second;//投注项-玩法类型
        final int KEY_BET_TAG_ID_3rd = com.bm.live2.main.R.id.tag_third;//玩法-play_type
        final int KEY_BET_TAG_ID_4th = com.bm.live2.main.R.id.tag_fourth;//玩法-type_id
        final int KEY_BET_TAG_ID_5th = com.bm.live2.main.R.id.tag_fifth;//od_index
        betInfo.setBttingItem((String) tv.getTag(KEY_BET_TAG_ID_2nd));
        betInfo.setOdIndex((String) tv.getTag(KEY_BET_TAG_ID_5th));
        betInfo.setOd(tv.getText2());
        betInfo.setPlayType((String) tv.getTag(KEY_BET_TAG_ID_3rd));
        betInfo.setTypeId((String) tv.getTag(KEY_BET_TAG_ID_4th));
        if (matchItem != null) {
            betInfo.setSportId(matchItem.getSportId());
            betInfo.setMatchId(matchItem.getMatchId());
        }
        // Listeners on "KEY_GS_BT" receive the request; this adapter does nothing further with the
        // click.
        LiveEventBus.get("KEY_GS_BT", BtingRequest.class).post(betInfo);
    }


    /**
     * Binds one row: the draw cells are shown or hidden by sport, the Ji and then the Chu cells
     * get their text and lock state, the index value and bet tags are set from item.data, and then
     * the team header and the collapse toggle are set.
     */
    @Override
    protected void convert(BaseViewHolder holder, DetailsIndexItem item, int position) {
        ImageView ivDoOpenOrClose = holder.getView(com.bm.live2.main.R.id.ivDoOpenOrClose);
        PowerTextView tvHomeTeam = holder.getView(com.bm.live2.main.R.id.tvHomeTeam);
        PowerTextView tvAwayTeam = holder.getView(com.bm.live2.main.R.id.tvAwayTeam);
        TextView tvIndexValue = holder.getView(com.bm.live2.main.R.id.tvIndexValue);
        TextView tvChu = holder.getView(com.bm.live2.main.R.id.tvChu);
        TwoTextView odvHomeChu = holder.getView(com.bm.live2.main.R.id.odvHomeChu);
        TwoTextView odvAwayChu = holder.getView(com.bm.live2.main.R.id.odvAwayChu);
        TwoTextView odvDrawChu = holder.getView(com.bm.live2.main.R.id.odvDrawChu);
        TextView tvJi = holder.getView(com.bm.live2.main.R.id.tvJi);
        TwoTextView odvHomeJi = holder.getView(com.bm.live2.main.R.id.odvHomeJi);
        TwoTextView odvAwayJi = holder.getView(com.bm.live2.main.R.id.odvAwayJi);
        TwoTextView odvDrawJi = holder.getView(com.bm.live2.main.R.id.odvDrawJi);
        View divider = holder.getView(com.bm.live2.main.R.id.divider);

        tvAwayTeam.setImageLoaderFactory(imageLoaderFactory);
        tvHomeTeam.setImageLoaderFactory(imageLoaderFactory);

        if (matchItem != null) {
            // String.valueOf makes the comparison work whatever type sportId holds. Sport "1"
            // shows the draw cells, "2" hides them, and any other sport keeps the visibility the
            // recycled views already had.
            if (String.valueOf(matchItem.sportId).equals("1")) {
                if (odvDrawChu != null) odvDrawChu.setVisibility(View.VISIBLE);
                if (odvDrawJi != null) odvDrawJi.setVisibility(View.VISIBLE);
            } else if (String.valueOf(matchItem.sportId).equals("2")) {
                if (odvDrawChu != null) odvDrawChu.setVisibility(View.GONE);
                if (odvDrawJi != null) odvDrawJi.setVisibility(View.GONE);
            }
        }

        tvIndexValue.setTypeface(TextSpanHelper.createDinBoldTypeface());
        holder.setText(com.bm.live2.main.R.id.tvPlayType, item.playName);
        bindEndedOdds(odvHomeJi, odvAwayJi, odvDrawJi, item);
        bindLiveOdds(odvHomeChu, odvAwayChu, odvDrawChu, item);

        if (item.data != null) {
            if (!TextUtils.isEmpty(item.data.ovalue)) {
                // The index column drops every minus sign, so "-0.5" shows as "0.5"; an empty or
                // null ovalue shows "-".
                tvIndexValue.setText(item.data.ovalue.replace("-", ""));
            } else {
                tvIndexValue.setText("-");
            }

            // typeIds come in pairs: "2"/"128", "1"/"121" and "3"/"122". Whichever member matches,
            // the Chu cells are tagged with the first id and the Ji cells with the second.
            switch (item.data.getTypeId()) {
                case "2":
                case "128":
                    //主-和-客
                    //主
                    bindTagsAndClick(odvHomeChu, "胜", GsBtManager.dyChartLabel, "2", item.data.getOvalue());
                    bindTagsAndClick(odvHomeJi, "胜", GsBtManager.dyChartLabel, "128", item.data.getOvalue());
                    //客
                    bindTagsAndClick(odvAwayChu, "负", GsBtManager.dyChartLabel, "2", item.data.getOvalue());
                    bindTagsAndClick(odvAwayJi, "负", GsBtManager.dyChartLabel, "128", item.data.getOvalue());
                    //平
                    bindTagsAndClick(odvDrawChu, "平", GsBtManager.dyChartLabel, "2", item.data.getOvalue());
                    bindTagsAndClick(odvDrawJi, "平", GsBtManager.dyChartLabel, "128", item.data.getOvalue());
                    break;
                case "1":
                case "121":
                    bindTagsAndClick(odvHomeChu, "主队", GsBtManager.rangChartLabel, "1", item.data.getOvalue());
                    bindTagsAndClick(odvAwayChu, "客队", GsBtManager.rangChartLabel, "1", item.data.getOvalue());
                    // These plays have no draw outcome, so the draw cells lose their click
                    // listener.
                    bindTagsAndClick(odvDrawChu, null, null, null, null);

                    bindTagsAndClick(odvHomeJi, "主队", GsBtManager.rangChartLabel, "121", item.data.getOvalue());
                    bindTagsAndClick(odvAwayJi, "客队", GsBtManager.rangChartLabel, "121", item.data.getOvalue());
                    bindTagsAndClick(odvDrawJi, null, null, null, null);
                    break;
                case "3":
                case "122":
                    bindTagsAndClick(odvHomeChu, "大", GsBtManager.daXqChartLabel, "3", item.data.getOvalue());
                    bindTagsAndClick(odvAwayChu, "小", GsBtManager.daXqChartLabel, "3", item.data.getOvalue());
                    bindTagsAndClick(odvDrawChu, null, null, null, null);

                    bindTagsAndClick(odvHomeJi, "大", GsBtManager.daXqChartLabel, "122", item.data.getOvalue());
                    bindTagsAndClick(odvAwayJi, "小", GsBtManager.daXqChartLabel, "122", item.data.getOvalue());
                    bindTagsAndClick(odvDrawJi, null, null, null, null);
                    break;
                // An unrecognised typeId removes the click listener from all six cells.
                default:
                    bindTagsAndClick(odvHomeChu, null, null, null, null);
                    bindTagsAndClick(odvAwayChu, null, null, null, null);
                    bindTagsAndClick(odvDrawChu, null, null, null, null);

                    bindTagsAndClick(odvHomeJi, null, null, null, null);
                    bindTagsAndClick(odvAwayJi, null, null, null, null);
                    bindTagsAndClick(odvDrawJi, null, null, null, null);
                    break;
            }
        }

        // The home logo sits to the right of its name and the away logo to the left, facing each
        // other.
        if (matchItem != null) {
            tvHomeTeam.setDrawableRight(matchItem.hostTeamLogo);
            tvHomeTeam.setText(matchItem.getHostTeamFullName());
            tvAwayTeam.setDrawableLeft(matchItem.guestTeamLogo);
            tvAwayTeam.setText(matchItem.getGuestTeamFullName());
        }
        // The listener is replaced on each bind so it always acts on the views of the row now
        // bound.
        ivDoOpenOrClose.setOnClickListener(v -> toggleDetails(tvHomeTeam, ivDoOpenOrClose, tvAwayTeam,
                tvIndexValue, tvChu, odvHomeChu, odvAwayChu,
                odvDrawChu, tvJi, odvHomeJi, odvAwayJi, odvDrawJi, divider, v));

    }

    /**
     * The home team view's visibility stands for the state of the whole row: if it is visible,
     * everything collapses and the icon becomes h_en; otherwise everything is shown and the icon
     * becomes h_s0. The state lives only in the views.
     */
    private static void toggleDetails(PowerTextView tvHomeTeam, ImageView ivDoOpenOrClose, PowerTextView tvAwayTeam,
                                      TextView tvIndexValue, TextView tvChu, TwoTextView odvHomeChu,
                                      TwoTextView odvAwayChu, TwoTextView odvDrawChu,
                                      TextView tvJi, TwoTextView odvHomeJi, TwoTextView odvAwayJi, TwoTextView odvDrawJi, View divider, View v) {
        if (tvHomeTeam.getVisibility() == View.VISIBLE) {
            ivDoOpenOrClose.setImageDrawable(SkinCompatResources.getDrawable(ivDoOpenOrClose.getContext(), com.bm.live2.main.R.drawable.h_en));
            tvHomeTeam.setVisibility(View.GONE);
            tvAwayTeam.setVisibility(View.GONE);
            tvIndexValue.setVisibility(View.GONE);
            tvChu.setVisibility(View.GONE);
            odvHomeChu.setVisibility(View.GONE);
            odvAwayChu.setVisibility(View.GONE);
            if (odvDrawChu != null) odvDrawChu.setVisibility(View.GONE);
            tvJi.setVisibility(View.GONE);
            odvHomeJi.setVisibility(View.GONE);
            odvAwayJi.setVisibility(View.GONE);
            if (odvDrawJi != null) odvDrawJi.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            ivDoOpenOrClose.setImageDrawable(SkinCompatResources.getDrawable(ivDoOpenOrClose.getContext(), com.bm.live2.main.R.drawable.h_s0));
            tvHomeTeam.setVisibility(View.VISIBLE);
            tvAwayTeam.setVisibility(View.VISIBLE);
            tvIndexValue.setVisibility(View.VISIBLE);
            tvChu.setVisibility(View.VISIBLE);
            odvHomeChu.setVisibility(View.VISIBLE);
            odvAwayChu.setVisibility(View.VISIBLE);
            if (odvDrawChu != null) odvDrawChu.setVisibility(View.VISIBLE);
            tvJi.setVisibility(View.VISIBLE);
            odvHomeJi.setVisibility(View.VISIBLE);
            odvAwayJi.setVisibility(View.VISIBLE);
            if (odvDrawJi != null) odvDrawJi.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ARouter starts the login screen for a result with request code 3000. This cast needs the
     * clicked view's context to be an Activity.
     */
    private void navigateToLogin(View v) {
        int LOGIN_REQ_CODE = 3000;
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation((Activity) v.getContext(), LOGIN_REQ_CODE);
    }

    /**
     * Only stores the match; rows already bound keep their old names, visibility and lock state
     * until they are bound again.
     */
    public void setMatchItem(MatchItemBean matchItem) {
        this.matchItem = matchItem;
    }
}
