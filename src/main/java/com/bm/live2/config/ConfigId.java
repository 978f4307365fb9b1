/*
 * Hands out menu and setting ids as decimal strings, one static getter per id, with the number in
 * each getter's name (Neg standing for a minus sign) matching the string it returns. A few named
 * getters sit on top of the numbered ones and return their values by calling them: the default id
 * follows getConfigId350, the fallback id follows getConfigId349, the spend password id follows
 * getConfigId380, and the two search tab ids follow getConfigId6 and getConfigId7. The class keeps
 * no state, and every path ends in a string literal, so the same call always gives an equal value
 * and calls can come in any order. The ids are Strings, the same type BaseConfig's visibility
 * checks take as menuId, so they compare as text: "7".equals("07") is false even though both read
 * as seven.
 */
package com.bm.live2.config;

/**
 * Every member is static and the class declares no constructor of its own, so it is used without
 * an instance. The getters are in no numeric order, so find an id by its getter name rather than
 * by its position in the class.
 */
public class ConfigId {

    /**
     * Returns "350" by delegating to getConfigId350 rather than repeating the literal. Changing
     * that getter's literal also changes the default, so the two cannot come apart.
     */
    public static String getDefaultConfigId() {
        return getConfigId350();
    }

    /**
     * Returns "349" through getConfigId349, one below the default id. Like the default, it has no
     * literal of its own, so the numbered getter is the one to edit. If that literal were set to
     * "350", the default and the fallback would return the same id.
     */
    public static String getFallbackConfigId() {
        return getConfigId349();
    }

    /**
     * Like every numbered getter below, this returns a compile-time literal, so repeated calls
     * hand back the same interned String instance. An id read from elsewhere is a different
     * instance, so comparisons still need equals rather than ==.
     */
    public static String getConfigId24() {
        return "24";
    }

    public static String getConfigId284() {
        return "284";
    }

    public static String getConfigId321() {
        return "321";
    }

    public static String getConfigId20() {
        return "20";
    }

    /**
     * basketballSearchTab returns this getter's value, so changing "7" here changes both ids
     * together.
     */
    public static String getConfigId7() {
        return "7";
    }

    public static String getConfigId322() {
        return "322";
    }

    public static String getConfigId361() {
        return "361";
    }

    public static String getConfigId265() {
        return "265";
    }

    public static String getConfigId319() {
        return "319";
    }

    public static String getConfigId27() {
        return "27";
    }

    public static String getConfigId269() {
        return "269";
    }

    public static String getConfigId325() {
        return "325";
    }

    public static String getConfigId352() {
        return "352";
    }

    public static String getConfigId252() {
        return "252";
    }

    public static String getConfigId296() {
        return "296";
    }

    public static String getConfigId378() {
        return "378";
    }

    public static String getConfigId317() {
        return "317";
    }

    public static String getConfigId285() {
        return "285";
    }

    public static String getConfigId268() {
        return "268";
    }

    public static String getConfigId309() {
        return "309";
    }

    public static String getConfigId15() {
        return "15";
    }

    public static String getConfigId266() {
        return "266";
    }

    public static String getConfigId314() {
        return "314";
    }

    public static String getConfigId71() {
        return "71";
    }

    public static String getConfigId267() {
        return "267";
    }

    public static String getConfigId315() {
        return "315";
    }

    public static String getConfigId19() {
        return "19";
    }

    public static String getConfigId270() {
        return "270";
    }

    public static String getConfigId310() {
        return "310";
    }

    public static String getConfigId13() {
        return "13";
    }

    public static String getConfigId327() {
        return "327";
    }

    public static String getConfigId313() {
        return "313";
    }

    public static String getConfigId12() {
        return "12";
    }

    public static String getConfigId339() {
        return "339";
    }

    public static String getConfigId308() {
        return "308";
    }

    public static String getConfigId14() {
        return "14";
    }

    public static String getConfigId329() {
        return "329";
    }

    public static String getConfigId312() {
        return "312";
    }

    public static String getConfigId17() {
        return "17";
    }

    public static String getConfigId336() {
        return "336";
    }

    public static String getConfigId316() {
        return "316";
    }

    public static String getConfigId11() {
        return "11";
    }

    public static String getConfigId337() {
        return "337";
    }

    public static String getConfigId311() {
        return "311";
    }

    public static String getConfigId360() {
        return "360";
    }

    public static String getConfigId330() {
        return "330";
    }

    public static String getConfigId287() {
        return "287";
    }

    public static String getConfigId16() {
        return "16";
    }

    public static String getConfigId332() {
        return "332";
    }

    public static String getConfigId8() {
        return "8";
    }

    public static String getConfigId18() {
        return "18";
    }

    public static String getConfigId333() {
        return "333";
    }

    public static String getConfigId273() {
        return "273";
    }

    public static String getConfigId363() {
        return "363";
    }

    public static String getConfigId335() {
        return "335";
    }

    public static String getConfigId277() {
        return "277";
    }

    public static String getConfigId3() {
        return "3";
    }

    public static String getConfigId328() {
        return "328";
    }

    public static String getConfigId276() {
        return "276";
    }

    public static String getConfigId49() {
        return "49";
    }

    public static String getConfigId334() {
        return "334";
    }

    public static String getConfigId274() {
        return "274";
    }

    public static String getConfigId60() {
        return "60";
    }

    public static String getConfigId338() {
        return "338";
    }

    public static String getConfigId275() {
        return "275";
    }

    public static String getConfigId59() {
        return "59";
    }

    public static String getConfigId295() {
        return "295";
    }

    public static String getConfigId278() {
        return "278";
    }

    public static String getConfigId48() {
        return "48";
    }

    public static String getConfigId307() {
        return "307";
    }

    public static String getConfigId4() {
        return "4";
    }

    public static String getConfigId58() {
        return "58";
    }

    public static String getConfigId298() {
        return "298";
    }

    public static String getConfigId366() {
        return "366";
    }

    public static String getConfigId55() {
        return "55";
    }

    public static String getConfigId303() {
        return "303";
    }

    public static String getConfigId229() {
        return "229";
    }

    public static String getConfigId375() {
        return "375";
    }

    public static String getConfigId56() {
        return "56";
    }

    public static String getConfigId305() {
        return "305";
    }

    public static String getConfigId369() {
        return "369";
    }

    public static String getConfigId2() {
        return "2";
    }

    public static String getConfigId51() {
        return "51";
    }

    public static String getConfigId299() {
        return "299";
    }

    public static String getConfigId370() {
        return "370";
    }

    public static String getConfigId290() {
        return "290";
    }

    public static String getConfigId78() {
        return "78";
    }

    public static String getConfigId302() {
        return "302";
    }

    public static String getConfigId368() {
        return "368";
    }

    public static String getConfigId41() {
        return "41";
    }

    public static String getConfigId52() {
        return "52";
    }

    public static String getConfigId297() {
        return "297";
    }

    public static String getConfigId379() {
        return "379";
    }

    public static String getConfigId38() {
        return "38";
    }

    public static String getConfigId76() {
        return "76";
    }

    public static String getConfigId301() {
        return "301";
    }

    /**
     * getSpendPasswordConfigId returns this getter's value, so a change to "380" here carries over
     * to it.
     */
    public static String getConfigId380() {
        return "380";
    }

    public static String getConfigId238() {
        return "238";
    }

    public static String getConfigId53() {
        return "53";
    }

    public static String getConfigId306() {
        return "306";
    }

    public static String getConfigId73() {
        return "73";
    }

    public static String getConfigId39() {
        return "39";
    }

    public static String getConfigId54() {
        return "54";
    }

    public static String getConfigId300() {
        return "300";
    }

    public static String getConfigId68() {
        return "68";
    }

    public static String getConfigId37() {
        return "37";
    }

    public static String getConfigId79() {
        return "79";
    }

    /**
     * footballSearchTab returns this getter's value, so the football search tab id and this id are
     * always equal.
     */
    public static String getConfigId6() {
        return "6";
    }

    public static String getConfigId30() {
        return "30";
    }

    public static String getConfigId36() {
        return "36";
    }

    public static String getConfigId57() {
        return "57";
    }

    public static String getConfigId256() {
        return "256";
    }

    public static String getConfigId31() {
        return "31";
    }

    public static String getConfigId46() {
        return "46";
    }

    public static String getConfigId77() {
        return "77";
    }

    public static String getConfigId260() {
        return "260";
    }

    public static String getConfigId29() {
        return "29";
    }

    public static String getConfigId44() {
        return "44";
    }

    public static String getConfigId236() {
        return "236";
    }

    public static String getConfigId259() {
        return "259";
    }

    public static String getConfigId67() {
        return "67";
    }

    public static String getConfigId43() {
        return "43";
    }

    public static String getConfigId365() {
        return "365";
    }

    public static String getConfigId257() {
        return "257";
    }

    public static String getConfigId374() {
        return "374";
    }

    public static String getConfigId45() {
        return "45";
    }

    public static String getConfigId50() {
        return "50";
    }

    public static String getConfigId258() {
        return "258";
    }

    public static String getConfigId351() {
        return "351";
    }

    public static String getConfigId40() {
        return "40";
    }

    /**
     * Source of getDefaultConfigId's value, through delegation. A change here moves the default id
     * with it.
     */
    public static String getConfigId350() {
        return "350";
    }

    public static String getConfigId261() {
        return "261";
    }

    public static String getConfigId348() {
        return "348";
    }

    public static String getConfigId372() {
        return "372";
    }

    /**
     * Source of getFallbackConfigId's value, through delegation. A change here moves the fallback
     * id with it.
     */
    public static String getConfigId349() {
        return "349";
    }

    public static String getConfigId262() {
        return "262";
    }

    public static String getConfigId353() {
        return "353";
    }

    public static String getConfigId75() {
        return "75";
    }

    public static String getConfigId381() {
        return "381";
    }

    public static String getConfigId263() {
        return "263";
    }

    public static String getConfigId5() {
        return "5";
    }

    public static String getConfigId70() {
        return "70";
    }

    public static String getConfigId293() {
        return "293";
    }

    public static String getConfigId245() {
        return "245";
    }

    public static String getConfigId66() {
        return "66";
    }

    public static String getConfigId33() {
        return "33";
    }

    public static String getConfigId382() {
        return "382";
    }

    public static String getConfigId246() {
        return "246";
    }

    public static String getConfigId63() {
        return "63";
    }

    public static String getConfigId34() {
        return "34";
    }

    public static String getConfigId294() {
        return "294";
    }

    public static String getConfigId249() {
        return "249";
    }

    public static String getConfigId62() {
        return "62";
    }

    public static String getConfigId32() {
        return "32";
    }

    public static String getConfigId377() {
        return "377";
    }

    public static String getConfigId65() {
        return "65";
    }

    public static String getConfigId69() {
        return "69";
    }

    public static String getConfigId1() {
        return "1";
    }

    public static String getConfigId247() {
        return "247";
    }

    public static String getConfigId64() {
        return "64";
    }

    public static String getConfigId26() {
        return "26";
    }

    public static String getConfigId279() {
        return "279";
    }

    public static String getConfigId318() {
        return "318";
    }

    /**
     * The only getter that returns a negative id. "-11800003" is well inside the int range, whose
     * lowest value is -2147483648, so Integer.parseInt on it yields -11800003 instead of throwing.
     */
    public static String getConfigIdNeg11800003() {
        return "-11800003";
    }

    public static String getConfigId22() {
        return "22";
    }

    public static String getConfigId283() {
        return "283";
    }

    public static String getConfigId326() {
        return "326";
    }

    public static String getConfigId364() {
        return "364";
    }

    public static String getConfigId28() {
        return "28";
    }

    public static String getConfigId282() {
        return "282";
    }

    public static String getConfigId320() {
        return "320";
    }

    public static String getConfigId23() {
        return "23";
    }

    public static String getConfigId280() {
        return "280";
    }

    public static String getConfigId323() {
        return "323";
    }

    public static String getConfigId21() {
        return "21";
    }

    public static String getConfigId281() {
        return "281";
    }

    /**
     * The numbered getters end here. The class keeps no list or count of them, so an id is added
     * simply by adding a getter anywhere in the class.
     */
    public static String getConfigId324() {
        return "324";
    }

    /**
     * The spend (payment) password setting: id "380", the one id of the member and account block
     * (366-382) that no other getter reads.
     */
    public static String getSpendPasswordConfigId() {
        // Delegates instead of returning the literal, so this id stays equal to getConfigId380 if
        // that literal changes.
        return getConfigId380();
    }

    /** The search tab of the football score list follows the football tab switch ("6"). */
    public static String footballSearchTab() {
        // Delegates to getConfigId6, so renaming or removing that getter breaks this one at
        // compile time rather than letting the two ids differ.
        return getConfigId6();
    }

    /** The search tab of the basketball score list follows the basketball tab switch ("7"). */
    public static String basketballSearchTab() {
        // Delegates to getConfigId7 in the same way, so both getters always return equal strings.
        return getConfigId7();
    }
}
