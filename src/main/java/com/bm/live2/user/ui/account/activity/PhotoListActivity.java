/*
 * Full-screen image preview. The launching intent carries a string list under image_list and a
 * start index under position. initView builds the ViewPager with a PhotoListAdapter that is given
 * the top and bottom toolbars. initData then hands the list to showImages, which loads the adapter
 * and jumps to the start page. Layout and view ids come from the baselib R class.
 */
package com.bm.live2.user.ui.account.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.base.user.photopreview.PhotoListAdapter;
import com.bm.live2.baselib.R;
import com.bm.live2.common.base.SystemBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class PhotoListActivity extends SystemBarActivity {

    private ViewPager viewPager;
    private PhotoListAdapter adapter;
    private int position = 0;
    private ArrayList<String> imageList;


    @Override
    protected void bindEvent() {

    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Applied in onBeforeCreate, before any layout is set, so the status bar is hidden for
        // this window from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_a;
    }

    @Override
    protected void initData() {
        // A missing position starts at page 0; imageList is null if the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        imageList = getIntent().getStringArrayListExtra("image_list");
        showImages(imageList, position);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    @Override
    protected void initView() {
        LinearLayout bottomLayout = findViewById(R.id.bottom_toolbar);
        LinearLayout topLayout = findViewById(R.id.top_toolbar);
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new PhotoListAdapter(bottomLayout, topLayout);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setOnClickListener(view -> onPagerClick(view));
    }

    private static void onPagerClick(View view) {
    }

    public void showImages(List<String> imageList, int position) {
        // Does nothing if called before initView has created the adapter. With smoothScroll false
        // the pager jumps straight to the page, so position 3 opens the fourth image without
        // scrolling past the first three.
        if (adapter != null) {
            adapter.setData(imageList);
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    protected void processClick(View view) {
    }
}
