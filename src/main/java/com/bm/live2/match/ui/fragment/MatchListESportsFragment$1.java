package com.bm.live2.match.ui.fragment;

import com.bm.live2.baselib.api.data.NotifyItemChangedEvent;
import com.bm.live2.common.api.UpdateDataCallback;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment and event fields must be set before running. The callback is optional.
 */
class MatchListESportsFragment$1 extends RxAsyncTask<List<MultiItemEntity>, List<Integer>> {
   NotifyItemChangedEvent event;
   UpdateDataCallback callback;
   MatchListESportsFragment fragment;

   protected MatchListESportsFragment$1() {
      super(null);
   }

   @Override
   public List<Integer> doInThread(List<MultiItemEntity> items) {
      List<Integer> positions = new ArrayList<>();

      for(int i = 0; i < this.fragment.copyMatchItems().size(); ++i) {
         MultiItemEntity entity = this.fragment.copyMatchItems().get(i);
         if (entity instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean bean = (MatchScheduleScoreBean)entity;
            if (bean != null && bean.match != null && this.event.getMatchId() == bean.match.matchId) {
               try {
                  if (this.callback != null) {
                     // If the callback throws, that row's position is dropped, so it is not
                     // redrawn.
                     this.callback.onUpdate(bean, this.event, i);
                  }

                  positions.add(i);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }

      return positions;
   }

   @Override
   public void doInUIThread(List<Integer> positions) {
      Iterator<Integer> iterator = positions.iterator();

      while(iterator.hasNext()) {
         Integer position = iterator.next();
         this.fragment.getAdapter().notifyItemChanged(position);
      }

   }
}
