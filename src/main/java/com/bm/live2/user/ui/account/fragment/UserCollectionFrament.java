/*
 * Shows one user's paged list of a content kind picked by the "type" argument, loaded through
 * CollectionVM and grouped under date headers. initView reads the arguments, sets up the refresh
 * layout and list, and requests page 1. loadData calls one view-model method, and the matching
 * LiveData observer from bindEvent passes the returned page to showData. showData appends it to
 * the shared dataList, and buildDisplayList adds header rows and item types before the adapter
 * gets the result. When the adapter reports a removal, the item is removed through the view model
 * and from the local list, and the display list is rebuilt.
 */
package com.bm.live2.user.ui.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.StaggeredDividerItemDecoration;
import com.bm.live2.user.R;
import com.bm.live2.user.entity.CollectionNews;
import com.bm.live2.user.entity.CollectionNewsList;
import com.bm.live2.user.entity.CommunityPost;
import com.bm.live2.user.entity.ObriBex;
import com.bm.live2.user.ui.account.activity.vm.CollectionVM;
import com.bm.live2.user.ui.account.adapter.CollectionAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public class UserCollectionFrament extends BaseRefreshFragment {

    int type = 0;//1新闻2帖子3视频4足迹5空间
    long userId;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    PlaceholderView placeholderView;
    CollectionAdapter adapter;
    CollectionVM viewModel;
    List<MultiItemEntity> dataList = new LinkedList<>();
    /**
     * One-based page counter: initView and onRefresh reset it to 1, and onLoadMore raises it
     * before each request.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.h_5j;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        // Raised before the request so the view model receives the next page; showData appends
        // that page to dataList.
        this.page++;
        loadData();
    }

    @Override
    protected void onRefresh() {
        this.page = 1;
        // A fresh list is needed so that showData builds from page 1 only and does not append to
        // the pages already shown.
        dataList = new LinkedList<>();
        loadData();
    }

    /**
     * Only one branch can match; a type outside 1..5 sends no request, so the empty placeholder
     * from initView stays up.
     */
    void loadData() {
        if (type == 1) {
            viewModel.loadFavoriteNews(this.page,userId);
        }
        if (type == 2) {
            viewModel.loadFavoritePosts(this.page,userId);
        }
        if (type == 3) {
            viewModel.loadPersonalVideos(this.page,userId);
        }
        if (type == 4) {
            viewModel.loadFootprints(this.page,userId);
        }
        if (type == 5) {
            viewModel.loadSpacePosts(this.page,userId);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Both the refresh and load-more indicators are closed first, whatever the page contains.
     */
    void showData(List<MultiItemEntity> dataList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (dataList.size() != 0 || this.dataList.size() != 0) {
            this.dataList.addAll(dataList);
        }

        // The parameter is replaced by the display list of every page loaded so far, so the
        // adapter always gets the whole list. Example: for type 2, a first page of 10 items spread
        // over 3 days becomes 20 rows (10 inserted rows, 3 of them day headers, plus the 10
        // items).
        dataList = buildDisplayList(this.dataList);
        //正常显示的列表
        if (dataList.size() == 0) {
            showPageEmpty("暂无数据");
            return;
        }
        hidePage();
        adapter.pageSize = viewModel.pageSize;
        adapter.pageNum = page;
        adapter.setNewData(dataList);
    }

    @Override
    protected void bindEvent() {
        // Each observer forwards only results that carry a non-null list, copied into a new
        // LinkedList that showData takes as one page.
        viewModel.favoriteNews.observe(this, new Observer<LiveDataResult<CollectionNews>>() {
            @Override
            public void onChanged(LiveDataResult<CollectionNews> result) {
                if (result.getData() != null && result.getData().list != null) {
                    showData(new LinkedList<>(result.getData().list));
                }
            }
        });
        viewModel.favoritePosts.observe(this, new Observer<LiveDataResult<CommunityPost>>() {
            @Override
            public void onChanged(LiveDataResult<CommunityPost> result) {
                if (result.getData() != null && result.getData().list != null) {
                    showData(new LinkedList<>(result.getData().list));
                }
            }
        });
        viewModel.videoList.observe(this, new Observer<LiveDataResult<ObriBex>>() {
            @Override
            public void onChanged(LiveDataResult<ObriBex> result) {
                if (result.getData() != null && result.getData().list != null) {
                    showData(new LinkedList<>(result.getData().list));
                }
            }
        });
        // Footprints reuse the CollectionNews result type but arrive on their own LiveData, which
        // only type 4 requests.
        viewModel.footprintNews.observe(this, new Observer<LiveDataResult<CollectionNews>>() {
            @Override
            public void onChanged(LiveDataResult<CollectionNews> result) {
                if (result.getData() != null && result.getData().list != null) {
                    showData(new LinkedList<>(result.getData().list));
                }
            }
        });
        viewModel.spacePosts.observe(this, new Observer<LiveDataResult<CommunityPost>>() {
            @Override
            public void onChanged(LiveDataResult<CommunityPost> result) {
                if (result.getData() != null && result.getData().list != null) {
                    showData(new LinkedList<>(result.getData().list));
                }
            }
        });
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here; newInstance2 sets both keys.
        type = getArguments().getInt("type");
        userId = getArguments().getLong("userId");
        refreshLayout = findView(R.id.sm_colloction_news);
        initRefresh();
        setLoadMoreEnabled(true);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        adapter = new CollectionAdapter(dataList, getActivity());
        recyclerView = findView(R.id.rc_colloction_news);
        // The default is a vertical linear list; type 3 swaps in a two-column staggered grid with
        // a 10dp divider.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (type == 3) {
            final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), (int) getResources().getDimension(R.dimen.dp_10)));
        }
        recyclerView.setAdapter(adapter);
        // The adapter reports a row's id and type; the lambda returns removeEntityById's result to
        // the adapter.
        adapter.itemClickCallback = (id, type) -> removeEntityById(id,type);
        // Placeholder with empty text stays until showData gets a non-empty list and calls
        // hidePage.
        showPageEmpty("");

        this.page = 1;
        dataList = new LinkedList<>();
        loadData();
    }

    /**
     * Asks the view model to remove the item, then deletes the first local entry whose getId()
     * equals id. getId is looked up by reflection on the first element's class, and its result is
     * cast to String. Any reflection or cast failure is swallowed, and the adapter list is still
     * rebuilt.
     */
    private Integer removeEntityById(String id, Integer type) {
        viewModel.removeConcern(id,type);
        if (dataList.size() > 0) {
            try {
                Method method = dataList.get(0).getClass().getMethod("getId");
                for (MultiItemEntity entity : dataList) {
                    String entityId = (String) method.invoke(entity);
                    if (entityId != null && entityId.equals(id)) {
                        // Stopping right after the removal is required, because the for-each
                        // iterator would throw ConcurrentModificationException on its next step
                        // over the changed list.
                        dataList.remove(entity);
                        break;
                    }
                }
            } catch (Exception e) {

            }
            //通知本地删除
            adapter.pageSize = viewModel.pageSize;
            adapter.pageNum = page;
            adapter.setNewData(buildDisplayList(dataList));
        }
        return null;
    }

    /**
     * For every type except 3, each kept entity is preceded by a new instance of the first
     * element's class. That instance gets item type 0 plus the day text when the day changes,
     * otherwise 11 (types 1 and 4) or 12. The entity itself gets item type equal to type. Example
     * for type 2 with dates "A 10:00", "A 12:00", "B 09:00": header(0,A), item(2), row(12),
     * item(2), header(0,B), item(2).
     */
    List<MultiItemEntity> buildDisplayList(List<MultiItemEntity> entityList) {
        try {
            List<MultiItemEntity> resultList = new LinkedList<>();
            // An empty input returns an empty list, which showData turns into the no-data page.
            if (entityList.size() == 0) {
                return resultList;
            }
            Method methodGetDate1 = null;
            Method methodGetDate2 = null;
            Method methodSetDate1 = null;
            Method methodSetDate2 = null;
            // Type 3 skips date grouping, so its rows only get their item type set.
            if (type != 3) {
                // For types other than 3, the created-date accessors are required; if they are
                // missing, the outer catch returns the input list unchanged.
                methodGetDate1 = entityList.get(0).getClass().getMethod("getCreatedDate");
                methodSetDate1 = entityList.get(0).getClass().getMethod("setCreatedDate", String.class);
                // Footprint-date accessors are optional. Where they exist and an entity's
                // footprint date is non-null, that date is used instead of the created date.
                try {
                    methodGetDate2 = entityList.get(0).getClass().getMethod("getFootprintDate");
                    methodSetDate2 = entityList.get(0).getClass().getMethod("setFootprintDate", String.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // setItemType(int) is required for every type; without it, no header is added and no
            // item type is set.
            Method methodSetSectionType = entityList.get(0).getClass().getMethod("setItemType", int.class);
            String lastDate = "";

            for (int i = 0; i < entityList.size(); i++) {
                // News entries with an empty title are dropped entirely, with no header and no
                // item.
                if (entityList.get(i) instanceof CollectionNewsList) {
                    CollectionNewsList list = (CollectionNewsList) entityList.get(i);
                    if (TextUtils.isEmpty(list.getTitle())) {
                        continue;
                    }
                }

                if (type != 3) {
                    // The inserted row comes from the no-arg constructor of the first element's
                    // class; a failure here falls to the outer catch.
                    MultiItemEntity tempEntity = (MultiItemEntity) entityList.get(0).getClass().newInstance();
                    try {
                        String thisDate = "";
                        if (methodGetDate2 != null && methodGetDate2.invoke(entityList.get(i)) != null && methodSetDate2 != null) {
                            thisDate = methodGetDate2.invoke(entityList.get(i)).toString();
                            // Only the text before the first space is compared, so entries from
                            // the same day share one header whatever their time.
                            thisDate = thisDate.split(" ")[0];
                            if (!lastDate.equals(thisDate)) {
                                methodSetSectionType.invoke(tempEntity, 0);
                                // the new date counts as seen even if setting it on the header fails
                                lastDate = thisDate;
                                methodSetDate2.invoke(tempEntity, thisDate);
                            } else {
                                if (type == 1 || type == 4) {
                                    methodSetSectionType.invoke(tempEntity, 11);
                                } else {
                                    methodSetSectionType.invoke(tempEntity, 12);
                                }
                            }
                        } else if (methodSetDate1 != null && methodGetDate1 != null) {
                            thisDate = methodGetDate1.invoke(entityList.get(i)).toString();
                            thisDate = thisDate.split(" ")[0];
                            if (lastDate.equals(thisDate)) {
                                if (type == 1 || type == 4) {
                                    methodSetSectionType.invoke(tempEntity, 11);
                                } else {
                                    methodSetSectionType.invoke(tempEntity, 12);
                                }
                            } else {
                                lastDate = thisDate;
                                methodSetDate1.invoke(tempEntity, thisDate);
                                methodSetSectionType.invoke(tempEntity, 0);
                            }
                        }

                    } catch (Exception e) {
                        // A failure while filling one inserted row is only logged, and that partly
                        // filled row is still added below.
                        e.printStackTrace();
                    }
                    resultList.add(tempEntity);
                }

                // Giving the entity the list's type keeps its item type apart from header 0 and
                // the 11/12 rows.
                methodSetSectionType.invoke(entityList.get(i), type);
                resultList.add(entityList.get(i));
            }
            return resultList;
        } catch (Exception e) {
            // Any reflection failure outside the inner try returns the input list as it is.
            return entityList;
        }

    }

    @Override
    public void initVM() {
        viewModel = new CollectionVM(getActivity().getApplication(), this, getActivity().getSupportFragmentManager());
        viewModel.setOwner(this);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Sets the two arguments that initView reads.
     */
    public static Fragment newInstance2(int type,long userId) {

        Fragment fragment = new UserCollectionFrament();

        Bundle bundle = new Bundle();

        bundle.putInt("type", type);
        bundle.putLong("userId", userId);

        fragment.setArguments(bundle);

        return fragment;

    }
}
