/*
 * Shows a titled list of ComparedView rows. The constructors inflate h_fg, bind its title and
 * ListView through a ViewHolder, and attach a DataAdapter that owns its own item list. setData
 * copies the given models into that adapter and refreshes it. Each row inflates h_sy and hands its
 * model to the ComparedView inside it.
 */
package com.bm.live2.score.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.List;

public class MatchDataLayout extends FrameLayout {
    private ViewHolder viewHolder;
    private DataAdapter adapter;

    public MatchDataLayout(@NonNull final Context context) {
        this(context, null);
    }

    public MatchDataLayout(@NonNull final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchDataLayout(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with no parent, so the root's layout_ attributes are dropped and addView
        // applies the FrameLayout defaults.
        View rootView = LayoutInflater.from(context).inflate(R.layout.h_fg,null);
        viewHolder = new ViewHolder(rootView);

        // The adapter is created once and kept, so later setData calls refill it instead of
        // replacing it.
        adapter = new DataAdapter(context);
        viewHolder.dataList.setAdapter(adapter);

        addView(rootView);
    }

    // 设置data
    public void setData(List<ComparedView.Model> data) {
        adapter.setItems(data);
    }

    public void setTitle(String title) {
        viewHolder.titleView.setText(title);
    }

    // 视图
    public class ViewHolder {
        public TextView titleView;
        public ListView dataList;
        
        public ViewHolder(View view) {
            titleView = view.findViewById(R.id.tv_title);
            dataList = view.findViewById(R.id.list_data);
        }
    }

    public class DataAdapter extends BaseAdapter {

        private Context context;
        private List<ComparedView.Model> items;

        public DataAdapter(Context context) {
            this.context = context;
            items = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ComparedView.Model getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids follow the current order and change when the
            // items are replaced.
            return i;
        }

        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list
         * don't show until setItems runs again; null empties the list.
         */
        public void setItems(List<ComparedView.Model> items) {
            if (items == null) {
                items = new ArrayList<>();
            }
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused as it is; ComparedView.setData rewrites all the state it
            // sets, so the reused row shows only the new model.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.h_sy, viewGroup, false);
            }
            ComparedView comparedView = view.findViewById(R.id.compared_view);
            ComparedView.Model item = getItem(i);
            comparedView.setData(item);
            return view;
        }
    }
}
