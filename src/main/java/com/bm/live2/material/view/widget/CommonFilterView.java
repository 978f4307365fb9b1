/*
 * Shows a translucent dark overlay for choosing a play type, a pay type and a sort order, and
 * keeps two indices for each grid. lastPlay and lastPay follow chip taps; selectedPlay,
 * selectedPay and selectedOrder hold what was confirmed. The confirm button copies the pending
 * indices and the tab into the confirmed fields and reports onDismiss(true). A click on the
 * overlay reports onDismiss(false). restoreSelection hides the view and rolls the grids and tab
 * back to the confirmed state, and getCurrentSelect turns the confirmed indices into a
 * SelectorFilter.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.common.widget.TabAdapter;
import com.bm.live2.common.widget.TabSelector;
import com.bm.live2.information.R;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.model.entity.MaterialFilter;
import com.bm.live2.material.model.entity.SelectorFilter;
import com.bm.live2.material.view.ui.adapter.MaterialFilterAdapter;
import com.bm.live2.material.view.ui.adapter.MaterialSimpleAdapter;
import com.bm.live2.material.widget.GridSpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonFilterView extends FrameLayout {

    private RecyclerView playRecycler;
    private RecyclerView payRecycler;
    private MaterialFilterAdapter playAdapter;
    private MaterialFilterAdapter payAdapter;
    private ViewGroup contentView;
    private TabSelector<String> selectorView;
    private Button confirmButton;
    protected int screenWidth;
    protected float density;
    /**
     * Confirmed index first, pending index second. Both start at 0 to match the preselected first
     * chip of each list.
     */
    private int selectedPlay = 0,lastPlay = 0;
    private int selectedPay = 0,lastPay = 0;
    private int selectedOrder = 0;
    protected OnDismissListener listener;

    public CommonFilterView(@NonNull Context context) {
        super(context);
        initView(context);
        initListeners();
    }



    protected void initListeners() {
        // Leaves pending taps in lastPlay and lastPay; only restoreSelection rolls them back.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismiss(false);
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VibratorManager.instance.vibrate();
                // The commit happens only when a listener is set. Without one, confirming vibrates
                // but keeps the old confirmed values.
                if (listener != null) {
                    selectedPlay = lastPlay;
                    selectedPay = lastPay;
                    selectedOrder = selectorView.getCurrentSelected();
                    listener.onDismiss(true);
                }
            }
        });
        playAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                try {
                    // 震动提示
                    VibratorManager.instance.vibrate();
                    List<MaterialFilter> list = playAdapter.getData();
                    MaterialFilter info = list.get(position);
                    // A repeated tap on the pending chip is ignored. Otherwise the old chip is
                    // cleared, the new one flipped and lastPlay moved. Nothing is confirmed and no
                    // listener is told until the confirm button; the pay handler below follows the
                    // same steps with lastPay.
                    if(position!=lastPlay){
                        if(lastPlay>=0&&lastPlay<list.size()){
                            MaterialFilter lastSelected = list.get(lastPlay);
                            if(lastSelected!=null){
                                lastSelected.setSelected(false);
                            }
                        }
                        info.setSelected(!info.isSelected());
                        playAdapter.notifyDataSetChanged();
                        lastPlay = position;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                try {
                    VibratorManager.instance.vibrate();
                    List<MaterialFilter> list1 = payAdapter.getData();
                    MaterialFilter info1 = list1.get(position);
                    if(position!=lastPay){
                        if(lastPay>=0&&lastPay<list1.size()){
                            MaterialFilter lastSelected = list1.get(lastPay);
                            if(lastSelected!=null){
                                lastSelected.setSelected(false);
                            }
                        }
                        info1.setSelected(!info1.isSelected());
                        payAdapter.notifyDataSetChanged();
                        lastPay = position;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds a fresh list on each call, so flags set by taps never carry over. The first entry is
     * flagged and carries an empty id; the other four use ids 0 to 3 in list order.
     */
    private static List<MaterialFilter> getPayData(){
        List<MaterialFilter> data = new ArrayList<>();
        MaterialFilter  item1 = new MaterialFilter(AppUtils.getString2(R.string.q_a));
        item1.setSelected(true);
        item1.setLastSelected(true);
        item1.setLeagueId("");

        MaterialFilter   item2= new MaterialFilter(AppUtils.getString2(R.string.q_e));
        item2.setLeagueId("0");
        MaterialFilter  item3 = new MaterialFilter(AppUtils.getString2(R.string.s_a));
        item3.setLeagueId("1");
        MaterialFilter  item4 = new MaterialFilter(AppUtils.getString2(R.string.q_s));
        item4.setLeagueId("2");
        MaterialFilter  item5 = new MaterialFilter(AppUtils.getString2(R.string.q_f));
       item5.setLeagueId("3");
        data.add(item1);
        data.add(item2);
        data.add(item3);
        data.add(item4);
        data.add(item5);
        return data;
    }


    /**
     * Ids do not follow list order: positions 0 to 5 carry empty, 5, 2, 1, 3 and 4, so a position
     * must be mapped through its item, as getCurrentSelect does. isIntel changes only the first
     * label. isBasket swaps the labels of the fourth and fifth entries, whose ids stay 1 and 3.
     */
    public static List<MaterialFilter> getPlayData(boolean isIntel,boolean isBasket){
        List<MaterialFilter> data = new ArrayList<>();
        MaterialFilter  item1 = new MaterialFilter(isIntel?StringChartEncrypt.info_all_play_type:AppUtils.getString2(R.string.q_a));
        item1.setSelected(true);
        item1.setLastSelected(true);
        item1.setLeagueId("");

        MaterialFilter  item2= new MaterialFilter(StringChartEncrypt.getJCai());
        item2.setLeagueId("5");
        MaterialFilter  item3 = new MaterialFilter(StringChartEncrypt.o_z);
        item3.setLeagueId("2");
        MaterialFilter  item4 = new MaterialFilter(isBasket?StringChartEncrypt.rang_f:StringChartEncrypt.rang_q);
        item4.setLeagueId("1");
        MaterialFilter  item5 = new MaterialFilter(isBasket?"总分":StringChartEncrypt.da_x);
        item5.setLeagueId("3");

        MaterialFilter  item6 = new MaterialFilter(StringChartEncrypt.chuan_2_1);
        item6.setLeagueId("4");
        data.add(item1);
        data.add(item2);
        data.add(item3);
        data.add(item4);
        data.add(item5);
        data.add(item6);
        return data;
    }

    /**
     * Reads only confirmed indices, so taps that were never confirmed are ignored, and a null item
     * gives an empty id. With play position 3 and the second tab confirmed, playType is 1 and
     * orderBy is 2.
     */
    public SelectorFilter getCurrentSelect(){
        SelectorFilter filter = new SelectorFilter();
        MaterialFilter item = playAdapter.getItem(selectedPlay);
        String playType = item!=null?item.getLeagueId():"";
        filter.setPlayType(playType);
        MaterialFilter item1 = payAdapter.getItem(selectedPay);
        String payType = item1!=null?item1.getLeagueId():"";
        filter.setPayType(payType);
        filter.setOrderBy(selectedOrder+1);
        return filter;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public interface OnDismissListener {
        void onDismiss(boolean changed);
    }

    /**
     * For each grid whose pending index differs from the confirmed one, this resets the pending
     * index and rewrites every flag so that only the confirmed position is selected. For example,
     * with confirmed play 0 and pending 2, lastPlay becomes 0, chip 0 is set and chip 2 is
     * cleared. A grid whose indices already match is not touched.
     */
    public void restoreSelection() {
        setVisibility(GONE);
        if(playAdapter!=null){
            if(selectedPlay!=lastPlay){
                lastPlay = selectedPlay;
                List<MaterialFilter> list = playAdapter.getData();
                if(list!=null){
                    for(int i=0;i<list.size();i++){
                        MaterialFilter  info = list.get(i);
                        if(info!=null){
                            info.setSelected(selectedPlay==i);
                        }
                    }
                    playAdapter.notifyDataSetChanged();
                }
            }
        }
        if(payAdapter!=null){
            if(selectedPay!=lastPay){
                lastPay = selectedPay;
                List<MaterialFilter> list = payAdapter.getData();
                if(list!=null){
                    for(int i=0;i<list.size();i++){
                        MaterialFilter  info = list.get(i);
                        if(info!=null){
                            info.setSelected(selectedPay==i);
                        }
                    }
                    payAdapter.notifyDataSetChanged();
                }
            }
        }
        if(selectorView!=null){
            // The tab has no pending copy in this class, so it is reset to the confirmed order
            // each time.
            selectorView.setSelectItemNoAction(selectedOrder);
        }
    }

    protected void initView(Context context) {
        setBackgroundColor(Color.parseColor("#66000000"));
        screenWidth = ScreenUtils.getScreenWidth(context);
        density = getResources().getDimension(R.dimen.dp_1);
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = (ViewGroup) inflater.inflate(R.layout.h_ps,  this, false);
        addView(contentView);

        selectorView = findViewById(R.id.layout_selector);
        playRecycler = findViewById(R.id.play_recycleView);
        confirmButton = findViewById(R.id.bt_kt);
        payRecycler = findViewById(R.id.pay_recycleView);

        TextView playNameView = findViewById(R.id.tv_play);
        playNameView.setText(StringChartEncrypt.play);

        int spacing = (int) (12 * density);
        // Screen width minus three 88 dp chips, 16 dp and 55 dp, split over the two gaps between
        // columns. With a 1080 px screen and 3 px per dp: (1080 - 792 - 48 - 165) / 2 = 37 after
        // truncation.
        int itemSpacing = (int) ((screenWidth -3 * 88 * density - 16 * density - 55 * density)/2);

        playRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        playAdapter = new MaterialFilterAdapter(R.layout.h_y9);
        playRecycler.setAdapter(playAdapter);
        // This decoration is the class from the material.widget package, not the nested class of
        // BaseFilterView.
        playRecycler.addItemDecoration(new GridSpaceItemDecoration(3, spacing, itemSpacing));
        // basket is false here, because field initializers run before the constructor body calls
        // initView.
        playAdapter.setNewData(getPlayData(false,basket));

        payRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        payAdapter = new MaterialFilterAdapter(R.layout.h_y9);
        payRecycler.setAdapter(payAdapter);
        payRecycler.addItemDecoration(new GridSpaceItemDecoration(3, spacing, itemSpacing));
        payAdapter.setNewData(getPayData());

        TabAdapter<String> simpleAdapter = new MaterialSimpleAdapter();
        List<String> mRates = new ArrayList<>();
        mRates.add("按"+StringChartEncrypt.sl);
        mRates.add(AppUtils.getString2(R.string.q_r));
        simpleAdapter.setData(mRates);
        selectorView.setAdapter(simpleAdapter);
        // Starts on the first tab, matching selectedOrder 0.
        selectorView.setSelectItem(0);

    }

    private  boolean basket = false;

    /**
     * Rebuilds the play list for the given sport and resets both play indices to 0 to match the
     * new preselected first chip. Any earlier play choice is lost; pay and sort choices keep their
     * state.
     */
    public void setBasket(boolean basket) {
        this.basket = basket;
        selectedPlay = lastPlay = 0;
        playAdapter.setNewData(getPlayData(false,basket));
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }


    public CommonFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initListeners();
    }

    /**
     * Every constructor runs initView before initListeners, because the listeners attach to the
     * button and adapters that initView creates.
     */
    public CommonFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListeners();
    }

}
