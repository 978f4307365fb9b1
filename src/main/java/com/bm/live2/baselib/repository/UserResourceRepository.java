/*
 * Keeps the current user's resources in a static field and answers booking and blocking questions
 * from it. Booked match ids are stored in userResources as an int array. Each add or remove turns
 * that array into a List<Integer>, edits the list and writes a new array back, storing null when
 * the list ends up empty. markAppointedMatches sets each hot match's appointment flag from that
 * array. The remaining public methods forward to these. When userResources is null, nothing counts
 * as booked or blocked and edits are ignored.
 */
package com.bm.live2.baselib.repository;

import android.text.TextUtils;

import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatch;
import com.bm.live2.baselib.data.live.data.entity.UserResources;
import com.bm.live2.baselib.utils.ArrayUtils;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserResourceRepository {

    /**
     * markAppointedMatches replaces this list as a whole; it then holds the ids of the last
     * non-empty list passed in, in their original order.
     */
    public static List<String> appointedMatchIds =new ArrayList<>();


    public static void markAppointedMatches(List<AnchorHotMatch> anchorHotMatchList) {
        // A null or empty list leaves every flag and appointedMatchIds as they were.
        if (!ListUtil.isEmpty(anchorHotMatchList)) {
            List<String> appointedMatchIds = new ArrayList<>();
            List<Integer> intAppointedMatchIds = null;
            // When userResources is null, intAppointedMatchIds stays null and every match is
            // marked as not appointed.
            if(userResources!=null){
                int[] bookMatchIds = userResources.getBookMatchIds();
                if (bookMatchIds == null) {
                    intAppointedMatchIds = new ArrayList<>();
                } else {
                     intAppointedMatchIds  = new ArrayList<>(Arrays.asList(ArrayUtils.toIntegerArray(bookMatchIds)));
                }
            }
            for (AnchorHotMatch anchorHotMatch : anchorHotMatchList) {
                appointedMatchIds.add(anchorHotMatch.getMatchId());
                // Match ids are strings here and are compared as Integers after parseIntegerSafe,
                // so "123" matches a booked id of 123.
                if(!ListUtil.isEmpty(intAppointedMatchIds)&&intAppointedMatchIds.contains(StringUtils.parseIntegerSafe(anchorHotMatch.getMatchId()))){
                    anchorHotMatch.setUserIsAppointment(true);
                }else{
                    anchorHotMatch.setUserIsAppointment(false);
                }
            }
            // The list is built in a local variable and assigned only once it is complete.
            UserResourceRepository.appointedMatchIds = appointedMatchIds;
        }
    }





    /**
     * Rebuilds a List from the array on every call, so each check takes time linear in the number
     * of bookings; a null matchId returns false.
     */
    public static boolean isMatchBooked(Integer matchId) {
        if (userResources != null) {
            int[] bookMatchIds = userResources.getBookMatchIds();
            List<Integer> bookMatchIds2 = null;
            if(bookMatchIds==null){
                bookMatchIds2  =new ArrayList<>();
            }else{
                 bookMatchIds2  = new ArrayList<>(Arrays.asList(ArrayUtils.toIntegerArray(bookMatchIds)));
            }
            return bookMatchIds2.contains(matchId);
        }
        return false;
    }

    public static void addBookMatchId(Integer matchId) {
        if (userResources != null ) {
            int[] bookMatchIds = userResources.getBookMatchIds();
            List<Integer> bookMatchIds2 = null;
            if(bookMatchIds==null){
                bookMatchIds2  =new ArrayList<>();
            }else{
                 bookMatchIds2 = new ArrayList<>(Arrays.asList(ArrayUtils.toIntegerArray(bookMatchIds)));
            }
            // Adding an id that is already booked changes nothing.
            if (!bookMatchIds2.contains(matchId)) {

                bookMatchIds2.add(matchId);
                // An Integer[] of the list's size lets toArray fill it directly before it is
                // converted back to int[].
                Integer[]  bookMatchIds3 = new Integer[bookMatchIds2.size()];
                userResources.setBookMatchIds(ArrayUtils.toIntArray(bookMatchIds2.toArray(bookMatchIds3)));
            }
        }
    }

    public static void removeBookMatchId(Integer matchId) {
        if (userResources != null ) {
            int[] bookMatchIds = userResources.getBookMatchIds();
            List<Integer> bookMatchIds2 = null;
            if(bookMatchIds==null){
                bookMatchIds2  =new ArrayList<>();
            }else{
                 bookMatchIds2 = new ArrayList<>(Arrays.asList(ArrayUtils.toIntegerArray(bookMatchIds)));
            }
            if (bookMatchIds2.contains(matchId)) {
                // Because matchId is an Integer, this calls remove(Object) and deletes the first
                // equal value, not the element at that index; an int argument would remove by
                // position.
                bookMatchIds2.remove(matchId);
                if(bookMatchIds2.isEmpty()){
                    // An emptied booking list is stored as null, not as an empty array; the
                    // readers above treat both as no bookings.
                    userResources.setBookMatchIds(null);
                }else {
                    Integer[] bookMatchIds3 = new Integer[bookMatchIds2.size()];
                    userResources.setBookMatchIds(ArrayUtils.toIntArray(bookMatchIds2.toArray(bookMatchIds3)));
                }

            }
        }
    }

    /**
     * Public and static, so every caller shares it; each method above reads it again on every call
     * and treats null as no data.
     */
    public static  UserResources userResources;

    public static boolean isBlocked( String leagueId) {
        if (userResources == null) {
            return false;
        }
        // Device or IP blocking blocks every league, including a null or empty leagueId; league
        // blocking only applies to non-empty ids.
        if (userResources.isBlockingByDeviceId()) {
            return true;
        }
        if (userResources.isBlockingByIp()) {
            return true;
        }
        if(!TextUtils.isEmpty(leagueId)){
            int[] blockingLeagueIds = userResources.getBlockingLeagueIds();
            if(blockingLeagueIds!=null){
                for (int i : blockingLeagueIds) {
                    // The check compares text, so "007" does not match a blocked id of 7, and
                    // surrounding spaces prevent a match.
                    if (leagueId.equals(String.valueOf(i))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /** Whether content of leagueId is blocked for this user; the same as isBlocked. */
    public static boolean checkLeague(String leagueId) {
        return isBlocked(leagueId);
    }

    /** Whether leagueId may not be played for this user; the same as isBlocked. */
    public static boolean isRestrictedLeague(String leagueId) {
        return isBlocked(leagueId);
    }

    /** Sets each match's appointment flag again from the booked ids; the same as markAppointedMatches. */
    public static void refreshAppointmentState(List<AnchorHotMatch> matches) {
        markAppointedMatches(matches);
    }

    /** The user booked matchId (a reservation); the same as addBookMatchId. */
    public static void addAppointment(Integer matchId) {
        addBookMatchId(matchId);
    }

    /** As addAppointment(Integer) for an id in text; text that is not a number is ignored. */
    public static void addAppointment(String matchId) {
        Integer id = toMatchId(matchId);
        if (id != null) {
            addBookMatchId(id);
        }
    }

    /** The user cancelled the booking of matchId; the same as removeBookMatchId. */
    public static void removeAppointment(Integer matchId) {
        removeBookMatchId(matchId);
    }

    /**
     * String form of removeAppointment(Integer): empty text, or text that does not parse as a
     * number, is ignored.
     */
    public static void removeAppointment(String matchId) {
        Integer id = toMatchId(matchId);
        if (id != null) {
            removeBookMatchId(id);
        }
    }

    /** Whether the user booked matchId; the same as isMatchBooked. */
    public static boolean isAppointed(Integer matchId) {
        return isMatchBooked(matchId);
    }

    /**
     * Text that is not a number counts as not booked.
     */
    public static boolean isAppointed(String matchId) {
        Integer id = toMatchId(matchId);
        return id != null && isMatchBooked(id);
    }

    private static Integer toMatchId(String matchId) {
        if (TextUtils.isEmpty(matchId)) {
            return null;
        }
        try {
            // Surrounding whitespace is trimmed first, so " 42 " gives 42; a value outside the int
            // range throws NumberFormatException and gives null.
            return Integer.valueOf(matchId.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
