/*
 * Shows the day skins from the shared skin manager and applies the one the user taps, picking its
 * day or night variant from the current skin mode. initData and pull-to-refresh both ask the view
 * model to request the list. Results come back through the manager's shared LiveData, which
 * bindEvent observes to flag the current row and fill the adapter. A tap moves that flag and calls
 * applySkin, which searches the same LiveData for the variant and falls back to a default skin.
 */
package com.bm.live2.user.ui.account.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bm.live2.baselib.widget.placeholder.PlaceholderView
import com.bm.live2.common.base.SystemBarActivity
import com.bm.live2.common.widget.CommonTitleBar
import com.bm.live2.skin.SkinInfo
import com.bm.live2.skin.SkinModeType
import com.bm.live2.skin.SkinUpdateManager
import com.bm.live2.user.R
import com.bm.live2.user.ui.account.activity.vm.SkinManagerVm
import com.bm.live2.user.ui.account.adapter.SkinListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SkinManagerActivity : SystemBarActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SkinManagerActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var titleBar: CommonTitleBar? = null
    val adapter: SkinListAdapter by lazy { SkinListAdapter() }

    private val mSkinManagerVm: SkinManagerVm by lazy {
        getViewModel(SkinManagerVm::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.h_lp
    }

    override fun getCommonTitleBar(): CommonTitleBar {
        // The !! throws until initView has assigned titleBar, or if the view lookup there returned
        // null.
        return titleBar!!
    }

    override fun getPlaceholderView(): PlaceholderView {
        return findViewById<PlaceholderView>(R.id.placeholder)
    }

    override fun initData() {
        showPageLoading()
        mSkinManagerVm.loadSkins()
    }

    override fun bindEvent() {
        // 观察皮肤列表数据
        SkinUpdateManager.getInstance().getSkinListLiveData().observe(this) { result ->
            val refreshLayout = findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
            // Every emission, success or failure, stops the refresh spinner and the page loading,
            // so both the first load and each pull-to-refresh end here.
            refreshLayout.finishRefresh()
            hidePageLoading()
            if (result?.isSuccessed() == true) {
                // Only skins without the night marker are listed; night skins stay in the LiveData
                // so the variant lookups can still find them.
                var dayOrNightSkinList = mutableListOf<SkinInfo>()
                val currentSkin = SkinUpdateManager.getInstance().skinInfo
                // With no skin applied, or one without a name, the fixed fallback name decides
                // which row is current. Otherwise the night marker is stripped so that a night skin
                // still marks its day row.
                val currentSkinName = if (currentSkin?.showName == null) {
                    "高贵-典雅蓝"
                } else {
                    currentSkin.showName.replace(Regex("黑夜"), "")
                }
                // Skins with a null showName are skipped, so their current flag is left unchanged
                // and they are never listed.
                result.getData().forEach {
                    if (it.showName == null) {
                        return@forEach
                    }
                    // The match is by containment on the shared SkinInfo objects, so more than one
                    // row can be flagged if one name contains another.
                    if (it.showName.contains(currentSkinName)) {
                        it.current = true
                    } else {
                        it.current = false
                    }
                    if (!it.showName.contains("黑夜")) {
                        dayOrNightSkinList.add(it)
                    }
                }
                adapter.setNewData(dayOrNightSkinList)
            } else {
                // The !! throws if the LiveData emits null instead of a failed result.
                showPageError(result!!.getErrorMsg())
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        titleBar = findView(R.id.commonTitleBar) as CommonTitleBar?
        titleBar?.setListener { _, action, _ ->
            if (action == 2) {
                finish()
            }
        }

        // 设置刷新控件
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
        refreshLayout.setOnRefreshListener {
            mSkinManagerVm.loadSkins()
        }

        // 初始化列表
        val rvSkinManager = findViewById<RecyclerView>(R.id.rvSkinManager)
        rvSkinManager.layoutManager = LinearLayoutManager(this)
        rvSkinManager.adapter = adapter

        // 设置点击事件
        adapter.setOnItemClickListener { adapter, _, position ->
            val skinInfo = adapter.data[position] as? SkinInfo
            // Tapping the row that is already current returns early, so the same skin is not
            // applied again.
            if (skinInfo?.current == true) {
                return@setOnItemClickListener
            }
            // 清除之前的选中状态
            adapter.data.forEach { (it as? SkinInfo)?.current = false }
            skinInfo?.current = true

            // 应用皮肤（自动处理日/夜版本）
            skinInfo?.let { applySkin(it) }
            // A full refresh is used because any row's flag may have changed.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 应用皮肤（自动处理日/夜版本）
     * @param skinInfo 用户选择的皮肤
     */
    private fun applySkin(skinInfo: SkinInfo) {
        SkinUpdateManager.getInstance().rejectEuroCup()
        val modeType = SkinUpdateManager.getInstance().getSkinModeType()

        // NIGHT and a dark system in SYSTEM mode pick the night variant, DAY and a light system
        // pick the day one; any other mode gives null, which is passed on to switchSkin unchanged.
        val actualSkin = when (modeType) {
            SkinModeType.NIGHT -> {
                // 当前是夜间模式，强制切换到夜版本
                findMatchingVariantSkin(skinInfo)
            }
            SkinModeType.DAY -> {
                // 当前是日间模式，强制切换到日版本
                findOtherVariantSkin(skinInfo)
            }
            SkinModeType.SYSTEM -> {
                // 跟随系统，根据系统当前状态判断
                val systemDark = SkinUpdateManager.getInstance().isSystemNightMode(getContext())
                if (systemDark) findMatchingVariantSkin(skinInfo) else findOtherVariantSkin(skinInfo)
            }
            else -> null
        }
        SkinUpdateManager.getInstance().switchSkin(actualSkin,true)
    }

    /**
     * 查找同皮肤的匹配变体（夜版）
     */
    private fun findMatchingVariantSkin(skinInfo: SkinInfo): SkinInfo {
        // This reads the last emitted full list, not the adapter's filtered one, so night skins
        // can be found; it is null if nothing has been emitted yet.
        val allSkins = SkinUpdateManager.getInstance().getSkinListLiveData().value?.data
        // 提取皮肤名称（去掉"黑夜"）
        val baseName = skinInfo.showName.replace(Regex("黑夜"), "")

        // 尝试查找同皮肤的夜版
        var matchedSkin = allSkins?.find { skin ->
            skin.showName?.contains(baseName) == true && skin.showName?.contains("黑夜") == true
        }

        // 如果没找到夜版，返回默认夜版
        if (matchedSkin == null) {
            // For example, tapping a day skin named B with no skin named B plus the night marker
            // in the list returns the default night skin.
            matchedSkin = SkinUpdateManager.getInstance().createDefaultNightSkin()
        }

        return matchedSkin
    }

    /**
     * 查找同皮肤的其他变体（日版）
     */
    private fun findOtherVariantSkin(skinInfo: SkinInfo): SkinInfo {
        // find returns the first match, so for a tapped day skin this usually returns that skin
        // itself or an earlier day skin whose name contains its name.
        val allSkins = SkinUpdateManager.getInstance().getSkinListLiveData().value?.data
        // 提取皮肤名称（去掉"黑夜"）
        val baseName = skinInfo.showName.replace(Regex("黑夜"), "")

        // 尝试查找同皮肤的日版
        var matchedSkin = allSkins?.find { skin ->
            skin.showName?.contains(baseName) == true && skin.showName?.contains("黑夜") == false
        }

        // 如果没找到日版，返回默认日版
        if (matchedSkin == null) {
            // Reached only when the list is missing or has no day skin whose name contains the
            // base name.
            matchedSkin = SkinUpdateManager.getInstance().createDefaultDaySkin()
        }

        return matchedSkin
    }
}
