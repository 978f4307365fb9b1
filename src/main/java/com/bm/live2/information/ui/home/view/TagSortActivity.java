/*
 * Shows the label groups for a keyword as check boxes and keeps the user's checks across searches.
 * initData reads lang, keyword and the preselected ids from the intent and asks the view model for
 * the groups, and each keyboard search asks again. Every result, and every error, goes through
 * showGroups. It first folds the checks of the groups on screen into checkedIds, then rebuilds
 * groups and the check boxes from the new data. The check boxes write straight into the label
 * beans, so groups carries the checks shown on screen, which 确定 hands to the view model.
 */
package com.bm.live2.information.ui.home.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.bean.IndexLableLetterBean;
import com.bm.live2.information.ui.home.bean.OutSideIndexListLableLetterBean;
import com.bm.live2.information.ui.home.bean.OutSideLableGroupBean;
import com.bm.live2.information.ui.home.vm.TagSortGroupVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Picking labels for a post: the label groups (players, league teams, cup teams, competitions)
 * for a keyword, each label a check box. 确定 returns the checked labels under "ids_data" with
 * result code 1001 (TagSortGroupVM.returnCheckedResult). Labels whose ids the caller passes under
 * "ids" start checked.
 */
public class TagSortActivity extends SystemBarActivity {

    public static final int RESULT_CHECKED = 1001;

    private TagSortGroupVM viewModel;
    private LinearLayout groupsLayout;
    private TextView emptyView;
    private EditText searchInput;
    /**
     * The groups on screen. Each showGroups call rebuilds it, and 确定 reads it, so its label beans
     * carry the current check state.
     */
    private final List<OutSideIndexListLableLetterBean> groups = new ArrayList<>();
    /**
     * Ids of checked labels, including labels not on screen. It is null until initData reads the
     * intent, and showGroups makes it an empty list if it is still null.
     */
    private ArrayList<String> checkedIds;
    /**
     * Kept from the intent for later keyboard searches; it is "" when the extra is missing.
     */
    private String lang = "";

    /** Opens the picker for a result; ids are the labels already chosen. */
    public static void startForResult(Activity activity, String lang, String keyword, ArrayList<String> ids, int requestCode) {
        Intent intent = new Intent(activity, TagSortActivity.class);
        intent.putExtra("lang", lang);
        intent.putExtra("keyword", keyword);
        intent.putStringArrayListExtra("ids", ids);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.infouser_activity_tag_sort;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(TagSortGroupVM.class);
    }

    @Override
    protected void initView() {
        groupsLayout = findView(R.id.ll_tag_sort_groups);
        emptyView = findView(R.id.tv_tag_sort_empty);
        searchInput = findView(R.id.et_tag_sort_search);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.iv_tag_sort_back).setOnClickListener(v -> finish());
        findView(R.id.tv_tag_sort_sure).setOnClickListener(v -> viewModel.returnCheckedResult(this, groups));
        // Only the keyboard's search action reloads, with the trimmed text. Returning true
        // consumes that action; any other action returns false and gets the default handling.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.loadGroupedTags(lang, v.getText().toString().trim());
                return true;
            }
            return false;
        });
        viewModel.getGroupResult().observe(this, new LiveDataObserver<OutSideLableGroupBean>() {
            @Override
            public void onSuccess(OutSideLableGroupBean data) {
                showGroups(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // An error clears the list and shows the empty view, but the checks made so far
                // survive in checkedIds through the merge in showGroups.
                showGroups(null);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String keyword = "";
        if (intent != null) {
            lang = intent.getStringExtra("lang") == null ? "" : intent.getStringExtra("lang");
            keyword = intent.getStringExtra("keyword") == null ? "" : intent.getStringExtra("keyword");
            checkedIds = viewModel.getIdsFromIntent(intent);
        }
        searchInput.setText(keyword);
        // The first load uses the intent's keyword; later loads take the text of the search field.
        viewModel.loadTagGroups(lang, keyword);
    }

    private void showGroups(OutSideLableGroupBean data) {
        // The checks made on the groups shown so far carry over to the groups that replace them.
        if (checkedIds == null) {
            checkedIds = new ArrayList<>();
        }
        // Each label on screen has its id removed once and added back only if checked, so an
        // unchecked label leaves the set while ids of labels not on screen stay. Example:
        // checkedIds [a, b], the screen shows a unchecked and c checked; remove a, remove c
        // (absent), add c, giving [b, c]. If one id sits in two groups, the later group decides.
        for (OutSideIndexListLableLetterBean group : groups) {
            for (IndexLableLetterBean label : group.getList()) {
                checkedIds.remove(label.getId());
                if (label.isCheck()) {
                    checkedIds.add(label.getId());
                }
            }
        }
        // Cleared only after the merge above; clearing first would lose the checks made since the
        // last load.
        groups.clear();
        if (data != null) {
            addGroup("球员", data.getPlayers());
            addGroup("联赛队伍", data.getLeaguTeams());
            addGroup("杯赛队伍", data.getCupTeams());
            addGroup("赛事", data.getLeagues());
        }
        viewModel.restoreCheckedState(new ArrayList<OutSideIndexListLableLetterBean>(), groups, checkedIds);
        groupsLayout.removeAllViews();
        for (OutSideIndexListLableLetterBean group : groups) {
            TextView title = new TextView(this);
            title.setText(group.getTitle());
            title.setPadding(0, 24, 0, 8);
            groupsLayout.addView(title);
            for (IndexLableLetterBean label : group.getList()) {
                CheckBox box = new CheckBox(this);
                box.setText(label.getLable());
                box.setChecked(label.isCheck());
                // Each change is written into the bean, which is what the next merge and 确定 read.
                box.setOnCheckedChangeListener((b, checked) -> label.setCheck(checked));
                groupsLayout.addView(box);
            }
        }
        // Visible when no group has a label, which includes the error case.
        emptyView.setVisibility(groups.isEmpty() ? TextView.VISIBLE : TextView.GONE);
    }

    private void addGroup(String title, List<IndexLableLetterBean> labels) {
        if (labels == null || labels.isEmpty() || TextUtils.isEmpty(title)) {
            return;
        }
        OutSideIndexListLableLetterBean group = new OutSideIndexListLableLetterBean();
        group.setTitle(title);
        // A new list over the same beans, so check changes still land on the beans from the
        // response.
        group.setList(new ArrayList<>(labels));
        groups.add(group);
    }
}
