/*
 * Drives a screen for publishing a free or paid material about one or two matches. Launch params
 * carry the match list: initData turns it into match ids and asks the view model for match info
 * and the price rule, and the observers bind the results into two match views and the price
 * selector. Pressing publish runs submitPublish, which validates the odd selections, title,
 * content and price into a request body. checkAndPublish then runs a title check, then a content
 * check, and only then does doPublish post the body. The publish-result observer either announces
 * success and closes, or reloads match info that has changed.
 */
package com.bm.live2.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.utils.SoftInputUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.data.bean.InspectionType;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.information.R;
import com.bm.live2.utils.ClickQuitUtil;
import com.bm.live2.information.ui.home.widget.ComInfoDialog;
import com.bm.live2.information.utils.CheckInspectionManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.model.entity.MatchInfoBean;
import com.bm.live2.material.model.entity.MaterialOddViewModel;
import com.bm.live2.material.model.entity.MaterialPublishMatch;
import com.bm.live2.material.model.entity.MaterialPublishMatchViewModel;
import com.bm.live2.material.model.entity.MaterialPublishParams;
import com.bm.live2.material.model.entity.MaterialPublishReqBody;
import com.bm.live2.material.model.entity.MaterialPublishReqMatch;
import com.bm.live2.material.model.entity.MaterialPublishReqMatchOdd;
import com.bm.live2.material.model.entity.MaterialPublishRule;
import com.bm.live2.material.model.entity.MaterialPublishSuccessEvent;
import com.bm.live2.material.model.entity.OddInfoBean;
import com.bm.live2.material.model.vm.MaterialPublishPresenterVM;
import com.bm.live2.material.view.ui.dialog.MaterialToastDialog;
import com.bm.live2.material.view.widget.MaterialPriceSelectorView;
import com.bm.live2.material.view.widget.MaterialPublishMatchView;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state comes from three sources: the launch params, the match and rule LiveData from
 * presenterVM, and the user's edits in the two match views, the inputs and the price selector.
 */
public class MaterialPublishActivityNew extends BaseRefreshActivity {

    private ImageView backIcon;
    private TextView publishButton;
    private MaterialPublishMatchView matchView1;
    private MaterialPublishMatchView matchView2;
    private View dividerMatch2;
    private EditText titleInput;
    private EditText contentInput;
    private MaterialPriceSelectorView priceSelector;
    private PlaceholderView placeholderView;

    private MaterialPublishParams params;
    private MaterialPublishPresenterVM presenterVM;
    /**
     * Filled once in initData from the launch params, then reused by the page-error retry and by
     * reloadMatchInfoChange so every request asks for the same matches.
     */
    private List<String> matchIds = new ArrayList<>();

    /**
     * Chooses between the two-step title/content inspection and posting directly in
     * checkAndPublish.
     */
    private boolean inspectionEnabled = true;
    /**
     * Set by the title check and read by the content check, so it carries the title's outcome
     * across the two asynchronous callbacks.
     */
    private boolean contentFlagged = false;

    /**
     * A null owner, or an owner that is neither a Fragment nor an Activity, starts nothing; the
     * params travel as a Serializable extra under the "params" key that initView reads back.
     */
    public static void start(LifecycleOwner owner, MaterialPublishParams publishParams) {
        if (owner == null) {
            return;
        }
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            // A Fragment owner uses its host activity as the Intent context but starts the screen
            // through the fragment itself.
            Intent intent = new Intent(fragment.getActivity(), MaterialPublishActivityNew.class);
            intent.putExtra("params", publishParams);
            fragment.startActivity(intent);
        } else if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent(activity, MaterialPublishActivityNew.class);
            intent.putExtra("params", publishParams);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.w_a;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        initRefresh();
        setAutoLoadMoreEnabled(false);
        setLoadMoreEnabled(false);
        backIcon = (ImageView) findView(R.id.iv_back);
        publishButton = (TextView) findView(R.id.tv_publish);
        matchView1 = (MaterialPublishMatchView) findView(R.id.material_match_1);
        matchView2 = (MaterialPublishMatchView) findView(R.id.material_match_2);
        dividerMatch2 = findView(R.id.v_divider_match2);
        titleInput = (EditText) findView(R.id.et_input_title);
        contentInput = (EditText) findView(R.id.et_input_content);
        priceSelector = (MaterialPriceSelectorView) findView(R.id.selector_price);
        // If the extra is missing or has another type, params stays null and initData skips the
        // match loading but still requests the price rule.
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("params");
            if (serializable instanceof MaterialPublishParams) {
                this.params = (MaterialPublishParams) serializable;
            }
        }
    }

    @Override
    protected void initData() {
        if (params != null) {
            List<MaterialPublishMatch> matches = params.getMatchList();
            if (matches != null && !matches.isEmpty()) {
                // Null entries are skipped, so matchIds can be shorter than the params list; for
                // example, three entries with one null give two ids.
                for (int i = 0, size = matches.size(); i < size; i++) {
                    MaterialPublishMatch match = matches.get(i);
                    if (match != null) {
                        matchIds.add(match.getMatchId());
                    }
                }
                // The full-page loading state is shown only when there is at least one id to
                // fetch; its result arrives through matchInfoData.
                if (!matchIds.isEmpty()) {
                    //获取赛事信息
                    showPageLoading();
                    presenterVM.getMatchInfo(matchIds);
                }
            }
        }
        //获取价格选择规则
        presenterVM.getPublishRule();
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no ids there is nothing to retry, so the error page stays as it is.
                if (matchIds == null || matchIds.isEmpty()) {
                    return;
                }
                showPageLoading();
                presenterVM.getMatchInfo(matchIds);
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a rapid second tap so one press cannot start two publish flows.
                if (ClickQuitUtil.isDoubleClick()) {
                    return;
                }
                submitPublish();
            }
        });
        VibratorManager.INSTANCE.hookViews(publishButton);
        titleInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher reads its own new text and the other field's current text, both
                // trimmed, so the button reflects both fields after every keystroke.
                try {
                    String title = s.toString().trim();
                    String content = contentInput.getText().toString().trim();
                    updatePublishButton(title, content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        contentInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String title = titleInput.getText().toString().trim();
                    String content = s.toString().trim();
                    updatePublishButton(title, content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Observers are registered here; the requests sent from initData report back through them.
        observeViewModel();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onBackPressed() {
        // closePage finishes the activity before the default back handling runs.
        closePage();
        super.onBackPressed();
    }

    @Override
    public void initVM() {
        presenterVM = getViewModel(MaterialPublishPresenterVM.class);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so moves and releases pass through without touching
        // the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                SoftInputUtils.hideSoftInput(getContext());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused view's window rectangle using strict bounds. For a
     * view at (100, 200) sized 300x80, a touch at x 250, y 240 is inside, but x exactly 100 counts
     * as outside. Returns false when nothing is focused or the focus is not an EditText.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int left = leftTop[0];
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void closePage() {
        finish();
    }

    private void observeViewModel() {
        //赛事信息
        presenterVM.matchInfoData.observe(this, new Observer<LiveDataResult<List<MaterialPublishMatchViewModel>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialPublishMatchViewModel>> data) {
                // Both the success and the failure branches end the full-page loading started in
                // initData or by the retry.
                hidePageLoading();
                if (data != null) {
                    List<MaterialPublishMatchViewModel> viewModels = data.getData();
                    // An empty or null list is treated as a failure: the page shows the server
                    // message or a fallback string, and the publish button is hidden so nothing
                    // can be submitted without match data.
                    if (viewModels != null && !viewModels.isEmpty()) {
                        publishButton.setVisibility(View.VISIBLE);
                        bindMatchInfo(viewModels);
                    } else {
                        String message = data.getErrorMsg();
                        showPageError(TextUtils.isEmpty(message) ? getString(R.string.s_y) : message);
                        publishButton.setVisibility(View.GONE);
                    }
                } else {
                    showPageError(getString(R.string.s_y));
                    publishButton.setVisibility(View.GONE);
                }
            }
        });
        //赛事信息-变化时
        presenterVM.matchInfoChangeData.observe(this, new Observer<LiveDataResult<List<MaterialPublishMatchViewModel>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialPublishMatchViewModel>> data) {
                // Answers reloadMatchInfoChange: it only refreshes views already bound and reports
                // failures as toasts, leaving the page itself untouched.
                if (data != null) {
                    List<MaterialPublishMatchViewModel> viewModels = data.getData();
                    if (viewModels != null && !viewModels.isEmpty()) {
                        updateMatchInfo(viewModels);
                    } else {
                        String message = data.getErrorMsg();
                        ToastUtils.showToast(TextUtils.isEmpty(message) ? getString(R.string.s_y) : message);
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.s_y));
                }
            }
        });
        //发布结果
        presenterVM.publishResponse.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> data) {
                // Ends the dialog loading shown by doPublish.
                hideDialogLoading();
                if (data != null) {
                    if (data.isSuccessed()) {//成功
                        //发布成功通知
                        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                                .post(new MaterialPublishSuccessEvent());
                        // On success a bus event is posted for other screens, then the success
                        // screen is opened with the returned data before this one finishes.
                        PubSuccessActivity.launch(MaterialPublishActivityNew.this, data.getData(), params.isFromMatchSelect());
                        finish();
                    } else {//异常消息提示
                        String msg = data.getErrorMsg();
                        // Error code 80037 or the play-changed message both lead to refetching the
                        // match info, so the user can choose again from current odds.
                        if (80037 == data.getErrorCode() || StringChartEncrypt.info_play_have_change.equals(msg)) {
                            //重新获取赛事信息
                            reloadMatchInfoChange();
                            ToastUtils.showToast(StringChartEncrypt.info_play_have_change);
                        } else {
                            ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.s_y) : msg);
                        }
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.s_y));
                }
            }
        });
        //获取价格选规则
        presenterVM.publishRuleResponse.observe(this, new Observer<LiveDataResult<MaterialPublishRule>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialPublishRule> data) {
                hideDialogLoading();
                // A failed or empty rule is ignored, leaving the selector in whatever state it
                // had.
                if (data != null && data.isSuccessed()) {
                    MaterialPublishRule rule = data.getData();
                    if (rule != null) {
                        priceSelector.setPublishRule(rule);
                    }
                }
            }
        });
    }

    /**
     * Uses the same ids as the first load; the answer goes to matchInfoChangeData rather than
     * matchInfoData.
     */
    private void reloadMatchInfoChange() {
        presenterVM.getMatchInfoChange(matchIds);
    }

    /**
     * Only the first two view models are used, and a second view is shown only when there are at
     * least two. Team ranks come from the launch params, not from the fetched data.
     */
    private void bindMatchInfo(List<MaterialPublishMatchViewModel> data) {
        boolean isDoubleMatch = data.size() > 1;

        //第一场赛事
        MaterialPublishMatchViewModel matchViewModel1 = data.get(0);
        MaterialPublishMatch match1 = paramsMatchOf(matchViewModel1, 0);
        String rankLeft1 = match1.getHostTeamRank();
        String rankRight1 = match1.getGuestTeamRank();
        matchView1.setMatchData(matchViewModel1, isDoubleMatch, rankLeft1, rankRight1);
        //第二场赛事
        if (isDoubleMatch) {
            MaterialPublishMatchViewModel matchViewModel2 = data.get(1);
            MaterialPublishMatch match2 = paramsMatchOf(matchViewModel2, 1);
            String rankLeft2 = match2.getHostTeamRank();
            String rankRight2 = match2.getGuestTeamRank();
            matchView2.setMatchData(matchViewModel2, isDoubleMatch, rankLeft2, rankRight2);
            matchView2.setVisibility(View.VISIBLE);
            dividerMatch2.setVisibility(View.VISIBLE);
        } else {
            // The hidden second view is also what makes submitPublish leave the second match out
            // of the request.
            matchView2.setVisibility(View.GONE);
            dividerMatch2.setVisibility(View.GONE);
        }
    }

    /**
     * The view models come in arrival order and leave out matches that failed to load, so the
     * launch params' match (and its ranks) is found by match id; the index is the fallback.
     */
    private MaterialPublishMatch paramsMatchOf(MaterialPublishMatchViewModel model, int index) {
        for (MaterialPublishMatch match : params.getMatchList()) {
            if (match != null && model.getMatch() != null && TextUtils.equals(match.getMatchId(), model.getMatch().getMatchId())) {
                return match;
            }
        }
        // Fallback by position: if no id matches model number 1, the second params entry supplies
        // the ranks.
        return params.getMatchList().get(index);
    }

    /**
     * Refreshes data in views that are already bound and changes no visibility, so the second view
     * is updated only when the new list has two entries.
     */
    private void updateMatchInfo(List<MaterialPublishMatchViewModel> data) {
        boolean isDoubleMatch = data.size() > 1;

        //第一场赛事
        MaterialPublishMatchViewModel matchViewModel1 = data.get(0);
        matchView1.updateMatchData(matchViewModel1, isDoubleMatch);
        //第二场赛事
        if (isDoubleMatch) {
            MaterialPublishMatchViewModel matchViewModel2 = data.get(1);
            matchView2.updateMatchData(matchViewModel2, isDoubleMatch);
        }
    }

    private String getSelectedPrice() {
        return priceSelector.getPrice();
    }

    /**
     * Checks run in a fixed order and the first failure shows a dialog and stops: each visible
     * match needs a selected odd, then a title, then content, then a price. A null view model in a
     * visible view is skipped without any message.
     */
    private void submitPublish() {
        MaterialPublishReqBody reqBody = new MaterialPublishReqBody();
        List<MaterialPublishReqMatch> reqMatches = new ArrayList<>();
        //第一个赛事对象
        if (matchView1.getVisibility() == View.VISIBLE) {
            MaterialPublishMatchViewModel matchViewModel1 = matchView1.getData();
            if (matchViewModel1 != null) {
                List<MaterialOddViewModel> selectOdds1 = matchViewModel1.getSelectOdd();
                if (selectOdds1 == null || selectOdds1.isEmpty()) {
                    showToastDialog(StringChartEncrypt.mtl_publish_toast_choice_play);
                    return;
                }
                MaterialPublishReqMatch reqMatch = buildMatchRequest(matchViewModel1);
                reqMatches.add(reqMatch);
            }
        }
        //第二个赛事对象
        if (matchView2.getVisibility() == View.VISIBLE) {
            MaterialPublishMatchViewModel matchViewModel2 = matchView2.getData();
            if (matchViewModel2 != null) {
                List<MaterialOddViewModel> selectOdds2 = matchViewModel2.getSelectOdd();
                if (selectOdds2 == null || selectOdds2.isEmpty()) {
                    showToastDialog(StringChartEncrypt.mtl_publish_toast_choice_play);
                    return;
                }
                MaterialPublishReqMatch reqMatch = buildMatchRequest(matchViewModel2);
                reqMatches.add(reqMatch);
            }
        }
        // The level label is always sent empty, and the author name falls back to empty when no
        // user is logged in.
        reqBody.setLevelLabel("");
        UserInfo userInfo = LoginManager.getUserInfo();
        reqBody.setAuthorName(userInfo != null ? userInfo.getNickName() : "");
        // Reached when both match views are hidden or both return null data.
        if (reqMatches.isEmpty()) {
            showToastDialog(StringChartEncrypt.mtl_publish_toast_choice_play);
            return;
        }
        reqBody.setMatchList(reqMatches);
        String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToastDialog(getString(R.string.s_3));
            return;
        }
        // The title must be 10 to 50 characters after trimming: 9 characters fail here, while 10
        // and 50 pass.
        if (title.length() < 10) {
            showToastDialog(getString(R.string.s_l));
            return;
        }
        if (title.length() > 50) {
            showToastDialog(getString(R.string.s_6));
            return;
        }
        reqBody.setTitle(title);
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToastDialog(getString(R.string.s_5));
            return;
        }
        // Content has the same kind of range, 30 to 1000 characters after trimming.
        if (content.length() < 30) {
            showToastDialog(getString(R.string.s_n));
            return;
        }
        if (content.length() > 1000) {
            showToastDialog(getString(R.string.l_0));
            return;
        }
        reqBody.setReason(content);
        String price = getSelectedPrice();
        String payType = priceSelector.getPayType();
        // An empty price asks for confirmation and publishes as free only if the user confirms.
        // "0" is sent as free with pay type "0", and any other value such as "12" is sent with the
        // selector's pay type.
        if (TextUtils.isEmpty(price)) {
            CommonDialog dialog = new CommonDialog(this, getString(R.string.l_o), getString(R.string.l_r));
            dialog.show();
            dialog.setSureText(getString(R.string.c_t));
            dialog.setListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    // Inside the dialog the body is completed and the flow resumes from
                    // checkAndPublish, because submitPublish has already returned.
                    reqBody.setPrice("0");
                    reqBody.setPayType("0");
                    checkAndPublish(reqBody);
                }
            });
            return;
        } else if (!"0".equals(price)) {
            reqBody.setPrice(price);
            reqBody.setPayType(payType);
        } else {//0元
            reqBody.setPrice("0");
            reqBody.setPayType("0");
        }
        checkAndPublish(reqBody);
    }

    private void checkAndPublish(MaterialPublishReqBody reqBody) {
        // With inspection on, posting happens only from inside the content check's callback.
        if (inspectionEnabled) {
            checkTitle(reqBody);
        } else {
            doPublish(reqBody);
        }
    }

    private void checkTitle(MaterialPublishReqBody reqBody) {
        String title = reqBody.getTitle();
        // Type 1 checks the title and type 2 checks the content. A callback to onError with code
        // 200 means the text passed, any other code shows a fixed warning toast, and onSuccess2
        // delivers the text with its flagged parts highlighted.
        CheckInspectionManager.getInstance().checkInspection(1, title, InspectionType.MATERIAL_COMMENT, this, new CheckInspectionManager.InsCallBack() {
            @Override
            public void onError(int code) {
                // Reset on each run, so a title flagged in an earlier attempt does not block a
                // later clean one.
                contentFlagged = false;
                if (code == 200) {
                    checkContent(reqBody);
                } else {
                    ToastUtils.showToast("您发布的内容有广告嫌疑，请重新编辑");
                }
            }

            @Override
            public void onSuccess2(SpannableString spannableString) {
                // The highlighted title replaces the input text, the flag blocks the eventual
                // post, and the content is still checked so both fields can show their marks.
                setTextSafely(titleInput, spannableString);
                contentFlagged = true;
                checkContent(reqBody);
            }
        });
    }

    /**
     * Runs only after the title check. Publishing happens only when this content check reports
     * 200 through onError and the title was not flagged. If the content is flagged, onSuccess2 writes
     * the highlighted text back into contentInput and nothing is posted.
     */
    private void checkContent(MaterialPublishReqBody reqBody) {
        String content = reqBody.getReason();
        CheckInspectionManager.getInstance().checkInspection(2, content, InspectionType.MATERIAL_COMMENT, this, new CheckInspectionManager.InsCallBack() {
            @Override
            public void onError(int code) {
                if (code != 200) {
                    ToastUtils.showToast("您发布的内容有广告嫌疑，请重新编辑");
                    return;
                }
                if (!contentFlagged) {
                    doPublish(reqBody);
                }
            }

            @Override
            public void onSuccess2(SpannableString spannableString) {
                setTextSafely(contentInput, spannableString);
            }
        });
    }

    private void doPublish(MaterialPublishReqBody reqBody) {
        // The loading dialog stays up until publishResponse arrives and hides it.
        showDialogLoading();
        presenterVM.postPublish(reqBody);
    }

    private void updatePublishButton(String title, String desc) {
        // Enabled and selected change together: both are true only when the trimmed title and
        // content are both non-empty.
        publishButton.setEnabled(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc));
        publishButton.setSelected(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc));
    }

    private void setTextSafely(EditText editText, SpannableString spannableString) {
        if (editText != null) {
            try {
                // Any exception from setText is caught and printed, so a failed highlight does not
                // end the inspection flow.
                editText.setText(spannableString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects a non-empty selected-odd list, which submitPublish checks first. The first selected
     * odd fills ods and ptResult; a second one, if present, fills the "both" fields. Match fields
     * are copied next, and the odd block is added only when a play odd exists.
     */
    private MaterialPublishReqMatch buildMatchRequest(MaterialPublishMatchViewModel matchViewModel) {
        MaterialPublishReqMatch reqMatch = new MaterialPublishReqMatch();
        List<MaterialOddViewModel> selectOdds = matchViewModel.getSelectOdd();
        MatchInfoBean matchInfo = matchViewModel.getMatch();
        MaterialOddViewModel odd1 = selectOdds.get(0);
        if (odd1 != null) {
            reqMatch.setOds(odd1.getValue());
            reqMatch.setPtResult(odd1.getPtsResult(matchInfo.getSportType()));
        }
        if (selectOdds.size() > 1) {
            MaterialOddViewModel odd2 = selectOdds.get(1);
            if (odd2 != null) {
                reqMatch.setBothOds(odd2.getValue());
                reqMatch.setBothPtResult(odd2.getPtsResult(matchInfo.getSportType()));
            }
        }
        // Without match info, only the odd values already set are returned.
        if (matchInfo == null) {
            return reqMatch;
        }
        String playType = matchViewModel.getPlayType();
        reqMatch.setGuestTeamName(matchInfo.getGuestTeamName());
        reqMatch.setHostTeamName(matchInfo.getHostTeamName());
        reqMatch.setLabels(matchInfo.getLabels());
        reqMatch.setLeagueId(matchInfo.getLeagueId());
        reqMatch.setLeagueName(matchInfo.getLeagueName());
        reqMatch.setMatchId(matchInfo.getMatchId());
        reqMatch.setMatchStatus(matchInfo.getStatus());
        // The match time is held as a millisecond string; it is parsed to a long and formatted as
        // a date-time string for the request.
        reqMatch.setMatchTime(TimeUtil.formatMillis(StringParser.parseLong(matchInfo.getMatchTime()), "yyyy-MM-dd HH:mm:ss"));
        reqMatch.setPlayType(playType);
        reqMatch.setSportId(matchInfo.getSportType());
        OddInfoBean playInfo = matchViewModel.getPlayOdd();
        // Without a play odd, the match fields are sent but hp and the match odd block are left
        // unset.
        if (playInfo == null) {
            return reqMatch;
        }
        // play types 1, 3 and 5 carry an hp value
        boolean isDoublePlay = "1".equals(playType) || "3".equals(playType) || "5".equals(playType);
        reqMatch.setHp(isDoublePlay ? playInfo.getOvalueNum() : "");

        MaterialPublishReqMatchOdd reqMatchOdd = new MaterialPublishReqMatchOdd();
        reqMatchOdd.setWin(playInfo.getValueForType1());
        // The draw value depends on the play type: "2" and "5" take the type-X value, "3" takes
        // the numeric ovalue, and "1" or any other type takes the plain ovalue.
        if ("2".equals(playType) || "5".equals(playType)) {
            reqMatchOdd.setDraw(playInfo.getValueForTypeX());
        } else if ("1".equals(playType)) {
            reqMatchOdd.setDraw(playInfo.getOvalue());
        } else if ("3".equals(playType)) {
            reqMatchOdd.setDraw(playInfo.getOvalueNum());
        } else {
            reqMatchOdd.setDraw(playInfo.getOvalue());
        }
        reqMatchOdd.setLose(playInfo.getValueForType2());
        reqMatchOdd.setPlayType(playInfo.getTypeId());
        // The odd block repeats the hp rule of the match, so play type "3" sends the numeric
        // ovalue in both places, while "2" sends empty strings in both.
        reqMatchOdd.setHp(isDoublePlay ? playInfo.getOvalueNum() : "");

        reqMatch.setMatchOdd(reqMatchOdd);

        return reqMatch;
    }

    private void showToastDialog(String message) {
        // The cancel callback is empty, so only the confirm action dismisses the dialog.
        MaterialToastDialog dialog = new MaterialToastDialog(this, message, false);
        dialog.show();
        dialog.setSureOrCancelListener(new ComInfoDialog.SureOrCancelListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void sure() {
                dialog.dismiss();
            }
        });
    }

}
