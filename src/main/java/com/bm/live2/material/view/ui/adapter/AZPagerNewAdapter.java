/*
 * A PagerAdapter that turns a list of matches into a carousel you can keep swiping. Whenever the
 * list is non-empty, getCount reports Integer.MAX_VALUE, and instantiateItem maps each position
 * back onto the list with a modulo. Each page inflates its own layout and is kept in views under
 * its position, which is the key destroyItem later uses to detach it. Each page shows the time,
 * league, teams, logos, an information count and one odds value, and a tap opens the match tab.
 * The odds value comes from getFirstOdsValues, which picks one odds entry and hands it to
 * getOdsValues to build a four-string array.
 */
package com.bm.live2.material.view.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.bm.live2.material.entity.OdsBean;
import com.bm.live2.material.model.entity.MatchItemWholeBean;
import com.bm.live2.score.utils.YPanTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AZPagerNewAdapter extends PagerAdapter {
    /**
     * Pages keyed by pager position, holding only the pages that are currently instantiated.
     * instantiateItem returns the view itself, so isViewFromObject can compare by identity.
     */
    private Map<Integer, View> views = new HashMap<>();

    private List<MatchItemWholeBean> matches = new ArrayList<>();
    /**
     * The 24dp dimension in pixels, requested as both width and height for the host and guest
     * logos.
     */
    private int logoSize = (int) AppUtils.getDimension2(R.dimen.dp_24);

    /**
     * Sets the matches the pages show; null or empty shows no page. Pages already made keep the
     * match they were made with.
     */
    public void setMatches(List<MatchItemWholeBean> matches) {
        this.matches = matches;
        notifyDataSetChanged();
    }

    /**
     * Builds {label, value1, middle, value2} for one odds entry. When times is 0 the value0
     * getters are used, and any other value uses the plain getters. A type other than 1, 2 or 3
     * yields four empty strings.
     */
    private String[] getOdsValues(OdsBean ods, float times) {
        if (ods.getTypeId() == 1) {//亚盘
            float homeOdds;
            String guestOdds;
            if (times == 0f) {
                homeOdds = ods.getOvalue0Num();
                guestOdds = ods.getValue0ForType1();
            } else {
                homeOdds = ods.getOvalueNum();
                guestOdds = ods.getValueForType1();
            }
            String num = times == 0f ? ods.getValue0ForType2() : ods.getValueForType2();
            float positiveHomeOdds = Math.abs(homeOdds);
            // The sign is kept apart so the fraction checks below can run on the absolute value.
            String realTime = homeOdds >= 0 ? "" : "-";
            String concedePoints = "";
            // These are exact float comparisons, and quarter fractions are exactly representable.
            // So 2 gives "2", 2.5 gives "2.5", 1.25 gives "1/1.5" and 0.75 gives "0.5/1". Any
            // other fraction leaves concedePoints empty, so only the sign is left.
            if ((int) positiveHomeOdds == positiveHomeOdds) {
                concedePoints = (int) positiveHomeOdds + "";
            } else if ((positiveHomeOdds - (int) positiveHomeOdds) == 0.5) {
                concedePoints = (int) positiveHomeOdds + 0.5 + "";
            } else if ((positiveHomeOdds - (int) positiveHomeOdds) == 0.25) {
                concedePoints = (int) positiveHomeOdds + "/" + ((int) positiveHomeOdds + 0.5);
            } else if ((positiveHomeOdds - (int) positiveHomeOdds) == 0.75) {
                concedePoints = ((int) positiveHomeOdds + 0.5) + "/" + ((int) positiveHomeOdds + 1);
            }


            String val = realTime + "" + concedePoints;
            // The signed text, for example "-0.5/1" for -0.75, goes through
            // YPanTransformation.toggleSign before it becomes the third element.
            String realValStr = YPanTransformation.toggleSign(val);
            return new String[]{"亚盘" + StringChartEncrypt.zh_sh, guestOdds, realValStr, num};//赔率1，盘口，赔率2
        } else if (ods.getTypeId() == 2) {//欧赔
            String middle = times == 0f ? ods.getValue0ForTypeX() : ods.getValueForTypeX();
            String kelly1 = times == 0f ? ods.getValue0ForType1() : ods.getValueForType1();
            String kelly2 = times == 0f ? ods.getValue0ForType2() : ods.getValueForType2();
            return new String[]{StringChartEncrypt.ou_z_z_shu, kelly1, middle, kelly2};//名称，赔率1，中间赔率，赔率3
        } else if (ods.getTypeId() == 3) {    //大小球
            float homeOdds = times == 0f ? ods.getOvalue0Num() : ods.getOvalueNum();
            String guestOdds = times == 0f ? ods.getValue0ForType1() : ods.getValueForType1();
            String plate = times == 0f ? ods.getValue0ForType2() : ods.getValueForType2();
            // The float line is turned into text by concatenation, so 2.5f is shown as "2.5".
            return new String[]{StringChartEncrypt.getDxq() + StringChartEncrypt.zh_sh, guestOdds, homeOdds + "", plate};//大球，赔率1，盘口，赔率2
        }
        return new String[]{"", "", "", ""};
    }


    /**
     * Searches the entries in priority order: the first non-null entry of type 1, else type 2,
     * else type 3. The int times widens to the float parameter of getOdsValues.
     */
    private String[] getFirstOdsValues(MatchItemWholeBean matchItemWholeBean, int times) {
        if (matchItemWholeBean == null) {
            return new String[]{"", "", "", ""};
        }
        List<OdsBean> odsBeans = matchItemWholeBean.getOds();
        OdsBean result = null;

        for (OdsBean odsBean : odsBeans) {
            if (odsBean != null && odsBean.getTypeId() == 1) {//亚盘
                result = odsBean;
                break;
            }
        }
        if (result == null) {//没有找到亚盘找欧赔
            for (OdsBean odsBean : odsBeans) {
                if (odsBean != null && odsBean.getTypeId() == 2) {
                    result = odsBean;
                    break;
                }
            }
        }
        if (result == null) {    //没有找到欧赔找大小球
            for (OdsBean odsBean : odsBeans) {
                if (odsBean != null && odsBean.getTypeId() == 3) {
                    result = odsBean;
                    break;
                }
            }
        }

        // When no entry of types 1–3 exists, blank strings are returned, so callers can still read
        // index 2 safely.
        if (result == null) {
            return new String[]{"", "", "", ""};
        }
        return getOdsValues(result, times);
    }

    /**
     * Reads the text as epoch milliseconds and formats it as hours and minutes in the default time
     * zone. For non-numeric text, the parse exception is caught and "" is returned.
     */
    private String formatMatchTime(String matchTime) {
        try {
            Date date = new Date(Long.valueOf(matchTime));
            SimpleDateFormat simdf = new SimpleDateFormat("HH:mm");
            return simdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            // Taking the entry out of views keeps the map in step with the pages the pager still
            // holds.
            container.removeView(views.remove(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // With no matches there are no pages. Otherwise the huge count makes swiping appear
        // endless, while the modulo in instantiateItem relies on the list being non-empty.
        return matches == null || matches.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh view is inflated for every page, without attaching to the parent; addView
        // attaches it just below.
        View cacheView = LayoutInflater
                .from(container.getContext())
                .inflate(R.layout.h_gn, container, false);
        try {
            // The view is stored and attached before binding, so a failure while binding still
            // leaves a valid page to return.
            views.put(position, cacheView);
            container.addView(cacheView);
            // The position wraps onto the list. With 3 matches, position 7 shows index 1.
            int anInt = position % matches.size();
            //获取数据
            MatchItemWholeBean matchItemWholeBean = null;
            if (anInt < matches.size()) {
                matchItemWholeBean = matches.get(anInt);
            }
            if (matchItemWholeBean != null) {
                // The click listener captures this final copy, so each page opens the match it was
                // built with.
                MatchItemWholeBean match = matchItemWholeBean;
                cacheView.findViewById(R.id.layout_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (match != null) {
                            //跳到详情页
                            RouterIntent.openMatchTab(v.getContext(), match.getMatchId(), 1, "有料");
                        }
                    }
                });

                TextView tv_match_time = cacheView.findViewById(R.id.tv_match_time);
                TextView tv_league_name = cacheView.findViewById(R.id.tv_league_name);
                TextView tv_material_label = cacheView.findViewById(R.id.tv_material_label);
                TextView tv_material_num = cacheView.findViewById(R.id.tv_material_num);
                View layout_sub = cacheView.findViewById(R.id.layout_sub);

                TextView tv_name_host = cacheView.findViewById(R.id.tv_name_host);
                TextView tv_name_guest = cacheView.findViewById(R.id.tv_name_guest);
                ImageView iv_logo_host = cacheView.findViewById(R.id.iv_logo_host);
                ImageView iv_logo_guest = cacheView.findViewById(R.id.iv_logo_guest);
                TextView tv_rate1 = cacheView.findViewById(R.id.tv_rate1);

                tv_match_time.setText(formatMatchTime(matchItemWholeBean.getMatchTime() + ""));
                tv_league_name.setText(matchItemWholeBean.getLeagueName());
                int informationCount = matchItemWholeBean.getInformationCount();

                // More than 10 information items switch the card to the h_l8 background, and 10 or
                // fewer use h_l9.
                if (informationCount > 10) {
                    layout_sub.setBackgroundResource(R.drawable.h_l8);
                } else {
                    layout_sub.setBackgroundResource(R.drawable.h_l9);
                }
                // A count of 0 or less hides both the number and its label.
                if (informationCount > 0) {
                    tv_material_num.setVisibility(View.VISIBLE);
                    tv_material_label.setVisibility(View.VISIBLE);
                    tv_material_num.setText(String.valueOf(informationCount));
                } else {
                    tv_material_num.setVisibility(View.GONE);
                    tv_material_label.setVisibility(View.GONE);
                }

                // Team names are passed through SubStringUtil.truncate with a limit of 4.
                tv_name_host.setText(SubStringUtil.truncate(matchItemWholeBean.getHostTeamName(), 4));
                tv_name_guest.setText(SubStringUtil.truncate(matchItemWholeBean.getGuestTeamName(), 4));
                ImgLoadUtil.loadResizedMipmapPlaceholder(cacheView.getContext(), matchItemWholeBean.getHostTeamLogo(), iv_logo_host, logoSize, logoSize);
                ImgLoadUtil.loadResizedMipmapPlaceholder(cacheView.getContext(), matchItemWholeBean.getGuestTeamLogo(), iv_logo_guest, logoSize, logoSize);

                // Passing times 1 selects the plain getters, not the value0 ones. Index 2 holds
                // the handicap text for type 1, the middle value for type 2, the line for type 3,
                // and "" when no entry was found.
                String[] firstOds = getFirstOdsValues(matchItemWholeBean, 1);
                String odds = firstOds[2];
                tv_rate1.setText(odds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cacheView;
    }
}
