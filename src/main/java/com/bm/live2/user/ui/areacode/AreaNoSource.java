/*
 * Reads the raw area_no JSON into UserAreaNo objects, sorted by the pinyin of each name's first
 * Chinese character. From that order it derives the index letters and the AreaCodeItem rows.
 * extractLetters and toAreaCodeItems repeat the same letter rule, and both assume the order
 * loadAreaNos returns. Unsorted input would repeat letters and split groups.
 */
package com.bm.live2.user.ui.areacode;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.UserAreaNo;
import com.bm.live2.user.R;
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

    /**
     * Tags each area with its letter and sets firstInGroup when that letter differs from the
     * previous area's, so letters A, A, B give true, false, true. Every name must be non-empty,
     * because charAt(0) is read.
     */
    public static List<AreaCodeItem> toAreaCodeItems(@NonNull List<UserAreaNo> areaNos) {
        List<AreaCodeItem> areaNoList = new ArrayList<>(areaNos.size());
        String lastLetter = null;
        for(int i=0;i<areaNos.size();i++) {
            UserAreaNo areaNo = areaNos.get(i);
            // 只考虑第一个汉字
            String letter = null;
            // A Chinese first character maps to the first character of its pinyin; any other name
            // uses its own first character as the letter.
            if (Pinyin.isChinese(areaNo.getZhName().charAt(0))) {
                letter = String.valueOf(Pinyin.toPinyin(areaNo.getZhName().charAt(0)).charAt(0));
            } else {
                letter = areaNo.getZhName().substring(0, 1);
            }
            
            boolean firstInGroup = !TextUtils.equals(letter, lastLetter);
            
            AreaCodeItem  areaCodeItem = new AreaCodeItem(areaNo, letter, firstInGroup);
            areaNoList.add(areaCodeItem);
            lastLetter = letter;
        }

        return areaNoList;
    }

    /**
     * Each array element becomes one UserAreaNo, and the list is then sorted by sortKey. If the
     * resource could not be read, the JSON string is empty and parsing it as an array fails.
     */
    public static List<UserAreaNo> loadAreaNos(Context context) {
        List<UserAreaNo> areaNos = new ArrayList<>();

        String json = readAreaNoJson(context);
        Gson gson = new Gson();
        JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();

        for (JsonElement jsonElement : jsonArray) {
            UserAreaNo areaNo = gson.fromJson(jsonElement, UserAreaNo.class);
            areaNos.add(areaNo);
        }
        Collections.sort(areaNos, new Comparator<UserAreaNo>() {
            @Override
            public int compare(UserAreaNo o1, UserAreaNo o2) {
                return sortKey(o1).compareTo(sortKey(o2));
            }
        });
        return  areaNos;
    }

    /**
     * For a Chinese name, the key is the pinyin of the first character alone, so names sharing
     * that character compare equal and keep their JSON order, since Collections.sort is stable.
     * Other names sort by their whole text.
     */
    private static String sortKey(UserAreaNo areaNo) {
        String name = areaNo.getZhName();
        if (Pinyin.isChinese(name.charAt(0))) {
            return Pinyin.toPinyin(name.charAt(0));
        }
        return name;
    }

    /**
     * Records each letter that differs from the one before it, so sorted input A, A, B yields [A,
     * B], while unsorted input A, B, A yields [A, B, A].
     */
    public static List<String> extractLetters(@NonNull List<UserAreaNo> areaNos) {
        List<String> letters = new ArrayList<>();
        String lastLetter = null;

        for(int i=0;i<areaNos.size();i++) {
            UserAreaNo areaNo = areaNos.get(i);

            // 只考虑第一个汉字
            String letter = null;
            if (Pinyin.isChinese(areaNo.getZhName().charAt(0))) {
                letter = String.valueOf(Pinyin.toPinyin(areaNo.getZhName().charAt(0)).charAt(0));
            } else {
                letter = areaNo.getZhName().substring(0, 1);
            }

            if(!TextUtils.equals(letter, lastLetter)) {
                letters.add(letter);
            }
            lastLetter = letter;
        }

        return letters;
    }

    /**
     * Lines are joined with no separator. On IOException the stack trace is printed and whatever
     * was read so far is returned, possibly an empty string.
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
