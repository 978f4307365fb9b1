package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class HotSearch {

    /**
     * Lets a row be built locally from a name, in addition to being parsed by Gson.
     */
    public HotSearch(String name){
        this.name = name;
    }
    @SerializedName("name")
    private String name;

    /**
     * The stored name goes through DefaultV.ofString; setName stores its argument as given.
     */
    public String getName() {
        return DefaultV.ofString(name);
    }

    public void setName(String name) {
        this.name = name;
    }
}
