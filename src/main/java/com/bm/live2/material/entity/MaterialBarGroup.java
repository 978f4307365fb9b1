package com.bm.live2.material.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Two bar lists read from JSON. The setters keep the list passed in, and both getters pass it
 * through DefaultV.ofList.
 */
public class MaterialBarGroup {

    public List<BarInfo> getReturnList() {
        return DefaultV.ofList(returnList);
    }

    public List<BarInfo> getWinList() {
        return DefaultV.ofList(winList);
    }

    public void setReturnList(List<BarInfo> returnList) {
        this.returnList = returnList;
    }

    public void setWinList(List<BarInfo> winList) {
        this.winList = winList;
    }

    @SerializedName("returnList")
    private List<BarInfo> returnList;
    @SerializedName("winList")
    private List<BarInfo> winList;
}
