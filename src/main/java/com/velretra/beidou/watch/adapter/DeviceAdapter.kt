/*
 * Binds the device page as a multi-type RecyclerView list. Each DeviceDetails row carries an item
 * type, and convert hands the row to one private init method that fills its views and click
 * handlers. Most init methods read device state straight from the BoundDeviceManager singleton at
 * bind time: the master device when one exists, otherwise the ECG 902 device. They branch on
 * substrings of the device name or model to decide which tiles show, what they read and where
 * ARouter sends each tap. The public fields ecgPro, sportNum and watchSkinLatestList are read only
 * while a row binds, so a caller that changes them must rebind that row before the change appears.
 * unboundDevice is the suspend path that tears down the current device and broadcasts refresh
 * events through KMessageCenter.
 */
package com.velretra.beidou.watch.adapter

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.base.getString
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.device.MyDeviceAdapter
import com.velretra.beidou.watch.adapter.watchskin.WatchSkinListNewest3Adapter
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.fragment.skin.ISkinEvent
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.DateUtils

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Item types are registered in init. The adapter holds no device list of its own, so each row
 * shows the BoundDeviceManager state and the adapter fields as they stand at the moment the row is
 * bound, not as they were when the item was added.
 */
class DeviceAdapter : BaseMultiItemQuickAdapter<DeviceDetails, BaseViewHolder>() {
    val TAG = "DeviceAdapter"

    /**
     * Percentage shown during the sync step at progress 70. It also pushes the bar past 70 by a
     * tenth of its value, so a value of 0.0 hides the percentage label and leaves the bar at
     * exactly 70.
     */
    var ecgPro = 0.0

    /**
     * Skin entries passed to the header's three-column grid on every header bind. Assigning a new
     * list here shows nothing new until the header row is bound again.
     */
    var watchSkinLatestList: List<WatchSkinItemInfo> = mutableListOf()
    /**
     * Read only at sync progress 40. The counter label shows second/first, so Pair(12, 3) renders
     * as "3/12". The default Pair(0, 0) hides the label, although its text is still written.
     */
    var sportNum: Pair<Int, Int> = Pair(0, 0)
    var watchVersion = "V1.0.0B5"

    /**
     * Registers one layout per ItemType value. Each layout must contain every view id that the
     * matching init method looks up through holder.getView, because the binders fetch ids without
     * checking for them first.
     */
    init {
        addItemType(ItemType.TYPE_NO_DEVICE.value, R.layout.view_fragment_no_device)
        addItemType(ItemType.TYPE_DEVICE_HEADER.value, R.layout.view_fragment_device_header)
        addItemType(ItemType.TYPE_DEVICE_FUNCTION.value, R.layout.view_fragment_device_function)
        addItemType(ItemType.TYPE_DEVICE_OTHER.value, R.layout.view_fragment_device_other)
        addItemType(ItemType.TYPE_DEVICE_MORE.value, R.layout.view_fragment_device_more)
        // The list row uses a layout that holds a single RecyclerView; initDeviceList nests a
        // second adapter inside it.
        addItemType(ItemType.TYPE_DEVICE_LIST.value, R.layout.view_only_recycler)
    }

    /**
     * Integer codes stored in DeviceDetails.itemType. They must stay in step with both the
     * addItemType calls in init and the comparisons in convert, because all three places use the
     * same numbers.
     */
    enum class ItemType(var value: Int) {
        TYPE_NO_DEVICE(0),
        TYPE_DEVICE_HEADER(1),
        TYPE_DEVICE_FUNCTION(2),
        TYPE_DEVICE_OTHER(3),
        TYPE_DEVICE_MORE(4),
        TYPE_DEVICE_LIST(5)
    }

    /**
     * Sends each row to its binder by comparing the stored item type with the enum values in turn.
     * A type outside the six values matches no branch, so a recycled holder keeps whatever its
     * previous binding set.
     */
    override fun convert(holder: BaseViewHolder, item: DeviceDetails) {
        val itemType = item.itemType

        if (itemType == ItemType.TYPE_NO_DEVICE.value) {
            initDataWithNoDevice(holder)
        } else if (itemType == ItemType.TYPE_DEVICE_HEADER.value) {
            initDeviceHeader(holder)
        } else if (itemType == ItemType.TYPE_DEVICE_FUNCTION.value) {
            initDeviceFunction(holder)
        } else if (itemType == ItemType.TYPE_DEVICE_OTHER.value) {
            initDeviceOther(holder)
        } else if (itemType == ItemType.TYPE_DEVICE_MORE.value) {
            initDeviceMore(holder)
        } else if (itemType == ItemType.TYPE_DEVICE_LIST.value) {
            initDeviceList(holder)
        }
    }


    /**
     * Placeholder row for having no bound device. A tap anywhere on the row opens the device
     * search screen, with no Bluetooth check first.
     */
    private fun initDataWithNoDevice(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/app/activity/search_device").navigation()
        }
    }

    /**
     * Binds the header card in three stages: first the tappable top half and the skin market, then
     * the icon and name, then the connection area. The connection area has four outcomes
     * (Bluetooth off, master syncing, master idle and ready, master not ready), plus a fallback
     * that shows the ECG device when no master is bound.
     */
    private fun initDeviceHeader(holder: BaseViewHolder) {
        // The top half is a shortcut to device details for index 0. It navigates only when more
        // than one device is bound; with a single device the tap does nothing.
        holder.getView<ConstraintLayout>(R.id.constraint_header_device_info_top_half)
            .setOnClickListener {
                if (BoundDeviceManager.boundDeviceList.size > 1) {
                    ARouter.getInstance().build("/app/activity/device_details")
                        .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                }
            }

        // Without a master device the skin market section is hidden. The update card, the skin
        // grid and their listeners are set up only in the master branch.
        if (BoundDeviceManager.getMasterDevice() == null) {
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_skin_market).visibility =
                View.GONE
        } else {
            // The new-version card follows the master's isWatchUpdate flag. A tap on it goes
            // through showDFUView, which runs its own checkBleValid call before navigating.
            if (BoundDeviceManager.getMasterDevice()?.isWatchUpdate == true) {
                holder.getView<CardView>(R.id.card_new_version).visibility = View.VISIBLE
            } else {
                holder.getView<CardView>(R.id.card_new_version).visibility = View.GONE
            }
            holder.getView<CardView>(R.id.card_new_version).setOnClickListener {
                showDFUView()
            }
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_skin_market).visibility =
                View.VISIBLE

            // A new skin adapter is built on every header bind, tied to the master at that moment.
            // A tap on any skin opens the full skin list for device index 0 rather than the chosen
            // skin. It does so only when checkBleValid passes, called here with true as its third
            // argument.
            val adapter = WatchSkinListNewest3Adapter(BoundDeviceManager.getMasterDevice(),
                object : ISkinEvent {
                    override fun onSkinViewClicked(item: WatchSkinItemInfo) {
                        if (BleDeviceManager.checkBleValid(
                                BoundDeviceManager.getMasterDevice(),
                                context,
                                true
                            )
                        ) {
                            ARouter.getInstance().build("/app/activity/watch_skin_list")
                                .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                        }
                    }
                })
            // Grid of three columns, vertical, not reversed. The layout manager is also replaced
            // on every bind, together with the adapter.
            holder.getView<RecyclerView>(R.id.recycler_header_device_watch_skin).layoutManager =
                GridLayoutManager(
                    holder.getView<RecyclerView>(R.id.recycler_header_device_watch_skin).context,
                    3, RecyclerView.VERTICAL, false
                )
            holder.getView<RecyclerView>(R.id.recycler_header_device_watch_skin).adapter = adapter
            // Loads the current watchSkinLatestList into the new adapter. An empty list leaves the
            // grid empty while the market section itself stays visible.
            adapter.setList(watchSkinLatestList)
            adapter.notifyDataSetChanged()

            // A tap on the market section outside the grid goes to the same skin list route,
            // behind the same checkBleValid call as a skin tap.
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_skin_market)
                .setOnClickListener {
                    if (BleDeviceManager.checkBleValid(
                            BoundDeviceManager.getMasterDevice(),
                            context,
                            true
                        )
                    ) {
                        ARouter.getInstance().build("/app/activity/watch_skin_list")
                            .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                    }
                }
        }

        // The icon and name are set before the Bluetooth check below, so they still show when
        // Bluetooth is off and the method returns early.
        if (BoundDeviceManager.getMasterDevice() != null) {
            holder.getView<ImageView>(R.id.iv_device_icon)
                .setImageResource(GlobalObject.getWatchIcon(BoundDeviceManager.getMasterDevice()))
            // Name and model fall back to empty strings when absent. The master path uses the
            // naming helper without MAC, while the ECG path below passes only the name to
            // getShowBoundName.
            holder.getView<TextView>(R.id.tv_header_device_name).text =
                GlobalObject.getShowBoundNameNoMac(
                    name = BoundDeviceManager.getMasterDevice()?.name ?: "",
                    model = BoundDeviceManager.getMasterDevice()?.model ?: ""
                )
        } else {
            holder.getView<ImageView>(R.id.iv_device_icon)
                .setImageResource(GlobalObject.getWatchIcon(BoundDeviceManager.getEcg902Device()))
            // With no ECG device, or one without a name, the text is set to null. This clears any
            // name left on the recycled view by an earlier binding.
            holder.getView<TextView>(R.id.tv_header_device_name).text =
                if (BoundDeviceManager.getEcg902Device() != null && BoundDeviceManager.getEcg902Device()?.name != null) {
                    GlobalObject.getShowBoundName(BoundDeviceManager.getEcg902Device()?.name ?: "")
                } else null
        }

        // Bluetooth off overrides everything below. Both the connected and sync panels are hidden,
        // the notice text asks the user to check Bluetooth, and the method returns before any
        // device-state branch runs.
        if (!BleDeviceManager.isEnable()) {
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_connect_display).visibility =
                View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sync_progress).visibility =
                View.GONE
            holder.getView<TextView>(R.id.tv_fragment_device_disconnect_display).visibility =
                View.VISIBLE
            holder.getView<TextView>(R.id.tv_fragment_device_disconnect_display)
                .text = getString(R.string.check_ble_state)
            return
        }
        // From here on Bluetooth is on, so the notice is hidden unless the not-ready branch below
        // shows it again.
        holder.getView<TextView>(R.id.tv_fragment_device_disconnect_display).visibility = View.GONE
        if (BoundDeviceManager.getMasterDevice() != null) {
            // Only a master in READYSEND state shows sync progress or the idle panel; a master in
            // any other state falls through to the connecting notice.
            if (BoundDeviceManager.getMasterDevice()?.state == DeviceState.READYSEND) {
                if (BoundDeviceManager.getMasterDevice()?.isSyncing == true) {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_connect_display).visibility =
                        View.GONE
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sync_progress).visibility =
                        View.VISIBLE
                    // Progress defaults to 0 if the master has gone. The bar takes the value as it
                    // is, while the tip text is chosen below by exact match on that value.
                    val progress = BoundDeviceManager.getMasterDevice()?.progress ?: 0
                    holder.getView<ProgressBar>(R.id.progress_fragment_device_sync)
                        .setProgress(progress)
                    // Each matched value sets the tip text for one sync stage. Only 0, 5, 10, 20,
                    // 30, 40, 55, 60, 65, 70, 80 and 100 are matched. A value such as 45 moves the
                    // bar, but both labels keep the text and visibility from the last bind.
                    when (progress) {
                        0 -> {
                            // At 0 the counter label is hidden and the tip text is emptied, so no
                            // stage name shows before the first step.
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                .visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.progress_fragment_device_sync_tip).text =
                                ""
                        }
                        // Step 5 uses a plain resource string. Steps 10 to 30 fill the shared
                        // data_transmission_tip template with a stage name.
                        5 -> {
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                .visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.progress_fragment_device_sync_tip).text =
                                getString(R.string.data_transmission_tip2)
                        }
                        // The stage name is formatted into data_transmission_tip; here it is the
                        // time string. The counter stays hidden for every one of these template
                        // steps.
                        10 -> {
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                .visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.progress_fragment_device_sync_tip).text =
                                String.format(
                                    getString(R.string.data_transmission_tip), getString(R.string.time)
                                )
                        }
                        20 -> {
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                .visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.progress_fragment_device_sync_tip).text =
                                String.format(
                                    getString(R.string.data_transmission_tip), getString(R.string.weather)
                                )
                        }
                        30 -> {
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                .visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.progress_fragment_device_sync_tip).text =
                                String.format(
                                    getString(R.string.data_transmission_tip), getString(R.string.user_info)
                                )
                        }
                        40 -> {
                            // The sport counter is shown only when sportNum differs from Pair(0,
                            // 0). Its text is written in either case, so a later change of
                            // visibility never shows stale numbers.
                            if (sportNum != Pair(0, 0)) {
                                holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                    .visibility = View.VISIBLE
                            } else {
                                holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                    .visibility = View.INVISIBLE
                            }
                            // The order is second then first, so for Pair(total, done) style data
                            // the label would read done/total. For example, Pair(20, 7) displays
                            // "7/20".
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip).text =
                                String.format("%d/%d", sportNum.second, sportNum.first)
                            holder.getView<TextView>(R.id.progress_fragment_device_sync_tip).text =
                                String.format(
                                    getString(R.string.data_transmission_tip), getString(R.string.activity_data)
                                )
                        }
                        55-> {
                            // Steps 55, 60, 65, 80 and 100 blank the counter text as well as
                            // hiding it, which clears the sport count left from step 40.
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip).text = ""
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                .visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.progress_fragment_device_sync_tip).text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.daily_monitoring_info)
                                )
                        }
                        60 -> {
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip).text = ""
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                .visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.progress_fragment_device_sync_tip).text =
                                String.format(
                                    getString(R.string.data_transmission_tip), getString(R.string.sleep_info)
                                )
                        }
                        65 -> {
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip).text = ""
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                .visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.progress_fragment_device_sync_tip).text =
                                String.format(
                                    getString(R.string.data_transmission_tip), getString(R.string.ecg_data)
                                )
                        }
                        70 -> {
                            // With ecgPro at 0.0 the percentage label stays hidden and the bar
                            // keeps the 70 set above. Otherwise the bar is raised by a tenth of
                            // ecgPro, truncated toward zero.
                            if (ecgPro == 0.0) {
                                holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                    .visibility = View.INVISIBLE
                            } else {
                                holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                    .visibility = View.VISIBLE
                                // Worked example: ecgPro 45.5 gives 4.55, which truncates to 4, so
                                // the bar shows 74. An ecgPro of 100.0 gives 10, so the bar shows
                                // 80.
                                holder.getView<ProgressBar>(R.id.progress_fragment_device_sync)
                                    .progress = 70 + (ecgPro * 0.1).toInt()
                            }
                            // Two decimals followed by a literal percent sign: 45.5 becomes
                            // "45.50%", and 0.0 would become "0.00%" even though the label is
                            // hidden then.
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip).text =
                                String.format("%1$.2f%%", ecgPro)
                            holder.getView<TextView>(R.id.progress_fragment_device_sync_tip).text =
                                String.format(
                                    getString(R.string.data_transmission_tip), getString(R.string.gnss_data)
                                )
                        }
                        80 -> {
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip).text = ""
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                .visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.progress_fragment_device_sync_tip).text =
                                String.format(
                                    getString(R.string.data_transmission_tip), getString(R.string.other_data)
                                )
                        }
                        // Step 100 switches the tip to the success message. String.format gets no
                        // arguments here, so the resource text is used as a pattern with nothing
                        // to substitute.
                        100 -> {
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip).text = ""
                            holder.getView<TextView>(R.id.tv_fragment_device_sync_num_tip)
                                .visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.progress_fragment_device_sync_tip).text =
                                String.format(
                                    getString(R.string.data_transmission_success)
                                )
                        }
                    }
                } else {
                    // Ready but not syncing: the sync panel gives way to the connected panel,
                    // which shows battery and the last sync time.
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_connect_display).visibility =
                        View.VISIBLE
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sync_progress).visibility =
                        View.GONE
                    // A sync time containing a space is already formatted; otherwise it is epoch millis
                    val sync = if (BoundDeviceManager.getMasterDevice()?.syncTime?.contains(" ") == true) {
                        BoundDeviceManager.getMasterDevice()?.syncTime
                    } else {
                        // A null syncTime falls back to the current time, so the label then shows
                        // the present moment. A value without a space is passed through toLong, so
                        // it has to be an integer string.
                        DateUtils.getTimeTextNoTimeZone(
                            getString(R.string.device_time_format), BoundDeviceManager.getMasterDevice()?.syncTime?.toLong() ?: System.currentTimeMillis()
                        )
                    }
                    // Masters named TA806 hide the battery row. Every other master shows battery
                    // twice, as bar progress (0 when battery is null) and as text formatted
                    // through the battery string.
                    if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA806") == true) {
                        holder.getView<ConstraintLayout>(R.id.constraint_header_device_battery)
                            .visibility = View.GONE
                    } else {
                        holder.getView<ConstraintLayout>(R.id.constraint_header_device_battery)
                            .visibility = View.VISIBLE
                        holder.getView<ProgressBar>(R.id.progress_header_device_battery)
                            .setProgress(BoundDeviceManager.getMasterDevice()?.battery ?: 0)
                        holder.getView<TextView>(R.id.tv_header_device_battery).text =
                            String.format(
                                getString(R.string.battery), BoundDeviceManager.getMasterDevice()?.battery
                            )
                    }
                    // The sync label is filled from the value worked out above, whether that value
                    // was an already formatted string or a timestamp converted with
                    // device_time_format.
                    holder.getView<TextView>(R.id.tv_header_device_sync_time).text =
                        String.format(
                            getString(R.string.last_sync_time_tip), sync
                        )
                }
            } else {
                // Master bound but not READYSEND: the notice text reports that the device is
                // connecting, and both the sync and connected panels are hidden.
                holder.getView<TextView>(R.id.tv_fragment_device_disconnect_display).visibility =
                    View.VISIBLE
                holder.getView<TextView>(R.id.tv_fragment_device_disconnect_display)
                    .text = getString(R.string.device_state_connecting)
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sync_progress).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_connect_display).visibility =
                    View.GONE
            }
        } else {
            // No master: the ECG device fills the connected panel. Its battery drives the bar and
            // text, and its measuring state takes the place of a sync time.
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sync_progress).visibility =
                View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_connect_display).visibility =
                View.VISIBLE
            holder.getView<ProgressBar>(R.id.progress_header_device_battery)
                .setProgress(BoundDeviceManager.getEcg902Device()?.battery ?: 0)
            holder.getView<TextView>(R.id.tv_header_device_battery).text =
                String.format(
                    getString(R.string.battery),
                    BoundDeviceManager.getEcg902Device()?.battery
                )
            if (BoundDeviceManager.getEcg902Device()?.isMeasuring == true) {
                holder.getView<TextView>(R.id.tv_header_device_sync_time).text =
                    getString(R.string.device_state_measuring)
            } else {
                // The text is cleared because the holder may be reused from a bind that showed a
                // sync time.
                holder.getView<TextView>(R.id.tv_header_device_sync_time).text = ""
            }
        }
    }

    /**
     * Builds the function-tile grid. With a master, a first pass by device name picks which tile
     * groups and slots are visible and relabels some slots. Later passes, one per tile, set
     * opacity from checkBleValid and attach the tap target, and often relabel the same slot again
     * by name or model. The view ids name slots rather than features: for example, the
     * gnss_upgrade slot becomes sport settings on TA806 and weather settings on non-TA906 TA900
     * names.
     */
    private fun initDeviceFunction(holder: BaseViewHolder) {
        if (BoundDeviceManager.getMasterDevice() != null) {
            // Clears the whole-row listener that the no-master branch at the end of this method
            // sets. Without this, a recycled holder bound for a master would still open the 902
            // manual on any tap.
            holder.itemView.setOnClickListener(null)
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_ecg).visibility =
                View.GONE
            val device_select_700 =
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_select_700)
            val device_select_common =
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_select_common)
            val device_select_item3 =
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_select_item3)
            // Name checks below are substring matches tried in order. TA906 is matched on the
            // model field, not the name, and the code treats it as a case inside TA900 names in
            // the gnss, weather and sleep slot passes.
            val masterDevice = BoundDeviceManager.getMasterDevice()

            // TA806 shows only the common group and relabels two slots: gnss_upgrade becomes sport
            // settings and sleep_setting becomes cloud track route.
            if (masterDevice?.name?.contains("TA806") == true) {
                device_select_700.visibility = View.GONE
                device_select_common.visibility = View.VISIBLE
                device_select_item3.visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_fragment_device_gnss_upgrade)
                    .setImageResource(R.drawable.ic_setting)
                holder.getView<TextView>(R.id.tv_fragment_device_gnss_upgrade).text =
                    getString(R.string.sport_setting) //运动设置
                holder.getView<ImageView>(R.id.iv_fragment_device_sleep_setting)
                    .setImageResource(R.drawable.ic_cloud_track_route)
                holder.getView<TextView>(R.id.tv_fragment_device_sleep_setting).text =
                    getString(R.string.cloud_track_route) //云轨迹
            } else if (masterDevice?.name?.contains("TA900") == true) {
                // TA900 hides the old training-plan and undetermined slots. It labels gnss_upgrade
                // as weather settings and moves the old training plan into the weather slot. The
                // later weather pass switches that slot to cloud track route for TA906 models.
                device_select_700.visibility = View.GONE
                device_select_common.visibility = View.VISIBLE
                device_select_item3.visibility = View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_train_plan_old).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_undetermined).visibility =
                    View.GONE
                holder.getView<TextView>(R.id.tv_fragment_device_gnss_upgrade).text =
                    getString(R.string.weather_setting) //天气设置
                holder.getView<ImageView>(R.id.iv_fragment_device_gnss_upgrade)
                    .setImageResource(R.drawable.ic_weather_setting)
                holder.getView<ImageView>(R.id.iv_fragment_device_weather)
                    .setImageResource(R.drawable.ic_plan_old)
                holder.getView<TextView>(R.id.tv_fragment_device_weather).text =
                    getString(R.string.training_plan_old) //训练计划old
                holder.getView<ImageView>(R.id.iv_fragment_device_sleep_setting)
                    .setImageResource(R.drawable.ic_cloud_track_route)
                holder.getView<TextView>(R.id.tv_fragment_device_sleep_setting).text =
                    getString(R.string.cloud_track_route) //云轨迹
            } else if (masterDevice?.name?.contains("TA600") == true || masterDevice?.name?.contains("TA2000") == true || masterDevice?.name?.contains("TA610") == true) {
                // TA600, TA2000 and TA610 share one layout. TA2000 then brings back the old
                // training-plan slot, which the train-plan pass further down turns into a cloud
                // track entry. It also makes the undetermined slot INVISIBLE, so the slot keeps
                // its grid space instead of collapsing.
                device_select_700.visibility = View.GONE
                device_select_common.visibility = View.VISIBLE
                device_select_item3.visibility = View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_train_plan_old).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_undetermined).visibility =
                    View.GONE
                if (BoundDeviceManager.getMasterDevice() != null && BoundDeviceManager.getMasterDevice()?.name?.contains(
                        "TA2000"
                    ) == true
                ) {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_train_plan_old).visibility =
                        View.VISIBLE
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_undetermined).visibility =
                        View.INVISIBLE
                }
            } else if (masterDevice?.name?.contains("TA700") == true) {
                // TA700 shows all three groups but hides track, music, training plan and the
                // second undetermined slot.
                device_select_700.visibility = View.VISIBLE
                device_select_common.visibility = View.VISIBLE
                device_select_item3.visibility = View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_train_plan_old).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_undetermined).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_track).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_music).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_training_plan).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_undetermined2).visibility =
                    View.GONE
            } else if (masterDevice?.name?.contains("TA3000") == true || masterDevice?.name?.contains(
                    "TA3700"
                ) == true
            ) {
                // TA3000 and TA3700 also show all three groups, and in addition show track and
                // music. The taps on those two tiles are limited to these two names further down.
                device_select_700.visibility = View.VISIBLE
                device_select_common.visibility = View.VISIBLE
                device_select_item3.visibility = View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_train_plan_old).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_undetermined).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_track).visibility =
                    View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_music).visibility =
                    View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_training_plan).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_undetermined2).visibility =
                    View.GONE
            } else {
                // Any other name shows all three groups and hides only the old training-plan and
                // undetermined slots.
                device_select_700.visibility = View.VISIBLE
                device_select_common.visibility = View.VISIBLE
                device_select_item3.visibility = View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_train_plan_old).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_undetermined).visibility =
                    View.GONE
            }

            // Message-notification slot: TA906 models turn it into weather settings, and all
            // others keep message notifications. In both cases it opens only when checkBleValid
            // passes. At half opacity no new listener is attached.
            if (masterDevice?.model?.contains("TA906") == true) {
                holder.getView<TextView>(R.id.tv_fragment_device_message_notification).text =
                    getString(R.string.weather_setting)
                holder.getView<ImageView>(R.id.iv_fragment_device_message_notification)
                    .setImageResource(R.drawable.ic_weather_setting)
                if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), context, false)) {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_message_notification).alpha =
                        1.0f
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_message_notification)
                        .setOnClickListener {
                            ARouter.getInstance().build("/app/activity/weather")
                                .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                        }
                } else {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_message_notification).alpha =
                        0.5f
                }
            } else {
                holder.getView<TextView>(R.id.tv_fragment_device_message_notification).text =
                    getString(R.string.message_notification) //消息通知
                holder.getView<ImageView>(R.id.iv_fragment_device_message_notification)
                    .setImageResource(R.drawable.ic_message_notification)
                if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), context, false)) {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_message_notification).alpha =
                        1.0f
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_message_notification)
                        .setOnClickListener {
                            ARouter.getInstance()
                                .build("/app/activity/watch_message_setting")
                                .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                        }
                } else {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_message_notification).alpha =
                        0.5f
                }
            }

            // Second pass over the gnss_upgrade slot, now with tap targets. TA806 opens the sport
            // settings list, which, unlike the other routes in this method, passes no device
            // index.
            if (masterDevice?.name?.contains("TA806") == true) {
                holder.getView<TextView>(R.id.tv_fragment_device_gnss_upgrade).text =
                    getString(R.string.sport_setting) //运动设置
                holder.getView<ImageView>(R.id.iv_fragment_device_gnss_upgrade)
                    .setImageResource(R.drawable.ic_setting)
                if (BleDeviceManager.checkBleValid(
                        BoundDeviceManager.getMasterDevice(),
                        context,
                        false
                    )
                ) {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_gnss_upgrade).alpha =
                        1.0f
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_gnss_upgrade)
                        .setOnClickListener {
                            ARouter.getInstance().build("/app/activity/sport_setting_list")
                                .navigation()
                        }
                } else {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_gnss_upgrade).alpha =
                        0.5f
                }
            } else if (masterDevice?.name?.contains("TA900") == true) {
                // Within TA900 names, TA906 models use this slot for GNSS upgrade. Their tap
                // launches checkFirmwareVersion on the IO dispatcher instead of navigating. Other
                // TA900 models open the weather screen from this slot.
                if (masterDevice?.model?.contains("TA906") == true) {
                    holder.getView<TextView>(R.id.tv_fragment_device_gnss_upgrade).text =
                        getString(R.string.gnss_upgrade) //GNSS升级
                    holder.getView<ImageView>(R.id.iv_fragment_device_gnss_upgrade)
                        .setImageResource(R.drawable.ic_gnss_upgrade)
                    if (BleDeviceManager.checkBleValid(
                            BoundDeviceManager.getMasterDevice(),
                            context,
                            false
                        )
                    ) {
                        holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_gnss_upgrade).alpha =
                            1.0f
                        holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_gnss_upgrade)
                            .setOnClickListener {
                                // Each tap creates its own CoroutineScope on Dispatchers.IO, which
                                // is not tied to the view's or the adapter's lifecycle.
                                CoroutineScope(Dispatchers.IO).launch {
                                    checkFirmwareVersion()
                                }
                            }
                    } else {
                        holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_gnss_upgrade).alpha =
                            0.5f
                    }
                } else {
                    holder.getView<TextView>(R.id.tv_fragment_device_gnss_upgrade).text =
                        getString(R.string.weather_setting) //天气设置
                    holder.getView<ImageView>(R.id.iv_fragment_device_gnss_upgrade)
                        .setImageResource(R.drawable.ic_weather_setting)
                    if (BleDeviceManager.checkBleValid(
                            BoundDeviceManager.getMasterDevice(),
                            context,
                            false
                        )
                    ) {
                        holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_gnss_upgrade).alpha =
                            1.0f
                        holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_gnss_upgrade)
                            .setOnClickListener {
                                ARouter.getInstance().build("/app/activity/weather")
                                    .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                            }
                    } else {
                        holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_gnss_upgrade).alpha =
                            0.5f
                    }
                }
            } else if (masterDevice?.name?.contains("TA600") == true || masterDevice?.name?.contains(
                    "TA2000"
                ) == true || masterDevice?.name?.contains("TA610") == true || masterDevice?.name?.contains(
                    "TA700"
                ) == true || masterDevice?.name?.contains("TA3000") == true || masterDevice?.name?.contains(
                    "TA3700"
                ) == true
            ) {
                // The remaining named models open the GNSS upgrade screen for device index 0. A
                // name that matches none of these branches leaves the slot's label, icon and
                // listener as they already were.
                holder.getView<TextView>(R.id.tv_fragment_device_gnss_upgrade).text =
                    getString(R.string.gnss_upgrade) //GNSS升级
                holder.getView<ImageView>(R.id.iv_fragment_device_gnss_upgrade)
                    .setImageResource(R.drawable.ic_gnss_upgrade)
                if (BleDeviceManager.checkBleValid(
                        BoundDeviceManager.getMasterDevice(),
                        context,
                        false
                    )
                ) {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_gnss_upgrade).alpha =
                        1.0f
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_gnss_upgrade)
                        .setOnClickListener {
                            ARouter.getInstance().build("/app/activity/watch_gnss_upgrade")
                                .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                        }
                } else {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_gnss_upgrade).alpha =
                        0.5f
                }
            }

            // Find-watch tile. The search dialog opens first, then the master is cast to the
            // device class that owns findWatch, chosen by name: Watch900 for TA806, TA900, TA600
            // and TA610, and Watch2000 for TA2000, TA700, TA3000 and TA3700.
            if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), context, false)) {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_watch_search).alpha =
                    1.0f
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_watch_search)
                    .setOnClickListener {
                        try {
                            DialogManager.showWatchSearchDialog(context)
                            // Watch900.findWatch takes true while Watch2000.findWatch takes no
                            // argument. Other names get the unsupported toast after the dialog has
                            // already opened.
                            if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA806") == true
                                || BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true
                                || BoundDeviceManager.getMasterDevice()?.name?.contains("TA600") == true
                                || BoundDeviceManager.getMasterDevice()?.name?.contains("TA610") == true
                            ) {
                                (BoundDeviceManager.getMasterDevice() as Watch900).findWatch(true)
                            }
                            else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA2000") == true
                                || BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true
                                || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true
                                || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true
                            ) {
                                (BoundDeviceManager.getMasterDevice() as Watch2000).findWatch()
                            }
                            else {
                                Toast.makeText(
                                    context,
                                    context.resources.getString(R.string.nonsupport_device),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                            // A failed cast or any other exception raised inside the tap is logged
                            // under TAG and not rethrown, so the dialog may stay open without a
                            // find request having been sent.
                            Log.e(TAG, "寻找手表异常:$e")
                        }
                    }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_watch_search).alpha =
                    0.5f
            }

            // The user manual tile has no Bluetooth gate. For each listed model it builds
            // CommonConst.URL_USER_MANUAL with the model type, the user's token, the dark-mode
            // flag and the system language, then opens it in the privacy_policy web route through
            // PARAM_URL. Names outside the list do nothing.
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_user_manual)
                .setOnClickListener {
                    if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA806") == true) {
                        // The language is read from the default Locale at tap time, for example
                        // "en". The theme flag comes from isNightModeActive for the current
                        // context, so both follow the settings in force when the user taps.
                        val language = Locale.getDefault().language
                        val isDarkMode = App.application.isNightModeActive(context)
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_USER_MANUAL,
                            mapOf(
                                "type" to "TA806",
                                "token" to GlobalObject.userInfo?.token,
                                "theme" to isDarkMode,
                                "lang" to language
                            )
                        )
                        ARouter.getInstance().build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url).navigation()
                    }else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true) {
                        // TA906 models skip the parameter builder and pass the fixed 906 manual
                        // URL, so no token, theme or language is sent for them.
                        if(BoundDeviceManager.getMasterDevice()?.model?.contains("TA906") == true){
                            ARouter.getInstance().build("/app/activity/privacy_policy")
                                .withString("PARAM_URL", CommonConst.URL_USER_MANUAL_906).navigation()
                        }else {
                            val language = Locale.getDefault().language
                            val isDarkMode = App.application.isNightModeActive(context)
                            val url = URLUtils.buildUrlWithParams(
                                CommonConst.URL_USER_MANUAL,
                                mapOf(
                                    "type" to "TA900",
                                    "token" to GlobalObject.userInfo?.token,
                                    "theme" to isDarkMode,
                                    "lang" to language
                                )
                            )
                            ARouter.getInstance().build("/app/activity/privacy_policy")
                                .withString("PARAM_URL", url).navigation()
                        }
                    }else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA600") == true) {
                        val language = Locale.getDefault().language
                        val isDarkMode = App.application.isNightModeActive(context)
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_USER_MANUAL,
                            mapOf(
                                "type" to "TA600",
                                "token" to GlobalObject.userInfo?.token,
                                "theme" to isDarkMode,
                                "lang" to language
                            )                        )
                        ARouter.getInstance().build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url).navigation()
                    }else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA610") == true) {
                        val language = Locale.getDefault().language
                        val isDarkMode = App.application.isNightModeActive(context)
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_USER_MANUAL,
                            mapOf(
                                "type" to "TA610",
                                "token" to GlobalObject.userInfo?.token,
                                "theme" to isDarkMode,
                                "lang" to language
                            )
                        )
                        ARouter.getInstance().build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url).navigation()
                    }
                    else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA2000") == true) {
                        val language = Locale.getDefault().language
                        val isDarkMode = App.application.isNightModeActive(context)
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_USER_MANUAL,
                            mapOf(
                                "type" to "TA2000",
                                "token" to GlobalObject.userInfo?.token,
                                "theme" to isDarkMode,
                                "lang" to language
                            )
                        )
                        ARouter.getInstance().build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url).navigation()
                    }else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true) {
                        val language = Locale.getDefault().language
                        val isDarkMode = App.application.isNightModeActive(context)
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_USER_MANUAL,
                            mapOf(
                                "type" to "TA700",
                                "token" to GlobalObject.userInfo?.token,
                                "theme" to isDarkMode,
                                "lang" to language
                            )
                        )
                        ARouter.getInstance().build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url).navigation()
                    }else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true) {
                        val language = Locale.getDefault().language
                        val isDarkMode = App.application.isNightModeActive(context)
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_USER_MANUAL,
                            mapOf(
                                "type" to "TA3000",
                                "token" to GlobalObject.userInfo?.token,
                                "theme" to isDarkMode,
                                "lang" to language
                            )
                        )
                        ARouter.getInstance().build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url).navigation()
                    }else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                        val language = Locale.getDefault().language
                        val isDarkMode = App.application.isNightModeActive(context)
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_USER_MANUAL,
                            mapOf(
                                "type" to "TA3700",
                                "token" to GlobalObject.userInfo?.token,
                                "theme" to isDarkMode,
                                "lang" to language
                            )
                        )
                        ARouter.getInstance().build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url).navigation()
                    }
                }


            // Weather slot: TA906 turns it into cloud track route, other TA900 names into the old
            // training plan, and every other master opens the weather screen under the slot's
            // layout label.
            if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), context, false)) {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_weather).alpha =
                    1.0f
                if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true
                    && BoundDeviceManager.getMasterDevice()?.model?.contains("TA906") == true
                ) {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_weather)
                        .visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.iv_fragment_device_weather)
                        .setImageResource(R.drawable.ic_cloud_track_route)
                    holder.getView<TextView>(R.id.tv_fragment_device_weather).text =
                        getString(R.string.cloud_track_route) //云轨迹
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_weather)
                        .setOnClickListener {
                            ARouter.getInstance().build("/app/activity/cloud_locus")
                                .withInt("PARAM_DEVICE_INDEX", 0)
                                .navigation()
                        }
                }
                // 训练计划old
                else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true) {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_weather)
                        .visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.iv_fragment_device_weather)
                        .setImageResource(R.drawable.ic_plan_old)
                    holder.getView<TextView>(R.id.tv_fragment_device_weather).text =
                        getString(R.string.training_plan_old) //训练计划old
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_weather)
                        .setOnClickListener {
                            ARouter.getInstance().build("/app/activity/sport_plan").navigation()
                        }
                } else {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_weather)
                        .setOnClickListener {
                            ARouter.getInstance().build("/app/activity/weather")
                                .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                        }
                }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_weather).alpha =
                    0.5f
            }

            if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), context, false)) {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sleep_setting).alpha =
                    1.0f
                // Sleep slot: TA806 and TA900 use it for cloud track route, except TA906 models,
                // where it is made INVISIBLE so it keeps its grid space.
                if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA806") == true
                    || BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true
                ) {
                    if (BoundDeviceManager.getMasterDevice()?.model?.contains("TA906") == true) {
                        holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sleep_setting).visibility =
                            View.INVISIBLE
                    } else {
                        //云轨迹
                        holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sleep_setting).visibility =
                            View.VISIBLE
                        holder.getView<ImageView>(R.id.iv_fragment_device_sleep_setting)
                            .setImageResource(R.drawable.ic_cloud_track_route)
                        holder.getView<TextView>(R.id.tv_fragment_device_sleep_setting).text =
                            getString(R.string.cloud_track_route) //云轨迹
                        holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sleep_setting)
                            .setOnClickListener {
                                ARouter.getInstance()
                                    .build("/app/activity/cloud_locus")
                                    .withInt("PARAM_DEVICE_INDEX", 0)
                                    .navigation()
                            }
                    }

                } else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA600") == true
                    || BoundDeviceManager.getMasterDevice()?.name?.contains("TA2000") == true
                    || BoundDeviceManager.getMasterDevice()?.name?.contains("TA610") == true
                ) {
                    // TA600, TA2000 and TA610 keep the slot as sleep settings and open the plain
                    // sleep screen for device index 0.
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sleep_setting).setOnClickListener {
                        ARouter.getInstance()
                            .build("/app/activity/sleep_setting")
                            .withInt("PARAM_DEVICE_INDEX", 0)
                            .navigation()
                    }
                } else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true) {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sleep_setting).setOnClickListener {
                        // TA700 opens the 700 sleep screen only when firmwareVersion is greater
                        // than V1.0.3B25. Older firmware gets NonSupportToast14, launched on the
                        // main dispatcher.
                        if (BoundDeviceManager.getMasterDevice()?.firmwareVersion.isGreaterThan("V1.0.3B25")) {
                            ARouter.getInstance()
                                .build("/app/activity/sleep_setting_700")
                                .withInt("PARAM_DEVICE_INDEX", 0)
                                .navigation()
                        } else CoroutineScope(Dispatchers.Main).launch {
                            NonSupportToast14()
                        }
                    }
                } else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true ||
                    BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                    // TA3000 and TA3700 open the same 700 sleep screen with no version check.
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sleep_setting).setOnClickListener {
                        ARouter.getInstance()
                            .build("/app/activity/sleep_setting_700")
                            .withInt("PARAM_DEVICE_INDEX", 0)
                            .navigation()
                    }
                }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sleep_setting).alpha =
                    0.5f
            }
            // Old training-plan slot: TA806 opens the sport plan. TA2000 relabels the slot as
            // cloud track route, matching the earlier TA2000 branch that made this slot visible.
            if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), context, false)) {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_train_plan_old).alpha =
                    1.0f
                if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA806") == true) {
                    //训练计划old
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_train_plan_old)
                        .setOnClickListener {
                            ARouter.getInstance().build("/app/activity/sport_plan").navigation()
                        }
                } else if (BoundDeviceManager.getMasterDevice() != null && BoundDeviceManager.getMasterDevice()?.name?.contains(
                        "TA2000"
                    ) == true
                ) {
                    holder.getView<ImageView>(R.id.iv_fragment_device_train_plan_old)
                        .setImageResource(R.drawable.ic_cloud_track_route)
                    holder.getView<TextView>(R.id.tv_fragment_device_train_plan_old).text =
                        getString(R.string.cloud_track_route) //云轨迹
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_train_plan_old)
                        .setOnClickListener {
                            ARouter.getInstance()
                                .build("/app/activity/cloud_locus")
                                .withInt("PARAM_DEVICE_INDEX", 0)
                                .navigation()
                        }
                }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_train_plan_old).alpha =
                    0.5f
            }

            // Menu management, sport settings, secondary screen and app market follow one pattern.
            // Opacity comes from checkBleValid, and the tap navigates only for TA700, TA3000 or
            // TA3700 names and is otherwise ignored with no feedback.
            if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), context, false)) {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_menu_management).alpha =
                    1.0f
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_menu_management)
                    .setOnClickListener {
                        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                            ARouter.getInstance().build("/app/activity/menu_manager")
                                .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                        }
                    }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_menu_management).alpha =
                    0.5f
            }

            if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), context, false)) {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sport_setting).alpha =
                    1.0f
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sport_setting)
                    .setOnClickListener {
                        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                            ARouter.getInstance().build("/app/activity/sport_setting_700")
                                .withInt("PARAM_DEVICE_INDEX", 0)
                                .navigation()
                        }
                    }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_sport_setting).alpha =
                    0.5f
            }

            if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), context, false)) {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_secondary_screen_management).alpha =
                    1.0f
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_secondary_screen_management)
                    .setOnClickListener {
                        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                            ARouter.getInstance().build("/app/activity/secondary_screen")
                                .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                        }
                    }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_secondary_screen_management).alpha =
                    0.5f
            }

            if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), context, false)) {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_app_market).alpha =
                    1.0f
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_app_market)
                    .setOnClickListener {
                        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                            ARouter.getInstance().build("/app/activity/app_list")
                                .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                        }
                    }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_app_market).alpha =
                    0.5f
            }

            // Frequent-contact slot: TA700 keeps the label, but its tap only shows the
            // nonsupport_device2 toast. TA3000 and TA3700 relabel the slot as access card.
            if (masterDevice?.name?.contains("TA700") == true) {
                holder.getView<TextView>(R.id.tv_fragment_device_frequent_contact).text =
                    getString(R.string.frequent_contact) //常用联系人
                holder.getView<ImageView>(R.id.iv_fragment_device_frequent_contact)
                    .setImageResource(R.drawable.ic_frequent_contact)
                if (BleDeviceManager.checkBleValid(
                        BoundDeviceManager.getMasterDevice(),
                        context,
                        false
                    )
                ) {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_frequent_contact).alpha =
                        1.0f
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_frequent_contact)
                        .setOnClickListener {
                            Toast.makeText(context, getString(R.string.nonsupport_device2), Toast.LENGTH_SHORT)
                                .show()
                        }
                } else {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_frequent_contact).alpha =
                        0.5f
                }
            } else if (masterDevice?.name?.contains("TA3000") == true || masterDevice?.name?.contains("TA3700") == true) {
                holder.getView<TextView>(R.id.tv_fragment_device_frequent_contact).text =
                    getString(R.string.access_card) //门禁卡
                holder.getView<ImageView>(R.id.iv_fragment_device_frequent_contact)
                    .setImageResource(R.drawable.ic_access_card)
                if (BleDeviceManager.checkBleValid(
                        BoundDeviceManager.getMasterDevice(),
                        context,
                        false
                    )
                ) {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_frequent_contact).alpha =
                        1.0f
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_frequent_contact)
                        .setOnClickListener {
                            // Access card needs watchVersion, not firmwareVersion, to be greater
                            // than V1.0.8B40. Older watches get NonSupportToast23 on the main
                            // dispatcher.
                            if (BoundDeviceManager.getMasterDevice() != null && BoundDeviceManager.getMasterDevice()?.watchVersion?.isGreaterThan("V1.0.8B40") == true) {
                                ARouter.getInstance().build("/app/activity/card/access_card")
                                    .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                            } else CoroutineScope(Dispatchers.Main).launch {
                                NonSupportToast23()
                            }
                        }
                } else {
                    holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_frequent_contact).alpha =
                        0.5f
                }
            }

            // Sound recorder tile: its opacity follows checkBleValid like the others, but support
            // is decided inside the tap from deviceType and watchVersion.
            if (BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    context,
                    false
                )
            ) {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_sound_recorder).alpha =
                    1.0f
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_sound_recorder)
                    .setOnClickListener {
                        // && binds tighter than ||, so this condition reads: deviceType TA700 at
                        // any version, or deviceType TA3000 with watchVersion greater than
                        // V1.0.9B83. It compares the deviceType enum, not the name strings used
                        // elsewhere in this method.
                        if (BoundDeviceManager.getMasterDevice()?.deviceType == DeviceType.TA700
                            || BoundDeviceManager.getMasterDevice()?.deviceType == DeviceType.TA3000 && BoundDeviceManager.getMasterDevice()?.watchVersion?.isGreaterThan("V1.0.9B83") == true
                        ) {
                            // The loading dialog is launched on the main dispatcher and
                            // sendRecorderToWatch on IO, in two separate scopes, so no ordering
                            // between them is guaranteed.
                            CoroutineScope(Dispatchers.Main).launch {
                                showLoadingDialog()
                            }
                            CoroutineScope(Dispatchers.IO).launch {
                                sendRecorderToWatch()
                            }
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                NonSupportToast24()
                            }
                        }
                    }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_sound_recorder).alpha =
                    0.5f
            }

            // The track and music tiles accept only TA3000 and TA3700 names and show the
            // nonsupport_device toast for others. The first pass makes them visible only for those
            // two names.
            if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), context, false)) {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_track).alpha = 1.0f
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_track)
                    .setOnClickListener {
                        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains(
                                "TA3700"
                            ) == true
                        ) {
                            ARouter.getInstance().build("/app/activity/cloud_locus")
                                .withInt("PARAM_DEVICE_INDEX", 0)
                                .navigation()
                        } else {
                            Toast.makeText(
                                context,
                                getString( R.string.nonsupport_device),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_track).alpha = 0.5f
            }

            if (BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    context,
                    false
                )
            ) {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_music).alpha = 1.0f
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_music)
                    .setOnClickListener {
                        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains(
                                "TA3700"
                            ) == true
                        ) {
                            ARouter.getInstance().build("/app/activity/music_list")
                                .withInt("PARAM_DEVICE_INDEX", 0)
                                .navigation()
                        } else {
                            Toast.makeText(
                                context,
                                getString( R.string.nonsupport_device),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_music).alpha = 0.5f
            }

            if (BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    context,
                    false
                )
            ) {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_training_plan).alpha =
                    1.0f
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_training_plan)
                    .setOnClickListener {
                        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains(
                                "TA3700"
                            ) == true
                        ) {
                            // Training plan also needs firmwareVersion greater than V1.0.8B10. The
                            // URL_PLAN_LIBRARY link is built like the manual URL but without a
                            // type parameter, and older firmware gets NonSupportToast27.
                            if (BoundDeviceManager.getMasterDevice()?.firmwareVersion.isGreaterThan(
                                    "V1.0.8B10"
                                )
                            ) {
                                val language = Locale.getDefault().language
                                val isDarkMode = App.application.isNightModeActive(context)
                                val url = URLUtils.buildUrlWithParams(
                                    CommonConst.URL_PLAN_LIBRARY,
                                    mapOf(
                                        "token" to GlobalObject.userInfo?.token,
                                        "theme" to isDarkMode,
                                        "lang" to language
                                    )
                                )
                                ARouter.getInstance()
                                    .build("/app/activity/privacy_policy")
                                    .withString("PARAM_URL", url).navigation()
                            } else CoroutineScope(Dispatchers.Main).launch {
                                NonSupportToast27()
                            }
                        } else {
                            Toast.makeText(
                                context,
                                getString( R.string.nonsupport_device),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_training_plan).alpha =
                    0.5f
            }
        } else {
            // No master: all three tile groups are hidden, the ECG section is shown, and the whole
            // row opens the 902 manual. The master branch clears this row listener again when the
            // holder is reused.
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_select_700).visibility =
                View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_select_common).visibility =
                View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_select_item3).visibility =
                View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_ecg).visibility =
                View.VISIBLE
            holder.itemView.setOnClickListener {
                ARouter.getInstance().build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", CommonConst.URL_USER_MANUAL_902)
                    .navigation()
            }
        }
    }

    /**
     * Binds the firmware, resource update, MAC address, testing entry and unbind button. The
     * master path shows update red dots and routes to the upgrade screens. The ECG path shows
     * version and address only, and its firmware tap just reports that there is no update.
     */
    private fun initDeviceOther(holder: BaseViewHolder) {
        if (BoundDeviceManager.getMasterDevice() != null) {
            holder.getView<TextView>(R.id.tv_device_firmware_version).text =
                BoundDeviceManager.getMasterDevice()?.firmwareVersion
            // The firmware red dot follows the same isWatchUpdate flag as the header's new-version
            // card. The row tap shares showDFUView with that card.
            if (BoundDeviceManager.getMasterDevice()?.isWatchUpdate == true) {
                holder.getView<ImageView>(R.id.iv_fragment_device_firmware_red_point).visibility =
                    View.VISIBLE
            } else {
                holder.getView<ImageView>(R.id.iv_fragment_device_firmware_red_point).visibility =
                    View.GONE
            }
            holder.getView<ConstraintLayout>(R.id.constraint_firmware_update).setOnClickListener {
                showDFUView()
            }
            holder.getView<ConstraintLayout>(R.id.constraint_resource_update).visibility =
                View.VISIBLE
            // The resource red dot follows isSourceUpdate separately from the firmware flag.
            if (BoundDeviceManager.getMasterDevice()?.isSourceUpdate == true) {
                holder.getView<ImageView>(R.id.iv_fragment_device_resource_red_point).visibility =
                    View.VISIBLE
            } else {
                holder.getView<ImageView>(R.id.iv_fragment_device_resource_red_point).visibility =
                    View.GONE
            }
            holder.getView<ConstraintLayout>(R.id.constraint_resource_update)
                .setOnClickListener {
                    if (BleDeviceManager.checkBleValid(
                            BoundDeviceManager.getMasterDevice(),
                            context,
                            false
                        )
                    ) {
                        // Resource update opens only for a READYSEND master whose name is not
                        // TA806. Otherwise the tap does nothing, even when checkBleValid passes.
                        if (BoundDeviceManager.getMasterDevice()
                                ?.state == DeviceState.READYSEND
                            && BoundDeviceManager.getMasterDevice()?.name?.contains("TA806") != true
                        ) {
                            //资源更新
                            ARouter.getInstance().build("/app/activity/watch_source_upgrade")
                                .withInt("PARAM_DEVICE_INDEX", 0).navigation()
                        }
                    }
                }
            // The MAC text is the master's address, or null if the master disappeared between
            // calls.
            holder.getView<TextView>(R.id.tv_device_mac_value).text =
                BoundDeviceManager.getMasterDevice()?.address

            // The testing entry is shown only for TA700 masters that pass checkBleValid and have
            // firmwareVersion greater than V1.0.5B6; every other case hides it. The calls are
            // launched on Dispatchers.Main, which queues them to run after this bind returns
            // rather than inline.
            if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true) {
                if (BleDeviceManager.checkBleValid(
                        BoundDeviceManager.getMasterDevice(),
                        context,
                        false
                    )
                ) {
                    if (BoundDeviceManager.getMasterDevice()?.firmwareVersion.isGreaterThan("V1.0.5B6")) {
                        CoroutineScope(Dispatchers.Main).launch {
                            showTestingEntry(holder)
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            hideTestingEntry(holder)
                        }
                    }
                } else CoroutineScope(Dispatchers.Main).launch {
                    hideTestingEntry(holder)
                }
            } else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains(
                    "TA3700"
                ) == true
            ) {
                CoroutineScope(Dispatchers.Main).launch {
                    hideTestingEntry(holder)
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    hideTestingEntry(holder)
                }
            }
        } else {
            // Without a master the resource row is hidden and the values come from the ECG device.
            // A null ECG device leaves the version and MAC texts null, so they show empty.
            holder.getView<ConstraintLayout>(R.id.constraint_resource_update).visibility =
                View.GONE
            holder.getView<TextView>(R.id.tv_device_firmware_version).text =
                BoundDeviceManager.getEcg902Device()?.firmwareVersion
            holder.getView<ConstraintLayout>(R.id.constraint_firmware_update).setOnClickListener {
                Toast.makeText(
                    context,
                    context.getString(R.string.no_data_update),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // The firmware red dot is forced off here, because a recycled holder may still show it
            // from a master binding.
            holder.getView<ImageView>(R.id.iv_fragment_device_firmware_red_point).visibility =
                View.GONE
            holder.getView<TextView>(R.id.tv_device_mac_value).text =
                BoundDeviceManager.getEcg902Device()?.address
        }
        // The unbind button is wired the same way on both paths. The confirm text is
        // message_dialog_unbound1 for TA700, TA3000 and TA3700 names, and message_dialog_unbound
        // for everything else, including the ECG-only case.
        holder.getView<Button>(R.id.btn_unbind).setOnClickListener {
            val message = if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true) {
                getString(R.string.message_dialog_unbound1)
            } else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true) {
                getString(R.string.message_dialog_unbound1)
            } else if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                getString(R.string.message_dialog_unbound1)
            } else {
                getString(R.string.message_dialog_unbound)
            }
            // Confirmation goes through KDialogHelper, with a DeviceUnboundClickListener that
            // receives this adapter.
            KDialogHelper.showConfirmDialog(
                context,
                getString(R.string.unbind),
                message,
                getString(R.string.unbound_conmmit),
                getString(R.string.cancel),
                DeviceUnboundClickListener(this@DeviceAdapter))
        }
    }

    /**
     * The more row opens device details for device index 0, with no Bluetooth check.
     */
    private fun initDeviceMore(holder: BaseViewHolder) {
        holder.getView<ConstraintLayout>(R.id.constraint_fragment_device_more).setOnClickListener {
            ARouter.getInstance().build("/app/activity/device_details")
                .withInt("PARAM_DEVICE_INDEX", 0).navigation()
        }
    }

    /**
     * Shows every bound device except index 0 in a MyDeviceAdapter that is created new on each
     * bind, so data from an earlier bind is not carried over.
     */
    private fun initDeviceList(holder: BaseViewHolder) {
        val recycler = holder.getView<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        val adapter = MyDeviceAdapter()

        // With one or zero bound devices the nested list stays empty. With bound devices [A, B,
        // C], it shows B and C.
        if (BoundDeviceManager.boundDeviceList.size > 1) {
            for (index in 0 until BoundDeviceManager.boundDeviceList.size) {
                if (index != 0) {
                    val item = BoundDeviceManager.boundDeviceList[index]
                    adapter.addData(item)
                }
            }
        }

        recycler.adapter = adapter
        adapter.notifyDataSetChanged()
        // Positions are shifted forward by one to undo the skipped index 0: tapping C at position
        // 1 opens details for index 2.
        adapter.setOnItemClickListener { _, _, i ->
            //当前选中手表在第一位
            ARouter.getInstance().build("/app/activity/device_details")
                .withInt(
                    "PARAM_DEVICE_INDEX",
                    i + 1
                ).navigation()
        }
    }


    /**
     * Opens the update screen for device index 0 only when checkBleValid passes. TA806 names get
     * the system update route and every other name the firmware upgrade route; otherwise the call
     * does nothing.
     */
    fun showDFUView() {
        if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), context, false)) {
            if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA806") == true) {
                ARouter.getInstance().build("/app/activity/watch_system_update")
                    .withInt("PARAM_DEVICE_INDEX", 0).navigation()
            } else
                ARouter.getInstance().build("/app/activity/watch_firmware_upgrade")
                    .withInt("PARAM_DEVICE_INDEX", 0).navigation()
        }
    }

    /**
     * Suspend teardown of the current device, so callers must run it in a coroutine. Each step
     * reads BoundDeviceManager again instead of caching the device, which makes the order matter:
     * name, address, unpair, disconnect and list removal all read the master before
     * setMasterDevice(null) clears it.
     */
    suspend fun unboundDevice() {
        if (BoundDeviceManager.getMasterDevice() != null) {
            BoundDeviceManager.getMasterDevice()?.name?.let {
                // Local database rows are deleted by device name, while the repository unbind call
                // uses the address.
                AppDatabase.getBleDeviceDao().deleteDeviceBy(it)
            }
            BoundDeviceManager.getMasterDevice()?.address?.let {
                UserRepository.getInstance().unbindWatch(it)
            }
            // Only the master path unpairs through btManager, with an empty string passed when the
            // address is absent. The ECG path below only disconnects.
            BoundDeviceManager.getMasterDevice()
                ?.btManager?.unpairDevice(BoundDeviceManager.getMasterDevice()?.address ?: "")
            BoundDeviceManager.getMasterDevice()?.disconnect()
            // Removal from boundDeviceList must come before setMasterDevice(null), since it passes
            // the current master object.
            BoundDeviceManager.boundDeviceList.remove(BoundDeviceManager.getMasterDevice())
            BoundDeviceManager.setMasterDevice(null)
        } else {
            BoundDeviceManager.getEcg902Device()?.name?.let {
                AppDatabase.getBleDeviceDao().deleteDeviceBy(it)
            }
            BoundDeviceManager.getEcg902Device()?.address?.let {
                UserRepository.getInstance().unbindWatch(it)
            }
            BoundDeviceManager.getEcg902Device()?.disconnect()

            // Same order for the ECG device: it is removed from the list while getEcg902Device
            // still returns it, and only then cleared.
            BoundDeviceManager.boundDeviceList.remove(BoundDeviceManager.getEcg902Device())
            BoundDeviceManager.setEcg902Device(null)
        }
        // The master is read again after the branch; when it is null, the watch-disconnected event
        // is posted with data 0.
        if (BoundDeviceManager.getMasterDevice() == null) {
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_DISCONNECTED)
                .setData(0).post()
        }
        // Both paths then post a device-list refresh with data true, followed by a BLE service
        // event sent through postSticky rather than post.
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_REFRESH_DEVICE_LIST)
            .setData(true).post()
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_BLE_SERVICE)
            .setData(true).postSticky()
    }
}
