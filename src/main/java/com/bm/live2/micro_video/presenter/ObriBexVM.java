/*
 * ViewModel behind the video feed and player. It loads pages either from one author's personal
 * list or from the general feed, excluding ids already shown, and it wraps per-video actions: view
 * reports, follow, favorite, like, delete and download. Each action turns a server Response into a
 * callback message: a 200 code becomes onSuccess with a fixed string, and any other code becomes
 * onFailed with -1 and the server message. setParams decides the page settings and the data source
 * before load runs, and setRecyclerView supplies the ids to exclude. Most actions use a
 * ScopeCallback bound to this VM; unfavorite and unlike use a plain ApiCallback.
 */
package com.bm.live2.micro_video.presenter;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.LifecycleDownloadCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.R;
import com.bm.live2.micro_video.api.ObriBexApi;
import com.bm.live2.micro_video.bean.ObriBex;
import com.bm.live2.micro_video.util.ObriBexParams;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

import rxhttp.wrapper.entity.Response;

public class ObriBexVM extends LoadMoreVM<ObriBex> {

    private RecyclerView recyclerView;

    public ObriBexVM(@NonNull Application application) {
        super(application);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private ObriBexApi api = new ObriBexApi();

    /**
     * Unless data.getCode() is 200, the result goes through onFailed with code -1 and data.getMsg() as the
     * message.
     */
    public void reportVideo(String videoId, LifecycleCallback<String> callback) {

        api.requestViewCount(videoId, new ScopeCallback<Response>(this) {
            @Override
            public void onSuccess(Response data) {
                if (200 == data.getCode()) {
                    callback.onSuccess("");
                } else {
                    // Calling this callback's own onFailed sends a non-200 reply through the same
                    // path as a transport failure, so the caller handles both in one place.
                    onFailed(-1, data.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });

    }

    /**
     * 切换关注状态
     *
     * @param isHasFollonw 是否已经关注
     * @param userId       用户（视频作者）id
     */
    public void toggleFollow(boolean isHasFollonw, String userId, LifecycleCallback<String> callback) {

        // True means the user is already followed, so the call removes the follow and reports b_s;
        // false follows the user and reports i_d.
        if (isHasFollonw) {
            api.cancelFollow(userId, new ScopeCallback<Response>(this) {
                @Override
                public void onSuccess(Response data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(AppUtils.getString2(R.string.b_s));
                    } else {
                        onFailed(-1, data.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    callback.onFailed(code, message);
                }
            });
        } else {
            api.followUser(userId, new ScopeCallback<Response>(this) {
                @Override
                public void onSuccess(Response data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(AppUtils.getString2(R.string.i_d));
                    } else {
                        onFailed(-1, data.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    callback.onFailed(code, message);
                }
            });
        }
    }

    /**
     * A 200 reply reports t_d; any other code forwards the server message with code -1.
     */
    public void deleteVideo(String vid, LifecycleCallback<String> callback) {

        api.deleteVideo(vid, new ScopeCallback<Response>(this) {
            @Override
            public void onSuccess(Response data) {
                if (200 == data.getCode()) {
                    callback.onSuccess(AppUtils.getString2(R.string.t_d));
                } else {
                    onFailed(-1, data.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    /**
     * The flag comes before the video id here, while toggleLike takes the id first; callers must
     * keep the two orders apart.
     */
    public void toggleCollect(boolean isCollected, String vid, LifecycleCallback<String> callback) {

        if (isCollected) {
            // Unlike the favorite branch, this request uses a plain ApiCallback, not a
            // ScopeCallback tied to this VM.
            api.removeFavoriteVideo(vid, new ApiCallback<Response>() {
                @Override
                public void onSuccess(Response data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(AppUtils.getString2(R.string.b_s));
                    } else {
                        onFailed(-1, data.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    callback.onFailed(code, message);
                }
            });
        } else {
            api.favoriteVideo(vid, new ScopeCallback<Response>(this) {
                @Override
                public void onSuccess(Response data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(AppUtils.getString2(R.string.b_e));
                    } else {
                        onFailed(-1, data.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    callback.onFailed(code, message);
                }
            });
        }

    }

    /**
     * isLiked true sends unlikeVideo and reports b_s; false sends likeVideo and reports k_1.
     */
    public void toggleLike(String vid, boolean isLiked, LifecycleCallback<String> callback) {
        if (isLiked) {
            api.unlikeVideo(vid, new ApiCallback<Response>() {
                @Override
                public void onSuccess(Response data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(AppUtils.getString2(R.string.b_s));
                    } else {
                        onFailed(-1, data.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    callback.onFailed(code, message);
                }
            });
        } else {
            api.likeVideo(vid, new ScopeCallback<Response>(this) {
                @Override
                public void onSuccess(Response data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(AppUtils.getString2(R.string.k_1));
                    } else {
                        onFailed(-1, data.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    callback.onFailed(code, message);
                }
            });
        }
    }

    public void downloadVideo(Context context, String url, LifecycleDownloadCallback<String> callback) {

        try {

            // The file name is the current time to the second followed by a random part, so each
            // download gets its own path.
            DateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");

            // The file goes under a "dq" folder at the root of external storage, named
            // <yyyy_MM_dd_HH_mm_ss>_<uuid>.mp4.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + "dq"
                    + File.separator
                    + df.format(new Date())
                    + "_"
                    + UUID.randomUUID().toString()
                    + ".mp4";
            api.downloadFile(url, filePath, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * params keeps the caller's map for load, and type holds the source read from it, where "2"
     * selects the author's personal list.
     */
    private Map<String, String> params;
    private String type;

    /**
     * Page number, page size, load-more and reset are copied into the LoadMoreVM state here; a
     * null map keeps the old paging state but stores null, so load uses the feed path.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
        if (params != null) {

            setPageNum(ObriBexParams.getPageNum(params));
            setPageSize(ObriBexParams.getPageSize(params));
            setEnableLoadMore(ObriBexParams.isEnableLoadMore(params));
            setReset(ObriBexParams.isReset(params));
            type = ObriBexParams.getFrome(params);
        }
    }

    @Override
    protected void load() {


        Map<String, String> params = getParams();
        // On the personal path, authorId and type are copied from the caller's map; a missing key
        // puts a null value into the request params.
        if (this.params != null && "2".equals(type)) {
            params.put("authorId", this.params.get("authorId"));
            params.put("type", this.params.get("type"));
            api.fetchPersonalVideos(params, getScopeCallback());
        } else {


            // On the feed path, later pages send the ids of every video already in the adapter, as
            // in ObriBexHomeVM; the first page sends an empty array.
            JSONArray jsonArray = new JSONArray();
            try {
                if (pageNum > 1) {
                    if (recyclerView != null) {
                        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                        if (adapter != null) {
                            List<ObriBex> data = adapter.getData();
                            if (data != null && !data.isEmpty()) {
                                for (ObriBex video : data) {
                                    jsonArray.put(video.getId());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            api.fetchVideoListExcluding(getParams(), jsonArray, getScopeCallback());
        }
    }
}
