/*
 * Builds odds objects from JSON text held in the class itself rather than from any input.
 * changeJson and getMD each concatenate the same three-entry "ods" document and pass it to
 * JsonUtils.fromJson. changeJson reads it as GetOds and returns its list; getMD reads it as
 * MaterialDetailResBean. odsJson holds that document again as a constant, and jsDet holds a second
 * document with prophecyVO, match and prophecyAuthorVO keys. Nothing is cached, so every call
 * parses the text anew, and the class keeps no instance state.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.JsonUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;

import java.util.List;

public class OdsJsonUtil {

    /**
     * Returns the list taken from the ods array, one OddInfoBean per entry in the order typeId 1,
     * 2, 3. Returns null when anything inside the try throws, so callers must check for null
     * before iterating. Each call yields a fresh list owned by the caller.
     */
    public static List<OddInfoBean> changeJson() {

        try {


            // The three entries exercise each typeId branch of OddInfoBean.getTabs. Entry 1 has
            // both side values and an ovalue but null X values. Entry 2 has null ovalue and
            // ovalueNum but all side and X values. Entry 3 has the same shape as entry 1. Traced
            // through getTabs, entry 2 yields cell contents 2.1, 3.8 and 2.8, and entry 3's middle
            // cell shows its ovalueNum. typeId, ovalueNum and ovalue0Num are JSON numbers while
            // the bean fields are String, so their string form depends on how JsonUtils maps
            // numbers.
            String json = "{\n" +
                    "\"ods\":[\n" +
                    "      {\n" +
                    "        \"typeId\": 1,\n" +
                    "        \"ovalue\": \"平/半\",\n" +
                    "        \"ovalue0\": \"半球\",\n" +
                    "        \"valueForType1\": \"0.92\",\n" +
                    "        \"value0ForType1\": \"0.9\",\n" +
                    "        \"valueForType2\": \"0.88\",\n" +
                    "        \"value0ForType2\": \"0.9\",\n" +
                    "        \"valueForTypeX\": null,\n" +
                    "        \"value0ForTypeX\": null,\n" +
                    "        \"matchId\": \"1825995\",\n" +
                    "        \"ovalueNum\": -0.25,\n" +
                    "        \"ovalue0Num\": -0.5\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"typeId\": 2,\n" +
                    "        \"ovalue\": null,\n" +
                    "        \"ovalue0\": null,\n" +
                    "        \"valueForType1\": \"2.1\",\n" +
                    "        \"value0ForType1\": \"1.91\",\n" +
                    "        \"valueForType2\": \"2.8\",\n" +
                    "        \"value0ForType2\": \"3.1\",\n" +
                    "        \"valueForTypeX\": \"3.8\",\n" +
                    "        \"value0ForTypeX\": \"3.75\",\n" +
                    "        \"matchId\": \"1825995\",\n" +
                    "        \"ovalueNum\": null,\n" +
                    "        \"ovalue0Num\": null\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"typeId\": 3,\n" +
                    "        \"ovalue\": \"3.0/3.5\",\n" +
                    "        \"ovalue0\": \"3\",\n" +
                    "        \"valueForType1\": \"0.83\",\n" +
                    "        \"value0ForType1\": \"0.9\",\n" +
                    "        \"valueForType2\": \"0.98\",\n" +
                    "        \"value0ForType2\": \"0.9\",\n" +
                    "        \"valueForTypeX\": null,\n" +
                    "        \"value0ForTypeX\": null,\n" +
                    "        \"matchId\": \"1825995\",\n" +
                    "        \"ovalueNum\": 3.25,\n" +
                    "        \"ovalue0Num\": 3\n" +
                    "      }\n" +
                    "    ]\n" +
                    "}";


            // getOds() is called directly on fromJson's result. If that result were null, the
            // NullPointerException would be caught below and also turned into a null return.
            return JsonUtils.fromJson(json, GetOds.class).getOds();
        } catch (Exception e) {
            // Any Exception, including a parse failure, is printed to standard error and
            // swallowed.
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Parses the same ods document as MaterialDetailResBean. There is no try block here, so any
     * exception from JsonUtils.fromJson propagates to the caller instead of becoming null.
     */
    public static MaterialDetailResBean getMD() {

        // Same characters as the strings in changeJson and odsJson. The three copies are separate
        // literals, so an edit to one does not reach the others.
        String json = "{\n" +
                "\"ods\":[\n" +
                "      {\n" +
                "        \"typeId\": 1,\n" +
                "        \"ovalue\": \"平/半\",\n" +
                "        \"ovalue0\": \"半球\",\n" +
                "        \"valueForType1\": \"0.92\",\n" +
                "        \"value0ForType1\": \"0.9\",\n" +
                "        \"valueForType2\": \"0.88\",\n" +
                "        \"value0ForType2\": \"0.9\",\n" +
                "        \"valueForTypeX\": null,\n" +
                "        \"value0ForTypeX\": null,\n" +
                "        \"matchId\": \"1825995\",\n" +
                "        \"ovalueNum\": -0.25,\n" +
                "        \"ovalue0Num\": -0.5\n" +
                "      },\n" +
                "      {\n" +
                "        \"typeId\": 2,\n" +
                "        \"ovalue\": null,\n" +
                "        \"ovalue0\": null,\n" +
                "        \"valueForType1\": \"2.1\",\n" +
                "        \"value0ForType1\": \"1.91\",\n" +
                "        \"valueForType2\": \"2.8\",\n" +
                "        \"value0ForType2\": \"3.1\",\n" +
                "        \"valueForTypeX\": \"3.8\",\n" +
                "        \"value0ForTypeX\": \"3.75\",\n" +
                "        \"matchId\": \"1825995\",\n" +
                "        \"ovalueNum\": null,\n" +
                "        \"ovalue0Num\": null\n" +
                "      },\n" +
                "      {\n" +
                "        \"typeId\": 3,\n" +
                "        \"ovalue\": \"3.0/3.5\",\n" +
                "        \"ovalue0\": \"3\",\n" +
                "        \"valueForType1\": \"0.83\",\n" +
                "        \"value0ForType1\": \"0.9\",\n" +
                "        \"valueForType2\": \"0.98\",\n" +
                "        \"value0ForType2\": \"0.9\",\n" +
                "        \"valueForTypeX\": null,\n" +
                "        \"value0ForTypeX\": null,\n" +
                "        \"matchId\": \"1825995\",\n" +
                "        \"ovalueNum\": 3.25,\n" +
                "        \"ovalue0Num\": 3\n" +
                "      }\n" +
                "    ]\n" +
                "}";
        return JsonUtils.fromJson(json, MaterialDetailResBean.class);
    }




    /**
     * Built only from string literals, so it is a compile-time constant that the compiler copies
     * into any class reading it. Changing it means recompiling those readers as well.
     */
    public static final String odsJson = "{\n" +
            "\"ods\":[\n" +
            "      {\n" +
            "        \"typeId\": 1,\n" +
            "        \"ovalue\": \"平/半\",\n" +
            "        \"ovalue0\": \"半球\",\n" +
            "        \"valueForType1\": \"0.92\",\n" +
            "        \"value0ForType1\": \"0.9\",\n" +
            "        \"valueForType2\": \"0.88\",\n" +
            "        \"value0ForType2\": \"0.9\",\n" +
            "        \"valueForTypeX\": null,\n" +
            "        \"value0ForTypeX\": null,\n" +
            "        \"matchId\": \"1825995\",\n" +
            "        \"ovalueNum\": -0.25,\n" +
            "        \"ovalue0Num\": -0.5\n" +
            "      },\n" +
            "      {\n" +
            "        \"typeId\": 2,\n" +
            "        \"ovalue\": null,\n" +
            "        \"ovalue0\": null,\n" +
            "        \"valueForType1\": \"2.1\",\n" +
            "        \"value0ForType1\": \"1.91\",\n" +
            "        \"valueForType2\": \"2.8\",\n" +
            "        \"value0ForType2\": \"3.1\",\n" +
            "        \"valueForTypeX\": \"3.8\",\n" +
            "        \"value0ForTypeX\": \"3.75\",\n" +
            "        \"matchId\": \"1825995\",\n" +
            "        \"ovalueNum\": null,\n" +
            "        \"ovalue0Num\": null\n" +
            "      },\n" +
            "      {\n" +
            "        \"typeId\": 3,\n" +
            "        \"ovalue\": \"3.0/3.5\",\n" +
            "        \"ovalue0\": \"3\",\n" +
            "        \"valueForType1\": \"0.83\",\n" +
            "        \"value0ForType1\": \"0.9\",\n" +
            "        \"valueForType2\": \"0.98\",\n" +
            "        \"value0ForType2\": \"0.9\",\n" +
            "        \"valueForTypeX\": null,\n" +
            "        \"value0ForTypeX\": null,\n" +
            "        \"matchId\": \"1825995\",\n" +
            "        \"ovalueNum\": 3.25,\n" +
            "        \"ovalue0Num\": 3\n" +
            "      }\n" +
            "    ]\n" +
            "}";


    /**
     * A different document with three top-level keys: prophecyVO, match, and prophecyAuthorVO set
     * to null. Its hp value is concatenated from StringChartEncrypt.pt and
     * StringChartEncrypt.p_kou, so it follows those fields. price is a JSON string while
     * soldCount, status and responseRate are JSON numbers.
     */
    public static final String jsDet = "{\n" +
            "    \"prophecyVO\": {\n" +
            "      \"id\": \"9\",\n" +
            "      \"userId\": \"1105\",\n" +
            "      \"nickname\": null,\n" +
            "      \"headImgUrl\": null,\n" +
            "      \"matchId\": \"1891982\",\n" +
            "      \"title\": \"1111111111111111111111111\",\n" +
            "      \"reason\": \"理由理由1111111111111111111111111111111111111111111111111理由理由\",\n" +
            "      \"sportId\": \"1\",\n" +
            "      \"playType\": \"0\",\n" +
            "      \"hp\": \"" + StringChartEncrypt.pt + StringChartEncrypt.p_kou + "\",\n" +
            "      \"soldCount\": 0,\n" +
            "      \"prophecyResult\": 0,\n" +
            "      \"labels\": \"\",\n" +
            "      \"price\": \"0\",\n" +
            "      \"status\": 1,\n" +
            "      \"isPurchas\": false,\n" +
            "      \"leagueId\": \"0\",\n" +
            "      \"leagueName\": \"\",\n" +
            "      \"responseRate\": 5,\n" +
            "    },\n" +
            "    \"match\": {\n" +
            "      \"leagueId\": \"182\",\n" +
            "      \"leagueName\": \"韩K联\",\n" +
            "      \"enLeagueName\": \"K-League Classic\",\n" +
            "      \"leagueColor\": null,\n" +
            "      \"leagueLogo\": \"_file/league/20160525/20160525151306819_280x280.png\",\n" +
            "      \"sportType\": 1,\n" +
            "      \"type\": 1,\n" +
            "      \"matchId\": \"1891982\",\n" +
            "      \"matchTime\": \"1575540000000\",\n" +
            "      \"hostTeamId\": \"2870\",\n" +
            "      \"hostTeamName\": \"釜山偶像\",\n" +
            "      \"enHostTeamName\": \"Busan I Park\",\n" +
            "      \"guestTeamId\": \"3157\",\n" +
            "      \"guestTeamName\": \"庆南FC\",\n" +
            "      \"enGuestTeamName\": \"Gyeongnam FC\",\n" +
            "      \"hostTeamLogo\": null,\n" +
            "      \"guestTeamLogo\": null,\n" +
            "      \"seasonId\": \"2441\",\n" +
            "      \"round\": null,\n" +
            "      \"hostTeamRank\": null,\n" +
            "      \"guestTeamRank\": null,\n" +
            "      \"lotterySet\": null,\n" +
            "      \"isJc\": 1,\n" +
            "      \"jcIssue\": \"20191205\",\n" +
            "      \"jcRound\": \"周四007\",\n" +
            "    },\n" +
            "    \"prophecyAuthorVO\": null\n" +
            "  }";

}
