/*
 * Runs a profile screen that shows the signed-in user's details and lets each row be edited
 * through a dialog or picker. On start, initData loads a local UserInfo and a server copy, fills
 * the rows and derives heart-rate zones from age. When a bound watch is connected and idle, it
 * also pulls values from the watch and pushes the merged record back. Most edits follow one
 * pattern: change currentUserInfo, then call syncUserInfo, which uploads the record, runs the row
 * update only on server success, and writes to the watch chosen by device-name family. The avatar
 * row has its own chain: permission check, camera or gallery, crop, then upload.
 */
package com.velretra.beidou.watch.activity.user

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.picker.BDTimePickerBuilder
import com.velretra.base.picker.DistanceOptionsPickerBuilder
import com.velretra.base.picker.SimpleOptionsPickerBuilder
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.constkey.CommonConst.OPTION_ITEM_GENDER
import com.velretra.beidou.watch.constkey.CommonConst.OPTION_ITEM_HEIGHT
import com.velretra.beidou.watch.constkey.CommonConst.OPTION_ITEM_MODERATE_HIGH_ACTIVITY_TIME
import com.velretra.beidou.watch.constkey.CommonConst.OPTION_ITEM_STEP_WIDTH
import com.velretra.beidou.watch.constkey.CommonConst.OPTION_ITEM_TARGET_ENERGY_COST
import com.velretra.beidou.watch.constkey.CommonConst.OPTION_ITEM_TARGET_STEP
import com.velretra.beidou.watch.constkey.CommonConst.OPTION_ITEM_WEIGHT
import com.velretra.beidou.watch.constkey.CommonConst.OPTION_ITEM_WEIGHT2
import com.velretra.beidou.watch.data.model.SportSetting
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.databinding.ActivityPersonalInfoBinding
import com.velretra.beidou.watch.dialog.DialogHelper
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.AppViewModel
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.CalendarUtils
import com.velretra.common.utils.DateUtils
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.ScreenUtils
import com.yalantis.ucrop.UCrop
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionUtils

/**
 * The activity is its own click listener: initView registers it on every editable row, and onClick
 * picks the action by comparing the clicked view with each binding field in turn.
 */
class PersonalInfoActivity : BaseHeaderActivity<ActivityPersonalInfoBinding>(), View.OnClickListener {

    companion object {
        /**
         * Request code that onActivityResult matches for a returned avatar path; the crop flow
         * here goes through uCropLauncher, which delivers its result to handleUCropResult instead.
         */
        const val REQUEST_AVATAR = 200

        /**
         * Log tag for the error written when a watch write fails inside syncUserInfo.
         */
        const val TAG = "PersonalInfoActivity"
    }

    /**
     * Set in initView together with prefs, both on the "WEATHER_CITY_NAME1" preferences file, so
     * neither may be touched before initView has run.
     */
    private lateinit var editor: SharedPreferences.Editor

    private lateinit var prefs: SharedPreferences

    /**
     * Both view models come from no-argument factories scoped to this activity; userViewModel
     * handles the user record, server sync and avatar upload, appViewModel the weight upload and
     * save.
     */
    private val userViewModel: UserViewModel by viewModels {
        viewModelFactory { initializer { UserViewModel() } }
    }

    private val appViewModel: AppViewModel by viewModels {
        viewModelFactory { initializer { AppViewModel() } }
    }

    /**
     * Null until the coroutine in initData has loaded it; every picker writes through ?. so an
     * edit made before loading finishes changes nothing in the record.
     */
    private var currentUserInfo: UserInfo? = null

    /**
     * Ten heart-rate values in zone order, min then max for zones one to five, refilled by
     * setHeartRateArray just before the range dialog is shown with it.
     */
    private val heartRateArray: ArrayList<Int> = ArrayList()

    /**
     * Written by launchCamera before the camera opens and read back in the cameraLauncher
     * callback, because TakePicture reports only a success flag and not the image location.
     */
    private lateinit var currentPhotoUri: Uri


    /**
     * TakePicture stores the photo in the URI given to launch; a cancelled or failed capture
     * reports false, and then nothing happens.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            startUCrop(currentPhotoUri)
        }
    }


    // 相册选择器
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let { startUCrop(it) }
    }

    // UCrop 回调
    private val uCropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleUCropResult(result.resultCode, result.data)
        }

    /**
     * Opens the camera at once if CAMERA is already granted; otherwise it explains the need in a
     * confirm dialog before asking the system.
     */
    private fun checkCameraPermission() {
        // 检查权限状态
        if (PermissionUtils.hasSelfPermissions(
                this, Manifest.permission.CAMERA
            )
        ) {
            launchCamera()
        } else {
            // Only button 1 requests CAMERA, with request code 100; any other button just leaves
            // the dialog, and the system answer arrives in onRequestPermissionsResult.
            KDialogHelper.showConfirmDialog(
                this@PersonalInfoActivity,
                getString(R.string.permission_reminder),
                String.format(
                    getString(R.string.camera_permisiion_request_tip),
                    getString(R.string.scan_qr_codes)
                ),
                getString(R.string.set_later),
                resources.getString(R.string.set_now),
                object : OnDialogButtonClickListener {
                    override fun onClick(dialog: Dialog, button: Int, data: String) {
                        if (button == 1) {
                            ActivityCompat.requestPermissions(
                                this@PersonalInfoActivity,
                                arrayOf(Manifest.permission.CAMERA), 100
                            )
                        }
                    }
                })

        }
    }

    private fun checkStoragePermission() {
        // 新版本的读写权限
        if (Build.VERSION.SDK_INT >= 33) {
            // From API level 33 this branch skips the storage check and opens the GetContent
            // picker directly, since the system picker returns a URI the app may read for that one
            // pick.
            galleryLauncher.launch("image/*")
        } else {
            // 检查权限状态
            if (PermissionUtils.hasSelfPermissions(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                galleryLauncher.launch("image/*")
            } else {
                KDialogHelper.showNoteDialog(this,
                    getString(R.string.permission_reminder),
                    String.format(
                        getString(R.string.read_external_storage_permisiion_request_tip),
                        getString(R.string.pick_from_gallery)
                    ),
                    getString(R.string.confirm), "",
                    object : OnDialogButtonClickListener {
                        // Whatever button is reported, this listener requests
                        // READ_EXTERNAL_STORAGE with code 101, so closing the note through a
                        // button always leads to the system prompt.
                        override fun onClick(dialog: Dialog, button: Int, data: String) {
                            ActivityCompat.requestPermissions(
                                this@PersonalInfoActivity,
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 101
                            )
                        }
                    })
            }

        }
    }

    /**
     * Opens this app's own details page in system settings, selected by the "package" URI built
     * from packageName, so a permission refused earlier can be granted by hand.
     */
    private fun openSetting() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    /**
     * Codes 100 and 101 match the requests made from the camera and storage checks; on grant each
     * continues the flow that was interrupted, on denial a note offers the settings page.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is handled like a denial.
            100 -> if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                KDialogHelper.showNoteDialog(
                    this,
                    getString(R.string.permission_reminder),
                    getString(R.string.carmera_permisiion_request_denied),
                    getString(R.string.keep_alive_set),
                    "", object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, button: Int, data: String) {
                            openSetting()
                        }
                    })
            } else {
                launchCamera()
            }

            // Storage result: a grant opens the gallery picker just as a direct launch would, a
            // denial points to settings through the same note dialog.
            101 -> if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                KDialogHelper.showNoteDialog(
                    this,
                    getString(R.string.permission_reminder),
                    getString(R.string.read_external_storage_permissiion_request_denied),
                    getString(R.string.keep_alive_set),
                    "", object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, button: Int, data: String) {
                            openSetting()
                        }
                    })
            } else {
                galleryLauncher.launch("image/*")
            }
        }
    }

    /**
     * Builds a "JPEG_" file name stamped to the second in the default locale, so two captures
     * within the same second get the same name.
     */
    private fun createImageFile(): File {
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "JPEG_$timeStamp.jpg"
        return FileUtils.getFile(this, "images", fileName)
    }

    private fun launchCamera() {

        val imageFile = createImageFile()
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for this app, otherwise getUriForFile throws before the camera opens.
        val uri = FileProvider.getUriForFile(
            this,
            "${application.packageName}.provider",
            imageFile
        )

        currentPhotoUri = uri // 保存当前拍摄的图片路径

        cameraLauncher.launch(currentPhotoUri)
    }

    /**
     * Every source, camera or gallery, goes through this crop step; the output goes to a new file
     * in cacheDir named with the current milliseconds, so successive crops do not overwrite each
     * other.
     */
    private fun startUCrop(sourceUri: Uri) {
        val destinationUri = Uri.fromFile(File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg"))

        // Ratio 800 by 800 fixes a square crop frame, and withMaxResultSize caps the result at 800
        // by 800 pixels; the circular dimmed layer only shades the preview outside a circle.
        val uCrop = UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(800f, 800f)
            .withMaxResultSize(800, 800)
            .withOptions(object : UCrop.Options() { // 自定义裁剪配置
                init {
                    setCircleDimmedLayer(true)
                }
            })

        uCropLauncher.launch(uCrop.getIntent(this))
    }

    /**
     * Handles only success and UCrop's error code; any other result code, such as the user backing
     * out of the crop screen, leaves the avatar as it was.
     */
    private fun handleUCropResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                // Assumes the crop screen returns a data intent with RESULT_OK. The cropped image
                // is shown at once as a circle, and its file path, not the URI, goes to
                // uploadAvatar; when the upload succeeds, the observer set up in initData posts
                // EVENT_PERSONAL_AVATAR.
                val resultUri = UCrop.getOutput(data!!)
                // 更新你的ImageView
                Glide.with(this)
                    .load(resultUri)
                    .placeholder(R.mipmap.ic_default_avatar)
                    .transform(CircleCrop())
                    .into(binding.avatarView)

                // 上传头像
                resultUri?.path?.let { userViewModel.uploadAvatar(it) };

                val intent = Intent()
                intent.putExtra("PARAM_AVATAR", resultUri?.path)
                setResult(RESULT_CANCELED, intent)
            }

            // Assumes an error result also carries a data intent, from which getError reads the
            // exception whose message is shown in the toast.
            UCrop.RESULT_ERROR -> {
                val error = UCrop.getError(data!!)
                Toast.makeText(this, "裁剪失败: ${error?.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs before initData in the base class flow, so the header and every row listener are in
     * place before any user data arrives.
     */
    override fun initView() {
        super.initView()
        setTitle(resources.getString(R.string.personal_info))
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)
        val context: Context = this@PersonalInfoActivity
        // The editor and the prefs reader are taken from the same named preferences file in
        // private mode.
        editor = context.getSharedPreferences("WEATHER_CITY_NAME1", MODE_PRIVATE).edit()
        prefs = context.getSharedPreferences("WEATHER_CITY_NAME1", MODE_PRIVATE)
        binding.run {
            avatarLayout.setOnClickListener(this@PersonalInfoActivity)
            nicknameLayout.setOnClickListener(this@PersonalInfoActivity)
            genderLayout.setOnClickListener(this@PersonalInfoActivity)
            ageLayout.setOnClickListener(this@PersonalInfoActivity)
            bodyWeightLayout.setOnClickListener(this@PersonalInfoActivity)
            heightLayout.setOnClickListener(this@PersonalInfoActivity)
            areaLayout.setOnClickListener(this@PersonalInfoActivity)
            stepWidthLayout.setOnClickListener(this@PersonalInfoActivity)
            stepTargetLayout.setOnClickListener(this@PersonalInfoActivity)
            caloriesTargetLayout.setOnClickListener(this@PersonalInfoActivity)
            activeTimeTargetLayout.setOnClickListener(this@PersonalInfoActivity)
            heartRateRangeLayout.setOnClickListener(this@PersonalInfoActivity)
        }

    }

    override fun initData() {
        // The observer is tied to this activity's lifecycle; only a true result is passed on as an
        // app-wide message, and a failed upload leaves the locally shown crop in place.
        userViewModel.serverResultUploadAvatar.observe(this) { result ->
            if (result) {
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_PERSONAL_AVATAR)
                    .setData(true)
                    .post()
            }
        }

        // One coroutine loads data, fills the rows and may talk to the watch, so the steps below
        // run strictly in order on the lifecycle scope.
        getLifecycleSupportedScope().launch {

            // The local record is fetched first and the server record second; the server copy is
            // stored globally and supplies the avatar URL and the float weight.
            currentUserInfo = userViewModel.getCurrentUserInfo()
            GlobalObject.userInfoNet = userViewModel.query().info
            // With no local record the coroutine stops here, and every row keeps the text from its
            // layout.
            val userInfo = currentUserInfo ?: return@launch
            // 30 dp converted to pixels is used as the radius on all four corners of the avatar.
            val margin = ScreenUtils.dp2px(this@PersonalInfoActivity, 30f)
            Glide.with(this@PersonalInfoActivity)
                .load(GlobalObject.userInfoNet?.userAvatar)
                .placeholder(R.mipmap.ic_default_avatar)
                .apply(
                    RequestOptions().centerInside().transform(
                        CenterInside(),
                        GranularRoundedCorners(
                            margin.toFloat(),
                            margin.toFloat(),
                            margin.toFloat(),
                            margin.toFloat()
                        )
                    )
                )
                .into(binding.avatarView)

            fillUserInfo(binding.nicknameTextView, userInfo.userName)
            fillUserInfo(binding.genderTextView, userInfo.userGender)
            // The age row is filled only for a non-empty birthday, which must be in yyyy-MM-dd
            // form to parse.
            if (!TextUtils.isEmpty(userInfo.userBirthday)) {
                fillUserInfo(binding.ageTextView,
                    CalendarUtils().calculateAge(SimpleDateFormat("yyyy-MM-dd").parse(userInfo.userBirthday)).toString())
            }
            // The float weight always comes from the server copy, so a value saved on the server
            // wins over the local one.
            userInfo.userWeightFloat = GlobalObject.userInfoNet?.userWeightFloat

            // Weight text priority: a non-null, non-zero userWeightFloat such as 65.5 shows as
            // "65.5" plus the kg unit; otherwise userWeight is used if present; otherwise the
            // empty string leaves the row as it was.
            fillUserInfo(
                binding.bodyWeightTextView,
                if (userInfo.userWeightFloat != null && userInfo.userWeightFloat != 0f) userInfo.userWeightFloat.toString() + this@PersonalInfoActivity.getString(
                        R.string.unit_kg
                    ) else if (userInfo.userWeight == null) "" else userInfo.userWeight.toString() + this@PersonalInfoActivity.getString(
                        R.string.unit_kg
                    )
            )

            fillUserInfo(
                binding.heightTextView,
                if (userInfo.userHeight == null) "" else userInfo.userHeight.toString() + this@PersonalInfoActivity.getString(
                    R.string.unit_cm
                )
            )
            fillUserInfo(binding.cityTextView, userInfo.userArea)
            fillUserInfo(
                binding.stepWidthTextView,
                if (userInfo.stepWidth == null) "" else userInfo.stepWidth.toString() + this@PersonalInfoActivity.getString(
                    R.string.unit_cm
                )
            )
            // The step and calorie targets are printed as stored with no null check, so a zero
            // target shows as "0" with its unit.
            fillUserInfo(
                binding.stepTargetTextView,
                userInfo.dailyTargetStep.toString() + this@PersonalInfoActivity.getString(R.string.unit_step_day)
            )
            fillUserInfo(
                binding.caloriesTargetTextView,
                userInfo.dailyTargetCost.toString() + this@PersonalInfoActivity.getString(R.string.unit_kcal_day)
            )
            // userTargetSportStrength is kept in seconds and shown in minutes by integer division:
            // 1800 shows as 30, and 1830 also shows as 30.
            fillUserInfo(
                binding.activeTimeTargetTextView,
                (userInfo.userTargetSportStrength / 60).toString() + this@PersonalInfoActivity.getString(R.string.unit_min_day)
            )

            // Zones are first set from age so there is always a value; the watch branches below
            // may overwrite them.
            computeHeartRateRage()

            // Watch data is merged only when a master device exists and checkDeviceConnectState
            // reports it connected.
            if (BoundDeviceManager.masterDevice != null && BleDeviceManager.checkDeviceConnectState(
                    BoundDeviceManager.masterDevice, false
                )
            ) {
                // A watch in the middle of a sync is left alone, and the record keeps the
                // age-based zones.
                if (!BoundDeviceManager.masterDevice!!.isSyncing) {
                    // The watch family is chosen by substrings of the device name, and each family
                    // is cast to its own class to read data.
                    if (BoundDeviceManager.masterDevice?.name?.contains("TA806") == true
                        || BoundDeviceManager.masterDevice?.name?.contains("TA900") == true
                        || BoundDeviceManager.masterDevice?.name?.contains("TA600") == true
                        || BoundDeviceManager.masterDevice?.name?.contains("TA610") == true
                    ) {
                        // VO2max and the lactate threshold values always come from the watch for
                        // this family.
                        val tempUserInfo = (BoundDeviceManager.masterDevice as Watch900).readUserInfo();
                        userInfo.userVo2max = tempUserInfo.userVo2max
                        userInfo.userLtSpeed = tempUserInfo.userLtSpeed
                        userInfo.userLtHeartRate = tempUserInfo.userLtHeartRate

                        // This test uses the device model, not the name: a model containing
                        // "TA806" keeps the age-based zones and gets no userHrRange here.
                        if (BoundDeviceManager.masterDevice?.model?.contains("TA806") != true) {
                            userInfo.userHeartRateRage0Min =
                                tempUserInfo.userHeartRateRage0Min // 心率范围1开始
                            userInfo.userHeartRateRage0Max =
                                tempUserInfo.userHeartRateRage0Max // 心率范围1结束
                            userInfo.userHeartRateRage1Min =
                                tempUserInfo.userHeartRateRage1Min // 心率范围2开始
                            userInfo.userHeartRateRage1Max =
                                tempUserInfo.userHeartRateRage1Max // 心率范围2结束
                            userInfo.userHeartRateRage2Min =
                                tempUserInfo.userHeartRateRage2Min // 心率范围3开始
                            userInfo.userHeartRateRage2Max =
                                tempUserInfo.userHeartRateRage2Max // 心率范围3结束
                            userInfo.userHeartRateRage3Min =
                                tempUserInfo.userHeartRateRage3Min // 心率范围4开始
                            userInfo.userHeartRateRage3Max =
                                tempUserInfo.userHeartRateRage3Max // 心率范围4结束
                            userInfo.userHeartRateRage4Min =
                                tempUserInfo.userHeartRateRage4Min // 心率范围5开始
                            userInfo.userHeartRateRage4Max =
                                tempUserInfo.userHeartRateRage4Max // 心率范围5结束

                            // The ten zone values are also stored as one comma-separated string,
                            // built by getHeartRageZone.
                            userInfo.userHrRange = getHeartRageZone(
                                userInfo.userHeartRateRage0Min,
                                userInfo.userHeartRateRage0Max,
                                userInfo.userHeartRateRage1Min,
                                userInfo.userHeartRateRage1Max,
                                userInfo.userHeartRateRage2Min,
                                userInfo.userHeartRateRage2Max,
                                userInfo.userHeartRateRage3Min,
                                userInfo.userHeartRateRage3Max,
                                userInfo.userHeartRateRage4Min,
                                userInfo.userHeartRateRage4Max
                            )
                        }
                        // Sends the merged record to the server and, with the default syncToWatch,
                        // writes it back to the same watch.
                        syncUserInfo()
                    } else if (BoundDeviceManager.masterDevice?.name?.contains("TA2000") == true
                        || BoundDeviceManager.masterDevice?.name?.contains("TA700") == true
                        || BoundDeviceManager.masterDevice?.name?.contains("TA3000") == true
                    ) {

                        // This family supplies zones through getHealthInfo instead of
                        // readUserInfo, and nothing else is copied from it.
                        val healthInfo =
                            (BoundDeviceManager.masterDevice as Watch2000).getHealthInfo()

                        // A missing health info leaves the zones computed from age in place.
                        if (healthInfo != null) {
                        userInfo.userHeartRateRage0Min =
                            healthInfo?.hrZoneOneMin ?: 0 // 心率范围1开始
                        userInfo.userHeartRateRage0Max =
                            healthInfo?.hrZoneOneMax ?: 0 // 心率范围1结束
                        userInfo.userHeartRateRage1Min = healthInfo?.hrZoneTwoMin ?: 0 // 心率范围2开始
                        userInfo.userHeartRateRage1Max = healthInfo?.hrZoneTwoMax ?: 0 // 心率范围2结束
                        userInfo.userHeartRateRage2Min =
                            healthInfo?.hrZoneThreeMin ?: 0 // 心率范围3开始
                        userInfo.userHeartRateRage2Max =
                            healthInfo?.hrZoneThreeMax ?: 0 // 心率范围3结束
                        userInfo.userHeartRateRage3Min =
                            healthInfo?.hrZoneFourMin ?: 0 // 心率范围4开始
                        userInfo.userHeartRateRage3Max =
                            healthInfo?.hrZoneFourMax ?: 0 // 心率范围4结束
                        userInfo.userHeartRateRage4Min =
                            healthInfo?.hrZoneFiveMin ?: 0 // 心率范围5开始
                        userInfo.userHeartRateRage4Max =
                            healthInfo?.hrZoneFiveMax ?: 0 // 心率范围5结束
                        }

                        // The string is rebuilt even when healthInfo was null, in which case it
                        // holds the age-based zones.
                        userInfo.userHrRange = getHeartRageZone(
                            userInfo.userHeartRateRage0Min,
                            userInfo.userHeartRateRage0Max,
                            userInfo.userHeartRateRage1Min,
                            userInfo.userHeartRateRage1Max,
                            userInfo.userHeartRateRage2Min,
                            userInfo.userHeartRateRage2Max,
                            userInfo.userHeartRateRage3Min,
                            userInfo.userHeartRateRage3Max,
                            userInfo.userHeartRateRage4Min,
                            userInfo.userHeartRateRage4Max
                        )

                        syncUserInfo()
                    }
                }
            }
        }

    }

    /**
     * Joins the ten values with commas in zone order, min before max; with the zones for a 200
     * base it returns "100,120,120,140,140,160,160,180,180,180".
     */
    fun getHeartRageZone(
        userHeartRateRage0Min: Int,
        userHeartRateRage0Max: Int,
        userHeartRateRage1Min: Int,
        userHeartRateRage1Max: Int,
        userHeartRateRage2Min: Int,
        userHeartRateRage2Max: Int,
        userHeartRateRage3Min: Int,
        userHeartRateRage3Max: Int,
        userHeartRateRage4Min: Int,
        userHeartRateRage4Max: Int
    ): String {
        val zoneDecimalBuilder = StringBuffer()
        zoneDecimalBuilder.append(userHeartRateRage0Min).append(",")
            .append(userHeartRateRage0Max).append(",")
            .append(userHeartRateRage1Min).append(",")
            .append(userHeartRateRage1Max).append(",")
            .append(userHeartRateRage2Min).append(",")
            .append(userHeartRateRage2Max).append(",")
            .append(userHeartRateRage3Min).append(",")
            .append(userHeartRateRage3Max).append(",")
            .append(userHeartRateRage4Min).append(",")
            .append(userHeartRateRage4Max)
        return zoneDecimalBuilder.toString()
    }


    /**
     * Rewrites all ten zone fields of currentUserInfo from fractions of 220 minus the age; without
     * a birthday it passes "2000-01-01" to calculateAge.
     */
    private fun computeHeartRateRage() {
        currentUserInfo?.let {
            // The variable named age holds 220 minus the age. Example: if calculateAge returns 20,
            // the base is 200 and the zones become 100-120, 120-140, 140-160, 160-180 and 180-180.
            val age = 220 - CalendarUtils().calculateAge(
                it.userBirthday ?: "2000-01-01"
            ).toDouble()
            it.userHeartRateRage0Min = (age * 0.5).toInt() // 心率范围1开始
            it.userHeartRateRage0Max = (age * 0.6).toInt() // 心率范围1结束
            // Each zone starts where the one before ends, so neighbouring zones share a boundary
            // value.
            it.userHeartRateRage1Min = it.userHeartRateRage0Max // 心率范围2开始
            it.userHeartRateRage1Max = (age * 0.7).toInt() // 心率范围2结束
            it.userHeartRateRage2Min = it.userHeartRateRage1Max // 心率范围3开始
            it.userHeartRateRage2Max = (age * 0.8).toInt() // 心率范围3结束
            it.userHeartRateRage3Min = it.userHeartRateRage2Max // 心率范围4开始
            it.userHeartRateRage3Max = (age * 0.9).toInt() // 心率范围4结束
            it.userHeartRateRage4Min = it.userHeartRateRage3Max // 心率范围5开始
            // Zone five has no upper fraction: its min and max are both the 90% value.
            it.userHeartRateRage4Max = it.userHeartRateRage3Max // 心率范围5结束
        }
    }

    /**
     * Feeds heartRateArray for the range dialog, first recomputing every zone from age if any of
     * the ten values is zero.
     */
    private fun setHeartRateArray() {
        currentUserInfo?.let {
            // A single zero, for example from a device that sent no zone five, discards all ten
            // values, including ones read from the watch.
            if (it.userHeartRateRage0Min == 0 || it.userHeartRateRage0Max == 0
                || it.userHeartRateRage1Min == 0 || it.userHeartRateRage1Max == 0
                || it.userHeartRateRage2Min == 0 || it.userHeartRateRage2Max == 0
                || it.userHeartRateRage3Min == 0 || it.userHeartRateRage3Max == 0
                || it.userHeartRateRage4Min == 0 || it.userHeartRateRage4Max == 0
            ) {
                computeHeartRateRage()
            }
            // The list is cleared before refilling, so repeated clicks never grow it past ten
            // values.
            heartRateArray.run {
                clear()
                add(it.userHeartRateRage0Min)
                add(it.userHeartRateRage0Max)
                add(it.userHeartRateRage1Min)
                add(it.userHeartRateRage1Max)
                add(it.userHeartRateRage2Min)
                add(it.userHeartRateRage2Max)
                add(it.userHeartRateRage3Min)
                add(it.userHeartRateRage3Max)
                add(it.userHeartRateRage4Min)
                add(it.userHeartRateRage4Max)
            }
        }
    }


    /**
     * Null or empty values are ignored, so a missing field keeps whatever text the row already
     * shows.
     */
    private fun fillUserInfo(view: TextView, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            view.text = value
        }
    }


    /**
     * Handles the older result path: a non-empty "PARAM_AVATAR" string returned for REQUEST_AVATAR
     * is loaded with the same 30 dp rounded corners used in initData; the result code is not
     * checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_AVATAR && data != null) {
            val avatar = data.getStringExtra("PARAM_AVATAR") ?: ""
            if (avatar.isNotEmpty()) {
                val margin = ScreenUtils.dp2px(this@PersonalInfoActivity, 30f)
                Glide.with(this)
                    .load(avatar)
                    .placeholder(R.mipmap.ic_default_avatar)
                    .apply(
                        RequestOptions().centerInside().transform(
                            CenterInside(),
                            GranularRoundedCorners(
                                margin.toFloat(),
                                margin.toFloat(),
                                margin.toFloat(),
                                margin.toFloat()
                            )
                        )
                    )
                    .into(binding.avatarView)
            }
        }
    }

    /**
     * Shared by every edit. syncToWatch false skips the watch write, as for the city, and
     * successAction runs only after the server accepts the record, which is why callers update the
     * row text inside it.
     */
    private fun syncUserInfo(syncToWatch: Boolean = true, successAction: () -> Unit = {}) {
        // While a load is shown, a new call returns at once: the caller's change stays in
        // currentUserInfo, but it is not uploaded and its row text is not updated.
        if (isLoading()) return

        showLoading()
        getLifecycleSupportedScope().launch {
            try {
                // The whole currentUserInfo is sent each time, not just the edited field; on a
                // false result the record keeps the new value but the row keeps the old text.
                when (userViewModel.syncUserInfo(currentUserInfo)) {
                    false -> {
                        // 同步到服务器失败
                        showToast(getString(R.string.user_info_sync_failed))
                    }
                    true -> {
                        // 同步到服务器成功
                        successAction()

                        // The watch is written only after a successful server sync, and only if
                        // both a master device and a user record exist.
                        if (syncToWatch) {
                            val masterDevice = BoundDeviceManager.masterDevice
                            val userInfo = currentUserInfo
                            if (masterDevice != null && userInfo != null) {
                                // 同步到设备
                                try {
                                    // The same name families as in initData pick the writer class.
                                    // The safe cast skips the write when the type differs, yet
                                    // EVENT_PERSONAL_INFO_UPDATE is still posted for that family.
                                    if (masterDevice.name.contains("TA806") ||
                                        masterDevice.name.contains("TA900") ||
                                        masterDevice.name.contains("TA600") ||
                                        masterDevice.name.contains("TA610")
                                    ) {
                                        (masterDevice as? Watch900)?.writeUserInfo(userInfo)
                                        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_PERSONAL_INFO_UPDATE).post()
                                    } else if (masterDevice.name.contains("TA2000") ||
                                        masterDevice.name.contains("TA700") ||
                                        masterDevice.name.contains("TA3000")
                                    ) {
                                        (masterDevice as? Watch2000)?.writeUserInfo(userInfo)
                                        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_PERSONAL_INFO_UPDATE).post()
                                    }
                                } catch (e: Exception) {
                                    // This catch covers only the watch write, so the server
                                    // already holds the new data when the failure toast appears.
                                    Log.e(TAG, "同步到设备失败: ${e}")
                                    showToast(getString(R.string.user_info_sync_failed))
                                }
                            }
                        }
                    }
                }
            } finally {
                // Runs on every exit, including an exception thrown by the server call, so the
                // loading state set above is always cleared.
                dismissLoading()
            }
        }
    }

    /**
     * Builds a SportSetting with sport type 0 from the record's targets, using 5000 steps and 6000
     * for energy when there is no record, and writes it on the IO dispatcher; devices that are not
     * Watch900 get nothing.
     */
    private fun writeTargetToWatch() {
        val sportSetting = SportSetting()
        sportSetting.currentSportType = 0
        sportSetting.dailyTargetStep = currentUserInfo?.dailyTargetStep ?: 5000
        sportSetting.dailyTargetEnergyCost = currentUserInfo?.dailyTargetCost ?: 6000

        launchIO {
            (BoundDeviceManager.masterDevice as? Watch900)?.writeSportSetting(sportSetting)
        }
    }

    /**
     * Each row opens its own editor; all but the city row end in syncUserInfo, and the city row
     * returns its value later through onGetCity.
     */
    override fun onClick(v: View) {
        if (v == binding.avatarLayout) {
            DialogManager.showMoreDialog(
                this,
                getString(R.string.take_photo),
                getString(R.string.pick_from_gallery),
                getString(R.string.cancel), object :
                    OnMoreItemClickListener {
                    override fun onMoreItemClick(id: Int) {
                        // The two ids are the first and second text items of the more-dialog,
                        // matching the order of the take-photo and gallery labels passed above.
                        if (id == R.id.tv_dialog_more_message1) {
                            checkCameraPermission();
                        } else if (id == R.id.tv_dialog_more_message2) {
                            checkStoragePermission()
                        }
                    }
                })
        } else if (v == binding.nicknameLayout) {
            showModifyUserNameDialog()
        } else if (v == binding.genderLayout) {
            showGenderPicker()
        } else if (v == binding.ageLayout) {
            showAgePicker()
        } else if (v == binding.bodyWeightLayout) {
            showWeightPicker()
        } else if (v == binding.heightLayout) {
            showHeightPicker()
        } else if (v == binding.areaLayout) {
            // The city page receives an empty current city, the user's token, the night-mode flag
            // and the device language as URL parameters.
            val lang = Locale.getDefault().language
            val isNightModeActive = App.getApplication().isNightModeActive(this)
            val paramsMap = mapOf(
                "currentCity" to "",
                "token" to GlobalObject.userInfo?.token,
                "theme" to isNightModeActive,
                "lang" to lang
            )
            val realUrl = URLUtils.buildUrlWithParams(CommonConst.URL_SELECT_CITY, paramsMap)
            // The built URL is opened through the router path given here, and the chosen city
            // comes back as an EVENT_WEATHER_CITY message.
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", realUrl)
                .navigation()
        } else if (v == binding.stepWidthLayout) {
            showStepWidthPicker()
        } else if (v == binding.stepTargetLayout) {
            showStepTargetPicker()
        } else if (v == binding.caloriesTargetLayout) {
            showCaloriesTargetPicker()
        } else if (v == binding.activeTimeTargetLayout) {
            showActivityTimePicker()
        } else if (v == binding.heartRateRangeLayout) {
            // The array must be filled before the dialog is shown, because the dialog receives
            // this same list instance.
            setHeartRateArray()
            DialogHelper.showHrRangeDialog(this@PersonalInfoActivity, heartRateArray)
        }
    }


    /**
     * The hint is formatted with "10" as its number; the dialog starts with the current name, or
     * empty text when there is no record.
     */
    private fun showModifyUserNameDialog() {
        KDialogHelper.showEditDialog(this@PersonalInfoActivity,
            getString(R.string.user_name),
            "",
            String.format(getString(R.string.modify_user_name_hint), 10.toString()),
            currentUserInfo?.userName,
            getString(R.string.cancel),
            getString(R.string.ok),
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    // Button -1 passes false, which makes trySaveNewNickName do nothing; button 1
                    // rejects an empty name with a toast before saving.
                    when (button) {
                        -1 -> trySaveNewNickName(data, false)
                        1 -> {
                            if (TextUtils.isEmpty(data)) {
                                showToast(getString(R.string.invalid_nickname))
                            } else {
                                trySaveNewNickName(data, true)
                            }
                        }
                    }
                }
            })
    }


    /**
     * Only a confirmed edit changes the record; the name row changes only after the server sync
     * succeeds.
     */
    private fun trySaveNewNickName(nickName: String, isModify: Boolean) {
        if (isModify) {
            currentUserInfo?.userName = nickName
            syncUserInfo(true) {
                binding.nicknameTextView.text = nickName
            }
        }
    }

    /**
     * Saves only when the chosen label differs from the row text, so picking the gender already
     * shown sends nothing.
     */
    private fun showGenderPicker() {
        val pvLinkCustomOptions: OptionsPickerView<String> =
            SimpleOptionsPickerBuilder(this@PersonalInfoActivity)
                .setTitleText(this@PersonalInfoActivity.resources.getString(R.string.gender))
                .setCancelText(this@PersonalInfoActivity.resources.getString(R.string.cancel))
                .setSubmitText(this@PersonalInfoActivity.resources.getString(R.string.ok))
                .setOptionsSelectListener { option1, option2, option3, v ->
                    // 返回的分别是三个级别的选中位置
                    if (OPTION_ITEM_GENDER[option1] != binding.genderTextView.text) {
                        // The record stores the picked index of OPTION_ITEM_GENDER, not the label
                        // text.
                        currentUserInfo?.userSex = option1
                        syncUserInfo(true) {
                            binding.genderTextView.text = OPTION_ITEM_GENDER[option1]
                        }
                    }
                }
                .build<String>()

        pvLinkCustomOptions.setNPicker(
            OPTION_ITEM_GENDER, null, null
        )
        pvLinkCustomOptions.setSelectOptions(OPTION_ITEM_GENDER.indexOf((currentUserInfo?.userSex).toString())
            .coerceAtLeast(0)) // 设置默认选中项
        pvLinkCustomOptions.show()
    }

    /**
     * Changing the birthday also recalculates the heart-rate zones, so the uploaded record carries
     * zones matching the new age.
     */
    private fun showAgePicker() {
        val timePickerBuilder = BDTimePickerBuilder(this).setDialog(true)
        timePickerBuilder.builder.setTimeSelectListener(object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, text: String?, v: View?) {

                // Relies on the picker always passing a date; the new value is saved only when the
                // calculated age differs from the row text.
                val age = CalendarUtils().calculateAge(date!!)
                if (age.toString() != binding.ageTextView.text) {
                    currentUserInfo?.userBirthday =
                        SimpleDateFormat("yyyy-MM-dd").format(date)
                    // Recomputing here replaces any zones read earlier from the watch with
                    // age-based ones.
                    computeHeartRateRage()
                    syncUserInfo(true) {
                        binding.ageTextView.text = age.toString()
                    }

                }
            }
        })
        val timePicker = timePickerBuilder.buildPickerView()

        val calendar = Calendar.getInstance()
        // With no stored birthday the picker opens on the current date; otherwise the yyyy-MM-dd
        // string is parsed into the calendar.
        if (!TextUtils.isEmpty(currentUserInfo?.userBirthday)) {
            calendar.time =
                SimpleDateFormat("yyyy-MM-dd").parse(currentUserInfo?.userBirthday ?: "")
        }
        timePicker.setDate(calendar)
        timePicker.show()
    }

    /**
     * Uses the first and third wheels: whole units from OPTION_ITEM_WEIGHT and one decimal digit
     * from OPTION_ITEM_WEIGHT2.
     */
    private fun showWeightPicker() {
        val pvLinkCustomOptions: OptionsPickerView<String> =
            DistanceOptionsPickerBuilder(this@PersonalInfoActivity)
                .setUnitLabels(label3 = getString(R.string.unit_kg), title = this@PersonalInfoActivity.resources.getString(R.string.body_weight))
                .setOptionsSelectListener { option1, option2, option3, v ->
                    val startValue = OPTION_ITEM_WEIGHT[option1]
                    // Whole and decimal parts are joined with a dot: "65" and "5" give 65.5, which
                    // is compared against the row text with the kg unit.
                    val endValue = OPTION_ITEM_WEIGHT2[option3]
                    if (startValue + "." + endValue + this@PersonalInfoActivity.getString(R.string.unit_kg) != binding.bodyWeightTextView.text) {
                        currentUserInfo?.userWeightFloat = (startValue + "." + endValue).toFloat()
                        syncUserInfo(true) {
                            binding.bodyWeightTextView.text = startValue + "." + endValue + this@PersonalInfoActivity.getString(R.string.unit_kg)
                        }

                        // 记录体重
                        val timeDate = DateUtils.getTimeText("yyyy-MM-dd", Date())
                        // The same weight is computed arithmetically, 65 + 5/10 = 65.5, and
                        // uploaded as a dated record for today.
                        val weight = startValue.toFloat() + (endValue.toFloat()/10)
                        appViewModel.uploadWeight(timeDate!!, weight.toString())

                        // The global copy and the local save happen immediately, whether or not
                        // the server sync above succeeds.
                        CoroutineScope(Dispatchers.Main).launch {
                            GlobalObject.userInfoNet?.userWeightFloat = weight
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            appViewModel.saveWeight(weight)
                        }
                    }
                }
                .build<String>()
        pvLinkCustomOptions.setNPicker(
            OPTION_ITEM_WEIGHT, null, OPTION_ITEM_WEIGHT2
        )
        // Without a float weight the preselection falls back to userWeight; any value not found in
        // a list gives -1, which coerceAtLeast(0) turns into the first item.
        if (currentUserInfo?.userWeightFloat == null || currentUserInfo?.userWeightFloat == 0f) {
            pvLinkCustomOptions.setSelectOptions(
                OPTION_ITEM_WEIGHT.indexOf(
                    ((currentUserInfo?.userWeight ?: 0) * 10 / 10).toString()
                ).coerceAtLeast(0), 0,
                OPTION_ITEM_WEIGHT2.indexOf(
                    ((currentUserInfo?.userWeight ?: 0) * 10 % 10).toString()
                ).coerceAtLeast(0)
            ) // 设置默认选中项
        } else {
            // For a float weight of 65.5: 655 / 10 = 65.5 gives "65" for the first wheel, and 655
            // % 10 = 5 gives "5" for the decimal wheel.
            pvLinkCustomOptions.setSelectOptions(
                OPTION_ITEM_WEIGHT.indexOf(
                    ((currentUserInfo?.userWeightFloat ?: 0f) * 10 / 10).toInt().toString()
                ).coerceAtLeast(0), 0,
                OPTION_ITEM_WEIGHT2.indexOf(
                    ((currentUserInfo?.userWeightFloat ?: 0f) * 10 % 10).toInt().toString()
                ).coerceAtLeast(0)
            ) // 设置默认选中项
        }
        pvLinkCustomOptions.show()
    }

    /**
     * Saves only when the chosen height with the cm unit differs from the row text; the value is
     * stored as an Int.
     */
    private fun showHeightPicker() {
        val pvLinkCustomOptions: OptionsPickerView<String> =
            SimpleOptionsPickerBuilder(this@PersonalInfoActivity)
                .setUnitLabels(this@PersonalInfoActivity.getString(R.string.unit_cm))
                .setTitleText(this@PersonalInfoActivity.resources.getString(R.string.height))
                .setCancelText(this@PersonalInfoActivity.resources.getString(R.string.cancel))
                .setSubmitText(this@PersonalInfoActivity.resources.getString(R.string.ok))
                .setOptionsSelectListener { option1, option2, option3, v ->
                    val value = OPTION_ITEM_HEIGHT[option1]
                    if (binding.heightTextView.text != value + this@PersonalInfoActivity.getString(R.string.unit_cm)) {
                        currentUserInfo?.userHeight = value.toInt()
                        syncUserInfo(true) {
                            binding.heightTextView.text =
                                value + this@PersonalInfoActivity.getString(R.string.unit_cm)
                        }
                    }
                }
                .build<String>()
        pvLinkCustomOptions.setNPicker(
            OPTION_ITEM_HEIGHT, null, null
        )
        // A missing record makes the lookup string "null", which finds no item, so the first
        // height is preselected.
        pvLinkCustomOptions.setSelectOptions(OPTION_ITEM_HEIGHT.indexOf((currentUserInfo?.userHeight).toString())
            .coerceAtLeast(0)) // 设置默认选中项
        pvLinkCustomOptions.show()
    }


    /**
     * Receives the city chosen on the web page and saves it to the server only, since syncToWatch
     * is false.
     */
    @KSubscriber(tag = EventMessage.EVENT_WEATHER_CITY)
    fun onGetCity(weatherCity: String) {
        currentUserInfo?.userArea = weatherCity
        syncUserInfo(false) {
            binding.cityTextView.text = weatherCity
        }
    }

    /**
     * The wheel label is the literal "cm", but the comparison and the row text use the unit_cm
     * string resource.
     */
    private fun showStepWidthPicker() {
        val pvLinkCustomOptions: OptionsPickerView<String> =
            SimpleOptionsPickerBuilder(this@PersonalInfoActivity)
                .setUnitLabels("cm")
                .setTitleText(this@PersonalInfoActivity.resources.getString(R.string.step_width))
                .setCancelText(this@PersonalInfoActivity.resources.getString(R.string.cancel))
                .setSubmitText(this@PersonalInfoActivity.resources.getString(R.string.ok))
                .setOptionsSelectListener { option1, option2, option3, v ->
                    val value = OPTION_ITEM_STEP_WIDTH[option1]
                    if (binding.stepWidthTextView.text != value + this@PersonalInfoActivity.getString(R.string.unit_cm)) {
                        currentUserInfo?.stepWidth = value.toInt()
                        syncUserInfo(true) {
                            binding.stepWidthTextView.text =
                                value + this@PersonalInfoActivity.getString(R.string.unit_cm)
                        }
                    }
                }
                .build<String>()
        pvLinkCustomOptions.setNPicker(
            OPTION_ITEM_STEP_WIDTH, null, null
        )
        pvLinkCustomOptions.setSelectOptions(OPTION_ITEM_STEP_WIDTH.indexOf((currentUserInfo?.stepWidth).toString())
            .coerceAtLeast(0)) // 设置默认选中项
        pvLinkCustomOptions.show()
    }

    /**
     * Offers no picker and only shows the measurement tip toast.
     */
    private fun showMaxO2UptakePicker() {
        showToast(getString(R.string.measure_tip))
    }

    /**
     * Like the VO2max entry, this only shows the measurement tip.
     */
    private fun showACIDPicker() {
        showToast(getString(R.string.measure_tip))
    }

    /**
     * Same pattern as height: the value is saved only when it differs from the row text with the
     * steps-per-day unit.
     */
    private fun showStepTargetPicker() {
        val pvLinkCustomOptions: OptionsPickerView<String> =
            SimpleOptionsPickerBuilder(this@PersonalInfoActivity)
                .setUnitLabels(this@PersonalInfoActivity.resources.getString(R.string.unit_step))
                .setTitleText(this@PersonalInfoActivity.resources.getString(R.string.target_step))
                .setCancelText(this@PersonalInfoActivity.resources.getString(R.string.cancel))
                .setSubmitText(this@PersonalInfoActivity.resources.getString(R.string.ok))
                .setOptionsSelectListener { option1, option2, option3, v ->
                    val value = OPTION_ITEM_TARGET_STEP[option1]
                    if (binding.stepTargetTextView.text != value + this@PersonalInfoActivity.getString(R.string.unit_step_day)) {
                        currentUserInfo?.dailyTargetStep = value.toInt()
                        syncUserInfo(true) {
                            binding.stepTargetTextView.text =
                                value + this@PersonalInfoActivity.getString(R.string.unit_step_day)
                        }
                    }
                }
                .build<String>()
        pvLinkCustomOptions.setNPicker(
            OPTION_ITEM_TARGET_STEP, null, null
        )
        pvLinkCustomOptions.setSelectOptions(OPTION_ITEM_TARGET_STEP.indexOf((currentUserInfo?.dailyTargetStep).toString())
            .coerceAtLeast(0)) // 设置默认选中项
        pvLinkCustomOptions.show()
    }


    /**
     * Stores the chosen calorie target as an Int in dailyTargetCost after comparing it with the
     * kcal-per-day row text.
     */
    private fun showCaloriesTargetPicker() {
        val pvLinkCustomOptions: OptionsPickerView<String> =
            SimpleOptionsPickerBuilder(this@PersonalInfoActivity)
                .setUnitLabels(this@PersonalInfoActivity.resources.getString(R.string.unit_kcal))
                .setTitleText(this@PersonalInfoActivity.resources.getString(R.string.training_target_calories))
                .setCancelText(this@PersonalInfoActivity.resources.getString(R.string.cancel))
                .setSubmitText(this@PersonalInfoActivity.resources.getString(R.string.ok))
                .setOptionsSelectListener { option1, option2, option3, v ->
                    val value = OPTION_ITEM_TARGET_ENERGY_COST[option1]
                    if (binding.caloriesTargetTextView.text != value + this@PersonalInfoActivity.getString(R.string.unit_kcal_day)) {
                        currentUserInfo?.dailyTargetCost = value.toInt()
                        syncUserInfo(true) {
                            binding.caloriesTargetTextView.text =
                                value + this@PersonalInfoActivity.getString(R.string.unit_kcal_day)
                        }
                    }
                }
                .build<String>()
        pvLinkCustomOptions.setNPicker(
            OPTION_ITEM_TARGET_ENERGY_COST, null, null
        )
        pvLinkCustomOptions.setSelectOptions(OPTION_ITEM_TARGET_ENERGY_COST.indexOf((currentUserInfo?.dailyTargetCost).toString())
            .coerceAtLeast(0)) // 设置默认选中项
        pvLinkCustomOptions.show()
    }

    /**
     * The picker works in minutes while the record keeps seconds, so values are converted both
     * ways.
     */
    private fun showActivityTimePicker() {
        val pvLinkCustomOptions: OptionsPickerView<String> =
            SimpleOptionsPickerBuilder(this@PersonalInfoActivity)
                .setUnitLabels(this@PersonalInfoActivity.resources.getString(R.string.unit_min)
                )
                .setTitleText(this@PersonalInfoActivity.resources.getString(R.string.moderate_to_high_intensity_active_time))
                .setCancelText(this@PersonalInfoActivity.resources.getString(R.string.cancel))
                .setSubmitText(this@PersonalInfoActivity.resources.getString(R.string.ok))
                .setOptionsSelectListener { option1, option2, option3, v ->
                    val value = OPTION_ITEM_MODERATE_HIGH_ACTIVITY_TIME[option1]
                    if (binding.activeTimeTargetTextView.text != value + this@PersonalInfoActivity.getString(R.string.unit_min_day)) {
                        // Minutes are saved as seconds: picking "30" stores 1800, the same field
                        // initData divides by 60 for display.
                        currentUserInfo?.userTargetSportStrength = value.toInt() * 60
                        syncUserInfo(true) {
                            binding.activeTimeTargetTextView.text =
                                value + this@PersonalInfoActivity.getString(R.string.unit_min_day)
                        }
                    }
                }
                .build<String>()
        pvLinkCustomOptions.setNPicker(
            OPTION_ITEM_MODERATE_HIGH_ACTIVITY_TIME, null, null
        )
        // Preselection divides the stored seconds by 60; with no record div is skipped, the string
        // is "null" and the first item is chosen.
        pvLinkCustomOptions.setSelectOptions(OPTION_ITEM_MODERATE_HIGH_ACTIVITY_TIME.indexOf(
            (currentUserInfo?.userTargetSportStrength?.div(60)).toString()
        ).coerceAtLeast(0)) // 设置默认选中项
        pvLinkCustomOptions.show()
    }
}
