/*
 * Picks the single list page shown for a world-cup entry, or returns null when no page fits.
 * Ordinary sports are chosen by sport type code: 1 gives the football page, 2 basketball, 3
 * baseball and 5 tennis. E-sports entries are chosen by sub type among the MatchEnum games. Each
 * page is created at tab index 0 for the bean's league, with no extra league ids.
 */
package com.bm.live2.score.ui.match.scorelist.ui.worldcup;

import com.bm.live2.baselib.api.data.WorldCupBean;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.match.ui.fragment.MatchListESportsFragment;
import com.bm.live2.score.ui.match.scorelist.ui.baseball.AllBaseballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.BasketballLeagueFragment;
import com.bm.live2.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.tennis.AllTennisFragment;

public class WorldCupFragmentFactory {
    public static BaseFragment createFragment(WorldCupBean worldCupBean) {
        if (worldCupBean == null) {
            // A null bean yields no page instead of an exception.
            return null;
        }
        if (!worldCupBean.isESports()) {
            if (worldCupBean.getSportType() == 1) {
                return AllFootballFragment.createWithLeagueIds(0, worldCupBean.getLeagueId(), null);
            }
            if (worldCupBean.getSportType() == 2) {
                return BasketballLeagueFragment.newInstance(0, worldCupBean.getLeagueId(), null);
            }
            if (worldCupBean.getSportType() == 5) {
                return AllTennisFragment.newInstanceWithLeague(0, worldCupBean.getLeagueId(), null);
            }
            if (worldCupBean.getSportType() == 3) {
                return AllBaseballFragment.newInstance(0, worldCupBean.getLeagueId(), null);
            }
        } else if (worldCupBean != null) {
            // Unknown sub types fall back to CS
            MatchEnum type = MatchEnum.CS;
            // A sub type equal to CS keeps the default; otherwise LOL, KOG and DOTA are checked in
            // turn.
            if (worldCupBean.getSubType() != type.code) {
                if (worldCupBean.getSubType() == MatchEnum.LOL.code) {
                    type = MatchEnum.LOL;
                } else if (worldCupBean.getSubType() == MatchEnum.KOG.code) {
                    type = MatchEnum.KOG;
                } else if (worldCupBean.getSubType() == MatchEnum.DOTA.code) {
                    type = MatchEnum.DOTA;
                }
            }
            // The e-sports list receives the resolved game code, tab index 0 and the league id.
            return MatchListESportsFragment.newInstanceWithType(type.code, 0, worldCupBean.getLeagueId());
        }
        // Reached for any non-e-sports type other than 1, 2, 3 or 5, so callers must handle a null
        // result.
        return null;
    }
}
