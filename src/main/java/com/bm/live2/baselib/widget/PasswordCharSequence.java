/*
 * Masks text: it keeps the wrapped sequence's length, but every character reads as '*', and
 * subsequences are masked the same way.
 */
package com.bm.live2.baselib.widget;

public class PasswordCharSequence implements CharSequence{

    private CharSequence text;

    public PasswordCharSequence(CharSequence text){
        this.text = text;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int i) {
        return '*';
    }

    @Override
    public CharSequence subSequence(int i, int i1) {
        return new PasswordCharSequence(text.subSequence(i,i1));
    }
}
