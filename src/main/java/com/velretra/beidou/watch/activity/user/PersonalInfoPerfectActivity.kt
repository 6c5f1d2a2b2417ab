/*
 * Lets the user fill in a profile: avatar, nickname, gender, birthday (shown as age), weight,
 * height, step width and three daily targets, and then save it. initData loads a UserInfo into
 * currentUserInfo, and each picker listener writes its choice into that object and into the
 * matching label. Save checks the object with isInfoComplete, sends it through syncUserInfo, and
 * only on success routes to the main screen and finishes. The avatar takes its own path: options
 * dialog, permission check, camera or gallery launcher, UCrop, then handleUCropResult, which shows
 * and uploads the cropped file. Weight is applied at once, without waiting for Save: it is
 * uploaded, broadcast as an event and pushed to a bound watch.
 */
package com.velretra.beidou.watch.activity.user

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.picker.BDTimePickerBuilder
import com.velretra.base.picker.DistanceOptionsPickerBuilder
import com.velretra.base.picker.SimpleOptionsPickerBuilder
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.databinding.ActivityPersonalInfoPerfectBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.AppViewModel
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.common.utils.CalendarUtils
import com.velretra.common.utils.DateUtils
import com.velretra.common.utils.FileUtils
import com.velretra.common.message.KMessageCenter
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.yalantis.ucrop.UCrop
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every clickable row is routed through the single onClick below, which tells views apart by
 * reference identity.
 */
class PersonalInfoPerfectActivity : BaseHeaderActivity<ActivityPersonalInfoPerfectBinding>(),
    View.OnClickListener {

    /**
     * Used as the log tag when the weight push to the watch fails.
     */
    val TAG: String = this.javaClass.simpleName;
    /**
     * Stays null until the initData coroutine assigns it. While it is null, every picker's `?.`
     * assignment is skipped, and the Save check below is skipped as well, so syncUserInfo receives
     * null.
     */
    var currentUserInfo: UserInfo? = null
    /**
     * The factory builds the view model through its no-argument constructor. The `viewModels`
     * delegate scopes it to this activity, so it is created on first access and reused afterwards.
     */
    private val userViewModel: UserViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(UserViewModel::class) { UserViewModel() }
        }.build()
    }
    /**
     * Built the same way as userViewModel. Only the weight upload uses it.
     */
    private val appViewModel: AppViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(AppViewModel::class) { AppViewModel() }
        }.build()
    }
    /**
     * Set by launchCamera just before the camera launcher starts, and read back in the camera
     * callback. The camera writes the photo into this Uri, which is why it has to outlive the
     * launch call.
     */
    private lateinit var currentPhotoUri: Uri


    /**
     * Result launchers must be registered before the activity is started, which is why all three
     * are property initializers. TakePicture reports only a boolean, so the photo is found again
     * through currentPhotoUri, and only a successful capture moves on to cropping.
     */
    private val cameraLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                startUCrop(currentPhotoUri)
            }
        }

    /**
     * GetContent yields null when the user backs out of the picker, and in that case nothing
     * happens.
     */
    private val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { startUCrop(it) }
        }

    /**
     * UCrop is started through its own Intent, so the generic contract is used here. The result
     * code and data are forwarded unchanged.
     */
    private val uCropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleUCropResult(result.resultCode,result.data)
        }

    /**
     * Request code 100 identifies the camera request in onRequestPermissionsResult. If permission
     * is already granted, the camera opens at once without a prompt.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 100)
        }
    }

    private fun checkStoragePermission() {
        // From API 33 the gallery opens directly, with no permission request. Below that,
        // READ_EXTERNAL_STORAGE is checked first and requested with code 101 if missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 无需读取存储权限
                galleryLauncher.launch("image/*")
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                galleryLauncher.launch("image/*")
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 101)
            }
        }
    }

    /**
     * Routes permission results by the codes 100 and 101 used above. An empty grantResults array,
     * which occurs when the request is interrupted, is treated like a denial. A denial does
     * nothing: no message is shown and the action is not retried.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    launchCamera()
                }
            }
            101 -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    galleryLauncher.launch("image/*")
                }
            }
        }
    }

    /**
     * Names the file from the current time down to the second, in the form
     * JPEG_yyyyMMdd_HHmmss.jpg. Two captures in the same second therefore ask FileUtils for the
     * same name.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timeStamp}.jpg"
        val targetFile = FileUtils.getFile(this, "images", imageFileName)
        targetFile.absolutePath
        return targetFile
    }

    /**
     * The camera app writes into the file, so it is shared through FileProvider. The authority is
     * the package name plus ".provider", and it must match a provider declared for this app, or
     * getUriForFile throws.
     */
    private fun launchCamera() {
        val photoFile = createImageFile()
        currentPhotoUri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", photoFile)
        cameraLauncher.launch(currentPhotoUri)
    }

    /**
     * Each crop writes to a new file in cacheDir, named by the millisecond timestamp. The 800:800
     * ratio forces a square, withMaxResultSize caps the output at 800×800 pixels, and hidden
     * bottom controls leave the user no way to change the ratio.
     */
    private fun startUCrop(sourceUri: Uri) {
        val destinationUri = Uri.fromFile(File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg"))

        // An anonymous subclass with an init block is used only to call the option setters at
        // construction.
        val options = object : UCrop.Options() {
            init {
                setHideBottomControls(true)
                // Sets the compression quality for the saved crop to 80 on UCrop's 0–100 scale.
                setCompressionQuality(80)
                setShowCropGrid(true)
                setShowCropFrame(true)
            }
        }


        val uCrop = UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(800f, 800f)
            .withMaxResultSize(800, 800)
            .withOptions(options)

        uCropLauncher.launch(uCrop.getIntent(this@PersonalInfoPerfectActivity))
    }

    /**
     * Handles only success and UCrop's error code. Any other result, such as the user backing out
     * of the crop screen, falls through and leaves the current avatar unchanged.
     */
    private fun handleUCropResult(resultCode: Int,data: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                // On RESULT_OK the data Intent is assumed present, since the cropped Uri is read
                // out of it.
                val resultUri = UCrop.getOutput(data!!)
                // 显示裁剪后的图片
                Glide.with(this).load(resultUri).placeholder(R.mipmap.ic_default_avatar).transform(CircleCrop()).into(binding.ivPersonalInfoPerfectAvatar)
                // The upload is skipped when the Uri has no file path. The new image is still
                // shown in that case.
                resultUri?.path?.apply {
                    // 上传头像文件
                    userViewModel.uploadAvatar(this)
                }
                //返回
                val intent = Intent()
                // Uses the same "PARAM_AVATAR" key that onActivityResult reads, so a caller of
                // this screen receives the local path of the cropped file.
                intent.putExtra("PARAM_AVATAR", resultUri?.path)
                setResult(RESULT_CANCELED, intent)
            }
            // UCrop's error code: the exception is read from the data Intent, and its message is
            // shown in a toast.
            UCrop.RESULT_ERROR -> {
                val error = UCrop.getError(data!!)
                Toast.makeText(this, "裁剪失败: ${error?.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sets up the header (title, right view hidden, back button shown) and registers this activity
     * as the click listener for every editable row and the Save button.
     */
    override fun initView() {
        super.initView()
        setTitle(getString(R.string.improve_personal_info))
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)

        binding.ivPersonalInfoPerfectAvatar.setOnClickListener(this)                //头像
        binding.nicknameLayout.setOnClickListener(this)               //昵称
        binding.genderLayout.setOnClickListener(this)                 //性别
        binding.ageLayout.setOnClickListener(this)                    //年龄
        binding.bodyWeightLayout.setOnClickListener(this)             //体重
        binding.heightLayout.setOnClickListener(this)                 //身高
        binding.stepWidthLayout.setOnClickListener(this)              //步幅
        binding.stepTargetLayout.setOnClickListener(this)             //步数目标
        binding.caloriesTargetLayout.setOnClickListener(this)         //热量目标
        binding.activeTimeTargetLayout.setOnClickListener(this)       //运动时间目标

        binding.tvPersonalInfoPerfectSave.setOnClickListener(this)
    }

    /**
     * Runs in the lifecycle-bound scope. The local user is read first. query() must finish before
     * the fill block, because the weight shown below comes from GlobalObject.userInfoNet, which
     * query sets. Labels are filled only with non-empty values, so any field left unset keeps the
     * layout's default text.
     */
    override fun initData() {
        getLifecycleSupportedScope().launch{
            currentUserInfo = userViewModel.getCurrentUserInfo()

            userViewModel.query().also {
                GlobalObject.userInfoNet = it.info
            }

            currentUserInfo?.apply {
                Glide.with(this@PersonalInfoPerfectActivity).load(this.userAvatar).placeholder(R.mipmap.ic_default_avatar).transform(CircleCrop()).into(binding.ivPersonalInfoPerfectAvatar)
                fillUserInfo(binding.nicknameTextView, this.userName)
                fillUserInfo(binding.genderTextView, this.userGender)
                if (!TextUtils.isEmpty(this.userBirthday)) {
                    // The birthday string is parsed as yyyy-MM-dd, and the age computed from it
                    // becomes the label. An empty birthday leaves the age label untouched.
                    fillUserInfo(binding.ageTextView, CalendarUtils().calculateAge(SimpleDateFormat("yyyy-MM-dd").parse(this.userBirthday)).toString())
                }

                // The network copy's weight overwrites the local userWeightFloat, including with
                // null when the query returned no weight.
                val weight = GlobalObject.userInfoNet?.userWeightFloat
                this.userWeightFloat = weight
                // Chooses the label text: a non-zero float weight first (65.5 gives "65.5" plus
                // the kg unit), then the integer userWeight, and otherwise an empty string, which
                // fillUserInfo ignores.
                fillUserInfo(binding.bodyWeightTextView, if (this.userWeightFloat != null && currentUserInfo?.userWeightFloat != 0f) "${this.userWeightFloat}${getString(R.string.unit_kg)}" else if (this.userWeight != null) "${this.userWeight}${getString(R.string.unit_kg)}" else "")
                // Height and step width are nullable, while the three targets are plain numbers.
                // For all five, zero or a negative value counts as unset, and the label is left
                // alone.
                if (this@apply.userHeight!=null && this.userHeight!! > 0) {
                    fillUserInfo(binding.heightTextView, "${this.userHeight}${getString(R.string.unit_cm)}")
                }
                if (this@apply.stepWidth != null && this.stepWidth!! > 0) {
                    fillUserInfo(binding.stepWidthTextView,     "${this.stepWidth}${getString(R.string.unit_cm)}")
                }
                if (this@apply.dailyTargetStep > 0) {
                    fillUserInfo(binding.stepTargetTextView,    "${this.dailyTargetStep}${getString(R.string.unit_step)}")
                }
                if (this.dailyTargetCost > 0) {
                    fillUserInfo(binding.caloriesTargetTextView,"${this.dailyTargetCost}${getString(R.string.unit_kcal)}")
                }
                if (this.userTargetSportStrength > 0) {
                    // The activity-time target is stored in seconds and shown in whole minutes by
                    // integer division: 1800 shows as 30, and 1799 shows as 29.
                    fillUserInfo(binding.activeTimeTargetTextView,  "${this.userTargetSportStrength / 60}${getString(R.string.unit_min)}")
                }
            }
        }
    }

    /**
     * Handles results that arrive through the legacy request-code path for
     * PersonalInfoActivity.REQUEST_AVATAR. Only the displayed image is refreshed; currentUserInfo
     * is not changed here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PersonalInfoActivity.REQUEST_AVATAR && data != null) {
            // A missing extra becomes an empty path, which skips the reload.
            val avatarPath = data.getStringExtra("PARAM_AVATAR")?:""
            if (avatarPath.isNotEmpty()) {
                Glide.with(this).load(avatarPath).placeholder(R.mipmap.ic_default_avatar).transform(CircleCrop()).into(binding.ivPersonalInfoPerfectAvatar)
            }
        }
    }

    /**
     * Null or empty values are ignored, so an existing label is never blanked by this helper.
     */
    private fun fillUserInfo(view: TextView, value: String?) {
        if (!value.isNullOrEmpty()) {
            view.text = value
        }
    }


    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // The avatar opens a three-item dialog. The first item goes to the camera path and the
        // second to the gallery path, while the cancel item matches neither id and does nothing.
        if (v === binding.ivPersonalInfoPerfectAvatar) {
            DialogManager.showMoreDialog(this,
                    getString(R.string.take_photo),
                    getString(R.string.pick_from_gallery),
                    getString(R.string.cancel), object : OnMoreItemClickListener {
                override fun onMoreItemClick(moreItemId: Int) {
                    //拍照
                    if (moreItemId == R.id.tv_dialog_more_message1) {
                        checkCameraPermission()
                    }
                    //从相册选择头像
                    else if (moreItemId == R.id.tv_dialog_more_message2) {
                        checkStoragePermission()
                    }
                }
            })
            return
        } else
            //修改昵称
            if (v === binding.nicknameLayout) {
                // Each row branch opens its editor and returns, so at most one branch runs per
                // click.
                showModifyUserNameDialog()
                return
            } else
                //性别
                if (v === binding.genderLayout) {
                    showGenderPicker()
                    return
                } else
                    //年龄
                    if (v === binding.ageLayout) {
                        showAgePicker()
                        return
                    } else
                        //体重
                        if (v === binding.bodyWeightLayout) {
                            showWeightPicker()
                            return
                        } else
                            //身高
                            if (v === binding.heightLayout) {
                                showHeightPicker()
                                return
                            } else
                                //步幅
                                if (v === binding.stepWidthLayout) {
                                    showStepWidthPicker()
                                    return
                                } else
                                    //目标步数
                                    if (v === binding.stepTargetLayout) {
                                        showStepTargetPicker()
                                        return
                                    } else
                                        //热量目标
                                        if (v === binding.caloriesTargetLayout) {
                                            showCaloriesTargetPicker()
                                            return
                                        } else

                                            if (v === binding.activeTimeTargetLayout)    //运动时长目标
                                                // This branch has no braces, so the `if` applies to
                                                // the run block and the `else` chain continues after
                                                // it.
                                                run {
                                                    showActivityTimePicker()
                                                    return
                                                } else
                                                //保存
                                                    if (v === binding.tvPersonalInfoPerfectSave) {
                                                        // Save is refused only when data has loaded and is
                                                        // incomplete. If currentUserInfo is still null, the
                                                        // check passes.
                                                        if (currentUserInfo != null && !currentUserInfo!!.isInfoComplete()) {
                                                            showToast(getString(R.string.personal_info_incomplete))
                                                            return
                                                        }
                                                        //与后台同步 否则不允许跳转
                                                        getLifecycleSupportedScope().launch {
                                                            // Leaving the screen is gated on the sync result. A
                                                            // false result shows a toast and keeps the user here
                                                            // so they can retry.
                                                            if (!userViewModel.syncUserInfo(currentUserInfo)) {
                                                                showToast(getString(R.string.user_info_sync_failed))
                                                            } else {
                                                                // Routes to "/app/activity/main" with
                                                                // PARAM_ON_LOGIN_SUCCESS set to true, then finishes
                                                                // this screen so that back does not return to it.
                                                                ARouter.getInstance().build("/app/activity/main").withBoolean("PARAM_ON_LOGIN_SUCCESS", true).navigation()
                                                                finish()
                                                            }
                                                        }
                                                        return
                                                    }
    }


    /**
     * The hint is formatted with "10", and the field starts with the current name. Button value 1
     * is the confirm button. TextUtils.isEmpty does not trim, so a name made only of spaces is
     * accepted.
     */
    private fun showModifyUserNameDialog() {
        KDialogHelper.showEditDialog(
            this,
            getString(R.string.user_name),
            "",
            String.format(getString(R.string.modify_user_name_hint), "10"),
            currentUserInfo?.userName,
            getString(R.string.cancel),
            getString(R.string.ok),
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    if (button == 1) {
                        if (TextUtils.isEmpty(data)) {
                            showToast(getString(R.string.invalid_nickname))
                            return
                        }
                        // The new name is kept only in memory until Save syncs it.
                        currentUserInfo?.userName = data
                        binding.nicknameTextView.text = data
                    }
                }
            })
    }

    /** 选择 性别-对话框  */
    private fun showGenderPicker() {
        // The chosen index options1 is stored as userSex. The label is then read back from
        // userGender instead of from the list entry. Comparing against the current label skips the
        // write when the same gender is picked again.
        val genderPickerView = SimpleOptionsPickerBuilder(this)
            .setTitleText(resources.getString(R.string.gender))
            .setCancelText(resources.getString(R.string.cancel))
            .setSubmitText(resources.getString(R.string.ok))
            .setOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                val currentGender: String = CommonConst.OPTION_ITEM_GENDER.get(options1)
                if (currentGender != binding.genderTextView.getText()) {
                    currentUserInfo?.userSex = options1
                    binding.genderTextView.setText(currentUserInfo?.userGender)
                }
            }.build<String>()

        // A single wheel: the second and third columns are null.
        genderPickerView.setNPicker(CommonConst.OPTION_ITEM_GENDER, null, null)
        // Looks up userSex's string form among the option entries. When it is not found, indexOf
        // returns -1, and coerceAtLeast(0) selects the first option instead. The other
        // single-wheel pickers preselect the same way.
        genderPickerView.setSelectOptions(CommonConst.OPTION_ITEM_GENDER.indexOf(currentUserInfo?.userSex.toString()).coerceAtLeast(0))
        genderPickerView.show()
    }

    /** 选择 年龄对话框  */
    private fun showAgePicker() {
        // When the chosen date yields a different age than the label shows, the birthday is saved
        // as yyyy-MM-dd. A new date that gives the same age is not stored.
        val agePickerBuilder = BDTimePickerBuilder(this)
            .setDialog(true)
            .apply {
                this.builder.setTimeSelectListener { date: Date, text: String?, v: View? ->
                    val age = CalendarUtils().calculateAge(date)
                    if (age.toString() != binding.ageTextView.getText()) {
                        currentUserInfo?.userBirthday = SimpleDateFormat("yyyy-MM-dd").format(date)
                        // Must run after userBirthday is set, because it reads the birthday to
                        // derive the age.
                        computeHeartRateRage()
                        binding.ageTextView.setText(age.toString())
                    }
                }
            }

        val agePickerOptions: TimePickerView = agePickerBuilder.buildPickerView()
        // With no stored birthday, the picker opens on today's date.
        val calendar = Calendar.getInstance()
        if (!currentUserInfo?.userBirthday.isNullOrEmpty()) {
            calendar.time = SimpleDateFormat("yyyy-MM-dd").parse(currentUserInfo?.userBirthday)
        }

        agePickerOptions.setDate(calendar)
        agePickerOptions.show()
    }

    /** 计算最大心率值  userUaxHeartRate=220-年龄
     * 燃脂心率范围 (0.5 ~ 0.6) Max
     * 有氧心率范围 (0.6 ~ 0.7) Max
     * 有氧心率范围 (0.7 ~ 0.8) Max
     * 极限心率范围 (0.8 ~ 0.9) Max
     * 危险心率范围 (0.9 ~ 0.9) Max
     */
    private fun computeHeartRateRage() {
        // A missing birthday falls back to "2000-01-01". Each bound is truncated by toInt, and
        // neighbouring ranges share their edges. For example, age 30 gives a maximum of 190, so
        // the ranges are 95–114, 114–133, 133–152, 152–171 and 171–171.
        currentUserInfo?.apply {
            val age = CalendarUtils().calculateAge(this.userBirthday ?: "2000-01-01")
            val userUaxHeartRate = 220.0 - age.toDouble()

            this.userHeartRateRage0Min = (userUaxHeartRate * 0.5).toInt()
            this.userHeartRateRage0Max = (userUaxHeartRate * 0.6).toInt()

            this.userHeartRateRage1Min = (userUaxHeartRate * 0.6).toInt()
            this.userHeartRateRage1Max = (userUaxHeartRate * 0.7).toInt()

            this.userHeartRateRage2Min = (userUaxHeartRate * 0.7).toInt()
            this.userHeartRateRage2Max = (userUaxHeartRate * 0.8).toInt()

            this.userHeartRateRage3Min = (userUaxHeartRate * 0.8).toInt()
            this.userHeartRateRage3Max = (userUaxHeartRate * 0.9).toInt()

            this.userHeartRateRage4Min = (userUaxHeartRate * 0.9).toInt()
            this.userHeartRateRage4Max = (userUaxHeartRate * 0.9).toInt()
        }
    }



    /** 选择 体重-对话框  */
    private fun showWeightPicker() {
        // Three wheels: whole kilograms from OPTION_ITEM_WEIGHT, an empty middle column, and
        // tenths from OPTION_ITEM_WEIGHT2. The listener joins the two as "whole.tenth".
        val weightPickerView = DistanceOptionsPickerBuilder(this)
            .setUnitLabels(label3 = getString(R.string.unit_kg), title = resources.getString(R.string.body_weight))
            .setOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                val weightFirst: String = CommonConst.OPTION_ITEM_WEIGHT.get(options1)
                val weightSecond: String = CommonConst.OPTION_ITEM_WEIGHT2.get(options3)
                // Compares against the label as built here, for example "65" + "." + "5" + the kg
                // unit. When they match, nothing is saved or sent.
                if ((weightFirst + "." + weightSecond + getString(R.string.unit_kg)).toString() != binding.bodyWeightTextView.getText()) {
                    // Only the float field is set; the integer userWeight is left as it was.
                    currentUserInfo?.userWeightFloat = (weightFirst + "." +  weightSecond).toFloat()
                    binding.bodyWeightTextView.setText(weightFirst + "." + weightSecond + getString(R.string.unit_kg))

                    //日期 yyyy-MM-dd,       体重float类型
                    DateUtils.getTimeText("yyyy-MM-dd", Date()).let { dateText ->
                        val weight = weightFirst.toFloat() + weightSecond.toFloat() / 10.0f
                        // The upload goes out immediately, not on Save. dateText is assumed
                        // non-null.
                        appViewModel.uploadWeight(dateText!!, weight.toString())

                        // Other listeners learn of the new weight through
                        // EVENT_WEIGHT_INFO_CHANGE_NET, with the float as data, posted on the main
                        // thread. This scope is created fresh here rather than tied to the
                        // activity's lifecycle.
                        CoroutineScope(Dispatchers.Main).launch {
                            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WEIGHT_INFO_CHANGE_NET).setData(weight).post()
                        }

                        //更新到手表设备上
                        CoroutineScope(Dispatchers.IO).launch {
                            // The push runs on an IO scope and happens only when the master
                            // device's name contains "TA700" or "TA3000", the device passes
                            // checkBleValid, and isWriteFlash is not true. The timestamp is
                            // TimeData2000's utcFrom2000, taken with netTime set to 0. Any
                            // exception, including a failed cast to Watch2000, is caught and
                            // logged, so upload and UI state are unaffected.
                            try {
                                if ((BoundDeviceManager.masterDevice?.name?.contains("TA700") == true) || (BoundDeviceManager.masterDevice?.name?.contains("TA3000") == true)) {
                                    val timeData = TimeData2000(BoundDeviceManager.masterDevice!!.name)  //建立时间与utct之间的关系
                                    timeData.netTime = 0

                                    val timeSeconds = (timeData.utcFrom2000).toInt()  // 获取当前时间
                                    if (BleDeviceManager.checkBleValid(BoundDeviceManager.masterDevice, this@PersonalInfoPerfectActivity, false)) {
                                        if (BoundDeviceManager.masterDevice?.isWriteFlash != true) {
                                            (BoundDeviceManager.masterDevice!! as Watch2000).sendWeightInfo(weight, timeSeconds)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, "体重同步(上传+下发)失败:$e")
                            }
                        }
                    }
                }
            }
            .build<String>()

        weightPickerView.setNPicker(CommonConst.OPTION_ITEM_WEIGHT, null, CommonConst.OPTION_ITEM_WEIGHT2)
        // Preselects the wheels from the current weight. With no float weight, the integer path
        // applies: for an Int, w*10/10 equals w and w*10%10 is 0, so 70 selects "70" and "0". With
        // a float, 65.5 gives 655/10 truncated to 65 and 655%10, which is 5. Values not found in a
        // list fall back to index 0.
        if (currentUserInfo?.userWeightFloat == null || currentUserInfo?.userWeightFloat == 0f) {
            weightPickerView.setSelectOptions(CommonConst.OPTION_ITEM_WEIGHT.indexOf(((currentUserInfo?.userWeight ?: 0) * 10 / 10).toString()).coerceAtLeast(0),
                0,
                CommonConst.OPTION_ITEM_WEIGHT2.indexOf(((currentUserInfo?.userWeight ?: 0) * 10 % 10).toString()).coerceAtLeast(0)
            )
        } else {
            weightPickerView.setSelectOptions(CommonConst.OPTION_ITEM_WEIGHT.indexOf((((currentUserInfo?.userWeightFloat?:0f) * 10 / 10).toInt()).toString()).coerceAtLeast(0),
                0,
                CommonConst.OPTION_ITEM_WEIGHT2.indexOf((((currentUserInfo?.userWeightFloat?:0f) * 10 % 10).toInt()).toString()).coerceAtLeast(0)
            )
        }
        weightPickerView.show()
    }

    /** 选择 身高-对话框  */
    private fun showHeightPicker() {
        // Single-wheel height picker in centimetres. A null height turns into the string "null" at
        // preselection, which is not found, so the first entry is selected.
        val heightPickerView = SimpleOptionsPickerBuilder(this)
            .setUnitLabels(getString(R.string.unit_cm))
            .setTitleText(resources.getString(R.string.height))
            .setCancelText(resources.getString(R.string.cancel))
            .setSubmitText(resources.getString(R.string.ok))
            .setOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                val height: String = CommonConst.OPTION_ITEM_HEIGHT.get(options1)
                // The comparison and the new label both add the unit_cm resource. An unchanged
                // pick leaves userHeight as it was.
                if (binding.heightTextView.getText() != height + getString(R.string.unit_cm)) {
                    currentUserInfo?.userHeight = height.toInt()
                    binding.heightTextView.setText(height + getString(R.string.unit_cm))
                }
            }.build<String>()

        heightPickerView.setNPicker(CommonConst.OPTION_ITEM_HEIGHT, null, null)
        heightPickerView.setSelectOptions(CommonConst.OPTION_ITEM_HEIGHT.indexOf(currentUserInfo?.userHeight.toString()).coerceAtLeast(0))
        heightPickerView.show()
    }

    /** 选择 步幅-对话框  */
    private fun showStepWidthPicker() {
        // The wheel's unit label is the literal "cm", while the comparison and the row label use
        // R.string.unit_cm. The two match only when that resource reads "cm".
        val stepWidthPickerView = SimpleOptionsPickerBuilder(this)
            .setUnitLabels("cm")
            .setTitleText(resources.getString(R.string.step_width))
            .setCancelText(resources.getString(R.string.cancel))
            .setSubmitText(resources.getString(R.string.ok))
            .setOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                val stepWidth: String = CommonConst.OPTION_ITEM_STEP_WIDTH.get(options1)
                if (binding.stepWidthTextView.getText() != stepWidth + getString(R.string.unit_cm)) {
                    currentUserInfo?.stepWidth = stepWidth.toInt()
                    binding.stepWidthTextView.setText(stepWidth + getString(R.string.unit_cm))
                }
            }.build<String>()

        stepWidthPickerView.setNPicker(CommonConst.OPTION_ITEM_STEP_WIDTH, null, null)
        stepWidthPickerView.setSelectOptions(CommonConst.OPTION_ITEM_STEP_WIDTH.indexOf(currentUserInfo?.stepWidth.toString()).coerceAtLeast(0))
        stepWidthPickerView.show()
    }

    /** 选择 目标步数-对话框  */
    private fun showStepTargetPicker() {
        // Same pattern as height, for the daily step target stored in dailyTargetStep. A zero
        // target is not in the list, so the first option is preselected.
        val stepTargetPickerView = SimpleOptionsPickerBuilder(this)
            .setUnitLabels(resources.getString(R.string.unit_step))
            .setTitleText(resources.getString(R.string.target_step))
            .setCancelText(resources.getString(R.string.cancel))
            .setSubmitText(resources.getString(R.string.ok))
            .setOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                val stepTarget: String = CommonConst.OPTION_ITEM_TARGET_STEP.get(options1)
                if (binding.stepTargetTextView.getText() != stepTarget + getString(R.string.unit_step)) {
                    currentUserInfo?.dailyTargetStep = stepTarget.toInt()
                    binding.stepTargetTextView.setText(stepTarget + getString(R.string.unit_step))
                }
            }.build<String>()

        stepTargetPickerView.setNPicker(CommonConst.OPTION_ITEM_TARGET_STEP, null, null)
        stepTargetPickerView.setSelectOptions(CommonConst.OPTION_ITEM_TARGET_STEP.indexOf(currentUserInfo?.dailyTargetStep.toString()).coerceAtLeast(0))
        stepTargetPickerView.show()
    }

    /** 选择 每日热量目标-对话框 */
    private fun showCaloriesTargetPicker() {
        // Same pattern, for the daily calorie target stored in dailyTargetCost. Each value has the
        // kcal unit appended before it is compared with the label.
        val caloriesTargetPickerView = SimpleOptionsPickerBuilder(this)
            .setUnitLabels(resources.getString(R.string.unit_kcal))
            .setTitleText(resources.getString(R.string.training_target_calories))
            .setCancelText(resources.getString(R.string.cancel))
            .setSubmitText(resources.getString(R.string.ok))
            .setOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                val caloriesTarget: String = CommonConst.OPTION_ITEM_TARGET_ENERGY_COST.get(options1)
                if (binding.caloriesTargetTextView.getText() != caloriesTarget + getString(R.string.unit_kcal)) {
                    currentUserInfo?.dailyTargetCost = caloriesTarget.toInt()
                    binding.caloriesTargetTextView.setText(caloriesTarget + getString(R.string.unit_kcal))
                }
            }.build<String>()

        caloriesTargetPickerView.setNPicker(CommonConst.OPTION_ITEM_TARGET_ENERGY_COST, null, null)
        caloriesTargetPickerView.setSelectOptions(CommonConst.OPTION_ITEM_TARGET_ENERGY_COST.indexOf(currentUserInfo?.dailyTargetCost.toString()).coerceAtLeast(0))
        caloriesTargetPickerView.show()
    }

    /** 选择 每日运动中-高强度目标-对话框 */
    private fun showActivityTimePicker() {
        // The wheel lists minutes but the target is stored in seconds. Picking "30" stores 1800.
        val activityTimeTargetPickerView = SimpleOptionsPickerBuilder(this)
            .setUnitLabels(resources.getString(R.string.unit_min))
            .setTitleText(resources.getString(R.string.moderate_to_high_intensity_active_time))
            .setCancelText(resources.getString(R.string.cancel))
            .setSubmitText(resources.getString(R.string.ok))
            .setOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                val activityTimeTarget: String = CommonConst.OPTION_ITEM_MODERATE_HIGH_ACTIVITY_TIME.get(options1)
                if (binding.activeTimeTargetTextView.getText() != activityTimeTarget + getString(R.string.unit_min)) {
                    currentUserInfo?.userTargetSportStrength = activityTimeTarget.toInt() * 60
                    binding.activeTimeTargetTextView.setText(activityTimeTarget + getString(R.string.unit_min))
                }
            }.build<String>()

        activityTimeTargetPickerView.setNPicker(CommonConst.OPTION_ITEM_MODERATE_HIGH_ACTIVITY_TIME, null, null)
        // Converts stored seconds back to minutes for preselection, so 1800 selects "30". A null
        // target becomes "null", which is not found, so the first option is selected.
        activityTimeTargetPickerView.setSelectOptions(
            CommonConst.OPTION_ITEM_MODERATE_HIGH_ACTIVITY_TIME.indexOf(
                ((currentUserInfo?.userTargetSportStrength?.let { it/60 }).toString())
            ).coerceAtLeast(0))
        activityTimeTargetPickerView.show()
    }


}
