/*
 * Describes one stat group shown in a multi-type list. Name, sub-list, rank, totals and team id
 * come from annotated JSON keys. The unannotated state, order and itemType fields are also filled
 * by Gson under their own names if those keys appear; otherwise they keep their defaults.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MatchLibData implements MultiItemEntity {

    @SerializedName("name")
    private String name;
    /**
     * Starts at 1 and stays so unless the JSON has a "state" key or setState changes it.
     */
    int state=1;
    @SerializedName("list")
    private List<MatchLibDataTab2> list;

    /**
     * An Integer, not an int, so it is null when the key is missing; unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("rank")
    private Integer rank;
    @SerializedName("total")
    private List<String> total;
    @SerializedName("teamId")
    private String teamId;

    float order=0;
    /**
     * Stays 0 unless setItemType or a JSON "itemType" key sets it; the list adapter reads it to
     * choose this row's layout.
     */
    int itemType;
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<MatchLibDataTab2> getList() {
        return list;
    }

    public String getName() {
        return DefaultV.ofString(name);
    }

    public float getOrder() {
        return order;
    }

    public Integer getRank() {
        return rank;
    }

    public int getState() {
        return state;
    }

    public String getTeamId() {
        return DefaultV.ofString(teamId);
    }

    /**
     * Creates an empty list once and stores it. Later calls return that same list, so items a
     * caller adds are kept on this object.
     */
    public List<String> getTotal() {
        if(total==null){
            total=new ArrayList<>();
        }
        return total;
    }

    public void setList(List<MatchLibDataTab2> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTotal(List<String> total) {
        this.total = total;
    }
}
