/*
 * Shows an overlay for picking the video resolution, as a three-column grid of
 * ControllerResolution items. The grid is fed by a list that the adapter shares. setResolutionList
 * replaces the list contents, and setCurrentDefinition or setSelectResolution mark which entry is
 * selected; both then refresh the adapter. Tapping an unselected item passes its name to the
 * OnDefinitionClickListener, which is expected to switch quality and then call back to mark the
 * selection. A tap on the close icon or the root area hides the whole overlay.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.R;

import com.dueeeke.videocontroller.ControllerResolution;
import com.dueeeke.videocontroller.ResolutionRcvAdapter;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

import java.util.ArrayList;
import java.util.List;

public class ResolutionOptionsView extends FrameLayout implements IControlComponent {
    private RecyclerView containerRcv;
    private ImageView closeIv;
    private RelativeLayout resolutionOptionsRl;
    private ControlWrapper mControlWrapper;
    /**
     * The same list object is handed to the adapter in initRecyclerView and is only cleared and
     * refilled afterwards, so the adapter's reference stays current.
     */
    private List<ControllerResolution> resolutionList = new ArrayList<>();
    private ResolutionRcvAdapter rcvAdapter;
    private OnDefinitionClickListener definitionListener;

    public ResolutionOptionsView(@NonNull Context context) {
        this(context, null);
    }

    public ResolutionOptionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private float dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // The added 0.5 makes the later int cast round to nearest. At density 2.0, 16dp gives
        // 32.5, which becomes 32; at density 2.75 it gives 44.5, which becomes 44.
        return dp * scale + 0.5f;
    }

    private void init() {
        // Starts GONE; showResolutionOptions(true) reveals it.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.l_o, this, true);
        containerRcv = findViewById(R.id.rcv_controller_resolution_container);
        closeIv = findViewById(R.id.iv_controller_close);
        resolutionOptionsRl = findViewById(R.id.rl_controller_resolution_options);
        FrameLayout rootLayout = findViewById(R.id.fl_controller_root);
        initRecyclerView();
        closeIv.setOnClickListener(v -> {
            setVisibility(GONE);
        });
        // A tap on the backdrop outside the panel closes the overlay, just as the close icon does.
        rootLayout.setOnClickListener(v -> {
            setVisibility(GONE);
        });
    }

    private void initRecyclerView() {
        rcvAdapter = new ResolutionRcvAdapter(getContext(), resolutionList);
        // Three columns; this count must match the span count given to GridSpaceItemDecoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        containerRcv.setLayoutManager(layoutManager);
        containerRcv.setAdapter(rcvAdapter);
        containerRcv.addItemDecoration(new GridSpaceItemDecoration(3, (int) dp2px(16), (int) dp2px(16)));
        // The tap is ignored when no listener is set, the position is out of range, the entry is
        // null or it is already selected. The item is not marked selected here, and the listener's
        // boolean result is not used.
        rcvAdapter.setOnResolutionItemClickListener(position -> {
            if (null != definitionListener) {
                if (resolutionList != null && resolutionList.size() > position) {
                    ControllerResolution resolution = resolutionList.get(position);
                    if (resolution != null) {
                        if (resolution.isSelectStatus()) {
                            return;
                        }
                        definitionListener.onChangeDefinition(resolution.getName());
                    }
                }
            }

        });
    }

    @Override
    public void adjustView(int mOrientation, int mMarginRight) {
        // Portrait fills the view and shows the close icon. Landscape pins a dp_300-wide panel to
        // the end edge with no close icon, so closing is done by tapping the backdrop. Other
        // orientations keep the current layout.
        if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            LayoutParams recyclerViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            resolutionOptionsRl.setLayoutParams(recyclerViewLp);
            closeIv.setVisibility(View.VISIBLE);
        } else if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            int width = (int) getResources().getDimension(R.dimen.dp_300);
            LayoutParams recyclerViewLp = new LayoutParams(width, LayoutParams.MATCH_PARENT);
            recyclerViewLp.gravity = Gravity.END;
            resolutionOptionsRl.setLayoutParams(recyclerViewLp);
            closeIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Empty, so the controller's show and hide animations do not affect this overlay; its
     * visibility is driven by showResolutionOptions and the close taps.
     */
    @Override
    public void show(Animation anim) {

    }

    @Override
    public void hide(Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States -1 and 0 hide the overlay; every other state leaves it as it is.
        switch (playState) {
            case -1:
            case 0:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    public void setOnDefinitionClickListener(OnDefinitionClickListener definitionListener) {
        this.definitionListener = definitionListener;
    }

    public interface OnDefinitionClickListener {
        /**
         * @param definition 当前切换的清晰度
         */
        boolean onChangeDefinition(String definition);
    }

    /**
     * A null list is ignored and keeps the current items. Otherwise the contents are copied into
     * the shared list and the grid is refreshed.
     */
    public void setResolutionList(List<ControllerResolution> resolutionList) {
        if (null == resolutionList) {
            return;
        }
        this.resolutionList.clear();
        this.resolutionList.addAll(resolutionList);
        if (null != rcvAdapter) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

    public void setCurrentDefinition(String definition) {
        // Every entry whose name equals the definition is selected and the rest are cleared. Each
        // match also sends onDefinitionChange to the observable, so two entries named alike would
        // send it twice. An empty name changes nothing.
        if (TextUtils.isEmpty(definition)) {
            return;
        }
        if (resolutionList != null) {
            for (ControllerResolution resolution : resolutionList) {
                if (resolution != null) {
                    boolean isCurrent = definition.equals(resolution.getName());
                    resolution.setSelectStatus(isCurrent);
                    if (isCurrent && mControlWrapper != null && mControlWrapper.getObservable() != null) {
                        mControlWrapper.getObservable().onDefinitionChange(definition);
                    }
                }
            }
            if (rcvAdapter != null) {
                rcvAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks the selection the same way as setCurrentDefinition, but without notifying the
     * observable.
     */
    public void setSelectResolution(String resolutionName) {
        if (TextUtils.isEmpty(resolutionName)) {
            return;
        }
        for (ControllerResolution resolution : resolutionList) {
            resolution.setSelectStatus(false);
            if (resolutionName.equals(resolution.getName())) {
                resolution.setSelectStatus(true);
            }
        }
        if (null != rcvAdapter) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param isVisibility 是否显示画质列表
     */
    public void showResolutionOptions(boolean isVisibility) {
        // Showing brings the overlay above its siblings and hides the other controls through
        // hideInner. Passing false hides only the inner panel, so the outer view stays VISIBLE,
        // unlike the close taps, which set the whole view GONE.
        if (isVisibility) {
            bringToFront();
            setVisibility(View.VISIBLE);
            resolutionOptionsRl.setVisibility(View.VISIBLE);
            if (mControlWrapper != null) {
                mControlWrapper.hideInner();
            }
        } else {
            resolutionOptionsRl.setVisibility(View.GONE);
        }
    }

    /**
     * RecyclerView item 间距
     */
    private static class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
        //列数
        private int mSpanCount;
        //距上间距
        private int mRowSpacing;
        //左右间距
        private int mColumnSpacing;

        private GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
            this.mSpanCount = spanCount;
            this.mRowSpacing = rowSpacing;
            this.mColumnSpacing = columnSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Splits mColumnSpacing so every cell loses about the same width. With 3 columns and
            // 32px, column 0 gets left 0 and right 22, column 1 gets left 10 and right 11, and
            // column 2 gets left 21 and right 0, using integer division. Items after the first row
            // also get mRowSpacing on top.
            int childPosition = parent.getChildAdapterPosition(view);
            int column = childPosition % mSpanCount;
            outRect.left = column * mColumnSpacing / mSpanCount;
            outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
            if (childPosition > mSpanCount - 1) outRect.top = mRowSpacing;
        }
    }
}
