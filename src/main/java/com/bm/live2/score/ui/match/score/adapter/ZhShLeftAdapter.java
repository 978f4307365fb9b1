/*
 * Backs the left, company-name column of an odds table. It binds a list of MatchIndex rows to
 * recycled row views, marks the summary rows, and lets the user pin one book with a radio icon.
 * update() swaps in a new list, first flagging which values changed against the previous list so
 * rows can flash, then reapplies the pinned selection and redraws. The pinned book is shared
 * through the SpUtil key "bookId": setindex() turns that stored id into at most one isSelected
 * row, and a radio click rewrites the id and posts on LiveEventBus. The two static colour helpers
 * compare a pair of odds strings and return a colour for other views.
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

public class ZhShLeftAdapter extends IndexSubAdapter {
    private Context context;
    private int matchType;
    /**
     * indexType picks which value drives flashing1 (1 compares the slash form, any other type the
     * numeric form) and, together with isHalf, whether getView offers the radio.
     */
    private int indexType;
    /**
     * Reassigned on every update() call, even one with a null list; when true, getView hides the
     * radio even for indexType 1 or 3.
     */
    private boolean isHalf = false;

    public ZhShLeftAdapter(Context context, int matchType, int indexType) {
        this.context = context;
        this.matchType = matchType;
        this.indexType = indexType;
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getHeadView(View headView, ViewGroup parent) {
        // The header is inflated only when none is passed in, but the label styling is reapplied
        // on every call, so it uses whatever colour SkinCompatResources returns at that moment.
        if (headView == null) {
            headView = LayoutInflater.from(context).inflate(R.layout.h_ql, parent, false);
        }
        MultTextView multTextView = headView.findViewById(R.id.mtv_text);
        multTextView.setTexts(new StyleString("公司").setStrokeWidth(IndexStrategy.dp_90).setTextColor(SkinCompatResources.getColor(context, R.color.skin_2c2a29_e6ffffff)).setRightOffset(IndexStrategy.dp_11));
        return headView;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches each row's child views so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView textView;
        ImageView ivBack;
        ImageView iv_radio;
    }

    /**
     * Replaced wholesale by update(); setindex() and the flash logic write straight into these
     * MatchIndex objects, so their flags belong to this list.
     */
    private List<MatchIndex> list;

    @Override
    public List<MatchIndex> getData() {
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Fresh rows are inflated and get a holder stored as the tag; recycled rows read that tag
        // back.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.h_ed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.tv_name);
            viewHolder.ivBack = convertView.findViewById(R.id.iv_back);
            viewHolder.iv_radio = convertView.findViewById(R.id.iv_radio);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Zebra striping: odd positions get the tinted colour and even ones the base colour, e.g.
        // position 3 is tinted and position 4 is not; the summary check below may override either.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_F6F7F9_0AFFFFFF));
        } else {
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_ffffff_05ffffff));
        }
        MatchIndex data = list.get(position);
        ImageView iv_back = convertView.findViewById(R.id.iv_back);
        // Max, min and average book rows replace the stripe with a highlight and hide the back
        // icon; both branches set visibility because a recycled view keeps the previous row's
        // state.
        if (data.isMaxBookId() || data.isMinBookId() || data.isAvgBookId()) {
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_E1EFFE_20242D));
            iv_back.setVisibility(View.INVISIBLE);
        } else {
            iv_back.setVisibility(View.VISIBLE);
        }
        viewHolder.textView.setText(data.getBookName());
        // Rows whose name contains any of the four summary markers never get a radio and use the
        // darker text style. Other rows use the lighter style and get a radio only when indexType
        // is 1 or 3 and isHalf is false, so indexType 2 never shows it.
        if (data.getBookName().contains("最高") || data.getBookName().contains("最低") || data.getBookName().contains("平局") || data.getBookName().contains("平均")) {
            viewHolder.iv_radio.setVisibility(View.GONE);
            SkinCompatResources.setTextAppearance(viewHolder.textView, R.style.skin_text_505B71_ccffffff, R.color.skin_505B71_ccffffff);
        } else {
            SkinCompatResources.setTextAppearance(viewHolder.textView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_9BA7BD_66ffffff);
            if (indexType == 1 || indexType == 3) {
                if (isHalf) {
                    viewHolder.iv_radio.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_radio.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.iv_radio.setVisibility(View.GONE);
            }
        }
        // The icon mirrors isSelected, which setindex() derived from the stored bookId.
        if (data.isSelected) {
            viewHolder.iv_radio.setImageResource(R.mipmap.y_z);
        } else {
            viewHolder.iv_radio.setImageResource(R.mipmap.y_a);

        }

        // A new listener is attached on each bind so it captures this row's data. Tapping the
        // pinned row clears the stored id; tapping any other row stores its id and so replaces the
        // previous pin. setindex() must run before notifyDataSetChanged() so the redraw sees the
        // new selection, and the bus post lets other listeners react.
        viewHolder.iv_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isSelected) {
                    ToastUtils.showText("已取消置顶聊天室");
                    SpUtil.putString("bookId", "");
                } else {
                    ToastUtils.showText("已置顶聊天室");
                    SpUtil.putString("bookId", data.getBookId());
                }
                setindex();
                notifyDataSetChanged();
                LiveEventBus.get("KEY_DELETE_INDEX", String.class).post("book");
            }
        });

        return convertView;
    }

    /**
     * Clears every row first, then marks the last row whose bookId equals the stored id, so at
     * most one row is selected. An empty stored id, an empty or null list, or an id absent from
     * the list leaves every row cleared. It must run after each list change because the flags live
     * on the list's own objects.
     */
    public void setindex() {
        String bookId = SpUtil.getString("bookId");
        int index = -1;
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelected = false;
                if (!TextUtils.isEmpty(bookId)) {
                    if (list.get(i).getBookId().equals(bookId)) {
                        index = i;
                    }
                }
            }
        }
        if (index != -1) {
            list.get(index).isSelected = true;
        }
    }

    /**
     * Flash flags are computed only when isUpdate is true and both the old and new lists are
     * non-empty. Otherwise the new items keep whatever flags they arrived with, and
     * formatIndexValues is not called on them. For each new item, the old one is found by a linear
     * search on bookId, taking the first match.
     */
    @Override
    public void update(List<MatchIndex> bookList, boolean isUpdate, boolean isHalf) {
        this.isHalf = isHalf;
        if (bookList == null) {
            return;
        }
        if (isUpdate && null != list) {
            int size1 = list.size();
            int size2 = bookList.size();
            if (size1 > 0 && size2 > 0) {
                for (MatchIndex newInfo : bookList) {
                    MatchIndexUtil.formatIndexValues(newInfo);
                    MatchIndex oldInfo = null;
                    for (MatchIndex li : list) {
                        if (newInfo.getBookId().equals(li.getBookId())) {
                            oldInfo = li;
                            break;
                        }
                    }
                    // For a matched book, each of the three values flashes when its text differs
                    // from the old text. For example, with indexType 1, an old "0.5/1" and a new
                    // "1" set flashing1. All three flags share the single startTime field, set by
                    // whichever flag fires.
                    if (oldInfo != null) {
                        if (indexType == 1) {
                            if (!newInfo.getOvalueSlash().equals(oldInfo.getOvalueSlash())) {
                                //有变化
                                newInfo.flashing1 = true;
                                newInfo.startTime = System.currentTimeMillis() + 3000;  //3秒后停止闪烁
                            } else {
                                newInfo.flashing1 = false;
                            }
                        } else {
                            if (!newInfo.getOvalueNum().equals(oldInfo.getOvalueNum())) {
                                //有变化
                                newInfo.flashing1 = true;
                                newInfo.startTime = System.currentTimeMillis() + 3000;  //3秒后停止闪烁
                            } else {
                                newInfo.flashing1 = false;
                            }
                        }
                        //vsType1
                        if (!newInfo.getValueForType1().equals(oldInfo.getValueForType1())) {
                            //有变化
                            newInfo.flashing2 = true;
                            newInfo.startTime = System.currentTimeMillis() + 3000;  //3秒后停止闪烁
                        } else {
                            newInfo.flashing2 = false;
                        }
                        //vsType2
                        if (!newInfo.getValueForType2().equals(oldInfo.getValueForType2())) {
                            //有变化
                            newInfo.flashing3 = true;
                            newInfo.startTime = System.currentTimeMillis() + 3000;  //3秒后停止闪烁
                        } else {
                            newInfo.flashing3 = false;
                        }
                    } else {
                        // A book missing from the old list counts a value as changed unless it is
                        // the placeholder "-", so a newly appearing book flashes every value it
                        // actually has.
                        if (indexType == 1) {
                            if (!"-".equals(newInfo.getOvalueSlash())) {
                                //有变化
                                newInfo.flashing1 = true;
                                newInfo.startTime = System.currentTimeMillis() + 3000;  //3秒后停止闪烁
                            } else {
                                newInfo.flashing1 = false;
                            }
                        } else {
                            if (!"-".equals(newInfo.getOvalueNum())) {
                                //有变化
                                newInfo.flashing1 = true;
                                newInfo.startTime = System.currentTimeMillis() + 3000;  //3秒后停止闪烁
                            } else {
                                newInfo.flashing1 = false;
                            }
                        }
                        //vsType1
                        if (!"-".equals(newInfo.getValueForType1())) {
                            //有变化
                            newInfo.flashing2 = true;
                            newInfo.startTime = System.currentTimeMillis() + 3000;  //3秒后停止闪烁
                        } else {
                            newInfo.flashing2 = false;
                        }
                        //vsType2
                        if (!"-".equals(newInfo.getValueForType2())) {
                            //有变化
                            newInfo.flashing3 = true;
                            newInfo.startTime = System.currentTimeMillis() + 3000;  //3秒后停止闪烁
                        } else {
                            newInfo.flashing3 = false;
                        }
                    }
                }
            }
        }
        // The new list is adopted even when no comparison ran; the selection is then reapplied to
        // the fresh objects before the redraw.
        list = bookList;
        setindex();
        notifyDataSetChanged();

    }

    @Override
    public void cancelAllTimers() {
    }

    /**
     * Returns color_ff6060 when the second number is larger, color_fff16a854 when it is smaller,
     * and the skin default otherwise. "" and "-" are turned into "", which makes Float.valueOf
     * throw; the catch then falls through to the default. So both ("1.8", "-") and equal values
     * such as ("2", "2.0") yield the default.
     */
    public static int getColor(String str1, String str2) {
        try {
            if ("".equals(str1) || "-".equals(str1)) {
                str1 = "";
            }
            if ("".equals(str2) || "-".equals(str2)) {
                str2 = "";
            }
            float firstValue = Float.valueOf(str1);
            float secondValue = Float.valueOf(str2);
            if (secondValue > firstValue) {
                return AppUtils.getApplication().getResources().getColor(R.color.color_ff6060);
            } else if (secondValue < firstValue) {
                return AppUtils.getApplication().getResources().getColor(R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_4a4a4a_e6ffffff);

    }

    private int getDefaultColor(){
        return SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_4a4a4a_e6ffffff);
    }

    /**
     * Converts both strings to a number, then picks a colour the way getColor does. A split value
     * "a/b" becomes the mean of its parts, negated when the string starts with "-": "-0.5/1" has
     * every "-" stripped to give "0.5/1", sums to 1.5, becomes -1.5, then halves to -0.75. A plain
     * value is negated, so "0.75" gives -0.75. A "" or "-" input throws and falls back to the skin
     * default.
     */
    public static int getRateColor(String str1, String str2) {
        try {
            if ("".equals(str1) || "-".equals(str1)) {
                str1 = "";
            }
            if ("".equals(str2) || "-".equals(str2)) {
                str2 = "";
            }
            float tempRate1;
            float tempRate2;
            if (str1.contains("/")) {
                boolean value = str1.startsWith("-");
                str1 = str1.replace("-", "");
                tempRate1 = Float.parseFloat(str1.split("/")[0]) + Float.parseFloat(str1.split("/")[1]);
                if (value) {
                    tempRate1 = 0 - tempRate1;
                }
                tempRate1 = tempRate1 / 2;

            } else {
                tempRate1 = -Float.valueOf(str1);
            }

            if (str2.contains("/")) {
                boolean value = str2.startsWith("-");
                str2 = str2.replace("-", "");
                tempRate2 = Float.parseFloat(str2.split("/")[0]) + Float.parseFloat(str2.split("/")[1]);
                if (value) {
                    tempRate2 = 0 - tempRate2;
                }
                tempRate2 = tempRate2 / 2;

            } else {
                tempRate2 = -Float.valueOf(str2);
            }
            if (tempRate2 > tempRate1) {
                Log.d("tempStr1tempStr2", str1 + "," + str2 + "," + "red");
                return AppUtils.getApplication().getResources().getColor(R.color.color_ff6060);
            } else if (tempRate2 < tempRate1) {
                Log.d("tempStr1tempStr2", str1 + "," + str2 + "," + "green");
                return AppUtils.getApplication().getResources().getColor(R.color.color_fff16a854);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_4a4a4a_e6ffffff);
    }

    public interface OnCompanyClick {
        void onClick(View view);
    }
}
