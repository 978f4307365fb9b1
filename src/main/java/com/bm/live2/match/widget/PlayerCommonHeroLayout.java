/*
 * Shows a player's most-used items as a list of up to five rows plus a header row: weapons for CS
 * and heroes for every other game type. initView gives the RecyclerView a vertical
 * LinearLayoutManager, and each bindData call installs a fresh adapter and hides the whole view
 * when the chosen list is null or empty.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.match.R;
import com.bm.live2.match.model.PlayerDetailHeroData;
import com.bm.live2.match.model.PlayerDetailInfoData;
import com.bm.live2.match.model.PlayerDetailWeaponData;
import com.bm.live2.match.ui.adapter.PlayerCommonHeroAdapter;
import com.bm.live2.match.ui.adapter.PlayerCommonWeaponAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用英雄布局
 */
public class PlayerCommonHeroLayout extends RelativeLayout {

    public PlayerCommonHeroLayout(Context context) {
        super(context);
        initView();
    }

    public PlayerCommonHeroLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerCommonHeroLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private TextView typeText;
    private RecyclerView heroRecycler;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.a_a, this, true);
        typeText = findViewById(R.id.tv_common_type);
        heroRecycler = findViewById(R.id.rcv_common_hero);
        heroRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void bindData(PlayerDetailInfoData data, int gameType) {
        if (data == null) {
            data = new PlayerDetailInfoData();
        }
        // A new adapter is created and attached on every bind, before the empty check, so an empty
        // result also leaves an empty adapter in place.
        if (gameType == MatchEnum.CS.code) {
            // Only this branch sets the title; the hero branch leaves whatever text typeText
            // already holds.
            typeText.setText("常用武器");
            PlayerCommonWeaponAdapter weaponAdapter = new PlayerCommonWeaponAdapter();
            heroRecycler.setAdapter(weaponAdapter);
            List<PlayerDetailWeaponData> list = data.weaponList;
            if (list == null || list.isEmpty()) {
                setVisibility(GONE);
                return;
            } else {
                setVisibility(VISIBLE);
            }
            // Only the first five entries are kept, so eight weapons give five rows plus the
            // header, six in all.
            if (list.size() > 5) {
                list = list.subList(0, 5);
            }
            // header row
            list = new ArrayList<>(list);
            // Copying before inserting keeps data.weaponList unchanged, because subList is a view
            // and adding to it would write into the source list.
            list.add(0, new PlayerDetailWeaponData(0));
            weaponAdapter.getData().clear();
            weaponAdapter.addData(list);
        } else {
            PlayerCommonHeroAdapter heroAdapter = new PlayerCommonHeroAdapter();
            heroRecycler.setAdapter(heroAdapter);
            List<PlayerDetailHeroData> list = data.heroList;
            if (list == null || list.isEmpty()) {
                setVisibility(GONE);
                return;
            } else {
                setVisibility(VISIBLE);
            }
            if (list.size() > 5) {
                list = list.subList(0, 5);
            }
            // header row
            list = new ArrayList<>(list);
            // Same header insertion as the weapon branch, made on a copy so data.heroList is not
            // changed.
            list.add(0, new PlayerDetailHeroData(0));
            heroAdapter.getData().clear();
            heroAdapter.addData(list);
        }
    }

}
