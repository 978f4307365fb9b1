/*
 * Groups the module's shared constants as nested interfaces: state codes, tab and play-type keys,
 * result labels, key strings and numeric limits. Fields of an interface are implicitly public,
 * static and final, so a value is read as, for example, MtlBallType.StatusType.GOING.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;

public interface MtlBallType {

    //是否有网络的三种状态
    interface InfoRefreshDataState{
        int now_no_data = 1 ;
        int normal_data = 2 ; //正常数据
        int no_net =  3;
    }

    interface InsType{
        int TITLE = 1 ;
        int CONTENT = 2 ;
    }

    interface TabEnableType{
        /**
         * These values come from StringChartEncrypt. DXQ comes from a method call, so it is not a
         * compile-time constant: it is set when TabEnableType is first initialised and cannot
         * appear as a switch case label.
         */
        String YP = StringChartEncrypt.rang_q;
        String SPF = StringChartEncrypt.sh_p_fu;
        String DXQ = StringChartEncrypt.getDxq();
    }

    interface StatusType{
        int NO_START = 1; //未开始
        int GOING = 2; //进行中
        int FINISH = 3; //已完成
        int CANCEL = 4; //取消
    }

    interface ResultType{
        /**
         * Labels are strings, so matching them against text from elsewhere needs equals rather
         * than ==.
         */
        String WIN = "赢" ;
        String LOSE = "输" ;
        String WIN_HALF = "赢半" ;
        String LOSE_HALF  = "输半" ;
        String CANCEL = "取消" ;
        String RUN = "走" ;
    }

    interface PreResultType{
        String WIN = "胜" ;
        String LOSE = "负" ;
        String DRAW = "平" ;
    }

    interface HeadType{
        /**
         * Each label ends with a space, which stays part of the value when it is joined with other
         * text.
         */
        String HOST = "主 " ;
        String GEUST = "客 ";
        String WIN = "胜 ";
        String LOSE = "负 ";
        String DRAW = "平 ";
        String BIG = "大 ";
        String SMALL = "小 ";
    }

    interface PlayType{
        /**
         * Play types and match states are numeric codes held as strings, so an int value must be
         * converted before comparing.
         */
        String YP = "1" ;
        String OP = "2" ;
        String DXQ = "3" ;
    }

    interface MatchState{
        String NO_START = "0" ;
        String RED = "1" ;
        String RED_HALF = "2" ;
        String BLACK = "3" ;
        String BLACK_HALF = "4" ;
        String RUN = "5" ;
        String CANCEL = "6" ;
    }


    interface UserType{
        int MTDK = 0;
        int ZYJB = 1;
        int ZSWJ = 2;
        int ZYQY = 3;
    }

    //购买状态
    interface LeftStateType{
        int ready_buy = 1 ;
        int ready_not_buy = 2 ;
    }

    interface RightStateType{
        int person_look__price_free = 1 ;
        int ready_return_back = 2 ;
        int price_free = 3 ;
    }

    interface PublishSuccessMtl{
        String MTL_ID = "MTL_ID" ;
        String MTL_OPEN_VIDEO = "MTL_OPEN_VIDEO" ;
        String MTL_ACTIVITY_HASHCODE = "MTL_ACTIVITY_HASHCODE" ;
    }

    interface NumCount{
        int MTL_DELAY_TIME = 3000 ;
        int RED_NUM_SHOW = 2 ;
        int MTL_TITLE_MIN_NUM = 10 ;  //标题最少字数
        int MTL_TITLE_MAX_NUM = 15 ;  //标题最多字数
        int MTL_CONT_MIN_NUM = 30 ;  //内容最少字数
        int MTL_CONT_MAX_NUM = 1000 ;  //内容最多字数
        int MTL_HANDLER_TIME = 200 ;  //切换键盘的时间
        int MTL_HANDLER_TIME_SHORT = 300 ;  //切换键盘的时间
        int MTL_HANDLER_TIME_LONG = 500 ;  //切换键盘的时间
        int MULTI_CLICK_TIMES = 3;   //连击确定购买的次数
        int MAX_TEXT = 5000;
    }

        //预言频道
    interface CommunityType {
        int hot = 0; //预言大厅-热门推单
        int attention = 1; //预言大厅-关注预言
    }

}
