/*
 * Shows a three-page full-screen image pager and then hands off to BmMainActivity. The three
 * images come from the first three ids returned by ViewUtils getRatioIconIds and are built once
 * into the images list. A PagerAdapter reuses those same ImageView instances. The activity listens
 * to its own pager: scroll offsets decide whether the next-step button or the indicator row is
 * visible, and page selection swaps the indicator backgrounds. Tapping the third image or the
 * next-step button calls complete(), which starts the main screen and finishes this one.
 */
package com.bm.live.xmsport.ui.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.live.R;
import com.bm.live.xmsport.ui.main.BmMainActivity;
import com.bm.live2.baselib.utils.ViewUtils;

import java.util.ArrayList;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {
	
	private static final String TAG = "GuideActivity";
	
	private ImageView guideNextStep;
	
	private ViewPager guidePager;
	
	private View guideIndicatorlayout;
	
	private View guideIndicatorOne;
	
	private View guideIndicatorTwo;
	
	/**
	 * Holds the pager's views in page order, and the adapter indexes it by position. It is filled
	 * only in onCreate, before the adapter is set, so getCount is 3 from the start.
	 */
	private ArrayList<ImageView> images = new ArrayList<>();
	
	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; calling it after content is set
		// throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.q);
		getWindow().getDecorView()
		           .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
		
		// Below API 26 the screen is locked to portrait. On API 28 and above, layout may extend
		// into the short-edge display cutout. API 26 and 27 get neither.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				getWindow().setAttributes(lp);
			}
		}
		
		guideNextStep = findViewById(R.id.guideNextStep);
		guidePager = findViewById(R.id.guidePager);
		guideIndicatorlayout = findViewById(R.id.guide_indicatorLayout);
		guideIndicatorOne = findViewById(R.id.guide_indicator_one);
		guideIndicatorTwo = findViewById(R.id.guide_indicator_two);
		
		// The array needs at least three entries, because indexes 0 to 2 are read below and a
		// shorter array throws ArrayIndexOutOfBoundsException.
		Integer[] integers = ViewUtils.instance.getRatioIconIds();
		
		ImageView imageOne = new ImageView(this);
		imageOne.setBackgroundColor(getResources().getColor(R.color.white));
		imageOne.setImageResource(integers[0]);
		imageOne.setScaleType(ImageView.ScaleType.FIT_XY);
		images.add(imageOne);
		
		ImageView imageTwo = new ImageView(this);
		imageTwo.setBackgroundColor(getResources().getColor(R.color.white));
		imageTwo.setImageResource(integers[1]);
		imageTwo.setScaleType(ImageView.ScaleType.FIT_XY);
		images.add(imageTwo);
		
		ImageView imageThree = new ImageView(this);
		imageThree.setBackgroundColor(getResources().getColor(R.color.white));
		imageThree.setImageResource(integers[2]);
		imageThree.setScaleType(ImageView.ScaleType.FIT_XY);
		
		// Only the last page reacts to a tap, so tapping the final image finishes the guide just
		// as the next-step button does.
		imageThree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				complete();
			}
		});
		images.add(imageThree);
		
		// The adapter does not create views. instantiateItem attaches the stored ImageView and
		// returns the view itself as the page key. isViewFromObject can then compare by identity.
		// destroyItem detaches that view, and the list keeps it so it can be attached again later.
		guidePager.setAdapter(new PagerAdapter() {
			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
				container.removeView(images.get(position));
			}
			
			@Override
			public int getCount() {
				return images.size();
			}
			
			@NonNull
			@Override
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				container.addView(images.get(position));
				// Fresh ViewPager.LayoutParams replace whatever addView assigned, so each page is
				// laid out by the pager as a full page.
				images.get(position).setLayoutParams(new ViewPager.LayoutParams());
				return images.get(position);
			}
			
			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				return view == object;
			}
			
		});
		// The activity itself is the listener, so onPageScrolled and onPageSelected below drive
		// the button and indicator visibility.
		guidePager.addOnPageChangeListener(this);
		
		guideNextStep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				complete();
			}
		});
		
	}
	
	/**
	 * 动态调整底部按钮布局
	 */
	private void adjustUI() {
		int screenRatio = ViewUtils.instance.getScreenRatio() - 1675;
		
		// 底部按钮布局
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) findViewById(R.id.guideNextStep).getLayoutParams();
		lp.bottomMargin = (int) computeSize(41f, screenRatio, 491, 14.5f);
		lp.height = (int) computeSize(24f, screenRatio, 491, 4f);
		lp.width = (int) computeSize(72f, screenRatio, 491, 12f);
		ImageView guideNextStep = findViewById(R.id.guideNextStep);
		
		// 指示按钮的布局
		ViewGroup.MarginLayoutParams indicatorLayout = (ViewGroup.MarginLayoutParams) findViewById(R.id.guide_indicatorLayout).getLayoutParams();
		indicatorLayout.bottomMargin = (int) computeSize(17.7f, screenRatio, 491, 4.7f);
		
		// 指示按钮布局大小
		ViewGroup.LayoutParams indicator_one = findViewById(R.id.guide_indicator_one).getLayoutParams();
		int key = (int) computeSize(7.4f, screenRatio, 491, 2.2f);
		indicator_one.width = key;
		indicator_one.height = key;
		
		ViewGroup.MarginLayoutParams indicator_two = (ViewGroup.MarginLayoutParams) findViewById(R.id.guide_indicator_two).getLayoutParams();
		try {
			indicator_two.width = key;
			indicator_two.height = key;
			indicator_two.setMarginStart(key);
			indicator_two.setMarginEnd(key);
		} catch (Exception e) {
			e.printStackTrace();
			indicator_two.leftMargin = key;
			indicator_two.rightMargin = key;
		}
		
		ViewGroup.LayoutParams indicator_three = findViewById(R.id.guide_indicator_three).getLayoutParams();
		indicator_three.width = key;
		indicator_three.height = key;
	}
	
	/**
	 * 计算大小
	 *
	 * @param start 起始 dp 值
	 * @param step  update step screen ratio
	 * @param max   max screen ratio when increment update
	 * @param range 最大增长范围
	 * @return px
	 */
	private float computeSize(float start, int step, int max, float range) {
		return ViewUtils.instance.dpToPxFloat(start + step * range / max);
	}
	
	/**
	 * Both complete() callers end here. CLEAR_TOP removes activities above an existing
	 * BmMainActivity. finish() takes the guide off the back stack, so pressing back from the main
	 * screen does not return to it.
	 */
	private void complete() {
		Intent intent = new Intent(getBaseContext(), BmMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空栈顶,之上的都被finish掉
		GuideActivity.this.startActivity(intent);
		
		finish();//关闭当前的引导页
    }
    
    /**
     * position is the page at the left edge of the scroll. Position 2 means the last page is fully
     * shown, so the button appears. While dragging between pages 1 and 2, an offset above 0.8
     * shows the button and hides the indicators; any other offset does the reverse. For example,
     * an offset of 0.9 shows the button and 0.5 hides it. positionOffsetPixels > 0 leaves states
     * untouched when resting exactly on page 1. Page 0 scrolls change nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == 2) {
            guideNextStep.setVisibility(View.VISIBLE);
        } else {
            if (position == 1 && positionOffsetPixels > 0) {
                if (positionOffset > 0.8) {
                    guideNextStep.setVisibility(View.VISIBLE);
                    guideIndicatorlayout.setVisibility(View.INVISIBLE);
                } else if (positionOffset < 0.2) {
                    guideNextStep.setVisibility(View.INVISIBLE);
                    guideIndicatorlayout.setVisibility(View.VISIBLE);
                } else {
                    guideNextStep.setVisibility(View.INVISIBLE);
                    guideIndicatorlayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    
    /**
     * Pages 0 and 1 mark their own indicator via switchBtnImage. Page 2 hides both the indicator
     * row and the button. onPageScrolled makes the button visible again once a scroll callback
     * reports position 2.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                switchBtnImage(guideIndicatorOne, guideIndicatorTwo);
                break;
            
            case 1:
                switchBtnImage(guideIndicatorTwo, guideIndicatorOne);
                break;
            
            case 2:
                guideIndicatorlayout.setVisibility(View.INVISIBLE);
                guideNextStep.setVisibility(View.INVISIBLE);
                break;
            
            default:
                break;
        }
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    
    }
    
    /**
     * v1 gets drawable s_o and v2 gets b_6. The caller passes the indicator for the current page
     * first.
     */
    private void switchBtnImage(View v1, View v2) {
        v1.setBackgroundResource(R.drawable.s_o);
        v2.setBackgroundResource(R.drawable.b_6);
    }
    
}
