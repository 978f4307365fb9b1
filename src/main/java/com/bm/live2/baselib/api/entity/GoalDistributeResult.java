/*
 * Carries goal distribution for the host and guest teams, each as a GoalDistribute of six integer
 * parts. It also holds both team names, their total-goal texts and a list of integers for the
 * busiest periods. The outer class has getters only, so nothing here changes the fields after they
 * are filled. Both this class and the nested type are Serializable.
 */
package com.bm.live2.baselib.api.entity;

import java.io.Serializable;
import java.util.List;

public class GoalDistributeResult implements Serializable{

    private GoalDistribute guestTeamGoalDistribute;
    private GoalDistribute hostTeamGoalDistribute;

    private String guestTeamName;
    private String hostTeamName;

    private String guestTeamTotalGoal; // 客队进/失球总数
    private String hostTeamTotalGoal; // 主队进/失球总数

    private List<Integer> mostGoalPeriods; // 进球最多的时间段

    public GoalDistribute getGuestTeamGoalDistribute() {
        return guestTeamGoalDistribute;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamTotalGoal() {
        return guestTeamTotalGoal;
    }

    public GoalDistribute getHostTeamGoalDistribute() {
        return hostTeamGoalDistribute;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamTotalGoal() {
        return hostTeamTotalGoal;
    }

    /**
     * Returns the stored list as is, so it is null when the field was never filled.
     */
    public  List<Integer> getMostGoalPeriod() { return mostGoalPeriods; }

    public static class GoalDistribute implements Serializable{
        /**
         * Cache for getMaxPart: null means not yet computed. Once set it is never recomputed,
         * which holds because the parts have no setters.
         */
        private String maxPart = null;

        private int part1;
        private int part2;
        private int part3;
        private int part4;
        private int part5;
        private int part6;

        /**
         * Takes the largest of the six parts, starting from 0, so negative parts can never be the
         * maximum, and caches the result. For parts 2, 5, 0, 1, 3, 4 the max is 5 and the result
         * is "5". If every part is zero or below, the max stays 0 and the cached result is "".
         */
        public String getMaxPart() {
            if(maxPart == null){
                int sample[] = new int[]{part1,part2,part3,part4,part5,part6};
                int max = 0;
                for(int v : sample){
                    max = Math.max(max,v);
                }

                if(max > 0){
                    maxPart = String.valueOf(max);
                }else {
                    maxPart = "";
                }
            }
            return maxPart;
        }

        public int getPart1() {
            return part1;
        }

        public int getPart2() {
            return part2;
        }

        public int getPart3() {
            return part3;
        }

        public int getPart4() {
            return part4;
        }

        public int getPart5() {
            return part5;
        }

        public int getPart6() {
            return part6;
        }

        /**
         * Returns part1 to part6 in order as decimal text, for example {"2","5","0","1","3","4"}.
         * A new array is built on each call.
         */
        public String[] toArray(){
            return new String[]{String.valueOf(part1),
                    String.valueOf(part2),
                    String.valueOf(part3),
                    String.valueOf(part4),
                    String.valueOf(part5),
                    String.valueOf(part6)};
        }
    }

}
