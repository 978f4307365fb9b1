/*
 * An Activity shown as a full-width dialog at the bottom of the screen that lists the matches
 * related to a league. The match list arrives as JSON through `TempDataHolder` and the `MatchInfo`
 * arrives as the "matchInfo" intent extra; together they fill the league name and logo. Tapping a
 * row closes the screen and opens the detail activity for that game type. Tapping the star calls
 * `CommonMatchVM`, and its `pushResult` or `voteResult` LiveData then updates the row's follow
 * flag and posts `MATCH_COLLECTION_ADD_CHANGE`. `bindEvent` reads `commonMatchVM`, so `initVM`
 * must run before it.
 */
package com.bm.live2.match.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.common.base.BaseActivity;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.vm.CommonMatchVM;
import com.bm.live2.match.R;
import com.bm.live2.match.ui.activity.CsDetailESportsActivity;
import com.bm.live2.match.ui.activity.DotaDetailESportsActivity;
import com.bm.live2.match.ui.activity.KogDetailESportsActivity;
import com.bm.live2.match.ui.activity.LolDetailESportsActivity;
import com.bm.live2.match.ui.adapter.MatchListRcvAdapter;
import com.bm.live2.match.vm.MatchListVM;
import com.bm.live2.utils.TempDataHolder;
import com.bm.live2.utils.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ESportMatchRelateActivityDialog extends BaseActivity {

    /**
     * Replaced in `initView` by the parsed list, serialized to JSON in `onDestroy`, then cleared
     * and set to null.
     */
    private List<MatchItem> matchItems = new ArrayList<>();
    private MatchListRcvAdapter matchAdapter;
    private TextView leagueNameView;
    private ImageView matchIconView;
    private String tournamentLogo;
    private MatchInfo matchInfo;
    private CommonMatchVM commonMatchVM;
    private MatchListVM matchListVM;

    @Override
    public int getLayoutId() {
        return R.layout.n_6;
    }

    @Override
    public void initView() {
        // The window is anchored to the bottom and stretched to full width, which gives it a
        // bottom-sheet look.
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.BOTTOM;
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
        matchInfo = getIntent().getParcelableExtra("matchInfo");
        // The list is read from JSON in `TempDataHolder` rather than from the intent, and each
        // element is parsed as a `MatchItem`.
        matchItems = JsonUtil.parseList(TempDataHolder.takeValue(), MatchItem.class);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.tx_match_data).setVisibility(View.GONE);
        findViewById(R.id.img_arrow).setVisibility(View.GONE);
        leagueNameView = findViewById(R.id.tx_match_name);
        matchIconView = findViewById(R.id.img_match_icon);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        matchAdapter = new MatchListRcvAdapter(this);
        matchAdapter.setUseMatchTime(true);
        matchAdapter.addData(matchItems);
        recyclerView.setAdapter(matchAdapter);
        // The logo comes from the first match; the match info's logo is used only when the list is
        // empty or that first logo is empty.
        if (null != matchItems && matchItems.size() > 0) {
            tournamentLogo = matchItems.get(0).getTournamentLogo();
        }
        if (TextUtils.isEmpty(tournamentLogo) && null != matchInfo) {
            tournamentLogo = matchInfo.getTournamentLogo();
        }
        ImgLoadUtil.loadWithHolder1t(this, tournamentLogo, matchIconView);
    }

    @Override
    public void initData() {
        if (null == matchInfo) return;
        if (null != leagueNameView) {
            // Concatenating with "" turns a null league name into the text "null" instead of
            // passing null to `setText`.
            leagueNameView.setText("" + matchInfo.getLeagueName());
        }
    }

    @Override
    protected void bindEvent() {
        matchAdapter.setOnItemClickListener(this::onItemClick);
        matchAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // `pushResult` succeeds after a follow was requested, and its value is the match ID, which
        // is used to mark that row as followed.
        commonMatchVM.pushResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                ToastUtils.show("收藏失败");
            }

            @Override
            public void onSuccess(String value) {
                ToastUtils.show("收藏成功");
                updateFollowState(value, true);
            }
        });
        // `voteResult` succeeds after an unfollow was requested, and its value is the match ID of
        // the row to unmark.
        commonMatchVM.voteResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                ToastUtils.show("取消失败");
            }

            @Override
            public void onSuccess(String value) {
                showToastMsgShort("取消成功");
                updateFollowState(value, false);
            }
        });
    }


    /**
     * Does a linear search for the first row whose match ID equals `matchId`, sets its follow flag
     * to 1 or 0, and refreshes only that row. The collection-change event is posted whether or not
     * a row matched.
     */
    private void updateFollowState(String matchId, boolean follow) {
        if (null == matchAdapter) return;
        List<MatchItem> matchList = matchAdapter.getData();
        int length = matchList.size();
        int index = -1;
        for (int i = 0; i < length; i++) {
            MatchItem matchInfo = matchList.get(i);
            // When `matchId` is empty, every row is skipped and `index` stays -1.
            if (TextUtils.isEmpty(matchId)) continue;
            if (matchId.equals(matchInfo.getMatchId())) {
                matchInfo.setHasFollow(follow ? 1 : 0);
                index = i;
                break;
            }
        }
        matchAdapter.notifyItemChanged(index);

        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MatchItem matchItem = (MatchItem) adapter.getData().get(position);
        // Rows whose item type is 2 do nothing when tapped.
        if (matchItem.getItemType() == 2) return;
        // The dialog finishes before the detail screen starts, so going back from the detail does
        // not return to this list.
        finish();
        openMatchDetail(matchItem.getMatchId(), matchItem.getMatchType());
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MatchItem item = (MatchItem) adapter.getItem(position);
        if (view.getId() == R.id.hisfrStarIv) {
            // A follow flag of 0 requests a follow through `fetchPushSetting`, and any other value
            // requests an unfollow through `fetchVoteStatus`; the observers in `bindEvent` handle
            // the two results.
            if (item.getHasFollow() == 0) {
                commonMatchVM.fetchPushSetting(item.getMatchType(), item.getMatchId());
            } else {
                commonMatchVM.fetchVoteStatus(item.getMatchType(), item.getMatchId());
            }
        }
    }

    private void openMatchDetail(String matchId, int matchType) {
        // Taps that come too quickly after the previous one are dropped.
        if (ViewUtil.isFastClick()) return;
        // The game type code picks the detail activity, and a type that matches none of the four
        // opens nothing.
        if (matchType == MatchEnum.CS.code) {
            CsDetailESportsActivity.startMatch(this, matchId);
        } else if (matchType == MatchEnum.DOTA.code) {
            DotaDetailESportsActivity.startMatch(this, matchId);
        } else if (matchType == MatchEnum.KOG.code) {
            KogDetailESportsActivity.startMatch(this, matchId);
        } else if (matchType == MatchEnum.LOL.code) {
            LolDetailESportsActivity.start(this, matchId);
        }
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is serialized before it is cleared, so the event carries every item, including
        // follow flags changed on this screen if the adapter shares this list.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).post(JsonUtil.toJson(matchItems));
        matchItems.clear();
        matchItems = null;
    }
}
