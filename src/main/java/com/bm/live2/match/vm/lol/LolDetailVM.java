/*
 * Fetches the players of a match and shapes them into a five-row lineup. The map step picks one
 * entry for each position from 1 to 5 and fills any missing position with an empty placeholder. It
 * then sorts each side's players by status and player id and keeps at most two per side. The
 * request runs on the io scheduler, the result is posted to playerLive on the main thread, and
 * failures reach postPlayerError through LolPlayerErrorHandler and dispatchPlayerError.
 */
package com.bm.live2.match.vm.lol;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.match.constant.MatchHttpConstant;
import com.bm.live2.match.model.lol.LolPlayer;
import com.bm.live2.match.model.lol.LolPlayerRes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rxhttp.RxHttp;

public class LolDetailVM extends BaseViewModel {
    /**
     * Holds the position rows built by loadPlayers, or the error code and message of a failed
     * request.
     */
    public LiveDataWrap<List<LolPlayerRes>> playerLive = new LiveDataWrap<>();

    public LolDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Success consumer of loadPlayers, called on the main thread.
     */
    private void postPlayers(List<LolPlayerRes> lsg) throws Exception {
        playerLive.setData(lsg);
    }

    /**
     * Private; reached only through dispatchPlayerError.
     */
    private void postPlayerError(ErrorInfo error) throws Exception {
        playerLive.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * The three ids are passed straight through as query parameters; none of them is checked here.
     */
    public void loadPlayers(String matchId, String hostId, String awayId) {
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.lolTeamPlayers)))
                .add("awayId", awayId)
                .add("matchId", matchId)
                .add("hostId", hostId)
                .asResponseList(LolPlayerRes.class)
                .map(new Function<List<LolPlayerRes>, List<LolPlayerRes>>() {
                    @Override
                    public List<LolPlayerRes> apply(List<LolPlayerRes> lolPlayerRes) throws Exception {
                        // A null response becomes an empty list, not five placeholders.
                        if (lolPlayerRes == null) {
                            return new ArrayList<>();
                        }

                        // Otherwise result always ends up with exactly five entries, in position
                        // order 1 to 5.
                        List<LolPlayerRes> result = new ArrayList<>();

                        //填充完整项
                        for (int i = 1; i <= 5; i++) {
                            boolean b = false;
                            // Only the first response entry with a given position is taken; later
                            // duplicates, and entries with positions outside 1 to 5, are dropped.
                            for (LolPlayerRes lolPlayer: lolPlayerRes ) {
                                if (lolPlayer.getPosition() == i) {
                                    result.add(lolPlayer);
                                    b = true;
                                    break;
                                }
                            }

                            // A missing position gets a placeholder with empty home and away
                            // lists, so the view still has a row for it.
                            if (!b) {
                                LolPlayerRes res = new LolPlayerRes();
                                res.setPosition(i);
                                res.setHome(new ArrayList<>());
                                res.setAway(new ArrayList<>());
                                result.add(res);
                            }
                        }

                        // Placeholders have empty lists and skip both sort blocks.
                        for (LolPlayerRes lolPlayer: result) {
                            List<LolPlayer> home = lolPlayer.getHome();
                            List<LolPlayer> away = lolPlayer.getAway();

                            // The sort works in place on the list held by the response entry.
                            if (home != null && !home.isEmpty()) {
                                //排序
                                Collections.sort(home, new Comparator<LolPlayer>() {
                                    @Override
                                    public int compare(LolPlayer o1, LolPlayer o2) {
                                        // Lower status comes first, and ties are broken by
                                        // ascending player id; for example, (status 2, id 9), (1,
                                        // 7) and (1, 3) sort to ids 3, 7, 9.
                                        if (o1.getStatus() < o2.getStatus()) {
                                            return -1;
                                        } else if (o1.getStatus() > o2.getStatus()) {
                                            return 1;
                                        } else {
                                            return Long.compare(o1.getPlayerId(), o2.getPlayerId());
                                        }
                                    }
                                });

                                // Only the first two players after sorting are kept, which in the
                                // example are ids 3 and 7; the subList is copied into a new
                                // ArrayList.
                                if (home.size() > 2) {
                                    lolPlayer.setHome(new ArrayList<>(home.subList(0, 2)));
                                }

                            }

                            // The away side gets the same ordering and two-player cap as the home
                            // side.
                            if (away != null && !away.isEmpty()) {
                                //排序
                                Collections.sort(away, new Comparator<LolPlayer>() {
                                    @Override
                                    public int compare(LolPlayer o1, LolPlayer o2) {
                                        if (o1.getStatus() < o2.getStatus()) {
                                            return -1;
                                        } else if (o1.getStatus() > o2.getStatus()) {
                                            return 1;
                                        } else {
                                            return Long.compare(o1.getPlayerId(), o2.getPlayerId());
                                        }
                                    }
                                });

                                if (away.size() > 2) {
                                    lolPlayer.setAway(new ArrayList<>(away.subList(0, 2)));
                                }

                            }

                        }

                        // The returned list is new, but its entries are the response objects,
                        // modified in place.
                        return result;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lsg -> postPlayers(lsg), new LolPlayerErrorHandler(this)));
    }

    /**
     * Lets LolPlayerErrorHandler reach the private postPlayerError; anything that call throws is
     * rethrown unchanged.
     */
    public static void dispatchPlayerError(LolDetailVM vm, ErrorInfo info) {
        try {
            vm.postPlayerError(info);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    //不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any throwable, checked ones included, propagate without
        // wrapping; the method never returns normally.
        throw (T) thrown;
    }
}
