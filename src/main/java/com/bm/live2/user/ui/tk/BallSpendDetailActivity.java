/*
 * Detail page with spend and recharge tabs in a ViewPager, plus a third tab label for withdrawal
 * records. Tab taps and swipes both go through the pager, and selecting a page recolors the tabs
 * and shows the month filter only on the spend tab. The month filter opens a wheel dialog limited
 * to the last ten years up to now. Confirming it updates the date label and passes the chosen year
 * and month to the spend fragment.
 */
package com.bm.live2.user.ui.tk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.widget.wheel.DateTimeWheelDialog;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseFragmentAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.widget.RechargeFragment;
import com.bm.live2.user.widget.SpendFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BallSpendDetailActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;

    private TextView spendTab;

    private TextView rechargeTab;
    private TextView wdTab;


    private LinearLayout dateLayout;

    private TextView dateText;

    private ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Current pager page; the date picker also reads it to find which fragment receives the
     * filter.
     */
    private int tabIndex = 0;
    /**
     * Last confirmed filter, with the month counted from 1 to 12; both stay 0 until the first
     * confirm, and until then the picker opens on the current month.
     */
    private int selectedYear;
    private int selectedMonth;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // Starting tab from the "index" extra, defaulting to 0; initView hands it to the pager
            // and to updateTabs, so it must be read first.
            tabIndex = getIntent().getIntExtra("index", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_l9;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        spendTab = findViewById(R.id.tv_spend_detail);
        rechargeTab = findViewById(R.id.tv_recharge_detail);
        wdTab = findViewById(R.id.tv_wd_detail);
        dateLayout = findViewById(R.id.ll_spend_date);
        dateText = findViewById(R.id.tv_date);
        viewPager = findViewById(R.id.vp_spend);
        wdTab.setText(StringChartEncrypt.tx+"记录");

        // Pager positions follow list order: 0 is the spend fragment and 1 the recharge fragment,
        // matching the indices used by the tab listeners and updateTabs.
        fragments.add(SpendFragment.newInstance(0));
        fragments.add(new RechargeFragment());

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(this.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(tabIndex);

        // Applies the starting tab's colors directly, since the page listener that normally calls
        // updateTabs is added in bindEvent.
        updateTabs(tabIndex);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        spendTab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        rechargeTab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        titleBar.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));
        dateLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDatePicker();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updateTabs(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void updateTabs(int index) {
        tabIndex = index;
        // The selected tab gets one color and the other tab the second; the date row is visible
        // only on page 0, so the filter is offered only for spending.
        spendTab.setTextColor(index == 0 ? -4228303 : -6710887);
        rechargeTab.setTextColor(tabIndex != 1 ? -6710887 : -4228303);
        dateLayout.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        Date initSelectDate = calendar.getTime();
        // Lower bound of the picker: January 1 of the year ten years before the current one, with
        // hour and minute set to 0. Calendar.getTime returns a new Date, so reusing calendar1
        // later does not change minDate.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, year - 10);
        calendar1.set(Calendar.MONTH, Calendar.JANUARY);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        Date minDate = calendar1.getTime();
        DateTimeWheelDialog picker = new DateTimeWheelDialog(this);
        picker.setItemHeight((int) getResources().getDimension(R.dimen.dp_30));
        //日期选择
        picker.show();
        picker.setTitle("选择时间");
        picker.setShowType(1);
        DateTimeWheelDialog.OnClickCallBack onCancelClick = new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean onClick(View v, @NonNull Date date) {
                if (picker != null) {
                    picker.dismiss();
                }
                return false;
            }
        };
        picker.setCancelButton("取消", onCancelClick);
        DateTimeWheelDialog.OnClickCallBack onSureClick = new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean onClick(View v, @NonNull Date date) {
                if (picker != null) {
                    picker.dismiss();
                }
                // The calendar first holds the current date, so selectYear and selectMonth mean
                // now, while selectedYear and selectedMonth hold the picked date; Calendar months
                // start at 0, hence the +1.
                Calendar calendar = Calendar.getInstance();
                int selectYear = calendar.get(Calendar.YEAR);
                int selectMonth = calendar.get(Calendar.MONTH) + 1;
                calendar.setTime(date);
                selectedYear = calendar.get(Calendar.YEAR);
                selectedMonth = calendar.get(Calendar.MONTH) + 1;
                // Label choice, for example in month 7 of the current year: picking month 7 shows
                // 本月, month 5 of the same year shows 5月, and any month of an earlier year shows
                // the year, 年, the month and 月.
                if (selectMonth == selectedMonth && selectYear == selectedYear) {
                    dateText.setText("本月");
                } else {
                    if (selectYear == selectedYear) {
                        dateText.setText(selectedMonth + "月");
                    } else {
                        dateText.setText(selectedYear + "年" + selectedMonth + "月");
                    }
                }
                //将年份和月份回传给每月支出fragment
                if (fragments.get(tabIndex) instanceof SpendFragment) {
                    ((SpendFragment) fragments.get(tabIndex)).filterByYearMonth(selectedYear, selectedMonth);
                }
                return false;
            }
        };
        picker.setOkButton("确定", onSureClick);
        // The range runs from minDate to the moment the picker was opened.
        picker.setDateRange(minDate, initSelectDate, true);
        // Pre-selects the last confirmed year and month, converting the 1-based month back to
        // Calendar's 0-based one, or the current month before any confirm; the day is set to 1.
        calendar1.set(Calendar.YEAR, selectedYear > 0 ? selectedYear : year);
        calendar1.set(Calendar.MONTH, selectedMonth > 0 ? selectedMonth - 1 : month);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE,0);
        picker.setSelectedDate(calendar1.getTime());
        picker.show();
    }


    // Closes the page when the title bar reports action 2
    private void onTitleBarAction(View view, int action, String v){
        if (action == 2) {
            BallSpendDetailActivity.this.finish();
        }
    }

    @Override
    protected void processClick(View view) {
    }
}
