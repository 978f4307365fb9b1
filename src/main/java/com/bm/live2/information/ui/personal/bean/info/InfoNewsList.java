/*
 * List response of InfoNews items that adds one int, updateNum, read from the JSON key of the same
 * name.
 */
package com.bm.live2.information.ui.personal.bean.info;

import com.bm.live2.common.data.bean.ResponseListBean;
import com.bm.live2.information.data.InfoNews;
import com.google.gson.annotations.SerializedName;

public class InfoNewsList extends ResponseListBean<InfoNews> {

    @SerializedName("updateNum")
    private int updateNum;

    public int getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }
}
