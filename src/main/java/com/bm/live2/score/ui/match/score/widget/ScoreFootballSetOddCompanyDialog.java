/*
 * Shows a scrollable list of odds companies and lets the user pick the one used for football odds.
 * The caller supplies the list, the index of the current choice and an optional callback. The
 * index is handed to the adapter and scrolled into view. A row tap runs selectCompany, which
 * reports the name and index to the callback, saves the company id under f_odd_company_id, updates
 * the shared ScoreSetConstant book id and posts a key_setting_event_football event.
 */
package com.bm.live2.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.callback.Action2;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.data.QueryOdsBookBeen;
import com.bm.live2.score.ui.match.score.adapter.ScoreFootballSetOddCompanyAdapter;
import com.bm.live2.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.List;

/**
 * 盘口公司
 */
public class ScoreFootballSetOddCompanyDialog extends Dialog {

    private RecyclerView recyclerView;
    /**
     * Read when initViews builds the adapter, and set to null by dismiss.
     */
    private List<QueryOdsBookBeen> companies;
    private Context context;
    ScoreFootballSetOddCompanyAdapter adapter;
    private Action2<String, Integer> callback;
    /**
     * Position of the current choice in companies. It is given to the adapter's selIndex and used
     * as the first scroll target.
     */
    private int selectedIndex;

    /**
     * The callback may be null, in which case selectCompany skips it.
     */
    public ScoreFootballSetOddCompanyDialog(@NonNull Context context, List<QueryOdsBookBeen> companies, Action2<String, Integer> callback, int selectedIndex) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.companies = companies;
        this.callback = callback;
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_ta);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);

        initViews();
    }


    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new ScoreFootballSetOddCompanyAdapter(companies);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        // 滚动至上次选中的位置
        adapter.selIndex = selectedIndex;
        recyclerView.scrollToPosition(selectedIndex);

        // A row tap saves the selection first and then closes the dialog.
        adapter.setClickListenre((oddCompanyBeen, index) -> {
            selectCompany(oddCompanyBeen, index);
            dismiss();
        });

        ScoreFootballSetOddCompanyDialog that = this;
        // A tap on the outer container closes the dialog without changing the selection.
        findViewById(R.id.linearlayout).setOnClickListener(v -> {
            that.dismiss();
        });
    }

    /**
     * The callback runs before the id is stored, so it sees the old f_odd_company_id if it reads
     * the preference. The company's name and id are read without a null check.
     */
    public void selectCompany(final QueryOdsBookBeen company, int index) {
        if (callback != null) {
            callback.call(company.getName(), index);
        }
        ToastUtils.show(R.string.r_9);
        SpUtil.putInt("f_odd_company_id", company.getId());
        Constants.ScoreSetConstant.INSTANCE.setBookId(company.getId());
        MatchSettingEvent event = new MatchSettingEvent("f_odd_company_id", 1);
        LiveEventBus.get("key_setting_event_football").post(event);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Drops this dialog's reference to the caller's list once the dialog is closed. The list
        // itself is not modified.
        companies = null;
    }

}
