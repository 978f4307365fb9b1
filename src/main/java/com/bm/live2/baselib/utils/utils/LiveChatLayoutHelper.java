/*
 * Sits between a ChatLayout and its owner. It keeps text colors, horn items and the selected pack
 * so they can be set before or after a layout is attached, pushes them to the layout when one is
 * present, and forwards the layout's clicks to a single OnClickListener. attachChatLayout replays
 * the stored colors and the horn total, then wires the click handlers; setters called afterwards
 * update the attached layout directly. Getters return fixed defaults while no layout is attached,
 * and several clicks first adjust the layout's keyboard, input text or send button.
 */
package com.bm.live2.baselib.utils.utils;

import android.view.View;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.live.HornBean;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.chat.ChatLayout;
import com.bm.live2.common.utils.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class LiveChatLayoutHelper {

    private ChatLayout chatLayout;

    private List<ChatTxtColor.ColorList> colorList = new ArrayList<>();

    private List<HornBean> hornList = new ArrayList<>();

    /**
     * Set by setLivePack and cleared by a text click. getArticleId prefers it over the first horn
     * item.
     */
    private LivePackData livePack = null;

    private OnClickListener clickListener;

    /**
     * 绑定聊天布局
     */
    public void attachChatLayout(ChatLayout chatLayout) {
        // A null layout is ignored, and any previously attached layout stays in place.
        if (chatLayout == null) return;
        this.chatLayout = chatLayout;

        // 设置颜色
        if (colorList != null && !colorList.isEmpty()) {
            chatLayout.setTextColors(colorList);
        }
        // 设置喇叭数量
        if (hornList != null && !hornList.isEmpty()) {
            chatLayout.setHornCount(getTotalHornCount());
        }
        // 绑定事件
        bindChatListeners();
    }

    /**
     * 设置颜色列表
     */
    public void setTextColors(List<ChatTxtColor.ColorList> colorList) {
        // Null or empty lists are ignored, so stored colors cannot be cleared this way. The list
        // is kept by reference.
        if (colorList == null || colorList.isEmpty()) return;
        if (this.colorList == null) {
            this.colorList = new ArrayList<>();
        }
        this.colorList = colorList;
        if (chatLayout != null) {
            chatLayout.setTextColors(colorList);
        }
    }

    /**
     * 设置喇叭列表
     */
    public void setHornList(List<HornBean> hornList) {
        // Unlike setTextColors, an empty list is accepted here, which sets the layout's horn count
        // to 0.
        if (hornList == null) return;
        if (this.hornList == null) {
            this.hornList = new ArrayList<>();
        }
        this.hornList = hornList;
        if (chatLayout != null) {
            chatLayout.setHornCount(getTotalHornCount());
        }
    }

    public void setSelectBarrage(LivePackData livePackData) {
        if (chatLayout != null) {
            // The keyboard is shown before the barrage is set. Nothing is stored while no layout
            // is attached.
            chatLayout.showKeyboard();
            chatLayout.setSelectBarrage(livePackData);
        }
    }

    public void setLivePack(LivePackData livePackData) {
        this.livePack = livePackData;
    }

    /**
     * 设置点击监听
     */
    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 绑定点击事件
     */
    private void bindChatListeners() {
        // Send and VIP use OnSingleClickListener, while the other buttons use a plain
        // View.OnClickListener.
        chatLayout.setOnSendListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dispatchClick(v);
            }
        });
        chatLayout.setOnVipListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dispatchClick(v);
            }
        });
        chatLayout.setOnTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the pack makes getArticleId fall back to the first horn item, and the
                // send button is refreshed before the click is forwarded.
                setLivePack(null);
                if (chatLayout != null) {
                    chatLayout.updateSendButton();
                }
                dispatchClick(v);
            }
        });
        chatLayout.setOnColorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatLayout != null) {
                    chatLayout.onKeyboardHidden();
                }
                dispatchClick(v);
            }
        });
        chatLayout.setOnHornClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input text is cleared only when horn items exist, but the click is forwarded
                // either way.
                if (chatLayout != null && hornList != null && !hornList.isEmpty()) {
                    chatLayout.clearInputText();
                }
                dispatchClick(v);
            }
        });
        chatLayout.setOnHornShowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatLayout != null) {
                    chatLayout.onKeyboardShown();
                }
                dispatchClick(v);
            }
        });
        chatLayout.setOnBarrageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatLayout != null) {
                    chatLayout.showKeyboard();
                }
                dispatchClick(v);
            }
        });
    }

    /**
     * With no listener set, clicks still perform their layout side effects and go nowhere else.
     */
    private void dispatchClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * 隐藏输入面板
     */
    public void hideInputPanel() {
        if (chatLayout != null) {
            chatLayout.resetInput();
        }
    }

    public void showHornPanel() {
        if (chatLayout != null) {
            chatLayout.hideKeyboard();
        }
    }

    /**
     * 文章ID
     */
    public String getArticleId() {
        // The order is the selected pack's id, then the first horn item's id, then an empty
        // string. A null first item also gives an empty string.
        if (livePack != null) {
            return livePack.getArticleId();
        }
        if (hornList != null && !hornList.isEmpty()) {
            HornBean hornBean = hornList.get(0);
            if (hornBean != null) {
                return hornBean.getArticleId();
            }
        }
        return "";
    }


    /**
     * Sums the parsed count string of each non-null horn item; counts "3" and "2" give 5.
     */
    public long getTotalHornCount() {
        if (hornList != null && !hornList.isEmpty()) {
            int len = hornList.size();
            long totalHorn = 0;
            for (int i = 0; i < len; i++) {
                HornBean hornBean = hornList.get(i);
                if (hornBean != null) {
                    totalHorn += StringParser.parseLong(hornBean.getCount());
                }
            }
            return totalHorn;
        }
        return 0;
    }


    public String getInputContent() {
        if (chatLayout != null) {
            return chatLayout.getInputContent();
        }
        return "";
    }


    public int getInputType() {
        if (chatLayout != null) {
            return chatLayout.getInputType();
        }
        return 0;
    }


    /**
     * Returns a fresh empty LivePackData, not null, while no layout is attached.
     */
    public LivePackData getSelectBarrage() {
        if (chatLayout != null) {
            return chatLayout.getSelectBarrage();
        }
        return new LivePackData();
    }


    public String getSelectChatColor() {
        if (chatLayout != null) {
            return chatLayout.getSelectChatColor();
        }
        return "#505B71";
    }

    public void resetChatPanel() {
        if (chatLayout != null) {
            chatLayout.updateSendButton();
        }
    }

    /**
     * Only types 5 and 2 act. Each refreshes the send button and adjusts the input, then hands the
     * matching view to dispatchClick as if it had been tapped, without running the layout's own
     * handler for that view. Other types do nothing.
     */
    public void selectPanelType(int type) {
        if (chatLayout != null) {
            if (5 == type) { //喇叭
                chatLayout.updateSendButton();
                chatLayout.clearInputText();
                View v = chatLayout.findViewById(R.id.ivHorn);
                if (v != null) {
                    dispatchClick(v);
                }
            } else if (2 == type) { // 弹幕
                chatLayout.updateSendButton();
                chatLayout.showKeyboard();
                View v = chatLayout.findViewById(R.id.tvBarrage);
                if (v != null) {
                    dispatchClick(v);
                }
            }
        }

    }


    public interface OnClickListener {
        void onClick(View v);
    }
}
