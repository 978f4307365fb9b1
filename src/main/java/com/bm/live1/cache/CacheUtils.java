/*
 * Stores two domain lists as JSON strings in a private preferences store, and keeps the last saved
 * or restored domain bean list in memory. init must be called before any other method, because the
 * store field starts out null. saveDomainList and restoreDomainList share the in-memory list, so
 * findCachedDomain finds entries only after one of them has run. The valid-domain list is never
 * held in memory, so each getValidDomains call parses the stored JSON again.
 */
package com.bm.live1.cache;

import android.content.Context;
import android.text.TextUtils;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.entity.DomainEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CacheUtils {
    private static SpUtils sp;

    /**
     * Wipes every stored key and drops the in-memory list, so the next restoreDomainList finds
     * nothing stored and returns null.
     */
    public static synchronized void clearCache() {
        sp.clear();
        cachedDomains = null;
    }

    /**
     * In-memory domain bean list; null until saveDomainList or restoreDomainList sets it.
     */
    private static List<DomainBean> cachedDomains;


    /**
     * 从最新获取的域名列表找到cache里的这个domain
     */
    public static  DomainBean findCachedDomain(DomainBean oldBean) {
        // Matching uses DomainBean.equals through indexOf. It returns the cached instance, not the
        // argument, so the caller gets the stored fields of an equal bean; null when nothing is
        // cached or nothing matches.
        try {
        if (oldBean!=null && cachedDomains!=null && cachedDomains.size()>0) {
            int idx = cachedDomains.indexOf(oldBean);
            if (idx!=-1 && idx < cachedDomains.size()) {
                return cachedDomains.get(idx);
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<DomainBean> restoreDomainList(){
        try {
            // The store is read only when nothing is cached, so a list set by saveDomainList wins
            // over the stored JSON. An empty stored string leaves the field as it was.
            if (cachedDomains == null || cachedDomains.size() == 0) {
                String data = sp.getString("last_cache_domainbean_list", "");
                if (!TextUtils.isEmpty(data)) {
                    cachedDomains = gson.fromJson(data, new TypeToken<List<DomainBean>>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedDomains;
    }
    public static void init(Context context) {
        sp = new SpUtils("domain_cache_06", context);
    }

    /**
     * Shared converter for every JSON read and write in this class.
     */
    private static Gson gson = new Gson();

    /**
     * 恢复保存的有效域名数据
     */
    public static  synchronized List<DomainEntity> getValidDomains() {
        try {
            // Returns null when nothing is stored or the JSON cannot be parsed.
            String data = sp.getString("domain_valid_domain", "");
            if (!TextUtils.isEmpty(data)) {
                return gson.fromJson(data, new TypeToken<List<DomainEntity>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void saveDomainList(List<DomainBean> beans) {
        try {
            // Keeps the caller's list object itself, so later changes the caller makes to it show
            // up in findCachedDomain.
            cachedDomains = beans;
            String date = gson.toJson(beans);
            sp.putString("last_cache_domainbean_list", date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 保存有效域名列表
     */
    public static synchronized void saveValidDomains(List<DomainEntity> entities) {
        try {
            String date = gson.toJson(entities);
            sp.putString("domain_valid_domain", date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
