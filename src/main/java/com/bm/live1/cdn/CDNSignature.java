/*
 * Signs request URLs. sign looks up the cached entity whose built URL contains the request's host,
 * then passes the URL with that entity's CDN, token and sign type to CDNSignFactory. A missing
 * entity or CDN, any exception, and an empty or null signer result all lead to the URL coming back
 * unchanged. setDomainEntities turns entities into domain beans, and setDomains merges those into
 * a map from scheme-less domain to a CDN-name-to-token map; a merge never removes an existing
 * domain.
 */
package com.bm.live1.cdn;

import android.text.TextUtils;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.cache.DomainCacheManager;
import com.bm.live1.entity.DomainEntity;
import com.bm.live1.http.resp.GetDomainResult;
import com.bm.live1.utils.EmptyUtils;
import com.bm.live1.utils.LogUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CDNSignature {
    /**
     * Maps each domain without its scheme to a map of CDN name to token; the field is replaced as
     * a whole on each merge.
     */
    Map<String, Object> domainTokens;
    public CDNSignature() {

    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * ensures only one is created.
     */
    private static final class InstanceHolder {
        private static final CDNSignature INSTANCE = new CDNSignature();
    }

    /**
     * Entries with an empty CDN or token are skipped; a later entry with the same CDN overwrites
     * an earlier one.
     */
    private Map<String, String> toTokenMap(List<GetDomainResult.ItemListBean> cdnList) {
        Map<String, String> tokensMap = new HashMap<>();
        for (GetDomainResult.ItemListBean bean : cdnList) {
            if (EmptyUtils.isEmpty(bean.getCdn()) || EmptyUtils.isEmpty(bean.getToken())) continue;
            tokensMap.put(bean.getCdn(), bean.getToken());
        }
        return tokensMap;
    }


    public String sign(String s, Map<String, String> params, String secretKey) {
        if(TextUtils.isEmpty(s)){
            // A null URL becomes an empty string and an empty one is returned as is, so this
            // method never returns null.
            return  s==null?"":s;
        }

        try {
            // Malformed input throws here, and the catch falls through to returning the raw URL.
            URI uri = new URI(s);
            DomainEntity domainEntity = DomainCacheManager.getInstance().findEntityByHost(uri.getHost());
            if (domainEntity!=null && domainEntity.getCdn()!=null){
                String url = CDNSignFactory.sign(s, params, secretKey, domainEntity.getCdn(), domainEntity.getToken(), domainEntity.getSignType());
                LogUtils.debug("signUrl="+url);
                if (!TextUtils.isEmpty(url)){
                    return url;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return passthroughUrl(s, params, secretKey);
    }


    /**
     * Logs the current Unix second and returns this so calls can be chained.
     */
    public CDNSignature logSuccess() {
        LogUtils.debugWithTag("signature", "onSuccess time:" +System.currentTimeMillis()/1000);
        return this;
    }

    public static CDNSignature getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setDomainEntities(List<DomainEntity> entityList) {
        List<DomainBean> cacheDomainList = new ArrayList<>();
        if (entityList!=null && entityList.size()>0) {
            for (DomainEntity entity : entityList) {
                // Each bean's domain is the entity's built URL; the sign type is then set a second
                // time.
                DomainBean bean = new DomainBean(entity.buildUrl(), entity.getSignType(),
                        entity.getCdn(),entity.getToken(), entity.getWeight(),entity.isOpenFlag());
                bean.setSignType(entity.getSignType());
                cacheDomainList.add(bean);
            }
        }
        setDomains(cacheDomainList);
    }

    public void setDomains(List<DomainBean> domains) {
        // A null or empty list leaves the existing map as it is rather than clearing it.
        if (domains == null || domains.size() == 0) return;
        mergeDomains(domains);
    }
    // 域名、token 字段加入到内存映射中
    private void mergeDomains(List<DomainBean> domains) {
        Map<String, Object> newDomainTokens = new HashMap<>();
        if (domains == null) return;
        for (DomainBean domain : domains) {
            if (EmptyUtils.isEmpty(domain.getDomain())) continue;
            String domainUrl = domain.getDomain();
            if (domainUrl.startsWith("https://")) {
                domainUrl = domainUrl.replaceFirst("https://", "");
            } else if (domainUrl.startsWith("http://")) {
                domainUrl = domainUrl.replaceFirst("http://", "");
            }
            // Domains without a CDN stay out of the new map, so an older mapping for them survives
            // through the merge below.
            if (domain.getCdn() != null) {
                // Each domain maps to a one-entry map of its CDN to its token, or to an empty map
                // when the CDN or token is empty.
                newDomainTokens.put(domainUrl, toTokenMap(new ArrayList<GetDomainResult.ItemListBean>() {{
                    add(new GetDomainResult.ItemListBean(domain.getCdn(), domain.getToken()));
                }}));
            }
        }

        // 保留旧映射中不在新列表里的域名
        if (domainTokens != null) {
            // New entries win on a key clash; old entries only fill keys missing from the new map.
            for (Map.Entry<String, Object> entry : domainTokens.entrySet()) {
                if (!newDomainTokens.containsKey(entry.getKey())) {
                    newDomainTokens.put(entry.getKey(), entry.getValue());
                }
            }
        }

        // The new map is swapped in with one assignment instead of being edited in place.
        domainTokens = newDomainTokens;
    }

    /**
     * 原样返回url
     */
    private synchronized String passthroughUrl(String s, Map<String, String> params, String aesKey) {
        return s;
    }
}
