/*
 * RecyclerView adapter where each row is one author mission shown as a TableList. Each bind builds
 * a fresh MissionAuthorAdapter with the item's author flag and a header title, then passes the
 * item in last so the table refreshes with both already set.
 */
package com.bm.live2.mission;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.R;
import com.bm.live2.common.data.bean.MissionAuthorBean;
import com.bm.live2.common.widget.TableList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MissionAuthorRecyclerAdapter extends BaseQuickAdapter<MissionAuthorBean, BaseViewHolder> {

    /**
     * Must be set before rows bind; each bind passes it to its table adapter, which uses it to
     * start activities.
     */
    private Activity activity;

    public MissionAuthorRecyclerAdapter(@Nullable List<MissionAuthorBean> data) {
        super(R.layout.item_mission_author, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MissionAuthorBean item, int position) {
        TableList table_author = (TableList) helper.itemView.findViewById(R.id.table_author);
        // A new table adapter is created on every bind, so nothing carries over when views are
        // recycled.
        MissionAuthorAdapter adapter = new MissionAuthorAdapter(activity);
        adapter.setAuthor(item.getAuthor());
        table_author.setAdapter(adapter);
        int value = item.getValue();
        int max = item.getTotalNumberOfGoals();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(item.getName());
        stringBuilder.append(" (");
        stringBuilder.append(TextTinter.tint(String.valueOf(value), 0xFFFFE450));
        // Example: value 3 and max 5 give "Name (3/5)", while value 6 and max 5 give "Name (6)"
        // with the target dropped.
        if (value <= max) {
            stringBuilder.append("/");
            stringBuilder.append(String.valueOf(max));
        }
        stringBuilder.append(")");
        adapter.setHeaderTitle(stringBuilder);
        adapter.setAuthorBean(item);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than failing when no data list was supplied.
        return this.mData == null ? 0 : this.mData.size();
    }
}
