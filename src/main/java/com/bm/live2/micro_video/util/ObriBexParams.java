/*
 * Builds and reads a string map of paging and source options, and holds one static list of ObriBex
 * videos. buildParams writes eight string keys. The getters read those keys back and return "", 0,
 * -1 or false when the map itself is null. Numeric and boolean values are parsed through
 * StringParser. setCachedVideos stores a copy of a list in a static field, and getCachedVideos
 * hands that stored list out to later readers.
 */
package com.bm.live2.micro_video.util;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.micro_video.bean.ObriBex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObriBexParams {
    /**
     * A missing key or a null map both give an empty string, so callers never receive null.
     */
    public static String getFrome(Map<String,String> params){
        if(params==null){
            return "";
        }
        String frome = params.get("frome");
        return frome!=null?frome:"";
    }

    public static int getPageNum(Map<String,String> params){
        if(params==null){
            return 0;
        }
        // A null map gives 0; otherwise the raw value, which may be null when the key is absent,
        // goes to StringParser.parseInt.
        return StringParser.parseInt(params.get("pageNum"));
    }
    public static int getPageSize(Map<String,String> params){
        if(params==null){
            return 0;
        }
        return StringParser.parseInt(params.get("pageSize"));
    }
    public static int getPosition(Map<String,String> params){
        if(params==null){
            return -1;
        }
        // -1 is the result for a null map and is also the fallback handed to parseIntOrDefault.
        return StringParser.parseIntOrDefault(params.get("position"),-1);
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes items
     * changes what later readers see.
     */
    public static List<ObriBex> getCachedVideos(){
        // Reads the static field once, so the null check and the return use the same reference.
        List<ObriBex> videos = cachedVideos;
        if (videos!=null){
            return videos;
        }
        return new ArrayList<>();
    }

    public static String getAuthorId(Map<String,String> params){
        if(params==null){
            return "";
        }
        String authorId = params.get("authorId");
        return authorId!=null?authorId:"";
    }

    public static boolean isEnableLoadMore(Map<String,String> params){
        if(params==null){
            return false;
        }
        return StringParser.parseBoolean(params.get("isEnableLoadMore"));
    }
    public static boolean isReset(Map<String,String> params){
        if(params==null){
            return false;
        }
        return StringParser.parseBoolean(params.get("isReset"));
    }

    /**
     * Each argument is stored as given under its key, nulls included, because HashMap accepts null
     * values.
     */
    public static Map<String,String> buildParams(String frome,String type,String authorId, String pageNum, String pageSize, String isEnableLoadMore, String isReset, String position){
        Map<String, String> params = new HashMap<>();
        params.put("frome", frome);
        params.put("authorId", authorId);
        params.put("type", type);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("isEnableLoadMore", isEnableLoadMore);
        params.put("isReset", isReset);
        params.put("position", position);
        return params;
    }

    /**
     * The copy stays until the next setCachedVideos, so the player opened next reads it whenever it
     * starts. Before the first set, getCachedVideos returns a new empty list.
     */
    private static List<ObriBex> cachedVideos;
    /**
     * Copies the elements into a new ArrayList, so later changes to the caller's list do not reach
     * the cache, though the ObriBex objects are shared. A null or empty argument stores an empty
     * list, so after any call the field is never null.
     */
    public static void setCachedVideos(List<ObriBex> videos){
        List<ObriBex> cached = new ArrayList<>();
        if(videos!=null && !videos.isEmpty()){
            cached.addAll(videos);
        }
        cachedVideos = cached;
    }
}
