/*
 * ViewModel behind a tag-sorting screen: it loads tags through InfoHttpApi, sorts them into four
 * type buckets (players, league teams, cup teams and leagues) inside an OutSideLableGroupBean, and
 * publishes that bean or an error through groupResult. loadTagGroups gets the buckets already
 * keyed by type in a JSON object, while loadGroupedTags gets a flat search result and splits it by
 * each tag's type. Check state lives on the IndexLableLetterBean objects in the screen's own
 * lists. navigateToDetail sends one group's checked ids to a detail screen, and applyCheckedIds
 * and restoreCheckedState write ids back as checks. returnCheckedResult gathers every checked tag
 * and finishes the activity with them.
 */
package com.bm.live2.information.ui.home.vm;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.ui.home.bean.IndexLableLetterBean;
import com.bm.live2.information.ui.home.bean.OutSideIndexListLableLetterBean;
import com.bm.live2.information.ui.home.bean.OutSideLableGroupBean;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.home.view.TagSortActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description: 标签分组ViewModel
 */
public class TagSortGroupVM extends BaseViewModel {
    private InfoHttpApi httpApi = new InfoHttpApi();
    /**
     * Both loaders write here, so each success or failure replaces the last one and overlapping
     * requests are decided by whichever answers last; null data means no group had any tag.
     */
    private LiveDataWrap<OutSideLableGroupBean> groupResult = new LiveDataWrap<>();
    /**
     * Written only by loadTagGroups: true when it is called with an empty key.
     */
    private MutableLiveData<Boolean> emptyState = new MutableLiveData<>();

    public LiveDataWrap<OutSideLableGroupBean> groupLiveData = new LiveDataWrap<>();

    public TagSortGroupVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 跳转到详情
     */
    public void navigateToDetail(AppCompatActivity activity, int position, List<OutSideIndexListLableLetterBean> data) {
        List<IndexLableLetterBean> indexLableLetterBeans = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        int pageType = 1;
        // A position outside data throws IndexOutOfBoundsException; a null entry at a valid
        // position makes the method do nothing and no navigation happens.
        OutSideIndexListLableLetterBean outSideIndexListLableLetterBean = data.get(position);

        if (outSideIndexListLableLetterBean != null) {

            List<IndexLableLetterBean> list = outSideIndexListLableLetterBean.getList();
            for (IndexLableLetterBean bean : list) {
                if (bean.isCheck()) {
                    indexLableLetterBeans.add(bean);
                }
            }

            // Only checked tags reach this loop, so with nothing checked an empty id list is still
            // sent on.
            for (IndexLableLetterBean bean : indexLableLetterBeans) {
                String id = bean.getId();
                ids.add(id);
            }

            // Maps list position to page type: 0→1, 1→2, 2→4, 3→3, any other position→1; e.g.
            // position 2 navigates with pageType 4 and position 2.
            switch (position) {
                case 0:
                    pageType = 1;
                    break;
                case 1:
                    pageType = 2;
                    break;
                case 2:
                    pageType = 4;
                    break;
                case 3:
                    pageType = 3;
                    break;
                default:
                    pageType = 1;
                    break;
            }

            NavigateToDetailUtil.navigateToTagDetail(activity, ids, pageType, position);

        }
    }

    /**
     * 从Intent中获取ID列表
     *
     * @param intent Intent对象
     * @return ID列表
     */
    public ArrayList<String> getIdsFromIntent(Intent intent) {
        // Returns null when the intent has no "ids" extra; a null intent throws.
        return intent.getStringArrayListExtra("ids");
    }

    // 加载标签分组，返回按类型分组的JSON
    public void loadTagGroups(String lang, String keyOne) {
        // setValue requires the main thread; the flag is set before the request starts, so
        // observers see it before any result.
        if (TextUtils.isEmpty(keyOne)) {
            emptyState.setValue(true);
        } else {
            emptyState.setValue(false);
        }
        // The callback is tied to this ViewModel and onScopeStart registers the request with the
        // base class.
        onScopeStart(httpApi.fetchLabelGroups(lang, keyOne, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // An empty server message is replaced with a fixed fallback text.
                groupResult.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "请求服务器失败" : errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {

                        boolean result1 = false;

                        // The body is one JSON object whose keys "1" to "4" each hold a tag array;
                        // optString yields "" for a missing key and Gson returns null for empty
                        // input, so a missing group is handled like an empty one.
                        JSONObject jsonObject = new JSONObject(result);
                        Gson gson = new Gson();
                        //球员标签列表
                        List<IndexLableLetterBean> labelGroups1 = gson.fromJson(jsonObject.optString("1"), new TypeToken<List<IndexLableLetterBean>>() {
                        }.getType());

                        //联赛队伍标签列表
                        List<IndexLableLetterBean> labelGroups2 = gson.fromJson(jsonObject.optString("2"), new TypeToken<List<IndexLableLetterBean>>() {
                        }.getType());

                        //杯赛队伍标签列表
                        List<IndexLableLetterBean> labelGroups3 = gson.fromJson(jsonObject.optString("3"), new TypeToken<List<IndexLableLetterBean>>() {
                        }.getType());

                        //赛事标签列表
                        List<IndexLableLetterBean> labelGroups4 = gson.fromJson(jsonObject.optString("4"), new TypeToken<List<IndexLableLetterBean>>() {
                        }.getType());

                        OutSideLableGroupBean labelGroup = new OutSideLableGroupBean();


                        // result1 turns true once any group is non-empty; e.g. if only "4" holds
                        // three tags, only setLeagues is called, the other groups stay unset, and
                        // the bean is still published.
                        if (labelGroups1 != null && !labelGroups1.isEmpty()) {
                            //球员标签列表
                            labelGroup.setPlayers(labelGroups1);
                            result1 = true;
                        }

                        if (labelGroups2 != null && !labelGroups2.isEmpty()) {
                            // 联赛队伍标签列表
                            labelGroup.setLeaguTeams(labelGroups2);
                            result1 = true;
                        }

                        if (labelGroups4 != null && !labelGroups4.isEmpty()) {
                            // 赛事标签列表
                            labelGroup.setLeagues(labelGroups4);
                            result1 = true;
                        }

                        if (labelGroups3 != null && !labelGroups3.isEmpty()) {
                            labelGroup.setCupTeams(labelGroups3);
                            result1 = true;
                        }

                        if (result1) {
                            groupResult.setData(labelGroup);
                        } else {
                            // All four groups null or empty is published as null data, not as an
                            // error.
                            groupResult.setData(null);
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a type mismatch during parsing is reported as error
                        // -1.
                        groupResult.setError(-1, "数据解析异常");
                    }
                } else {
                    // An empty body is treated the same as a response without tags.
                    groupResult.setData(null);
                }
            }
        }));
    }

    // 加载标签列表并按类型分组
    public void loadGroupedTags(String lang, String tagName) {
        // The search returns a flat list, so grouping happens here by each tag's getType value.
        onScopeStart(httpApi.searchLabels(lang, tagName, new ScopeCallback<List<IndexLableLetterBean>>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                groupResult.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "请求服务器失败" : errorMsg);
            }

            @Override
            public void onSuccess(List<IndexLableLetterBean> result) {
                if (result != null && !result.isEmpty()) {

                    boolean success = false;

                    List<IndexLableLetterBean> labelGroups1 = new ArrayList<>();
                    List<IndexLableLetterBean> labelGroups2 = new ArrayList<>();
                    List<IndexLableLetterBean> labelGroups3 = new ArrayList<>();
                    List<IndexLableLetterBean> labelGroups4 = new ArrayList<>();
                    OutSideLableGroupBean labelGroup = new OutSideLableGroupBean();

                    // Tags whose type is not exactly one of "1" to "4", null included, are
                    // dropped; e.g. types 1,4,4,7 give one player, two leagues, and the 7 is lost.
                    for (int i = 0; i < result.size(); i++) {
                        IndexLableLetterBean indexLableLetterBean = result.get(i);
                        String type = indexLableLetterBean.getType();
                        if ("1".equals(type)) {
                            labelGroups1.add(indexLableLetterBean);
                        } else if ("2".equals(type)) {
                            labelGroups2.add(indexLableLetterBean);
                        } else if ("3".equals(type)) {
                            labelGroups3.add(indexLableLetterBean);
                        } else if ("4".equals(type)) {
                            labelGroups4.add(indexLableLetterBean);
                        }
                    }

                    // Same rule as loadTagGroups: empty buckets are not set on the bean, and
                    // success needs at least one non-empty bucket.
                    if (!labelGroups1.isEmpty()) {
                        //球员标签列表
                        labelGroup.setPlayers(labelGroups1);
                        success = true;
                    }

                    if (!labelGroups2.isEmpty()) {
                        // 联赛队伍标签列表
                        labelGroup.setLeaguTeams(labelGroups2);
                        success = true;
                    }

                    if (!labelGroups4.isEmpty()) {
                        // 赛事标签列表
                        labelGroup.setLeagues(labelGroups4);
                        success = true;
                    }

                    if (!labelGroups3.isEmpty()) {
                        // 杯赛队伍标签列表
                        labelGroup.setCupTeams(labelGroups3);
                        success = true;
                    }

                    if (success) {
                        groupResult.setData(labelGroup);
                    } else {
                        groupResult.setData(null);
                    }
                } else {
                    // A null or empty search result publishes null data, as when no tag matched a
                    // known type.
                    groupResult.setData(null);
                }
            }
        }));
    }

    public MutableLiveData<Boolean> getEmptyState() {
        return emptyState;
    }

    public LiveDataWrap<OutSideLableGroupBean> getGroupResult() {
        return groupResult;
    }


    /**
     * 恢复之前的选中状态
     *
     * @param originTag 原始的标签数据
     * @param data      转换后的标签数据
     * @param ids       之前的ID列表
     */
    public void restoreCheckedState(List<OutSideIndexListLableLetterBean> originTag,
                                    List<OutSideIndexListLableLetterBean> data,
                                    ArrayList<String> ids) {

        if (originTag.size() != 0) {
            originTag.clear();
        }

        for (OutSideIndexListLableLetterBean bean : data) {

            List<IndexLableLetterBean> tag = bean.getList();

            for (IndexLableLetterBean indexLableLetterBean : tag) {

                String id = indexLableLetterBean.getId();

                // With null or empty ids nothing changes; the check sits in the inner loop, so
                // every tag is still visited.
                if (ids == null || ids.size() == 0) {
                    continue;
                }

                boolean contains = ids.contains(id);
                // Only adds checks: a tag already checked but absent from ids stays checked.
                if (contains) {
                    indexLableLetterBean.setCheck(true);
                }
            }
        }
    }


    /**
     * 根据返回的ids更新指定位置子集的选中状态
     *
     * @param intent 返回的Intent数据
     * @param data 当前列表数据
     */
    public void applyCheckedIds(Intent intent, List<OutSideIndexListLableLetterBean> data) {
        ArrayList<String> ids = intent.getStringArrayListExtra("ids");
        // Position defaults to 0 when the extra is missing; a position outside data throws.
        int position = intent.getIntExtra("intent_param_position", 0);
        OutSideIndexListLableLetterBean tag = data.get(position);

        // Replaces the check state of the one group at position: listed ids become checked, all
        // others unchecked, and a missing or empty id list unchecks the whole group; other groups
        // are left alone.
        if (ids != null && ids.size() != 0) {
            List<IndexLableLetterBean> list = tag.getList();
            for (IndexLableLetterBean indexLableLetterBean : list) {

                String id = indexLableLetterBean.getId();
                boolean contains = ids.contains(id);
                if (contains) {
                    indexLableLetterBean.setCheck(true);
                } else {
                    indexLableLetterBean.setCheck(false);
                }
            }
        } else {
            List<IndexLableLetterBean> list = tag.getList();
            for (IndexLableLetterBean indexLableLetterBean : list) {
                indexLableLetterBean.setCheck(false);
            }

        }
    }


    /**
     * 返回选中后的值
     * @param activity 当前Activity
     * @param data 当前子集数据
     */
    public void returnCheckedResult(TagSortActivity activity,List<OutSideIndexListLableLetterBean> data) {

        // 选中的标签
        ArrayList<IndexLableLetterBean> ids = new ArrayList<>();

        // With no data the method returns without setting a result or finishing, so the activity
        // stays open.
        if (data == null || data.size() == 0) {
            return;
        }

        // Collects checked beans from every group, in group order and then list order.
        for (OutSideIndexListLableLetterBean bean : data) {
            List<IndexLableLetterBean> list = bean.getList();

            for (IndexLableLetterBean indexLableLetterBean : list) {

                if (indexLableLetterBean.isCheck()) {
                    ids.add(indexLableLetterBean);
                }

            }
        }

        Intent intent = new Intent();
        // The beans themselves go under "ids_data", not their ids; an ArrayList is passed as a
        // Serializable extra, so its elements must serialize for delivery.
        intent.putExtra("ids_data", ids);
        // The caller must match result code 1001; finish delivers the result to it.
        activity.setResult(1001, intent);
        activity.finish();
    }

}
