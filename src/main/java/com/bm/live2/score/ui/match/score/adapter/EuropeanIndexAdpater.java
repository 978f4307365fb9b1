/*
 * Binds a list of MatchIndex rows, one per book, to list-item views whose two value groups and
 * header come from an IndexStrategy chosen once from the constructor's type. update() replaces the
 * list, and when asked it first compares new rows with the previous list by book id, marking
 * changed values as flashing with a deadline three seconds ahead. The selection is kept as two
 * positions, one for main mode and one for all mode. The isMainSelected flag passed into update()
 * decides which position setindex() applies and which one a radio click overwrites.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.MatchIndexUtil;
import com.bm.live2.score.data.MatchIndex;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class EuropeanIndexAdpater extends IndexSubAdapter
{
    private Context context;
    private IndexStrategy strategy;
    /**
     * Held as a plain position, not tied to a book, so update() does not move it when the list is
     * replaced or reordered.
     */
    private int mainIndex = 0; //默认主盘lin，一用户点击时存储选择中的位置
    private int allIndex = 0; //默认全部lin，一用户点击时存储选择中的位置
    /**
     * Chooses which of mainIndex and allIndex is read by setindex() and written by radio clicks;
     * it is set on every update() call, even when the list passed in is null.
     */
    private boolean isMainSelected = true;

    public EuropeanIndexAdpater(Context context, int type)
    {
        this.context = context;
        this.strategy = createStrategy(context, type);
    }

    /**
     * Type 2 gives BBIndexStrategy, types 3 and 5 give TBIndexStrategy, and any other value falls
     * back to FBIndexStrategy; the choice lasts for the adapter's lifetime because strategy is
     * only set in the constructor.
     */
    private IndexStrategy createStrategy(Context context, int type)
    {
        if (type == 2) {
           return new BBIndexStrategy(context);
        } else if (type == 5 || type == 3) {
           return new TBIndexStrategy(context);
        } else {
           return new FBIndexStrategy(context);
        }
    }

    /**
     * Clears isSelected on every row, then marks only the row at the position stored for the
     * current mode, so at most one row is selected afterwards; when ListUtil.getOrNull yields null
     * for that position, no row is marked.
     */
    private void setindex(){
        if(list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                MatchIndex matchIndex = list.get(i);
                matchIndex.isSelected = false;
            }
        }
        if(isMainSelected) {
            MatchIndex index = ListUtil.getOrNull(list, mainIndex);
            if (index != null)
                index.isSelected = true;
        }else {
            MatchIndex index = ListUtil.getOrNull(list, allIndex);
            if (index != null)
                index.isSelected = true;
        }
    }

    @Override
    public void cancelAllTimers()
    {
    }

    @Override
    public void update(List<MatchIndex> list, boolean needChange,boolean isMainSelected)
    {
        // Stored before the null check, so a null list still switches the mode for later clicks
        // and setindex() calls, though nothing is redrawn.
        this.isMainSelected = isMainSelected;

        // A null list leaves the current data and views untouched.
        if (list == null) return;

        if (needChange)
        {
            //更新数据对比
            if (this.list != null && this.list.size() > 0 && list.size() > 0)
            {
                for (MatchIndex matchIndex : list)
                {
                    MatchIndexUtil.formatIndexValues(matchIndex);
                    MatchIndex oldIndex = null;
                    // Rows are paired by book id, not by position, so reordered books still
                    // compare against their own previous values; the first old row with an equal
                    // id wins.
                    for (MatchIndex matchIndex0 : this.list)
                    {
                        if(matchIndex.getBookId().equals(matchIndex0.getBookId()))
                        {
                            oldIndex = matchIndex0;
                            break;
                        }
                    }

                    if (oldIndex != null)
                    {
                        // Each of the three values flashes independently, and startTime is pushed
                        // to now plus 3000 ms whenever any of them changed, e.g. a value moving
                        // from 2.10 to 2.05 sets flashing1 with a deadline 3 s after this update;
                        // an unchanged value clears its flag.
                        if (!matchIndex.getValueForTypeX().equals(oldIndex.getValueForTypeX()))
                        {
                            matchIndex.flashing1 = true;
                            matchIndex.startTime = System.currentTimeMillis() + 3000;
                        } else
                        {
                            matchIndex.flashing1 = false;
                        }

                        if (!matchIndex.getValueForType1().equals(oldIndex.getValueForType1()))
                        {
                            matchIndex.flashing2 = true;
                            matchIndex.startTime = System.currentTimeMillis() + 3000;
                        } else
                        {
                            matchIndex.flashing2 = false;
                        }

                        if (!matchIndex.getValueForType2().equals(oldIndex.getValueForType2()))
                        {
                            matchIndex.flashing3 = true;
                            matchIndex.startTime = System.currentTimeMillis() + 3000;
                        } else
                        {
                            matchIndex.flashing3 = false;
                        }
                    } else
                    {
                        // A book absent from the previous list flashes each value that is not the
                        // placeholder "-", so a newly listed book with real values is highlighted
                        // as well.
                        if (!"-".equals(matchIndex.getValueForTypeX()))
                        {
                            matchIndex.flashing1 = true;
                            matchIndex.startTime = System.currentTimeMillis() + 3000;
                        } else
                        {
                            matchIndex.flashing1 = false;
                        }

                        if (!"-".equals(matchIndex.getValueForType1()))
                        {
                            matchIndex.flashing2 = true;
                            matchIndex.startTime = System.currentTimeMillis() + 3000;
                        } else
                        {
                            matchIndex.flashing2 = false;
                        }

                        if (!"-".equals(matchIndex.getValueForType2()))
                        {
                            matchIndex.flashing3 = true;
                            matchIndex.startTime = System.currentTimeMillis() + 3000;
                        } else
                        {
                            matchIndex.flashing3 = false;
                        }
                    }
                }
            }
        }

        // Replaced only after the comparison, because the loop above needs this.list to still hold
        // the previous values.
        this.list = list;

        // Reapplied on every update because the new MatchIndex objects carry their own isSelected
        // state and the mode may have changed.
        setindex();

        notifyDataSetChanged();
    }

    private List<MatchIndex> list;

    @Override
    public List<MatchIndex> getData()
    {
        return list;
    }

    @Override
    public int getCount()
    {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position)
    {
        // An out-of-range position is caught and answered with null instead of throwing.
        try
        {
            return list != null ? list.get(position) : null;
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Inflates the row and caches its four views once, then reuses the holder whenever the
        // list recycles convertView.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.h_sh,parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.multTv1 = (MultTextView) convertView.findViewById(R.id.mult_tv_01);
            holder.multTv2 = (MultTextView) convertView.findViewById(R.id.mult_tv_02);
            holder.iv_radio = (ImageView) convertView.findViewById(R.id.iv_radio);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Odd and even positions get different stripe colours; the min/max/average check below may
        // override the background.
        if(position %2 !=0)
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_fbfbfb_OAFFFFFF));
        else
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_ffffff_05ffffff));
        // Both branches below must set this view's visibility, because a recycled row keeps
        // whatever visibility it had for its previous position.
        ImageView back = (ImageView) convertView.findViewById(R.id.iv_back);
        MatchIndex index = list.get(position);
        // Rows flagged as min, max or average book get a highlight background and darker text; the
        // else branch restores the normal text style because a recycled view may still carry the
        // highlight style.
        if(index.isMinBookId() || index.isMaxBookId() || index.isAvgBookId()){
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_E1EFFE_20242D));
            back.setVisibility(View.INVISIBLE);
            SkinCompatResources.setTextAppearance(holder.textView, R.style.skin_text_505B71_ccffffff, R.color.skin_505B71_ccffffff);
            holder.multTv1.setDefTextColorResId(R.color.skin_505B71_ccffffff);
        }else {
            back.setVisibility(View.VISIBLE);
            SkinCompatResources.setTextAppearance(holder.textView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_9BA7BD_66ffffff);
            holder.multTv1.setDefTextColorResId(R.color.skin_9BA7BD_66ffffff);
        }
        holder.textView.setText(index.getBookName());
        // multTv1 shows the strategy's getChPValue cells and multTv2 its getJiPanValue cells; with
        // FBIndexStrategy these are the value0 triple and the current triple.
        holder.multTv1.setTexts(strategy.getChPValue(index));
        holder.multTv2.setTexts(strategy.getJiPanValue(index));
        // A new listener is attached on each bind so it captures this row's position; the click
        // stores it under the mode active at click time and redraws every row so the previous
        // radio clears.
        holder.iv_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isMainSelected)
                    mainIndex = position;
                else
                    allIndex = position;
                setindex();
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public View getHeadView(View conView, ViewGroup parent)
    {
        // The header view is inflated once and reused, while its titles are reset from the
        // strategy on every call.
        if(conView == null){
            conView = LayoutInflater.from(context).inflate(R.layout.h_qd,parent, false);
        }

        MultTextView view = (MultTextView) conView.findViewById(R.id.mtv_text);
        view.setTexts(strategy.getHeadTitle());
        return conView;
    }

    /**
     * Holds the row views found after inflation so rebinding a recycled row needs no further
     * lookups for them.
     */
    static class ViewHolder{
        TextView textView;
        MultTextView multTv1,multTv2;
        ImageView iv_radio;
    }
}
