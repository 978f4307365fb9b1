/*
 * Feeds StickyExpandListview a two-level list of MatchLibGroup groups, each holding MatchLib
 * children. A group row uses one of two layouts: an e-sport row with name, time range, logo and
 * follow selector, or a collapsible row with arrow, logo and child count. Children show a follow
 * selector while edit mode is on. Taps on a selector go to OnChildSelectClickListener.
 * getHeaderState and configureHeader let the list draw a pinned copy of the current group header
 * and push it up at the end of the group.
 */
package com.bm.live2.baselib.widget.drag;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.entity.MatchLib;
import com.bm.live2.baselib.entity.MatchLibGroup;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.StickyExpandListview;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibExpandAdapter extends BaseExpandableListAdapter implements StickyExpandListview.HeaderAdapter {

    private List<MatchLibGroup> list;
    private Map<Long,? extends MatchLib> flowMap;
    /**
     * Queried for each group's expansion to rotate arrows, and passed as the list in selector
     * callbacks.
     */
    private StickyExpandListview listview;
    private boolean isEditMode;
    /**
     * Logo size in pixels from the dp_30 dimension, used for every logo load here.
     */
    private int dp_30;


    public MatchLibExpandAdapter(StickyExpandListview listview) {
        super();
        this.listview = listview;
        dp_30 = (int) AppUtils.getDimension2(R.dimen.dp_30);
    }
    /**
     * For an e-sport group selector, childPosition and id are both -1. For a child selector,
     * childPosition is the child's index and id is 0.
     */
    public interface OnChildSelectClickListener {
        void onClick(ExpandableListView v, View child, int groupPosition, int childPosition, long id);
    }
    private OnChildSelectClickListener onChildSelectClickListener;



    public void setMap(Map<Long, ? extends MatchLib> flowMap) {
        this.flowMap = flowMap;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    @Override
    public boolean hasStableIds() {
        return true;
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so an item's id changes whenever items before it are inserted
        // or removed.
        return childPosition;
    }
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to recycle; a reused view keeps its previous content
        // until the code below overwrites it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_n, parent, false);
        }
        final MatchLibGroup groupItem = (MatchLibGroup) getGroup(groupPosition);

        // A position past the end of the list yields null, and the view is returned as it came.
        if (groupItem == null) {
            return convertView;
        }
        RelativeLayout matchLayout = convertView.findViewById(R.id.rl_match);
        ConstraintLayout esportLayout = convertView.findViewById(R.id.cl_esport);
        // Both layouts live in one inflated view, and exactly one is visible for each group.
        matchLayout.setVisibility(groupItem.isESport ? View.GONE : View.VISIBLE);
        esportLayout.setVisibility(groupItem.isESport ? View.VISIBLE : View.GONE);
        if (groupItem.isESport) {   // 电竞
            convertView.setBackgroundResource(R.drawable.h_y8);
            // Uses the first non-empty name from cnName, enName, cnAlias and enAlias; with cnName
            // empty and enName "X", the row shows "X".
            String name = groupItem.getCnName();
            name = TextUtils.isEmpty(name) ? groupItem.enName : name;
            name = TextUtils.isEmpty(name) ? groupItem.cnAlias : name;
            name = TextUtils.isEmpty(name) ? groupItem.enAlias : name;
            TextView nameView = convertView.findViewById(R.id.tv_name);
            ImageView selectView = convertView.findViewById(R.id.iv_selector);
            ImageView logoView = convertView.findViewById(R.id.iv_logo);
            TextView timeView = convertView.findViewById(R.id.tv_time);
            nameView.setText(name);
            // An empty end time is shown as "?", giving text such as "start - ?".
            timeView.setText(groupItem.startTime + " - " + (TextUtils.isEmpty(groupItem.endTime) ? "?" : groupItem.endTime));
            ImgLoadUtil.loadResizedWithPlaceholder(nameView.getContext(),groupItem.logoUrl,logoView, R.mipmap.n_e, dp_30, dp_30);
            selectView.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            selectView.setSelected(groupItem.isFollow());

            // A non-editable group gets a fixed icon, the normal color and no clicks. An editable
            // one shows its follow state in both icon and title color.
            if (!groupItem.getIsEdit()) {
                selectView.setClickable(false);
                selectView.setImageDrawable(SkinCompatResources.getDrawable(nameView.getContext(), R.drawable.n_ry));
                nameView.setTextColor(SkinCompatResources.getColor(nameView.getContext(), R.color.skin_20242D_ccFFFFFF));
            } else {
                selectView.setClickable(true);
                if (!groupItem.isFollow()) {
                    nameView.setTextColor(SkinCompatResources.getColor(nameView.getContext(), R.color.skin_20242D_ccFFFFFF));
                    selectView.setImageDrawable(SkinCompatResources.getDrawable(nameView.getContext(), R.drawable.h_ht));
                } else {
                    nameView.setTextColor(SkinCompatResources.getColor(nameView.getContext(), R.color.colo_67B6FF));
                    selectView.setImageDrawable(SkinCompatResources.getDrawable(nameView.getContext(), R.drawable.n_98));
                }
                // Unlike the child selector, a group selector tap does not refresh the list here.
                selectView.setOnClickListener(v -> {
                    if (onChildSelectClickListener != null) {
                        onChildSelectClickListener.onClick(listview,v, groupPosition, -1, -1);
                    }
                });
            }
            return convertView;
        }
        convertView.setBackgroundResource(R.drawable.n_i5);
        final TextView title = convertView.findViewById(R.id.title_text);
        ImageView imageView = convertView.findViewById(R.id.iv_avator);
        ImageView arrowView = convertView.findViewById(R.id.arrow_image);
        TextView numView = convertView.findViewById(R.id.tv_match_num);

        // Rotated 180 degrees while expanded; the pinned header copies this in configureHeader.
        if (listview.isGroupExpanded(groupPosition)) {
            arrowView.setRotation(180);
        } else {
            arrowView.setRotation(0);
        }
        title.setText(groupItem.getCnName());
        ImgLoadUtil.loadResizedWithPlaceholder(imageView.getContext(),groupItem.getLogo(),imageView, R.mipmap.n_e, dp_30, dp_30);
        // The count is set only when the group has a list; otherwise the text view keeps what it
        // had.
        if (groupItem.getList() != null)
            numView.setText(groupItem.getList().size() + "个赛事" );
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_3, parent, false);
        }
        final TextView title = convertView.findViewById(R.id.title_text);
        ImageView imageView = convertView.findViewById(R.id.iv_avator);
        ImageView selectView = convertView.findViewById(R.id.iv_selector);
        // Visibility is set before the null check, so even a row with no child follows the edit
        // mode.
        selectView.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        final MatchLib child = (MatchLib) getChild(groupPosition, childPosition);
        if (child == null) {
            return convertView;
        }

        title.setText(child.getCnName());
        ImgLoadUtil.loadResizedWithPlaceholder(imageView.getContext(),child.getLogo(),imageView, R.mipmap.n_e, dp_30, dp_30);
        selectView.setSelected(child.isFollow());

        // The same editable and follow rules as e-sport groups, with the child's own color
        // resource.
        if (!child.getIsEdit()) {
            selectView.setClickable(false);
            selectView.setImageDrawable(SkinCompatResources.getDrawable(imageView.getContext(), R.drawable.n_ry));
            title.setTextColor(SkinCompatResources.getColor(title.getContext(), R.color.skin_505B71_CCFFFFFF));
        } else {
            selectView.setClickable(true);
            if (!child.isFollow()) {
                title.setTextColor(SkinCompatResources.getColor(title.getContext(), R.color.skin_505B71_CCFFFFFF));
                selectView.setImageDrawable(SkinCompatResources.getDrawable(imageView.getContext(), R.drawable.h_ht));
            } else {
                title.setTextColor(SkinCompatResources.getColor(title.getContext(), R.color.colo_67B6FF));
                selectView.setImageDrawable(SkinCompatResources.getDrawable(imageView.getContext(), R.drawable.n_98));
            }
            // The list is redrawn only when a listener is set, so the follow icon and color show
            // whatever state that listener leaves.
            selectView.setOnClickListener(v -> {
                Log.d("", "" + child.isFollow());
                if (onChildSelectClickListener != null) {
                    onChildSelectClickListener.onClick(listview,v, groupPosition, childPosition, 0);
                    MatchLibExpandAdapter.this.notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A negative or out-of-range index, a null group or a null child list all count as zero
        // children.
        if (groupPosition < 0) {
            return 0;
        }

        if (list == null || list.isEmpty() || list.size() <= groupPosition) {
            return 0;
        }
        if (list.get(groupPosition) == null) {
            return 0;
        }
        if (list.get(groupPosition).getList() == null){
            return 0;
        }
        return list.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // An index past the end gives null, which the view methods treat as nothing to bind.
        if (list != null && list.size() > groupPosition) {
            return list.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both indices are bounds-checked, and null is returned on any miss.
        if (list != null && list.size() > groupPosition && groupPosition >= 0) {
            List<MatchLib> itemList = list.get(groupPosition).getList();
            if (itemList != null && itemList.size() > childPosition && childPosition >= 0) {
                return itemList.get(childPosition);
            }
        }
        return null;
    }

    // 0: header gone, 1: header visible, 2: header pushed up
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Checks run in order. With 5 children, childPosition 4 returns 2 (the header is pushed
        // up). A collapsed group row (childPosition -1) returns 0, and anything else returns 1. A
        // group with no children has childCount-1 equal to -1, so its group row returns 2 before
        // the collapsed test is reached.
        final int childCount = getChildrenCount(groupPosition);
        if (groupPosition == -1) {
            return 0;
        } else if (childPosition == childCount - 1) {
            return 2;
        } else if (childPosition == -1 && !listview.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Fills the pinned header from the group at groupPosition, using the collapsible group
     * layout's view ids. The arrow follows the group's expansion, and the title and logo are set
     * only when the group exists.
     */
    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
        if (groupPosition > -1) {
            if (header == null)
                return;
            final TextView title = header.findViewById(R.id.title_text);
            ImageView imageView = header.findViewById(R.id.iv_avator);
            ImageView arorView = header.findViewById(R.id.arrow_image);
            final MatchLibGroup groupItem = (MatchLibGroup) getGroup(groupPosition);

            if (listview.isGroupExpanded(groupPosition)) {
                arorView.setRotation(180);
            } else {
                arorView.setRotation(0);
            }

            if (groupItem != null) {
                title.setText(groupItem.getCnName());
                ImgLoadUtil.loadResizedWithPlaceholder(imageView.getContext(),groupItem.getLogo(),imageView, R.mipmap.n_e, dp_30, dp_30);
            }
        }
    }

    public void setNewData(List<MatchLibGroup> list) {
        // A null list becomes an empty one, so after this call getData never returns null.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<MatchLibGroup> getData() {
        return list;
    }

    public void setEditMode(boolean editMode) {
        // Setting the same mode again does nothing, and an empty list skips the redraw.
        if (isEditMode == editMode) {
            return;
        }
        isEditMode = editMode;
        if (list == null || list.isEmpty())
            return;
        notifyDataSetChanged();
    }


    public void setOnChildSelectClickListener(OnChildSelectClickListener onChildSelectClickListener) {
        this.onChildSelectClickListener = onChildSelectClickListener;
    }
}
