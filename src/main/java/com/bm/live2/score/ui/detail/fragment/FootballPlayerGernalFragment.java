/*
 * Builds a football player's general-info page. A header view holds the club and country logos,
 * birth date, height and salary, a career statistics table, an ability radar chart with text
 * ratings, and a transfer fee total; it sits above a list of transfer records. The player and team
 * ids travel from newInstance through the arguments. initData asks BasketBallPlayerDetailVM for
 * career stats, ability and transfer records, and the three observers set up in bindEvent write
 * each result into the header or the lists, using the adapters and views that initView creates.
 * Basic profile fields arrive separately through the public showPlayerInfo.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.BasketBallPlayerCareerStat;
import com.bm.live2.baselib.api.data.BasketBallPlayerInfo;
import com.bm.live2.baselib.api.data.FootballPlayerAbility;
import com.bm.live2.baselib.api.data.FootballPlayerTransferRecord;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.RadarView;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.adapter.BasketBallPlayerCareerStatAadapter;
import com.bm.live2.score.ui.detail.adapter.FootballPlayerTransferRecordAdapter;
import com.bm.live2.score.ui.match.score.presenter.BasketBallPlayerDetailVM;

import java.util.List;

public class FootballPlayerGernalFragment extends BaseRefreshFragment {

    private RecyclerView recyclerView;
    private BasketBallPlayerCareerStatAadapter careerStatAdapter;
    private FootballPlayerTransferRecordAdapter transferRecordAdapter;

    private ImageView teamLogo;
    private ImageView countryLogo;
    private TextView birthdayText;
    private TextView heightText;
    private TextView salaryText;
    private RecyclerView matchListRecyclerView;
    private RadarView radarView;
    private TextView topText;
    private TextView techText;
    private TextView tacticsText;
    private TextView defenseText;
    private TextView createText;
    private TextView advanceText;
    private TextView weaknessText;
    private TextView positionsText;
    private TextView moreButton;
    private TextView transferFeeText;
    /**
     * The full career list, including the prepended header row; the adapter may hold only its
     * first six entries.
     */
    private List<BasketBallPlayerCareerStat> careerStats;

    /**
     * Set to true once the career list has more than six rows and never reset, so it marks that
     * the table can be cut short, not whether it currently is.
     */
    private boolean expanded;
    /**
     * Page number passed to loadCareerStats; nothing in this fragment changes it from 1.
     */
    private int pageNum = 1;
    private String teamId;
    private String playerId;

    private BasketBallPlayerDetailVM viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.h_kh;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        if (getArguments() != null) {
            // These keys match the ones newInstance writes; without arguments both ids stay null.
            playerId = getArguments().getString("playerId");
            teamId = getArguments().getString("teamId");
        }
    }

    @Override
    protected void initData() {
        // The three requests do not depend on each other, and each result arrives through its own
        // observer in bindEvent.
        viewModel.loadCareerStats(playerId, false, pageNum);
        viewModel.loadAbility(playerId);
        viewModel.loadTransferRecord(playerId);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        initHeaderView();
    }

    private void initHeaderView() {
        // Inflated without a parent because the transfer adapter attaches it as a header row, so
        // the whole header scrolls together with the transfer records in recyclerView.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.h_1u, null);
        teamLogo = header.findViewById(R.id.iv_team_logo);
        countryLogo = header.findViewById(R.id.iv_country_logo);
        birthdayText = header.findViewById(R.id.tv_birdday);
        heightText = header.findViewById(R.id.tv_body_height);
        salaryText = header.findViewById(R.id.tv_salary);
        matchListRecyclerView = header.findViewById(R.id.rv_match_list);
        radarView = header.findViewById(R.id.radar_view);
        topText = header.findViewById(R.id.tv_top);
        techText = header.findViewById(R.id.tv_right);
        tacticsText = header.findViewById(R.id.tv_right_bottom);
        defenseText = header.findViewById(R.id.tv_left_bottom);
        createText = header.findViewById(R.id.tv_left);
        advanceText = header.findViewById(R.id.tv_advance);
        weaknessText = header.findViewById(R.id.tv_weakness);
        positionsText = header.findViewById(R.id.tv_postions);
        moreButton = header.findViewById(R.id.tv_more);
        transferFeeText = header.findViewById(R.id.tv_all_transerFee);
        // Two separate lists: the outer one holds the header and the transfer records, and the
        // inner one inside the header holds the career stats.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        matchListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        transferRecordAdapter = new FootballPlayerTransferRecordAdapter();
        transferRecordAdapter.addHeaderView(header);
        recyclerView.setAdapter(transferRecordAdapter);

        careerStatAdapter = new BasketBallPlayerCareerStatAadapter(false);
        matchListRecyclerView.setAdapter(careerStatAdapter);
        moreButton.setOnClickListener(v -> toggleMoreStats(v));
        header.findViewById(R.id.ll_club).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // teamId is parsed to an int only when the row is clicked, so a null or
                // non-numeric id throws NumberFormatException at that point.
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withInt("sportId", 1).withInt("teamId",
                        Integer.parseInt(teamId)).navigation(mContext);
            }
        });
        header.findViewById(R.id.ll_belong_contry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withInt("sportId", 1).withInt("teamId",
                        Integer.parseInt(teamId)).navigation(mContext);
            }
        });

    }

    /**
     * Does nothing until expanded is set. Example with 11 rows: the table shows 6, so a tap finds
     * 6 rows (not more than 6) and shows all 11 in the highlighted style. The next tap finds 11
     * and cuts the table back to the first 6 in the muted style. The view argument is not used.
     */
    private void toggleMoreStats(View v) {
        if (expanded) {
            if (careerStatAdapter.getData().size() > 6) {
                moreButton.setTextColor(getResources().getColor(R.color.skin_959db0_66ffffff));
                moreButton.setBackgroundResource(R.drawable.b_u);
                // subList returns a view backed by careerStats rather than a copy.
                careerStatAdapter.setNewData(careerStats.subList(0, 6));
            } else {
                moreButton.setTextColor(getResources().getColor(R.color.color_67B6FF));
                moreButton.setBackgroundResource(R.drawable.g_8);
                careerStatAdapter.setNewData(careerStats);
            }
        }
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Stores the ids as strings under the keys getIntentData reads; teamId is only parsed to an
     * int when a header row is clicked.
     */
    public static FootballPlayerGernalFragment newInstance(String playerId, String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putString("teamId", teamId);
        FootballPlayerGernalFragment fragment = new FootballPlayerGernalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void bindEvent() {

        viewModel.careerStats.observe(this, new LiveDataObserver<List<BasketBallPlayerCareerStat>>() {
            @Override
            public void onError(int status, String msg) {
                super.onError(status, msg);
                hideDialogLoading();
                // The table is cleared on failure, the same as for an empty result.
                careerStatAdapter.setNewData(null);
            }

            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> stats) {
                hideDialogLoading();
                if (null == stats || stats.size() <= 0) {
                    careerStatAdapter.setNewData(null);
                    return;
                }


                // A blank entry with itemType 1 is inserted at index 0 of the delivered list
                // itself to serve as the table's header row, so every count below includes it.
                BasketBallPlayerCareerStat header = new BasketBallPlayerCareerStat();
                header.itemType = 1;
                stats.add(0, header);

                FootballPlayerGernalFragment.this.careerStats = stats;
                // Example: 10 stats become 11 rows with the header; 11 is more than 6, so the
                // header and the first five stats are shown and the rest wait for the more button.
                if (stats.size() > 6) {
                    expanded = true;
                    careerStatAdapter.setNewData(careerStats.subList(0, 6));
                } else {
                    careerStatAdapter.setNewData(stats);
                }
            }
        });


        viewModel.ability.observe(this, new LiveDataObserver<FootballPlayerAbility>() {
            @Override
            public void onSuccess(FootballPlayerAbility data) {
                if (data == null) {
                    return;
                }
                // Radar values follow the field order att, tec, tac, def, cre, which is the order
                // of the labels placed top, right, right-bottom, left-bottom and left below.
                Double[] dataList = new Double[5];
                dataList[0] = data.getDoubleData(data.att);
                dataList[1] = data.getDoubleData(data.tec);
                dataList[2] = data.getDoubleData(data.tac);
                dataList[3] = data.getDoubleData(data.def);
                dataList[4] = data.getDoubleData(data.cre);
                radarView.setRegionData(dataList);

                // Each of the three text lines gets a coloured Chinese label through
                // Html.fromHtml, and an empty field shows as "-".
                String advantages = "<font color=#ff3939> 优点: </font>"
                        + (!TextUtils.isEmpty(data.advantages) ? data.advantages : "-");
                advanceText.setText(Html.fromHtml(advantages));

                String weaknesses = "<font color=#4fce4f> 弱点: </font>"
                        + (!TextUtils.isEmpty(data.weaknesses) ? data.weaknesses : "-");
                weaknessText.setText(Html.fromHtml(weaknesses));

                String positions = "<font color=" + "#52a2ff" + "> 位置: </font>"
                        + (!TextUtils.isEmpty(data.positions) ? data.positions : "-");
                positionsText.setText(Html.fromHtml(positions));

                // The labels show each rating from getDefaultData in brackets, while the radar
                // uses getDoubleData on the same fields.
                String topStr = "进攻<font color=#006AFF>[" + data.getDefaultData(data.att) + "]</font>";
                topText.setText(Html.fromHtml(topStr));

                String techStr = "技术<font color=#006AFF>[" + data.getDefaultData(data.tec) + "]</font>";
                techText.setText(Html.fromHtml(techStr));

                String tacticsStr = "战术<font color=#006AFF>[" + data.getDefaultData(data.tac) + "]</font>";
                tacticsText.setText(Html.fromHtml(tacticsStr));

                String defenseStr = "防守<font color=#006AFF>[" + data.getDefaultData(data.def) + "]</font>";
                defenseText.setText(Html.fromHtml(defenseStr));

                String createStr = "创造力<font color=#006AFF>[" + data.getDefaultData(data.cre) + "]</font>";
                createText.setText(Html.fromHtml(createStr));

            }
        });


        viewModel.transferRecord.observe(this, new LiveDataObserver<FootballPlayerTransferRecord>() {
            @Override
            public void onError(int status, String msg) {
                super.onError(status, msg);
                hideDialogLoading();
            }

            @Override
            public void onSuccess(FootballPlayerTransferRecord data) {
                hideDialogLoading();
                // On a missing or empty list the adapter is cleared and the fee text keeps
                // whatever it showed before.
                if (data == null || data.list == null || data.list.size() <= 0) {
                    transferRecordAdapter.setNewData(null);
                    return;
                }

                transferRecordAdapter.setNewData(data.list);
                // A cumulative fee: only the amount is coloured, and the unit follows it unstyled.
                String transferFee = "累计<font color=#f26161>" + data.transferFee + "</font>" + data.transferFeeUnit;
                transferFeeText.setText(Html.fromHtml(transferFee));
            }
        });
    }

    /**
     * Not called within this class; a null info leaves the header untouched, and an empty birth
     * date shows as "-".
     */
    public void showPlayerInfo(BasketBallPlayerInfo playerInfo) {
        if (playerInfo == null) {
            return;
        }
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), playerInfo.teamLogo, teamLogo);
        ImgLoadUtil.loadDefault(getContext(), playerInfo.countryLogo, countryLogo);
        birthdayText.setText(TextUtils.isEmpty(playerInfo.birthdate) ? "-" : playerInfo.birthdate);
        heightText.setText(playerInfo.getBodyHeightOrBodyWeight());
        salaryText.setText(playerInfo.getSalary());
    }


}
