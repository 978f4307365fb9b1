/*
 * Describes one saved match filter: an id, a date, a status, a name, the chosen league ids and tab
 * ids, and the isAll, type and saveType values, all mapped to JSON by @SerializedName. Several
 * constructors fill different subsets and leave the rest at field defaults, and cloneObj copies
 * through the widest one. equalsFilterCheck treats two configs as matching by comparing only id,
 * league list and date. Where the getters wrap a field, they substitute "" or -1 for null.
 */
package com.bm.live2.baselib.data.match;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MatchFilterConfig {
    /**
     * Boxed so it can be null. A default-built instance holds 0, while getId and getFilterId
     * report a null id as -1.
     */
    @SerializedName("id")
    public Integer id = 0;
    @SerializedName("isAll")
    public boolean isAll = false;
    @SerializedName("status")
    public String status = "";
    @SerializedName("date")
    public String date = "";
    @SerializedName("type")
    public Integer type = 0;
    @SerializedName("name")
    public String name = "";
    @SerializedName("leagueIdList")
    public ArrayList<String> leagueIdList;
    /**
     * Starts at 1. Only the two constructors that take saveType change it, and cloneObj always
     * passes 1.
     */
    @SerializedName("saveType")
    public int saveType = 1;
    @SerializedName("tabIdList")
    public ArrayList<String> tabIdList;


    public MatchFilterConfig() {

    }

    /**
     * Passes saveType 1 whatever this instance holds. It hands over the same leagueIdList and
     * tabIdList objects, so editing a list through the copy also edits the original. Status is
     * copied without the null-to-empty step used by the first three constructors.
     */
    public MatchFilterConfig cloneObj(){

        return new MatchFilterConfig(this.isAll,1,this.status,this.date,this.name,this.leagueIdList,this.type,this.id,this.tabIdList);
    }

    /**
     * id is taken as given and may be null. type keeps 0, saveType keeps 1 and tabIdList stays
     * null.
     */
    public MatchFilterConfig(boolean isAll, String status, String date, Integer id, String name, ArrayList<String> leagueIdList) {
        this.isAll = isAll;
        this.status = status == null ? "" : status;
        this.date = date;
        this.id = id;
        this.name = name;
        this.leagueIdList = leagueIdList;
    }


    /**
     * id is forced to 0 and type keeps its default 0, so this form never carries a null id.
     */
    public MatchFilterConfig(boolean isAll, int saveType ,String status, String date, String name, ArrayList<String> leagueIdList) {
        this.status = status == null ? "" : status;
        this.date = date;
        this.name = name;
        this.saveType = saveType;
        this.leagueIdList = leagueIdList;
        this.isAll = isAll;
        this.id = 0;
    }

    /**
     * Same as the six-argument id form plus type. saveType stays 1 and tabIdList stays null.
     */
    public MatchFilterConfig(boolean isAll, Integer type, String status, String date, Integer id, String name, ArrayList<String> leagueIdList) {
        this.isAll = isAll;
        this.type = type;
        this.status = status == null ? "" : status;
        this.date = date;
        this.id = id;
        this.name = name;
        this.leagueIdList = leagueIdList;
    }

    /**
     * Stores every argument unchanged, including a null status, which getStatus still reports as
     * "".
     */
    public MatchFilterConfig(boolean isAll, int saveType,String status, String date, String name, ArrayList<String> leagueIdList,Integer type,Integer id,ArrayList<String> tabIdList) {
        this.isAll = isAll;
        this.status = status;
        this.date = date;
        this.name = name;
        this.type = type;
        this.id = id;
        this.saveType = saveType;
        this.leagueIdList = leagueIdList;
        this.tabIdList = tabIdList;
    }

    /**
     * Only id, leagueIdList and date decide the answer. isAll, status, name, type, saveType and
     * tabIdList never affect it.
     */
    public boolean equalsFilterCheck(MatchFilterConfig obj) {
        if (obj == null) return false;
        // Two null ids count as equal and exactly one null id fails. Two non-null ids must match
        // by value, so 5 against a separate Integer 5 passes.
        if (this.id != null && obj.id != null) {
            if (!this.id.equals(obj.id))
                return false;
        }
        if (this.id != null && obj.id == null)
            return false;
        if (this.id == null && obj.id != null)
            return false;
        // The list check runs only when both lists are non-empty, so null or empty on either side
        // skips it and [] against ["7"] passes. When both are filled, order matters: ["7","9"]
        // against ["9","7"] fails.
        if (!listIsEmpty(this.leagueIdList) && !listIsEmpty(obj.leagueIdList)) {
            if (this.leagueIdList.size() != obj.leagueIdList.size())
                return false;
            // A null element on this side throws from equals, and the catch turns that into false.
            // A null element only in obj's list simply compares unequal.
            try {
                for (int i = 0; i < leagueIdList.size(); i++) {
                    if (!this.leagueIdList.get(i).equals(obj.leagueIdList.get(i)))
                        return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // Dates are compared as text. Null and "" both count as empty and so match each other,
        // while an empty date against any non-empty one fails.
        if (!TextUtils.isEmpty(this.date) && !TextUtils.isEmpty(obj.date)) {
            if (!this.date.equals(obj.date))
                return false;
        }
        if (TextUtils.isEmpty(this.date) && !TextUtils.isEmpty(obj.date))
            return false;
        if (!TextUtils.isEmpty(this.date) && TextUtils.isEmpty(obj.date))
            return false;
        return true;
    }


    public boolean isAll() {
        return isAll;
    }

    public String getName() {
        return DefaultV.ofString(name);
    }

    public Integer getType() {
        return type;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return DefaultV.ofString(date);
    }

    /**
     * Gives the same result as getId: a null id reads as -1, otherwise the stored value is
     * returned.
     */
    public Integer getFilterId() {
        return (id == null ? -1 : id);
    }

    public Integer getId() {
        return (id == null ? -1 : id);
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public ArrayList<String> getLeagueIdList() {
        return leagueIdList;
    }


    public void setLeagueIdList(ArrayList<String> leagueIdList) {
        this.leagueIdList = leagueIdList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }


    public ArrayList<String> getTabIdList() {
        return tabIdList;
    }

    public void setTabIdList(ArrayList<String> tabIdList) {
        this.tabIdList = tabIdList;
    }

    /**
     * True for null or size 0, and false once the list holds any element, even a null one.
     */
    public boolean listIsEmpty(List list) {
        return !(list != null && list.size() > 0);
    }

    /**
     * Prints the raw fields, so a null status or date shows as null instead of the "" the getters
     * give.
     */
    @Override
    public String toString() {
        return new StringBuffer("MatchFilterConfig{")
                .append("isAll=").append(isAll)
                .append(", status='").append(status).append('\'')
                .append(", date='").append(date).append('\'')
                .append(", name='").append(name).append('\'')
                .append(", type=").append(type)
                .append(", saveType=").append(saveType)
                .append(", id=").append(id)
                .append(", leagueIdList=").append(leagueIdList)
                .append(", tabIdList=").append(tabIdList)
                .append('}').toString();
    }
}
