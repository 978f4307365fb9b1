/*
 * Builds the form for sending a lucky package: an amount field, a count field, a switch between
 * two sub types, and a drop-down that chooses between a live-room type and a fans type. Text
 * watchers strip leading zeros and validate as the user types. The send button validates again
 * before packing the inputs into a LuckyPkgParams for the registered listener. The chosen main
 * type is kept as a Boolean tag on typeText, read by isFansType and drawn by updateTypeUi, while
 * resetInputs returns every control to its default at construction and whenever show is asked to
 * clear.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.data.live.data.entity.LuckyPkgParams;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.main.R;
import com.bm.live2.main.manager.LuckyPkgManager;
import com.player.util.ToastUtils;

public class LuckyPkgEditView extends FrameLayout {

    private ImageView typeArrow;
    private EditText mountInput, numInput;
    private TextView typeText, subTypeText, liveTypeText, fansTypeText;
    private ViewGroup typeLayout, typeSelectLayout, typeOption1Layout, typeOption2Layout;
    private ImageView closeButton, liveTypeIcon, fansTypeIcon;
    private TextView sendButton;

    /**
     * Receives action codes from this view: 0 from the close button, and 4 with filled params from
     * the send button. While it is null, those clicks do nothing.
     */
    private LuckyPkgManager.OnViewClickListener listener;

    public LuckyPkgEditView(@NonNull Context context) {
        super(context);
        // initViews must run before bindListeners, because the listeners are attached to the
        // fields it looks up.
        initViews(context);
        bindListeners();
    }

    public LuckyPkgEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindListeners();
    }

    public LuckyPkgEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindListeners();
    }

    private void bindListeners() {
        mountInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The "0" hint is hidden while editing and comes back only if the field is left
                // empty, so typed text never sits next to the placeholder.
                if (hasFocus) {
                    mountInput.setHint("");
                } else if (TextUtils.isEmpty(mountInput.getText().toString())) {
                    mountInput.setHint("0");
                }
            }
        });
        mountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The setText below fires this watcher again. On that pass the text is already
                // trimmed, so the equality check ends the loop; typing "007" settles as "7".
                String mountStr = mountInput.getText().toString();
                String string = trimLeadingZeros(mountStr);
                if (!mountStr.equals(string)) {
                    mountInput.setText(string);
                }
                // The check starts at five digits because any whole amount of four digits is at
                // most 9999, under the 20000 cap. "20001" is the shortest kind of entry that can
                // raise the toast while typing.
                if (string.length() >= 5) {
                    validateMount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        numInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    numInput.setHint("");
                } else if (TextUtils.isEmpty(numInput.getText().toString())) {
                    numInput.setHint("0");
                }
            }
        });
        numInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String numStr = numInput.getText().toString();
                String string = trimLeadingZeros(numStr);
                if (!numStr.equals(string)) {
                    numInput.setText(string);
                }
                // The count is validated on every non-empty change, because its limit of 100 or
                // 1000 depends on the current amount.
                if (string.length() > 0) {
                    validateNum();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 is the same close code that the home and list views send.
                if (listener != null) {
                    listener.onClick(0);
                }
            }
        });
        subTypeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state is the sub-type flag itself: selected is sent as subType 1
                // and unselected as 0, and setSubTypeText rewrites the label to match.
                subTypeText.setSelected(!subTypeText.isSelected());
                setSubTypeText(subTypeText);
            }
        });

        typeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the selected state opens or closes the option list and turns the arrow
                // by 180 degrees.
                typeLayout.setSelected(!typeLayout.isSelected());
                if (typeLayout.isSelected()) {
                    typeArrow.setRotation(180);
                    typeSelectLayout.setVisibility(VISIBLE);
                } else {
                    typeArrow.setRotation(0);
                    typeSelectLayout.setVisibility(GONE);
                }
            }
        });
        typeOption1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 1 stores false (live-room type) and option 2 stores true (fans type) in
                // the tag. The performClick that follows toggles typeLayout again, so a list
                // opened through it is closed and its arrow turned back.
                typeText.setTag(false);
                updateTypeUi();
                typeLayout.performClick();
            }
        });
        typeOption2Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                typeText.setTag(true);
                updateTypeUi();
                typeLayout.performClick();
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run again here because the amount watcher validates only from five
                // characters, and neither watcher validates an empty field, so short or blank
                // input reaches this point unchecked.
                if (!validateMount()) {
                    return;
                }
                if (!validateNum()) {
                    return;
                }
                // Nothing is sent without a listener. The int fields come from
                // StringParser.parseInt, applied to the same text that was validated with
                // parseDouble.
                if (listener != null) {
                    LuckyPkgParams params = new LuckyPkgParams();
                    params.setMount(StringParser.parseInt(mountInput.getText().toString()));
                    params.setNum(StringParser.parseInt(numInput.getText().toString()));
                    params.setSubType(subTypeText.isSelected() ? 1 : 0);
                    params.setType(isFansType() ? 1 : 0);
                    listener.onClickWithParams(4, params);
                }
            }
        });
    }

    /**
     * Fails with a toast on empty text or on an amount above 20000; 20000 itself passes.
     */
    private boolean validateMount() {
        String mountStr = mountInput.getText().toString();
        if (TextUtils.isEmpty(mountStr)) {
            ToastUtils.showToast("请输入" + StringChartEncrypt.hb + "金额!");
            return false;
        }
        double mount = StringParser.parseDouble(mountStr);
        if (mount > 20000) {
            ToastUtils.showToast(StringChartEncrypt.hb + "金额单次最高20000球钻");
            return false;
        }
        return true;
    }

    /**
     * The count limit depends on the amount: below 10 the count may be at most 100, and from 10 up
     * at most 1000. Amount 5 with count 150 fails, amount 10 with count 150 passes, and amount 10
     * with count 1001 fails.
     */
    private boolean validateNum() {
        String numberStr = numInput.getText().toString();
        if (TextUtils.isEmpty(numberStr)) {
            ToastUtils.showToast("请输入" + StringChartEncrypt.hb + "个数!");
            return false;
        }
        double number = StringParser.parseDouble(numberStr);
        double mount = StringParser.parseDouble(mountInput.getText().toString());
        if (mount < 10 && number > 100) {
            ToastUtils.showToast(StringChartEncrypt.hb + "总球钻小于10时，最多设置100个" + StringChartEncrypt.hb);
            return false;
        }
        if (mount >= 10 && number > 1000) {
            ToastUtils.showToast(StringChartEncrypt.hb + "总球钻大于等于10时，最多设置1000个" + StringChartEncrypt.hb);
            return false;
        }
        return true;
    }


    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so rootView.findViewById and findViewById search the same tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.m_e, this);
        mountInput = rootView.findViewById(R.id.et_input_mount);
        numInput = rootView.findViewById(R.id.et_input_num);
        closeButton = rootView.findViewById(R.id.iv_close);
        subTypeText = rootView.findViewById(R.id.tv_lucky_pkg_sub_type);
        typeLayout = rootView.findViewById(R.id.layout_lucky_pkg_type);
        typeArrow = rootView.findViewById(R.id.iv_lucky_pkg_type);
        typeSelectLayout = rootView.findViewById(R.id.layout_select_lucky_pkg_type);
        typeText = rootView.findViewById(R.id.tv_lucky_pkg_type);
        typeOption1Layout = rootView.findViewById(R.id.layout_lucky_pkg_type_01);
        typeOption2Layout = rootView.findViewById(R.id.layout_lucky_pkg_type_02);
        liveTypeIcon = rootView.findViewById(R.id.iv_lucky_pkg_type_live);
        liveTypeText = findViewById(R.id.tv_luck_pkg_type_live);
        fansTypeIcon = rootView.findViewById(R.id.iv_lucky_pkg_type_fans);
        fansTypeText = findViewById(R.id.tv_luck_pkg_type_fans);
        sendButton = rootView.findViewById(R.id.tv_send);

        // These labels are built in code by joining StringChartEncrypt.hb with fixed text.
        TextView tv_num = rootView.findViewById(R.id.tv_num);
        tv_num.setText(StringChartEncrypt.hb + "个数");
        TextView tv_type = rootView.findViewById(R.id.tv_type);
        tv_type.setText(StringChartEncrypt.hb + "类型");
        TextView tvTips = rootView.findViewById(R.id.tv_tips);
        tvTips.setText("单个" + StringChartEncrypt.hb + "不能超过20,000球钻");
        typeText.setText("直播间" + StringChartEncrypt.hb);
        liveTypeText.setText("直播间" + StringChartEncrypt.hb);
        sendButton.setText("立即发" + StringChartEncrypt.hb);
        fansTypeText.setText("粉丝" + StringChartEncrypt.hb);
        // Every control is put into its default state right after lookup, so the form starts
        // blank.
        resetInputs();
    }

    private void resetInputs() {
        // Clearing fires the text watchers. On empty text they neither trim nor validate, so no
        // toast appears.
        mountInput.getEditableText().clear();
        numInput.getEditableText().clear();
        mountInput.setHint("0");
        numInput.setHint("0");
        subTypeText.setSelected(false);
        setSubTypeText(subTypeText);
        typeLayout.setSelected(false);
        typeSelectLayout.setVisibility(GONE);
        // false means the live-room type; updateTypeUi then marks the live option's icon and text
        // as selected.
        typeText.setTag(false);
        updateTypeUi();
        // Dropping focus runs the focus listeners with hasFocus false, and on the now-empty fields
        // they keep the "0" hint.
        mountInput.clearFocus();
        numInput.clearFocus();
    }

    //特殊渲染颜色
    private void setSubTypeText(TextView subTypeText) {
        // The label names the current sub type and offers the other one, tinting the offered name
        // in the colour below. Selected means the luck sub type is current.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (subTypeText.isSelected()) {
            builder.append("当前为运气" + StringChartEncrypt.hb + "，改为")
                    .append(TextTinter.tint("普通" + StringChartEncrypt.hb, Color.parseColor("#fde5af")));
        } else {
            builder.append("当前为普通" + StringChartEncrypt.hb + "，改为")
                    .append(TextTinter.tint("运气" + StringChartEncrypt.hb, Color.parseColor("#fde5af")));
        }
        subTypeText.setText(builder);
    }

    /**
     * Strips one leading zero per recursive call: "0050" becomes "050" and then "50". An all-zero
     * string such as "00" ends as "", because a lone "0" returns empty. Null or empty input is
     * returned unchanged.
     */
    private String trimLeadingZeros(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.startsWith("0")) {
                if (str.equals("0")) {
                    return "";
                }
                String substring = SubStringUtil.substringRange(str, 1, str.length());
                return trimLeadingZeros(substring);
            }
        }
        return str;
    }


    private void updateTypeUi() {
        // Keeps the main label, icons and option texts in step with the tag, so exactly one option
        // pair is selected at a time.
        if (isFansType()) {
            typeText.setText("粉丝" + StringChartEncrypt.hb);
            liveTypeIcon.setSelected(false);
            liveTypeText.setSelected(false);
            fansTypeIcon.setSelected(true);
            fansTypeText.setSelected(true);
        } else {
            typeText.setText("直播间" + StringChartEncrypt.hb);
            liveTypeIcon.setSelected(true);
            liveTypeText.setSelected(true);
            fansTypeIcon.setSelected(false);
            fansTypeText.setSelected(false);
        }
    }

    // the type text's tag holds whether the fans type is chosen
    private boolean isFansType() {
        // A tag that is missing or is not a Boolean counts as the live-room type.
        return (typeText.getTag() != null) && (typeText.getTag() instanceof Boolean) && (boolean) typeText.getTag();
    }


    public void setOnViewClickListener(LuckyPkgManager.OnViewClickListener listener) {
        // Replaces any earlier listener. Passing null silences the close and send buttons.
        this.listener = listener;
    }

    /**
     * With clear false, the earlier inputs and type choices stay as they were when the form
     * reappears.
     */
    public void show(boolean clear) {
        if (clear) {
            resetInputs();
        }
        LuckyPkgEditView.this.setVisibility(View.VISIBLE);
    }


}
