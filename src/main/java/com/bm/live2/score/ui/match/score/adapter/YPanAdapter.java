/*
 * Binds a list of MatchIndex rows into a header plus per-book rows that show initial values,
 * current values and, for matchType 1, a third value group. update() takes new data. On reloads it
 * compares each new row with the old row of the same book id to set flashing flags and a timestamp
 * three seconds ahead, then stores the list, marks the pinned row through setindex() and
 * refreshes. getView() colours each current value against its initial value through getColor or
 * getRateColor. Its radio icon writes the chosen book id to SpUtil, which setindex() reads back to
 * mark at most one row selected.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.MatchIndexUtil;
import com.bm.live2.score.data.MatchIndex;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.List;

public class YPanAdapter extends IndexSubAdapter {
    /**
     * matchType 1 selects layout h_si, the nine-label header and the third value group; any other
     * value uses h_sh and a header led by a wide company column.
     */
    private int matchType;
    /**
     * indexType 1 selects the slash form of values and getRateColor for the middle current value;
     * other values use the numeric form and getColor. Values 3 and 9 also decide what
     * updateText3Color shows.
     */
    private int indexType;
    /**
     * Set on every update call, even one with a null list; while true, no row shows the pin radio.
     */
    private boolean isHalf = false;
    /**
     * Replaced wholesale by update; it stays null until the first non-null update, and getCount
     * and getItem treat null as empty.
     */
    private List<MatchIndex> list;
    private Context context;

    public YPanAdapter(Context context, int matchType, int indexType) {
        this.context = context;
        this.matchType = matchType;
        this.indexType = indexType;
    }

    /**
     * Returns color_ff6060 when the second value is numerically greater, color_fff16a854 when it
     * is smaller, and the skin default otherwise. Null, empty or "-" counts as 0, so
     * getColor("1.5", "-") compares 0 < 1.5 and returns color_fff16a854. An unparseable string
     * throws inside the try and falls through to the default.
     */
    public static int getColor(String tempStr1, String tempStr2) {
        try {
            if ("".equals(tempStr1) || "-".equals(tempStr1)) {
                tempStr1 = "";
            }
            if ("".equals(tempStr2) || "-".equals(tempStr2)) {
                tempStr2 = "";
            }
            float temp1 = 0;
            float temp2 = 0;
            if (!TextUtils.isEmpty(tempStr1)) {
                temp1 = Float.parseFloat(tempStr1);
            }
            if (!TextUtils.isEmpty(tempStr2)) {
                temp2 = Float.parseFloat(tempStr2);
            }
            // Equal values, including two empty ones, skip both branches and reach the default
            // colour.
            if (temp2 > temp1) {
                return AppUtils.getApplication().getResources().getColor(R.color.color_ff6060);
            } else if (temp2 < temp1) {
                return AppUtils.getApplication().getResources().getColor(R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_4a4a4a_e6ffffff);
    }

    private int getDefaultColor() {
        return SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_4a4a4a_e6ffffff);
    }

    /**
     * Compares two handicap lines and returns red when the second is higher, green when lower, and
     * the skin default when they are equal or either cannot be parsed. A split line "a/b" becomes
     * the mean of its parts, with the sign taken only from a leading "-" and then negated like a
     * plain value: "-0.5/1" gives (0.5+1)/2 = 0.75. A plain value is negated, so "0.5" gives -0.5.
     */
    public static int getRateColor(String tempStr1, String tempStr2) {
        try {
            // "-" is normalised to empty, but here an empty string then fails Float.valueOf and
            // ends in the catch with the default colour, unlike getColor, which reads it as 0.
            if ("".equals(tempStr1) || "-".equals(tempStr1)) {
                tempStr1 = "";
            }
            if ("".equals(tempStr2) || "-".equals(tempStr2)) {
                tempStr2 = "";
            }
            float temp1 = 0;
            float temp2 = 0;
            if (tempStr1.contains("/")) {
                boolean negative = false;
                if (tempStr1.startsWith("-")) {
                    negative = true;
                }
                // Every "-" is removed, so only the two magnitudes remain and the sign lives in
                // the flag. "0.5/1" without a leading minus gives -(0.5+1)/2 = -0.75.
                tempStr1 = tempStr1.replace("-", "");
                // Pieces after the second are ignored; a string with a missing side such as "0.5/"
                // splits into one piece, throws and falls to the default colour.
                temp1 = Float.parseFloat(tempStr1.split("/")[0]) + Float.parseFloat(tempStr1.split("/")[1]);
                if (!negative) {
                    temp1 = 0.0f - temp1;
                }
                temp1 = temp1 / 2.0f;
            } else {
                temp1 = -Float.valueOf(tempStr1);
            }
            if (tempStr2.contains("/")) {
                boolean negative = false;
                if (tempStr2.startsWith("-")) {
                    negative = true;
                }
                tempStr2 = tempStr2.replace("-", "");
                temp2 = Float.parseFloat(tempStr2.split("/")[0]) + Float.parseFloat(tempStr2.split("/")[1]);
                if (!negative) {
                    temp2 = 0.0f - temp2;
                }
                temp2 = temp2 / 2.0f;
            } else {
                temp2 = -Float.valueOf(tempStr2);
            }
            // The comparison runs on the mapped values, so "0.5" (-0.5) followed by "0.5/1"
            // (-0.75) gives temp2 < temp1 and color_fff16a854.
            if (temp2 > temp1) {
                Log.d("tempStr1tempStr2", tempStr1 + "," + tempStr2 + ",red");
                return AppUtils.getApplication().getResources().getColor(R.color.color_ff6060);
            } else if (temp2 < temp1) {
                Log.d("tempStr1tempStr2", tempStr1 + "," + tempStr2 + ",green");
                return AppUtils.getApplication().getResources().getColor(R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_4a4a4a_e6ffffff);
    }

    /**
     * Fills the first group with the initial values: the given styled text, then text2 as the
     * middle, then getValue0ForType2 with no colour applied.
     */
    private void updateText1Color(ViewHolder viewHolder, MatchIndex matchIndex, StyleString text1, String text2) {
        viewHolder.multTextView1.setTexts(text1, new StyleString(text2), new StyleString(matchIndex.getValue0ForType2()));
    }

    /**
     * Fills the second group with current values, each coloured against its initial counterpart.
     * The side values always go through getColor; the middle goes through getRateColor for
     * indexType 1 and getColor otherwise, and ovalue is the middle text that getView chose.
     */
    private void updateText2Color(ViewHolder viewHolder, MatchIndex matchIndex, String ovalue) {
        int color = 0;
        if (indexType == 1) {
            color = getRateColor(matchIndex.getOvalue0Num(), matchIndex.getOvalueNum());
        } else {
            color = getColor(matchIndex.getOvalue0Num(), matchIndex.getOvalueNum());
        }
        viewHolder.multTextView2.setTexts(new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValue0ForType1(), matchIndex.getValueForType1()))
                , new StyleString(ovalue, color)
                , new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValue0ForType2(), matchIndex.getValueForType2())));
    }

    /**
     * Same layout as updateText2Color, but all three texts use the skin default colour.
     */
    private void updateText2DefaultColor(ViewHolder viewHolder, MatchIndex matchIndex, String ovalue) {
        int color = getDefaultColor();
        viewHolder.multTextView2.setTexts(new StyleString(matchIndex.getValueForType1(), getDefaultColor())
                , new StyleString(ovalue, color)
                , new StyleString(matchIndex.getValueForType2(), getDefaultColor()));
    }

    /**
     * Shows the current side values around a middle whose form depends on indexType: slash form
     * for 1, getOvalueNum for 3, getOvalue for 9. Any other indexType leaves the view's earlier
     * texts in place.
     */
    private void updateText3Color(ViewHolder viewHolder, MatchIndex matchIndex) {
        if (indexType == 1) {
            viewHolder.multTextView3.setTexts(new StyleString(matchIndex.getValueForType1()), new StyleString(matchIndex.getOvalueSlash()), new StyleString(matchIndex.getValueForType2()));
        } else if (indexType == 3) {
            viewHolder.multTextView3.setTexts(new StyleString(matchIndex.getValueForType1()), new StyleString(matchIndex.getOvalueNum()), new StyleString(matchIndex.getValueForType2()));
        } else if (indexType == 9) {
            viewHolder.multTextView3.setTexts(new StyleString(matchIndex.getValueForType1()), new StyleString(matchIndex.getOvalue()), new StyleString(matchIndex.getValueForType2()));
        }
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void cancelAllTimers() {

    }


    @Override
    public List<MatchIndex> getData() {
        return list;
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null; a position outside the list still throws from List.get.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        // A recycled header keeps its inflated layout, and the labels are set again below on every
        // call.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.h_ql, parent, false);
        MultTextView tv_title = convertView.findViewById(R.id.mtv_text);
        if (indexType == 1) {
            // The matchType 1 header has nine labels in three groups of three. Other types get a
            // leading company label, sized by IndexStrategy dp_90 width and dp_11 text, followed
            // by six labels.
            if (matchType == 1) {
                tv_title.setTexts(new StyleString("主"), new StyleString("初"), new StyleString("客"), new StyleString("主"), new StyleString("即"), new StyleString("客"), new StyleString("主"), new StyleString("赛前"), new StyleString("客"));
            } else {
                tv_title.setTexts(new StyleString("公司").setWidth(IndexStrategy.dp_90).setTextColor(SkinCompatResources.getColor(context, R.color.skin_2c2a29_e6ffffff)).setTextSize(IndexStrategy.dp_11), new StyleString("主"), new StyleString("初"), new StyleString("客"), new StyleString("主"), new StyleString("即"), new StyleString("客"));
            }
        } else {
            // Same arrangement as the indexType 1 branch, with different side labels in the first
            // two groups.
            if (matchType == 1) {
                tv_title.setTexts(new StyleString("大"), new StyleString("初"), new StyleString("小"), new StyleString("大"), new StyleString("即"), new StyleString("小"), new StyleString("主"), new StyleString("赛前"), new StyleString("客"));
            } else {
                tv_title.setTexts(new StyleString("公司").setWidth(IndexStrategy.dp_90).setTextColor(SkinCompatResources.getColor(context, R.color.skin_2c2a29_e6ffffff)).setTextSize(IndexStrategy.dp_11), new StyleString("大"), new StyleString("初"), new StyleString("小"), new StyleString("大"), new StyleString("即"), new StyleString("小"));
            }
        }


        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The layout depends on matchType, which is fixed at construction, so a recycled view
        // already matches it and its tag holds the ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(matchType == 1 ? R.layout.h_si : R.layout.h_sh, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.tv_name);
            viewHolder.multTextView1 = convertView.findViewById(R.id.mult_tv_01);
            viewHolder.multTextView2 = convertView.findViewById(R.id.mult_tv_02);
            viewHolder.multTextView3 = convertView.findViewById(R.id.mult_tv_03);
            viewHolder.ivBack = convertView.findViewById(R.id.iv_back);
            viewHolder.iv_radio = convertView.findViewById(R.id.iv_radio);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reapplied on each bind so a recycled row gets its default third-group text colour back.
        if (viewHolder != null && viewHolder.multTextView3 != null) {
            viewHolder.multTextView3.setDefTextColorResId(R.color.skin_9BA7BD_66ffffff);
        }
        // Odd positions get the alternate stripe; the max/min/avg check below can override either
        // colour.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_F6F7F9_0AFFFFFF));
        } else {
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_ffffff_05ffffff));
        }
        MatchIndex matchIndex = list.get(position);
        ImageView ivBack = convertView.findViewById(R.id.iv_back);
        // Max, min and average rows get a highlighted background and hide the iv_back image; all
        // other rows show it.
        if (matchIndex.isMaxBookId() || matchIndex.isMinBookId() || matchIndex.isAvgBookId()) {
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_E1EFFE_20242D));
            ivBack.setVisibility(View.INVISIBLE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
        viewHolder.textView.setText(matchIndex.getBookName());
        // text2 and text3 are the initial and current middle values, in slash form for indexType 1
        // and numeric form otherwise.
        String text2 = null;
        String text3 = null;
        if (indexType == 1) {
            text2 = matchIndex.getOvalue0Slash();
            text3 = matchIndex.getOvalueSlash();
        } else {
            text2 = matchIndex.getOvalue0Num();
            text3 = matchIndex.getOvalueNum();
        }
        updateText1Color(viewHolder, matchIndex, new StyleString(matchIndex.getValue0ForType1()), text2);
        updateText2Color(viewHolder, matchIndex, text3);
        // Only matchType 1 rows fill the third group.
        if (matchType == 1) {
            updateText3Color(viewHolder, matchIndex);
        }
        // Summary rows are recognised by Chinese substrings in the book name and never show the
        // pin radio; getBookName must be non-null here.
        if (matchIndex.getBookName().contains("最高") || matchIndex.getBookName().contains("最低") || matchIndex.getBookName().contains("平局") || matchIndex.getBookName().contains("平均")) {
            viewHolder.iv_radio.setVisibility(View.GONE);
            SkinCompatResources.setTextAppearance(viewHolder.textView, R.style.skin_text_505B71_ccffffff, R.color.skin_505B71_ccffffff);
            viewHolder.multTextView1.setDefTextColorResId(R.color.skin_505B71_ccffffff);
        } else {
            SkinCompatResources.setTextAppearance(viewHolder.textView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_9BA7BD_66ffffff);
            viewHolder.multTextView1.setDefTextColorResId(R.color.skin_9BA7BD_66ffffff);
            // Other rows show the radio only for indexType 1 or 3, and only when the last update
            // received isHalf false.
            if ((indexType == 1 || indexType == 3) && !isHalf) {
                viewHolder.iv_radio.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_radio.setVisibility(View.GONE);
            }
        }
        // The icon follows isSelected, which setindex derives from the stored book id.
        if (matchIndex.isSelected) {
            viewHolder.iv_radio.setImageResource(R.mipmap.y_z);
        } else {
            viewHolder.iv_radio.setImageResource(R.mipmap.y_a);
        }
        // A fresh listener on each bind makes the click refer to this row's current MatchIndex.
        // Tapping the selected row clears the stored id, and tapping any other row stores its id
        // and replaces the previous one. The list is then re-marked and redrawn, and "book" is
        // posted on KEY_DELETE_INDEX.
        viewHolder.iv_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (matchIndex.isSelected) {
                    ToastUtils.show("已取消置顶聊天室");
                    SpUtil.putString("bookId", "");
                } else {
                    ToastUtils.show("已置顶聊天室");
                    SpUtil.putString("bookId", matchIndex.getBookId());
                }
                setindex();
                notifyDataSetChanged();
                LiveEventBus.get("KEY_DELETE_INDEX", String.class).post("book");
            }
        });
        return convertView;
    }

    /**
     * 设置指定指数状态
     */
    public void setindex() {
        // Reads the id that the radio click stored.
        String bookId = SpUtil.getString("bookId");
        int i = -1;
        if (list != null && list.size() > 0) {
            // Every row is cleared first. When several rows share the stored id, the last one
            // wins, and an empty stored id selects nothing.
            for (int j = 0; j < list.size(); j++) {
                list.get(j).isSelected = false;
                if (!TextUtils.isEmpty(bookId)) {
                    if (list.get(j).getBookId().equals(bookId)) {
                        i = j;
                    }
                }
            }
        }
        if (list != null) {
            if (i != -1) {
                list.get(i).isSelected = true;
            }
        }
    }

    @Override
    public void update(List<MatchIndex> value, boolean isReload, boolean isHalf) {
        // Stored before the null check, so even a null list changes radio visibility on the next
        // redraw.
        this.isHalf = isHalf;
        if (value == null) {
            return;
        }
        if (isReload) {
            // Flashing is computed only on reloads where both the old and new lists are non-empty.
            // Otherwise rows keep whatever flags they arrived with and are not passed through
            // formatIndexValues.
            if (this.list != null && this.list.size() > 0 && value.size() > 0) {
                for (MatchIndex mi : value) {
                    // Each new row is formatted before its values are compared with old rows.
                    MatchIndexUtil.formatIndexValues(mi);
                    MatchIndex oldMI = null;
                    // Rows are matched by book id, and the first old row with that id is used.
                    for (MatchIndex item : list) {
                        if (mi.getBookId().equals(item.getBookId())) {
                            oldMI = item;
                            break;
                        }
                    }
                    // Each flag is set when its value differs, and startTime moves to three
                    // seconds ahead whenever any flag is set. A later unchanged value clears its
                    // own flag but leaves startTime alone. For example, if only getValueForType2
                    // changed, flashing1 and flashing2 are false, flashing3 is true and startTime
                    // is now + 3000.
                    if (oldMI != null) {
                        if (indexType == 1) {
                            //变更前后比较
                            if (!mi.getOvalueSlash().equals(oldMI.getOvalueSlash())) {
                                mi.flashing1 = true;
                                mi.startTime = System.currentTimeMillis() + 3000L;
                            } else {
                                mi.flashing1 = false;
                            }
                        } else {
                            if (!mi.getOvalueNum().equals(oldMI.getOvalueNum())) {
                                mi.flashing1 = true;
                                mi.startTime = System.currentTimeMillis() + 3000L;
                            } else {
                                mi.flashing1 = false;
                            }
                        }
                        if (!mi.getValueForType1().equals(oldMI.getValueForType1())) {
                            mi.flashing2 = true;
                            mi.startTime = System.currentTimeMillis() + 3000L;
                        } else {
                            mi.flashing2 = false;
                        }
                        if (!mi.getValueForType2().equals(oldMI.getValueForType2())) {
                            mi.flashing3 = true;
                            mi.startTime = System.currentTimeMillis() + 3000L;
                        } else {
                            mi.flashing3 = false;
                        }
                    } else {
                        //首次添加时与"-"比较
                        if (indexType == 1) {
                            // A book missing from the old list is compared with "-", so any real
                            // value flashes as new.
                            if (!"-".equals(mi.getOvalueSlash())) {
                                mi.flashing1 = true;
                                mi.startTime = System.currentTimeMillis() + 3000L;
                            } else {
                                mi.flashing1 = false;
                            }
                        } else {
                            if (!"-".equals(mi.getOvalueNum())) {
                                mi.flashing1 = true;
                                mi.startTime = System.currentTimeMillis() + 3000L;
                            } else {
                                mi.flashing1 = false;
                            }
                        }
                        if (!"-".equals(mi.getValueForType1())) {
                            mi.flashing2 = true;
                            mi.startTime = System.currentTimeMillis() + 3000L;
                        } else {
                            mi.flashing2 = false;
                        }
                        if (!"-".equals(mi.getValueForType2())) {
                            mi.flashing3 = true;
                            mi.startTime = System.currentTimeMillis() + 3000L;
                        } else {
                            mi.flashing3 = false;
                        }
                    }
                }
            }
        }
        // The new list replaces the old one even when not reloading; setindex then reapplies the
        // stored pin before the redraw.
        this.list = value;
        setindex();
        notifyDataSetChanged();
    }

    /**
     * Holds the views found once per inflated row, stored as that row's tag.
     */
    static class ViewHolder {
        public ImageView ivBack;
        MultTextView multTextView1;
        MultTextView multTextView2;
        MultTextView multTextView3;
        ImageView iv_radio;
        TextView textView;
    }

    public interface OnCompanyClick {
        void onClick(View view);
    }
}
