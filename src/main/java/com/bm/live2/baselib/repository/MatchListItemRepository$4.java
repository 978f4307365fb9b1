package com.bm.live2.baselib.repository;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.dao.DatabaseManager.DatabaseCallback;
import com.bm.live2.baselib.entity.MatchListItemEntity;

import java.util.List;

/**
 * Saves entity as an upsert, keyed on whichever stored row the lookup returns.
 */
class MatchListItemRepository$4 implements DatabaseCallback<List<MatchListItemEntity>> {
         MatchListItemEntity entity;
        @Override
                public void onSuccess(List<MatchListItemEntity> data) {
                    if (data != null && !data.isEmpty()) {
                        // Takes the id of the first stored row found, so the save targets that
                        // row.
                        entity.id = data.get(0).id; // 确保ID正确设置
                    }
                    DatabaseManager.getInstance().saveMatchListItem(entity, null);
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // The entity is still saved when the lookup fails, keeping whatever id it
                    // already had.
                    DatabaseManager.getInstance().saveMatchListItem(entity, null);
                }
            }
