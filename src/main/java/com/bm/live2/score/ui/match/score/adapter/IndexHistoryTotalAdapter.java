/*
 * Binds a table of history index totals: each row shows a scope label plus three outcome counts
 * and their three rates, and the head row shows column titles that depend on the index type. The
 * list stays null until update stores a list and asks the table to redraw. getCount, getItem and
 * getView all read from that stored list. Rows reuse their inflated views through a ViewHolder
 * kept in the view's tag. Head labels come from indexType, and types 3 and 9 share the same
 * titles.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.bm.live2.score.data.IndexHistoryTotal;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class IndexHistoryTotalAdapter extends BaseTableAdapter {
    /**
     * Null until update is first called, so getCount returns 0 and getItem returns null in that
     * state.
     */
    private List<IndexHistoryTotal> list;
    private Context context;
    private int matchType;
    /**
     * Chooses the head titles in getHeadView; only 1, 2, 3 and 9 set any.
     */
    private int indexType;

    public IndexHistoryTotalAdapter(Context context, int matchType, int indexType){
        this.context = context;
        this.matchType = matchType;
        this.indexType = indexType;
    }

    // Whether the table shows its head row; the index pages switch it on.
    private boolean hasHeadView;

    /**
     * The field defaults to false, so no head row is reported until this is called with true.
     */
    public void setHasHeadView(boolean hasHeadView) {
        this.hasHeadView = hasHeadView;
    }

    @Override
    public boolean hasHeadView() {
        return hasHeadView;
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public List<IndexHistoryTotal> getData() {
        return list;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        // A recycled head view is relabelled on every call, but for an indexType other than 1, 2,
        // 3 or 9 no setTexts runs, so the view keeps whatever text it already had.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.h_ql, parent, false);
        }
        MultTextView multTextView = (MultTextView) convertView.findViewById(R.id.mtv_text);

        if(indexType==1){
            // The first column is widened to IndexStrategy.dp_90 and given a bottom offset of
            // dp_11, so IndexStrategy's static dimensions are loaded on the first head bind.
            multTextView.setTexts(new StyleString("公司").
                            setStrokeWidth(IndexStrategy.dp_90)
                            .setTextSize(SkinCompatResources.getColor(context, R.color.skin_2c2a29_e6ffffff)).setBottomOffset(IndexStrategy.dp_11),
                    new StyleString("赢"),
                    new StyleString("走"),
                    new StyleString("输"),
                    new StyleString("赢%"),
                    new StyleString("走%"),
                    new StyleString("输%"));
        }else if(indexType==2){
            multTextView.setTexts(new StyleString("公司").
                            setStrokeWidth(IndexStrategy.dp_90)
                            .setTextSize(SkinCompatResources.getColor(context, R.color.skin_2c2a29_e6ffffff)).setBottomOffset(IndexStrategy.dp_11),
                    new StyleString("胜"),
                    new StyleString("平"),
                    new StyleString("负"),
                    new StyleString("胜%"),
                    new StyleString("平%"),
                    new StyleString("负%"));
        }else if(indexType==3){
            multTextView.setTexts(new StyleString("公司").
                            setStrokeWidth(IndexStrategy.dp_90)
                            .setTextSize(SkinCompatResources.getColor(context, R.color.skin_2c2a29_e6ffffff)).setBottomOffset(IndexStrategy.dp_11),
                    new StyleString("大"),
                    new StyleString("走"),
                    new StyleString("小"),
                    new StyleString("大%"),
                    new StyleString("走%"),
                    new StyleString("小%"));
        }else if(indexType==9){
            // Same titles as type 3.
            multTextView.setTexts(new StyleString("公司").
                            setStrokeWidth(IndexStrategy.dp_90)
                            .setTextSize(SkinCompatResources.getColor(context, R.color.skin_2c2a29_e6ffffff)).setBottomOffset(IndexStrategy.dp_11),
                    new StyleString("大"),
                    new StyleString("走"),
                    new StyleString("小"),
                    new StyleString("大%"),
                    new StyleString("走%"),
                    new StyleString("小%"));
        }


        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Positions come from getView, which the table calls only below getCount; a larger
        // position would make list.get throw.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is built only when a fresh view is inflated, so setDefTextColorResId on the
        // rate row runs once per view and carries over when the view is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.h_el, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.multTextView1 = (MultTextView) convertView.findViewById(R.id.mult_tv_01);
            holder.multTextView2 = (MultTextView) convertView.findViewById(R.id.mult_tv_02);
            holder.multTextView2.setDefTextColorResId(R.color.skin_afafaf_66ffffff);
            holder.ivBack = (ImageView) convertView.findViewById(R.id.iv_back);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Stripes the rows. Positions 1 and 3 get the first colour, and 0 and 2 get the second.
        // Both branches set a colour because a reused view still carries its old background.
        if(position % 2 != 0){
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(),R.color.skin_F6F7F9_0AFFFFFF));
        }else{
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(),R.color.skin_ffffff_05ffffff));
        }

        IndexHistoryTotal indexLeagueTotal = (IndexHistoryTotal) getItem(position);
        if (indexLeagueTotal != null) {
            // Comparing with "1".equals means a null flag falls through to "全部" without throwing.
            holder.textView.setText("1".equals(indexLeagueTotal.getIsSameLeague())?"同联赛":"全部");//1同联赛，其余全部
            holder.multTextView1.setTexts(indexLeagueTotal.getWin(), indexLeagueTotal.getDraw(), indexLeagueTotal.getLose());
            holder.multTextView2.setTexts(indexLeagueTotal.getWRate(), indexLeagueTotal.getDrawRate(), indexLeagueTotal.getLoseRate());
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView ivBack;
        TextView textView;
        MultTextView multTextView1;
        MultTextView multTextView2;
    }

    /**
     * Stores the list as given by DefaultV.orDefault; getData hands back this same stored
     * reference.
     */
    public void update(List<IndexHistoryTotal> list) {
        this.list = DefaultV.orDefault(list);
        notifyDataSetChanged();
    }
}
