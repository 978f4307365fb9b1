/*
 * Base for providers: it stores the Config, uses the shared DomainDataManager, and on construction
 * schedules loadDomains on the shared thread pool, so the domain list fills in after the
 * constructor returns. loadDomains rebuilds the manager from the cache and the configured domains,
 * and isInitialized reports when that has finished; both are synchronized on the instance.
 * fetchDomains reads from the manager and tops up with shuffled cached domains, and enableDomain
 * marks a domain as good, adding it from the cache when the manager does not know it.
 */
package com.bm.live1;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.cache.CacheUtils;
import com.bm.live1.cache.DomainCacheManager;
import com.bm.live1.config.Config;
import com.bm.live1.entity.DomainEntity;
import com.bm.live1.threadtask.ThreadPoolWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TYDomainProviderWrapper implements TYDomainProvider {
    protected Config config;
    protected DomainDataManager domainDataManager;

    protected String[] probeHosts = new String[]{"www.baidu.com", "www.sina.com", "www.163.com"};

    /**
     * The index is reduced modulo 3, so 4 picks the second probe host; a negative index leaves a
     * negative remainder and gives the empty string.
     */
    protected String getHost(int index) {
        String host = "";
        try {
            index = index % 3;
            if (index < 0 || index >= probeHosts.length) {
                return host;
            }
            host = probeHosts[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }

    protected Gson gson = new Gson();

    public TYDomainProviderWrapper(Config config) {
        this.config = config;
        // A null config throws before any loading is scheduled.
        if (config == null) {
            throw new RuntimeException();
        }
        domainDataManager = DomainDataManager.getInstance();
        // Called last, after config and domainDataManager are set, because the background task
        // reads both.
        loadAsync();
    }

    @Override
    public void enableDomain(DomainBean domainBean) {
        // A null bean is ignored, and a domain found in neither the manager nor the cache is not
        // added.
        if (domainBean != null) {
            DomainEntity entity = domainDataManager.findDomain(domainBean);
            if (entity != null) {
                entity.setAvailable(true);
                entity.setReachable(true);
                entity.setTested(true);
            } else {
                DomainBean cachedBean = CacheUtils.findCachedDomain(domainBean);
                if (cachedBean != null) {
                    // A cached domain unknown to the manager is added as an entity already marked
                    // tested, reachable and available.
                    DomainEntity cachedEntity = new DomainEntity(cachedBean);
                    cachedEntity.setAvailable(true);
                    cachedEntity.setReachable(true);
                    cachedEntity.setTested(true);
                    domainDataManager.addDomain(cachedEntity);
                }
            }
        }
    }

    public List<DomainEntity> getDomains(int minCount) {
        return fetchDomains(minCount, false);
    }

    @Override
    public Config getConfig() {
        return this.config;
    }

    /**
     * Returns at most minCount entities, taken from the start of the manager's order; zero or
     * negative minCount gives an empty list.
     */
    public List<DomainEntity> fetchDomains(int minCount, boolean canFallback) {
        List<DomainEntity> domains = new ArrayList<>();
        //优先从 domainDataManager 获取
        if (domainDataManager.size() > 0) {
            for (int i = 0; i < domainDataManager.size() && i < minCount; i++) {
                DomainEntity entity = domainDataManager.getDomain(i);
                if (entity != null) domains.add(entity);
            }
        } else {
            // Only when fallback is not allowed and the pool's queue is empty, so the load task
            // has left it, is the manager read again and saved to the cache.
            if (!canFallback) {
                //尚无缓存域名节点，本地数据没有读取完毕
                int queueSize = ThreadPoolWrapper.getInstance().getQueueSize();
                if (queueSize == 0) {//本地缓存(加载)的任务已经执行完毕
                    for (int i = 0; i < domainDataManager.size() && i < minCount; i++) {
                        DomainEntity entity = domainDataManager.getDomain(i);
                        if (entity != null) domains.add(entity);
                    }
                    domainDataManager.saveCache();//保存域名到本地
                }
            }
        }

        //没了，用缓存的域名填补
        if (domains.size() < minCount) {
            List<DomainBean> cachedDomains = CacheUtils.restoreDomainList();//获取缓存域名
            if (cachedDomains != null) {
                //先打乱顺序再加
                Collections.shuffle(cachedDomains);//随机打乱
                int needSize = minCount - domains.size();
                int size = Math.min(cachedDomains.size(), needSize);
                for (int i = 0; i < size; i++) {
                    domains.add(new DomainEntity(cachedDomains.get(i)));
                }
            }
        }
        return domains;
    }

    public void loadAsync() {
        ThreadPoolWrapper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loadDomains();
            }
        });
    }

    //初始化域名（从SDK配置或者缓存）
    protected synchronized void loadDomains() {
        // Clearing first makes each load a full rebuild rather than a merge with earlier entries.
        domainDataManager.clear();
        //如果是测试模式
        List<DomainBean> configDomains = config.getDomains();
        // Test mode with exactly one configured domain uses only that domain. It skips the local
        // cache and sorting.
        if(config.isTestMode() && (configDomains!=null && configDomains.size() == 1)){
            //直接收集本地的域名
            for (DomainBean domainBean : configDomains) {
                domainDataManager.addDomain(new DomainEntity(domainBean));
                DomainCacheManager.getInstance().addOrUpdate(new DomainEntity(domainBean));//local cached domain
            }
            initialized = true;
        }else{
            // Cached domains load first and configured ones are added after, each also recorded in
            // DomainCacheManager, then the whole list is sorted once.
            domainDataManager.loadFromCache();//优先加载cache的域名
            if(configDomains!=null){
                for (DomainBean domainBean : configDomains) {
                    domainDataManager.addDomain(new DomainEntity(domainBean));
                    DomainCacheManager.getInstance().addOrUpdate(new DomainEntity(domainBean));//local cached domain
                }
            }
            domainDataManager.sort();//加载完排序一次
            initialized = true;
        }
    }

    /**
     * Instance initializers run before the constructor body, so this false is set before loadAsync
     * schedules the task that sets it true.
     */
    private boolean initialized = false;

    /**
     * Synchronized with loadDomains, so a caller blocks while a load runs and then sees its
     * result; this class never sets it back to false.
     */
    public synchronized boolean isInitialized() {
        return initialized;
    }
}
