/*
 * Builds and orders the rows of the area number list. extractLetters picks the index letters,
 * addLetterHeaders turns them into header rows, and compareNames orders headers and areas together
 * by the pinyin of the whole name, so each header lands ahead of its areas. extractLetters, and
 * addLetterHeaders through it, assume the areas are already sorted as AreaNoSource returns them.
 */
package com.bm.live2.user.ui.areano;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.user.ui.areacode.UserAreaCode;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 列表排序工具类
 */
public class SortListUtil {
    /*
     * 排序器的比较规则
     * @param o1
     * @param o2
     * @return
     */
    public static int compareNames(UserAreaCode o1, UserAreaCode o2) {
        // Compares the whole-name pinyin joined with no separator, and names whose pinyin is empty
        // throw at charAt(0). A pinyin starting with A to Z sorts before one that does not;
        // otherwise the two are compared character by character. For example, header "A" against
        // an area with pinyin "ABC" has equal first characters, and after that step i equals len1
        // while j is short of len2, so the result is -1.
        int u = 0;

        //将名称转化成拼音
        String s1 = Pinyin.toPinyin(o1.getName(),"");
        String s2 = Pinyin.toPinyin(o2.getName(),"");
        int len1 = s1.length();
        int len2 = s2.length();
        char first1 = s1.charAt(0);
        char first2 = s2.charAt(0);

        //以英文大写字母开头的排在前面
        if(first1 <= 'Z' && first1 >= 'A' && (first2 > 'Z' || first2 < 'A'))
        {
            return -1;
        }else if((first1 > 'Z' || first1 < 'A') && first2 <= 'Z' && first2 >= 'A')
        {
            return 1;
        }
        else
        {
            int i = 0;
            int j = 0;
            for(;i<len1 && j<len2;)
            {
                if(s1.charAt(i)<s2.charAt(j))
                {
                    u = -1;
                    break;
                }else if(s1.charAt(i)>s2.charAt(j))
                {
                    u = 1;
                    break;
                }
                else
                {
                    i++;j++;
                }

                //遍历完时：同时结束返回0，s2先结束返回1，s1先结束返回-1
                if(i==len1 && j==len2) u = 0;
                else if(j==len2) u = 1;
                else if(i==len1) u = -1;
            }
        }

        return u;
    }


    //将不相同的字母头加入集合中
    public static List<UserAreaCode> addLetterHeaders(List<UserAreaCode> allLetterHeaderList, List<UserAreaCode> myFriendList)
    {
        //将每个分组的字母头作为列表项加入集合,返回该集合

        //用来存放一共有哪些不同的元素
        List<String> list_letter = extractLetters(myFriendList);

        //标志
        boolean flag = false;
        // For each letter, scans the areas for the first whose pinyin starts with that letter's
        // first character and appends one header named by it. While scanning, the first area met
        // before a match whose pinyin starts outside A to Z adds a single "#" header, and flag
        // keeps it to one across all letters. Headers go into the caller's list, which is also
        // returned.
        for(int i=0; i<list_letter.size(); i++) {
            //从每个分组的字母后面的分组元素遍历
            for (int j = 0; j < myFriendList.size(); j++) {
                //先转换成拼音
                String str = Pinyin.toPinyin(myFriendList.get(j).getName(),"");
                char[] str_c = str.toCharArray();
                if (str_c[0] == list_letter.get(i).charAt(0)) {
                    UserAreaCode userAreaCode = new UserAreaCode();
                    userAreaCode.setName(str_c[0] + "");
                    userAreaCode.setViewType(0);
                    allLetterHeaderList.add(userAreaCode);
                    //跳出循环，不用这里查找下一个分组了
                    break;
                }
                //只加入一个--#--分组
                if (str_c[0] > 'Z' || str_c[0] < 'A') {
                    if (!flag) {
                        UserAreaCode userAreaCode2 = new UserAreaCode();
                        userAreaCode2.setName("#");
                        userAreaCode2.setViewType(0);
                        allLetterHeaderList.add(userAreaCode2);
                        flag = !flag;
                    }
                }
            }
        }
        return allLetterHeaderList;
    }

    /**
     * Adds a letter only when it differs from the previous one, so sorted input A, A, B gives [A,
     * B], while unsorted input can repeat letters.
     */
    public static List<String> extractLetters(@NonNull List<UserAreaCode> areaNos) {
        List<String> letters = new ArrayList<>();
        String lastLetter = null;

        for(int i=0;i<areaNos.size();i++) {
            UserAreaCode areaNo = areaNos.get(i);

            // 只考虑第一个汉字
            String letter = null;
            if (Pinyin.isChinese(areaNo.getName().charAt(0))) {
                letter = String.valueOf(Pinyin.toPinyin(areaNo.getName().charAt(0)).charAt(0));
            } else {
                letter = areaNo.getName().substring(0, 1);
            }

            if(!TextUtils.equals(letter, lastLetter)) {
                letters.add(letter);
            }
            lastLetter = letter;
        }

        return letters;
    }


    //排序
    public static List<UserAreaCode> sortByPinyin(List<UserAreaCode> list)
    {
        // Headers and areas are sorted together here. Because Collections.sort is stable and
        // headers were added first, a header that compares equal to an area, such as "A" against a
        // name whose pinyin is exactly "A", stays ahead of it.
        List<UserAreaCode> list_return = new ArrayList<>();

        // Sorts list in place. list_return is copied after sorting and keeps the sorted order.
        Collections.sort(list, new Comparator<UserAreaCode>() {
            @Override
            public int compare(UserAreaCode o1, UserAreaCode o2) {

                return compareNames(o1,o2);

            }
        });
        list_return.addAll(list);
        return list_return;
    }
}
