/*
 * Mutable settings holder that callers fill through setters and read back through getters, with no
 * validation or copying, so each getter returns exactly the value or reference last set. Some
 * setters (warning callback, retry times, concurrency, context, storage domain URLs) return this
 * and can be chained. The rest return void, so a chain must end before one of those is called.
 * Defaults apply when a setter is never called: automatic switching on, concurrency 1, retry count
 * 0, retry disabled, test mode off, and every object field null.
 */
package com.bm.live1.config;

import android.content.Context;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.bean.OOSDomainUrl;
import com.bm.live1.callback.WarningCallback;
import com.bm.live1.customapi.CustomApi;
import com.bm.live1.http.signature.IParamsSignature;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class Config {

    private Context context;
    private Map<String, String> params;
    private boolean testMode; // 测试模式
	private Set<String> hostSet; // 域名(string)集合

    private boolean autoSwitch = true;
    private boolean retryEnabled;
    /**
     * Stays 1 until setConcurrency is called; that setter stores any int unchecked, including zero
     * or negative values.
     */
    private int concurrency = 1; // 并发数，默认1
    private List<DomainBean> domains;
    private Set<OOSDomainUrl> oosDomainUrls;
    private IParamsSignature signature;
    private WarningCallback warningCallback;
    private CustomApi primaryApi;
    private CustomApi secondaryApi;
    private CustomApi tertiaryApi;
    /**
     * Starts at 0 and is stored separately from retryEnabled, so setting one never changes the
     * other.
     */
    private int retryTimes = 0;

    public void setTertiaryApi(CustomApi tertiaryApi) {
        this.tertiaryApi = tertiaryApi;
    }

    public Config setWarningCallback(WarningCallback warningCallback) {
        this.warningCallback = warningCallback;
        return this;
    }

    public Config setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    public Set<String> getHostSet() {
        return hostSet;
    }

    public int getConcurrency() {
        return concurrency;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public List<DomainBean> getDomains() {
        return domains;
    }

    public Set<OOSDomainUrl> getOosDomainUrls() {
        return oosDomainUrls;
    }

    public IParamsSignature getSignature() {
        return signature;
    }

    public CustomApi getPrimaryApi() {
        return primaryApi;
    }

    public CustomApi getSecondaryApi() {
        return secondaryApi;
    }

    public CustomApi getTertiaryApi() {
        return tertiaryApi;
    }

    public WarningCallback getWarningCallback() {
        return warningCallback;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public void setHostSet(Set<String> hostSet) {
        this.hostSet = hostSet;
    }

    public Config setConcurrency(int concurrency) {
        this.concurrency = concurrency;
        return this;
    }

    public Config setContext(Context context) {
        this.context = context;
        return this;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * Only the map reference is kept, so later changes the caller makes to that map show through
     * getParams.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public void setDomains(List<DomainBean> domains) {
        this.domains = domains;
    }

    public Config setOosDomainUrls(Set<OOSDomainUrl> oosDomainUrls) {
        this.oosDomainUrls = oosDomainUrls;
        return this;
    }

    public void setSignature(IParamsSignature signature) {
        this.signature = signature;
    }

    public void setPrimaryApi(CustomApi primaryApi) {
        this.primaryApi = primaryApi;
    }

    public void setAutoSwitch(boolean autoSwitch) {
        this.autoSwitch = autoSwitch;
    }

    public void setSecondaryApi(CustomApi secondaryApi) {
        this.secondaryApi = secondaryApi;
    }
}
