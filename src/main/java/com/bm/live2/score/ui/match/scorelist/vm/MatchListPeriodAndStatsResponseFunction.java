/*
 * Parses period-and-stats strings, stores one MatchPeriodAndStatsEntity per parsed match through
 * MatchPeriodAndStatsRepository and returns the parsed response. Penalty and period data are saved
 * as JSON text. Failures are logged rather than thrown, and an empty-flagged response stands in
 * whenever there is no parsed result.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.baselib.entity.MatchPeriodAndStatsEntity;
import com.bm.live2.baselib.repository.MatchPeriodAndStatsRepository;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.score.ui.match.parser.PeriodAndStatsStringStreamParser;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：赛制+比分响应函数</p>
 */
public class MatchListPeriodAndStatsResponseFunction implements Function<List<String>, MatchListPeriodAndStatsResponse> {

    /**
     * HotMatchVM also emits this when the period-and-stats request fails, so its merged stream
     * still gets a response of this type.
     */
    public static MatchListPeriodAndStatsResponse emptyPeriodAndStatsResponse() {
        MatchListPeriodAndStatsResponse response = new MatchListPeriodAndStatsResponse();
        response.setEmpty(true);
        return response;
    }

    @Override
    public MatchListPeriodAndStatsResponse apply(List<String> strings) throws Exception {
        MatchListPeriodAndStatsResponse periodAndStatsResponse = null;
        try {

            // Empty input returns before the repository is touched.
            if (strings == null || strings.isEmpty()) {
                return emptyPeriodAndStatsResponse();
            }
            periodAndStatsResponse =
                    new PeriodAndStatsStringStreamParser(strings).parse();

            if (periodAndStatsResponse != null && periodAndStatsResponse.dataList != null) {
                List<MatchPeriodAndStatsEntity> entityList = new ArrayList<>();

                for (Map.Entry<Integer, MatchPeriodAndStatsBean> entry : periodAndStatsResponse.dataList.entrySet()) {
                    // Each entry is converted inside its own try, so one bad entry is skipped and
                    // the rest are still saved. Example: three entries with one failing store two
                    // entities.
                    try {
                        MatchPeriodAndStatsBean periodAndStatsBean = entry.getValue();
                        MatchPeriodAndStatsEntity matchPeriodAndStatsEntity = new MatchPeriodAndStatsEntity();
                        matchPeriodAndStatsEntity.matchId = periodAndStatsBean.matchId;
                        // penalty and period are serialized separately; of the entity's fields,
                        // only matchId, penaltyJson and periodJson are filled here.
                        matchPeriodAndStatsEntity.penaltyJson = JsonUtil.toJson(periodAndStatsBean.penalty);
                        matchPeriodAndStatsEntity.periodJson = JsonUtil.toJson(periodAndStatsBean.period);
                        entityList.add(matchPeriodAndStatsEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Saved as one batch after the loop; a parsed but empty dataList still calls
                // updateMatchPeriods with an empty list.
                MatchPeriodAndStatsRepository.updateMatchPeriods(entityList);
            }

        } catch (Exception e) {
            // A failure in parsing or saving is logged; if parsing had already succeeded, the
            // parsed response is still returned below.
            e.printStackTrace();
            Logan.log("scorelist--> MatchListPeriodAndStatsResponse, e=" + e);
        }
        return periodAndStatsResponse == null ? emptyPeriodAndStatsResponse() : periodAndStatsResponse;

    }
}
