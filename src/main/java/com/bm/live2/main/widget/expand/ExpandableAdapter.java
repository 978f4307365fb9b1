/*
 * Flattens groups and their children into one list of positions, storing only the set of expanded
 * group indexes. Each position lookup walks the groups from the first one, so the cost grows with
 * the group count. Subclasses supply counts, view types, holders and binding. The adapter gives
 * each group holder a click listener that toggles expansion. expandGroup and collapseGroup notify
 * the group row with a private payload, then the inserted or removed child range. Expanded state
 * is keyed by group index, not by the group's data.
 */
package com.bm.live2.main.widget.expand;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A RecyclerView adapter of groups, each with children shown while the group is expanded.
 * Clicking a group row expands or collapses it (when the group is expandable); the flat list
 * holds each group's row followed by its children while it is expanded.
 */
public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Duration of the arrow animation when a group changes state by a click. */
    protected static final long EXPAND_ANIM_DURATION = 300L;

    /**
     * A marker payload that lets onBindViewHolder tell a click-driven state change, where the
     * arrow animates, from a full bind.
     */
    private static final Object EXPAND_PAYLOAD = new Object();

    /**
     * Holds the indexes of expanded groups; getItemCount drops any index at or past the current
     * group count.
     */
    private final Set<Integer> expandedGroups = new HashSet<>();

    public abstract int getGroupCount();

    public abstract int getChildCount(int group);

    public boolean isGroupExpandable(int group) {
        return true;
    }

    /** Group row types; they must differ from the child row types. */
    public int getGroupViewType(int group) {
        // By default every group row is type 1 and every child row is -1. Overrides must keep the
        // two sets apart, because onCreateViewHolder decides between them with isGroupType.
        return 1;
    }

    public int getChildViewType(int group, int child) {
        return -1;
    }

    @NonNull
    protected abstract VH createGroupViewHolder(@NonNull ViewGroup parent, int viewType);

    @NonNull
    protected abstract VH createChildViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void bindGroupView(@NonNull VH viewHolder, int group, boolean expanded, @NonNull List<?> payloads);

    protected abstract void bindChildView(@NonNull VH viewHolder, int group, int child, @NonNull List<?> payloads);

    /**
     * Called when a group's expanded state is shown: on bind (duration 0) and when a click
     * changes it (with the animation duration).
     */
    protected void rotateGroupArrow(@NonNull VH viewHolder, int group, long duration, boolean expanded) {
    }

    public boolean isExpand(int group) {
        return expandedGroups.contains(group);
    }

    public void expandGroup(int group) {
        // Out-of-range, non-expandable and already expanded groups are ignored without notice.
        if (group < 0 || group >= getGroupCount() || !isGroupExpandable(group) || isExpand(group)) {
            return;
        }
        int groupPosition = flatPositionOfGroup(group);
        expandedGroups.add(group);
        notifyItemChanged(groupPosition, EXPAND_PAYLOAD);
        int count = getChildCount(group);
        if (count > 0) {
            // Children go right after the group row. Example: group 0 is expanded with 2 children
            // and group 1 has 3. Expanding group 1 finds its row at 1+2=3 and inserts positions 4
            // to 6.
            notifyItemRangeInserted(groupPosition + 1, count);
        }
    }

    public void collapseGroup(int group) {
        // Only a group in the expanded set can collapse; no range check is needed because an
        // unknown index is never in the set.
        if (!isExpand(group)) {
            return;
        }
        int groupPosition = flatPositionOfGroup(group);
        int count = getChildCount(group);
        expandedGroups.remove(group);
        notifyItemChanged(groupPosition, EXPAND_PAYLOAD);
        if (count > 0) {
            notifyItemRangeRemoved(groupPosition + 1, count);
        }
    }

    /**
     * Counts one row for each earlier group, plus its children when that group is expanded; the
     * group's own state does not matter here.
     */
    private int flatPositionOfGroup(int group) {
        int position = 0;
        for (int g = 0; g < group; g++) {
            position += 1 + (isExpand(g) ? getChildCount(g) : 0);
        }
        return position;
    }

    /**
     * {group, child} for a flat position; child is -1 for the group row itself.
     */
    private int[] locate(int position) {
        // Example: group 0 is expanded with 2 children. Position 2 gives p=1 after the group row,
        // and 1<2 returns {0,1}. Position 3 gives p=2, which is not below 2, so p becomes 0 and
        // group 1 returns {1,-1}.
        int groups = getGroupCount();
        int p = position;
        for (int g = 0; g < groups; g++) {
            if (p == 0) {
                return new int[]{g, -1};
            }
            p--;
            int children = isExpand(g) ? getChildCount(g) : 0;
            if (p < children) {
                return new int[]{g, p};
            }
            p -= children;
        }
        // A position past the last row throws.
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int groups = getGroupCount();
        // Groups removed from the data lose their expanded state.
        expandedGroups.removeIf(g -> g >= groups);
        for (int g = 0; g < groups; g++) {
            count += 1 + (isExpand(g) ? getChildCount(g) : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        // A child index of -1 marks a group row.
        return at[1] < 0 ? getGroupViewType(at[0]) : getChildViewType(at[0], at[1]);
    }

    /**
     * A type is a group type when some group has it.
     */
    private boolean isGroupType(int viewType) {
        // Checks every current group. With no groups, every type counts as a child type.
        int groups = getGroupCount();
        for (int g = 0; g < groups; g++) {
            if (getGroupViewType(g) == viewType) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isGroupType(viewType)) {
            VH holder = createGroupViewHolder(parent, viewType);
            // The listener reads the holder's position at click time, because recycled holders
            // move between positions.
            holder.itemView.setOnClickListener(v -> onGroupClick(holder));
            return holder;
        }
        return createChildViewHolder(parent, viewType);
    }

    private void onGroupClick(VH holder) {
        int position = holder.getAdapterPosition();
        // NO_POSITION shows up while the holder is being removed or pending a layout, and the
        // click is then dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int group = locate(position)[0];
        if (!isGroupExpandable(group)) {
            return;
        }
        boolean expand = !isExpand(group);
        // The arrow turns on the clicked holder at once. The payload rebind that follows repeats
        // the same target with the same duration.
        rotateGroupArrow(holder, group, EXPAND_ANIM_DURATION, expand);
        if (expand) {
            expandGroup(group);
        } else {
            collapseGroup(group);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The payload list is empty, so a full bind takes the branch that sets the arrow without
        // animating.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        int[] at = locate(position);
        if (at[1] < 0) {
            boolean expanded = isExpand(at[0]);
            // Only a payload bind animates the arrow; a plain bind sets it with duration 0, so
            // recycled rows show the right state without motion.
            if (payloads.contains(EXPAND_PAYLOAD)) {
                bindGroupView(holder, at[0], expanded, payloads);
                rotateGroupArrow(holder, at[0], EXPAND_ANIM_DURATION, expanded);
            } else {
                bindGroupView(holder, at[0], expanded, payloads);
                rotateGroupArrow(holder, at[0], 0L, expanded);
            }
        } else {
            bindChildView(holder, at[0], at[1], payloads);
        }
    }

    /**
     * A shared base lets VH stand for both group and child holders.
     */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
