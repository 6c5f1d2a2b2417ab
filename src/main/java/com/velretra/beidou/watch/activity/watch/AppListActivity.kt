/*
 * Loads two things in order on one IO coroutine: first the set of app ids in the watch's menu,
 * then the server's app list for the watch's model. The LiveData observer then marks each app
 * installed by looking its id up in that set. Because installedIds is assigned before queryJsList
 * is called, the set is in place by the time the list arrives. Both tabs share one adapter and one
 * list; showPage only switches the filter and the adapter's pageType.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.app.AppListAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.WatchSetRead
import com.velretra.beidou.watch.data.model.app.AppListInfo
import com.velretra.beidou.watch.databinding.ActivityAppListBinding
import com.velretra.beidou.watch.viewmodel.AppViewModel

/**
 * 应用市场 (route /app/activity/app_list + PARAM_DEVICE_INDEX): the watch apps the server offers
 * for the watch's model (dial/queryJsList), marked installed when the watch's menu (WatchSetRead(2),
 * cmd 0x1A) holds their app id; the manager tab lists only the installed ones, with uninstall.
 * Each entry opens AppDescActivity.
 */
class AppListActivity : BaseHeaderActivity<ActivityAppListBinding>() {

    companion object {
        val TAG: String = AppListActivity::class.java.simpleName
        /**
         * One request of up to 100 apps, page 1; apps beyond that count are not fetched.
         */
        private const val PAGE_SIZE = 100
    }

    /**
     * Stays -1 until set; an index outside boundDeviceList leaves bondDevice null.
     */
    @JvmField
    var index: Int = -1
    var bondDevice: BaseDeviceInfo? = null

    private val appViewModel by ViewModelLazy(
        AppViewModel::class,
        AppListActivityStoreProducer(this),
        AppListActivityFactoryProducer(this),
        AppListActivityExtrasProducer(null, this)
    )

    private lateinit var appListAdapter: AppListAdapter
    private var appList = mutableListOf<AppListInfo>()
    private var installedIds = setOf<Int>()

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.view_btn_app_list))
        if (index in 0 until BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        appListAdapter = AppListAdapter(index)
        binding.recyclerAppList.layoutManager = LinearLayoutManager(this)
        binding.recyclerAppList.adapter = appListAdapter
        binding.btnAppList.setOnClickListener { showPage(0) }
        binding.btnAppListManager.setOnClickListener { showPage(1) }
    }

    override fun initData() {
        // loadLiveData signals the end of a load with true; false values are ignored, so the
        // loading dialog stays up until a load ends.
        appViewModel.loadLiveData.observe(this) { loaded ->
            if (!loaded) return@observe
            dismissLoading()
            val result = appViewModel.appListData
            if (result?.isSuccess() != true) {
                showToast(result?.remark ?: getString(R.string.update_failed))
                return@observe
            }
            appList = result.info?.items ?: mutableListOf()
            // An app with no appId is tested as -1, so it counts as installed only if the menu
            // holds -1.
            appList.forEach { it.isInstalled = (it.appId ?: -1) in installedIds }
            // Reuses the current tab, so a reload keeps the user on the manager page if they were
            // there.
            showPage(appListAdapter.pageType)
        }
        showLoading()
        launchIO {
            // The app ids in the watch's menu, shown or hidden, are the installed apps.
            installedIds = try {
                // A bondDevice that is not a Watch2000, or is null, throws here and lands in the
                // catch, leaving no app marked installed.
                val read = (bondDevice as Watch2000).sendPackageData(WatchSetRead(2), 26, WatchSetRead(2))
                if (read.isError) emptySet() else (read.showList + read.hideList).map { it.dragContentIndex }.toSet()
            } catch (e: Exception) {
                Log.e(TAG, "菜单读取失败:$e")
                emptySet()
            }
            appViewModel.queryJsList(bondDevice?.model ?: "", 1, PAGE_SIZE)
        }
    }

    /** Page 0 lists every app, page 1 the installed ones with their uninstall button. */
    private fun showPage(pageType: Int) {
        appListAdapter.pageType = pageType
        binding.btnAppList.isSelected = pageType == 0
        binding.btnAppListManager.isSelected = pageType == 1
        appListAdapter.setList(if (pageType == 0) appList else appList.filter { it.isInstalled })
    }
}
