package com.bm.live2.user.ui.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a fixed list of 100 numbered rows in one RecyclerView. The page index is read from the
 * arguments, but nothing else here uses it.
 */
public class PageFragment extends Fragment {
    private RecyclerView recyclerView;

    private int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before creation or this throws. A missing "ARG_PAGE" key reads as
        // 0.
        pageIndex = getArguments().getInt("ARG_PAGE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h_l5, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.lv);

        //设置布局管理器
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        //设置适配器
        List<String> list = new ArrayList<>();
        // Row texts are "0" through "99".
        for (int i = 0; i < 100; ++i) {
            list.add(i + "");
        }
        recyclerView.setAdapter(new MyAdapter(list));
        return view;
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private List<String> items;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            /**
             * The item view must itself be a TextView, or this cast throws.
             */
            public ViewHolder(View textView) {
                super(textView);
                this.textView = (TextView) textView;
            }
        }

        // Provide a suitable constructor (depends on the kind of dataset)
        public MyAdapter(List<String> items) {
            this.items = items;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            holder.textView.setText(items.get(position));
        }

        // Create new views (invoked by the layout manager)
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
            // create a new view
            View v = View.inflate(
                    parent.getContext(),
                    android.R.layout.simple_list_item_1,
                    null);

            // The root of simple_list_item_1 is a TextView, which the ViewHolder cast relies on.
            return new MyAdapter.ViewHolder(v);
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
