/*
 * Loads the paged lists of a user's personal content: favourite news, favourite posts, own videos,
 * news footprints and space posts, and deletes a favourite record. Each loader builds a parameter
 * map with pageNum and the shared pageSize. It then calls the base getEntity with a URL built on
 * StringChartEncrypt.url_qiu, the LiveDataWrap that receives the result and the class the result
 * is parsed into. Callers supply the page number, and the view model keeps no paging state besides
 * pageSize.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.entity.CollectionNews;
import com.bm.live2.user.entity.CommunityPost;
import com.bm.live2.user.entity.ObriBex;

import java.util.HashMap;
import java.util.Map;

public class CollectionVM extends BaseViewModel {


    UserHttpApi userApi = new UserHttpApi();
    //收藏的新闻
    public LiveDataWrap<CollectionNews> favoriteNews = new LiveDataWrap<>();
    //收藏的帖子
    public LiveDataWrap<CommunityPost> favoritePosts = new LiveDataWrap<>();
    //我的视频
    public LiveDataWrap<ObriBex> videoList = new LiveDataWrap<>();
    //我看过的新闻
    public LiveDataWrap<CollectionNews> footprintNews = new LiveDataWrap<>();
    //我的空间
    public LiveDataWrap<CommunityPost> spacePosts = new LiveDataWrap<>();
    /**
     * Page size sent by every loader, so changing it affects all five lists at once.
     */
    public int pageSize = 10;

    public CollectionVM(@NonNull Application application, LifecycleOwner owner, FragmentManager fragmentManager) {
        super(application);
    }

    /**
     * 加载个人视频
     */
    public void loadPersonalVideos(int page, Long personId) {
        // type 3 is sent as given to the video endpoint, and a null personId is stored in the
        // HashMap as a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        map.put("authorId", personId);
        map.put("type", 3);
        getEntity(map, StringChartEncrypt.url_qiu + "-news/app/query/video/personal", videoList, ObriBex.class);
    }

    /**
     * Asks for the favourites sorted by createdDate in descending order.
     */
    public void loadFavoriteNews(int page, Long userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        map.put("order", "desc");
        map.put("orderField", "createdDate");
        // When userId is null, no userId key is put in the map at all.
        if (userId != null) {
            map.put("userId", userId);
        }
        getEntity(map, StringChartEncrypt.url_qiu + "-news/app/personal/favorites", favoriteNews, CollectionNews.class);
    }

    /**
     * Takes the same parameters as loadFavoriteNews, but the footprint endpoint fills
     * footprintNews.
     */
    public void loadFootprints(int page, Long userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        map.put("order", "desc");
        map.put("orderField", "createdDate");
        if (userId != null) {
            map.put("userId", userId);
        }
        getEntity(map, StringChartEncrypt.url_qiu + "-news/app/personal/footprint", footprintNews, CollectionNews.class);
    }

    public void loadSpacePosts(int page, Long authorId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        map.put("authorId", authorId);
        getEntity(map, StringChartEncrypt.url_qiu + "-news/app/post/space/record", spacePosts, CommunityPost.class);
    }

    /**
     * Filters by authorId, like loadSpacePosts; only the endpoint and the target LiveDataWrap
     * differ.
     */
    public void loadFavoritePosts(int page, Long authorId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        map.put("authorId", authorId);
        getEntity(map, StringChartEncrypt.url_qiu + "-news/app/post/space/favorites", favoritePosts, CommunityPost.class);
    }

    /**
     * 删除关注或收藏
     * 删除新闻关注或收藏记录
     */
    public void removeConcern(String id, int newsType) {
        // The map stays empty, so the record to delete is identified only by the id appended to
        // the URL path.
        HashMap map = new HashMap();
        String removeConcernUrl = StringChartEncrypt.url_qiu + "-news/app/news/favorites/removeConcerns/";
        // newsType 2 or 4 switches to the post endpoint, and any other value, 0 included, uses the
        // news endpoint. For example, removeConcern("15", 4) posts to url_qiu +
        // "-news/app/post/favorites/removeConcerns/15".
        if (newsType == 2 || newsType == 4) {//帖子走这个
            removeConcernUrl = StringChartEncrypt.url_qiu + "-news/app/post/favorites/removeConcerns/";
        }
        post(map, removeConcernUrl + id);
    }
}
