/*
 * Feeds a StickyExpandListview with FAQ groups, each a ProblemData title with ItemData children
 * that hold a question title and a reply. setProblems replaces the list and refreshes the view.
 * The count and lookup methods guard against a null list and out-of-range positions by returning 0
 * or null. The list view passed to the constructor supplies the expansion state, so group rows and
 * the pinned header rotate their arrows the same way. A reply containing the app's rule text gets
 * that text colored and clickable, and a tap opens DqLiveRuleActivity.
 */
package com.bm.live2.user.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.StickyExpandListview;
import com.bm.live2.user.R;
import com.bm.live2.user.data.ProblemData;
import com.bm.live2.user.ui.account.activity.DqLiveRuleActivity;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题的adapter
 */
public class ProblemAdapter extends BaseExpandableListAdapter implements StickyExpandListview.HeaderAdapter {

    private List<ProblemData> problems;
    /**
     * Used only to read group expansion state. It must be the list this adapter is attached to, or
     * the arrows will follow another list.
     */
    private StickyExpandListview stickyListView;

    public ProblemAdapter(StickyExpandListview listView) {
        this.stickyListView = listView;
    }

    /**
     * Opens the rule screen from the tapped widget's context.
     */
    private class ClickSpannable extends ClickableSpan{

        @Override
        public void onClick(@NonNull View widget) {
            DqLiveRuleActivity.start(widget.getContext());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the link color and underline. Clearing the underline afterwards keeps
            // the color but drops the line.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Splits the clause at the first occurrence of the h_y0 text formatted with the app name. A
     * clause made of "A", then that text, then "B" yields plain "A", the linked text and plain
     * "B". Later occurrences stay plain.
     */
    private SpannableStringBuilder buildReplyText(Context context, String clause){
        SpannableStringBuilder style = new SpannableStringBuilder();
        String url = AppUtils.getFormattedString(R.string.h_y0, AppUtils.getAppName());
        if (clause.contains(url)){
            String before = clause.substring(0, clause.indexOf(url));
            String after = clause.substring(before.length() + url.length());
            style.append(before);
            SpannableString spanUrl = new SpannableString(url);
            spanUrl.setSpan(new ClickSpannable(), 0, url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Reads the color through SkinCompatResources so the link follows the current skin.
            spanUrl.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.color_theme_color)),
                    0, url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(spanUrl);
            style.append(after);
        }else {
            // When the rule text is absent, the whole clause is added as plain text.
            style.append(clause);
        }
        return style;
    }

    public void setProblems(List<ProblemData> problems) {
        // A null list becomes an empty list, so the counts read 0.
        this.problems = (problems == null ? new ArrayList<>() : problems);
        notifyDataSetChanged();
    }

    @Override
    public void configureHeader(View view, int groupPosition, int childPosition, int alpha) {
        // Refreshes the pinned header for the group at the top, mirroring getGroupView. A negative
        // position or a missing view is skipped.
        if (groupPosition > -1 && view != null) {
            TextView tvTitle = view.findViewById(R.id.tv_problem);
            ImageView ivArrow = view.findViewById(R.id.iv_problem);
            // A 180-degree rotation marks the group as expanded.
            if (stickyListView.isGroupExpanded(groupPosition)) {
                ivArrow.setRotation(180);
            } else {
                ivArrow.setRotation(0);
            }
            ProblemData problem = (ProblemData) getGroup(groupPosition);
            if (problem != null) {
                tvTitle.setText(problem.getProblemTitle());
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a negative, null or out-of-range group, and also for a child index past
        // the end of that group's items.
        if (problems == null || problems.size() <= groupPosition || groupPosition < 0) {
            return null;
        } else {
            List<ProblemData.ItemData> items = this.problems.get(groupPosition).getItemData();
            if (items == null || items.size() <= childPosition) {
                return null;
            } else {
                return items.get(childPosition);
            }
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_ni, parent, false);
        }

        TextView tvProblemItem = convertView.findViewById(R.id.tv_problem_item);
        TextView tvProblemReplay = convertView.findViewById(R.id.tv_problem_replay);
        ProblemData.ItemData itemData = (ProblemData.ItemData) getChild(groupPosition, childPosition);
        if (itemData != null) {
            tvProblemItem.setText(itemData.getTitle());
            // Needed so ClickableSpan taps inside the reply text are delivered.
            tvProblemReplay.setMovementMethod(LinkMovementMethod.getInstance());
            tvProblemReplay.setText(buildReplyText(tvProblemReplay.getContext(), itemData.getDesc()));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each guard returns 0, so a missing, null or empty group shows no children.
        if (groupPosition < 0 || problems == null || problems.isEmpty() || problems.size() <= groupPosition || problems.get(groupPosition) == null) {
            return 0;
        } else {
            List<ProblemData.ItemData> items = problems.get(groupPosition).getItemData();
            if (items == null) {
                return 0;
            }
            return items.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (problems == null || problems.size() <= groupPosition) {
            return null;
        } else {
            return problems.get(groupPosition);
        }
    }

    @Override
    public int getGroupCount() {
        if (problems == null) {
            return 0;
        }
        return problems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.h_nf, parent, false);
        }
        TextView tvTitle = convertView.findViewById(R.id.tv_problem);
        ImageView ivArrow = convertView.findViewById(R.id.iv_problem);
        // Expansion is read from the list view rather than from the isExpanded parameter, matching
        // configureHeader.
        if (stickyListView.isGroupExpanded(groupPosition)) {
            ivArrow.setRotation(180);
        } else {
            ivArrow.setRotation(0);
        }
        ProblemData problem = (ProblemData) getGroup(groupPosition);
        if (problem != null) {
            tvTitle.setText(problem.getProblemTitle());
        }

        return convertView;
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // A group position of -1 gives 0, and the last child of the group gives 2. A collapsed
        // group's own row (child -1) gives 0, and everything else gives 1. For a group of 3
        // children, child 2 gives 2 and child 0 gives 1. The last-child test runs first, so a
        // group with 0 children at child -1 gives 2, since 0 - 1 = -1.
        int childCount = getChildrenCount(groupPosition);
        if (groupPosition == -1) {
            return 0;
        } else if (childPosition == childCount - 1) {
            return 2;
        } else if (childPosition == -1 && !stickyListView.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public boolean hasStableIds() {
        // The group and child ids are plain positions, as getGroupId and getChildId return them.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself as selectable.
        return true;
    }
}
