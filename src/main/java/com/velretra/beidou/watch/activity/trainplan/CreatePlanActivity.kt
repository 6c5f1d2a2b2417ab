/*
 * Runs the create-training-plan screen: the user names and describes a plan, picks a cover image,
 * and fills a grid of 24 weeks × 7 days with one training item per day. Cover images come from the
 * camera or the gallery, go through UCrop for a square crop, and the cropped file path is kept in
 * avatarPath. Each add or modify from the picker updates two parallel structures in step:
 * weekOfDetails for display, and dailyAdviceListCache, which holds one entry per day in order.
 * Running counters for distance and no_lan days are kept alongside. Saving turns these into
 * strings, passes them to SportPlanInfoViewModel.createSportPlan, and the LiveData observer shows
 * the outcome and closes the screen on success.
 */
package com.velretra.beidou.watch.activity.trainplan

import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.listener.OnFourOptionsSelectChangeListener
import com.bigkoo.pickerview.view.OptionsFourPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.picker.FourOptionsPickerBuilder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.plan.PlanDetailAdapter
import com.velretra.beidou.watch.adapter.plan.WeekCalendarAdapter
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.DailyAdviceOfNotJoin
import com.velretra.beidou.watch.data.model.PlanDayTrainingInfo
import com.velretra.beidou.watch.data.model.PlanWeekTrainingInfo
import com.velretra.beidou.watch.databinding.ActivityCreatePlanBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.helper.ErrorCodeUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.SportPlanInfoViewModel
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.ScreenUtils
import com.yalantis.ucrop.UCrop

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Also acts as the click listener for btnAddOrModify; the header's right-hand text button triggers
 * the save.
 */
class CreatePlanActivity : BaseHeaderActivity<ActivityCreatePlanBinding>(), View.OnClickListener {
    /**
     * Set in launchCamera just before the camera starts, and read in the camera callback to feed
     * the cropper.
     */
    private lateinit var currentPhotoUri: Uri
    var cycle = ""
    var dailyAdvice = ""
    var describe = ""
    var avatarPath = ""
    /**
     * Zero-based day slot (0–6) inside the week currently being filled in add mode; it resets to 0
     * when that week rolls over.
     */
    var day = 0
    var mileage:String = ""
    /**
     * Total number of days added so far; getWeekAdviceList derives the current week from it.
     */
    var dayCount = 0
    /**
     * Sum of distance targets, each stored as the picked value × 1000, so picking 5 adds 5000.
     */
    var mileageInt = 0
    /**
     * Count of cached entries whose sport type equals R.string.no_lan; the save subtracts it from
     * the day count to get sportCycle.
     */
    var sportCycleInt = 0
    var name:String = ""
    var sportCycle:String = ""
    /**
     * Seven single-character labels for the 7-column header grid built in initBothRecycler.
     */
    var weekInfoList: MutableList<String> =
        mutableListOf<String>("一", "二", "三", "四", "五", "六", "日")
    private lateinit var weekAdapter: WeekCalendarAdapter
    /**
     * Display model with 24 weeks at indexes 0 to 23. Each entry holds its own copy of a 7-day
     * list.
     */
    var weekOfDetails: MutableList<PlanWeekTrainingInfo> = ArrayList()
    /**
     * Working 7-day buffer for the week being filled in add mode. The modify path reassigns and
     * clears it.
     */
    var daysOfWeekDetails: MutableList<PlanDayTrainingInfo> = ArrayList()
    private lateinit var detailAdapter: PlanDetailAdapter
    /**
     * One entry per added day, in add order; index = weekIndex * 7 + dayIndex, which is the value
     * kept in selected.
     */
    var dailyAdviceListCache: MutableList<DailyAdviceOfNotJoin> = ArrayList()
    /**
     * Entry currently being filled. It is replaced with a fresh instance after each use, so
     * objects already in the cache are not changed later.
     */
    var dailyAdviceOfNotJoin = DailyAdviceOfNotJoin()
    /**
     * Holds the 7-day list of the week being filled while a modify reuses daysOfWeekDetails; add
     * mode restores it from here.
     */
    var saveDaysOfWeekDetails: MutableList<PlanDayTrainingInfo> = ArrayList()
    /**
     * One-based number of the week being filled in add mode.
     */
    var lastWeekIndex = 1
    /**
     * Zero-based week and day of the item picked for modification; they stay -1 until a cached day
     * is tapped.
     */
    var selectedWeek = -1
    var selectedDay = -1
    /**
     * Flat index into dailyAdviceListCache for the tapped day.
     */
    var selected = -1
    /**
     * The observer is attached when the view model is created. A non-null result first shows a
     * toast with ErrorCodeUtils' message for that code.
     */
    private val sportPlanViewModel: SportPlanInfoViewModel by getViewModel(SportPlanInfoViewModel::class.java) {
        createPlanLiveData.observe(it) { createPlanInfo ->
            createPlanInfo.result?.let { code ->
                this@CreatePlanActivity.showToast(
                    ErrorCodeUtils.showNetErrorMessage(
                        this@CreatePlanActivity, code
                    )
                )
            }
            // Only result 1 counts as success. Any other value logs the response, hides the loader
            // and re-enables the save button so the user can retry.
            if (createPlanInfo.result != 1) {
                Log.e(TAG, "createPlanLiveData is error. $createPlanInfo")
                this@CreatePlanActivity.dismissLoading()
                this@CreatePlanActivity.setRightViewEnabled(true)
            } else {
                this@CreatePlanActivity.showToast(this@CreatePlanActivity.getString(R.string.create_sport_plan_success))

                // Broadcasts that the joined-plan data changed, so other screens listening for
                // this tag can refresh.
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_JOIN_TRAIN_PLAN_HAS_UPDATE)
                    .setData(true)
                    .post()

                this@CreatePlanActivity.dismissLoading()
                this@CreatePlanActivity.setRightViewEnabled(true)
            }
            // The screen closes only after a successful result.
            if (createPlanInfo.result == 1) this@CreatePlanActivity.finish()
        }
    }

    /**
     * TakePicture writes the photo into currentPhotoUri and reports only success; cropping starts
     * only when the capture succeeded.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            startUCrop(currentPhotoUri)
        }
    }

    /**
     * GetContent returns null when the user backs out, and then nothing happens.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let { startUCrop(it) }
    }

    // UCrop 启动器
    private val uCropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleUCropResult(result.resultCode, result.data)
    }

    // 检查相机权限，已授权则直接启动相机
    private fun checkCameraPermission() {
        // Permission request code 100 is matched in onRequestPermissionsResult, which launches the
        // camera once access is granted.
        if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launchCamera()
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(android.Manifest.permission.CAMERA), 100
            )
        }
    }

    private fun checkStoragePermission() {
        // From Android 13 the gallery is opened without asking for READ_EXTERNAL_STORAGE.
        // GetContent hands back a content URI through the system picker, so no storage permission
        // is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            galleryLauncher.launch("image/*")
        } else if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            galleryLauncher.launch("image/*")
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), 101
            )
        }
    }

    /**
     * Dispatches on the request codes used above: 100 for camera and 101 for storage. If the user
     * denies, nothing further happens.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera()
                }
            }

            101 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryLauncher.launch("image/*")
                }
            }
        }
    }

    // 创建图片文件
    private fun createImageFile(): File {
        // The timestamp goes down to the second, so photos taken in different seconds get
        // different file names.
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timeStamp}.jpg"
        val file = FileUtils.getFile(this, "images", imageFileName)
        file.absolutePath

        return file
    }

    // 启动相机
    private fun launchCamera() {
        val photoFile = createImageFile()
        // The authority must match a FileProvider entry that covers this file; otherwise
        // getUriForFile throws. The camera app writes through the content URI it returns.
        val tmpPhotoUri = FileProvider.getUriForFile(
            this, "${applicationContext.packageName}.provider", photoFile
        )
        currentPhotoUri = tmpPhotoUri
        cameraLauncher.launch(currentPhotoUri)
    }


    /**
     * Crops either a camera photo or a gallery URI into a new file in cacheDir. The millisecond
     * name keeps each crop separate.
     */
    private fun startUCrop(sourceUri: Uri) {
        val destinationUri = Uri.fromFile(
            File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        )

        // Produces a square image no larger than 800×800, JPEG quality 80, with the bottom
        // controls hidden.
        val uCrop = UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f)  // 强制1:1比例
            .withMaxResultSize(800, 800) // 输出尺寸
            .withOptions(object : UCrop.Options() {
                init {
                    setHideBottomControls(true)
                    setCompressionQuality(80)
                    setShowCropGrid(true)
                    setShowCropFrame(true)
                }
            })

        // The intent goes through uCropLauncher, so the result arrives in handleUCropResult.
        val intent = uCrop.getIntent(this)
        uCropLauncher.launch(intent)
    }

    // 处理 UCrop 返回结果
    private fun handleUCropResult(resultCode: Int, data: Intent?) {
        // Cancelled or failed crops leave avatarPath and the cover image unchanged.
        if (resultCode == RESULT_OK) {
            // The destination was created with Uri.fromFile, so the output has the file scheme and
            // uriToPath returns its path.
            val resultUri = UCrop.getOutput(data!!)!!
            val filePath = uriToPath(resultUri)
            avatarPath = filePath ?: ""
            // Corner radius is 3dp converted to pixels and applied to all four corners of the
            // cover preview.
            val corner = ScreenUtils.dp2px(this, 3f).toFloat()
            Glide.with(this).load(resultUri).placeholder(R.drawable.bg_add_gray)
                .apply(
                    RequestOptions().centerInside().transform(
                        CenterInside(),
                        GranularRoundedCorners(corner, corner, corner, corner)
                    )
                ).into(binding.ivTrainingCover)
        }
    }

    /**
     * Returns a path only for file-scheme URIs; content URIs and any other scheme yield null,
     * which handleUCropResult turns into an empty avatarPath.
     */
    fun uriToPath(uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        return null
    }

    /**
     * Sets up the header with a Save text, the input limits and watchers, the cover picker and the
     * two lists.
     */
    override fun initView() {
        super.initView()
        setTitle(getString(R.string.create_plan))
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableVisibility(View.GONE)
        setRightText(getString(R.string.save))
        setRightTextColor(getColor(R.color.app_light_green))
        initBothRecycler()
        // emojiFilter runs before the length limit, so rejected characters never count toward the
        // 8-character cap.
        binding.edtTrainingName.filters =
            arrayOf<InputFilter>(emojiFilter, InputFilter.LengthFilter(8))
        binding.edtTrainingDescription.filters =
            arrayOf<InputFilter>(emojiFilter, InputFilter.LengthFilter(200))
        binding.edtTrainingName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // The toast appears as soon as the name reaches 8 characters, including exactly 8, and
            // the cursor is moved to the end.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.edtTrainingName.text.length >= 8) {
                    showToast(getString(R.string.name_too_long))
                    Selection.setSelection(
                        binding.edtTrainingName.text, binding.edtTrainingName.text.length
                    )
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.edtTrainingDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Recounts after every edit, e.g. 37 characters shows "37/200".
            override fun afterTextChanged(s: Editable) {
                val wordsNum = binding.edtTrainingDescription.text.length
                updateTextLengthTips(wordsNum)
            }
        })
        binding.ivTrainingCover.setOnClickListener { _: View? ->
            DialogManager.showMoreDialog(
                this,
                getString(R.string.take_photo),
                getString(R.string.pick_from_gallery),
                getString(R.string.cancel),
                object : OnMoreItemClickListener {
                    // The first dialog row opens the camera flow and the second opens the gallery
                    // flow; the cancel row falls through and does nothing.
                    override fun onMoreItemClick(moreItemId: Int) {
                        if (moreItemId == R.id.tv_dialog_more_message1) {
                            checkCameraPermission()
                        } else if (moreItemId == R.id.tv_dialog_more_message2) {
                            checkStoragePermission()
                        }
                    }
                }
            )
        }
        binding.btnAddOrModify.setOnClickListener(this)
        // The Save text validates and submits the plan.
        setRightClickListener { view: View? -> this.syncCustomizeTrainingPlanToServer() }
    }

    private fun initBothRecycler() {
        // Seven columns, so the seven labels in weekInfoList fill a single row.
        val gridLayoutManager = GridLayoutManager(this, 7)
        binding.trainingWeekRecycle.layoutManager = gridLayoutManager
        weekAdapter = WeekCalendarAdapter(weekInfoList)
        binding.trainingWeekRecycle.adapter = weekAdapter

        val linearLayoutManager = LinearLayoutManager(this)
        binding.trainingContentRecycle.layoutManager = linearLayoutManager
        detailAdapter = PlanDetailAdapter(1)
        binding.trainingContentRecycle.adapter = detailAdapter

        // Builds 24 blank weeks. Each week gets a copy of the buffer, because the buffer is
        // cleared afterwards for reuse.
        for (k in 0..23) {
            for (i in 0..6) {
                daysOfWeekDetails.add(
                    PlanDayTrainingInfo(
                        getStringInWeekInChinese(i), "", ""
                    )
                )
            }
            weekOfDetails.add(
                PlanWeekTrainingInfo(
                    "第${k + 1}周", "",
                    ArrayList(daysOfWeekDetails)
                )
            )
            daysOfWeekDetails.clear()
        }
        // Refills the buffer with seven blank days, so the first add has a week to write into.
        for (i in 0..6) {
            daysOfWeekDetails.add(
                PlanDayTrainingInfo(
                    getStringInWeekInChinese(i), "", ""
                )
            )
        }
        detailAdapter.setList(weekOfDetails)

        detailAdapter.setOnItemClickListener(object : PlanDetailAdapter.OnItemClickListener {
            override fun onItemClick(weekIndex: Int, dayIndex: Int) {
                // Flat index, e.g. week 1, day 2 gives 1 * 7 + 2 = 9.
                selected = dayIndex + weekIndex * 7
                // A day counts as filled only if its flat index is below the cache size; otherwise
                // the button stays in add mode.
                if (selected < dailyAdviceListCache.size) {
                    // A different day from the adapter's last selection switches to modify and
                    // records it. Tapping the same day again switches back to add and leaves
                    // selectedWeek and selectedDay as they were.
                    if (detailAdapter.lastSelectedWeekIndex != weekIndex) {
                        binding.btnAddOrModify.setText(getString(R.string.modify_project))
                        selectedWeek = weekIndex
                        selectedDay = dayIndex
                    } else {
                        if (detailAdapter.lastSelectedDayIndex != dayIndex) {
                            binding.btnAddOrModify.setText(getString(R.string.modify_project))
                            selectedWeek = weekIndex
                            selectedDay = dayIndex
                        } else {
                            binding.btnAddOrModify.setText(getString(R.string.add_project))
                        }
                    }
                } else {
                    binding.btnAddOrModify.setText(getString(R.string.add_project))
                }
            }
        })
    }

    /**
     * Colours only the digits of the counter, e.g. "37" in "37/200" (span 0 to 2), and leaves
     * "/200" in the default style.
     */
    private fun updateTextLengthTips(length: Int) {
        val textLength = String.format("%d/200", length)
        val textLengthStringBuilder = SpannableString(textLength)
        val span = ForegroundColorSpan(getColor(R.color.text_color))
        textLengthStringBuilder.setSpan(
            span, 0, length.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvWordNum.text = textLengthStringBuilder
    }

    /**
     * text is the button label, which decides whether the picked item is appended or replaces the
     * selected day.
     */
    private fun showPlanItemSettingPicker(text: String) {
        // 需要在切换选项的时候处理列表联动
        val pvOptions: OptionsFourPickerView<String> = FourOptionsPickerBuilder(this).setFourOptionsSelectChangeListener(
            object : OnFourOptionsSelectChangeListener {
                // The four indexes select into CommonConst's nested arrays: sport type, then
                // target type for that sport, then value for that target, then unit.
                override fun onFourOptionsSelectChanged(options1: Int, options2: Int, options3: Int, options4:Int) {
                    val settingSportType = CommonConst.OPTION_ITEM_SPORT_TYPE[options1]
                    val settingTargetType = CommonConst.OPTION_ITEM_TARGET_TYPE[options1][options2]
                    val settingTargetValue = CommonConst.OPTION_ITEM_TARGET_VALUE[options1][options2][options3]
                    val settingTargetUnit = CommonConst.OPTION_ITEM_UNIT[options1][options2][options2][options4]
                    var settingTargetTypeNumber = ""
                    // The target type label becomes a code: R.string.duration gives "0",
                    // R.string.distance gives "1", anything else gives "2". The cache code below
                    // branches on these codes.
                    settingTargetTypeNumber = if (settingTargetType == com.velretra.base.getString(R.string.duration)) {
                          "0"
                    } else if (settingTargetType == com.velretra.base.getString(R.string.distance)) {
                        "1"
                    } else {
                        "2"
                    }

                    // The display grid is updated first, then the cache. Both read the same label,
                    // so they stay in the same mode.
                    getWeekAdviceList(
                        text, settingTargetValue, settingSportType, settingTargetTypeNumber
                    )
                    getDailyAdviceListCache(
                        text, settingSportType, settingTargetTypeNumber, settingTargetValue
                    )
                }
            }
        ).build()
        // The picker shows the same nested CommonConst arrays that the listener indexes into.
        pvOptions.setPicker(
            CommonConst.OPTION_ITEM_SPORT_TYPE,
            CommonConst.OPTION_ITEM_TARGET_TYPE,
            CommonConst.OPTION_ITEM_TARGET_VALUE, CommonConst.OPTION_ITEM_UNIT, false
        )

        pvOptions.show()

        // Re-enables the button that onClick disabled, once the picker is shown.
        binding.btnAddOrModify.isEnabled = true
    }

    // 更新每周内具体某一天的训练细节
    private fun getWeekAdviceList(
        text: String,
        settingTargetValue: String,
        settingSportType: String,
        settingTargetType: String
    ) {
        // Add mode writes the picked item into slot day of the week being filled; any other label
        // modifies the day chosen by selectedWeek and selectedDay.
        if (text == getString(R.string.add_project)) {
            // 模式为添加训练计划，dayCount加1，即添加了1天
            if (saveDaysOfWeekDetails.isNotEmpty()) {
                // After a modify, daysOfWeekDetails holds a blank week, so the saved list of the
                // in-progress week is put back before writing the next day.
                daysOfWeekDetails = saveDaysOfWeekDetails
            }
            // 计算需要定位在哪周
            val weeks = (dayCount + 1) / 7 + 1

            // 删除该天的旧数据
            daysOfWeekDetails.removeAt(day)

            // Replaces the blank placeholder at slot day. removeAt followed by add keeps the list
            // at exactly 7 entries.
            daysOfWeekDetails.add(
                day, PlanDayTrainingInfo(
                    getStringInWeekInChinese(day),
                    "", settingSportType, settingSportType, settingTargetType, settingTargetValue
                )
            )
            // Trace: with dayCount 5, weeks = 6 / 7 + 1 = 1, which matches lastWeekIndex and stays
            // in week 1; with dayCount 6 (the 7th day, slot 6), weeks = 7 / 7 + 1 = 2, which
            // triggers the roll-over below.
            dayCount++
            day++

            if (lastWeekIndex != weeks) {
                // 删除旧数据
                weekOfDetails.removeAt(lastWeekIndex - 1)
                // 更新
                weekOfDetails.add(
                    lastWeekIndex - 1, PlanWeekTrainingInfo(
                        "第$lastWeekIndex" + "周", "",
                        ArrayList(daysOfWeekDetails)
                    )
                )
                // On roll-over the finished week is stored as a copy, then the buffer is reset to
                // seven blanks and day goes back to 0 for the next week.
                lastWeekIndex = weeks
                // 换新的容器了。
                daysOfWeekDetails.clear()
                for (i in 0..6) {
                    daysOfWeekDetails.add(
                        PlanDayTrainingInfo(
                            getStringInWeekInChinese(i),
                            "", ""
                        )
                    )
                }
                day = 0
            } else {
                //  删除旧数据
                weekOfDetails.removeAt(lastWeekIndex - 1)
                // 更新
                weekOfDetails.add(
                    lastWeekIndex - 1, PlanWeekTrainingInfo(
                        "第$lastWeekIndex" + "周", "",
                        ArrayList(daysOfWeekDetails)
                    )
                )
            }
        } else {
            // 删除所选那天的旧数据
            saveDaysOfWeekDetails = weekOfDetails[lastWeekIndex - 1].dayTrainingList as MutableList<PlanDayTrainingInfo>
            // Modify path: daysOfWeekDetails now points at the stored list of the selected week.
            // Only a copy is put back into weekOfDetails, so clearing this list later does not
            // blank the displayed week.
            daysOfWeekDetails = weekOfDetails[selectedWeek].dayTrainingList as MutableList<PlanDayTrainingInfo>
            daysOfWeekDetails.removeAt(selectedDay)

            daysOfWeekDetails.add(
                selectedDay, PlanDayTrainingInfo(
                    getStringInWeekInChinese(selectedDay),
                    "", settingSportType, settingSportType, settingTargetType, settingTargetValue
                )
            )
            //  删除旧数据
            weekOfDetails.removeAt(selectedWeek)
            // 更新
            weekOfDetails.add(
                selectedWeek, PlanWeekTrainingInfo(
                    "第${selectedWeek + 1}周", "",
                    ArrayList(daysOfWeekDetails)
                )
            )
            // When the modified week is the one still being filled, saveDaysOfWeekDetails is
            // pointed at the new stored copy, so add mode later resumes from the edited days.
            if (selectedWeek == lastWeekIndex - 1) {
                // 更新late week的"新数据"
                saveDaysOfWeekDetails.clear()
                saveDaysOfWeekDetails = weekOfDetails[selectedWeek].dayTrainingList as MutableList<PlanDayTrainingInfo>
            }
            // 换新的容器了。
            daysOfWeekDetails.clear()
            for (i in 0..6) {
                daysOfWeekDetails.add(
                    PlanDayTrainingInfo(
                        getStringInWeekInChinese(i),
                        "", ""
                    )
                )
            }
        }
        // setList plus notifyDataSetChanged redraws all 24 weeks after either path.
        detailAdapter.setList(weekOfDetails)
        detailAdapter.notifyDataSetChanged()
    }

    // 更新每天要做的事
    private fun getDailyAdviceListCache(
        text: String,
        settingSportType: String,
        settingTargetType: String,
        settingTargetValue: String
    ) {
        // Add mode appends one entry; modify mode replaces the entry at selected, first undoing
        // the counters the old entry contributed.
        if (text == getString(R.string.add_project)) {
            // Only these three sport labels set a type code; any other label leaves type at the
            // fresh instance's value.
            when (settingSportType) {
                "休息日" -> dailyAdviceOfNotJoin.type = "0"
                "跑步" -> dailyAdviceOfNotJoin.type = "21" // "跑步"
                "力量训练" -> dailyAdviceOfNotJoin.type = "14"
            }
            dailyAdviceOfNotJoin.targetType = settingTargetType
            // Entries matching no_lan get no target fields, and their content is just the label.
            if (settingSportType == getString(R.string.no_lan)) {
                sportCycleInt++
                dailyAdviceOfNotJoin.content = settingSportType
            } else {
                when (settingTargetType) {
                    "0" -> {
                        dailyAdviceOfNotJoin.targetMin = settingTargetValue
                        dailyAdviceOfNotJoin.content = settingSportType + getTargetDuration(settingTargetValue)
                    }
                    "1" -> {
                        // The distance target is stored as value × 1000, e.g. "5" is stored as
                        // "5000" and adds 5000 to mileageInt. A non-numeric value makes toInt
                        // throw.
                        dailyAdviceOfNotJoin.targetDistance = (settingTargetValue.toInt() * 1000).toString()
                        mileageInt += (settingTargetValue.toInt() * 1000)
                        dailyAdviceOfNotJoin.content = settingSportType + getTargetDistance(settingTargetValue)
                    }
                    "2" -> {
                        // An empty calorie value is stored as "0"; otherwise the value is stored ×
                        // 1000, e.g. "3" becomes "3000".
                        dailyAdviceOfNotJoin.targetCalory = if (settingTargetValue == "") {
                            "0"
                        } else {
                            (settingTargetValue.toInt() * 1000).toString()
                        }
                        dailyAdviceOfNotJoin.content = settingSportType + getTargetCalories(settingTargetValue)
                    }
                }
            }
            dailyAdviceListCache.add(dailyAdviceOfNotJoin)
        } else {
            // 删除所选那天的旧数据
            val removedAdvice = dailyAdviceListCache.removeAt(selected)
            // Reverses the old entry's share: one fewer no_lan day if it was one, and its stored
            // distance subtracted if its target type was "1". A missing or non-numeric distance
            // subtracts 0.
            if (removedAdvice.content == com.velretra.base.getString(R.string.no_lan)) {
                sportCycleInt--
            }
            if (removedAdvice.targetType == "1") {
                mileageInt -= removedAdvice.targetDistance?.toIntOrNull() ?: 0
            }
            when (settingSportType) {
                "休息日" -> dailyAdviceOfNotJoin.type = "0"
                "跑步" -> dailyAdviceOfNotJoin.type = "21" // "跑步"
                "力量训练" -> dailyAdviceOfNotJoin.type = "14"
            }
            // Content is set to the bare label first, then overwritten with label plus formatted
            // target for non-no_lan items.
            dailyAdviceOfNotJoin.content = settingSportType
            dailyAdviceOfNotJoin.targetType = settingTargetType
            if (settingSportType == com.velretra.base.getString(R.string.no_lan)) {
                sportCycleInt++
                dailyAdviceOfNotJoin.content = settingSportType
            } else {
                when (settingTargetType) {
                    "0" -> {
                        dailyAdviceOfNotJoin.targetMin = settingTargetValue
                        dailyAdviceOfNotJoin.content = settingSportType + getTargetDuration(settingTargetValue)
                    }

                    "1" -> {
                        dailyAdviceOfNotJoin.targetDistance = (settingTargetValue.toInt() * 1000).toString()
                        mileageInt += (settingTargetValue.toInt() * 1000)
                        dailyAdviceOfNotJoin.content = settingSportType + getTargetDistance(settingTargetValue)
                    }

                    "2" -> {
                        dailyAdviceOfNotJoin.targetCalory = if (settingTargetValue == "") {
                            "0"
                        } else {
                            (settingTargetValue.toInt() * 1000).toString()
                        }
                        dailyAdviceOfNotJoin.content = settingSportType + getTargetCalories(settingTargetValue)
                    }
                }
            }
            // Inserting at the same index keeps the cache's flat positions aligned with the
            // week/day grid.
            dailyAdviceListCache.add(selected, dailyAdviceOfNotJoin)
        }
        // Swapped for a fresh object, so the entry just cached is not changed by the next edit.
        dailyAdviceOfNotJoin = DailyAdviceOfNotJoin()
    }

    /**
     * Each of these three helpers puts the raw picked value into the matching resource format
     * string.
     */
    private fun getTargetCalories(targetValue: String): String {
        return String.format(com.velretra.base.getString(R.string.unit_kcal_str), targetValue)
    }

    private fun getTargetDistance(targetValue: String): String {
        return String.format(com.velretra.base.getString(R.string.mileage_progress_str), targetValue)
    }

    private fun getTargetDuration(targetValue: String): String {
        return String.format(com.velretra.base.getString(R.string.training_duration_str), targetValue)
    }

    // 汇总计划信息同步给服务器
    private fun syncCustomizeTrainingPlanToServer() {
        // cycle is the number of days added; sportCycle is that count minus the no_lan days, e.g.
        // 7 days with 2 no_lan entries gives "5".
        cycle = dailyAdviceListCache.size.toString()
        dailyAdvice = Gson().toJson(dailyAdviceListCache)
        describe = binding.edtTrainingDescription.text.toString()
        mileage = mileageInt.toString()
        name = binding.edtTrainingName.text.toString()
        sportCycle = (dailyAdviceListCache.size - sportCycleInt).toString()

        // The list must be non-empty, and the description, name and cropped cover path must be
        // filled in. The remaining fields come from numbers, so they are never empty.
        if (cycle == "" || dailyAdviceListCache.size == 0 || dailyAdvice.isEmpty() || describe.isEmpty() || avatarPath.isEmpty() || mileage.isEmpty() || name.isEmpty() || sportCycle.isEmpty()) {
            showToast(getString(R.string.continue_fill_info))
            return
        }
        sportPlanViewModel.createSportPlan(
            cycle, dailyAdvice, describe, avatarPath, mileage, name, sportCycle
        )
        // The loader is shown after the request starts; the observer dismisses it when the result
        // arrives.
        showLoading(getString(R.string.saving), 5000L)
    }

    /**
     * Maps 0 to 6 to a day label and any other value to an empty string.
     */
    private fun getStringInWeekInChinese(dayCount: Int): String {
        var day = ""
        when (dayCount) {
            0 -> day = "周一"
            1 -> day = "周二"
            2 -> day = "周三"
            3 -> day = "周四"
            4 -> day = "周五"
            5 -> day = "周六"
            6 -> day = "周日"
        }
        return day
    }

    override fun initData() {
        //Nothing
    }

    /**
     * On every touch-down outside the focused EditText, focus is cleared and the keyboard is
     * hidden. The event is still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                v!!.clearFocus()
                hideKeyboard(v.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the touch's screen coordinates with the EditText's on-screen bounds. The test uses
     * strict inequalities, so a touch exactly on the edge counts as outside.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent?): Boolean {
        if (v is EditText) { // 判断得到的焦点控件是否包含EditText
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event!!.rawX > left && event.rawX < right && event.rawY > top
                    && event.rawY < bottom)
        }
        return false // 如果焦点不是EditText则忽略
    }

    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS asks the input method to close unless the user explicitly forced it
            // open.
            im.hideSoftInputFromWindow(
                token, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    // 拦截代理对字符（emoji）的输入
    var emojiFilter: InputFilter = InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
        for (i in start until end) {
            // Any UTF-16 surrogate half in the inserted range (characters above U+FFFF, which
            // covers most emoji) rejects the whole insertion and shows a toast.
            val type = Character.getType(source[i])
            if (type == Character.SURROGATE.toInt()) {
                showToast(getString(R.string.training_nonsupport_tip))
                return@InputFilter ""
            }
        }
        // Returning null accepts the input unchanged.
        null
    }

    override fun onClick(v: View) {
        if (v == binding.btnAddOrModify) {
            // The button is disabled until the picker is shown, so repeated taps can't open
            // several pickers; its current label tells the picker whether to add or modify.
            binding.btnAddOrModify.isEnabled = false
            showPlanItemSettingPicker(binding.btnAddOrModify.text.toString())
        }
    }

    companion object {
        /**
         * javaClass here is the companion object's class, so the tag is the name of
         * CreatePlanActivity's companion class.
         */
        val TAG: String = javaClass.name
    }
}
