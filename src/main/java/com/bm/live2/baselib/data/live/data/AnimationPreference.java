/*
 * Gson-bound preference entry with an id, a name and a show flag; a missing isShow key leaves the
 * flag false.
 */
package com.bm.live2.baselib.data.live.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class AnimationPreference {

    @SerializedName("id")
    private String id;
    @SerializedName("isShow")
    private boolean isShow;
    @SerializedName("name")
    private String name;

    /**
     * id and name pass through DefaultV.ofString rather than returning the raw field.
     */
    public String getId() {
        return DefaultV.ofString(id);
    }

    public String getName() {
        return DefaultV.ofString(name);
    }

    public boolean isShow() {
        return isShow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the isShow field; the name drops the "is" prefix to pair with the isShow() getter.
     */
    public void setShow(boolean show) {
        isShow = show;
    }
}
