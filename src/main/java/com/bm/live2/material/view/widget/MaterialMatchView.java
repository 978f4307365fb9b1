/*
 * A card that inflates a layout holding a vertical RecyclerView of matches and a result image.
 * setMatchData stores the match type, the result code and the show flag, gives the list to the
 * adapter and then decides whether the image is visible. The adapter fills each row with league,
 * teams, time and either a score or "vs". Tapping a row opens that match's detail page, using the
 * matchType stored by the latest setMatchData.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialConfigUtil;
import com.bm.live2.material.model.entity.MaterialData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 料详情赛事
 *
 * */
public class MaterialMatchView extends FrameLayout {

    private MaterialMatchViewAdapter adapter;
    private ImageView resultImage;

    private boolean showResult;
    private String prophecyResult;
    /**
     * Until setMatchData runs, row clicks use "1"; every setMatchData call replaces it, even with
     * null.
     */
    private String matchType = "1";

    public MaterialMatchView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MaterialMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.h_pl, this, true);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        resultImage = findViewById(R.id.iv_match_result);
        // The list does not take part in nested scrolling, so scrolling is handled by whatever
        // scrolling parent holds this view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new MaterialMatchViewAdapter());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MaterialData.MaterialMatchData model = null;
                // The lookup and cast are guarded, so a bad position or item type leaves model
                // null and the click is dropped.
                try {
                    model = (MaterialData.MaterialMatchData) adapter.getData().get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null) {
                    // Both the match id and the stored matchType go through StringParser.parseLong
                    // before being passed on, along with a fixed source label.
                    RouterIntent.openMatchDetail(getContext(), StringParser.parseLong(model.getMatchId()) , StringParser.parseLong(matchType), "有料");

                }
            }
        });

    }


    /**
     * The fields are updated first, then the rows, then the image; a null list becomes an empty
     * one, so the rows are cleared.
     */
    public void setMatchData(List<MaterialData.MaterialMatchData> list, String matchType, String prophecyResult, boolean showResult) {
        if (adapter != null) {
            if (list == null) {
                list = new ArrayList<>();
            }
            this.showResult = showResult;
            this.prophecyResult = prophecyResult;
            this.matchType = matchType;
            adapter.setNewData(list);
            // Only the exact string "0" counts as having no result; any other value, null
            // included, goes on to the icon lookup.
            boolean hasProphecyResule = !"0".equals(prophecyResult);
            if (resultImage != null) {
                if (hasProphecyResule) {
                    resultImage.setVisibility(View.VISIBLE);
                    int resId = MaterialConfigUtil.getProphecyResultIcon(prophecyResult);
                    // If the lookup gives an id above 0, that id becomes the image background; 0
                    // or below hides the image, even though it was just made visible.
                    if (resId > 0) {
                        resultImage.setBackgroundResource(resId);
                    } else {
                        resultImage.setVisibility(View.GONE);
                    }
                } else {
                    resultImage.setVisibility(View.GONE);
                }
                // showResult false hides the image whatever the result was.
                if (!showResult) {
                    resultImage.setVisibility(View.GONE);
                }
            }
        }
    }

    // 料详情赛事 adapter
    private class MaterialMatchViewAdapter extends BaseQuickAdapter<MaterialData.MaterialMatchData, BaseViewHolder> {

        public MaterialMatchViewAdapter() {
            super(R.layout.h_g6);
        }

        /**
         * Rows are recycled, so each branch below sets the visibility of both the score and "vs"
         * views to clear state left by an earlier item.
         */
        @Override
        protected void convert(BaseViewHolder helper, MaterialData.MaterialMatchData item, int position) {
            if (item == null)
                return;
            String leagueName = item.getLeagueName();
            // The league name is passed to SubStringUtil.truncate with 4 and the team names with
            // 5; the time is parsed and shown as "MM-dd HH:mm".
            helper.setText(R.id.tv_league_name, SubStringUtil.truncate(leagueName, 4));
            helper.setText(R.id.tv_team_host, SubStringUtil.truncate(item.getHostTeamName(), 5));
            helper.setText(R.id.tv_team_guest, SubStringUtil.truncate(item.getGuestTeamName(), 5));
            helper.setText(R.id.tv_date, DateUtil.format(StringParser.parseTime(item.getMatchTime()), "MM-dd HH:mm"));
            // Status 2 or 3 shows "host-guest" built from the parsed scores, for example "2-1";
            // any other status shows "vs" and hides the score.
            if (3 == item.getMatchStatus()
                    || 2 == item.getMatchStatus()) {
                helper.setText(R.id.tv_score, StringParser.parseLong(item.getHostTeamScore()) + "-" + StringParser.parseLong(item.getGuestTeamScore()));
                helper.setVisibleGone(R.id.tv_score, true);
                helper.setVisibleGone(R.id.tv_vs, false);
            } else {
                helper.setText(R.id.tv_vs, "vs");
                helper.setVisibleGone(R.id.tv_score, false);
                helper.setVisibleGone(R.id.tv_vs, true);
            }
        }
    }

}
