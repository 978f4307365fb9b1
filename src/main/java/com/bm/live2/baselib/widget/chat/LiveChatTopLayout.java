/*
 * Builds the row of chat input controls that sits above the live-room chat and switches it between
 * a default state, a horn state, a chosen text color and a selected barrage item. The text, color
 * and horn icons, the horn text and the barrage area each get their click handlers from outside
 * through the setter methods. A horizontal color list is fed by setTextColors. Tapping an unlocked
 * color tints the color icon, marks that one entry, remembers its index and tells the registered
 * listener. Every state method first calls resetIcons, so each state only has to apply its own
 * highlights.
 */
package com.bm.live2.baselib.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.base.adapter.LiveChatColorAdapter;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间聊天页面顶部按钮层
 */
public class LiveChatTopLayout extends LinearLayout {
    /**
     * Backing list for the color adapter. setTextColors refills this same object in place instead
     * of replacing it.
     */
    private List<ChatTxtColor.ColorList> textColors = new ArrayList<>();
    private RelativeLayout textColorLayout;
    private RecyclerView textColorList;

    private ImageView textIcon;
    private ImageView colorIcon;
    private ImageView hornIcon;
    private TextView hornShowText;
    private TextView barrageText;
    private View divider1;

    private LinearLayout barrageImgLayout;
    private TextView barrageName;
    private TextView barrageLevel;
    private ImageView barrageLeftImg;
    private ImageView barrageMidImg;
    private ImageView barrageRightImg;
    private View divider2;

    private LiveChatColorAdapter colorAdapter;

    protected boolean hasNobility = false;
    /**
     * Position of the chosen color in textColors, or -1 for none. It survives setTextColors, so a
     * reloaded list of the same order keeps its selection.
     */
    private int selectedColorIndex = -1;

    private View barrageView;

    /**
     * When true, setSelectBarrage and hideBarrageInfo both return without touching any view.
     */
    private boolean barrageHidden = false;

    public void hideTextColorLayout() {
        if (textColorLayout!=null)
            textColorLayout.setVisibility(View.GONE);
    }

    /**
     * Called from the color list click handler only for entries whose status equals "1". It fires
     * before the icon is tinted and before the selection flags change.
     */
    public interface OnChatColorItemSelectListener {

        void onColorItemSelected(ChatTxtColor.ColorList item);
    }

    private OnChatColorItemSelectListener colorItemSelectListener;

    public LiveChatTopLayout(Context context) {
        this(context, null);
    }

    public LiveChatTopLayout(Context context,
                             @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end up here, so every instance is inflated, wired and put in its
     * default state by the time construction returns.
     */
    public LiveChatTopLayout(Context context,
                             @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        // Attaching to this layout adds the inflated children directly, which is why findViewById
        // on this view resolves them.
        LayoutInflater.from(getContext())
                .inflate(R.layout.y_q, this, true);

        textColorLayout = findViewById(R.id.rlTextColor);
        textColorList = findViewById(R.id.rvTextColor);

        textIcon = findViewById(R.id.ivText);
        colorIcon = findViewById(R.id.ivColor);
        hornIcon = findViewById(R.id.ivHorn);
        hornShowText = findViewById(R.id.tvHornShow);
        barrageText = findViewById(R.id.tvBarrage);
        divider1 = findViewById(R.id.divider1);

        barrageView = findViewById(R.id.vBarrage);
        barrageImgLayout = findViewById(R.id.llImgBarrage);
        barrageName = findViewById(R.id.tvBarrageName);
        barrageLeftImg = findViewById(R.id.ivBarrageLeft);
        barrageMidImg = findViewById(R.id.ivBarrageMid);
        barrageRightImg = findViewById(R.id.ivBarrageRight);
        barrageLevel = findViewById(R.id.tvBarrageLevel);
        divider2 = findViewById(R.id.divider2);

        //初始化字体颜色列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        textColorList.setLayoutManager(layoutManager);
        colorAdapter = new LiveChatColorAdapter(textColors);
        // Handles a tap on a color entry: a locked entry only shows a toast, and an unlocked one
        // becomes the single selected color.
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position beyond the current list, for example a tap that lands
                // while the list is being refilled.
                if (position < textColors.size()) {
                    ChatTxtColor.ColorList item = textColors.get(position);
                    String nobility = item.getNobility();
                    // Any status other than "1" counts as locked. A toast is shown only when the
                    // entry carries a non-empty nobility text, so a locked entry without one does
                    // nothing.
                    if (!"1".equals(item.getStatus())) {
                        if (!TextUtils.isEmpty(nobility)) {
                            ToastUtils.show(nobility + getContext().getString(R.string.d_6));
                        }
                    } else {
                        if (colorItemSelectListener != null) {
                            colorItemSelectListener.onColorItemSelected(item);
                        }
                        //染色并且恢复文字
                        applyColor(item.getValue(), nobility);

                        // Clears every flag before setting the tapped one, so at most one entry is
                        // marked after a tap.
                        for (ChatTxtColor.ColorList textColor : textColors) {
                            textColor.setClick(false);
                        }

                        textColors.get(position).setClick(true);
                        selectedColorIndex = position;//保存选中颜色的索引
                        colorAdapter.notifyDataSetChanged();
                        hideTextColorLayout();
                    }
                }
            }
        });
        textColorList.setAdapter(colorAdapter);

        // Must run after colorAdapter is created, because showDefaultState calls
        // clearColorSelection, which reads the adapter.
        showDefaultState();
    }

    /**
     * Puts fixed drawables back on the text and horn icons, hides the horn text and closes the
     * color panel.
     */
    public void resetIcons() {
        if (textIcon != null) {
            textIcon.setImageResource(R.drawable.h_h5);
        }
        if (hornIcon != null) {
            hornIcon.setImageResource(R.drawable.h_he);
        }
        if (hornShowText != null) {
            hornShowText.setVisibility(GONE);
        }
        hideTextColorLayout();
    }

    /**
     * 隐藏能量字和图
     */
    public void hideBarrageInfo() {
        if (barrageHidden) return;
        // Reverses setSelectBarrage: it empties and hides the level and name texts and hides the
        // image strip.
        if (barrageLevel != null) {
            barrageLevel.setText("");
            barrageLevel.setVisibility(View.GONE);
        }
        if (barrageName != null) {
            barrageName.setText("");
            barrageName.setVisibility(View.GONE);
        }
        if (barrageLeftImg != null) {
            // Each barrage image is reloaded through ImgLoadUtil with an empty address in place of
            // the barrage art.
            ImgLoadUtil.loadWithoutPlaceholder(getContext(), "", barrageLeftImg);
        }
        if (barrageMidImg != null) {
            ImgLoadUtil.loadWithoutPlaceholder(getContext(), "", barrageMidImg);
        }
        if (barrageRightImg != null) {
            ImgLoadUtil.loadWithoutPlaceholder(getContext(), "", barrageRightImg);
        }

        if (barrageImgLayout != null) {
            barrageImgLayout.setVisibility(View.GONE);
        }
        if (divider2 != null) {
            divider2.setVisibility(View.GONE);
        }
        // The dividers and the plain barrage text swap visibility the opposite way from
        // setSelectBarrage, so exactly one of the two barrage presentations is shown.
        if (divider1 != null) {
            divider1.setVisibility(View.VISIBLE);
        }
        if (barrageText != null) {
            barrageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 仅仅清除颜色选择
     */
    public void clearColorSelection() {
        // The index is reset before the data check, so even with an empty adapter no stale
        // selection survives into the next setTextColors.
        selectedColorIndex = -1;
        if (colorAdapter != null) {
            if (colorAdapter.getData() == null ||
                    colorAdapter.getData().isEmpty()) {
                return;
            }
            List<ChatTxtColor.ColorList> data = colorAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setClick(false);
            }
            colorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only reopens the color panel, and does so only when colors have been loaded.
     */
    public void onClear() {
        showColorLayoutIfNotEmpty();
    }

    /**
     * 显示颜色选择
     * @param value 颜色值
     * @param nobility 尊享等级
     */
    public void applyColor(String value,
                           String nobility) {
        // Selecting a color clears the horn and barrage states first. resetIcons also closes the
        // color panel.
        resetIcons();
        hideBarrageInfo();
        if (colorIcon != null) {
            // The filter is set before the image so the new drawable is shown tinted. For example,
            // a value of "#FF0000" yields the red-tinted icon.
            try {
                colorIcon.setColorFilter(Color.parseColor(value));
                colorIcon.setImageResource(R.drawable.h_hj);
            } catch (Exception e) {
                colorIcon.clearColorFilter();
                colorIcon.setImageResource(LiveChatInputUtils
                        .getNobleIconRes(nobility));
            }
        }
    }

    /**
     * 显示喇叭状态
     */
    public void showHornState() {
        // Horn state: the color icon gets the fixed tint, the color choice and barrage are
        // cleared, and the horn icon and horn text are highlighted.
        resetIcons();
        if (colorIcon != null)
            colorIcon.setColorFilter(Color.parseColor("#999999"));
        clearColorSelection();
        hideBarrageInfo();
        if (hornIcon != null) {
            hornIcon.setImageResource(R.drawable.h_ha);
        }
        if (hornShowText != null)
            hornShowText.setVisibility(VISIBLE);
    }

    /**
     * 显示默认状态
     */
    public void showDefaultState() {
        // Default state: same resets as the horn state, but the text icon is highlighted instead
        // of the horn.
        resetIcons();
        if (colorIcon != null)
            colorIcon.setColorFilter(Color.parseColor("#999999"));
        clearColorSelection();
        hideBarrageInfo();
        if (textIcon != null) {
            textIcon.setImageResource(R.drawable.h_h6);
        }
    }

    /**
     * Clears only the color tint and selection. Unlike the other state methods it leaves the
     * barrage info as it is.
     */
    public void showDefaultColor() {
        resetIcons();
        if (colorIcon != null)
            colorIcon.setColorFilter(Color.parseColor("#999999"));
        clearColorSelection();
    }

    public void showColorLayoutIfNotEmpty() {
        // The null check covers the field itself. The panel stays hidden when no colors have been
        // loaded.
        if (textColors != null && textColors.size() > 0) {
            if (textColorLayout != null)
                textColorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like the other listener setters, a null listener is ignored, so an existing handler cannot
     * be removed through these methods.
     */
    public void setOnBarrageClickListener(OnClickListener clickListener) {
        if (barrageView != null && clickListener != null)
            barrageView.setOnClickListener(clickListener);
    }

    public void setOnChatColorItemSelectListener(
            OnChatColorItemSelectListener listener) {
        this.colorItemSelectListener = listener;
    }

    /**
     * 设置颜色点击事件
     */
    public void setOnColorClickListener(OnClickListener clickListener) {
        if (colorIcon != null && clickListener != null)
            colorIcon.setOnClickListener(clickListener);
    }

    /**
     * 设置喇叭点击事件
     */
    public void setOnHornClickListener(OnClickListener clickListener) {
        if (hornIcon != null && clickListener != null)
            hornIcon.setOnClickListener(clickListener);
    }

    public void setOnHornShowClickListener(OnClickListener clickListener) {
        if (hornShowText != null && clickListener != null)
            hornShowText.setOnClickListener(clickListener);
    }

    /**
     * 设置文字点击事件
     */
    public void setOnTextClickListener(OnClickListener clickListener) {
        if (textIcon != null && clickListener != null)
            textIcon.setOnClickListener(clickListener);
    }

    /**
     * Shows the chosen barrage item: a level label, a shortened name with its count, and three
     * images, the middle one sized to fit the name.
     */
    public void setSelectBarrage(LivePackData colorList) {
        if (barrageHidden) return;

        // The level label is "V" followed by getSorted, for example 3 gives "V3".
        String levelStr = "V" + colorList.getSorted();

        if (barrageLevel != null) {
            barrageLevel.setText(levelStr);
            barrageLevel.setVisibility(View.VISIBLE);
        }

        // Starts from the dp_40 dimension as the minimum width for the middle image.
        int minBarrageNameWidth = (int)
                getResources().getDimension(R.dimen.dp_40);

        if (barrageName != null) {
            String name = colorList.getName();
            // Names longer than 8 characters keep their first 8 plus "...", then the count is
            // appended. For example, "ABCDEFGHIJ" with count 2 becomes "ABCDEFGH...x2".
            if (!TextUtils.isEmpty(name) && name.length() > 8) {
                name = name.substring(0, 8) + "...";
            }
            name += ("x" + colorList.getCount());
            barrageName.setText(name);
            barrageName.setVisibility(View.VISIBLE);

            int textWidth = (int) barrageName.getPaint()
                    .measureText(name);
            // Takes the larger of the measured text width and the minimum. For example, 120px of
            // text against an 80px minimum gives 120px, so the middle image spans the name.
            minBarrageNameWidth = textWidth > minBarrageNameWidth ?
                    textWidth : minBarrageNameWidth;
        }

        if (barrageLeftImg != null) {
            ImgLoadUtil.loadWithoutPlaceholder(getContext(),
                    colorList.getColorBarrageLeftUrl(), barrageLeftImg);
        }

        if (barrageMidImg != null) {
            // The width is applied before the image loads, so the middle image stretches to the
            // computed width.
            ViewGroup.LayoutParams params = barrageMidImg.getLayoutParams();
            params.width = minBarrageNameWidth;
            barrageMidImg.setLayoutParams(params);

            ImgLoadUtil.loadWithoutPlaceholder(getContext(),
                    colorList.getColorBarrageBottomUrl(), barrageMidImg);
        }
        if (barrageRightImg != null) {
            ImgLoadUtil.loadWithoutPlaceholder(getContext(),
                    colorList.getColorBarrageRightUrl(), barrageRightImg);
        }

        if (barrageImgLayout != null) {
            barrageImgLayout.setVisibility(View.VISIBLE);
        }
        // The dividers and the plain barrage text are swapped to the image presentation, the
        // mirror of hideBarrageInfo.
        if (divider2 != null) {
            divider2.setVisibility(View.VISIBLE);
        }
        if (divider1 != null) {
            divider1.setVisibility(View.GONE);
        }
        if (barrageText != null) {
            barrageText.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list is ignored and keeps the current colors. The incoming entries have
     * their click flags rewritten before being copied.
     */
    public void setTextColors(List<ChatTxtColor.ColorList> textColors) {
        if (textColors == null || textColors.isEmpty())
            return;

        // A single entry with a non-empty nobility turns nobility mode on. This method never sets
        // the flag back to false.
        for (int i = 0; i < textColors.size(); i++) {
            if (!TextUtils.isEmpty(textColors.get(i).getNobility())) {
                hasNobility = true;
                break;
            }
        }

        colorAdapter.setNobilityMode(hasNobility);
        //重置状态
        for (ChatTxtColor.ColorList color : textColors) {
            color.setClick(false);
        }

        //恢复选中颜色状态
        try {
            // Restores the remembered selection only while the index still fits the new list. For
            // example, index 4 with a 3-item list leaves nothing marked.
            if (selectedColorIndex != -1
                    && selectedColorIndex < textColors.size()) {
                textColors.get(selectedColorIndex).setClick(true);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // The entries are copied only once the list has an adapter. The same list object handed to
        // the adapter at construction is cleared and refilled, then a full refresh is requested.
        if (textColorList != null &&
                textColorList.getAdapter() != null) {
            if (this.textColors == null) {
                this.textColors = new ArrayList<>();
            } else {
                this.textColors.clear();
            }
            this.textColors.addAll(textColors);
            textColorList.getAdapter()
                    .notifyDataSetChanged();
        }
    }

    public void release() {
    }
}
