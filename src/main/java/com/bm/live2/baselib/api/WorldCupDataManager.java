/*
 * Holds two lists of WorldCupBean in a single process-wide instance, each persisted as JSON
 * through SpUtil under its own key. Each getter parses the stored JSON on first access and keeps
 * the result in memory. Each setter replaces the in-memory list and writes it back. A list stays
 * null when nothing is stored or parsing fails, and the next getter call tries again.
 */
package com.bm.live2.baselib.api;

import android.text.TextUtils;

import com.bm.live2.baselib.api.data.WorldCupBean;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;

import java.util.List;

/**
 * 描述：世界杯管理类
 */
public class WorldCupDataManager {
    private static WorldCupDataManager INSTANCE = new WorldCupDataManager();
    private List<WorldCupBean> materials;
    private List<WorldCupBean> datas;

    private WorldCupDataManager(){
    }

    public static WorldCupDataManager getInstance(){
        return INSTANCE;
    }

    /**
     * Reads only the in-memory datas field, so it returns null until getDatas or setDatas has
     * filled it. Matching is exact and case-sensitive, and the first match is returned.
     */
    public WorldCupBean findByLeagueName(String leagueName){
        if (datas != null){
            for (WorldCupBean bean: datas){
                if (bean.getLeagueName().equals(leagueName)){
                    return bean;
                }
            }
        }

        return null;
    }

    public List<WorldCupBean> getMaterials(){
        // Once materials holds a list, later calls return it without reading storage again, even
        // if the stored text has changed.
        if (materials == null) {
            String s = SpUtil.getString("WorldCupDataMaterials");

            try {
                if (!TextUtils.isEmpty(s)) {
                    materials = JsonUtil.parseList(s, WorldCupBean.class);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        return materials;
    }

    /** The World Cup leagues of the material home tabs; the same as getMaterials. */
    public List<WorldCupBean> getWorldCupList() {
        return getMaterials();
    }

    public List<WorldCupBean> getDatas(){
        if (datas == null) {
            String s = SpUtil.getString("WorldCupDatas");

            try {
                if (!TextUtils.isEmpty(s)) {
                    datas = JsonUtil.parseList(s, WorldCupBean.class);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

    /**
     * The in-memory list is replaced before the write. A failed write is only logged, which leaves
     * memory and storage out of step until a later successful set.
     */
    public void setMaterials(List<WorldCupBean> materials){
        this.materials = materials;
        try {
            SpUtil.putString("WorldCupDataMaterials", JsonUtil.toJson(materials));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as setMaterials, under the WorldCupDatas key.
     */
    public void setDatas(List<WorldCupBean> datas){
        this.datas = datas;
        try {
            SpUtil.putString( "WorldCupDatas",JsonUtil.toJson(datas));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
