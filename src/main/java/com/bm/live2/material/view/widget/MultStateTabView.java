/*
 * Renders one record as one of four cells inflated from R.layout.e_j. Two things pick the cell:
 * whether the bean's prophecy-result code is "0"/"6" or something else, and whether the odds play
 * type is "2" (columns 胜/平/负) or "1"/"3" (two labelled columns around a middle value).
 * setDetailData shows the chosen cell and fills it through its MtlViewHolder. bindOddsText writes
 * the odds text. For codes "0"/"6" resetStateColors only colours the columns; other codes run
 * showResultIcon, bindResultCell and highlightSelection to set markers, a result badge and hit
 * colours. initViews runs in the constructor and builds every cell and holder that later calls
 * write to.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MultStateTabBean;
import com.bm.live2.material.model.entity.ProphecyOdsVOBean;
import com.bm.live2.material.util.NullJudgeUtil;

import org.jetbrains.annotations.NotNull;

public class MultStateTabView extends RelativeLayout {
    /**
     * Kept from the constructor so the binding methods can read colour resources; it is the same
     * object getContext() returns.
     */
    private Context context;

    private View cellOpenOp;
    private View cellOpenYp;
    private View cellOpenNoYp;
    private View cellOpenNoOp;

    /**
     * One holder per cell, paired with the cell field of the same suffix, created once in
     * initViews and reused on every setDetailData call.
     */
    private MtlViewHolder openOpHolder;
    private MtlViewHolder openYpHolder;
    private MtlViewHolder openNoYpHolder;
    private MtlViewHolder openNoOpHolder;

    public MultStateTabView(Context context) {
        this(context, null);
    }

    public MultStateTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Clears children first, so a second call does not stack another inflated layout beside
        // the first.
        removeAllViews();

        // Inflated with this view as parent but attachToRoot false, so the root gets
        // RelativeLayout params and is then attached by the explicit addView below.
        View mtlView = LayoutInflater.from(getContext()).inflate(R.layout.e_j, this, false);
        addView(mtlView);

        cellOpenOp = mtlView.findViewById(R.id.view_cell_open_op);
        cellOpenYp = mtlView.findViewById(R.id.view_cell_open_yp);
        cellOpenNoYp = mtlView.findViewById(R.id.view_cell_open_no_yp);
        cellOpenNoOp = mtlView.findViewById(R.id.view_cell_open_no_op);

        // All four cells start hidden. setDetailData is the only place a cell becomes visible, and
        // nothing in this class hides a cell again afterwards.
        cellOpenOp.setVisibility(View.GONE);
        cellOpenYp.setVisibility(View.GONE);
        cellOpenNoYp.setVisibility(View.GONE);
        cellOpenNoOp.setVisibility(View.GONE);

        // Each holder looks up its children by id inside its own cell, so every cell layout must
        // contain the ids MtlViewHolder expects.
        openOpHolder = new MtlViewHolder(cellOpenOp);
        openYpHolder = new MtlViewHolder(cellOpenYp);
        openNoYpHolder = new MtlViewHolder(cellOpenNoYp);
        openNoOpHolder = new MtlViewHolder(cellOpenNoOp);
    }

    /**
     * The comparison is exact. A null ptResult matches no non-null result.
     */
    private boolean isMatch(String result, String ptResult) {
        return TextUtils.equals(ptResult, result);
    }

    /**
     * setDetailData passes the bean's getResult() value as ptResult here. "胜" and "负" show the
     * matching choice icon. "平" shows the draw choice icon only when isShowDrawState is true and
     * sets it INVISIBLE otherwise. Empty or other text changes nothing, and no icon is hidden
     * again by this method.
     */
    private void showResultIcon(String ptResult, boolean isShowDrawState, MtlViewHolder mtlViewHolder) {
        if (!TextUtils.isEmpty(ptResult)) {
            if ("胜".equals(ptResult)) {
                mtlViewHolder.winChoiceIcon.setVisibility(VISIBLE);
            } else if ("平".equals(ptResult)) {
                if (isShowDrawState) {
                    mtlViewHolder.drawChoiceIcon.setVisibility(VISIBLE);
                } else {
                    mtlViewHolder.drawChoiceIcon.setVisibility(INVISIBLE);
                }
            } else if ("负".equals(ptResult)) {
                mtlViewHolder.loseChoiceIcon.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Sets the label text and colour, swaps the background drawable and makes the cell visible.
     */
    private void bindCell(View cellView, TextView tv, String text, int bgResourceId, int textColor, MtlViewHolder mtlViewHolder) {
        tv.setText(text);
        tv.setTextColor(textColor);
        cellView.setBackgroundResource(bgResourceId);
        cellView.setVisibility(View.VISIBLE);
    }


    /**
     * Colours one column. The column is picked by ptResult (getPtResult()), and its style depends
     * on whether rlzResult (getResult()) equals it exactly. A match gives background h_ry with
     * color_ffa4a4; a mismatch gives h_ru with color_1e1e1e. Example: rlzResult "负" with ptResult
     * "胜" is no match, so the 胜 column gets h_ru. An empty rlzResult changes nothing.
     */
    private void highlightSelection(String rlzResult, String ptResult, MtlViewHolder mtlViewHolder, boolean isShowDrawState) {
        if (!TextUtils.isEmpty(rlzResult)) {
            // "走" skips the match test and falls back to the neutral colouring of
            // resetStateColors, which still highlights the column named by ptResult.
            if (rlzResult.equals("走")) {
                resetStateColors(ptResult, mtlViewHolder, isShowDrawState);
            } else {
                boolean isMatch = isMatch(rlzResult, ptResult);
                if ("胜".equals(ptResult)) {
                    if (isMatch) {
                        mtlViewHolder.winIcon.setVisibility(View.VISIBLE);
                        mtlViewHolder.winIcon.setVisibility(View.GONE);

                        mtlViewHolder.winRootView.setBackgroundResource(R.drawable.h_ry);
                        mtlViewHolder.winText.setTextColor(context.getResources().getColor(R.color.color_ffa4a4));
                    } else {
                        mtlViewHolder.winIcon2.setVisibility(View.VISIBLE);
                        mtlViewHolder.winIcon2.setVisibility(View.GONE);

                        mtlViewHolder.winRootView.setBackgroundResource(R.drawable.h_ru);
                        mtlViewHolder.winText.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
                    }
                } else if ("平".equals(ptResult)) {
                    // With isShowDrawState false, as in the "1"/"3" play-type cells, a "平"
                    // ptResult leaves every column untouched.
                    if (isShowDrawState) {
                        if (isMatch) {
                            mtlViewHolder.drawIcon.setVisibility(View.VISIBLE);
                            mtlViewHolder.drawIcon.setVisibility(View.GONE);

                            mtlViewHolder.drawRootView.setBackgroundResource(R.drawable.h_ry);
                            mtlViewHolder.drawText.setTextColor(context.getResources().getColor(R.color.color_ffa4a4));
                        } else {
                            mtlViewHolder.drawIcon2.setVisibility(View.VISIBLE);
                            mtlViewHolder.drawIcon2.setVisibility(View.GONE);

                            mtlViewHolder.drawRootView.setBackgroundResource(R.drawable.h_ru);
                            mtlViewHolder.drawText.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
                        }
                    }
                } else if ("负".equals(ptResult)) {
                    if (isMatch) {
                        mtlViewHolder.loseIcon.setVisibility(View.VISIBLE);
                        mtlViewHolder.loseIcon.setVisibility(View.GONE);

                        mtlViewHolder.loseRootView.setBackgroundResource(R.drawable.h_ry);
                        mtlViewHolder.loseText.setTextColor(context.getResources().getColor(R.color.color_ffa4a4));
                    } else {
                        mtlViewHolder.loseIcon2.setVisibility(View.VISIBLE);
                        mtlViewHolder.loseIcon2.setVisibility(View.GONE);

                        mtlViewHolder.loseRootView.setBackgroundResource(R.drawable.h_ru);
                        mtlViewHolder.loseText.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
                    }
                }
            }
        }
    }

    /**
     * First greys the win and lose columns (h_r8, color_999999), and the draw column too when
     * isShowDrawState is true. It then marks the column named by ptResult with h_rg and
     * color_ff6b00. Example: isShowDrawState true and ptResult "负" leaves win and draw grey and
     * lose highlighted. An empty ptResult returns at once, so any earlier colours stay.
     */
    private void resetStateColors(String ptResult, MtlViewHolder mtlViewHolder, boolean isShowDrawState) {
        if (!TextUtils.isEmpty(ptResult)) {
            mtlViewHolder.winRootView.setBackgroundResource(R.drawable.h_r8);
            if (isShowDrawState) {
                mtlViewHolder.drawRootView.setBackgroundResource(R.drawable.h_r8);
                mtlViewHolder.drawText.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
            mtlViewHolder.loseRootView.setBackgroundResource(R.drawable.h_r8);
            mtlViewHolder.winText.setTextColor(context.getResources().getColor(R.color.color_999999));
            mtlViewHolder.loseText.setTextColor(context.getResources().getColor(R.color.color_999999));

            // Must follow the greying, because these calls overwrite the grey background and text
            // colour of the chosen column.
            if ("胜".equals(ptResult)) {
                mtlViewHolder.winRootView.setBackgroundResource(R.drawable.h_rg);
                mtlViewHolder.winText.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
            } else if ("平".equals(ptResult)) {
                mtlViewHolder.drawRootView.setBackgroundResource(R.drawable.h_rg);
                mtlViewHolder.drawText.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
            } else if ("负".equals(ptResult)) {
                mtlViewHolder.loseRootView.setBackgroundResource(R.drawable.h_rg);
                mtlViewHolder.loseText.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
            }
        }
    }

    /**
     * The badge starts hidden, so codes outside "1" to "5", including null, leave it hidden. Each
     * known code goes through bindCell, which sets the label, background and colour and shows the
     * badge. Example: "4" gives the label "输/半" on h_0g with color_1e1e1e text.
     */
    private void bindResultCell(String prophecyResult, MtlViewHolder mtlViewHolder) {
        // 右侧背景圆环数据初始化
        mtlViewHolder.rightCircleState.setVisibility(View.GONE);

        if ("1".equals(prophecyResult)) {
            bindCell(mtlViewHolder.rightCircleState, mtlViewHolder.stateText, "赢",
                    R.drawable.h_0o, context.getResources().getColor(R.color.color_fa4e4e), mtlViewHolder);
        } else if ("2".equals(prophecyResult)) {
            bindCell(mtlViewHolder.rightCircleState, mtlViewHolder.stateText, "赢/半",
                    R.drawable.h_0o, context.getResources().getColor(R.color.color_fa4e4e), mtlViewHolder);
        } else if ("3".equals(prophecyResult)) {
            bindCell(mtlViewHolder.rightCircleState, mtlViewHolder.stateText, "输",
                    R.drawable.h_0g, context.getResources().getColor(R.color.color_1e1e1e), mtlViewHolder);
        } else if ("4".equals(prophecyResult)) {
            bindCell(mtlViewHolder.rightCircleState, mtlViewHolder.stateText, "输/半",
                    R.drawable.h_0g, context.getResources().getColor(R.color.color_1e1e1e), mtlViewHolder);
        } else if ("5".equals(prophecyResult)) {
            bindCell(mtlViewHolder.rightCircleState, mtlViewHolder.stateText, "走",
                    R.drawable.h_0r, context.getResources().getColor(R.color.color_559b05), mtlViewHolder);
        }
    }

    /**
     * Fills the three column texts by play type. "2" prefixes win, draw and lose with 胜, 平 and 负.
     * "1" prefixes win and lose with 主 and 客 and shows the draw value bare. "3" uses 大 and 小 and
     * puts getHp() in the middle column instead of getDraw(). Each value passes through
     * NullJudgeUtil.emptyIfNull before concatenation. A null odds bean, an empty play type or any
     * other type leaves the texts as they were.
     */
    private void bindOddsText(@NotNull MultStateTabBean itemModel, MtlViewHolder mtlViewHolder) {
        ProphecyOdsVOBean prophecyOdsVOBean = itemModel.getProphecyOdsVOBean();
        if (prophecyOdsVOBean != null) {
            String playType = prophecyOdsVOBean.getPlayType();

            if (TextUtils.isEmpty(playType)) {
                return;
            }

            //不让球
            if ("2".equals(playType)) {
                ProphecyOdsVOBean prophecyOdsVOBean1 = itemModel.getProphecyOdsVOBean();
                if (prophecyOdsVOBean1 != null) {
                    String rw = prophecyOdsVOBean1.getWin();
                    String rd = prophecyOdsVOBean1.getDraw();
                    String rl = prophecyOdsVOBean1.getLose();

                    mtlViewHolder.winText.setText("胜 " + NullJudgeUtil.emptyIfNull(rw));
                    mtlViewHolder.drawText.setText("平 " + NullJudgeUtil.emptyIfNull(rd));
                    mtlViewHolder.loseText.setText("负 " + NullJudgeUtil.emptyIfNull(rl));
                }
            } else if ("1".equals(playType)) {
                //让球
                ProphecyOdsVOBean prophecyOdsVOBean1 = itemModel.getProphecyOdsVOBean();
                if (prophecyOdsVOBean1 != null) {
                    String rw = prophecyOdsVOBean1.getWin();
                    String rd = prophecyOdsVOBean1.getDraw();
                    String rl = prophecyOdsVOBean1.getLose();

                    mtlViewHolder.winText.setText("主 " + NullJudgeUtil.emptyIfNull(rw));
                    mtlViewHolder.drawText.setText(NullJudgeUtil.emptyIfNull(rd));
                    mtlViewHolder.loseText.setText("客 " + NullJudgeUtil.emptyIfNull(rl));
                }
            } else if ("3".equals(playType)) {
                //大小球
                ProphecyOdsVOBean prophecyOdsVOBean1 = itemModel.getProphecyOdsVOBean();
                if (prophecyOdsVOBean1 != null) {
                    String rw = prophecyOdsVOBean1.getWin();
                    String rd = prophecyOdsVOBean1.getHp();
                    String rl = prophecyOdsVOBean1.getLose();

                    mtlViewHolder.winText.setText("大 " + NullJudgeUtil.emptyIfNull(rw));
                    mtlViewHolder.drawText.setText(NullJudgeUtil.emptyIfNull(rd));
                    mtlViewHolder.loseText.setText("小 " + NullJudgeUtil.emptyIfNull(rl));
                }
            }
        }
    }

    /**
     * 更新数据
     */
    public void setDetailData(@NotNull MultStateTabBean itemModel) {
        // pt is the prophecy-result code that picks the cell family and the badge. rlzResult and
        // ptResult are the two outcome strings that highlightSelection compares.
        String pt = itemModel.getProphecyResult();
        String rlzResult = itemModel.getResult();
        String ptResult = itemModel.getPtResult();

        // Stays empty when the bean has no odds object; empty matches no branch below, so no cell
        // becomes visible.
        String playType = "";

        ProphecyOdsVOBean prophecyOdsVOBean = itemModel.getProphecyOdsVOBean();
        if (prophecyOdsVOBean != null) {
            playType = NullJudgeUtil.emptyIfNull(prophecyOdsVOBean.getPlayType());
        }

        // Codes "0" and "6" get only odds and neutral colouring, with no choice icon or badge.
        // Every other code, including null, takes the else branch.
        if ("6".equals(pt) || "0".equals(pt)) {
            // Type "2" uses the cell with a coloured draw column; types "1" and "3" use the other
            // cell and pass isShowDrawState false.
            if (playType.equals("2")) {
                //不让球
                cellOpenNoOp.setVisibility(View.VISIBLE);
                bindOddsText(itemModel, openNoOpHolder);
                resetStateColors(ptResult, openNoOpHolder, true);
            } else if (playType.equals("1") || playType.equals("3")) {
                //让球、大小球
                cellOpenNoYp.setVisibility(View.VISIBLE);
                bindOddsText(itemModel, openNoYpHolder);
                resetStateColors(ptResult, openNoYpHolder, false);
            }
        } else {
            if (playType.equals("2")) {
                //不让球
                cellOpenOp.setVisibility(View.VISIBLE);
                // showResultIcon is given rlzResult, so the choice marker follows getResult(),
                // while highlightSelection picks its column from getPtResult().
                showResultIcon(rlzResult, true, openOpHolder);
                bindOddsText(itemModel, openOpHolder);
                bindResultCell(pt, openOpHolder);
                highlightSelection(rlzResult, ptResult, openOpHolder, true);
            } else if (playType.equals("1") || playType.equals("3")) {
                //让球、大小球
                cellOpenYp.setVisibility(View.VISIBLE);
                showResultIcon(rlzResult, false, openYpHolder);
                bindOddsText(itemModel, openYpHolder);
                bindResultCell(pt, openYpHolder);
                highlightSelection(rlzResult, ptResult, openYpHolder, false);
            }
        }
    }

    /**
     * Holds one cell's views: for each of the win, draw and lose columns a root layout, a text,
     * two icons and a choice icon, plus the result badge and its label. The constructor sets every
     * icon INVISIBLE, and in this class only the binding methods change them afterwards.
     */
    public static class MtlViewHolder {
        View itemView;
        RelativeLayout winRootView;
        TextView winText;//胜
        ImageView winIcon, winIcon2;//对错
        ImageView winChoiceIcon;
        RelativeLayout drawRootView;
        ImageView drawIcon, drawIcon2;//对错
        TextView drawText;
        ImageView drawChoiceIcon;
        RelativeLayout loseRootView;
        TextView loseText;
        ImageView loseIcon, loseIcon2;//对错
        ImageView loseChoiceIcon;
        View rightCircleState;
        TextView stateText;

        public MtlViewHolder(View itemView) {
            this.itemView = itemView;

            winRootView = (RelativeLayout) itemView.findViewById(R.id.rl_win_root_view);
            drawRootView = (RelativeLayout) itemView.findViewById(R.id.rl_draw_root_view);
            loseRootView = (RelativeLayout) itemView.findViewById(R.id.rl_lose_root_view);

            winText = (TextView) itemView.findViewById(R.id.tv_win);
            winIcon = (ImageView) itemView.findViewById(R.id.iv_win);
            winIcon2 = (ImageView) itemView.findViewById(R.id.iv_win2);
            winChoiceIcon = (ImageView) itemView.findViewById(R.id.iv_win_choice);

            // Each lookup above must find its view; a cell layout missing one of these ids makes
            // this setVisibility call throw a NullPointerException.
            winIcon.setVisibility(INVISIBLE);
            winIcon2.setVisibility(INVISIBLE);
            winChoiceIcon.setVisibility(INVISIBLE);

            drawIcon = (ImageView) itemView.findViewById(R.id.iv_draw);
            drawIcon2 = (ImageView) itemView.findViewById(R.id.iv_draw2);
            drawText = (TextView) itemView.findViewById(R.id.tv_draw);
            drawChoiceIcon = (ImageView) itemView.findViewById(R.id.iv_draw_choice);

            drawChoiceIcon.setVisibility(INVISIBLE);
            drawIcon.setVisibility(INVISIBLE);
            drawIcon2.setVisibility(INVISIBLE);

            loseText = (TextView) itemView.findViewById(R.id.tv_lose);
            loseIcon = (ImageView) itemView.findViewById(R.id.iv_lose);
            loseIcon2 = (ImageView) itemView.findViewById(R.id.iv_lose2);
            loseChoiceIcon = (ImageView) itemView.findViewById(R.id.iv_lose_choice);

            loseIcon.setVisibility(INVISIBLE);
            loseIcon2.setVisibility(INVISIBLE);
            loseChoiceIcon.setVisibility(INVISIBLE);

            rightCircleState = itemView.findViewById(R.id.rl_right_cir_state);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}
