/*
 * A bottom popup that lists ranking types and reports which row the user picks, by position.
 * onContentViewCreated inflates the layout, wires the cancel button and builds the adapter, so
 * updateList can only run after that, since it uses titleView, contentRecycler and adapter. Each
 * row is coloured by comparing its position with selectedIndex. A tap stores the new position,
 * tells the listener, closes the popup when the popup's autoDismiss option is set, and rebinds
 * every row so the highlight moves.
 */
package com.bm.live2.match.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.widget.xpopup.BottomPopupView;
import com.bm.live2.match.R;
import com.bm.live2.match.model.CompetitionTeamWorldRankingType;
import com.bm.live2.utils.DpUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScoreRankingSelectBottomDialog extends BottomPopupView implements View.OnClickListener {

    private TextView titleView;
    private EasyAdapter<CompetitionTeamWorldRankingType> adapter;
    private RecyclerView contentRecycler;
    /**
     * Position of the highlighted row, read by bind on every rebind and written by updateList and
     * by row taps; it is not checked against the list size.
     */
    private int selectedIndex = 0;
    /**
     * May be null; a tap then only moves the highlight.
     */
    private IndexSelectListener listener;

    public ScoreRankingSelectBottomDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 更新数据
     *
     * @param list  要显示的集合
     * @param index 选中的位置
     * @param isTime 是否为时间
     * @return 是否为空
     */
    public boolean updateList(List<CompetitionTeamWorldRankingType> list, int index, boolean isTime) {
        // One of two fixed titles, chosen by isTime.
        titleView.setText(isTime ? "时间" : "赛区");
        selectedIndex = index;
        if (list.size() <= 6) { // 不超6个条目，采用紧凑布局
            contentRecycler.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // From seven rows up the list gets a fixed 315dp height and scrolls inside the popup;
            // for example 6 rows wrap their content and 7 rows get the fixed height.
            contentRecycler.getLayoutParams().height = DpUtil.dpToPx(315.0F);
        }
        adapter.setData(list);
        // A full refresh makes every row rebind against the new selectedIndex, not only rows whose
        // data changed.
        adapter.notifyDataSetChanged();
        // Brings the preselected row into view; index is passed as given.
        contentRecycler.scrollToPosition(index);
        // True for an empty list; list itself must be non-null, because size() is already called
        // above.
        return list.size() == 0;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener, in onContentViewCreated.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * 索引选中监听器
     */
    public interface IndexSelectListener {
        /**
         * 当索引被选中时回调此方法
         *
         * @param index 选中的索引
         */
        void onIndexSelected(int index);
    }

    /**
     * 设置索引选中的监听回调
     *
     * @param listener 回调接口
     */
    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.i_9, container, false);
    }

    @Override
    protected void onContentViewCreated(@NonNull View contentView) {
        super.onContentViewCreated(contentView);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        titleView = contentView.findViewById(R.id.tv_title);
        contentRecycler = contentView.findViewById(R.id.rv_item_contents);
        // Starts with an empty list; updateList replaces the data later.
        adapter = new EasyAdapter<CompetitionTeamWorldRankingType>(new ArrayList<>(), R.layout.q_d) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull CompetitionTeamWorldRankingType data, int position) {
                TextView content = holder.getView(R.id.tv_content);
                content.setText(data.value);
                // The selected row takes the theme text colour, the others a fixed grey; both go
                // through SkinCompatResources so the active skin decides the final colour.
                content.setTextColor(SkinCompatResources.getColor(selectedIndex == position ? content.getContext() : ScoreRankingSelectBottomDialog.this.getContext(),
                        selectedIndex == position ? R.color.color_theme_text_color : R.color.color_333333));
                // The divider is hidden under the last row only; with 4 items, position 3 has no
                // line.
                holder.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Stored before the callback, so a listener that reads back the dialog's state
                // sees the new choice.
                selectedIndex = position;
                if (listener != null) {
                    listener.onIndexSelected(position);
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
                // Rebinds after the possible dismiss, so the highlight is already on the tapped
                // row if the popup is shown again.
                adapter.notifyDataSetChanged();
            }
        });
        contentRecycler.setAdapter(adapter);
    }

}
