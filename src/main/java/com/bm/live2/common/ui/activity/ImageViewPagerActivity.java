/*
 * Shows a swipeable full-screen gallery, with one BigImageFragment per URL passed in the launching
 * intent, plus a "n/total" indicator and a save button. Saving asks for write-storage permission
 * if needed, then uses an AsyncTask to fetch the current image through Glide at original size,
 * copy it into FileUtils' directory and broadcast a media scan. A per-index flag in downloadStates
 * blocks a second save of the same page until the first one finishes and reports success or
 * failure with a toast.
 */
package com.bm.live2.common.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.ui.fragment.BigImageFragment;
import com.bm.live2.common.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.facebook.stetho.common.LogUtil;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.player.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageViewPagerActivity extends SystemBarActivity implements ViewPager.OnPageChangeListener {
    private static final String logTag = ImageViewPagerActivity.class.getSimpleName();

    ViewPager viewPager;
    TextView indicatorText, saveButton;
    RelativeLayout indicatorSaveBar;

    /**
     * Index of the visible page: it starts at the intent's POSITION, is kept current by
     * onPageSelected, and is read by downloadImage to choose the URL.
     */
    private int currentPosition;
    /**
     * Replaced by the intent's IMAGE_URLS list in getIntentData, and that list must be present
     * before initData runs.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<BigImageFragment> fragments = new ArrayList<>();
    /**
     * True while a save of that index is running. initData seeds false for every index, because
     * downloadImage unboxes get() directly and needs each entry to exist.
     */
    private Map<Integer, Boolean> downloadStates = new HashMap<>();

    /**
     * Serves the fragments prebuilt in initData, so the page count is simply the number of URLs.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Sets the flag before starting the task, so a second tap on the same page does nothing until
     * onPostExecute clears it.
     */
    private void downloadImage() {
        String url = imageUrls.get(currentPosition);
        if (!downloadStates.get(currentPosition)) {
            downloadStates.put(currentPosition, true);
            new DownloadImgTask(currentPosition).execute(url);
        }
    }

    /**
     * Captures position at construction, so the flag reset hits the page that started the save
     * even if the user has swiped away meanwhile.
     */
    class DownloadImgTask extends AsyncTask<String, Integer, Void> {
        private int position;
        private boolean failed;

        public DownloadImgTask(int position) {
            this.position = position;
        }

        @Override
        protected Void doInBackground(String... strings) {
            String url = strings[0];

            try {
                // 下载图片文件（原始尺寸）
                File file = Glide.with(ImageViewPagerActivity.this)
                        .load(url)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                String srcPath = file.getAbsolutePath();
                // The saved name is the current time in milliseconds followed by the suffix
                // FileUtils derives from the cached file's path.
                String imageName = System.currentTimeMillis() + FileUtils.getImageSuffix(srcPath);
                File targetFile = new File(FileUtils.getDirectory(""), imageName);
                FileUtils.copyFile(file, targetFile);
                // 刷新媒体库
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(targetFile.getPath())));
                ImageViewPagerActivity.this.sendBroadcast(intent);
            } catch (Exception e) {
                // Failures are logged and recorded; onPostExecute then tells of the failure.
                failed = true;
                LogUtil.e(logTag, e.getMessage());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            LogUtil.i(logTag, "progress: " + values[0]);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread whether the save worked or not, re-enabling saves for that
            // page.
            downloadStates.put(position, false);
            if (failed) {
                ToastUtils.showToast(getString(R.string.a_d));
            } else {
                ToastUtils.showToast(BaseCommonConstant.MSG_IMAGE_SAVED);
            }
        }
    }

    /**
     * When the system says a rationale should be shown, an indefinite Snackbar asks the user to
     * confirm first. Otherwise a short notice shows and the request goes out at once. Both paths
     * use request code 111, which onRequestPermissionsResult matches.
     */
    private void requestWritePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar.make(indicatorSaveBar, BaseCommonConstant.MSG_SAVE_IMAGE_NEEDS_STORAGE, Snackbar.LENGTH_INDEFINITE)
                    .setAction(BaseCommonConstant.TEXT_OK, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(ImageViewPagerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
                        }
                    }).show();
        } else {
            Snackbar.make(indicatorSaveBar, BaseCommonConstant.MSG_REQUESTING_STORAGE, Snackbar.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
        }
    }

    private void updateIndicator(int position) {
        // The indicator is 1-based: position 0 of 5 images shows "1/5".
        indicatorText.setText((position + 1) + "/" + imageUrls.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the save target in step with the page the user sees.
        currentPosition = position;
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.black).navigationBarColor(getNavigationBarColor()).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewCompat(R.id.vp_pics);
        indicatorText = (TextView) findViewCompat(R.id.tv_indicator);
        saveButton = (TextView) findViewCompat(R.id.tv_save);
        indicatorSaveBar = (RelativeLayout) findViewCompat(R.id.rl_indicator_save);
    }

    @Override
    protected void getIntentData() {
        // Overrides this base hook to load the URL list and start page; it assumes the launching
        // intent carries IMAGE_URLS.
        super.getIntentData();
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra("IMAGE_URLS");
        currentPosition = intent.getIntExtra("POSITION", 0);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission, the download is deferred to onRequestPermissionsResult after
                // the user answers.
                if (ContextCompat.checkSelfPermission(ImageViewPagerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestWritePermission();
                } else {
                    try {
                        downloadImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Builds every fragment up front, each with its URL in the "imgUrl" argument, and seeds
        // its download flag.
        for (int i = 0; i < imageUrls.size(); i++) {
            String url = imageUrls.get(i);
            BigImageFragment fragment = new BigImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", url);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            downloadStates.put(i, false);
        }

        // Set only after fragments is filled, since the adapter's getCount and getItem read that
        // list.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);

        viewPager.setCurrentItem(currentPosition);
        // Called directly because setCurrentItem does not necessarily call onPageSelected, for
        // example when the start position is 0.
        updateIndicator(currentPosition);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            // One permission was requested, so exactly one result is expected. An empty array, as
            // when the dialog is cancelled, falls into the denial branch.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    downloadImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Snackbar.make(indicatorSaveBar, BaseCommonConstant.MSG_NO_STORAGE_PERMISSION, Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
