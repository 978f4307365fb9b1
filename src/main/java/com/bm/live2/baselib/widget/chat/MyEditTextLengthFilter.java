/*
 * An InputFilter that keeps the total text at no more than maxLength chars, trimming any insertion
 * that does not fit and showing a limit toast once per overflow streak.
 */
package com.bm.live2.baselib.widget.chat;

import android.text.InputFilter;
import android.text.Spanned;

import com.player.util.ToastUtils;

public class MyEditTextLengthFilter implements InputFilter {
    private final int maxLength;

    /**
     * Set after a toast so repeats are suppressed; cleared when an insertion fits, or by the
     * setter.
     */
    private boolean limitToastShown;

    public MyEditTextLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setLimitToastShown(boolean flag) {
        this.limitToastShown = flag;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example: max 10, dest length 8, replacing 2 chars gives 6, so 4 remain; a 6-char paste
        // keeps only its first 4 chars.
        int currentInputsLength = dest.length() - (dend - dstart);
        //输入的Max size 与 现有的已有的字数 自动计算出 还能输入的字数
        int remain = maxLength - currentInputsLength;

        //最大输入限制已达上限
        if (remain <= 0) {
            if (!limitToastShown) {
                ToastUtils.show("您输入的文字已达上限！");
                limitToastShown = true;
            }
            return "";
        }

        //需要输入的长度 不超过 剩余的长度，直接返回当前输入的值
        if (remain >= (end - start)) {
            limitToastShown = false;
            return null;
        } else {
            if (!limitToastShown) {
                ToastUtils.show("您输入的文字已达上限！");
                limitToastShown = true;
            }
            // 截取到剩余可输入的位置
            int keep = remain + start;
            // 避免把代理对截成两半
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }
}
