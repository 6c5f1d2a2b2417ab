/*
 * Lets the user build a custom round watch face: a background photo (camera, gallery, or a
 * prepared AI image) is cropped square by uCrop and scaled to 466x466, then one time module
 * (pointer or digital) and several data modules are placed on a half-size preview as draggable
 * views. Module choices are held in three structures that must stay in step: activeItems (key to
 * view), selectModuleList (key to model plus saved offsets) and the views inside frameDialDisplay.
 * Module lists arrive through WatchSkinViewModel LiveData, requested at start and again on each
 * time-tab or data-type change. Saving runs on an IO coroutine: it renders background and preview
 * images, writes a dial XML built from each module's xml and offsets, downloads and unzips each
 * module's files into one folder, zips that folder and uploads it with
 * WatchSkinRepository.makeUserDial.
 */
package com.velretra.beidou.watch.activity.customdial

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.customdial.DialFileInfo3000
import com.velretra.beidou.watch.adapter.customdial.DragItemView
import com.velretra.beidou.watch.adapter.customdial.WatchSkinModuleAdapter
import com.velretra.beidou.watch.adapter.customdial.WatchSkinTypeAdapter
import com.velretra.beidou.watch.adapter.customdial.WatchSkinTypeInfo
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.data.model.DialModel
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.WatchSkinRepository
import com.velretra.beidou.watch.databinding.ActivityCustomCircleBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.ErrorCodeUtils
import com.velretra.beidou.watch.helper.FileManager
import com.velretra.beidou.watch.helper.GlideEngine
import com.velretra.beidou.watch.helper.ImageMaskUtils
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.XmlUtils
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeViewModel
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel
import com.velretra.common.utils.FileUtils
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomCircleActivity : BaseHeaderActivity<ActivityCustomCircleBinding>() {

    val TAG: String = javaClass.simpleName

    /**
     * Only checked against the empty string; any other value makes initView set skinType to 1 and
     * immediately crop the fixed file AiBitmap.png. The string's content is never read.
     */
    @JvmField
    var aiPic: String = ""

    /**
     * Position in BoundDeviceManager's bound list; the default -1, or any value outside the list,
     * leaves bondDevice null.
     */
    @JvmField
    var index = -1

    /**
     * 表盘数据类型列表适配器
     */
    private lateinit var typeAdapter: WatchSkinTypeAdapter

    /**
     * 上次选择的类型
     */
    var typeAdapterIndex = 0

    /**
     * 支持的数据类型列表
     */
    private val typeList = ArrayList<WatchSkinTypeInfo>()

    var bondDevice: BaseDeviceInfo? = null

    /**
     * Sent as a string to makeUserDial on save; 0 unless the AI-picture path in initView set it to
     * 1.
     */
    var skinType = 0

    /**
     * Latest module lists from the server; click positions from the adapters index into these, so
     * they are replaced together with the adapter data.
     */
    private var timeWatchSkinList: List<DialModel> = ArrayList()
    private var dataWatchSkinList: List<DialModel> = ArrayList()


    internal lateinit var timeAdapter: WatchSkinModuleAdapter
    private lateinit var dataAdapter: WatchSkinModuleAdapter

    private var bgBitmap: Bitmap? = null

    /**
     * Set by both module click handlers just before addNewDragItem, which uses it to find and
     * replace an existing module with the same key.
     */
    var currentKey = ""

    private var currentCheckId = R.id.rb_custom_digital_time

    /**
     * Recomputed on every addNewDragItem call from isAddDigital.
     */
    private var maxItems = 5 // 最大item限制

    // 存储键值对, key 是唯一名称，Value是其View实例
    private val activeItems = LinkedHashMap<String, DragItemView>()

    /**
     * Output size of the saved dial images in pixels; the preview shows everything at half that
     * size.
     */
    val dstWidth = 466
    val dstHeight = 466
    val displayWidth = 233
    /**
     * Preview-to-output factor 0.5: a module declared 120 wide is laid out at 60 dp on the
     * preview.
     */
    val displayScale = 233f / 466f
    /**
     * What gets written at save: one entry per placed module, named "指针", "数字" or a type name,
     * carrying its offsets in output-scale dp.
     */
    var selectModuleList: MutableList<DialFileInfo3000> = ArrayList()
    /**
     * Output-to-preview inverse (2.0): a drag of 60 px on the preview is stored as 120 px before
     * conversion to dp.
     */
    val saveScale = 466f / 233f
    var inputName = ""
    var model = "TA3000"
    /**
     * 1 requests digital time modules and 2 pointer modules; dataIndex is the server category of
     * the selected data type (4, 5 or 7).
     */
    var timeIndex = 1
    var dataIndex = 4

    /**
     * True while a digital time view is on the preview; it raises the item limit by one and is
     * subtracted from the displayed module count.
     */
    var isAddDigital = false
    var isAddTimeModel = false// 是否添加了时间模块，用于判断保存表盘时是否已添加，未添加给出提示，无法保存

    /**
     * The current digital time view, kept so removeItems can take it out when the time module is
     * swapped.
     */
    private var digitalItem: DragItemView? = null

    /**
     * Formatted as two digits into the dial code sent on save.
     */
    @JvmField
    var dialCount = 0

    /**
     * Both view models are created through ViewModelFactory and scoped to this activity.
     */
    private val skinViewModel: WatchSkinViewModel by viewModels {
        ViewModelFactory.build { WatchSkinViewModel() }
    }

    private val dfuViewModel: FirmwareUpgradeViewModel by viewModels {
        ViewModelFactory.build { FirmwareUpgradeViewModel() }
    }

    override fun initView() {
        super.initView()
        // Guards against the default index of -1 and against a list that shrank since the index
        // was passed in.
        if (index in 0..BoundDeviceManager.getBoundDeviceList().size - 1) {
            bondDevice = BoundDeviceManager.getBoundDeviceList().get(index)
        }
        setTitle(resources.getString(R.string.mine))
        setRightText(resources.getString(R.string.save))
        setRightDrawableVisibility(View.INVISIBLE)
        setRightViewVisibility(View.VISIBLE)
        setBackViewVisibility(View.INVISIBLE)
        binding.tvCustomDataAdd.text = String.format(getString(R.string.add_count), 0)

        // Save opens a naming dialog limited to 6 characters; its result is handled by
        // CustomCircleActivityInitViewDialogListener, which receives this activity.
        setRightClickListener {
            KDialogHelper.showEditDialog(
                this, getString(R.string.watch_skin_naming),
                String.format(getString(R.string.modify_user_name_hint), "6"),
                getString(R.string.input_tip), null,
                getString(R.string.cancel), getString(R.string.confirm), 6, true,
                CustomCircleActivityInitViewDialogListener(this))
        }

        // Switching between digital and pointer re-requests the time module list; the response is
        // handled by the dialModelList observer in initData.
        binding.rgCustomTime.setOnCheckedChangeListener { group, checkedId ->
            currentCheckId = checkedId
            timeIndex = if (checkedId == R.id.rb_custom_digital_time) 1 else 2
            skinViewModel.getDialModel(model, timeIndex)
        }

        // Fills typeList and creates typeAdapter; the data module click handler reads both.
        initRecycler()

        // ai去背景后
        if (aiPic != "") {
            // The AI image path uses UCrop's own start(), so its result arrives in
            // onActivityResult as REQUEST_CROP rather than through uCropLauncher, and the output
            // is read back from the fixed AiAfterBitmap.png.
            skinType = 1
            val folder = FileManager.getAppFolder(this, "/user")
            val inputFile = File(folder, "AiBitmap.png")
            val outFile = File(folder, "AiAfterBitmap.png")
            UCrop.of(Uri.fromFile(inputFile), Uri.fromFile(outFile))
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(dstWidth, dstHeight)
                .withOptions(object : UCrop.Options() {})
                .start(this)
        }

        // Tapping the background offers photo, gallery or cancel; the choice is handled by
        // CustomCircleActivityInitViewMoreItemListener, which receives this activity.
        binding.ivBackground.setOnClickListener {
            DialogManager.showMoreDialog(
                this,
                getString(R.string.take_photo),
                getString(R.string.pick_from_gallery),
                getString(R.string.cancel),
                CustomCircleActivityInitViewMoreItemListener(this))
        }

        // Both module adapters use horizontal lists; they are created here and filled only by the
        // observers registered in initData.
        timeAdapter = WatchSkinModuleAdapter()
        binding.recycleSelectTime.layoutManager = LinearLayoutManager(this).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.recycleSelectTime.adapter = timeAdapter

        dataAdapter = WatchSkinModuleAdapter()
        binding.recycleSelectData.layoutManager = LinearLayoutManager(this).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.recycleSelectData.adapter = dataAdapter
    }

    override fun initData() {
        // A result code of 1 takes the list path; any other non-null code shows a network error
        // toast, a null code shows nothing, and loading is dismissed in every case.
        skinViewModel.dialModelList.observe(this) { result ->
            if (result.result != null && result.result!!.toInt() == 1) {
                // Cleared first so a null or empty info leaves the list empty instead of showing
                // the previous category.
                timeAdapter.setList(ArrayList())
                val info = result.info
                if (info != null) {
                    if (info.isNotEmpty()) {
                        binding.recycleSelectTime.visibility = View.VISIBLE
                        timeWatchSkinList = info
                        timeAdapter.setList(timeWatchSkinList)
                        if (timeWatchSkinList.isNotEmpty()) {
                            // The listener is attached again on each successful response; it reads
                            // timeWatchSkinList, which always holds the latest list.
                            timeAdapter.setOnItemClickListener { adapter, view, position ->
                                timeAdapter.selectedItem = timeWatchSkinList[position]
                                // Pointer branch: any digital view is removed, the previous "指针"
                                // entry is replaced by the new one at offset 0,0, and the pointer
                                // image is shown in ivPointer instead of as a draggable item.
                                if (timeIndex == 2) {
                                    removeItems(binding.frameDialDisplay, isAddDigital)
                                    isAddDigital = false
                                    isAddTimeModel = true
                                    // 列表不重复添加
                                    for (i in 0 until selectModuleList.size) {
                                        // At most one "指针" entry exists, so the loop stops after
                                        // the first removal; removing inside the index loop is
                                        // only sound because of that break.
                                        if (selectModuleList[i].name == "指针") {
                                            selectModuleList.removeAt(i)
                                            break
                                        }
                                    }
                                    selectModuleList.add(
                                        DialFileInfo3000("指针", timeWatchSkinList[position], null, 0, 0)
                                    )
                                    binding.ivPointerRedPoint.visibility = View.VISIBLE
                                    binding.ivDigitalRedPoint.visibility = View.GONE
                                    timeWatchSkinList[position].imgApp?.let {
                                        GlideEngine.createGlideEngine()
                                            .loadImage(this, it, binding.ivPointer)
                                    }
                                } else {
                                    // Digital branch: isAddDigital is set before removeItems so
                                    // the previous digital view and its entries are removed, then
                                    // the new one is added with isTimeModule true and stored under
                                    // "数字".
                                    isAddDigital = true
                                    isAddTimeModel = true
                                    currentKey = "数字"
                                    binding.ivPointerRedPoint.visibility = View.GONE
                                    binding.ivDigitalRedPoint.visibility = View.VISIBLE
                                    // Clears the pointer image so only one time style is visible.
                                    GlideEngine.createGlideEngine().clearImage(this, binding.ivPointer)
                                    removeItems(binding.frameDialDisplay, isAddDigital)
                                    addNewDragItem(binding.frameDialDisplay, timeWatchSkinList[position], true)
                                }
                                timeAdapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        binding.recycleSelectTime.visibility = View.GONE
                    }
                }
                timeAdapter.notifyDataSetChanged()
            } else {
                result.result?.let {
                    showToast(
                        ErrorCodeUtils.showNetErrorMessage(
                            this@CustomCircleActivity,
                            it
                        )
                    )
                }
            }
            dismissLoading()
        }

        // Same result-code handling as the time observer, for the list of data modules of the
        // selected type.
        skinViewModel.dialDataModelList.observe(this) { result ->
            if (result.result != null && result.result!!.toInt() == 1) {
                // 成功
                dataAdapter.setList(ArrayList())
                val info = result.info
                if (info != null) {
                    if (info.isNotEmpty()) {
                        binding.recycleSelectData.visibility = View.VISIBLE
                        dataWatchSkinList = info
                        dataAdapter.setList(info)
                        if (dataWatchSkinList.isNotEmpty()) {
                            // A data click marks the current type with a red dot and sets
                            // currentKey to that type's name, so addNewDragItem replaces any
                            // module already placed for the same type.
                            dataAdapter.setOnItemClickListener { adapter, view, position ->
                                typeList[typeAdapterIndex].showRedDot = true
                                typeAdapter.notifyDataSetChanged()
                                currentKey = typeList[typeAdapterIndex].name
                                dataAdapter.selectedItem = dataWatchSkinList[position]
                                addNewDragItem(binding.frameDialDisplay, dataWatchSkinList[position])
                                dataAdapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        binding.recycleSelectData.visibility = View.GONE
                    }
                }
                dataAdapter.notifyDataSetChanged()
            } else {
                // 请求失败
                result.result?.let {
                    showToast(
                        ErrorCodeUtils.showNetErrorMessage(
                            this@CustomCircleActivity,
                            it
                        )
                    )
                }
            }

            dismissLoading()
        }

        // Initial requests: digital time modules (timeIndex 1) and data modules of the first type
        // (dataIndex 4).
        model = "TA3000"
        skinViewModel.getDialModel(model, timeIndex)
        skinViewModel.getDialDataModel(model, dataIndex)
    }

    // Activity Result Launchers（用于拍照和选图）--------------------#
    private lateinit var currentPhotoUri: Uri

    // 拍照 Launcher
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                startUCrop(currentPhotoUri)
            }
        }

    // 相册 Launcher
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { startUCrop(it) }
        }

    // uCrop 裁剪结果Launcher
    private val uCropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            handleUCropResult(resultCode, data)
        }


    /**
     * 申请相机权限
     */
    internal fun checkCameraPermission() {
        // Request code 100 ties this request to the camera branch of onRequestPermissionsResult.
        when {
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED -> {
                launchCamera()
            }

            else -> {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 100)
            }
        }
    }

    /**
     * 申请SD卡权限
     */
    internal fun checkStoragePermission() {
        when {
            // From API 33 the GetContent picker opens without any runtime permission; below that,
            // READ_EXTERNAL_STORAGE is needed, requested with code 101.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // Android 13+ (API 33无需权限读取媒体)
                galleryLauncher.launch("image/*")
            }
            ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> {
                // Android 12-（API32）需要权限读取外部存储
                galleryLauncher.launch("image/*")
            }
            else -> {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    101
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; a denial or an empty result array does nothing.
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

    private fun createImageFile(): File {
        // Names have second precision, so two photos in the same second resolve to the same file
        // name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "JPEG_${timeStamp}.jpg"
        val imageFile = FileUtils.getFile(this, "images", fileName)
        return imageFile
    }

    /**
     * 启动相机
     */
    private fun launchCamera() {
        val photoFile = createImageFile()
        // The authority must match a FileProvider declared for this package so the camera app can
        // write into the file.
        currentPhotoUri = FileProvider.getUriForFile(
            this,
            "${applicationContext.packageName}.provider",
            photoFile
        )
        cameraLauncher.launch(currentPhotoUri)
    }

    /**
     * 图片裁剪
     */
    private fun startUCrop(sourceUri: Uri) {
        // Each crop writes a new cache file named by the current millisecond.
        val destinationUri =
            Uri.fromFile(File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg"))

        // Forces a square crop no larger than 466x466, matching the dial size.
        val uCrop = UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(dstWidth, dstHeight)
            .withOptions(object : UCrop.Options() {})

        uCropLauncher.launch(uCrop.getIntent(this))
    }


    /**
     * Handles only the AI crop path and UCrop errors; camera and gallery crops go through
     * uCropLauncher instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /**
         * Ai处理后，裁剪
         */
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            val folder = FileManager.getAppFolder(this, "/user")
            val outFile = File(folder, "AiAfterBitmap.png").path
            bgBitmap = ImageMaskUtils.localMediaToBitmap(outFile)

            // Scaled with dstWidth for both sides, giving a square background.
            bgBitmap = ImageMaskUtils.createScaledBitmap(bgBitmap, dstWidth, dstWidth, true)
            binding.ivBackground.setImageBitmap(bgBitmap)
            return
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            val error = data?.let { UCrop.getError(it) }
            error!!.printStackTrace()
        }
    }

    /**
     * 处理裁剪结果
     */
    private fun handleUCropResult(resultCode: Int, data: Intent?) {
        // RESULT_OK loads the cropped uri into bgBitmap and scales it square; RESULT_ERROR shows
        // the error message; any other code, such as a cancel, changes nothing.
        when (resultCode) {
            RESULT_OK -> {
                data!!.let { intentData ->
                    val resultUri = UCrop.getOutput(intentData)
                    bgBitmap = resultUri?.let {
                        ImageMaskUtils.getBitmapFromUri(
                            this@CustomCircleActivity,
                            it
                        )
                    }
                    // Scales to 466x466 so saved backgrounds have one size whatever the crop
                    // produced.
                    bgBitmap =
                        ImageMaskUtils.createScaledBitmap(bgBitmap, dstWidth, dstWidth, true)
                    bgBitmap?.let {
                        binding.ivBackground.setImageBitmap(it)
                    }
                }
            }

            UCrop.RESULT_ERROR -> {
                val error = UCrop.getError(data!!)
                Toast.makeText(this, "裁剪失败: ${error?.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 将 dp 转换为 px
    private fun dpToPx(dp: Int): Int {
        // Uses the system display density, so sizes follow the screen, not any per-context
        // override.
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    // 将 px 转换为 dp
    private fun pxToDp(px: Float): Int {
        // Truncates toward zero: 100 px at density 3 gives 33 dp.
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * @param dialModel 表盘模块列表实体类
     *
     * 添加模块，已存在同名模块时先将其替换
     */
    private fun addNewDragItem(
        container: FrameLayout,
        dialModel: DialModel,
        isTimeModule: Boolean = false
    ) {
        // The digital time view occupies a slot in activeItems, so the limit rises to 6 to keep
        // five data modules possible. When the map is full, the call returns silently, even when
        // it would only replace an existing key.
        maxItems = if (isAddDigital) 6 else 5 // 如果时间添加则为6个，反之为5个
        if (activeItems.size >= maxItems) return // 达到最大数量，禁止添加

        val newKey = currentKey
        // Keys are unique, so at most one match is removed; breaking right after the remove also
        // keeps the iteration from touching the changed map.
        for (key in activeItems.keys) {
            if (key == newKey) {
                val dragItemToRemove = activeItems[key]
                activeItems.remove(key)
                container.removeView(dragItemToRemove) // 从视图中移除
                selectModuleList.removeIf { it.name == key }
                // 键唯一，移除后结束遍历
                break
            }
        }

        // 创建 DragItemView的实例
        val dragItemView = DragItemView(this).apply {
            // Modules with no imgApp still get a view, only without an image.
            dialModel.imgApp?.let {
                setImageResource(it)// 修改要显示的Bitmap
            }
        }

        // Size example: a module 120 by 80 gives 60 by 40 dp, which at density 3 is 180 by 120 px.
        // Centre gravity means each new module starts at the middle of the preview.
        dialModel.also {
            // 设置布局参数以定位它
            val params = FrameLayout.LayoutParams(
                // 将原始 dp 尺寸转换为缩放后的 px
                dpToPx((displayScale * it.width).toInt()),
                dpToPx((displayScale * it.height).toInt())
            ).apply {
                gravity = Gravity.CENTER // 居中对齐
            }
            dragItemView.layoutParams = params
        }
        // 设置监听器来处理回调
        dragItemView.onPositionChanged = { left, top ->
            val leftDp = pxToDp(saveScale * left)
            val topDp = pxToDp(saveScale * top)
            val key = activeItems.entries.firstOrNull { it.value === dragItemView }?.key ?: ""
            updateDialFileInfo(key, leftDp, topDp)
        }
        // The position callback above doubles the preview offset with saveScale, converts it to dp
        // and stores it through updateDialFileInfo under whatever key the view currently has.
        // Deleting works the same way: it finds the view's key by identity, drops it from
        // activeItems and selectModuleList, and removes the view.
        dragItemView.onDelete = {
            // 从刚才保存Item的列表中移除对应的Item对象
            val itemNameToRemove = removeByValue(activeItems, dragItemView)
            // 从容器视图中移除该Item
            container.removeView(dragItemView)
            // 通知适配器删除数据项
            if (itemNameToRemove == "数字") {
                // Without a time module the save is refused until one is chosen again; the time
                // list is shown again.
                isAddDigital = false
                isAddTimeModel = false
                launchMain {
                    binding.recycleSelectTime.visibility = View.VISIBLE
                }
            } else {
                // Clears the red dot of the matching type and refreshes the count, which leaves
                // out the digital time view.
                for (i in 0 until typeList.size) {
                    if (typeList[i].name == itemNameToRemove) {
                        typeList[i].showRedDot = false
                        val dragItemCount =
                            if (isAddDigital) activeItems.size - 1 else activeItems.size
                        binding.tvCustomDataAdd.text = String.format(
                            getString(R.string.add_count),
                            dragItemCount
                        )
                        typeAdapter.notifyDataSetChanged()
                        dataAdapter.selectedItem = null
                        dataAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // 将新组件添加到容器中
        container.addView(dragItemView)
        // The digital time module always uses the "数字" key and its own slot in digitalItem.
        if (isTimeModule) {
            digitalItem = dragItemView
            activeItems["数字"] = dragItemView
            selectModuleList.add(DialFileInfo3000("数字", dialModel, digitalItem, 0, 0))
        } else {
            // Stored under the selected type's name; this matches currentKey because the data
            // click handler sets both from typeAdapterIndex.
            activeItems[typeList[typeAdapterIndex].name] = dragItemView
            selectModuleList.add(
                DialFileInfo3000(
                    typeList[typeAdapterIndex].name,
                    dialModel,
                    dragItemView,
                    0,
                    0
                )
            )
        }

        // Example: digital time plus two data modules gives a map size of 3 and shows 2.
        val dragItemCount = if (isAddDigital) activeItems.size - 1 else activeItems.size
        binding.tvCustomDataAdd.text = String.format(getString(R.string.add_count), dragItemCount)
    }

    /**
     * 移除时间模块（参数：是否是时间模块）
     */
    fun removeItems(
        container: FrameLayout,
        isTimeModule: Boolean = false
    ) {
        // Does nothing unless called with true; then it removes the digital view and both the "数字"
        // and "指针" entries, leaving room for the time module about to be added.
        if (isTimeModule) {
            // 从刚才保存Item的列表中移除对应的Item对象
            digitalItem?.let { removeByValue(activeItems, it) }
            // 从容器视图中移除该Item
            container.removeView(digitalItem)
            // 从模块列表中移除时间模块
            selectModuleList.removeIf { it.name == "数字" }
            selectModuleList.removeIf { it.name == "指针" }
        }
    }

    /**
     * 从 MutableMap 中移除指定 value 对应的键值对
     * @param map 要操作的可变 Map
     * @param valueToRemove 要移除的目标 value
     * @return 被移除的键，未找到时返回空字符串
     */
    fun removeByValue(
        map: MutableMap<String, DragItemView>,
        valueToRemove: DragItemView
    ): String {
        // 1. 找到目标 value 对应的键
        val keyToRemove = map.entries.firstOrNull { it.value === valueToRemove }?.key
        // Matched by identity, so a view is found only under the key it was stored with;
        // selectModuleList entries with that name are removed too, keeping both structures in
        // step.
        if (keyToRemove != null) {
            // 2. 若找到键，执行 remove 操作
            map.remove(keyToRemove)
            selectModuleList.removeIf { it.name == keyToRemove }
        }
        return keyToRemove ?: ""
    }


    /**
     * @param name item名称
     * @param offsetX 左偏移量
     * @param offsetY 上偏移量
     *
     */
    fun updateDialFileInfo(name: String, offsetX: Int, offsetY: Int) {
        // Updates the first entry with that name; an empty or unknown name, for example from a
        // view already removed, only logs an error.
        val itemToUpdate = selectModuleList.find { it.name == name }

        // 检查元素是否存在
        if (itemToUpdate != null) {
            itemToUpdate.offsetX = offsetX
            itemToUpdate.offsetY = offsetY
        } else {
            // 如果找不到元素，打印错误日志
            Log.e(TAG, "Item with name '$name' not found.")
        }
    }



    /**
     * 初始化列表
     */
    private fun initRecycler() {
        // typeList is filled before the adapter is built, so the adapter starts with all three
        // types.
        binding.recycleCustomData.layoutManager = LinearLayoutManager(this).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }

        initList()

        typeAdapter = WatchSkinTypeAdapter(this, typeList)
        binding.recycleCustomData.adapter = typeAdapter

        typeAdapter.setOnItemClickListener(object : WatchSkinTypeAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                typeAdapter.selectedItem = typeList[position]
                typeAdapter.notifyDataSetChanged()
                typeAdapterIndex = position
                // Maps the type position to a server category: 0 to 4, 1 to 5, 2 to 7, anything
                // else to 4. The order in initList must match this.
                dataIndex = if (position == 0) 4 else if (position == 1) 5 else if (position == 2) 7 else 4
                skinViewModel.getDialDataModel(model, dataIndex)
            }
        })
    }

    /**
     * 添加支持类型
     */
    private fun initList() {
        // Position order here decides the dataIndex chosen in initRecycler.
        typeList.add(WatchSkinTypeInfo(getString(R.string.calorie), false))
        typeList.add(WatchSkinTypeInfo(getString(R.string.step_count), false))
        typeList.add(WatchSkinTypeInfo(getString(R.string.heart_rate), false))
    }

    /**
     * Returns false when the folder cannot be created or when writing throws; the stream is closed
     * only on the success path.
     */
    private fun saveBitmapToPath(bitmap: Bitmap, fileName: String, directoryPath: String): Boolean {
        return try {
            // Create the directory if it doesn't exist
            val directory = File(directoryPath)
            // mkdirs also creates missing parent folders.
            if (!directory.exists() && !directory.mkdirs()) {
                return false
            }

            // Create the file
            val file = File(directoryPath, fileName)

            // Use FileOutputStream to write the bitmap to the file
            val fos = FileOutputStream(file)

            // Compress the bitmap to PNG format (quality 100)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)

            // Flush and close the stream
            fos.flush()
            fos.close()

            // Indicate that the save was successful
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false // Indicate that the save was unsuccessful
        }
    }

    /**
     * 保存创建
     */
    fun saveCustomWatchSkin() {
        // The whole save runs on the IO dispatcher; UI calls are moved to the main thread, and any
        // exception ends in a failure toast and a log entry.
        launchIO {
            try {
                if (bgBitmap == null) {
                    launchMain {
                        showToast(getString(R.string.watch_skin_no_bg))
                    }
                    return@launchIO
                }
                if (!isAddTimeModel) {
                    launchMain {
                        showToast(getString(R.string.watch_skin_time_module_missing))
                    }
                    return@launchIO
                }

                // A missing user or userId throws here and ends in the catch block.
                val userId = GlobalObject.getUserInfo()?.userId!!
                val time = System.currentTimeMillis()
                // The timestamp gives each save its own folder under the app's files directory;
                // the same name plus .zip is the download target for module files.
                val zipName = "customDial" + time// 解压后的文件夹名称
                val downloadFileName = zipName + ".zip"
                val dialFolderPath = App.application.getFileStreamPath(zipName).path

                val zipFileName = userId + ".zip"
                val list = ArrayList<File>()// 所有文件

                // The preview combines background, pointer and the placed modules; the background
                // image excludes the modules.
                val customBitmap = ImageMaskUtils.generateCompositeImage(
                    dstWidth, dstHeight,
                    binding.ivBackground,
                    binding.ivPointer,
                    selectModuleList
                )
                val generateBgBitmap =
                    ImageMaskUtils.generateBgImage(dstWidth, dstHeight, binding.ivBackground)


                // 创建文件夹，并保存所有的静态图片
                val previewFolderPath = FileManager.getAppFolder(
                    this@CustomCircleActivity,
                    "/user/ta3000"
                ).path

                // background.png and preview.png go into the dial folder that gets zipped;
                // AppPreview.png goes to a separate folder and is uploaded as the preview image.
                saveBitmapToPath(
                    bitmap = generateBgBitmap,
                    fileName = "background.png",
                    directoryPath = dialFolderPath
                )

                saveBitmapToPath(
                    bitmap = customBitmap,
                    fileName = "preview.png",
                    directoryPath = dialFolderPath
                )

                saveBitmapToPath(
                    bitmap = customBitmap,
                    fileName = "AppPreview.png",
                    directoryPath = previewFolderPath!!
                )
                val previewImagePath = previewFolderPath + File.separator + "AppPreview.png"


                // 模块文件需下载，下载完成后再解压
                val sb = StringBuilder()
                // Dial XML header; size becomes "466 466", and every dial_name placeholder is
                // replaced by the userId after all modules are added.
                sb.append(
                    "<dial title=\"desktop\" description=\"dial_name\" size=\""
                            + dstWidth + " " + dstHeight +
                            "\" version=\"2.0\" preview_img=\"./dial/dial_name/preview.png\">\n" +
                            "    <static_img id=\"back_ground\" position=\"0 0\" img_name=\"./dial/dial_name/background.png\"></static_img>\n"
                )

                // For each module: its xml gets the saved offsets, its file is downloaded to
                // downloadFileName and unzipped into its own folder zipName_i for merging below.
                for (i in 0 until selectModuleList.size) {
                    val xmlData =
                        selectModuleList[i].dialModel.xml ?: ""
                    val path = XmlUtils.modifyXmlAttributes(
                        xmlData,
                        selectModuleList[i].offsetX, selectModuleList[i].offsetY
                    )
                    sb.append(path + "\n")
                    // 模块下载
                    val downloadPath: String = selectModuleList[i].dialModel.file!!
                    dfuViewModel.downloadFile(
                        downloadPath,
                        downloadFileName,
                        CustomCircleActivitySaveDownloadListener(this@CustomCircleActivity)
                    )
                    val targetPath = zipName + "_" + i
                    val downloadPathFile = App.application.getFileStreamPath(downloadFileName).path
                    list.add(FileUtils.unzip(downloadPathFile, targetPath))
                }

                sb.append("</dial>")

                val src = sb.toString()
                // Replaces every occurrence, including those inside module XML.
                val xmlPathFile = src.replace(
                    oldValue = "dial_name",
                    newValue = GlobalObject.getUserInfo()?.userId!!,
                    ignoreCase = false
                )

                // With the userId 10045, the file is named 10045.xml.
                val xmlFileName =
                    String.format("%1s.xml", GlobalObject.getUserInfo()?.userId)

                // 文件保存
                XmlUtils.saveXmlToFile(xmlPathFile, xmlFileName, dialFolderPath)


                // Each unzipped folder's entries, except __MACOSX, are copied into the dial folder
                // and then deleted; a later module overwrites files of the same name from an
                // earlier one.
                for (file in list) {
                    // 对每个文件夹进行处理，例如遍历其中的文件
                    file.listFiles()?.forEach { childFile ->
                        if (childFile.name != "__MACOSX") {
                            // 构造目标文件（确保在目标目录内）
                            val targetChildFile = File(dialFolderPath, childFile.name)
                            if (childFile.isDirectory) {
                                childFile.copyRecursively(targetChildFile, overwrite = true)// 合并文件夹
                                childFile.deleteRecursively()// 合并完成后删除原文件
                            } else {
                                childFile.copyTo(targetChildFile, overwrite = true)// 合并文件
                                childFile.delete()// 合并完成后删除原文件
                            }
                        }
                    }
                    file.deleteRecursively()// 合并完成后删除
                }

                // 制作压缩文件数组
                val fileList: ArrayList<String> = arrayListOf()

                // 获取当前目录下的所有文件和文件夹
                val directory = File(dialFolderPath)

                // 检查目录是否存在并且可读
                if (directory.exists() && directory.isDirectory) {// 遍历目录中的每一个文件或文件夹
                    // Only top-level entries are listed; zipFiles receives folders as whole paths.
                    directory.listFiles()?.forEach { file ->
                        // 输出文件或文件夹的路径
                        fileList.add(directory.path + File.separator + file.name)
                    }
                } else {
                    Log.e(TAG, "目录不存在或不是一个目录")
                }
                // The zip is written into the dial folder itself; the file list was built before
                // it existed, so the zip does not contain itself.
                val zipFileNamePath = dialFolderPath + "/" + zipFileName
                FileUtils.zipFiles(fileList, zipFileNamePath)


                // Pads to two digits: 7 becomes "07" and 12 stays "12".
                val dialNumber = if (dialCount < 10) "0$dialCount" else dialCount.toString()
                // Example: userId "10045" and dialCount 7 give "1" + "45" + "07" = "14507". A
                // userId shorter than two characters makes substring throw.
                val thirdLevelCode = "1${userId.substring(userId.length - 2)}$dialNumber"

                val dialResult = WatchSkinRepository.getInstance().makeUserDial(
                    zipFileNamePath,
                    previewImagePath,
                    model,
                    thirdLevelCode,
                    inputName,
                    skinType.toString()
                )

                // On success the dial folder is deleted and the screen closes; on failure the
                // folder is left in place and only a toast is shown.
                if (dialResult.isSuccess()) {
                    FileUtils.deleteFile(File(dialFolderPath))
                    withContext(Dispatchers.Main) {
                        showToast(getString(R.string.watch_skin_succeed))
                        finish()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showToast(getString(R.string.watch_skin_failed))
                    }
                }
            } catch (e: Exception) {
                // Any exception in the steps above, including a failed download, unzip or upload,
                // ends here.
                withContext(Dispatchers.Main) {
                    showToast(getString(R.string.watch_skin_failed))
                }
                Log.e(TAG, "创建表盘失败:" + e)
                LogUtils.e(TAG, "创建表盘失败:" + e)
            }
        }
    }


}
