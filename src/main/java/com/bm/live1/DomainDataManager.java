/*
 * Keeps one process-wide ordered list of known domains plus the currently chosen domain. Incoming
 * entities are matched to stored ones by equals: a match is updated in place through mergeDomain,
 * and anything else is appended, so entries added through these methods are never duplicated. sort
 * orders the list by test status, availability and delay, and saveCache and loadFromCache move the
 * list to and from CacheUtils. Most mutators lock the instance, while reads go straight to the
 * copy-on-write list.
 */
package com.bm.live1;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.cache.CacheUtils;
import com.bm.live1.cache.DomainCacheManager;
import com.bm.live1.cdn.CDNSignature;
import com.bm.live1.entity.DomainEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DomainDataManager {

    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a partly
     * constructed manager.
     */
    private static volatile DomainDataManager instance;

    /**
     * Copy-on-write lets readers such as getDomain and size work without the lock, because each
     * write replaces the backing array.
     */
    private volatile CopyOnWriteArrayList<DomainEntity> domainEntities = null;

    /**
     * Read and written only through the synchronized getter and setter.
     */
    private DomainEntity currentDomain = null;

    /**
     * Updates the stored entry in place rather than replacing it, so the same object stays in the
     * list; either argument null means nothing is merged.
     */
    private void mergeDomain(DomainEntity oldDomain,DomainEntity newDomain){
        if(oldDomain == null || newDomain == null){
            return ;
        }
        oldDomain.setTested(newDomain.isTested());
        oldDomain.setToken(newDomain.getToken());
        oldDomain.setDelayTime(newDomain.getDelayTime());
        oldDomain.setWeight(newDomain.getWeight());
        oldDomain.setSignType(newDomain.getSignType());
        oldDomain.setCdn(newDomain.getCdn());
        oldDomain.setOpenFlag(newDomain.isOpenFlag());
        // Reachable and available only ever go from false to true here: a stored true is kept even
        // when newDomain reports false.
        if(!oldDomain.isReachable()){
            oldDomain.setReachable(newDomain.isReachable());
        }
        if(!oldDomain.isAvailable()){
            oldDomain.setAvailable(newDomain.isAvailable());
        }


    }

    private DomainDataManager() {
        domainEntities = new CopyOnWriteArrayList<>();
    }

    public static DomainDataManager getInstance() {
        if (instance == null) {
            synchronized (DomainDataManager.class) {
                if (instance == null) {
                    instance = new DomainDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Orders tested entries before untested ones; among tested entries, available ones come first,
     * then the larger delay time. Example: two tested, available entries with delays 300 and 120
     * give -1, so the 300 entry sorts first.
     */
    private Comparator<DomainEntity> domainComparator() {
        return new Comparator<DomainEntity>() {
            @Override
            public int compare(DomainEntity domain1, DomainEntity domain2) {
                // A null on either side counts as equal, leaving its position to the rest of the
                // sort.
                if (domain1 == null || domain2 == null) {
                    return 0;
                }

                if (domain1.isTested() && domain2.isTested()) {
                    if (domain1.isAvailable() && !domain2.isAvailable()) {
                        return -1;
                    } else if (!domain1.isAvailable() && domain2.isAvailable()) {
                        return 1;
                    } else {
                        if (domain1.getDelayTime() - domain2.getDelayTime() > 0) {
                            return -1;
                        } else if (domain1.getDelayTime() - domain2.getDelayTime() < 0) {
                            return 1;
                        }
                    }
                } else if (domain1.isTested() && !domain2.isTested()) {
                    return -1;
                } else if (!domain1.isTested() && domain2.isTested()) {
                    return 1;
                }

                // Two untested entries, or equal delays, compare as 0; Collections.sort is stable,
                // so they keep their relative order.
                return 0;
            }
        };
    }

    public synchronized  void addDomain(DomainEntity domainEntity) {
        try {
            // indexOf matches by DomainEntity.equals, so a freshly built entity finds the stored
            // one that it equals.
            int index = domainEntities.indexOf(domainEntity);
            if (index >= 0 && index < domainEntities.size()) {
                DomainEntity oldEntity = domainEntities.get(index);
                mergeDomain(oldEntity,domainEntity);
            } else {
                domainEntities.add(domainEntity);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null list is ignored. Each element takes the lock separately through addDomain, so other
     * threads may interleave between elements.
     */
    public void addDomains(List<DomainEntity> entities){
        if(entities == null){
            return ;
        }

        for(DomainEntity entity:entities){
            addDomain(entity);
        }
    }

    public synchronized void addOrUpdateDomain(DomainEntity netDomain) {
        try {
            int index = domainEntities.indexOf(netDomain);
            if (index >= 0 && index < domainEntities.size()) {
                DomainEntity oldEntity = domainEntities.get(index);
                mergeDomain(oldEntity, netDomain);
            } else {
                domainEntities.add(netDomain);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hands the live list to the cache without taking the lock.
     */
    public void saveCache() {
        CacheUtils.saveValidDomains(domainEntities);
    }

    public synchronized void clear() {
        if(domainEntities != null){
            domainEntities.clear();
        }
    }

    public synchronized DomainEntity getCurrentDomain() {
        return currentDomain;
    }

    /**
     * An index at or past the end returns null; a negative index throws inside get, which is
     * caught, so it also yields null.
     */
    public DomainEntity getDomain(int index) {
        try {
            if (index < domainEntities.size()) {
                return domainEntities.get(index);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public int size() {
        return domainEntities.size();
    }

    /**
     * Returns the live list itself, so changes made through it skip mergeDomain and the lock.
     */
    public CopyOnWriteArrayList<DomainEntity> getDomains() {
        return domainEntities;
    }

    /**
     * A null cache result changes nothing; otherwise the same cached list is merged here and also
     * given to DomainCacheManager and CDNSignature.
     */
    public void loadFromCache() {
        List<DomainEntity> cacheDomains = CacheUtils.getValidDomains();
        if (cacheDomains != null) {
            addDomains(cacheDomains);
            DomainCacheManager.getInstance().addOrUpdateAll(cacheDomains);
            CDNSignature.getInstance().setDomainEntities(cacheDomains);
        }
    }

    /**
     * Both contains and remove match by equals.
     */
    public synchronized void remove(DomainEntity entity) {
        if(domainEntities.contains(entity)){
            domainEntities.remove(entity);
        }
    }

    public synchronized void setCurrentDomain(DomainEntity currentDomain) {
        this.currentDomain = currentDomain;
    }

    /**
     * The first attempt sorts the live list without the lock; any exception drops to the fallback,
     * which sorts a copy while holding the lock.
     */
    public void sort() {
        try {
            Collections.sort(domainEntities, domainComparator());
        }catch (Exception e){
            e.printStackTrace();
            synchronized (this){
                //解决排序时域名列表数据正在改变的情况
                ArrayList<DomainEntity> items = new ArrayList<>(domainEntities);
                java.util.Collections.sort(items, domainComparator());
                // Clearing and refilling keeps the same list object, so references obtained from
                // getDomains still see the sorted contents.
                domainEntities.clear();
                domainEntities.addAll(items);
            }

        }
    }

    /**
     * Synchronized, like addOrUpdateDomain. An entity not yet present is appended.
     */
    public synchronized void updateDomain(DomainEntity netDomain) {
        // Unlike addOrUpdateDomain, there is no try/catch here, so exceptions reach the caller.
        int index = domainEntities.indexOf(netDomain);
        if (index >= 0 && domainEntities != null && index < domainEntities.size()) {
            DomainEntity oldEntity = domainEntities.get(index);
            mergeDomain(oldEntity,netDomain);
        }else{
            domainEntities.add(netDomain);
        }
    }

    /**
     * The bean is wrapped only to search by equals. The stored instance is returned, so changes to
     * it change the list entry; null when no entry matches.
     */
    public synchronized DomainEntity  findDomain(DomainBean domainBean) {
        DomainEntity domainEntity = new DomainEntity(domainBean);
        int index = domainEntities.indexOf(domainEntity);
        if(index >= 0 && index < domainEntities.size() ){
            return domainEntities.get(index);
        }

        return null;
    }
}
