/*
 * Holds a name and two lists of StyleString values. Each list setter takes varargs and replaces
 * that list's contents, creating the list on first use.
 */
package com.bm.live2.baselib.api.entity;

import com.bm.live2.common.widget.StyleString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EuropeanIndexBean {
    private String name;

    private List<StyleString> list1;
    private List<StyleString> list2;

    public List<StyleString> getList1() {
        // Returns null until setList1 has received at least one item. The returned list is the
        // internal one, so changes the caller makes to it show here.
        return list1;
    }

    public List<StyleString> getList2() {
        return list2;
    }

    public String getName() {
        return name;
    }

    /**
     * A null or empty call returns early and leaves the old contents, so this cannot clear the
     * list. Otherwise the old items are dropped and the new ones are appended in argument order.
     */
    public void setList1(StyleString... _sas) {
        if(_sas == null || _sas.length == 0){
            return;
        }

        if(list1 == null){
            list1 = new ArrayList<>();
        }else{
            list1.clear();
        }

        list1.addAll(Arrays.asList(_sas));
    }

    public void setList2(StyleString... _sas) {
        if(_sas == null || _sas.length == 0){
            return;
        }

        if(list2 == null){
            list2 = new ArrayList<>();
        }else{
            list2.clear();
        }

        list2.addAll(Arrays.asList(_sas));
    }

    public void setName(String name) {
        this.name = name;
    }
}
