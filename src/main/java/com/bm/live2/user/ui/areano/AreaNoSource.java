/*
 * Reads the raw area_no JSON into UserAreaCode objects and sorts them. A name with a Chinese first
 * character sorts by that character's pinyin, and any other name by its whole text. The parsing
 * steps match the areacode package's AreaNoSource but build a different model.
 */
package com.bm.live2.user.ui.areano;

import android.content.Context;

import com.bm.live2.user.R;
import com.bm.live2.user.ui.areacode.UserAreaCode;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AreaNoSource {

    public static List<UserAreaCode> loadAreaCodes(Context context) {
        List<UserAreaCode> areaNos = new ArrayList<>();

        String json = readAreaNoJson(context);
        Gson gson = new Gson();
        JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();

        // Gson fills the fields by name, so viewType stays 0 unless the JSON carries it.
        for (JsonElement jsonElement : jsonArray) {
            UserAreaCode areaNo = gson.fromJson(jsonElement, UserAreaCode.class);
            areaNos.add(areaNo);
        }
        Collections.sort(areaNos, new Comparator<UserAreaCode>() {
            @Override
            public int compare(UserAreaCode o1, UserAreaCode o2) {
                return sortKey(o1.getName()).compareTo(sortKey(o2.getName()));
            }
        });
        return  areaNos;
    }

    /**
     * Names must be non-empty, because charAt(0) throws otherwise. Names sharing a Chinese first
     * character get equal keys and keep their JSON order under the stable sort.
     */
    private static String sortKey(String name) {
        char first = name.charAt(0);
        return Pinyin.isChinese(first) ? Pinyin.toPinyin(first) : name;
    }



    /**
     * Lines are joined with no separator. On IOException the stack trace is printed and the text
     * read so far is returned, possibly empty, which loadAreaCodes then cannot parse as an array.
     */
    public static String readAreaNoJson(Context context) {
        StringBuilder builder = new StringBuilder();
        try (InputStream is = context.getResources().openRawResource(R.raw.area_no);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }
}
