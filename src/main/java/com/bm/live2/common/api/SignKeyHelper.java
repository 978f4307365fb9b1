/*
 * Holds the signing key data, app ids, IM type and IM server domains in one process-wide object,
 * with each field backed by a preferences key. Getters read the field first, then preferences, and
 * several then fall back to a built-in value. Setters update the field before persisting it.
 * ResourceConfigApi fills the object from the sign key reply and from refreshImServerUrls.
 */
package com.bm.live2.common.api;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SignKeyHelper {
    /**
     * Double-checked singleton; volatile makes the fully built instance visible to other threads.
     */
    private static volatile SignKeyHelper instance = null;
    private SignKeyData signKeyData = null;
    private String signKeyAppId = null;
    private int imType = 0;
    private String juggleAppId = null;

    /**
     * Returned directly by getJuggleDomains, so callers share this list object.
     */
    private List<String> juggleDomains = new ArrayList<>();
    public static SignKeyHelper getInstance(){
        if(instance == null) {
            synchronized (SignKeyHelper.class) {
                if( instance == null ){
                    instance =  new SignKeyHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取多个域名
     * */
    public List<String> getJuggleDomains(){
        try {
            // Preferences are read only while the list is empty.
            if(juggleDomains.isEmpty()){
                Set<String> juggleDomainsSet = SpUtil.getStringSetOrDefault("SIGN_JUGGLE_DOMAIN", new HashSet<>());
                if(!juggleDomainsSet.isEmpty()){
                    // The domains are stored as a set, so after a reload the order given to
                    // setJuggleDomains is lost and duplicates are gone.
                    juggleDomains.addAll(juggleDomainsSet);
                }
            }
            //  默认设置
            if(juggleDomains.isEmpty()){
                if (DebugUtils.isProd()) {
                    juggleDomains.add("wss://ws.im-service.example");
                }else{
                    juggleDomains.add("wss://ws.im-service.example");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return juggleDomains;
    }

    public String getJuggleAppId(){
        try {
            // A stored id is cached in the field. The per-environment fallback is returned without
            // being cached, so each call checks preferences again until a real id is set.
            if(TextUtils.isEmpty(juggleAppId)) {
                juggleAppId = SpUtil.getStringOrDefault("SIGN_JUGGLE_APPID", "");
            }
            if (TextUtils.isEmpty(juggleAppId)) {
                if (DebugUtils.isProd()) {
                    return "YOUR_JUGGLE_APP_ID_PROD";
                }else if (DebugUtils.isBeta()) {
                    return "YOUR_JUGGLE_APP_ID_BETA";
                }else{
                    return "YOUR_JUGGLE_APP_ID_TEST";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return juggleAppId;
    }


    public SignKeyData getSignKeyData(){
        try {
            // Reads preferences only while the field is null; if parsing throws, the field stays
            // null and null is returned.
            if(signKeyData == null){
                String key = SpUtil.getStringOrDefault("SIGN_KEY","");
                signKeyData = JsonUtil.fromJson(key,SignKeyData.class);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return signKeyData;
    }

    public String getSignKeyAppId(){
        try {
            if(TextUtils.isEmpty(signKeyAppId)) {
                signKeyAppId = SpUtil.getStringOrDefault("SIGN_KEY_APPID", "");
            }
            // When no id is stored, AppUtils.getAppId() is returned on each call without being
            // cached.
            if (TextUtils.isEmpty(signKeyAppId)) {
                return AppUtils.getAppId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return signKeyAppId;
    }

    /**
     * The field is set and also persisted under SIGN_IM_TYPE.
     */
    public void setImType(int imType) {
        this.imType = imType;
        SpUtil.putInt("SIGN_IM_TYPE",imType);
    }



    public void setJuggleAppId(String juggleAppId) {
        try {
            this.juggleAppId = juggleAppId;
            SpUtil.putString("SIGN_JUGGLE_APPID",juggleAppId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSignKeyData(SignKeyData signKeyData) {
        try{
            this.signKeyData = signKeyData;
            String data = JsonUtil.toJson(signKeyData);
            SpUtil.putString("SIGN_KEY",data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSignKeyAppId(String appId) {
        try {
            this.signKeyAppId = appId;
            SpUtil.putString("SIGN_KEY_APPID",appId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 保存多个域名
     * */
    public void setJuggleDomains(List<String> juggleDomains) {
        // A null list is ignored and the current domains are kept. Otherwise the caller's list
        // object itself becomes the field, and a set copy is persisted.
        if(juggleDomains == null) return;
        try {
            this.juggleDomains = juggleDomains;
            Set<String> set = new HashSet<>(juggleDomains);
            SpUtil.putStringSet("SIGN_JUGGLE_DOMAIN",set);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
