// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.ResolutionRcvAdapter):
// lists the definitions as text rows, the selected one marked selected, and reports taps by
// position.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ResolutionRcvAdapter extends RecyclerView.Adapter<ResolutionRcvAdapter.Holder> {
    public interface OnResolutionItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<ControllerResolution> list;
    private OnResolutionItemClickListener listener;

    public ResolutionRcvAdapter(Context context, List<ControllerResolution> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnResolutionItemClickListener(OnResolutionItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ControllerResolution r = list.get(position);
        holder.text.setText(r == null ? "" : r.getName());
        holder.text.setSelected(r != null && r.isSelectStatus());
        holder.text.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (listener != null && p != RecyclerView.NO_POSITION) listener.onItemClick(p);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
