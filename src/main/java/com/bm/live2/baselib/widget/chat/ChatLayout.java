/*
 * Abstract FrameLayout base for chat input bars. Subclasses must supply the edit box, emoji icon,
 * input text, selected colour, keyboard show/hide, send-button update, input clearing, colour
 * list, input type, selected barrage data, horn count and nickname. The remaining hooks are empty
 * here: keyboard callbacks, click-listener setters, resetInput and setSelectBarrage. getLivChatTop
 * returns null, so callers get no-ops unless a subclass overrides them.
 */
package com.bm.live2.baselib.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.data.match.LivePackData;

import java.util.List;

public abstract class ChatLayout extends FrameLayout {

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr 0 to the three-argument constructor.
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public abstract EditText getEditTextView();

    public abstract View getEmojiIconView();

    public abstract String getInputContent();

    public abstract String getSelectChatColor();


    public abstract void hideKeyboard();

    /**
     * Empty by default; a subclass overrides it to react when the keyboard closes.
     */
    public void onKeyboardHidden() {
    }

    public abstract void showKeyboard();

    public void onKeyboardShown() {
    }

    public abstract void updateSendButton();

    public abstract void clearInputText();

    public void resetInput() {

    }


    /**
     * 设置聊天颜色
     */
    public abstract void setTextColors(List<ChatTxtColor.ColorList> colors);

    public void setOnSendListener(View.OnClickListener l) {
    }


    /**
     * 获取聊天类型
     */
    public abstract int getInputType();


    /**
     * 设置颜色点击事件
     */
    public void setOnColorClickListener(View.OnClickListener l) {

    }

    /**
     * 设置弹幕点击事件
     */
    public void setOnBarrageClickListener(View.OnClickListener l) {

    }

    /*** 获取当前数据 */
    public abstract LivePackData getSelectBarrage();
    /* *设置点击的礼物数据 */
    public void setSelectBarrage(LivePackData barrage) {

    }

    /* *获取livechattopLayout */
    public LiveChatTopLayout  getLivChatTop() {
        // Null unless a subclass overrides it, so callers need a null check.
        return null;
    }
    /* *显示小喇叭点击 */
    public void setOnHornShowClickListener(View.OnClickListener l) {

    }

    /*** 小喇叭点击 */
    public void setOnHornClickListener(View.OnClickListener l) {

    }


    /*** 小喇叭数量 */
    public abstract void setHornCount(long count);

    //设置昵称
    public abstract void setNickName(String name);
    //vip点击
    public void setOnVipListener(View.OnClickListener l){}
    //文字点击
    public void setOnTextClickListener(View.OnClickListener l){}
}
