/*
 * Loads an anchor's posts page by page through LoadMoreVM, asking getAnchorAppList for the anchor
 * in params, sorted by createTime descending. It deletes posts through the community api and
 * publishes the outcome on deleteResult. Call setParams before the first load, since load reads
 * the anchor id from params. On a delete success, findPostIndex locates the post in the view's
 * list.
 */
package com.bm.live2.information.ui.personal.vm.anchor;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.data.AnchorZoneParams;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.community.CommunityHttpApi;

import org.json.JSONObject;

import java.util.List;

/**
 * An anchor's dynamics (posts), newest first, page by page; the anchor can delete one
 * (deleteResult carries the deleted post's id).
 */
public class AnchorDynamicPresenter extends LoadMoreVM<CommunityPost> {
    private static final String TYPE_ANCHOR = "1";

    /**
     * On success it carries the deleted post id; otherwise it carries an error code and message.
     */
    public final LiveDataWrap<String> deleteResult = new LiveDataWrap<>();

    private final PersonalHttpApi httpApi = new PersonalHttpApi();
    private final CommunityHttpApi communityApi = new CommunityHttpApi();
    /**
     * Never null: setParams swaps a null for an empty instance, so load can always call
     * getAnchorId.
     */
    private AnchorZoneParams params = new AnchorZoneParams();

    public AnchorDynamicPresenter(@NonNull Application application) {
        super(application);
    }

    public void setParams(AnchorZoneParams params) {
        this.params = params == null ? new AnchorZoneParams() : params;
    }

    @Override
    protected void load() {
        // getParams supplies LoadMoreVM's paging, and the returned disposable goes to onScopeStart
        // so the VM's scope owns the request.
        onScopeStart(httpApi.getAnchorAppList(getParams(), params.getAnchorId(), TYPE_ANCHOR, "DESC", "createTime",
                getScopeCallback()));
    }

    public void deletePost(final String postId) {
        onScopeStart(communityApi.deletePost(postId, "", "0", new ApiCallback<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    // Success needs a body whose JSON code is 200; any other body becomes an error
                    // carrying the body's msg, and a body that does not parse ends in the catch
                    // with an empty message.
                    if (!TextUtils.isEmpty(body) && 200 == new JSONObject(body).optInt("code")) {
                        deleteResult.setData(postId);
                        return;
                    }
                    deleteResult.setError(-1, TextUtils.isEmpty(body) ? "" : new JSONObject(body).optString("msg"));
                } catch (Exception e) {
                    deleteResult.setError(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                deleteResult.setError(code, message);
            }
        }));
    }

    /** Index of the post with this id in the list, -1 when absent. */
    public int findPostIndex(String postId, List<CommunityPost> posts) {
        if (postId == null || posts == null) {
            return -1;
        }
        // Linear scan where the first matching id wins and null entries are skipped.
        for (int i = 0; i < posts.size(); i++) {
            CommunityPost post = posts.get(i);
            if (post != null && postId.equals(post.getId())) {
                return i;
            }
        }
        return -1;
    }
}
