/*
 * Pings candidate domains, reports valid and invalid ones, and fetches fresh domain lists.
 * requestDomains first asks the current host; on error it tries the tertiary API URL, then walks
 * the backupUrls set, dropping each URL that fails. Each source is either base64 text or an npm
 * registry document whose latest tarball holds a base64 index.js. Both paths end in
 * handleDomainResponse, which drops domains absent from the configured host set and caches the
 * rest.
 */
package com.bm.live1.service;

import android.text.TextUtils;
import android.util.Base64;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.bean.OOSDomainUrl;
import com.bm.live1.cache.CacheUtils;
import com.bm.live1.callback.Callback;
import com.bm.live1.config.Config;
import com.bm.live1.customapi.CustomApi;
import com.bm.live1.entity.DomainEntity;
import com.bm.live1.http.ApiService;
import com.bm.live1.http.CompressUtil;
import com.bm.live1.http.HttpUtils;
import com.bm.live1.http.StringHttpCallback;
import com.bm.live1.http.ZipUtils;
import com.bm.live1.http.resp.BaseResult;
import com.bm.live1.http.resp.HttpResponse;
import com.bm.live1.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultDomainServiceImpl extends DomainService {

    /**
     * Remaining fallback URLs. requestDomains seeds this set from the config when it is empty, and
     * fallbackDomain shrinks it. HashSet iteration order decides which backup is tried next.
     */
    private Set<OOSDomainUrl> backupUrls = new HashSet<>();
    /**
     * Together with lastRequestTime, this gates requestDomains: a call is ignored while another is
     * running or within 4000 ms of the last accepted one.
     */
    private boolean requesting = false;
    private long lastRequestTime = 0L;

    public DefaultDomainServiceImpl(Config config) {
        super(config);
    }

    /**
     * Returns false when there is no config or no host set, so every domain then counts as unknown
     * and resolveDomain drops it.
     */
    private boolean containsDomain(String domain) {
        if (getConfig() != null && getConfig().getHostSet() != null) {
            return getConfig().getHostSet().contains(domain);
        } else {
            return false;
        }
    }

    /**
     * Copies the map, skipping null or empty keys and turning null values into "". For example,
     * {"a": null, "": "x"} becomes {"a": ""}. A null input gives an empty map, never null.
     */
    private Map<String, String> filterParams(Map<String, String> params) {
        Map<String, String> parameters = new HashMap<>();
        if (params != null) {
            try {
                Set<String> ks = params.keySet();

                for (String key : ks) {
                    if (!TextUtils.isEmpty(key)) {
                        String value = params.get(key);
                        if (value == null) {
                            value = "";
                        }

                        parameters.put(key, value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return parameters;
    }

    /**
     * Returns true to keep a bean and false to drop it. The cdn is checked against the host set
     * first base64-decoded, then as it is, and a match is stored back as the cdn. A null bean, an
     * empty cdn or a decode exception all return true, so such entries are kept unchanged.
     */
    private boolean resolveDomain(DomainBean domainBean) {
        if (domainBean != null && !TextUtils.isEmpty(domainBean.getCdn())) {
            try {
                String domainAddress = new String(Base64.decode(domainBean.getCdn(), 0));
                if (containsDomain(domainAddress)) {
                    domainBean.setCdn(domainAddress);
                    return true;
                }

                if (containsDomain(domainBean.getCdn())) {
                    domainBean.setCdn(domainBean.getCdn());
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Collects the rejected beans while iterating and removes them afterwards. Removing them
     * inside the loop would throw ConcurrentModificationException.
     */
    private void removeInvalidDomains(List<DomainBean> domains) {
        if (domains != null && !domains.isEmpty()) {
            List<DomainBean> result = new ArrayList<>();
            Iterator<DomainBean> it = domains.iterator();

            while (it.hasNext()) {
                DomainBean domainInfo = it.next();
                if (!resolveDomain(domainInfo)) {
                    result.add(domainInfo);
                }
            }

            domains.removeAll(result);
        }
    }

    /**
     * Invalid domains are stripped only when isSuccess holds, and only a non-empty remainder is
     * cached. The callback then receives the list even if it is empty or null. A null or empty
     * body, a failed parse or a non-success envelope produce no callback.
     */
    private void handleDomainResponse(String response, Gson gson, Callback<List<DomainBean>> callback) {
        LogUtils.debug("requestDomains, response:" + response);
        if (response != null && !TextUtils.isEmpty(response)) {
            try {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // DomainBean elements instead of plain maps.
                Type responseType = new TypeToken<BaseResult<List<DomainBean>>>() {}.getType();
                BaseResult<List<DomainBean>> baseData = gson.fromJson(response, responseType);
                if (baseData.isSuccess()) {
                    List<DomainBean> result = baseData.getData();
                    removeInvalidDomains(result);

                    if (result != null && result.size() > 0) {
                        CacheUtils.saveDomainList(result);
                    }

                    if (callback != null) {
                        callback.onCallback(result);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the registry JSON: dist-tags.latest gives the version, and
     * versions[version].dist.tarball gives the archive URL. The archive is downloaded into the
     * files dir and extracted, and package/index.js is read as the base64 payload.
     */
    private void parseNpmDomains(String npm, Callback<List<DomainBean>> callback) throws Exception {

        if (!TextUtils.isEmpty(npm)) {
            JSONObject json = new JSONObject(npm);

            String version = "";
            if (json.has("dist-tags")) {
                JSONObject tags = json.getJSONObject("dist-tags");
                if (tags.has("latest")) {
                    version = tags.getString("latest");
                }
            }

            if (json.has("versions")) {
                JSONObject versions = json.getJSONObject("versions");
                // Without a latest tag the version stays "", so this lookup throws, and
                // requestDomainUrl then falls back.
                JSONObject latest = versions.getJSONObject(version);

                if (latest.has("dist")) {
                    JSONObject dist = latest.getJSONObject("dist");
                    String tarball = dist.getString("tarball");

                    if (!TextUtils.isEmpty(tarball)) {
                        File outFile = HttpUtils.downloadFile(tarball, getConfig().getContext().getFilesDir());
                        if (outFile == null) {
                            // A failed download throws, so requestDomainUrl moves on to the next
                            // backup URL.
                            throw new Exception();
                        }

                        String commonDirPath = getConfig().getContext().getFilesDir() + "cdns" + File.separator + "cnpm";

                        // Errors while extracting or reading are only logged, and the method
                        // returns normally, so the caller neither falls back nor gets a callback.
                        try {
                            CompressUtil.extractTarGz(outFile, commonDirPath);
                            File indexJs = new File(commonDirPath + File.separator + "package/" + "index.js");
                            String indexJsStr = ZipUtils.readFileToString(indexJs, "utf-8");
                            if (!TextUtils.isEmpty(indexJsStr)) {
                                parseBase64Domains(indexJsStr, callback);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    /**
     * Base64-decodes the text. A bare JSON array is wrapped as {"data":[...],"code":200} so that
     * it passes isSuccess; anything else must be a JSON object. Invalid base64 or JSON throws to
     * the caller, and a null callback skips parsing entirely.
     */
    private void parseBase64Domains(String jsStr, Callback<List<DomainBean>> callback) throws Exception {

        String base64Str = new String(Base64.decode(jsStr, 0));
        if (!TextUtils.isEmpty(base64Str)) {
            String json = "";
            if (base64Str.trim().startsWith("[") && base64Str.trim().endsWith("]")) {
                JSONArray arr = new JSONArray(base64Str);
                JSONObject obj = new JSONObject();
                obj.put("data", arr);
                obj.put("code", 200);
                json = obj.toString();
            } else {
                JSONObject jo = new JSONObject(base64Str);
                json = jo.toString();
            }

            if (callback != null) {
                handleDomainResponse(json, this.gson, callback);
            }
        }

    }

    /**
     * Treats the tertiary API URL as a type-1 (base64) source. With no config, no tertiary API or
     * an empty URL, it returns without calling back.
     */
    private void requestDefaultDomains(Callback<List<DomainBean>> callback) {
        if (getConfig() != null && getConfig().getTertiaryApi() != null) {
            String defaultDomain = getConfig().getTertiaryApi().getApi();

            if (TextUtils.isEmpty(defaultDomain)) {
                return;
            }

            OOSDomainUrl urlBean = new OOSDomainUrl(defaultDomain, 1);
            requestDomainUrl(urlBean, callback);
        }
    }

    /**
     * Fetches one source synchronously: type 1 is parsed as base64, and any other type as an npm
     * registry document. A null response, an empty body or a thrown exception all pass the URL to
     * fallbackDomain.
     */
    private void requestDomainUrl(OOSDomainUrl url, Callback<List<DomainBean>> callback) {
        LogUtils.debug("requestDomains, urlBean:" + url);
        HttpResponse resp = HttpUtils.getResponse(url.getUrl(), null, null);
        if (resp != null) {
            String response = resp.getBody();

            if (!TextUtils.isEmpty(response)) {
                try {
                    if (url.getType() == 1) {
                        parseBase64Domains(response, callback);
                    } else {
                        parseNpmDomains(response, callback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fallbackDomain(url, callback);
                }
            } else {
                fallbackDomain(url, callback);
            }
        } else {
            fallbackDomain(url, callback);
        }
    }

    /**
     * Removes the failed URL, matching first by case-insensitive URL and otherwise by equals, then
     * retries with the first URL left in the set. Every retried URL comes from the set and is
     * removed if it fails, so the recursion with requestDomainUrl ends when one succeeds or the
     * set empties, and the callback then gets null. An empty set on entry does nothing.
     */
    private void fallbackDomain(OOSDomainUrl currUrl, Callback<List<DomainBean>> callback) {
        OOSDomainUrl dupUrl = null;
        if (this.backupUrls != null && this.backupUrls.size() > 0) {
            Iterator<OOSDomainUrl> it = this.backupUrls.iterator();

            while (it.hasNext()) {
                OOSDomainUrl url = it.next();

                try {
                    // Entries whose URL lookup throws, such as one with a null URL, are skipped
                    // and the scan continues.
                    if (url.getUrl().equalsIgnoreCase(currUrl.getUrl())) {
                        dupUrl = url;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (dupUrl != null) {
                this.backupUrls.remove(dupUrl);
            } else {
                this.backupUrls.remove(currUrl);
            }

            if (this.backupUrls.size() > 0) {
                List<OOSDomainUrl> ooDurls = new ArrayList<>(this.backupUrls);
                if (ooDurls.size() > 0) {
                    OOSDomainUrl oldUrl = ooDurls.get(0);
                    requestDomainUrl(oldUrl, callback);
                }
            } else {
                if (callback != null) {
                    callback.onCallback(null);
                }
            }
        }
    }

    @Override
    public boolean pingDomain(String domain, String defaultApi) {
        CustomApi api = null;
        if (getConfig() != null) {
            api = getConfig().getPrimaryApi();
        }
        String apiFix = "ping";
        Map<String, String> headers = null;
        if (api != null) {
            apiFix = TextUtils.isEmpty(api.getApi()) ? apiFix : api.getApi();
            headers = api.getParams();
        }

        LogUtils.debug("--------pingDomain=" + domain + ", api=" + apiFix);
        return HttpUtils.checkOriginHit(getConfig().getContext(),
                HttpUtils.normalizeUrl(domain) + apiFix, defaultApi, filterParams(getCommonParams()), headers);
    }

    @Override
    public void reportInvalidDomains(String host, List<DomainEntity> validDomains, List<DomainEntity> invalidDomains) {
        CustomApi api = null;
        if (getConfig() != null) {
            api = getConfig().getSecondaryApi();
        }
        String newHost = host;
        if (api != null && !TextUtils.isEmpty(api.getHost())) {
            newHost = api.getHost();
        }

        if (newHost != null && !newHost.isEmpty()) {
            if (!newHost.endsWith("/")) {
                newHost = newHost + "/";
            }

            String reportApi = ApiService.reportDomainUrl;
            if (api != null && !TextUtils.isEmpty(api.getApi())) {
                reportApi = api.getApi();
            }

            Map<String, String> params = buildReportParams(validDomains, invalidDomains);
            if (api != null && api.getParams() != null) {
                params.putAll(api.getParams());
            }

            LogUtils.debug("--------currHost=" + host + ", reportInvalidDomain, reportHost=" + newHost + ",api=" + reportApi);
            HttpUtils.postForm(newHost + reportApi, filterParams(getCommonParams()), params, new StringHttpCallback() {
                @Override
                public void onSuccess(String resp) {
                    LogUtils.debug("reportDomain:" + resp);
                    if (resp != null) {
                        TextUtils.isEmpty(resp);
                    }

                }

                @Override
                public void onError(Exception e) {
                    LogUtils.error(e.toString());
                }
            });
        }
    }

    @Override
    public synchronized void requestDomains(String currHost, String oosUrl, Callback<List<DomainBean>> callback) {
        if (!this.requesting && System.currentTimeMillis() - this.lastRequestTime >= 4000L) {
            this.requesting = true;
            this.lastRequestTime = System.currentTimeMillis();
            LogUtils.debug("--------requestDomains, currToken=" + currHost + ", currToken=" + oosUrl);
            // Backups are reseeded only when the set is empty, so URLs removed by earlier failures
            // stay out until every one has been used.
            if (getConfig().getOosDomainUrls() != null && this.backupUrls.size() == 0) {
                this.backupUrls.clear();
                this.backupUrls.addAll(getConfig().getOosDomainUrls());
            }

            if (TextUtils.isEmpty(currHost)) {
                this.requestDefaultDomains(callback);
            } else {
                Map<String, String> params = new HashMap<>();
                String domainUrl = HttpUtils.normalizeUrl(currHost) + ApiService.pullDomainsUrl;
                LogUtils.debug("requestDomains, url:" + domainUrl);

                HttpUtils.getWithAuth(getConfig(), getConfig().getContext(), domainUrl, oosUrl, filterParams(getCommonParams()), params, new StringHttpCallback() {
                    @Override
                    public void onSuccess(String resp) {
                        handleDomainResponse(resp, gson, callback);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Any error on the current host falls through to the tertiary API and,
                        // from there, to the backups.
                        requestDefaultDomains(callback);
                    }
                });
            }

            this.requesting = false;
        }
    }
}
