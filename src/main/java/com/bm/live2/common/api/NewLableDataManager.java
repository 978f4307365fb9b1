/*
 * Keeps one process-wide list of label beans in memory and mirrors it as JSON in preferences under
 * "NewLableBeans", so the list survives restarts.
 */
package com.bm.live2.common.api;

import android.text.TextUtils;

import com.bm.live2.common.api.bean.NewLableBean;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;

import java.util.List;

public class NewLableDataManager {
    private static NewLableDataManager instance = new NewLableDataManager();
    private List<NewLableBean> labelBeans;

    private NewLableDataManager() {
    }

    public static NewLableDataManager getInstance() {
        return instance;
    }

    /**
     * Memory is updated before serializing, so a JSON or storage failure still leaves the new list
     * in use for this process.
     */
    public void setLabelBeans(List<NewLableBean> labelBeans) {
        this.labelBeans = labelBeans;
        try {
            String content = JsonUtil.toJson(labelBeans);
            SpUtil.putString("NewLableBeans" , content);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

     /**
      * Reads preferences only while the field is null. If nothing is stored, or the stored JSON
      * cannot be parsed, it returns null.
      */
     public List<NewLableBean> getLabelBeans() {
         if(labelBeans == null){
             String value = SpUtil.getString("NewLableBeans" );
             try {
                 if(!TextUtils.isEmpty(value)) {
                     labelBeans = JsonUtil.parseList(value, NewLableBean.class);
                 }
             } catch (Exception e) {
                 e.printStackTrace();
             }
         }
        return labelBeans;
     }


}
