/*
 * Binds the outer score list. Type 1 rows show a fixed title, and type 2 rows hold a nested
 * RecyclerView of team statistics. For a type 2 row it builds a map from team id to promotion
 * label so that a label appears only on the first team of each run of teams sharing it. It then
 * hands that map, the stat list, the promotions and floatTabType to a new IntegralScoreSubAdapter.
 * floatTabType is read at bind time, so it must be set before the rows are bound.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.Promotion;
import com.bm.live2.baselib.api.data.ScoreData;
import com.bm.live2.baselib.api.data.ScoreDataBean;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.collection.ArrayMap;

import java.util.List;

public class IntegralScoreAdapter extends BaseMultiItemQuickAdapter<ScoreData, BaseViewHolder> {
    private int floatTabType;

    public IntegralScoreAdapter(List<ScoreData> data) {
        super(data);
        addItemType(1, R.layout.h_s5);
        addItemType(2, R.layout.h_f0);
    }

    public int getFloatTabType() {
        return floatTabType;
    }

    public void setFloatTabType(int floatTabType) {
        this.floatTabType = floatTabType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreData item, int position) {
        List<Promotion> promotions = item.getPromotions();
        List<ScoreDataBean> stat = item.getStat();

        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_integral_title_rank,"球队排名");
        } else if (item.getItemType() == 2) {
            // The promotions size is only the starting capacity; the map gets one entry per
            // distinct team id in stat, and a repeated id overwrites its earlier entry.
            ArrayMap<String, String> map = new ArrayMap<>(promotions.size());//key 是球队id，value是晋级名称
            RecyclerView rv = helper.getView(R.id.rcv_integral_sub);
            rv.setNestedScrollingEnabled(false);//禁用掉嵌套滑动
            // A new layout manager and sub-adapter are created on every bind of this row.
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            for (int j = 0,size = stat.size(); j < size; j++) {
                ScoreDataBean bean = stat.get(j);
                String promotionCnName = bean.getPromotionCnName();
                // A null or empty name becomes "", so teams without a promotion also form runs
                // that get "" as their label.
                promotionCnName = TextUtils.isEmpty(promotionCnName) ? "" : promotionCnName;
                String key = String.valueOf(bean.getTeamId());

                // Worked example: names A, A, B, A give A, "", B, A. The second A repeats its
                // predecessor and gets "". The last A is already in the map but follows B, so it
                // is labelled again.
                if (map.containsValue(promotionCnName)) { //当该晋级已经添加过
                    if (j <= 0) {   //如果是第一个数据，跳过
                        continue;
                    }
                    String temp = stat.get(j - 1).getPromotionCnName();
                    temp = TextUtils.isEmpty(temp) ? "" : temp;
                    if (!promotionCnName.equals(temp)) {  //不属于同一个晋级，就添加
                        map.put(key, promotionCnName);
                    } else {
                        map.put(key, "");    //在一个。就更新当前位置的晋级为 ""
                    }
                } else
                    map.put(key, promotionCnName);   //map当中不存在，就直接添加
            }
            IntegralScoreSubAdapter subAdapter = new IntegralScoreSubAdapter(stat, map, promotions, floatTabType);
            rv.setAdapter(subAdapter);
        }
    }
}
