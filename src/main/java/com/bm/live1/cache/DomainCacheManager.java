/*
 * Holds one process-wide list of domain entities in insertion order, filled through addOrUpdate
 * and queried by host. Entries match through DomainEntity.equals, and a match is updated in place
 * instead of appended, so an entity keeps its first position. findEntityByHost scans in that order
 * and returns the first entity whose built URL contains the host, so earlier entries win when
 * several match.
 */
package com.bm.live1.cache;

import com.bm.live1.entity.DomainEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 域名缓存管理器
 * PS: 全局有序单例列表
 */
public class DomainCacheManager {
    /**
     * Copy-on-write list, so the loop in findEntityByHost reads a snapshot; writes are also
     * serialised by the synchronized methods.
     */
    private volatile CopyOnWriteArrayList<DomainEntity> entities = null;

    private DomainCacheManager() {
        entities = new CopyOnWriteArrayList<DomainEntity>();
    }

    private static volatile DomainCacheManager instance;
    /**
     * Double-checked lazy creation; the volatile field keeps other threads from seeing a partly
     * built instance.
     */
    public static DomainCacheManager getInstance() {
        if (instance == null) {
            synchronized (DomainCacheManager.class) {
                if (instance == null) {
                    instance = new DomainCacheManager();
                }
            }
        }
        return instance;
    }



    /**
     * 添加或更新域名实体
     */
    public synchronized void addOrUpdate(DomainEntity entity) {
        try {
            int idx = entities.indexOf(entity);
            // Appends when no equal entity exists; the upper bound only guards an index outside
            // the list.
            if (idx < 0 || idx>=entities.size()) {
                entities.add(entity);
            } else {
                DomainEntity cachedEntity = entities.get(idx);
                if (cachedEntity != null) {
                    // Copies these fields onto the stored object rather than replacing it, so
                    // holders of that object see the new values and unlisted fields keep their old
                    // ones.
                    cachedEntity.setTested(entity.isTested());
                    cachedEntity.setToken(entity.getToken());
                    cachedEntity.setDelayTime(entity.getDelayTime());
                    cachedEntity.setWeight(entity.getWeight());
                    cachedEntity.setSignType(entity.getSignType());
                    cachedEntity.setCdn(entity.getCdn());
                    cachedEntity.setOpenFlag(entity.isOpenFlag());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not synchronized itself: each element takes the lock separately, so another thread can see a
     * partly merged list. A null list is ignored.
     */
    public void addOrUpdateAll(List<DomainEntity> entityList) {
        if (entityList==null) return;
        for (DomainEntity entity : entityList) {
            addOrUpdate(entity);
        }
    }

    public synchronized DomainEntity findEntityByHost(String host) {
        if (entities==null)
            return null;
        for (DomainEntity entity : entities) {
            if(entity==null)continue;
            try {
                String buildedUrl = entity.buildUrl();
                if(buildedUrl == null) continue;
                // A plain substring test, not a host comparison, so a host also matches any built
                // URL that contains it inside a longer name or path.
                if (buildedUrl.contains(host)){
                    return entity;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
