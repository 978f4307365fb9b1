/*
 * Maps match types, team numbers and achievement codes to colours, drawable resources and labels
 * for match screens. Most lookups turn the integer type into MatchEnum or AchieveEnum and switch
 * on it, with team 1 and team 2 as the two sides; an unmatched case returns 0, or an empty string
 * for names. buildAchieveList combines the per-match notice configuration, the achievements
 * already reached and the skin's night mode into one entry per enabled achievement. getMatchIcon
 * instead matches on the sport's description string.
 */
package com.bm.live2.match.util;

import androidx.annotation.DrawableRes;

import com.bm.live2.baselib.data.AchieveEnum;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.config.NoticeConfig;
import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.match.R;
import com.bm.live2.match.model.MatchAchieveData;
import com.bm.live2.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

public class MatchUtil {

    /**
     * Returns an opaque ARGB background colour for a side. DOTA cases without a return fall
     * through into the LOL/KOG/CS block, whose team checks then fail too, so any team other than 1
     * or 2, and any other match type, yields 0.
     */
    public static int getTeamBgColor(int matchType, int team) {
        MatchEnum matchEnum = MatchEnum.typeOfValue(matchType);
        // A null from typeOfValue would throw NullPointerException at this switch, since Java
        // cannot switch on a null enum.
        switch (matchEnum) {
            case DOTA:
                if (team == 1) {
                    return 0xff36b55e;
                } else if (team == 2) {
                    // Team 2 gets the same value for all four match types; only team 1's colour
                    // differs between DOTA and the others.
                    return 0xfff84442;
                }
            case LOL:
            case KOG:
            case CS:
                if (team == 1) {
                    // For LOL, KOG or CS, team 1 returns 0xff4980f1 and team 2 returns 0xfff84442,
                    // while team 0 falls out of the switch and returns 0.
                    return 0xff4980f1;
                } else if (team == 2) {
                    return 0xfff84442;
                }
        }
        return 0;
    }

    /**
     * Text-colour counterpart of getTeamBgColor with the same fall-through shape: team 2 gets one
     * value for every type, team 1 a DOTA-specific value, and anything else 0.
     */
    public static int getTeamTextColor(int matchType, int team) {
        MatchEnum matchEnum = MatchEnum.typeOfValue(matchType);
        switch (matchEnum) {
            case DOTA:
                if (team == 1) {
                    return 0xff36b556;
                } else if (team == 2) {
                    return 0xfff64d4d;
                }
            case LOL:
            case KOG:
            case CS:
                if (team == 1) {
                    return 0xff387fd2;
                } else if (team == 2) {
                    return 0xfff64d4d;
                }
        }
        return 0;
    }

    /**
     * Picks a team icon, with forceLight choosing a separate set. Unlike the colour lookups each
     * case ends in break, so a team other than 1 or 2 returns 0 directly; team 2's icons are
     * shared by all four match types and only team 1's differ for DOTA.
     */
    public static int getTeamIconRes(int matchType, int team, boolean forceLight) {
        MatchEnum matchEnum = MatchEnum.typeOfValue(matchType);
        switch (matchEnum) {
            case DOTA:
                if (forceLight) {
                    if (team == 1) {
                        return R.drawable.n_st;
                    } else if (team == 2) {
                        return R.drawable.n_s1;
                    }
                } else {
                    if (team == 1) {
                        return R.drawable.n_sk;
                    } else if (team == 2) {
                        return R.drawable.n_sq;
                    }
                }
                // This break keeps an unmatched DOTA team from running into the LOL/KOG/CS icons.
                break;
            case LOL:
            case KOG:
            case CS:
                if (forceLight) {
                    if (team == 1) {
                        return R.drawable.n_s9;
                    } else if (team == 2) {
                        return R.drawable.n_s1;
                    }
                } else {
                    if (team == 1) {
                        return R.drawable.n_s8;
                    } else if (team == 2) {
                        return R.drawable.n_sq;
                    }
                }
                break;
        }
        return 0;
    }

    /**
     * Accent colour with the same layout as the background and text colours: one team 2 value for
     * all types, a DOTA-specific team 1 value, and 0 otherwise.
     */
    public static int getTeamAccentColor(int matchType, int team) {
        MatchEnum matchEnum = MatchEnum.typeOfValue(matchType);
        switch (matchEnum) {
            case DOTA:
                if (team == 1) {
                    return 0xff7de18a;
                } else if (team == 2) {
                    return 0xfffb8484;
                }
            case LOL:
            case KOG:
            case CS:
                if (team == 1) {
                    return 0xff6cabff;
                } else if (team == 2) {
                    return 0xfffb8484;
                }
        }
        return 0;
    }

    /**
     * Returns a per-game side label. The cases run DOTA, LOL, CS, KOG with no break, so an unknown
     * team passes through every later check and ends at the empty string; a match type with no
     * case also returns empty.
     */
    public static String getTeamName(int matchType, int team) {
        MatchEnum matchEnum = MatchEnum.typeOfValue(matchType);
        switch (matchEnum) {
            case DOTA:
                if (team == 1) {
                    return "天辉";
                } else if (team == 2) {
                    return "夜魇";
                }
            case LOL:
                if (team == 1) {
                    return "蓝色";
                } else if (team == 2) {
                    return "红色";
                }
            case CS:
                if (team == 1) {
                    return "CT";
                } else if (team == 2) {
                    return "T";
                }
            case KOG:
                if (team == 1) {
                    return "蓝方";
                } else if (team == 2) {
                    return "红方";
                }
        }
        return "";
    }

    /**
     * Round-achievement icon for the four round codes; any team other than 1 gets the second icon,
     * so team 0 or 3 is drawn like team 2, and other achievement codes return 0.
     */
    @DrawableRes
    public static int getRoundAchieveIcon(int achieveType, int team) {
        AchieveEnum type = AchieveEnum.typeOfValue(achieveType);
        switch (type) {
            case FIRST_ROUND_WIN:
                // FIRST_ROUND_WIN with team 1 returns h_qq; with team 2, or any other team, it
                // returns h_qz.
                return team == 1 ? R.drawable.h_qq : R.drawable.h_qz;
            case SIXTEEN_ROUND_WIN:
                return team == 1 ? R.drawable.h_qa : R.drawable.h_qe;
            case FIRST_FIVE_ROUND:
                return team == 1 ? R.drawable.h_qs : R.drawable.h_qf;
            case FIRST_TEN_ROUND:
                return team == 1 ? R.drawable.h_qk : R.drawable.h_q1;
        }
        return 0;
    }

    /**
     * Switches on raw badge codes rather than an enum; team 1 gets the first icon and every other
     * team the second, and an unlisted code returns 0.
     */
    public static int getBadgeIcon(int badgeType, int team) {
        switch (badgeType) {
            case 1:
                return team == 1 ? R.drawable.h_zt : R.drawable.h_zk;
            case 2:
                return team == 1 ? R.drawable.h_z1 : R.drawable.h_zq;
            case 3:
                return team == 1 ? R.drawable.h_zz : R.drawable.h_za;
            case 16:
                return team == 1 ? R.drawable.h_z9 : R.drawable.h_z8;
            case 15:
                return team == 1 ? R.drawable.h_zu : R.drawable.h_zp;
            case 62:
                return team == 1 ? R.drawable.h_zl : R.drawable.h_z6;
            case 61:
                return team == 1 ? R.drawable.h_zd : R.drawable.h_z3;
            case 51:
                return team == 1 ? R.drawable.h_zi : R.drawable.h_zj;
            case 41:
                return team == 1 ? R.drawable.h_zf : R.drawable.h_zh;
            case 40:
                return team == 1 ? R.drawable.h_ze : R.drawable.h_zs;
            case 6:
                return team == 1 ? R.drawable.h_z5 : R.drawable.h_zn;
            case 10:
                return team == 1 ? R.drawable.h_zg : R.drawable.h_zy;
            case 7:
                return team == 1 ? R.drawable.h_a0 : R.drawable.h_ao;
        }
        return 0;
    }

    /**
     * Builds up to three icons in the fixed order first, more, super; a flag adds its icon only
     * when it equals exactly 1, so 2 or -1 count as unset.
     */
    public static List<Integer> buildIconList(int team, int first, int more, int super_) {
        List<Integer> list = new ArrayList<>();
        if (first == 1) {
            list.add(team == 1 ? R.drawable.h_ar : R.drawable.o_r8);
        }
        if (more == 1) {
            list.add(team == 1 ? R.drawable.h_ag : R.drawable.o_rt);
        }
        if (super_ == 1) {
            // For any team other than 1 with super_ equal to 1 the appended element is 0, so the
            // list length still counts the flag.
            list.add(team == 1 ? R.drawable.h_ay : 0);
        }
        return list;
    }

    /**
     * Achievement icon keyed by code, with DOTA-specific variants only for ten kills, first tower
     * and five kills; every other match type shares the non-DOTA variant, and unlisted codes
     * return 0.
     */
    @DrawableRes
    public static int getAchieveIcon(int matchType, int achieveType) {
        AchieveEnum achieveEnum = AchieveEnum.typeOfValue(achieveType);
        switch (achieveEnum) {
            case FIRST_BLOOD:
                return R.drawable.n_d0;
            case TEN_KILL:
                // The raw matchType is compared with MatchEnum.DOTA.code here, so this split does
                // not depend on typeOfValue.
                if (matchType == MatchEnum.DOTA.code) {
                    return R.drawable.n_uk;
                } else {
                    return R.drawable.n_uo;
                }
            case FIRST_TOWER:
                if (matchType == MatchEnum.DOTA.code) {
                    return R.drawable.n_ui;
                } else {
                    return R.drawable.n_u9;
                }
            case FIRST_ROUND_WIN:
                return R.drawable.n_yk;
            case SIXTEEN_ROUND_WIN:
                return R.drawable.n_y9;
            case FIRST_FIVE_ROUND:
                return R.drawable.n_ys;
            case FIRST_TEN_ROUND:
                return R.drawable.n_yz;
            case FIVE_KILL:
                if (matchType == MatchEnum.DOTA.code) {
                    return R.drawable.n_uz;
                } else {
                    return R.drawable.n_uy;
                }
            case FIRST_NASHOR:
                return R.drawable.n_us;
            case FIRST_SMALL_DRAGON:
                return R.drawable.n_yi;
            case FIRST_TYRANT:
                return R.drawable.n_y3;
            case FIRST_DOMINATE:
                return R.drawable.n_y5;
        }
        return 0;
    }

    /**
     * Second icon set with the same cases and the same DOTA split as getAchieveIcon; first blood
     * again has one icon whatever the match type.
     */
    @DrawableRes
    public static int getAchieveIconAlt(int matchType, int achieveType) {
        AchieveEnum achieveEnum = AchieveEnum.typeOfValue(achieveType);
        switch (achieveEnum) {
            case FIRST_BLOOD:
                return R.drawable.n_u3;
            case TEN_KILL:
                if (matchType == MatchEnum.DOTA.code) {
                    return R.drawable.n_3s;
                } else {
                    return R.drawable.n_36;
                }
            case FIRST_TOWER:
                if (matchType == MatchEnum.DOTA.code) {
                    return R.drawable.n_3f;
                } else {
                    return R.drawable.n_35;
                }
            case FIRST_ROUND_WIN:
                return R.drawable.n_31;
            case SIXTEEN_ROUND_WIN:
                return R.drawable.n_3z;
            case FIRST_FIVE_ROUND:
                return R.drawable.n_3a;
            case FIRST_TEN_ROUND:
                return R.drawable.n_3q;
            case FIVE_KILL:
                if (matchType == MatchEnum.DOTA.code) {
                    return R.drawable.n_3e;
                } else {
                    return R.drawable.n_33;
                }
            case FIRST_NASHOR:
                return R.drawable.n_3d;
            case FIRST_SMALL_DRAGON:
                return R.drawable.n_3l;
            case FIRST_TYRANT:
                return R.drawable.n_3j;
            case FIRST_DOMINATE:
                return R.drawable.n_3i;

        }
        return 0;
    }

    /**
     * Chooses a night or day icon per achievement; each day icon except first blood's equals what
     * getAchieveIconAlt returns for the same inputs, e.g. DOTA with TEN_KILL and isNight false
     * gives n_3s in both.
     */
    public static int getAchieveIconByState(int matchType, int achieveType, boolean isNight) {
        AchieveEnum achieveEnum = AchieveEnum.typeOfValue(achieveType);
        switch (achieveEnum) {
            case FIRST_BLOOD:
                return isNight ? R.drawable.n_3h : R.drawable.n_le;
            case TEN_KILL:
                if (matchType == MatchEnum.DOTA.code) {
                    return isNight ? R.drawable.h_as : R.drawable.n_3s;
                } else {
                    return isNight ? R.drawable.n_3y : R.drawable.n_36;
                }
            case FIRST_TOWER:
                if (matchType == MatchEnum.DOTA.code) {
                    return isNight ? R.drawable.h_ae : R.drawable.n_3f;
                } else {
                    return isNight ? R.drawable.n_3r : R.drawable.n_35;
                }
            case FIRST_ROUND_WIN:
                return isNight ? R.drawable.n_zp : R.drawable.n_31;
            case SIXTEEN_ROUND_WIN:
                return isNight ? R.drawable.n_zu : R.drawable.n_3z;
            case FIRST_FIVE_ROUND:
                return isNight ? R.drawable.n_zk : R.drawable.n_3a;
            case FIRST_TEN_ROUND:
                return isNight ? R.drawable.n_zt : R.drawable.n_3q;
            case FIVE_KILL:
                if (matchType == MatchEnum.DOTA.code) {
                    return isNight ? R.drawable.h_af : R.drawable.n_3e;
                } else {
                    return isNight ? R.drawable.n_3g : R.drawable.n_33;
                }
            case FIRST_NASHOR:
                return isNight ? R.drawable.n_3p : R.drawable.n_3d;
            case FIRST_SMALL_DRAGON:
                return isNight ? R.drawable.n_3u : R.drawable.n_3l;
            case FIRST_TYRANT:
                return isNight ? R.drawable.n_j5 : R.drawable.n_3j;
            case FIRST_DOMINATE:
                return isNight ? R.drawable.n_jn : R.drawable.n_3i;
        }
        return 0;
    }

    /**
     * Produces one MatchAchieveData per achievement the match's notice config enables, in a fixed
     * order per game. An entry shows the reached icon when achieveType contains its code,
     * otherwise a night or day icon picked from SkinUpdateManager's mode at call time. Match types
     * other than KOG, LOL, DOTA and CS produce an empty list.
     */
    public static List<MatchAchieveData> buildAchieveList(int matchType, List<Integer> achieveType) {
        List<MatchAchieveData> list = new ArrayList<>();
        // The config's flags alone decide which entries exist; achieveType only decides each
        // entry's icon.
        NoticeConfig config = MatchNoticeManager.getConfigForMatch(matchType, false);
        if (MatchEnum.KOG.code == matchType) {
            // For KOG with all six flags on and achieveType holding only the FIRST_BLOOD code, the
            // list has six entries and only the first uses its reached icon.
            if (config.isFirstBlood()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_BLOOD.code
                        , achieveType.contains(AchieveEnum.FIRST_BLOOD.code)
                        ? R.drawable.n_u3 : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_u6 : R.drawable.n_ul
                )));
            }
            if (config.isFirstTower()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_TOWER.code
                        , achieveType.contains(AchieveEnum.FIRST_TOWER.code)
                        ? R.drawable.n_u9 : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_ut : R.drawable.n_u8
                )));
            }
            if (config.isFiveKills()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIVE_KILL.code
                        , achieveType.contains(AchieveEnum.FIVE_KILL.code)
                        ? R.drawable.n_uy : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_up : R.drawable.n_uu
                )));
            }
            // The night-mode check in each entry runs only when the achievement was not reached,
            // because the ternary stops at the first branch otherwise.
            if (config.isTenKill()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.TEN_KILL.code
                        , achieveType.contains(AchieveEnum.TEN_KILL.code)
                        ? R.drawable.n_uo : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_ug : R.drawable.n_ur
                )));
            }
            // In KOG the small- and big-dragon flags produce FIRST_TYRANT and FIRST_DOMINATE
            // entries, whereas LOL maps the same flags to FIRST_SMALL_DRAGON and FIRST_NASHOR.
            if (config.isFirstSmallDragon()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_TYRANT.code
                        , achieveType.contains(AchieveEnum.FIRST_TYRANT.code)
                        ? R.drawable.n_y3 : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_y6 : R.drawable.n_yl
                )));
            }
            if (config.isFirstBigDragon()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_DOMINATE.code
                        , achieveType.contains(AchieveEnum.FIRST_DOMINATE.code)
                        ? R.drawable.n_y5 : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_u0 : R.drawable.n_yn
                )));
            }
        } else if (MatchEnum.LOL.code == matchType) {
            if (config.isFirstBlood()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_BLOOD.code
                        , achieveType.contains(AchieveEnum.FIRST_BLOOD.code)
                        ? R.drawable.n_u3 : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_u6 : R.drawable.n_ul
                )));
            }
            if (config.isFirstTower()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_TOWER.code
                        , achieveType.contains(AchieveEnum.FIRST_TOWER.code)
                        ? R.drawable.n_u9 : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_ut : R.drawable.n_u8
                )));
            }
            if (config.isFiveKills()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIVE_KILL.code
                        , achieveType.contains(AchieveEnum.FIVE_KILL.code)
                        ? R.drawable.n_uy : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_up : R.drawable.n_uu
                )));
            }
            if (config.isTenKill()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.TEN_KILL.code
                        , achieveType.contains(AchieveEnum.TEN_KILL.code)
                        ? R.drawable.n_uo : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_ug : R.drawable.n_ur
                )));
            }
            if (config.isFirstSmallDragon()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_SMALL_DRAGON.code
                        , achieveType.contains(AchieveEnum.FIRST_SMALL_DRAGON.code)
                        ? R.drawable.n_yi : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_yd : R.drawable.n_yj
                )));
            }
            if (config.isFirstBigDragon()) {
                // A reached FIRST_NASHOR entry uses n_us, the same resource getAchieveIcon returns
                // for that code.
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_NASHOR.code
                        , achieveType.contains(AchieveEnum.FIRST_NASHOR.code)
                        ? R.drawable.n_us : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_uh : R.drawable.n_uf
                )));
            }
        } else if (MatchEnum.DOTA.code == matchType) {
            if (config.isFirstBlood()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_BLOOD.code
                        , achieveType.contains(AchieveEnum.FIRST_BLOOD.code)
                        ? R.drawable.n_u3 : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_u6 : R.drawable.n_ul
                )));
            }
            // DOTA keeps its own tower, five-kill and ten-kill icons and has no dragon entries, so
            // at most four items come back.
            if (config.isFirstTower()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_TOWER.code
                        , achieveType.contains(AchieveEnum.FIRST_TOWER.code)
                        ? R.drawable.n_ui : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_ud : R.drawable.n_uj
                )));
            }
            if (config.isFiveKills()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIVE_KILL.code
                        , achieveType.contains(AchieveEnum.FIVE_KILL.code)
                        ? R.drawable.n_uz : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_ue : R.drawable.n_ua
                )));
            }
            if (config.isTenKill()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.TEN_KILL.code
                        , achieveType.contains(AchieveEnum.TEN_KILL.code)
                        ? R.drawable.n_uk : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_uq : R.drawable.n_u1
                )));
            }
        } else if (MatchEnum.CS.code == matchType) {
            // CS reads the gun and round flags instead, mapping them to the four round-win codes.
            if (config.isFirstGun()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_ROUND_WIN.code
                        , achieveType.contains(AchieveEnum.FIRST_ROUND_WIN.code)
                        ? R.drawable.n_yk : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_yq : R.drawable.n_y1
                )));
            }
            if (config.isSecondGun()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.SIXTEEN_ROUND_WIN.code
                        , achieveType.contains(AchieveEnum.SIXTEEN_ROUND_WIN.code)
                        ? R.drawable.n_y9 : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_yt : R.drawable.n_y8
                )));
            }
            // A CS call with all four flags on and an empty achieveType returns four not-reached
            // entries whose icons follow the current skin mode.
            if (config.isFirstFiveRound()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_FIVE_ROUND.code
                        , achieveType.contains(AchieveEnum.FIRST_FIVE_ROUND.code)
                        ? R.drawable.n_ys : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_yh : R.drawable.n_yf
                )));
            }
            if (config.isFirstTenRound()) {
                list.add(new MatchAchieveData(
                        AchieveEnum.FIRST_TEN_ROUND.code
                        , achieveType.contains(AchieveEnum.FIRST_TEN_ROUND.code)
                        ? R.drawable.n_yz : (
                                SkinUpdateManager.getInstance().isNightMode() ? R.drawable.n_ye : R.drawable.n_ya
                )));
            }
        }
        return list;
    }

    /**
     * Matches the sport by its description string, so sportDesc must equal a MatchEnum desc
     * exactly; an unrecognised description falls back to the same icon as DOTA.
     */
    public static int getMatchIcon(String sportDesc) {
        if (MatchEnum.KOG.desc.equals(sportDesc)) {
            return R.drawable.n_th;
        } else if (MatchEnum.DOTA.desc.equals(sportDesc)) {
            return R.drawable.n_tf;
        } else if (MatchEnum.CS.desc.equals(sportDesc)) {
            return R.drawable.n_ts;
        } else if (MatchEnum.LOL.desc.equals(sportDesc)) {
            return R.drawable.n_ti;
        } else if (MatchEnum.ALL_FOOTBALL.desc.equals(sportDesc)) {
            // ALL_FOOTBALL and ALL_BASKETBALL both return h_ea, and both HOT_ types return h_e8,
            // so these icons do not tell football from basketball.
            return R.drawable.h_ea;
        } else if (MatchEnum.HOT_FOOTBALL.desc.equals(sportDesc)) {
            return R.drawable.h_e8;
        } else if (MatchEnum.ALL_BASKETBALL.desc.equals(sportDesc)) {
            return R.drawable.h_ea;
        } else if (MatchEnum.HOT_BASKETBALL.desc.equals(sportDesc)) {
            return R.drawable.h_e8;
        }
        return R.drawable.n_tf;
    }
}
