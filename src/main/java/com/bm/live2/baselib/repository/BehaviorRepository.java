/*
 * Keeps per-day behavior rows in the local database and hands callers records already rolled over
 * to today. Each lookup matches a stored row by user id, behavior type and either reservedField1
 * or the upload content. It then compares the row's "MM-dd" entry date with today's; when they
 * differ it resets the upload count to 0 and the success flag to false, stamps today, saves the
 * row and passes it on. recordUpload also creates a fresh row when none exists, and
 * markUploadSuccess later sets the flag on the row matched by the same user, content and type.
 */
package com.bm.live2.baselib.repository;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.entity.BehaviorEntity;
import com.bm.live2.common.utils.TimeUtil;

/**
 * 用户行为记录存储类
 */
public class BehaviorRepository {

    // 清空行为记录
    public static void clearAll() {
        // The null callback means neither success nor failure of the wipe is reported to anyone.
        DatabaseManager.getInstance().clearAllBehaviors(null);
    }

    /**
     * 直接查询某类型的每日行为
     */
    public static void queryDailyBehavior(BehaviorEntity behavior, DatabaseManager.DatabaseCallback<BehaviorEntity> resultCallback) {
        // Matches on userId, reservedField1 and behaviorType; the upload content of behavior plays
        // no part in this lookup.
        DatabaseManager.getInstance().findBehaviorByUserReservedType(
                behavior.getUserId(), behavior.getReservedField1(), behavior.getBehaviorType(),
                new DatabaseManager.DatabaseCallback<BehaviorEntity>() {
                    @Override
                    public void onSuccess(BehaviorEntity entity) {
                        // A row counts as current only when its entry date equals today's "MM-dd",
                        // and a missing date counts as stale. For example, a row stamped "03-14"
                        // read on March 15 is reset, while one stamped "03-15" is returned
                        // unchanged.
                        if (entity == null ||
                                entity.getEntryDate() == null ||
                                !entity.getEntryDate().equals(TimeUtil.formatTimestamp(System.currentTimeMillis(), "MM-dd"))) {
                            if (entity != null) {
                                entity.setEntryDate(TimeUtil.formatTimestamp(System.currentTimeMillis(), "MM-dd"));
                                entity.setUploadTimes(0);
                                entity.setIsUploadSuccess(false);
                                // The save is issued with no callback, so resultCallback receives
                                // the in-memory entity right after the save is started.
                                DatabaseManager.getInstance().saveBehavior(entity, null);
                                if (resultCallback != null) {
                                    resultCallback.onSuccess(entity);
                                }
                            } else {
                                if (resultCallback != null) {
                                    // When no row is stored the caller gets onSuccess(null);
                                    // unlike recordUpload, nothing is created here.
                                    resultCallback.onSuccess(null);
                                }
                            }
                        } else {
                            if (resultCallback != null) {
                                resultCallback.onSuccess(entity);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (resultCallback != null) {
                            resultCallback.onError(e);
                        }
                    }
                }
        );
    }

    public static void recordUpload(BehaviorEntity behavior, DatabaseManager.DatabaseCallback<BehaviorEntity> resultCallback) {
        // The lookup key is userId, uploadContent and behaviorType, the same key markUploadSuccess
        // uses, so the row saved below is the one that call later marks.
        DatabaseManager.getInstance().findBehaviorByUserContentType(
                behavior.getUserId(), behavior.getUploadContent(), behavior.getBehaviorType(),
                new DatabaseManager.DatabaseCallback<BehaviorEntity>() {
                    @Override
                    public void onSuccess(BehaviorEntity entity) {
                        if (entity == null ||
                                entity.getEntryDate() == null ||
                                !entity.getEntryDate().equals(TimeUtil.formatTimestamp(System.currentTimeMillis(), "MM-dd"))) {
                            if (entity != null) {
                                entity.setEntryDate(TimeUtil.formatTimestamp(System.currentTimeMillis(), "MM-dd"));
                                entity.setUploadTimes(0);
                                // The reused row already matched on this content, so copying it
                                // back leaves the stored value the same.
                                entity.setUploadContent(behavior.getUploadContent());
                                entity.setIsUploadSuccess(false);
                                DatabaseManager.getInstance().saveBehavior(entity, null);
                                if (resultCallback != null) {
                                    resultCallback.onSuccess(entity);
                                }
                            } else {
                                // No row yet: one is built from the request with upload count 0,
                                // success false, today's date and all four reserved fields copied,
                                // then saved and returned.
                                BehaviorEntity behaviorEntity = new BehaviorEntity();
                                behaviorEntity.setUserId(behavior.getUserId());
                                behaviorEntity.setUploadTimes(0);
                                behaviorEntity.setEntryDate(TimeUtil.formatTimestamp(System.currentTimeMillis(), "MM-dd"));
                                behaviorEntity.setBehaviorType(behavior.getBehaviorType());
                                behaviorEntity.setUploadContent(behavior.getUploadContent());
                                behaviorEntity.setIsUploadSuccess(false);
                                behaviorEntity.setReservedField1(behavior.getReservedField1());
                                behaviorEntity.setReservedField2(behavior.getReservedField2());
                                behaviorEntity.setReservedField3(behavior.getReservedField3());
                                behaviorEntity.setReservedField4(behavior.getReservedField4());
                                DatabaseManager.getInstance().saveBehavior(behaviorEntity, null);
                                if (resultCallback != null) {
                                    resultCallback.onSuccess(behaviorEntity);
                                }
                            }
                        } else {
                            if (resultCallback != null) {
                                resultCallback.onSuccess(entity);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (resultCallback != null) {
                            // Every success path above passes a non-null entity, so a null
                            // delivered through onSuccess is what a failed lookup looks like to
                            // the caller.
                            resultCallback.onSuccess(null);
                        }
                    }
                }
        );
    }

    /**
     * Sets isUploadSuccess on the row keyed by userId, uploadContent and behaviorType, leaving
     * entry date and upload count as they are; with no such row nothing is written, and lookup
     * errors are only printed.
     */
    public static void markUploadSuccess(BehaviorEntity behavior) {
        DatabaseManager.getInstance().findBehaviorByUserContentType(
                behavior.getUserId(), behavior.getUploadContent(), behavior.getBehaviorType(),
                new DatabaseManager.DatabaseCallback<BehaviorEntity>() {
                    @Override
                    public void onSuccess(BehaviorEntity entity) {
                        if (entity != null) {
                            entity.setIsUploadSuccess(true);
                            DatabaseManager.getInstance().saveBehavior(entity, null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                }
        );
    }

}
