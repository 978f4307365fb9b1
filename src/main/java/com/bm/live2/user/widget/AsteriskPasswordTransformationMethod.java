/*
 * Masks password text by wrapping the source in a CharSequence whose length follows the source
 * while every character reads as '*'.
 */
package com.bm.live2.user.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // The wrapper keeps a reference to the source, not a copy, so its length is always the
        // source's current length.
        return new PasswordCharSequence(source);
    }

    /**
     * 相当于替换了原来的密码显示方式
     */
    private static class PasswordCharSequence implements CharSequence {
        private CharSequence text;

        /**
         * 构造
         *
         * @param source 源文本
         */
        public PasswordCharSequence(CharSequence source) {
            this.text = source;
        }

        /**
         * 获取文本长度
         *
         * @return 文本长度
         */
        @Override
        public int length() {
            return text.length();
        }

        /**
         * 截取的文本
         *
         * @return 截取的文本，同样每位置都是*号
         */
        @Override
        public CharSequence subSequence(int start, int end) {
            // Wrapping the cut keeps substrings masked too; for example, subSequence(1, 3) of
            // "abcd" has length 2 and reads "**".
            return new PasswordCharSequence(text.subSequence(start, end));
        }

        /**
         * 格式化的文本的字符,要显示的原文每位置都替换成*号.
         *
         * @param index 索引
         * @return 密码的*
         */
        @Override
        public char charAt(int index) {
            // The index is not checked, so any int yields '*'.
            return '*';
        }
    }
}
