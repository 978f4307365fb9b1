/*
 * Shows the hot-match list in a RecyclerView, with one layout per item type. The constructor
 * creates one handler per sport and registers every view type each handler reports, plus type 10
 * with layout h_dh. Binding goes through dispatchBind, which picks the handler by item type. A
 * full bind reaches dispatchBind through convert with isNew true, while a bind with payloads calls
 * it directly with isNew false, which only changes what type 11 does.
 */
package com.bm.live2.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bm.live2.score.R;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 热门赛事
 */
public class ScoreHotMatchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The same list object passed to super; payload binds read it directly by index.
     */
    private List<MultiItemEntity> items;

    // 足球
    private HotMatchDataFootballAniHandler footballAniHandler;
    private HotMatchDataFootballHandler footballHandler;

    // 篮球
    private HotMatchDataBasketballHandler basketballHandler;

    // 网球
    private HotMatchDataTennisHandler tennisHandler;

    // 棒球
    private HotMatchDataBaseballHandler baseballHandler;

    public ScoreHotMatchAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        items = data;

        footballAniHandler = new HotMatchDataFootballAniHandler(context);
        footballHandler = new HotMatchDataFootballHandler(context);
        basketballHandler = new HotMatchDataBasketballHandler(context);
        tennisHandler = new HotMatchDataTennisHandler(context);
        baseballHandler = new HotMatchDataBaseballHandler(context);

        registerItemTypes(footballAniHandler.getItemTypes());
        registerItemTypes(footballHandler.getItemTypes());
        registerItemTypes(basketballHandler.getItemTypes());
        registerItemTypes(tennisHandler.getItemTypes());
        registerItemTypes(baseballHandler.getItemTypes());
        // Type 10 has no handler and no branch in dispatchBind, so those rows show the layout as
        // inflated.
        addItemType(10, R.layout.h_dh);
    }

    /**
     * A null list registers nothing; otherwise each ItemType adds its viewType-to-layoutId
     * mapping.
     */
    private void registerItemTypes(List<HotMatchDataHandler.ItemType> types) {
        if (types != null) {
            for (HotMatchDataHandler.ItemType type : types) {
                addItemType(type.viewType, type.layoutId);
            }
        }
    }

    /**
     * Each branch needs both the type number and a HotMatchScoreBean, and anything else, including
     * type 10, is left unbound. For type 11, isNew true runs bindAnimationItem and false runs
     * bindMatchInfo.
     */
    private void dispatchBind(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity, int pos, boolean isNew) {
        if (multiItemEntity.getItemType() == 1 && multiItemEntity instanceof HotMatchScoreBean) {
            footballHandler.bindItem(baseViewHolder,(HotMatchScoreBean) multiItemEntity, pos);

        } else if (multiItemEntity.getItemType() == 11 && multiItemEntity instanceof HotMatchScoreBean) {
            if (isNew) {
                footballAniHandler.bindAnimationItem(baseViewHolder, (HotMatchScoreBean) multiItemEntity, pos);
            } else {
                footballAniHandler.bindMatchInfo(baseViewHolder, (HotMatchScoreBean) multiItemEntity, pos);
            }

        } else if (multiItemEntity.getItemType() == 2 && multiItemEntity instanceof HotMatchScoreBean) {
            basketballHandler.bindItem(baseViewHolder, (HotMatchScoreBean) multiItemEntity, pos);

        } else if (multiItemEntity.getItemType() == 5 && multiItemEntity instanceof HotMatchScoreBean) {
            tennisHandler.bindMatch(baseViewHolder, (HotMatchScoreBean) multiItemEntity, pos);

        } else if (multiItemEntity.getItemType() == 3 && multiItemEntity instanceof HotMatchScoreBean) {
            baseballHandler.bindItem(baseViewHolder, (HotMatchScoreBean) multiItemEntity, pos);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity, int pos) {
        dispatchBind(baseViewHolder, multiItemEntity, pos, true);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int positions, @NonNull List<Object> payloads) {
        // Empty payloads mean a full bind through super, which ends in convert. With payloads, a
        // position inside items is rebound with isNew false, and a position past the end falls
        // back to the full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, positions);
            return;
        }

        if (items.size() > positions) {
            dispatchBind(holder, items.get(positions), positions, false);
        } else {
            super.onBindViewHolder(holder, positions);
        }
    }

}
