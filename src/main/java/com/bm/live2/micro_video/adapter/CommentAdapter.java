/*
 * RecyclerView adapter that always reports 15 rows and inflates each one from the same layout. It
 * holds a click listener that is set through setmOnItemClickListerer.
 */
package com.bm.live2.micro_video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.information.R;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {


    private LayoutInflater inflater;
    public OnItemClickListener onItemClickListener;



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.h_ut, parent, false);
        return new MyViewHolder(view);
    }

    public void setmOnItemClickListerer(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {




    }




    @Override
    public int getItemCount() {
        // A fixed count that depends on no data, so the list always shows fifteen rows.
        return 15;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        public MyViewHolder(View itemView) {
            super(itemView);


        }
    }

    public interface OnItemClickListener {

    }
}
