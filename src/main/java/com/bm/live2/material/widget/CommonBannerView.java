package com.bm.live2.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.entity.LuckyBoxGroup;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.banner.MZBannerView;
import com.bm.live2.common.widget.banner.holder.MZHolderCreator;
import com.bm.live2.common.widget.banner.holder.MZViewHolder;
import com.bm.live2.common.widget.banner.transformer.ScaleInTransformer;
import com.bm.live2.material.entity.BannerInfo;
import com.github.zalsabex.support.widget.SkinCompatSupportable;

import java.util.List;

public class CommonBannerView<T extends BannerInfo> extends FrameLayout implements SkinCompatSupportable
{
    private MZBannerView bannerView;

    private int delayTime = 5000;

    /**
     * Field initializers run after super(context), so getContext() is already available here.
     */
    private ViewPager.PageTransformer pageTransformer = new ScaleInTransformer(0.8f, (int) getContext().getResources().getDimension(R.dimen.dp_5));
    private int unselectedRes = R.drawable.p_n;

    private int selectedRes = R.drawable.t_g;

    private int leftRightMargin = (int) getContext().getResources().getDimension(R.dimen.dp_6);

    /**
     * BannerViewHolder handles only 1 (image banner) and 2 (lucky box or small icon); a()'s layout
     * choice and b()'s binding both branch on this value.
     */
    private int currentType = 1;

    private OnItemClickListener<T> itemClickListener;

    private List<T> items;

    public CommonBannerView(@NonNull Context context)
    {
        super(context);
        initView(context);
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.h_y, this, false);
        addView(bannerView);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        if (listener != null && bannerView != null)
        {
            bannerView.addPageChangeListener(listener);
        }
    }

    public MZBannerView getBannerView()
    {
        return bannerView;
    }

    public void setBannerCanLoop(boolean canLoop)
    {
        if (bannerView != null)
        {
            bannerView.setCanLoop(canLoop);
        }
    }

    /**
     * The delay, margin, transformer, indicator resource and type setters take effect only on the
     * next setData call, because setData is the only place they are read.
     */
    public void setCurrentType(int currentType)
    {
        this.currentType = currentType;
    }

    public void setData(List<T> data)
    {
        if (data == null || data.isEmpty())
        {
            return;
        }
        // Kept because BannerViewHolder looks up the CommonBannerInfo by position when currentType
        // is 2.
        this.items = data;
        // Any exception during setup is printed and swallowed, which can leave the banner only
        // partly configured.
        try
        {
            bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener()
            {
                @Override
                public void a(View view, int position)
                {
                    try
                    {
                        if (itemClickListener != null)
                        {
                            itemClickListener.onItemClick(data.get(position), position);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            bannerView.setDelayedTime(delayTime);
            bannerView.setCanLoop(data.size() > 1);
            // Setting either resource to -1 skips the whole indicator block, so indicator
            // visibility is left as it was.
            if (unselectedRes != -1 && selectedRes != -1)
            {
                bannerView.v(unselectedRes, selectedRes);
                bannerView.setIndicatorVisible(data.size() > 1);
                bannerView.u(0, 0, 0, -DisplayUtil.dpToPx(4.0F));
            }
            bannerView.x(data, new MZHolderCreator()
            {
                @Override
                public MZViewHolder a()
                {
                    return new BannerViewHolder();
                }
            });
            bannerView.y(leftRightMargin, leftRightMargin);
            if (pageTransformer != null)
            {
                bannerView.setViewPagerTransformer(pageTransformer);
            }
            bannerView.A();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * b() draws into the views that the most recent a() stored in these fields, not into its view
     * argument.
     */
    public class BannerViewHolder implements MZViewHolder<T>
    {
        private ImageView imageView;

        private TextView countView;

        private TextView openView;

        @Override
        public View a(Context context, int position)
        {
            View view = null;
            if (currentType == 1)
            {
                view = LayoutInflater.from(context).inflate(R.layout.d_a, bannerView, false);
            } else if (currentType == 2)
            {
                // Type 2 requires items to be CommonBannerInfo; any other element type makes this
                // cast throw ClassCastException.
                if (((CommonBannerInfo) items.get(position)).getLuckyBoxGroup() != null)
                {
                    view = LayoutInflater.from(context).inflate(R.layout.o_i, bannerView, false);
                    countView = view.findViewById(R.id.tv_box_count);
                    openView = view.findViewById(R.id.tv_box_open);
                } else
                {
                    view = LayoutInflater.from(context).inflate(R.layout.d_i, bannerView, false);
                }
            }
            imageView = view.findViewById(R.id.iv);
            return view;
        }

        @Override
        public void b(Context context, int i, T info, View view)
        {
            if (info == null)
            {
                return;
            }
            if (currentType == 1)
            {
                // Falls back to icon_default_hor when the item reports 0 as its default resource.
                int defaultResId = R.drawable.icon_default_hor;
                if (info.getDefaultResId() != 0)
                {
                    defaultResId = info.getDefaultResId();
                }
                // Requested size is screen width minus 24dp by 150dp.
                ImgLoadUtil.loadResizedImage(context, info.getImgUrl(), imageView, defaultResId, (int) (ScreenUtils.getScreenWidth() - AppUtils.getDimension(R.dimen.dp_24)), (int) AppUtils.getDimension(R.dimen.dp_150));
            } else if (currentType == 2)
            {
                LuckyBoxGroup luckyBoxGroup = ((CommonBannerInfo) items.get(i)).getLuckyBoxGroup();
                if (luckyBoxGroup != null)
                {
                    countView.setText(String.valueOf(luckyBoxGroup.getEnableCount()));
                    // INVISIBLE rather than GONE keeps the count's space in the layout when the
                    // count is zero; its text is still set to "0".
                    if (luckyBoxGroup.getEnableCount() == 0)
                    {
                        countView.setVisibility(View.INVISIBLE);
                    } else
                    {
                        countView.setVisibility(View.VISIBLE);
                    }
                    imageView.setImageResource(R.drawable.h_3y);
                    openView.setVisibility(View.VISIBLE);
                } else
                {
                    ImgLoadUtil.loadResizedImage(context, info.getImgUrl(), imageView, R.drawable.icon_default_placeholder, (int) AppUtils.getDimension(R.dimen.dp_52), (int) AppUtils.getDimension(R.dimen.dp_52));
                }
            }
        }
    }


    public void setDelayTime(int delayTime)
    {
        this.delayTime = delayTime;
    }

    public void setLeftRightMargin(int leftRightMargin)
    {
        this.leftRightMargin = leftRightMargin;
    }

    public void setListener(OnItemClickListener<T> listener)
    {
        this.itemClickListener = listener;
    }

    public void setPageTransformer(ViewPager.PageTransformer pageTransformer)
    {
        this.pageTransformer = pageTransformer;
    }

    public void setSelectRes(int selectedRes)
    {
        this.selectedRes = selectedRes;
    }

    public void setUnSelectRes(int unselectedRes)
    {
        this.unselectedRes = unselectedRes;
    }

    @Override
    public void applySkin()
    {

    }

    public interface OnItemClickListener<T>
    {
        void onItemClick(T model, int position);
    }
}
