/*
 * Parses the query of an image address for the secret and extend parameters and builds a LoaderUrl
 * from the address without its query; hasSecretParams is only a quick text test for both names.
 */
package com.bm.live2.common.glide;

import android.text.TextUtils;

import com.scorenet.sncomponent.loglib.Logan;

public class UrlHelper {

    public static LoaderUrl parseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Splitting on '?' drops a trailing empty part, so "img.jpg?" yields one field and null;
        // anything after a second '?' is ignored.
        String[] url_field = url.split("[?]");
        if (url_field.length <= 1) {
            return null;
        }

        Logan.log("UrlHelper", "url:" + url_field[0] + "\nparam:" + url_field[1]);

        String[] strs = url_field[1].split("[&]");
        int secret = 0;
        String extend = "";
        for (String strSplit : strs) {
            Logan.log("UrlHelper", "strSplit:" + strSplit);
            String[] strField = strSplit.split("[=]");
            if (strField.length < 2) {
                continue;
            }
            // Later duplicates win, and a non-numeric secret keeps the earlier value, 0 by
            // default; e.g. "img.jpg?secret=3&extend=ab" gives LoaderUrl("img.jpg", 3, "ab").
            if (strField[0].equals("secret")) {
                try {
                    secret = Integer.parseInt(strField[1]);
                } catch (NumberFormatException e) {
                    Logan.log("UrlHelper", "invalid secret:" + strField[1]);
                }
            } else if (strField[0].equals("extend")) {
                extend = strField[1];
            }
        }

        Logan.log("UrlHelper", "secret:" + secret + "  extend:" + extend);
        return new LoaderUrl(url_field[0], secret, extend);
    }

    public static boolean hasSecretParams(String url) {
        // Plain substring test, so a name like xsecret= also matches.
        if (TextUtils.isEmpty(url) || !url.contains("secret=") || !url.contains("extend=")) {
            return false;
        }
        return true;
    }
}
