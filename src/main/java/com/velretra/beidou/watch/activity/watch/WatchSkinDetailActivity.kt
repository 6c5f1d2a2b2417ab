package com.velretra.beidou.watch.activity.watch

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.model2000.BleWatchSkinInfo2000
import com.velretra.beidou.watch.ble.model2000.WatchSkin2000
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.response.BleWatchSkinInfo
import com.velretra.beidou.watch.ble.response.ResponseOfNormalWatchSkin
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener
import com.velretra.beidou.watch.data.repository.WatchSkinRepository
import com.velretra.beidou.watch.databinding.ActivityWatchSkinDetailBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnSkinReplace2000ButtonClickListener
import com.velretra.beidou.watch.dialog.OnSkinReplaceButtonClickListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.GlideEngine
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.toUnsignedInt
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchSkinDetailActivity :
    BaseHeaderActivity<ActivityWatchSkinDetailBinding>() {
    /**
     * Built lazily through ViewModelFactory on first access. Every exchange with the watch or
     * server in this page goes through it: list reads, downloads, flash writes, slot actions and
     * notifications.
     */
    internal val skinViewModel by viewModels<WatchSkinViewModel> {
        ViewModelFactory.build { WatchSkinViewModel() }
    }
    /**
     * Face chosen on the list page. When null, initData renders nothing about the face and install
     * taps return without doing anything.
     */
    @JvmField
    var skinInfo: WatchSkinItemInfo? = null //切换表盘对应的数据模型
    /**
     * True shows the custom-face panel and hides the size, description and supported-devices block
     * in initData.
     */
    @JvmField
    var isCustom = false //是否为自定义表盘

    //设备相关
    var bondDevice: BaseDeviceInfo? = null

    //TA806、TA900、TA600、TA610
    internal var skinInfoListInWatch: ResponseOfNormalWatchSkin? = null
    /**
     * Position in BoundDeviceManager's bound list. Any value outside it, including the default -1,
     * leaves bondDevice null. onWatchDisconnected compares incoming disconnect events with this
     * value.
     */
    @JvmField
    var index: Int = -1
    /**
     * Flash address of the target slot for the first family. writeSkinToWatch refuses any value <=
     * 0, so the default -1 stops a write until a slot has been chosen.
     */
    internal var replacedSkinAddress: Int = -1
    /**
     * Target slot record for the first family. After a write it is sent with code 0 in
     * notifySkinUpdateSuccess, and when switching it is sent with code 2.
     */
    internal var replaceSkinInfo: BleWatchSkinInfo = BleWatchSkinInfo()

    //TA2000、TA700、TA3000、TA3700
    private var skinListInWatch2000: WatchSkin2000? = null
    /**
     * Holds the dialog returned by DialogManager while the user picks a slot to overwrite.
     */
    private var skinReplaceDialog: Dialog? = null
    /**
     * Target slot for the second family. Its num goes to actionDial2000 both before the download
     * and when switching to the face.
     */
    internal var replaceSkinInfo2000: BleWatchSkinInfo2000 = BleWatchSkinInfo2000()

    /**
     * 初始化视图
     */
    override fun initView() {
        super.initView()
        // Guard against a stale index. For example, index 3 with three bound devices leaves
        // bondDevice null, and every later name test then fails, so no family branch runs.
        if (index in 0 until BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList()[index]
        }
        // This loading view stays up until initData dismisses it, either right away when the watch
        // is not connected or after the slot list has been read.
        showLoading(resources.getString(R.string.loading_tips))
        title = resources.getString(R.string.watch_skin_detail)
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)
        // The button is disabled at the start of every tap so a second tap cannot start a parallel
        // install. Each early return that allows a retry turns it back on.
        binding.btnWatchSkinInstall.setOnClickListener(View.OnClickListener { v: View? ->
            binding.btnWatchSkinInstall.isEnabled = false
            // The device counts as busy unless it is in READYSEND and neither syncing nor writing
            // flash. A null bondDevice also fails the READYSEND test, so it shows the same tip.
            if (bondDevice?.state != DeviceState.READYSEND || bondDevice?.isSyncing == true || bondDevice?.isWriteFlash == true) {
                binding.btnWatchSkinInstall.isEnabled = true
                showToast(getString(R.string.ble_communicating_tip))
                return@OnClickListener
            }
            // The family is chosen by a substring test on the device name. For example,
            // "TA610-ABCD" contains "TA610" and takes this branch.
            if (bondDevice?.name?.let {
                    listOf("TA806", "TA900", "TA600", "TA610").any { keyword ->
                        it.contains(keyword)
                    }
                } == true) {   //TA806、TA900、TA600、TA610
                // Without a connection the tap only re-enables the button. No toast is shown here.
                if (!BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                    binding.btnWatchSkinInstall.isEnabled = true
                    return@OnClickListener
                }
                // Null until the list fetch in initData completes, or when the watch was not
                // connected then; taps before that install nothing.
                if (skinInfoListInWatch == null) {
                    binding.btnWatchSkinInstall.isEnabled = true
                    return@OnClickListener
                }
                if (skinInfo == null) {
                    return@OnClickListener
                }
                // A non-null result is the watch slot that already holds this face. It becomes the
                // target slot and address, and the page switches to it without any download.
                val alreadyInWatch = skinInfoListInWatch!!.isAlreadyInWatch(skinInfo!!)
                // Both paths talk to the watch from an IO coroutine, because switchWatchSkin and
                // doSkinWriteLogic suspend.
                launchIO {
                    if (alreadyInWatch != null) {
                        //手表中已经存在该表盘，直接切换
                        replaceSkinInfo = alreadyInWatch
                        replacedSkinAddress = alreadyInWatch.addressValue
                        switchWatchSkin()
                    } else {
                        doSkinWriteLogic()
                    }
                }
            } else if (bondDevice?.name?.let {
                    listOf("TA2000", "TA700", "TA3000", "TA3700").any { keyword ->
                        it.contains(keyword)
                    }
                } == true) {
                if (!BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                    binding.btnWatchSkinInstall.isEnabled = true
                    return@OnClickListener
                }
                if (skinListInWatch2000 == null) {
                    binding.btnWatchSkinInstall.isEnabled = true
                    return@OnClickListener
                }
                if (skinInfo == null) {
                    return@OnClickListener
                }
                // The second family matches by dialId only and keeps just the slot record. No
                // address is set, because its write path never reads replacedSkinAddress.
                val alreadyInWatch = skinListInWatch2000!!.isAlreadyInWatch(skinInfo!!.dialId)
                launchIO {
                    if (alreadyInWatch != null) {
                        //手表中已经存在该表盘，直接切换
                        replaceSkinInfo2000 = alreadyInWatch
                        switchWatchSkin()
                    } else {
                        doSkinWriteLogic()
                    }
                }
            }
        })
        // Tapping the power-consumption row only opens an explanatory tip dialog.
        binding.constraintPowerConsumptionLevel.setOnClickListener {
            DialogManager.showTipDialog(
                this,
                getString(R.string.power_consumption_level_tip)
            )
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // A local val copy lets the compiler smart-cast the mutable property to non-null. The IO
        // coroutine below reads this copy, not the field.
        val skinInfo = skinInfo
        if (skinInfo != null) {
            // Only names containing TA700, TA3000 or TA3700 show the power-level row. All three
            // hide the loop and hand overlays first, and TA700 names turn them back on below.
            if (bondDevice?.name?.let { name ->
                    listOf("TA700", "TA3000", "TA3700").any { keyword ->
                        name.contains(keyword)
                    }
                } == true) {
                binding.constraintPowerConsumptionLevel.visibility = View.VISIBLE
                binding.ivWatchSkinWatchLoop.visibility = View.GONE
                binding.ivWatchSkinWatchHand.visibility = View.GONE
                // The overlay pair is chosen from the name (TA700S, TA700G) or the model
                // (TA700B_S, TA700B_G), S variants before G. If none matches, the views are made
                // visible but no image is set here.
                if (bondDevice?.name?.contains("TA700") == true) {
                    binding.ivWatchSkinWatchLoop.visibility = View.VISIBLE
                    binding.ivWatchSkinWatchHand.visibility = View.VISIBLE
                    if (bondDevice?.name?.contains("TA700S") == true) {
                        binding.ivWatchSkinWatchLoop.setImageResource(R.mipmap.icon_astrolink_s_loop)
                        binding.ivWatchSkinWatchHand.setImageResource(R.drawable.icon_astrolink_s_custom_hand_mask)
                    } else if (bondDevice?.model?.contains("TA700B_S") == true) {
                        binding.ivWatchSkinWatchLoop.setImageResource(R.mipmap.icon_astrolink_s_loop)
                        binding.ivWatchSkinWatchHand.setImageResource(R.drawable.icon_astrolink_s_custom_hand_mask)
                    } else if (bondDevice?.name?.contains("TA700G") == true) {
                        binding.ivWatchSkinWatchLoop.setImageResource(R.mipmap.icon_astrolink_g_loop)
                        binding.ivWatchSkinWatchHand.setImageResource(R.drawable.icon_astrolink_g_custom_hand_mask)
                    } else if (bondDevice?.model?.contains("TA700B_G") == true) {
                        binding.ivWatchSkinWatchLoop.setImageResource(R.mipmap.icon_astrolink_g_loop)
                        binding.ivWatchSkinWatchHand.setImageResource(R.drawable.icon_astrolink_g_custom_hand_mask)
                    }
                }
                // dialPower 3 shows a red dot with "3", and 2 shows orange with "2". Any other
                // value, including 0 or negative values, falls to green with "1".
                if (skinInfo.dialPower == 3) {
                    binding.ivPowerConsumptionLevel.setImageResource(R.drawable.dot_red)
                    binding.tvPowerConsumptionValue.text = "3"
                } else if (skinInfo.dialPower == 2) {
                    binding.ivPowerConsumptionLevel.setImageResource(R.drawable.dot_orange)
                    binding.tvPowerConsumptionValue.text = "2"
                } else {
                    binding.ivPowerConsumptionLevel.setImageResource(R.drawable.dot_green)
                    binding.tvPowerConsumptionValue.text = "1"
                }
            }
            // Only the exact language code "en" picks the English name. A zh, de or fr locale uses
            // dialName.
            val language: String = Locale.getDefault().language
            if (language == "en") {
                binding.tvSkinDetailsName.text = skinInfo.dialNameEn
            } else {
                binding.tvSkinDetailsName.text = skinInfo.dialName
            }
            // Custom faces swap the description block for the custom panel and skip the size,
            // description and supported-devices text.
            if (isCustom) {
                binding.constraintCustomWatch.visibility = View.VISIBLE
                binding.constraintWatchSkinDescription.visibility = View.GONE
            } else {
                binding.constraintCustomWatch.visibility = View.GONE
                binding.constraintWatchSkinDescription.visibility = View.VISIBLE
                binding.tvSkinSize.text = skinInfo.formatSize
                val language: String = Locale.getDefault().language
                if (language == "en") {
                    binding.tvSkinPara.text = skinInfo.dialDescriptionEn
                } else {
                    binding.tvSkinPara.text = skinInfo.dialDescription
                }
                //支持设备列表
                buildSupportDeviceMap(skinInfo)
            }
            // The watch frame behind the face comes from the bound device through GlobalObject,
            // even when bondDevice is null.
            binding.ivWatchSkinWatchBg.setImageResource(GlobalObject.getWatchBottomFrame(bondDevice))
            // The face preview is loaded only when the server sent a logo URL. Otherwise the image
            // view keeps its layout content.
            skinInfo.dialLogo?.let {
                GlideEngine.createGlideEngine().loadImage(baseContext, it, binding.ivWatchSkinWatch)
            }
        }

        // When the watch is not connected, the page stays display-only. Loading is dismissed, no
        // slot list is read, and both list fields stay null, so later install taps return early.
        if (!BleDeviceManager.checkDeviceConnectState(bondDevice)) {
            dismissLoading()
            return
        }

        // The slot list is read on IO. View updates switch to Main through withContext, which
        // waits, or through launchMain, which does not.
        launchIO {
            if (bondDevice?.name?.let { name ->
                    listOf("TA806", "TA900", "TA600", "TA610").any { keyword ->
                        name.contains(
                            keyword
                        )
                    }
                } == true) {
                //TA806、TA900、TA600、TA610
                skinInfoListInWatch = bondDevice?.let { skinViewModel.getSkinInfoInWatch(it) }
                // installFlag turns true only when the support check reports a supported firmware
                // version. Only then is the install button enabled below.
                var installFlag = false
                skinInfoListInWatch?.let {
                    // isAlreadyInWatch returns the slot that holds this face. The UI fields are
                    // updated on Main, and the suspend call waits for that before comparing with
                    // the slot in use.
                    val currentSkin = it.isAlreadyInWatch(skinInfo!!)
                    if (currentSkin != null) {
                        //手表中已经存着表盘，直接更新表盘相关的UI
                        withContext(Dispatchers.Main) {
                            replaceSkinInfo = currentSkin
                            replacedSkinAddress = currentSkin.addressValue
                            binding.btnWatchSkinInstall.text = getString(R.string.installed)
                        }
                        //检测当前所使用的表盘是否为新表盘
                        if (skinInfoListInWatch?.currentUsedWatchSkin?.skinIndex != currentSkin.skinIndex) {
                            // The face is installed but not the one in use, for example used
                            // skinIndex 5 against matched skinIndex 7. The button then offers a
                            // switch and is enabled.
                            withContext(Dispatchers.Main) {
                                binding.btnWatchSkinInstall.text = getString(R.string.switch_dial)
                                binding.btnWatchSkinInstall.isEnabled = true
                            }
                        }
                    } else {
                        //是否支持安装
                        it.isSupportCurrentWatch(skinInfo!!) { supportWatchModel, supportWatchVersion ->
                            if (!supportWatchModel) {
                                // A model mismatch or a version mismatch hides the install button
                                // and explains why in a toast. If both fail, two toasts are shown.
                                showToast(String.format(getString(R.string.watch_skin_not_support_watch_model), getString(R.string.watch_skin)))
                                binding.btnWatchSkinInstall.visibility = View.GONE
                            }
                            if (!supportWatchVersion) {
                                showToast(String.format(getString(R.string.watch_skin_not_support_watch_version), getString(R.string.watch_skin)))
                                binding.btnWatchSkinInstall.visibility = View.GONE
                            }
                            // Only the version result is kept. A model mismatch with a supported
                            // version still sets the flag, but the button was already hidden
                            // above.
                            installFlag = supportWatchVersion
                        }


                    }
                }
                // The button is enabled only for a face that is not yet on the watch and passes
                // the version check. Other cases keep whatever state the branches above set.
                if (installFlag) {
                    withContext(Dispatchers.Main) {
                        binding.btnWatchSkinInstall.isEnabled = true
                    }
                }
                // Dismissed in a new Main coroutine without waiting, so this branch may finish
                // before the loading view is gone.
                launchMain {
                    dismissLoading()
                }
            } else if (bondDevice?.name?.let { name ->
                    listOf("TA2000", "TA700", "TA3000", "TA3700").any { keyword ->
                        name.contains(
                            keyword
                        )
                    }
                } == true) {
                //TA2000、TA700、TA3000、TA3700
                skinListInWatch2000 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
                // Same flow as the first family, but the slot is matched by dialId. This branch
                // also disables the button when the installed face is already in use.
                var installFlag = false
                skinListInWatch2000?.let {
                    val currentSkin2000 = it.isAlreadyInWatch(skinInfo!!.dialId)
                    if (currentSkin2000 != null) {
                        //手表中已经存着表盘，直接更新表盘相关的UI
                        launchMain {
                            // Launched on Main without waiting, unlike the withContext blocks
                            // below, which suspend until their view changes are done.
                            replaceSkinInfo2000 = currentSkin2000
                            binding.btnWatchSkinInstall.text = getString(R.string.installed)
                        }
                        //检测当前所使用的表盘是否为新表盘
                        if (skinListInWatch2000?.currentUsedWatchSkin2000?.skinIndex != currentSkin2000.skinIndex) {
                            // The face sits in a slot but is not in use, so the button becomes a
                            // switch action and is enabled.
                            withContext(Dispatchers.Main) {
                                binding.btnWatchSkinInstall.text = getString(R.string.switch_dial)
                                binding.btnWatchSkinInstall.isEnabled = true
                            }
                        } else {
                            // The face on the watch is already in use. The button is disabled and
                            // dimmed to 0.4 alpha, the same look updateDownloadEndView gives an
                            // installed face.
                            withContext(Dispatchers.Main) {
                                binding.btnWatchSkinInstall.isEnabled = false
                                binding.btnWatchSkinInstall.alpha = 0.4F
                            }
                        }
                    } else {
                        //是否支持安装
                        it.isSupportCurrentWatch2000(skinInfo!!) { supportWatchModel, supportWatchVersion ->
                            if (!supportWatchModel) {
                                // Same support handling as the first family, but this uses
                                // isSupportCurrentWatch2000 on the WatchSkin2000 list.
                                showToast(String.format(getString(R.string.watch_skin_not_support_watch_model), getString(R.string.watch_skin)))
                                binding.btnWatchSkinInstall.visibility = View.GONE
                            }
                            if (!supportWatchVersion) {
                                showToast(String.format(getString(R.string.watch_skin_not_support_watch_version), getString(R.string.watch_skin)))
                                binding.btnWatchSkinInstall.visibility = View.GONE
                            }
                            // As above, only the version result decides whether the install button
                            // is enabled.
                            installFlag = supportWatchVersion
                        }


                    }
                }
                if (installFlag) {
                    withContext(Dispatchers.Main) {
                        binding.btnWatchSkinInstall.isEnabled = true
                    }
                }
                launchMain {
                    dismissLoading()
                }
            }
        }
    }

    /**
     * 删除表盘
     */
    internal fun showDeleteWatchSkin(bleWatchSkinInfo: BleWatchSkinInfo, device: BaseDeviceInfo?) {
        KDialogHelper.showConfirmDialog(this,
            message = getString(R.string.watch_skin_delete_message),
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, which: Int, data: String) {
                    // Button index 1 is treated as confirm here and in every other confirm dialog
                    // in this page.
                    if (1 == which) {
                        showLoading()
                        launchIO {
                            deleteWatchSkin(bleWatchSkinInfo, device!!)
                            launchMain { dismissLoading() }
                        }
                    }
                }
            })
    }

    /**
     * 删除表盘
     */
    internal fun showDeleteWatchSkin2000(bleWatchSkinInfo: BleWatchSkinInfo2000, device: BaseDeviceInfo?) {
        // Second-family counterpart. It passes only the slot record, because deleteWatchSkin2000
        // takes no device argument.
        KDialogHelper.showConfirmDialog(this,
            message = getString(R.string.watch_skin_delete_message),
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, which: Int, data: String) {
                    if (1 == which) {
                        showLoading()
                        launchIO {
                            deleteWatchSkin2000(bleWatchSkinInfo)
                            launchMain { dismissLoading() }
                        }
                    }
                }
            })
    }

    /**
     * 写入表盘：新表盘已在使用时不再写入，否则检测手表中的表盘空间
     */
    internal fun doSkinWriteLogic() {
        // This runs later than the tap, on IO, so the busy state is checked again here before any
        // slot is chosen.
        launchIO {
            if (bondDevice?.state != DeviceState.READYSEND || bondDevice?.isSyncing == true || bondDevice?.isWriteFlash == true) {
                showToast(getString(R.string.ble_communicating_tip))
                return@launchIO
            }
            if (bondDevice?.name?.let { name ->
                    listOf("TA806", "TA900", "TA600", "TA610").any { keyword ->
                        name.contains(keyword)
                    }
                } == true
            ) {
                val currentUsedWatchSkin = skinInfoListInWatch?.currentUsedWatchSkin
                // When the face is already the one in use, nothing is written and the button is
                // turned back on.
                if (checkNewSkinIsUsing(currentUsedWatchSkin, skinInfo!!)) {
                    withContext(Dispatchers.Main) {
                        binding.btnWatchSkinInstall.isEnabled = true
                    }
                } else {
                    // The list was confirmed non-null by the click handler before this method was
                    // reached, so the !! relies on that earlier check.
                    checkNewSkinIsAlreadyInWatch(skinInfoListInWatch!!, skinInfo!!)
                }
            } else if (bondDevice?.name?.let { name ->
                    listOf("TA2000", "TA700", "TA3000", "TA3700").any { keyword ->
                        name.contains(keyword)
                    }
                } == true
            ) {
                val currentUsedWatchSkin2000 = skinListInWatch2000?.currentUsedWatchSkin2000
                // Second family: the used slot's skinIndex is compared with dialId, the same way
                // as in the first family.
                if (checkNewSkinIsUsing2000(currentUsedWatchSkin2000, skinInfo!!)) {
                    withContext(Dispatchers.Main) {
                        binding.btnWatchSkinInstall.isEnabled = true
                    }
                } else {
                    // Same !! reliance: the click handler confirmed skinListInWatch2000 was
                    // non-null before calling doSkinWriteLogic.
                    checkNewSkinIsAlreadyInWatch2000(skinListInWatch2000!!, skinInfo!!)
                }
            }
        }
    }

    /**
     * 构建【支持设备】列表
     */
    private fun buildSupportDeviceMap(skinInfo: WatchSkinItemInfo) {
        // Builds one line per entry in the form key(value). For example, {"TA700": "1.2"} gives
        // "TA700(1.2)\n". An empty map gives empty text.
        var supportDeviceText = ""
        for ((key, value) in skinInfo.supportDeviceMap) {
            supportDeviceText += "$key($value)\n"
        }
        binding.tvSkinSupportDevice.text = supportDeviceText
    }

    /**
     * 检测新表盘是否为手表当前使用的表盘
     */
    private fun checkNewSkinIsUsing2000(skinInfo: BleWatchSkinInfo2000?, newSkinInfo: WatchSkinItemInfo): Boolean {
        // A missing used slot, as when no list was read, counts as "not in use", so the install
        // continues.
        if (skinInfo == null) {
            return false
        }
        // The watch's skinIndex and the server's dialId are compared as the same identifier.
        return skinInfo.skinIndex == newSkinInfo.dialId
    }

    /**
     * TA2000\TA700表盘安装流程
     */
    private suspend fun checkNewSkinIsAlreadyInWatch2000(bleOfSkinListData: WatchSkin2000, newSkinInfo: WatchSkinItemInfo) {
        // Slot choice, first match wins. First, the slot already holding this face is rewritten.
        // Next, an unused slot is taken. Last, the user picks a slot in a dialog.
        val binNewSkinInfo = bleOfSkinListData.getSameSkinFromWatch2000(newSkinInfo)
        // Rewrite in place: the face's existing slot becomes the target, and the file is
        // downloaded and written again.
        if (binNewSkinInfo != null) {
            //手表中已经存在了该表盘
            replaceSkinInfo2000 = binNewSkinInfo

            downloadBinFile(newSkinInfo)
        } else {
            val invalidWatchSkin2000 = bleOfSkinListData.invalidWatchSkin2000
            // A free slot is used directly, so the user is not asked which face to overwrite.
            if (invalidWatchSkin2000 != null) {
                //手表中还存在有空间可以存放表盘，不必提示替换，直接下发
                replaceSkinInfo2000 = invalidWatchSkin2000
                downloadBinFile(newSkinInfo)
            } else {
                //手表中存在的表盘数量已满，需要替换掉其中一个
                launchMain {
                    // A full watch: the replace dialog is started in a Main coroutine. This method
                    // returns without waiting, so no download has started when it returns.
                    showSkinReplaceDialog2000(
                        bleOfSkinListData,
                        newSkinInfo
                    )
                }
            }
        }
    }


    /**
     * TA2000\TA700表盘替换对话框
     */
    suspend fun showSkinReplaceDialog2000(
        bleOfSkinListData: WatchSkin2000,
        newSkinInfo: WatchSkinItemInfo,
    ) {
        // Loading covers the server lookup that fetches names and logos for the candidate slots.
        showLoading()

        // The candidates' skinIndex values are joined with commas for the server. For example,
        // slots 3, 8 and 12 give "3,8,12", and an empty list gives "".
        val list = bleOfSkinListData.findReplaceValidSkinList2000()
        val stringBuffer = StringBuffer()
        for (item in list) {
            if (stringBuffer.isNotEmpty()) {
                stringBuffer.append(",")
            }
            stringBuffer.append(item.skinIndex.toString())
        }
        val skinResponse = WatchSkinRepository.getInstance().getDialLogo(stringBuffer.toString())
        if (skinResponse.isSuccess) {
            val skins = skinResponse.info ?: ArrayList()

            // Candidates are keyed by skinIndex so the server entries can be matched by dialId. If
            // two slots share an index, the last one wins.
            val intToBleMap: MutableMap<Int, BleWatchSkinInfo2000> = HashMap()
            for (item in list) {
                intToBleMap[item.skinIndex] = item
            }
            // The dialog lists only slots that have a matching server entry, in the server's
            // order. Slots the server does not know are left out.
            val finalList = ArrayList<BleWatchSkinInfo2000>()
            for (item in skins) {
                val skinInfo = intToBleMap[item.dialId]
                if (skinInfo != null) {
                    // Name and logo are written onto the slot objects themselves. A null from the
                    // server becomes "".
                    skinInfo.logoUrl = item.dialLogo ?: ""
                    skinInfo.showName = item.dialName ?: ""
                    finalList.add(skinInfo)
                }
            }

            // Loading is dismissed and the button re-enabled before the dialog opens, so
            // cancelling the dialog leaves the page ready for another tap.
            withContext(Dispatchers.Main) {
                dismissLoading()
                binding.btnWatchSkinInstall.isEnabled = true
                skinReplaceDialog =
                    // The chosen slot is kept and the download runs in a new IO coroutine.
                    DialogManager.showWatchSkinReplaceDialog2000(this@WatchSkinDetailActivity, finalList, SkinReplace2000Listener(this@WatchSkinDetailActivity, newSkinInfo))
            }

        } else {
            withContext(Dispatchers.Main) {
                dismissLoading()
                binding.btnWatchSkinInstall.isEnabled = true
                // If the server gives no remark, a fixed Chinese fallback text is shown instead.
                showToast(skinResponse.remark ?: "系统服务异常，请稍后重试！")
            }
        }


    }

    /**
     * 检测新表盘是否为手表当前使用的表盘
     */
    private fun checkNewSkinIsUsing(skinInfo: BleWatchSkinInfo?, newSkinInfo: WatchSkinItemInfo): Boolean {
        if (skinInfo == null) {
            return false
        }
        return skinInfo.skinIndex == newSkinInfo.dialId
    }

    /**
     * 安装表盘
     */
    private suspend fun checkNewSkinIsAlreadyInWatch(bleOfSkinListData: ResponseOfNormalWatchSkin, newSkinInfo: WatchSkinItemInfo) {
        // Same three-way slot choice as the second family. This one also records each chosen
        // slot's flash address for writeSkinToWatch.
        val binNewSkinInfo = bleOfSkinListData.getSameSkinFromWatch(newSkinInfo)
        if (binNewSkinInfo != null) {
            //手表中已经存在了该表盘
            replacedSkinAddress = binNewSkinInfo.addressValue
            replaceSkinInfo = binNewSkinInfo
            downloadBinFile(newSkinInfo)
        } else {
            // An unused slot gives both the target record and the flash address for the write.
            val invalidWatchSkin = bleOfSkinListData.invalidWatchSkin
            if (invalidWatchSkin != null) {
                //手表中还存在有空间可以存放表盘，不必提示替换，直接下发
                replacedSkinAddress = invalidWatchSkin.addressValue
                replaceSkinInfo = invalidWatchSkin
                downloadBinFile(newSkinInfo)
            } else {
                //手表中存在的表盘数量已满，需要替换掉其中一个
                launchMain {
                    // A full watch: the user picks the slot in the dialog, and the listener takes
                    // the flow on from there.
                    showSkinReplaceDialog(
                        bleOfSkinListData,
                        newSkinInfo
                    )
                }
            }
        }
    }

    /**
     * 表盘替换对话框
     */
    suspend fun showSkinReplaceDialog(
        bleOfSkinListData: ResponseOfNormalWatchSkin,
        newSkinInfo: WatchSkinItemInfo,
    ) {
        // Mirrors showSkinReplaceDialog2000 for first-family slots, from the candidate list
        // through to the dialog and its listener.
        showLoading()
        val list = bleOfSkinListData.findReplaceValidSkinList()
        val stringBuffer = StringBuffer()
        for (item in list) {
            if (stringBuffer.isNotEmpty()) {
                stringBuffer.append(",")
            }
            stringBuffer.append(item.skinIndex.toString())
        }
        // The same comma-joined skinIndex query, built from findReplaceValidSkinList.
        val skinResponse = WatchSkinRepository.getInstance().getDialLogo(stringBuffer.toString())
        if (skinResponse.isSuccess) {
            val skins = skinResponse.info ?: ArrayList()

            val intToBleMap: MutableMap<Int, BleWatchSkinInfo> = HashMap()
            for (item in list) {
                intToBleMap[item.skinIndex] = item
            }
            val finalList = ArrayList<BleWatchSkinInfo>()
            for (item in skins) {
                val skinInfo = intToBleMap[item.dialId]
                if (skinInfo != null) {
                    // Empty strings stand in for missing names or logos, so the dialog never
                    // receives null.
                    skinInfo.logoUrl = item.dialLogo ?: ""
                    skinInfo.showName = item.dialName ?: ""
                    finalList.add(skinInfo)
                }
            }

            withContext(Dispatchers.Main) {
                dismissLoading()
                binding.btnWatchSkinInstall.isEnabled = true
                // The listener keeps newSkinInfo, so the slot the user picks leads to a download
                // of this face.
                skinReplaceDialog =
                    DialogManager.showWatchSkinReplaceDialog(this@WatchSkinDetailActivity, finalList, WatchSkinReplaceListener(this@WatchSkinDetailActivity, newSkinInfo))
            }

        } else {
            withContext(Dispatchers.Main) {
                dismissLoading()
                binding.btnWatchSkinInstall.isEnabled = true
                showToast(skinResponse.remark ?: "系统服务异常，请稍后重试！")
            }
        }


    }

    /**
     * Gets the face onto the watch by family: the second family asks the watch for the slot before
     * downloading, TA600/TA610 only notify the watch, and every other name downloads and writes
     * directly.
     */
    internal suspend fun downloadBinFile(newSkinInfo: WatchSkinItemInfo) {
        // isDownloading lives in the companion and is shared by every instance of this page. A
        // call while it is true does nothing.
        if (isDownloading) {
            return
        }

        // The second family is tested first, so only names outside its list reach the TA600/TA610
        // and default branches.
        if (bondDevice?.name?.let { name ->
                listOf("TA2000", "TA700", "TA3000", "TA3700").any { keyword ->
                    name.contains(
                        keyword
                    )
                }
            } == true
        ) {
            // The target slot's num is sent with action 4. The download starts only if the watch
            // accepts.
            val canInstall = skinViewModel.actionDial2000(replaceSkinInfo2000.num.toUnsignedInt(), 4, 5000L, bondDevice)
            if (canInstall) {
                //跳转到下载进度条界面
                launchMain {
                    dismissLoading()
                    showSkinDownloadDialog()
                    // The local file name comes from the dialFile path. When no name can be taken
                    // from it, "newSkin.bin" is used.
                    watchSkinFileName = FileUtils.getFileNameFromPath(newSkinInfo.dialFile) ?: WATCHSKIN_ZIP_FILE_NAME
                    Log.d(TAG, "download skin-file:" + newSkinInfo.dialFile + "  fileName=" + watchSkinFileName)
                    newSkinInfo.dialFile?.let {
                        //文件的下载，需要监听，并刷新更新下载进度
                        skinViewModel.downloadFile(it, watchSkinFileName, object : IDownloadListener {
                            // Download progress drives the same bar and percentage text that the
                            // flash write reuses later.
                            override fun onProgress(p: Int) {
                                launchMain {
                                    binding.progressWatchSkinUpdate.progress = p
                                    binding.tvWatchSkinUpdate.text = String.format(getString(R.string.install_per), p)
                                }
                            }

                            override fun onFinish(name: String) {
                                super.onFinish(name)
                                // The download count is reported as soon as the file is complete,
                                // before the write to the watch starts.
                                skinViewModel.reportDownloadCount(newSkinInfo.dialId)
                                Log.d(TAG, "download skin-file onFinish at:$name")
                                // getFileStreamPath resolves the name inside the app's private
                                // files directory. The write for this family ignores the address
                                // argument.
                                val binFile = getFileStreamPath(name)
                                writeSkinToWatch(binFIle = File(binFile.path), address = replacedSkinAddress)
                            }

                            // A failed download clears the progress view and the busy flags, then
                            // shows a toast.
                            override fun onError(e: Exception) {
                                super.onError(e)
                                launchMain {
                                    dismissSkinDownloadDialog()
                                    showToast(getString(R.string.watch_skin_download_failure))
                                }
                            }
                        })
                    }
                }

            } else {
                // The watch refused the slot action, so no download happens and a note dialog
                // explains the failure.
                launchMain {
                    dismissSkinDownloadDialog()
                    Log.e(TAG, "表盘下载失败，请重试。")
                    KDialogHelper.showNoteDialog(this@WatchSkinDetailActivity,
                        message = getString(R.string.watch_skin_download_failure),
                        buttonText = getString(R.string.got_it),
                        tip = getString(R.string.download_failed_tip))

                }
            }
        }
        //TA600、TA610表盘通知手表安装
        else if (bondDevice?.name?.let { name ->
                listOf("TA600", "TA610").any { keyword ->
                    name.contains(
                        keyword
                    )
                }
            } == true
        ) {
            //通知安装
            val currentUsedWatchSkin = skinInfoListInWatch?.currentUsedWatchSkin
            // The TA600/TA610 branch downloads nothing. It sends code 3 with the slot in use, and
            // only when the list has one. On success it counts the download and shows the
            // installed state.
            if (currentUsedWatchSkin != null) {
                skinViewModel.notifySkinUpdateSuccess(
                    3,
                    currentUsedWatchSkin,
                    bondDevice,
                    object : IBleResponseCallBack {
                        override fun onSuccess(response: BleResponse) {
                            launchMain {
                                dismissLoading()
                                skinViewModel.reportDownloadCount(newSkinInfo.dialId)
                                updateDownloadEndView()
                            }
                        }

                        // On failure the loading view goes away and the button is enabled again,
                        // so the user can retry.
                        override fun onFail(error: String) {
                            launchMain {
                                dismissLoading()
                                binding.btnWatchSkinInstall.isEnabled = true
                                showToast(error)
                            }
                        }
                    }
                )
            }
        } else {
            //跳转到下载进度条界面
            launchMain {
                // The default branch covers TA806, TA900 and any other name. Because this Main
                // coroutine is not awaited, isDownloading turns true only once it runs.
                showSkinDownloadDialog()
            }
            watchSkinFileName = FileUtils.getFileNameFromPath(newSkinInfo.dialFile) ?: WATCHSKIN_ZIP_FILE_NAME
            newSkinInfo.dialFile?.let {
                //文件的下载，需要监听，并刷新更新下载进度
                skinViewModel.downloadFile(it, watchSkinFileName, object : IDownloadListener {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onProgress(p: Int) {
                        launchMain {
                            binding.progressWatchSkinUpdate.progress = p
                            binding.tvWatchSkinUpdate.text = String.format(getString(R.string.install_per), p)
                        }
                    }

                    // On completion the file goes to writeSkinToWatch with the slot address chosen
                    // earlier.
                    override fun onFinish(name: String) {
                        super.onFinish(name)
                        //上报表盘下载次数，不关注返回结果值，统计表盘下载次数
                        skinViewModel.reportDownloadCount(newSkinInfo.dialId)

                        Log.d(TAG, "download skin-file onFinish at:$name")
                        val binFile = getFileStreamPath(name)
                        val filePath = binFile.path
                        writeSkinToWatch(binFIle = File(filePath), address = replacedSkinAddress)
                    }

                    override fun onError(e: Exception) {
                        super.onError(e)
                        launchMain {
                            dismissSkinDownloadDialog()
                            showToast(getString(R.string.watch_skin_download_failure))
                        }
                    }
                })
            }
        }
    }

    /**
     * Marks the transfer as running before switching to Main. The progress panel then takes the
     * place of the install button.
     */
    internal suspend fun showSkinDownloadDialog() {
        isDownloading = true
        withContext(Dispatchers.Main) {
            binding.constraintWatchSkinProgress.visibility = View.VISIBLE
            binding.btnWatchSkinInstall.visibility = View.GONE
        }
    }

    /**
     * Reverses showSkinDownloadDialog. The view swap is posted to Main, but isWriteFlash and
     * isDownloading are cleared at once.
     */
    internal fun dismissSkinDownloadDialog() {
        launchMain {
            binding.constraintWatchSkinProgress.visibility = View.GONE
            binding.btnWatchSkinInstall.visibility = View.VISIBLE
        }
        bondDevice?.isWriteFlash = false
        isDownloading = false
    }


    /**
     * Writes a downloaded file into the chosen slot, then notifies the watch for the first family
     * and goes on to the switch prompt.
     */
    internal fun writeSkinToWatch(binFIle: File, address: Int) {
        if (bondDevice?.name?.let { name ->
                listOf("TA806", "TA900", "TA600", "TA610").any { keyword ->
                    name.contains(
                        keyword
                    )
                }
            } == true
        ) {
            //TA806、TA900、TA600、TA610
            if (address <= 0) {
                // First-family writes need a positive address. The default -1 stops here and only
                // clears the progress view and flags.
                Log.e(TAG, "writeSkinToWatch failed, address <= 0 :$address")
                dismissSkinDownloadDialog()
                return
            }
            // While this flag is set, the click handler and doSkinWriteLogic treat the device as
            // busy.
            bondDevice?.isWriteFlash = true
            // The file is streamed to flash at the chosen address. Progress reuses the download
            // bar, and errors reset the panel with a toast.
            skinViewModel.writeSkinToWatch(binFIle, address, bondDevice, object : IUpgradeProgressListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onProgress(p: Int) {
                    launchMain {
                        binding.progressWatchSkinUpdate.progress = p
                        binding.tvWatchSkinUpdate.text = String.format(getString(R.string.install_per), p)
                    }
                }

                override fun onError(e: Exception) {
                    super.onError(e)
                    launchMain {
                        dismissSkinDownloadDialog()
                        showToast(getString(R.string.watch_skin_download_failure))
                    }
                }

                // The busy flags are cleared before the watch is notified, so a failure in the
                // notify step does not leave the device marked busy.
                override fun onFinish() {
                    super.onFinish()
                    Log.d(TAG, "writeSkinToWatch finish, notify success!!!")
                    bondDevice?.isWriteFlash = false
                    isDownloading = false
                    // Code 0 with the rewritten slot tells the watch a write has finished. On
                    // success the bar is shown full and the user is asked whether to switch.
                    skinViewModel.notifySkinUpdateSuccess(
                        0,
                        replaceSkinInfo,
                        bondDevice,
                        object : IBleResponseCallBack {
                            override fun onSuccess(response: BleResponse) {
                                updateDownloadEndView()
                                showSwitchDialog()
                            }

                            override fun onFail(error: String) {
                                launchMain {
                                    dismissSkinDownloadDialog()
                                    showToast(error)
                                }
                            }
                        }
                    )
                }
            })
        } else if (bondDevice?.name?.let { name ->
                listOf("TA2000", "TA700", "TA3000", "TA3700").any { keyword ->
                    name.contains(
                        keyword
                    )
                }
            } == true
        ) {
            // The second-family write starts from an IO coroutine. The try covers the start of the
            // write; later errors arrive through onError.
            launchIO {
                try {

                    bondDevice?.isWriteFlash = true
                    // A null bondDevice throws here and lands in the catch below, which logs and
                    // resets the progress view and the busy flags.
                    skinViewModel.writeDialToWatch2000(binFIle, bondDevice!!, object : IUpgradeProgressListener {
                        // Progress updates from the write are posted to Main without waiting.
                        override fun onProgress(p: Int) {
                            launchMain {
                                binding.progressWatchSkinUpdate.progress = p
                                binding.tvWatchSkinUpdate.text = String.format(getString(R.string.install_per), p)
                            }
                        }

                        override fun onError(e: Exception) {
                            super.onError(e)
                            launchMain {
                                dismissSkinDownloadDialog()
                                showToast(getString(R.string.watch_skin_download_failure))
                            }
                        }

                        // On completion the flags are cleared, the installed state is shown and
                        // the switch prompt follows. This family has no separate notify step.
                        override fun onFinish() {
                            super.onFinish()
                            bondDevice?.isWriteFlash = false
                            isDownloading = false
                            updateDownloadEndView()
                            showSwitchDialog()
                        }
                    })

                } catch (e: java.lang.Exception) {
                    Log.e(TAG, "TA2000/TA700表盘升级异常:$e")
                    // A thrown start-up error takes the same reset path as onError, but shows no
                    // toast.
                    dismissSkinDownloadDialog()
                }
            }
        }
    }

    internal fun showSwitchDialog() {
        // Only an exact model value of "TA906" skips the prompt and refreshes the page's watch
        // state. Every other device gets a yes/no confirmation.
        if ("TA906" == bondDevice?.model) {
            onWatchSkinChanged()
        } else {
            launchMain {
                KDialogHelper.showConfirmDialog(this@WatchSkinDetailActivity,
                    getString(R.string.switch_dial),
                    getString(R.string.switch_dial_ask),
                    getString(R.string.no),
                    getString(R.string.yes),
                    object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, which: Int, data: String) {
                            if (1 == which) {
                                // Switching suspends on watch I/O, so the switch runs in an IO
                                // coroutine started from the dialog callback.
                                launchIO {
                                    switchWatchSkin()
                                }
                            }
                        }
                    })
            }

        }
    }

    /**
     * Makes the chosen slot the active face. On success it posts the change event and closes the
     * page.
     */
    internal suspend fun switchWatchSkin() {
        // The applying indicator is shown in a Main coroutine without waiting. Every exit path
        // dismisses it.
        launchMain { showLoading(getString(R.string.applying)) }
        if (bondDevice?.name?.let { name ->
                listOf("TA806", "TA900", "TA600", "TA610").any { keyword ->
                    name.contains(
                        keyword
                    )
                }
            } == true
        ) {
            //通知切换
            skinViewModel.notifySkinUpdateSuccess(
                2,
                replaceSkinInfo,
                bondDevice,
                object : IBleResponseCallBack {
                    // Closes only after the watch confirms. On failure the page stays open and
                    // shows the error.
                    override fun onSuccess(response: BleResponse) {
                        launchMain {
                            dismissLoading()
                            updateWatchSkinEvent()
                            finish()
                        }
                    }

                    override fun onFail(error: String) {
                        launchMain {
                            dismissLoading()
                            showToast(error)
                        }
                    }
                }
            )
        } else if (bondDevice?.name?.let { name ->
                listOf("TA2000", "TA700", "TA3000", "TA3700").any { keyword ->
                    name.contains(
                        keyword
                    )
                }
            } == true
        ) {
            // Action 2 with the slot num; the Boolean result is not checked. The page posts the
            // change event and closes once the call returns.
            skinViewModel.actionDial2000(replaceSkinInfo2000.num.toUnsignedInt(), 2, 5000L, bondDevice)
            launchMain {
                dismissLoading()
                updateWatchSkinEvent()
                finish()
            }
        }
    }

    override fun onLeftBackPress() {

        // Leaving is refused while a transfer runs, and a note explains why. The same rule applies
        // to the system back button below.
        if (isDownloading) {
            KDialogHelper.showNoteDialog(this, message = getString(R.string.watch_skin_downloading_deny_tips))
        } else {
            super.onLeftBackPress()
        }
    }

    override fun onBackPressed() {
        if (isDownloading) {
            KDialogHelper.showNoteDialog(this, message = getString(R.string.watch_skin_downloading_deny_tips))
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // isDownloading is a companion field, so without this reset it would outlast the page and
        // block the next page's downloads and back navigation.
        dismissSkinDownloadDialog()
        super.onDestroy()
    }

    /**
     * Shows the bar at 100%, waits 700 ms so the full bar stays visible, then shows a disabled,
     * dimmed "installed" button in place of the progress panel.
     */
    internal fun updateDownloadEndView() {
        launchMain {
            val progressBar: ProgressBar = binding.progressWatchSkinUpdate
            progressBar.progress = 100
            binding.tvWatchSkinUpdate.text = String.format(getString(R.string.install_per), progressBar.progress)
            kotlinx.coroutines.delay(700)

            binding.btnWatchSkinInstall.visibility = View.VISIBLE
            binding.constraintWatchSkinProgress.visibility = View.GONE
            binding.btnWatchSkinInstall.isEnabled = false
            binding.btnWatchSkinInstall.alpha = 0.4F
            binding.btnWatchSkinInstall.text = getString(R.string.installed)
        }
    }

    internal fun updateWatchSkinEvent() {
        // Broadcasts EVENT_WATCH_SKIN_CHANGED with data true through KMessageCenter.
        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_WATCH_SKIN_CHANGED)
            .setData(true).post()
    }

    fun onWatchSkinChanged() {
        // Reads the slot list again after an install and rebuilds the button state like initData.
        // It neither enables a fresh install nor dismisses loading.
        launchIO {
            if (bondDevice?.name?.let { name ->
                    listOf("TA806", "TA900", "TA600", "TA610").any { keyword ->
                        name.contains(
                            keyword
                        )
                    }
                } == true) {
                //TA806、TA900、TA600、TA610
                skinInfoListInWatch = bondDevice?.let { skinViewModel.getSkinInfoInWatch(it) }
                // Same handling as initData for a face already on the watch: its slot and address
                // are kept, and the button becomes "switch" when another face is in use.
                skinInfoListInWatch?.let {
                    val currentSkin = it.isAlreadyInWatch(skinInfo!!)
                    if (currentSkin != null) {
                        //手表中已经存着表盘，直接更新表盘相关的UI
                        withContext(Dispatchers.Main) {
                            replaceSkinInfo = currentSkin
                            replacedSkinAddress = currentSkin.addressValue
                            binding.btnWatchSkinInstall.text = getString(R.string.installed)
                        }
                        if (skinInfoListInWatch?.currentUsedWatchSkin?.skinIndex != currentSkin.skinIndex) {
                            withContext(Dispatchers.Main) {
                                binding.btnWatchSkinInstall.text = getString(R.string.switch_dial)
                                binding.btnWatchSkinInstall.isEnabled = true
                            }
                        }
                    } else {
                        //是否支持安装
                        it.isSupportCurrentWatch(skinInfo!!) { supportWatchModel, supportWatchVersion ->
                            if (!supportWatchModel) {
                                showToast(String.format(getString(R.string.watch_skin_not_support_watch_model), getString(R.string.watch_skin)))
                                binding.btnWatchSkinInstall.visibility = View.GONE
                            }
                            if (!supportWatchVersion) {
                                showToast(String.format(getString(R.string.watch_skin_not_support_watch_version), getString(R.string.watch_skin)))
                                binding.btnWatchSkinInstall.visibility = View.GONE
                            }
                        }
                    }
                }
                // The change event is posted even when the list could not be read.
                updateWatchSkinEvent()
            } else if (bondDevice?.name?.let { name ->
                    listOf("TA2000", "TA700", "TA3000", "TA3700").any { keyword ->
                        name.contains(
                            keyword
                        )
                    }
                } == true) {
                //TA2000、TA700、TA3000、TA3700
                skinListInWatch2000 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }

                // For the second family, only the installed-face case is handled here. A face that
                // is missing from the list leaves the button as it was.
                skinListInWatch2000?.let {
                    val currentSkin2000 = it.isAlreadyInWatch(skinInfo!!.dialId)
                    if (currentSkin2000 != null) {
                        //手表中已经存着表盘，直接更新表盘相关的UI
                        launchMain {
                            replaceSkinInfo2000 = currentSkin2000
                            binding.btnWatchSkinInstall.text = getString(R.string.installed)
                        }
                        if (skinListInWatch2000?.currentUsedWatchSkin2000?.skinIndex != currentSkin2000.skinIndex) {
                            withContext(Dispatchers.Main) {
                                binding.btnWatchSkinInstall.text = getString(R.string.switch_dial)
                                binding.btnWatchSkinInstall.isEnabled = true
                            }
                        }
                    }
                }
                updateWatchSkinEvent()
            }
        }
    }

    @KSubscriber(tag = EventMessage.EVENT_WATCH_DISCONNECTED)
    fun onWatchDisconnected(receiveIndex: Int) {
        // The disconnect event carries a bound-device index. Only this page's device during a
        // running transfer triggers the reset and the failure dialog.
        if (receiveIndex == this.index) {
            if (isDownloading) {
                launchMain {
                    dismissSkinDownloadDialog()
                    KDialogHelper.showNoteDialog(
                        this@WatchSkinDetailActivity,
                        getString(R.string.download_failed),
                        getString(R.string.firmware_download_failed_because_of_ble_disconnect)
                    )
                }
            }
        }
    }


    /**
     * These companion values are shared by all instances of the page: the transfer flag, the last
     * download file name and the log tag.
     */
    companion object {
        /**
         * Fallback local file name for a download whose URL gives no file name.
         */
        private const val WATCHSKIN_ZIP_FILE_NAME = "newSkin.bin"
        internal var isDownloading = false
        /**
         * Holds the file name of the latest download. downloadBinFile overwrites it before each
         * download starts.
         */
        internal var watchSkinFileName = WATCHSKIN_ZIP_FILE_NAME
        val TAG: String = WatchSkinDetailActivity::class.java.simpleName
    }
}
