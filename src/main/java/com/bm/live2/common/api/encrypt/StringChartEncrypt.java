/*
 * Holds a table of public static strings, each filled once by its own call to
 * IStringProcessorImpl.decrypt with two arguments when the class is first initialized. Other code
 * reads the fields directly by name, and two of them also through getter methods. The initializers
 * run top to bottom in declaration order, so the first touch of any field or method pays for every
 * decrypt call in the class at once. Because the fields are not final, any code may reassign one,
 * and later readers, the getters included, see the new value.
 */
package com.bm.live2.common.api.encrypt;

import com.bm.live.IStringProcessorImpl;

/**
 * 所有需要加密的字符串都从这里取出对应的加密字符串定义
 *
 */
public class StringChartEncrypt {

    /**
     * Each result is stored as decrypt returns it, with no null check or fallback, so whatever
     * decrypt gives for a pair of arguments is exactly what callers read.
     */
    public static String da_x_q = IStringProcessorImpl.decrypt("", "");
    public static String j_cai = IStringProcessorImpl.decrypt("", "");
    public static String o_z = IStringProcessorImpl.decrypt("", "");
    public static String rang_q = IStringProcessorImpl.decrypt("", "");
    public static String p_l = IStringProcessorImpl.decrypt("", "");
    public static String p_kou = IStringProcessorImpl.decrypt("", "");
    public static String hong_d = IStringProcessorImpl.decrypt("", "");
    public static String sh_pan = IStringProcessorImpl.decrypt("", "");
    public static String x_pan = IStringProcessorImpl.decrypt("", "");
    public static String chuan_2_1 = IStringProcessorImpl.decrypt("", "");
    public static String ou_p = IStringProcessorImpl.decrypt("", "");
    public static String sh_p_fu = IStringProcessorImpl.decrypt("", "");
    public static String rang_f = IStringProcessorImpl.decrypt("", "");
    public static String da_x = IStringProcessorImpl.decrypt("", "");
    public static String zh_sh = IStringProcessorImpl.decrypt("", "");
    public static String ou_p_zh_p = IStringProcessorImpl.decrypt("", "");
    public static String win = IStringProcessorImpl.decrypt("", "");
    public static String loss = IStringProcessorImpl.decrypt("", "");
    public static String info_ods_feature = IStringProcessorImpl.decrypt("", "");

    /**
     * These fields have their own decrypt calls even where a name resembles another field, such as
     * ou_z_z_sh further down, so editing one field's arguments leaves the other unchanged.
     */
    public static String ou_z_z_shu = IStringProcessorImpl.decrypt("", "");
    public static String rang_q_zhi_s = IStringProcessorImpl.decrypt("", "");
    public static String da_x_zh_sh = IStringProcessorImpl.decrypt("", "");

    /**
     * The ID_ fields are plain strings like the rest, and nothing here checks them for uniqueness,
     * so two fields may hold equal values.
     */
    public static String ID_PanLu = IStringProcessorImpl.decrypt("", "");
    public static String ID_FaPai = IStringProcessorImpl.decrypt("", "");
    public static String ID_jQ_Time = IStringProcessorImpl.decrypt("", "");
    public static String ID_JQ_Num = IStringProcessorImpl.decrypt("", "");
    public static String ID_DaX = IStringProcessorImpl.decrypt("", "");
    public static String ID_RQ = IStringProcessorImpl.decrypt("", "");
    public static String ID_OZ = IStringProcessorImpl.decrypt("", "");
    /**
     * BottomWord01 through BottomWord07 are seven independent fields rather than an array, so code
     * that wants them in sequence must name each one, and adding an eighth needs a new field plus
     * a change at every reader.
     */
    public static String BottomWord01 = IStringProcessorImpl.decrypt("", "");
    public static String BottomWord02 = IStringProcessorImpl.decrypt("", "");
    public static String BottomWord03 = IStringProcessorImpl.decrypt("", "");
    public static String BottomWord04 = IStringProcessorImpl.decrypt("", "");
    public static String BottomWord05 = IStringProcessorImpl.decrypt("", "");
    public static String BottomWord06 = IStringProcessorImpl.decrypt("", "");
    public static String BottomWord07 = IStringProcessorImpl.decrypt("", "");

    /**
     * Spacing varies on the next lines, but these initializers behave the same as those above.
     */
    public static String rang_q_zh_p = IStringProcessorImpl.decrypt("", "");
    public static String da_x_zh_p = IStringProcessorImpl.decrypt("", "");
    public static String basketball_tip=IStringProcessorImpl.decrypt("","");
    public static String ou_z_z_sh = IStringProcessorImpl.decrypt("","");

    /**
     * Returns the field's current value rather than one captured at load time, so a later
     * reassignment of da_x_q shows up here.
     */
    public static String getDxq() {
        return da_x_q;
    }
    /**
     * Reads jc, which is declared further down the class. Outside callers only reach this method
     * after class initialization has finished, so jc already holds its decrypted value. A static
     * initializer placed above jc that called this method would instead get null, because jc would
     * not yet be assigned.
     */
    public static String getJCai() {
        return jc;
    }

    /**
     * Fields declared after the getters are still assigned before any outside code can read them,
     * because the class's static initializers complete as a single step.
     */
    public static String football_tip = IStringProcessorImpl.decrypt("", "");
    public static String rang_q_fen_bu = IStringProcessorImpl.decrypt("", "");
    public static String info_play_have_change = IStringProcessorImpl.decrypt("", "");
    public static String ch_p = IStringProcessorImpl.decrypt("", "");

    public static String score_zhu_liu_company = IStringProcessorImpl.decrypt("", "");
    public static String score_30_company = IStringProcessorImpl.decrypt("", "");
    public static String ch_p_tips = IStringProcessorImpl.decrypt("", "");

    /**
     * If any one decrypt call throws, initialization of the whole class fails with an
     * ExceptionInInitializerError. Every later attempt to use the class then gets
     * NoClassDefFoundError, so a single failing entry makes all fields unreachable.
     */
    public static String bt = IStringProcessorImpl.decrypt("", "");
    public static String wlxer = IStringProcessorImpl.decrypt("", "");
    public static String acai = IStringProcessorImpl.decrypt("", "");
    public static String jbbo = IStringProcessorImpl.decrypt("", "");
    public static String hg_hg = IStringProcessorImpl.decrypt("", "");
    public static String tx = IStringProcessorImpl.decrypt("", "");
    public static String hbl = IStringProcessorImpl.decrypt("", "");
    public static String buy_ball = IStringProcessorImpl.decrypt("", "");
    public static String user_wallet_money_hint = IStringProcessorImpl.decrypt("", "");
    public static String user_buy_live_ball_money = IStringProcessorImpl.decrypt("", "");

    public static String pt = IStringProcessorImpl.decrypt("", "");
    public static String play = IStringProcessorImpl.decrypt("", "");
    public static String mtl_publish_toast_choice_play = IStringProcessorImpl.decrypt("", "");

    public static String info_play_distribute = IStringProcessorImpl.decrypt("", "");
    public static String info_all_play_type = IStringProcessorImpl.decrypt("", "");

    /**
     * Each field is assigned exactly once here, and nothing in this class refreshes it, so a copy
     * kept by a caller stays in step only while no code reassigns the field.
     */
    public static String by_size = IStringProcessorImpl.decrypt("", "");
    public static String history_same_size = IStringProcessorImpl.decrypt("", "");
    public static String size_distribution = IStringProcessorImpl.decrypt("", "");
    public static String score_pan_lu_big_small = IStringProcessorImpl.decrypt("", "");
    public static String single_double = IStringProcessorImpl.decrypt("", "");
    public static String string_encrypt3 = IStringProcessorImpl.decrypt("", "");
    public static String string_encrypt6 = IStringProcessorImpl.decrypt("", "");
    public static String user_d_q_chang_xiang = IStringProcessorImpl.decrypt("", "");
    public static String hb = IStringProcessorImpl.decrypt("", "");
    public static String yc02 = IStringProcessorImpl.decrypt("", "");
    public static String yc03 = IStringProcessorImpl.decrypt("", "");
    public static String yc = IStringProcessorImpl.decrypt("", "");
    public static String yc1 = IStringProcessorImpl.decrypt("", "");
    public static String zc = IStringProcessorImpl.decrypt("", "");
    public static String txfs = IStringProcessorImpl.decrypt("", "");

    /**
     * Renaming a field breaks every reader in other classes at compile time. Changing only its
     * decrypt arguments keeps callers compiling but changes the text they receive.
     */
    public static String Look_Ball_Get_Cash = IStringProcessorImpl.decrypt("", "");
    public static String w_fa = IStringProcessorImpl.decrypt("", "");
    public static String xz_wfa = IStringProcessorImpl.decrypt("", "");
    public static String BTTING_ITEM_WIN = IStringProcessorImpl.decrypt("", "");
    public static String BTTING_ITEM_DRAW = IStringProcessorImpl.decrypt("", "");
    public static String BTTING_ITEM_LOSE = IStringProcessorImpl.decrypt("", "");
    public static String BTTING_ITEM_OVER = IStringProcessorImpl.decrypt("", "");
    public static String BTTING_ITEM_UNDER = IStringProcessorImpl.decrypt("", "");
    public static String jishipan = IStringProcessorImpl.decrypt("", "");
    public static String chishipan = IStringProcessorImpl.decrypt("", "");
    public static String tz1 = IStringProcessorImpl.decrypt("", "");
    public static String banlu_dx = IStringProcessorImpl.decrypt("", "");
    public static String url_qiu = IStringProcessorImpl.decrypt("", "");
    public static String url_qiu2 = IStringProcessorImpl.decrypt("", "");

    public static String tz = IStringProcessorImpl.decrypt("", "");
    public static String bting = IStringProcessorImpl.decrypt("", "");
    public static String cancelBting = IStringProcessorImpl.decrypt("", "");
    public static String bttingList = IStringProcessorImpl.decrypt("", "");

    /**
     * Short names such as dd, qd and qx are distinct from similar names elsewhere, such as url_dd
     * below. Each holds only what its own decrypt call returned.
     */
    public static String dd = IStringProcessorImpl.decrypt("", "");
    public static String qd = IStringProcessorImpl.decrypt("", "");
    public static String qx = IStringProcessorImpl.decrypt("", "");
    public static String hp = IStringProcessorImpl.decrypt("", "");
    public static String dy = IStringProcessorImpl.decrypt("", "");

    public static String tk = IStringProcessorImpl.decrypt("", "");
    public static String rtk = IStringProcessorImpl.decrypt("", "");
    public static String wj = IStringProcessorImpl.decrypt("", "");
    public static String jq = IStringProcessorImpl.decrypt("", "");
    public static String js = IStringProcessorImpl.decrypt("", "");
    public static String st = IStringProcessorImpl.decrypt("", "");
    public static String fh = IStringProcessorImpl.decrypt("", "");
    public static String fhl = IStringProcessorImpl.decrypt("", "");
    public static String sl = IStringProcessorImpl.decrypt("", "");
    public static String pts = IStringProcessorImpl.decrypt("", "");
    /**
     * This is the field that getJCai returns.
     */
    public static String jc = IStringProcessorImpl.decrypt("", "");

    public static String wd = IStringProcessorImpl.decrypt("", "");
    public static String queryWdInfo = IStringProcessorImpl.decrypt("", "");
    public static String wdList = IStringProcessorImpl.decrypt("", "");
    public static String gsing = IStringProcessorImpl.decrypt("", "");
    public static String gsingId = IStringProcessorImpl.decrypt("", "");
    public static String gs = IStringProcessorImpl.decrypt("", "");

    /**
     * These fields are grouped by declaration only. Their initialization still follows source
     * order across the whole class.
     */
    public static String ods = IStringProcessorImpl.decrypt("", "");
    public static String loOdsData = IStringProcessorImpl.decrypt("", "");
    public static String queryOdsBook = IStringProcessorImpl.decrypt("", "");
    public static String getOds = IStringProcessorImpl.decrypt("", "");
    public static String getOdsLog = IStringProcessorImpl.decrypt("", "");
    public static String compareOds = IStringProcessorImpl.decrypt("", "");

    public static String fkhd = IStringProcessorImpl.decrypt("", "");
    public static String cowml = IStringProcessorImpl.decrypt("", "");

    /**
     * A new string is added the same way: declare another public static field with its own decrypt
     * call. It is ready to read once the class has been initialized.
     */
    public static String qq = IStringProcessorImpl.decrypt("", "");
    public static String url_dd = IStringProcessorImpl.decrypt("", "");
    public static String highlightKeyword = IStringProcessorImpl.decrypt("", "");

}
