/*
 * Maps a noble title string to a drawable resource id with a switch over five fixed titles, and
 * gives the default icon to any other title. nobleName must not be null, because a switch on a
 * null String throws NullPointerException.
 */
package com.bm.live2.baselib.widget.chat;

import androidx.annotation.DrawableRes;

import com.bm.live2.baselib.R;

public class LiveChatInputUtils {
    public static
    @DrawableRes
    int getNobleIconRes(String nobleName) {
        switch (nobleName) {
            case "侯爵":
               return  R.drawable.h_hd;
            case "公爵":
               return  R.drawable.h_hf;
            case "子爵":
                return R.drawable.h_hl;
            case "皇帝":
               return  R.drawable.h_hh;
            case "骑士":
               return  R.drawable.h_hj;
            default:
                return R.drawable.h_hi;
        }
    }
}
