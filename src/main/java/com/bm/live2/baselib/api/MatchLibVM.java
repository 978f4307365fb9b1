/*
 * Backs the tournament library screens: it fetches grouped tournaments, the user's followed
 * tournaments and search results through MatchHttpApi, and posts each outcome to a LiveData field.
 * Failures are wrapped as LiveDataResult errors, with a fallback message when the server sends
 * none. The followed list is cached in followedLibs as a Gson deep copy built by copyLibs, so
 * edits to lists handed to observers never reach the cache. loadFollowedLibs fills that cache and
 * publishFollowedLibs re-emits a fresh copy of it. isLibListChanged compares an edited list
 * against the cache, and uploadLibOrder numbers the entries and saves their order.
 */
package com.bm.live2.baselib.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.MatchLib;
import com.bm.live2.baselib.entity.MatchLibGroup;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.baserx.OnRxSubListener;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 描述：赛事库
 */
public class MatchLibVM extends BaseViewModel {

    /**
     * loadGroups sends the entry at pageIndex as the title filter; an index outside 0..6 sends an
     * empty title instead.
     */
    private static String[] continentNames = {"国际","欧洲","亚洲","南美洲","北美洲","非洲","大洋洲"};

    /**
     * Read only by isLeagueName, which ignores case but otherwise needs an exact match, so a name
     * with extra spaces misses.
     */
    private static String[] leagueNames = {"英超","西甲","德甲","法甲","意甲","NBA","CBA"};

    //api
    private MatchHttpApi api = new MatchHttpApi();

    //已关注赛事列表
    public MutableLiveData<LiveDataResult<List<MatchLib>>> followResult = new MutableLiveData<>();

    //搜索结果
    public MutableLiveData<List<MatchLib>> searchResult = new MutableLiveData<>();

    //保存结果
    public MutableLiveData<LiveDataResult<String>> saveResult = new MutableLiveData<>();

    //赛事库数据
    public MutableLiveData<LiveDataResult<List<MatchLibGroup>>> groupResult = new MutableLiveData<>();

    //已关注赛事数组
    private List<MatchLib> followedLibs = new ArrayList<>();

    public MatchLibVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Prefers the logged-in user's uid. When there is no user, no uid, or the uid text is empty,
     * it falls back to AppUtils.getDeviceId32(). DefaultV.str is applied last to whichever value
     * was chosen.
     */
    private String getUserId() {
        UserInfo userInfo = LoginManager.getUserInfo();
        String userId = "";
        if (userInfo != null && userInfo.getUid() != null) {
            userId = userInfo.getUid() + "";
        }
        userId = TextUtils.isEmpty(userId) ? AppUtils.getDeviceId32() : userId;
        return DefaultV.str(userId);
    }

    //深拷贝数据
    private void copyLibs(List<MatchLib> libs, OnRxMainListener<List<MatchLib>> mainListener) {
        // The JSON round trip builds new MatchLib objects, so the result shares no instances with
        // the input. The conversion runs in onSubThread and the result is handed to mainListener.
        RxScheduler.schedule(new OnRxSubListener<List<MatchLib>>() {
            @Override
            public List<MatchLib> onSubThread() {
                List<MatchLib> results = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    String json = gson.toJson(libs);
                    // The TypeToken keeps the generic element type, so Gson builds MatchLib
                    // objects instead of maps.
                    results = gson.fromJson(json, new TypeToken<List<MatchLib>>() {
                    }.getType());
                } catch (Exception e) {
                    // results is assigned only after fromJson finishes, so any exception leaves it
                    // as the empty list created above rather than a partial copy.
                    e.printStackTrace();
                }
                return DefaultV.list(results);
            }
        }, mainListener);
    }

    /**
     * Posts the server reply to saveResult in both cases. Success carries the returned string;
     * failure carries the error code, with the fallback message when errMsg is empty.
     */
    private void saveSortOrder(String userId, JSONArray jsonArray) {
        api.setFollowedTournaments(userId, jsonArray, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int errorCode, String errMsg) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                String message = TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg;
                liveDataResult.setError(errorCode, message);
                saveResult.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(data);
                saveResult.setValue(liveDataResult);
            }
        });
    }

    /**
     * Replaces the cache reference. Its only caller, cacheLibs, passes a fresh copy from copyLibs.
     */
    private void setFollowedLibs(List<MatchLib> libs) {
        followedLibs = libs;
    }

    //同步赛事库赛事关注状态
    public boolean syncFollowState(List<MatchLibGroup> groups, List<MatchLib> followedLibs) {
        // Marks an entry followed only when a followed item with the same positive tournament id
        // is itself followed; every other entry is set unfollowed. Example: a non-esport group
        // holds id 42 marked followed, and the follows list has no item with id 42. That entry
        // gets setFollow(false) and the method returns true.
        if (groups == null || groups.isEmpty()) return false;

        boolean isStateChanged = false;

        List<MatchLib> follows = DefaultV.list(followedLibs);

        for (MatchLibGroup group : groups) {
            if (group == null) continue;

            // Esport groups keep the follow flag on the group itself and match on group.id. That
            // flag is an int: 1 for followed, 0 otherwise.
            if (group.isESport) {
                MatchLib matchLib = null;
                for (MatchLib item : follows) {
                    // Ids of zero or below never match, so such groups always end up unfollowed.
                    if (item != null && item.getTournamentId()>0 && group.id == item.getTournamentId()) {
                        matchLib = item;
                        break;
                    }
                }

                // A missing match counts as a change even when the group was already unfollowed.
                // So the return value is true whenever any group lacks a followed match.
                if (matchLib == null || matchLib.isFollow() != group.isFollow()) {
                    group.isFollow = (matchLib == null || !matchLib.isFollow()) ? 0 : 1;
                    isStateChanged = true;
                }
            } else {
                List<MatchLib> list = group.getList();
                // Groups without entries are skipped and leave the return value as it was.
                if (list == null || list.isEmpty()) continue;

                for (MatchLib matchLib : list) {
                    if (matchLib == null) continue;

                    MatchLib lib = null;
                    for (MatchLib item : follows) {
                        // Same matching rule as for esport groups, applied to each entry's
                        // tournament id.
                        if (item != null && item.getTournamentId()>0 && item.getTournamentId() == matchLib.getTournamentId()) {
                            lib = item;
                            break;
                        }
                    }

                    // As above, an entry with no followed match sets isStateChanged even if it was
                    // already unfollowed.
                    if (lib == null || lib.isFollow() != matchLib.isFollow()) {
                        matchLib.setFollow(lib != null && lib.isFollow());
                        isStateChanged = true;
                    }
                }
            }
        }

        return isStateChanged;
    }

    //获取已关注赛事在列表中的位置
    public int indexOfTournament(List<MatchLib> libs, long tournamentId) {
        // Returns the first position whose tournament id equals tournamentId, skipping null
        // entries. An id of 0 returns -1 at once. Example: ids [7, 9, 9] searched for 9 give 1.
        if (tournamentId == 0) return -1;

        int index = -1;
        for (int i = 0; i < libs.size(); i++) {
            MatchLib matchLib = libs.get(i);
            if (matchLib == null) continue;

            if (tournamentId == matchLib.getTournamentId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    //获取赛事库数据
    public void loadGroups(int sportType, int pageIndex) {
        String title = (continentNames.length > pageIndex && pageIndex >= 0) ?
                continentNames[pageIndex] : "";

        // sportType is sent one higher, as text, so sportType 0 is sent as "1".
        api.fetchTournamentGroups(title, (sportType + 1)+"", new ScopeCallback<List<MatchLibGroup>>(this) {
            @Override
            public void onFailed(int errorCode, String errMsg) {
                LiveDataResult<List<MatchLibGroup>> liveDataResult = new LiveDataResult<>();
                String message = TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg;
                liveDataResult.setError(errorCode, message);
                groupResult.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<MatchLibGroup> data) {
                if (data != null) {
                    LiveDataResult<List<MatchLibGroup>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(data);
                    groupResult.setValue(liveDataResult);
                } else {
                    // A null body goes through onFailed with code -1 and an empty message, so
                    // observers receive the fallback text.
                    onFailed(-1, "");
                }
            }
        });
    }

    //获取已关注列表
    public void loadFollowedLibs() {
        // Each returned item is marked followed before it is cached and posted. followResult
        // receives these same objects, while the cache receives a deep copy.
        api.fetchFollowedMatchLibs(getUserId(), new ScopeCallback<List<MatchLib>>(this) {
            @Override
            public void onFailed(int errorCode, String errMsg) {
                LiveDataResult<List<MatchLib>> liveDataResult = new LiveDataResult<>();
                String message = TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg;
                liveDataResult.setError(errorCode, message);
                followResult.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<MatchLib> data) {
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        MatchLib matchLib = data.get(i);
                        if (matchLib != null) {
                            matchLib.setFollow(true);
                        }
                    }
                    // cacheLibs is asynchronous, so followedLibs may still hold the previous list
                    // when followResult is set just below.
                    cacheLibs(data);

                    LiveDataResult<List<MatchLib>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(data);
                    followResult.setValue(liveDataResult);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    //搜索赛事
    public void searchLibs(String sportName) {
        // Posts the raw list to searchResult on success. A failure or a null body posts nothing to
        // searchResult.
        api.fetchMatchLibsBySport(sportName, new ScopeCallback<List<MatchLib>>(this) {
            @Override
            public void onFailed(int errorCode, String errMsg) {
                errMsg.length();
            }

            @Override
            public void onSuccess(List<MatchLib> data) {
                if (data != null) {
                    searchResult.setValue(data);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    //发布已关注数据
    public void publishFollowedLibs() {
        // Emits a fresh deep copy of the cache, so observers can edit it without changing
        // followedLibs. Before any cacheLibs result arrives, it copies the initial empty list.
        copyLibs(followedLibs, new OnRxMainListener<List<MatchLib>>() {
            @Override
            public void onMainThread(@NonNull List<MatchLib> matchLibs) {
                LiveDataResult<List<MatchLib>> result = new LiveDataResult<>();
                result.setData(DefaultV.list(matchLibs));
                followResult.setValue(result);
            }
        });
    }

    //获取赛事分组数据
    public void loadGroupsBySport(int sportsType, List<MatchLib> followedLibs) {
        // Sets follow flags from the followedLibs argument, not from the cached field, before
        // posting the groups. The boolean returned by syncFollowState is not used.
        api.fetchMatchLibGroups(sportsType, "", new ScopeCallback<List<MatchLibGroup>>(this) {
            @Override
            public void onFailed(int errorCode, String errMsg) {
                LiveDataResult<List<MatchLibGroup>> liveDataResult = new LiveDataResult<>();
                String message = TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg;
                liveDataResult.setError(errorCode, message);
                groupResult.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<MatchLibGroup> data) {
                if (data != null) {
                    //同步关注状态
                    LiveDataResult<List<MatchLibGroup>> liveDataResult = new LiveDataResult<>();
                    // Skipping an empty list changes nothing, because syncFollowState returns
                    // false for it anyway.
                    if (data.size() > 0) {
                        syncFollowState(data, followedLibs);
                    }
                    liveDataResult.setData(data);
                    groupResult.setValue(liveDataResult);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    //已关注赛事有变动
    public boolean isLibListChanged(List<MatchLib> libs) {
        // Compares the input with the cache, first by size and then by tournament id at each
        // position, so a pure reordering counts as a change. A null on either side at a position
        // is skipped. Example: cache ids [3, 5] and input [5, 3] return true at i = 0.
        List<MatchLib> unFollows = DefaultV.list(libs);
        followedLibs = DefaultV.list(followedLibs);
        if (unFollows.size() != followedLibs.size()) {
            return true;
        } else {
            for (int i = 0; i < unFollows.size(); i++) {
                MatchLib un = unFollows.get(i);
                MatchLib fo = followedLibs.get(i);
                if (un == null || fo == null) continue;

                if (un.getTournamentId() != fo.getTournamentId()) {
                    return true;
                }
            }
        }
        return false;
    }

    //判断是否是联赛标题
    public boolean isLeagueName(String name) {
        // A null name returns false, since equalsIgnoreCase(null) is false.
        for (int i = 0; i < leagueNames.length; i++) {
            if (leagueNames[i].equalsIgnoreCase(name)){
                return true;
            }
        }
        return false;
    }

    //上传已关注赛事顺序
    public void uploadLibOrder(List<MatchLib> libs) {
        // The user id is read on the calling thread before scheduling. The same value is stamped
        // on every entry and passed to saveSortOrder, so the two always agree.
        String userId = getUserId();
        RxScheduler.schedule(new OnRxSubListener<JSONArray>() {
            @Override
            public JSONArray onSubThread() {
                JSONArray jsonArray = null;
                try {
                    // Mutates the caller's objects: each entry's sortNum becomes its index in
                    // libs. Null entries keep their slot, so the numbering follows list positions.
                    for (int i = 0; i < libs.size(); i++) {
                        MatchLib matchLib = libs.get(i);
                        if (matchLib != null) {
                            matchLib.setUserId(userId);
                            matchLib.setSortNum(i);
                        }
                    }
                    // excludeFieldsWithModifiers(PROTECTED) replaces Gson's default exclusions.
                    // Only protected fields are dropped, and static and transient fields are
                    // serialized.
                    String result = new GsonBuilder().excludeFieldsWithModifiers(
                            Modifier.PROTECTED).create().toJson(libs);
                    jsonArray = new JSONArray(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If serializing or parsing throws, null is returned.
                return jsonArray;
            }
        }, new OnRxMainListener<JSONArray>() {
            @Override
            public void onMainThread(@NonNull JSONArray map) {
                saveSortOrder(userId, map);
            }
        });
    }

    //缓存已关注赛事
    public void cacheLibs(List<MatchLib> libs) {
        // Stores a deep copy, so later changes to the passed list or its items do not reach
        // followedLibs. The field is replaced only when the copy arrives on the main-thread
        // callback.
        copyLibs(libs, new OnRxMainListener<List<MatchLib>>() {
            @Override
            public void onMainThread(@NonNull List<MatchLib> matchLibs) {
                setFollowedLibs(matchLibs);
            }
        });
    }
}
