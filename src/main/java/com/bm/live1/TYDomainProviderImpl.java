/*
 * Chooses a working domain by fetching domain lists from a domain service, probing domains with a
 * detection strategy on a thread pool, and recording the outcomes in the shared DomainDataManager.
 * requestDomains fetches a list and passes it to updateDomainList, which rebuilds the manager and
 * starts a probe round. checkDomains, detectBestDomain and updateDomainList all start rounds
 * through startPingTask, one task per domain, with every task sharing one MutxCtlObj that counts
 * completions and valid results. Each task stores its own result through saveResult. Once the
 * completed count reaches the task count, onAllCompleted sorts the list, may trigger another
 * fetch, reports failures and, if nothing was valid, starts a further round.
 */
package com.bm.live1;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.bean.PingResultBean;
import com.bm.live1.cache.DomainCacheManager;
import com.bm.live1.callback.Callback;
import com.bm.live1.cdn.CDNSignature;
import com.bm.live1.config.Config;
import com.bm.live1.entity.DomainEntity;
import com.bm.live1.http.HttpUtils;
import com.bm.live1.service.DefaultDomainServiceImpl;
import com.bm.live1.service.DomainService;
import com.bm.live1.strategy.DetectionStrategy;
import com.bm.live1.strategy.PingDetectionStrategy;
import com.bm.live1.threadtask.MutxCtlObj;
import com.bm.live1.threadtask.MutxThreadTask;
import com.bm.live1.threadtask.ThreadPoolWrapper;
import com.bm.live1.threadtask.ThreadTask;
import com.bm.live1.utils.LogUtils;
import com.bm.live1.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * config, domainDataManager, getHost, fetchDomains, getDomains and isInitialized are inherited
 * from TYDomainProviderWrapper.
 */
public class TYDomainProviderImpl extends TYDomainProviderWrapper {

    private DomainService domainService;
    private DetectionStrategy detectionStrategy;


    /**
     * The service is created first because PingDetectionStrategy takes it as an argument.
     */
    public TYDomainProviderImpl(Config config){
        super(config);

        domainService = new DefaultDomainServiceImpl(config);

        detectionStrategy = new PingDetectionStrategy(config,domainService);
    }

    /**
     * Does nothing when offline or when there is nothing invalid. Otherwise the report runs on the
     * secondary pool, so this returns before the report is sent; the first service argument is an
     * empty string.
     */
    private void reportInvalidDomains(final List<DomainEntity> domains,final List<DomainEntity> invalidDomains) {
        if(!NetworkUtils.isNetworkAvailable(config.getContext())){
            LogUtils.debug("reportInvalidDomain--->无网络不请求");
            return;
        }
        if(invalidDomains == null || invalidDomains.size() == 0){
            LogUtils.debug("reportInvalidDomain--->没数据不上报");
            return ;
        }

        ThreadPoolWrapper.getInstance().executeSecondary(new Runnable() {

            @Override
            public void run() {
                domainService.reportInvalidDomains("",domains,invalidDomains);
            }
        });

    }

    /**
     * Every result is marked tested and merged through updateDomain. Only results with both state
     * and netState set count as valid. Example: three results with one failure give two domains
     * and one invalid domain to report.
     */
    private void handlePingResults(List<PingResultBean> resultBeans) {
        if(resultBeans == null){
            return ;
        }

        List<DomainEntity> invalidDomains = new ArrayList<>();
        List<DomainEntity> domains = new ArrayList<>();
        for(PingResultBean bean:resultBeans){
            DomainEntity entity = bean.toDomainEntity();
            entity.setTested(true);
            if(bean.isState() && bean.isNetState()){
                domains.add(entity);
            }else {
                invalidDomains.add(entity);
            }
            domainDataManager.updateDomain(entity);
        }
        reportInvalidDomains(domains,invalidDomains);
    }

    private void pingDomains(Callback<PingResultBean> callBack, Callback<Void> doneCallback, final int needDomainSize){
        pingAllDomains(callBack, doneCallback,needDomainSize,false);
    }

    /**
     * fetchDomains picks which entities to probe from needDomainSize and delayedTask; the
     * recursive round from onAllCompleted passes true.
     */
    private void pingAllDomains(Callback<PingResultBean> callBack, final Callback<Void> doneCallback, final int needDomainSize, final boolean delayedTask){
        List<DomainEntity> domainEntities = fetchDomains(needDomainSize, delayedTask);
        if((domainEntities== null || domainEntities.size() <=0)){
            if(! NetworkUtils.isNetworkAvailable(config.getContext())){
                if(doneCallback != null){
                    doneCallback.onCallback(null);
                }
                return ;
            }
            // Example: with retryTimes 3 and two stored domains, a fetch is requested and the
            // warning callback fires. refreshDomains only posts work to the pool, so the size
            // check below still sees the list from before that fetch.
            int validDomainCount = domainDataManager.size();
            if(validDomainCount < config.getRetryTimes()){
                LogUtils.debug("--------WarningValue="+config.getRetryTimes()
                        +", validDomainCount="+validDomainCount);
                refreshDomains();
                if(config != null && config.getWarningCallback() != null){
                    config.getWarningCallback().onCallback();
                }

            }

            // doneCallback fires only when the manager is empty; with domains stored but none
            // selected, this returns without calling it.
            if(domainDataManager.size() == 0){
                if(doneCallback != null) {
                    try {
                        doneCallback.onCallback(null);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            return ;
        }else{
            //启动批量测试
            MutxCtlObj ctlObj = new MutxCtlObj(domainEntities.size());
            // index counts every list position, including null entries that get no task, so each
            // task receives the getHost value for its own position.
            int index = 0;
            for(DomainEntity entity:domainEntities){
                String originUrl = getHost(index);
                if(entity != null){
                    startPingTask(originUrl,entity,callBack,doneCallback,ctlObj);
                }
                index ++;
            }

        }
    }

    /**
     * The flags are set to true only when a domain exists at position 0; otherwise the bean keeps
     * its default values and no domain.
     */
    private PingResultBean getFirstDomainResult(){
        DomainEntity domainEntity = domainDataManager.getDomain(0);
        PingResultBean bean = new PingResultBean();
        if(domainEntity != null){
            bean.setNetState(true);
            bean.setState(true);
            bean.setDomainBean(domainEntity.toDomainBean());
        }
        return bean;
    }


    private void startPingTask(final String originUrl,
                               final DomainEntity entity,
                               final Callback<PingResultBean> callBack,
                               final Callback<Void> doneCallback,
                               final MutxCtlObj ctlObj){

        // Every task in a round shares ctlObj, which is where onAllCompleted reads the completed,
        // valid and task counts.
        ThreadPoolWrapper.getInstance().execute(new MutxThreadTask<PingResultBean>(callBack,ctlObj) {

            @Override
            public void onFirstResult() {
                LogUtils.debug("-----------onFirstFinished------------");
            }

            // Whenever the task reports success, the current domain becomes the domain that result
            // names.
            @Override
            public void onSuccess(PingResultBean result) {
                LogUtils.debug("-----------onFirstSucceededFinished------------");
                //第一个成功检测域名回调
                domainDataManager.setCurrentDomain(result.toDomainEntity());
            }

            @Override
            public PingResultBean compute() {
                // Runs the probe on a pool thread and then stores the result through saveResult,
                // which sorts the list and writes the cache for this single result.
                PingResultBean resultBean = detectionStrategy.detect(config.getContext(),originUrl,entity);
                LogUtils.debug("doTask--->"+resultBean);

                //保存备用域名
                saveResult(resultBean);

                return resultBean;
            }

            @Override
            public void onAllCompleted() {
                LogUtils.debug("doTask--->"+getCtl());
                // Example: with four tasks and three completed, this returns, so the steps below
                // run only after the completed count reaches the task count.
                if(getCtl().getCompletedCount().intValue() < getCtl().getMutxTaskSize().intValue()){
                    return;
                }

                //@1,访问域名不可用又重新获取配置,通知待刷新
                domainDataManager.sort();
                // If fewer domains than retryTimes are stored, a fetch is requested along with the
                // warning; otherwise a fetch is requested only when no result in the round was
                // valid.
                if(domainDataManager.size() < config.getRetryTimes()){
                    refreshDomains();
                    if(config != null && config.getWarningCallback() != null){
                        try {
                            config.getWarningCallback().onCallback();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }else if(getCtl().getValidCount().intValue() == 0){
                    //没一个匹配的要更新域名列表
                    refreshDomains();
                }


                // Results are processed and reported only if at least one failed. Example: four
                // completed with three valid means one failure, so the list is handled.
                if(getCtl().getValidCount().intValue() < getCtl().getCompletedCount().intValue()){
                    List<PingResultBean> resultList = getCtl().getResultList();
                    handlePingResults(resultList);
                }

                //验证结果返回
                if(getCtl().getValidCount().intValue() == 0){
                    //全部检测无效域名，检测数为0回调null,否则继续ping
                    if(domainDataManager.size() == 0 ){
                        if(doneCallback != null){
                            try {
                                doneCallback.onCallback(null);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }else{
                        // With domains still stored but the network down, the round stops with
                        // doneCallback. With the network up, another round starts using
                        // config.getConcurrency() and delayedTask true, and doneCallback is called
                        // only when a stop path is reached.
                        if(! NetworkUtils.isNetworkAvailable(config.getContext())){
                            if(doneCallback != null){
                                try {
                                    doneCallback.onCallback(null);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            return ;
                        }
                        //递归
                        pingAllDomains(callBack,doneCallback,config.getConcurrency(),true);
                    }
                }

            }


        });
    }

    private void pingDomainsIfAvailable(Callback<PingResultBean> callBack, final Callback<Void> doneCallback, final int needDomainSize) {
        // In test mode with a single domain, probing is skipped. callBack receives that domain as
        // a valid result and doneCallback is never called.
        if(config.isTestMode()&& domainDataManager.size() == 1){
            if(callBack != null){
                callBack.onCallback(getFirstDomainResult());
            }
            return ;
        }
        // Offline, or when the inherited initialization check fails, only doneCallback is called,
        // with null.
        if(! NetworkUtils.isNetworkAvailable(config.getContext()) || !isInitialized()){
            if(doneCallback != null){
                try {
                    doneCallback.onCallback(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return ;
        }

        pingDomains(callBack, doneCallback,needDomainSize);
    }

    private void updateDomainList(List<DomainBean> array) {
        //更新域名列表
        if(array != null){
            // An empty list keeps the current domains but still saves the cache and starts a probe
            // round below.
            if(array.size() > 0){
                domainDataManager.clear();
                for(DomainBean bean :array){
                    // Beans with weight zero or below are dropped. Example: a bean with weight 0
                    // is never added to the manager or the cache.
                    if(bean.getWeight() <= 0){
                        continue;
                    }
                    DomainEntity domainEntity = new DomainEntity(bean.getDomain(),
                            bean.getSignType());
                    domainEntity.setTested(true);
                    // New entries start as tested with a delay of 150, so they rank with the
                    // tested entries until real probes replace the values.
                    domainEntity.setDelayTime(150);
                    domainEntity.setCdn(bean.getCdn());
                    domainEntity.setOpenFlag(bean.isOpenFlag());
                    domainEntity.setWeight(bean.getWeight());
                    domainEntity.setToken(bean.getToken());
                    domainDataManager.addOrUpdateDomain(domainEntity);
                    DomainCacheManager.getInstance().addOrUpdate(domainEntity);
                }

                // The list was cleared above, so this sort orders only the freshly added entries.
                domainDataManager.sort();

            }
            domainDataManager.saveCache();
            // Probes as many domains as are now stored. Each reported result becomes the current
            // domain, and nothing happens on completion.
            pingDomainsIfAvailable(new Callback<PingResultBean>() {
                @Override
                public void onCallback(PingResultBean result) {
                    domainDataManager.setCurrentDomain(result.toDomainEntity());
                }
            }, new Callback<Void>() {
                @Override
                public void onCallback(Void aVoid) {
                    //不需要处理
                }
            },domainDataManager.size());
        }
    }

    private void saveCdnSignatures(List<DomainBean> domainBeans) {
        CDNSignature.getInstance().setDomains(domainBeans);
    }


    /**
     * Asynchronous and passes no completion callback; when offline, requestDomains returns without
     * fetching.
     */
    public void refreshDomains(){
        this.requestDomains(null);
    }
    @Override
    public void disableDomain(DomainBean domainBean) {
        // In test mode the only domain is never disabled.
        if(config.isTestMode()&& domainDataManager.size() == 1){
            return ;
        }
        if(domainBean == null){
            return;
        }
        try {
            // The stored instance is reset to untested with zero delay and test time, then removed
            // and re-added, which appends it at the end; untested entries also sort after tested
            // ones.
            DomainEntity domainEntity = domainDataManager.findDomain(domainBean);
            if(domainEntity != null){
                domainEntity.setTested(false);
                domainEntity.setDelayTime(0);
                domainEntity.setLastTestTime(0);
                domainDataManager.remove(domainEntity);
                domainDataManager.addDomain(domainEntity);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public PingResultBean detectBestDomain(){
        // Blocks the caller for up to 20 seconds while a probe round runs. It returns a result
        // only when that result has both state and netState set, and null otherwise.
        if(config.isTestMode()&& domainDataManager.size() == 1){
            return getFirstDomainResult();
        }

        final PingResultBean result = new PingResultBean();
        // An empty PingResultBean is returned here rather than null.
        if(!NetworkUtils.isNetworkAvailable(config.getContext())|| !isInitialized()){
            return result;
        }

        List<DomainEntity> domainEntities = getDomains(this.config.getConcurrency());

        if((domainEntities== null || domainEntities.size() <=0) ){
            // No entities were chosen, so no probe runs; the method then ends at the null return
            // below, because result never had its flags set.
            if(domainDataManager.size() < config.getRetryTimes()){
                refreshDomains();
                if(config != null && config.getWarningCallback() != null){
                    config.getWarningCallback().onCallback();
                }
            }

        }else{
            final Object lock = new Object();
            // The lock is held while tasks are started and is released only inside wait, so a
            // callback that fires early blocks until this thread is waiting and its notify cannot
            // be lost.
            synchronized (lock) {

                try {
                    MutxCtlObj ctlObj = new MutxCtlObj(domainEntities.size());

                    int index = 0;

                    Callback<PingResultBean> callback = new Callback<PingResultBean>() {
                        @Override
                        public void onCallback(PingResultBean resultBean) {
                            LogUtils.debug("--------Callback<PingResultBean>----------");
                            // Copies the reported result into the shared result object before
                            // waking the waiting caller.
                            result.setDomainBean(resultBean.getDomainBean());
                            result.setEndTime(resultBean.getEndTime());
                            result.setStartTime(resultBean.getStartTime());
                            result.setNetState(resultBean.isNetState());
                            result.setState(resultBean.isState());

                            synchronized (lock) {
                                lock.notifyAll();
                            }
                        }
                    };

                    Callback<Void> doneCallback = new Callback<Void>() {
                        @Override
                        public void onCallback(Void aVoid) {
                            LogUtils.debug("--------onCallback----------");
                            // A finished round wakes the caller too, so it does not wait the full
                            // timeout after all probes fail.
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                        }
                    };

                    for (DomainEntity entity : domainEntities) {
                        String originUrl = getHost(index);
                        if (entity != null) {
                            startPingTask(originUrl, entity, callback, doneCallback, ctlObj);
                        }
                        index++;
                    }
                    // Waits at most 20000 ms and resumes on the first notify from either callback.
                    lock.wait(20000);
                }catch (Exception e){
                    e.printStackTrace();
                    lock.notify();
                }
            }

        }

        // After a timeout, or when only the completion callback fired, the flags are still unset,
        // so null is returned.
        if(result.isNetState() && result.isState()){
            return result;
        }

        return null;
    }
    @Override
    public void requestDomains(final Callback<Void> callback) {
        // Offline, the callback is never called.
        if(!NetworkUtils.isNetworkAvailable(config.getContext())){
            LogUtils.debug("requestDomains--->无网络不请求");
            return;
        }
        ThreadPoolWrapper.getInstance().executeSecondary(new Runnable() {
            @Override
            public void run() {
                final String neturl;
                final String token ;
                // The fetch is sent to the current domain's normalized URL with its token; with no
                // current domain, both are empty strings.
                DomainEntity currentDomain = domainDataManager.getCurrentDomain();
                if(currentDomain != null){
                    neturl = HttpUtils.normalizeUrl(currentDomain.buildUrl());
                    token = currentDomain.getToken();
                }else{
                    neturl = "";
                    token = "";
                }
                domainService.requestDomains(neturl,token,new Callback<List<DomainBean>>() {
                    @Override
                    public void onCallback(List<DomainBean> domainBeans) {
                        // A null list leaves everything unchanged, but the callback is still
                        // called. CDN signatures are saved before the list is rebuilt.
                        if(domainBeans != null){
                            saveCdnSignatures(domainBeans);
                            updateDomainList(domainBeans);
                        }
                        if(callback != null) {
                           callback.onCallback(null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void checkDomains(Callback<PingResultBean> callBack,final Callback<Void> doneCallback)  {
        if(config.isTestMode()&& domainDataManager.size() == 1){
            if(callBack != null){
                callBack.onCallback(getFirstDomainResult());
            }
            return ;
        }

        if(! NetworkUtils.isNetworkAvailable(config.getContext()) || !isInitialized()){
            if(doneCallback != null){
                try {
                    doneCallback.onCallback(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return ;
        }

        pingDomains(callBack, doneCallback, config.getConcurrency());

    }



    /**
     * Probes one domain synchronously on the calling thread and, on success, makes it the current
     * domain.
     */
    public PingResultBean checkDomain(DomainBean domainBean){
        if(config.isTestMode()&& domainDataManager.size() == 1){
            return getFirstDomainResult();
        }

        if(! NetworkUtils.isNetworkAvailable(config.getContext()) || !isInitialized()){

            return new PingResultBean();
        }

        // A domain not found in the manager is still probed, using a new entity built from the
        // bean.
        DomainEntity domainEntity = domainDataManager.findDomain(domainBean);
        if(domainEntity == null){
            domainEntity = new DomainEntity(domainBean);

        }

        // Picks a position from 0 to 19 for getHost. Example: a random value of 0.537 gives 10.74,
        // which truncates to 10.
        int retryIndex = (int)(20*Math.random());

        String originUrl = this.getHost(retryIndex);

        PingResultBean result = detectionStrategy.detect(config.getContext(),originUrl,domainEntity);

        saveResult(result);

        if(result != null && result.isNetState() && result.isState()){
            domainDataManager.setCurrentDomain(result.toDomainEntity());
        }

        return result;
    }

    /**
     * Results without netState are merged as they are. Results with netState are marked tested,
     * then added through addDomain if state is also set, or merged through updateDomain otherwise;
     * both calls merge into an equal stored entry or append.
     */
    protected  void saveResult(PingResultBean result){
        if(result != null){
            DomainEntity entity = result.toDomainEntity();
            if(result.isNetState()){
                entity.setTested(true);

                if(result.isState()){
                    DomainDataManager.getInstance().addDomain(entity);

                }else{
                    DomainDataManager.getInstance().updateDomain(entity);
                }
            }else{
                DomainDataManager.getInstance().updateDomain(entity);
            }
            // Every stored result triggers a full sort and a cache write.
            DomainDataManager.getInstance().sort();
            DomainDataManager.getInstance().saveCache();
        }
    };

    /**
     * Runs checkDomain for the bean on the thread-task machinery. provider and domainBean must be
     * set before compute runs.
     */
    static class DomainCheckTask extends ThreadTask<PingResultBean> {
        TYDomainProviderImpl provider;
        DomainBean domainBean;

        @Override
        public PingResultBean compute() {
            LogUtils.debug("checkDomainAsync-->doTask");
            return provider.checkDomain(domainBean);
        }

        /**
         * Passes a null callback to ThreadTask.
         */
        protected DomainCheckTask() {
            super(null);
        }
    }
}
