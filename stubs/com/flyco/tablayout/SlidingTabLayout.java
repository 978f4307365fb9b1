// Stand-in for FlycoTabLayout (com.flyco.tablayout, the app's customized fork): SlidingTabLayout,
// a scrolling row of title tabs bound to a ViewPager (or to a plain title list), with an indicator
// under the selected tab and badges on tabs.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** Told when the row is scrolled: on every scroll, and at the start or end edge. */
    public interface OnScrollListener {
        void onScrollToStart(View v, int direction);

        void onScroll(View v, int direction);

        void onScrollToEnd(View v, int direction);
    }

    /** Resource id of the indicator drawable (stl_indicator_background), 0 for none. */
    protected int indicatorBackgroundResId;
    /** The indicator drawable; when set it is drawn instead of the plain indicator colour. */
    protected Drawable indicatorDrawable;

    private final LinearLayout tabsContainer;
    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private int currentTab;
    private float currentPositionOffset;
    private int lastScrollX;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GradientDrawable indicatorShape = new GradientDrawable();
    private final Rect indicatorRect = new Rect();

    private int indicatorColor;
    private float indicatorHeight;
    private float indicatorWidth;
    private float indicatorCornerRadius;
    private float indicatorMarginBottom;
    private int underlineColor;
    private float underlineHeight;
    private int dividerColor;
    private float dividerWidth;
    private float dividerPadding;
    private float tabPadding;
    private boolean tabSpaceEqual;
    private float tabWidth;
    private float textSize;
    private int textSelectColor;
    private int textUnselectColor;
    private int textBold;
    private boolean snapOnTabClick;

    private OnTabSelectListener listener;
    private OnScrollListener scrollListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setClipChildren(false);
        addView(tabsContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        readAttributes(context, attrs);
    }

    /**
     * Reads the fork's stl_* attributes by name, so the layout works whether or not the app's
     * resources declare them.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        String[] names = {"stl_indicator_color", "stl_indicator_height", "stl_indicator_width",
                "stl_indicator_corner_radius", "stl_indicator_margin_bottom", "stl_indicator_background",
                "stl_underline_color", "stl_underline_height", "stl_divider_color", "stl_divider_width",
                "stl_divider_padding", "stl_tab_padding", "stl_tab_space_equal", "stl_tab_width",
                "stl_textsize", "stl_textSelectColor", "stl_textUnselectColor", "stl_textBold"};
        indicatorColor = 0xFF4A90E2;
        indicatorHeight = dp(2);
        indicatorWidth = -1;
        indicatorCornerRadius = 0;
        underlineColor = 0xFFEEEEEE;
        underlineHeight = 0;
        dividerColor = 0xFFEEEEEE;
        dividerWidth = 0;
        dividerPadding = dp(12);
        tabPadding = dp(10);
        tabWidth = -1;
        textSize = sp(14);
        textSelectColor = 0xFF333333;
        textUnselectColor = 0xFF999999;
        int[] ids = new int[names.length];
        int n = 0;
        String pkg = context.getPackageName();
        for (String name : names) {
            int id = context.getResources().getIdentifier(name, "attr", pkg);
            if (id != 0) ids[n++] = id;
        }
        if (attrs == null || n == 0) return;
        int[] sorted = Arrays.copyOf(ids, n);
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            for (int i = 0; i < sorted.length; i++) {
                if (!a.hasValue(i)) continue;
                String name = context.getResources().getResourceEntryName(sorted[i]);
                switch (name) {
                    case "stl_indicator_color": indicatorColor = a.getColor(i, indicatorColor); break;
                    case "stl_indicator_height": indicatorHeight = a.getDimension(i, indicatorHeight); break;
                    case "stl_indicator_width": indicatorWidth = a.getDimension(i, indicatorWidth); break;
                    case "stl_indicator_corner_radius": indicatorCornerRadius = a.getDimension(i, 0); break;
                    case "stl_indicator_margin_bottom": indicatorMarginBottom = a.getDimension(i, 0); break;
                    case "stl_indicator_background": indicatorBackgroundResId = a.getResourceId(i, 0); break;
                    case "stl_underline_color": underlineColor = a.getColor(i, underlineColor); break;
                    case "stl_underline_height": underlineHeight = a.getDimension(i, 0); break;
                    case "stl_divider_color": dividerColor = a.getColor(i, dividerColor); break;
                    case "stl_divider_width": dividerWidth = a.getDimension(i, 0); break;
                    case "stl_divider_padding": dividerPadding = a.getDimension(i, dividerPadding); break;
                    case "stl_tab_padding": tabPadding = a.getDimension(i, tabPadding); break;
                    case "stl_tab_space_equal": tabSpaceEqual = a.getBoolean(i, false); break;
                    case "stl_tab_width": tabWidth = a.getDimension(i, -1); break;
                    case "stl_textsize": textSize = a.getDimension(i, textSize); break;
                    case "stl_textSelectColor": textSelectColor = a.getColor(i, textSelectColor); break;
                    case "stl_textUnselectColor": textUnselectColor = a.getColor(i, textUnselectColor); break;
                    case "stl_textBold": textBold = a.getInt(i, 0); break;
                    default: break;
                }
            }
        } finally {
            a.recycle();
        }
        if (indicatorBackgroundResId != 0) {
            try {
                indicatorDrawable = AppCompatResources.getDrawable(context, indicatorBackgroundResId);
            } catch (Exception ignored) {
                indicatorDrawable = null;
            }
        }
    }

    // ---- binding to a ViewPager / titles ----

    public void setViewPager(ViewPager vp) {
        bindPager(vp, null);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        // A null array falls back to the adapter's page titles here, where FlycoTabLayout throws
        // for null or empty titles.
        bindPager(vp, titles == null ? null : Arrays.asList(titles));
    }

    /** setViewPager with a title list (the fork's). */
    public void setViewPager(ViewPager vp, List<String> titles) {
        bindPager(vp, titles);
    }

    private void bindPager(ViewPager vp, List<String> newTitles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        // A title count that differs from the adapter's page count is not rejected here;
        // FlycoTabLayout throws in that case.
        if (newTitles != null && newTitles.isEmpty()) {
            throw new IllegalStateException("Titles can not be empty");
        }
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = vp;
        titles.clear();
        if (newTitles != null) {
            titles.addAll(newTitles);
        } else {
            PagerAdapter adapter = vp.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence t = adapter.getPageTitle(i);
                titles.add(t == null ? "" : t.toString());
            }
        }
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        currentTab = Math.min(vp.getCurrentItem(), Math.max(0, titles.size() - 1));
        notifyDataSetChanged();
    }

    /** Shows these titles as the tabs, without a ViewPager unless one is bound. */
    public void setTitles(List<String> newTitles) {
        titles.clear();
        if (newTitles != null) titles.addAll(newTitles);
        if (currentTab >= titles.size()) currentTab = 0;
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            tabsContainer.addView(createTab(i, titles.get(i)));
        }
        updateTabStyles();
        updateTabSelection(currentTab);
        scrollToCurrentTab();
        invalidate();
    }

    private View createTab(final int position, String title) {
        RelativeLayout tab = new RelativeLayout(getContext());
        tab.setClipChildren(false);
        tab.setClipToPadding(false);
        TextView titleView = new TextView(getContext());
        titleView.setId(View.generateViewId());
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setText(title);
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(titleView, tlp);

        MsgView msg = new MsgView(getContext());
        msg.setVisibility(View.GONE);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f);
        RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mlp.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        mlp.addRule(RelativeLayout.ALIGN_TOP, titleView.getId());
        tab.addView(msg, mlp);

        ImageView icon = new ImageView(getContext());
        icon.setVisibility(View.GONE);
        RelativeLayout.LayoutParams ilp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ilp.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        ilp.addRule(RelativeLayout.ALIGN_TOP, titleView.getId());
        tab.addView(icon, ilp);

        tab.setTag(new TabViews(titleView, msg, icon));
        tab.setOnClickListener(v -> onTabClicked(position));

        LinearLayout.LayoutParams lp;
        if (tabSpaceEqual) {
            lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        } else if (tabWidth > 0) {
            lp = new LinearLayout.LayoutParams((int) tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        tab.setLayoutParams(lp);
        return tab;
    }

    private static final class TabViews {
        final TextView title;
        final MsgView msg;
        final ImageView icon;

        TabViews(TextView title, MsgView msg, ImageView icon) {
            this.title = title;
            this.msg = msg;
            this.icon = icon;
        }
    }

    private TabViews views(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) return null;
        return (TabViews) tabsContainer.getChildAt(position).getTag();
    }

    private void onTabClicked(int position) {
        if (currentTab != position) {
            if (viewPager != null) {
                viewPager.setCurrentItem(position, !snapOnTabClick);
            } else {
                setCurrentTab(position);
            }
            if (listener != null) listener.onTabSelect(position);
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    // ---- selection ----

    public void setCurrentTab(int position) {
        setCurrentTab(position, !snapOnTabClick);
    }

    public void setCurrentTab(int position, boolean smoothScroll) {
        if (position < 0) return;
        currentTab = position;
        currentPositionOffset = 0;
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
        updateTabSelection(position);
        scrollToCurrentTab();
        invalidate();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TabViews v = views(i);
            if (v == null) continue;
            boolean selected = i == position;
            v.title.setTextColor(selected ? textSelectColor : textUnselectColor);
            if (textBold == 1) v.title.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
            tabsContainer.getChildAt(i).setSelected(selected);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            TabViews v = views(i);
            if (v == null) continue;
            v.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            v.title.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            v.title.setTypeface(Typeface.defaultFromStyle(
                    textBold == 2 || (textBold == 1 && i == currentTab) ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    private void scrollToCurrentTab() {
        if (tabsContainer.getChildCount() == 0 || currentTab >= tabsContainer.getChildCount()) return;
        View tab = tabsContainer.getChildAt(currentTab);
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset;
        if (currentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            newScrollX += tab.getWidth() / 2;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) return;
        int direction = Integer.signum(l - oldl);
        scrollListener.onScroll(this, direction);
        if (!canScrollHorizontally(-1)) scrollListener.onScrollToStart(this, direction);
        if (!canScrollHorizontally(1)) scrollListener.onScrollToEnd(this, direction);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) scrollToCurrentTab();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (isInEditMode() || count == 0) return;
        int height = getHeight();
        int left = tabsContainer.getLeft() + getPaddingLeft();

        if (dividerWidth > 0) {
            dividerPaint.setStrokeWidth(dividerWidth);
            dividerPaint.setColor(dividerColor);
            for (int i = 0; i < count - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(left + tab.getRight(), dividerPadding, left + tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }
        if (underlineHeight > 0) {
            underlinePaint.setColor(underlineColor);
            canvas.drawRect(left, height - underlineHeight, left + tabsContainer.getWidth(), height, underlinePaint);
        }

        if (currentTab >= count) return;
        View current = tabsContainer.getChildAt(currentTab);
        float l = current.getLeft();
        float r = current.getRight();
        if (currentPositionOffset > 0 && currentTab < count - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            l += currentPositionOffset * (next.getLeft() - l);
            r += currentPositionOffset * (next.getRight() - r);
        }
        float w = r - l;
        if (indicatorWidth > 0) {
            l += (w - indicatorWidth) / 2;
            w = indicatorWidth;
        }
        // Only a bar along the bottom is drawn; FlycoTabLayout also offers triangle and block
        // indicator styles and top gravity, which this stub does not read.
        indicatorRect.set(left + (int) l, (int) (height - indicatorHeight - indicatorMarginBottom),
                left + (int) (l + w), (int) (height - indicatorMarginBottom));
        if (indicatorDrawable != null) {
            indicatorDrawable.setBounds(indicatorRect);
            indicatorDrawable.draw(canvas);
        } else if (indicatorHeight > 0 && indicatorColor != 0) {
            indicatorShape.setColor(indicatorColor);
            indicatorShape.setCornerRadius(indicatorCornerRadius);
            indicatorShape.setBounds(indicatorRect);
            indicatorShape.draw(canvas);
        }
    }

    // ---- styling ----

    /** Uses this drawable resource (gradient) as the indicator. */
    public void setGradientIndicatorDrawable(int drawableRes) {
        indicatorBackgroundResId = drawableRes;
        indicatorDrawable = drawableRes == 0 ? null : AppCompatResources.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(float heightDp) {
        indicatorHeight = dp(heightDp);
        invalidate();
    }

    public void setIndicatorWidth(float widthDp) {
        indicatorWidth = dp(widthDp);
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabSelection(currentTab);
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabSelection(currentTab);
    }

    /** setTextUnselectColor. */
    public void setTextUnSelectColor(int color) {
        setTextUnselectColor(color);
    }

    /** 0: no bold text, 1: the selected tab bold, 2: every tab bold. */
    public void setTextBold(int bold) {
        textBold = bold;
        updateTabStyles();
    }

    public void setTextsize(float sizeSp) {
        textSize = sp(sizeSp);
        updateTabStyles();
    }

    public void setTabPadding(float paddingDp) {
        tabPadding = dp(paddingDp);
        updateTabStyles();
    }

    public void setTabSpaceEqual(boolean equal) {
        tabSpaceEqual = equal;
        notifyDataSetChanged();
    }

    /** Tab width in px (callers pass a share of the screen width); 0 or less wraps each title. */
    public void setTabWidth(float widthPx) {
        tabWidth = widthPx > 0 ? widthPx : -1;
        notifyDataSetChanged();
    }

    public void setSnapOnTabClick(boolean snap) {
        snapOnTabClick = snap;
    }

    /** Places the row of tabs in this view, e.g. Gravity.CENTER when the tabs are narrower. */
    public void setTabLayoutGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tabsContainer.getLayoutParams();
        lp.gravity = gravity;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            setFillViewport(false);
        }
        tabsContainer.setLayoutParams(lp);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    // ---- titles and badges ----

    public TextView getTitleView(int position) {
        TabViews v = views(position);
        return v == null ? null : v.title;
    }

    public MsgView getMsgView(int position) {
        if (position >= titles.size()) position = titles.size() - 1;
        TabViews v = views(position);
        return v == null ? null : v.msg;
    }

    /** showMsg: a badge with this number on the tab. */
    public void showMsg(int position, int num) {
        TabViews v = views(position);
        if (v == null) return;
        v.msg.setText(num > 99 ? "99+" : String.valueOf(num));
        ViewGroup.LayoutParams lp = v.msg.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        v.msg.setLayoutParams(lp);
        v.msg.setVisibility(View.VISIBLE);
    }

    public void showDot(int position) {
        TabViews v = views(position);
        if (v == null) return;
        v.msg.setText("");
        ViewGroup.LayoutParams lp = v.msg.getLayoutParams();
        lp.width = (int) dp(7.5f);
        lp.height = (int) dp(7.5f);
        v.msg.setLayoutParams(lp);
        v.msg.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        TabViews v = views(position);
        if (v != null) v.msg.setVisibility(View.GONE);
    }

    /** setMsgMargin in px: left of the title's end, and up from the title's top. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TabViews v = views(position);
        if (v == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.msg.getLayoutParams();
        lp.leftMargin = (int) leftPadding;
        lp.topMargin = -(int) bottomPadding;
        v.msg.setLayoutParams(lp);
    }

    /** Shows (or hides) an icon drawable at the top end of the tab's title. */
    public void setTabIcon(int position, boolean show, int drawableRes) {
        TabViews v = views(position);
        if (v == null) return;
        if (show && drawableRes != 0) {
            v.icon.setImageDrawable(AppCompatResources.getDrawable(getContext(), drawableRes));
            v.icon.setVisibility(View.VISIBLE);
        } else {
            v.icon.setVisibility(View.GONE);
        }
    }

    /** Sets the offset of the tab's icon (see setTabIcon) from the title's top end, in dp. */
    public void setTabIconMargin(int position, int leftDp, int topDp) {
        TabViews v = views(position);
        if (v == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.icon.getLayoutParams();
        lp.leftMargin = (int) dp(leftDp);
        lp.topMargin = (int) dp(topDp);
        v.icon.setLayoutParams(lp);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
