package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

/**
 * Description: 特别搜索传递的参数
 */

public class MaterialSpecialSearch {

    private String nickname;

    /**
     * The nickname is stored as given, even if null. The getter passes it through DefaultV.ofString.
     */
    public MaterialSpecialSearch(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return DefaultV.ofString(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
