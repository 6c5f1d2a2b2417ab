/*
 * Binds AppListInfo rows for an app list, where pageType picks the mode: 0 shows the install state
 * with either a next arrow or an install label, and 1 shows an uninstall label. Icon URLs come
 * from a JSON array stored in each item, and the name and description follow the device locale. A
 * row tap, and in mode 1 the uninstall label, opens the app detail route with the app id, this
 * adapter's device index and the install flag.
 */
package com.velretra.beidou.watch.adapter.app

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.data.model.app.AppListInfo
import com.velretra.beidou.watch.helper.GlideEngine
import java.util.Locale

class AppListAdapter(val deviceIndex: Int) :
    BaseQuickAdapter<AppListInfo, BaseViewHolder>(R.layout.item_app_list) {

    val TAG: String = "AppListAdapter"
    /**
     * The owning screen sets this. Values other than 0 or 1 leave the three action views as the
     * layout or an earlier binding left them.
     */
    var pageType: Int = 0

    override fun convert(holder: BaseViewHolder, item: AppListInfo) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_app_list_icon)
        val tvName = holder.getView<TextView>(R.id.tv_app_list_name)
        val tvDesc = holder.getView<TextView>(R.id.tv_app_list_desc)
        val ivNext = holder.getView<ImageView>(R.id.iv_app_list_next)
        val tvInstall = holder.getView<TextView>(R.id.tv_app_list_install)
        val tvUninstall = holder.getView<TextView>(R.id.tv_app_list_uninstall)

        val gson = Gson()
        // A TypeToken keeps the generic List<AppIcon> type, so Gson builds AppIcon objects rather
        // than raw maps.
        val type = object : TypeToken<List<AppIcon>>() {}.type
        val appIconList: List<AppIcon> = gson.fromJson(item.appIcon, type)
        if (appIconList.isNotEmpty()) {
            // Each icon URL is loaded into the same ImageView, in list order.
            for (i in 0 until appIconList.size) {
                GlideEngine.createGlideEngine().loadImage(BleDeviceManager.context, appIconList[i].url, ivIcon)
            }
        }
        val systemLanguage: String = Locale.getDefault().language
        // Name and description come from the zh fields for Chinese and the en fields otherwise.
        if (systemLanguage == "zh") {
            tvName.text = item.jsName
            tvDesc.text = item.jsDescription
        } else {
            tvName.text = item.jsNameEn
            tvDesc.text = item.jsDescriptionEn
        }

        if (pageType == 0) {
            // INVISIBLE rather than GONE keeps each hidden view's space in the row, so the layout
            // does not shift between states.
            tvUninstall.visibility = View.INVISIBLE
            if (item.isInstalled) {
                ivNext.visibility = View.VISIBLE
                tvInstall.visibility = View.INVISIBLE
            } else {
                ivNext.visibility = View.INVISIBLE
                tvInstall.visibility = View.VISIBLE
            }
        } else if (pageType == 1) {
            ivNext.visibility = View.INVISIBLE
            tvInstall.visibility = View.INVISIBLE
            tvUninstall.visibility = View.VISIBLE
            tvUninstall.setOnClickListener {
                // Navigates to the same detail route as a row tap. A null jsId is passed as -1.
                ARouter.getInstance().build("/app/activity/app_desc")
                    .withInt("PARAM_APP_ID", item.jsId ?: -1)
                    .withInt("PARAM_DEVICE_INDEX", deviceIndex)
                    .withBoolean("PARAM_APP_ISINSTALL", item.isInstalled)
                    .navigation()
            }
        }
        // The listener is set again on every bind, so a recycled row navigates for the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/app/activity/app_desc")
                .withInt("PARAM_APP_ID", item.jsId ?: -1)
                .withInt("PARAM_DEVICE_INDEX", deviceIndex)
                .withBoolean("PARAM_APP_ISINSTALL", item.isInstalled)
                .navigation()
        }
    }

}
