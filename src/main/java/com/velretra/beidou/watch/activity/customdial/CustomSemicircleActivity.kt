package com.velretra.beidou.watch.activity.customdial

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.customdial.WatchSkinModuleAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.constkey.SPConst
import com.velretra.beidou.watch.data.model.DialModel
import com.velretra.beidou.watch.data.repository.WatchSkinRepository
import com.velretra.beidou.watch.databinding.ActivityCustomSemicircleBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.ErrorCodeUtils
import com.velretra.beidou.watch.helper.FileManager
import com.velretra.beidou.watch.helper.ImageMaskUtils
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.XmlUtils
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeViewModel
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.SharedPreferenceUtils
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Custom face for the half-screen watches (TA700): a photo fills the lower half circle through the
 * half mask over the plain face, one module from the server fills the upper half, and the face is
 * named, built (background, previews, XML, module files, zip) and uploaded like the round one.
 */
class CustomSemicircleActivity : BaseHeaderActivity<ActivityCustomSemicircleBinding>() {

    val TAG: String = javaClass.simpleName

    @JvmField
    var aiPic: String = ""

    @JvmField
    var index = -1

    @JvmField
    var dialCount = 0

    var bondDevice: BaseDeviceInfo? = null

    var inputName = ""

    var model = "TA700"

    /** 0: own photo, 1: the AI picture. */
    var skinType = 0

    val dstWidth = 466
    val dstHeight = 466
    val halfWidth = 466
    val halfHeight = 233

    private var photoBitmap: Bitmap? = null

    private var selectedModule: DialModel? = null

    private var moduleList: List<DialModel> = ArrayList()

    private lateinit var moduleAdapter: WatchSkinModuleAdapter

    private val skinViewModel: WatchSkinViewModel by viewModels {
        ViewModelFactory.build { WatchSkinViewModel() }
    }

    private val dfuViewModel: FirmwareUpgradeViewModel by viewModels {
        ViewModelFactory.build { FirmwareUpgradeViewModel() }
    }

    /** TA700G (and TA700B_G) faces use the G ring and hand; the others the S ones. */
    private val isStyleG: Boolean
        get() = bondDevice?.name?.contains("TA700G") == true ||
                (bondDevice?.name?.contains("TA700B") == true && bondDevice?.model?.contains("TA700B_G") == true)

    override fun initView() {
        super.initView()
        if (index in 0 until BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList()[index]
        }
        // Modules and the face go under the model the watch reports, the one "Mine" lists custom faces by.
        bondDevice?.model?.let { model = it }
        setTitle(resources.getString(R.string.mine))
        setRightText(resources.getString(R.string.save))
        setRightDrawableVisibility(View.INVISIBLE)
        setRightViewVisibility(View.VISIBLE)
        setRightClickListener {
            KDialogHelper.showEditDialog(
                this, getString(R.string.watch_skin_naming),
                String.format(getString(R.string.modify_user_name_hint), "6"),
                getString(R.string.input_tip), null,
                getString(R.string.cancel), getString(R.string.confirm), 6, true,
                CustomSemicircleActivityNameDialogListener(this)
            )
        }

        binding.ivCustomDialWatchLoop.setImageResource(
            if (isStyleG) R.mipmap.icon_astrolink_g_loop else R.mipmap.icon_astrolink_s_loop
        )
        binding.ivCustomWatchSkinWatchBottom.setImageResource(GlobalObject.getWatchBottomFrame(bondDevice))
        binding.ivCustomWatchSkinWatchBg.setImageResource(R.drawable.icon_astrolink_custom_background)

        // The photo is chosen from the half-circle slot or its button; the module from the list.
        val pickPhoto = View.OnClickListener {
            DialogManager.showMoreDialog(
                this,
                getString(R.string.take_photo),
                getString(R.string.pick_from_gallery),
                getString(R.string.cancel),
                CustomSemicircleActivityMoreItemListener(this)
            )
        }
        binding.ivCustomSelectHalfCircle.setOnClickListener(pickPhoto)
        binding.btnCustomSelectHalfCircle.setOnClickListener(pickPhoto)
        binding.ivCustomSelectModule.setOnClickListener {
            binding.recycleSelectModule.visibility = View.VISIBLE
        }

        moduleAdapter = WatchSkinModuleAdapter()
        binding.recycleSelectModule.layoutManager = LinearLayoutManager(this).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.recycleSelectModule.adapter = moduleAdapter
        moduleAdapter.setOnItemClickListener { _, _, position ->
            selectedModule = moduleList[position]
            moduleAdapter.selectedItem = moduleList[position]
            moduleAdapter.notifyDataSetChanged()
            // The picture arrives later; the preview is built again once it is in the view.
            moduleList[position].imgApp?.let {
                Glide.with(this).load(it).into(object : DrawableImageViewTarget(binding.ivCustomSelectModule) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        refreshPreview()
                    }
                })
            }
            refreshPreview()
        }

        // The AI picture was saved as AiBitmap.png; it is cropped to the face like a photo.
        if (aiPic != "") {
            skinType = 1
            val folder = FileManager.getAppFolder(this, "/user")
            val inputFile = File(folder, "AiBitmap.png")
            val outFile = File(folder, "AiAfterBitmap.png")
            UCrop.of(Uri.fromFile(inputFile), Uri.fromFile(outFile))
                .withAspectRatio(halfWidth.toFloat(), halfHeight.toFloat())
                .withMaxResultSize(halfWidth, halfHeight)
                .withOptions(CustomSemicircleActivityInitViewCropOptions())
                .start(this)
        }

        if (SharedPreferenceUtils.getBoolean(this, SPConst.KEY_KEEP_CUSTOM_WATCH_SKIN, true)) {
            CustomSemicircleActivityOkListener(this).onOKClickListener()
        }
    }

    override fun initData() {
        skinViewModel.dialModelList.observe(this) { result ->
            if (result.result != null && result.result!!.toInt() == 1) {
                moduleList = result.info ?: ArrayList()
                moduleAdapter.setList(moduleList)
                binding.recycleSelectModule.visibility = if (moduleList.isEmpty()) View.GONE else View.VISIBLE
            } else {
                showToast(ErrorCodeUtils.showNetErrorMessage(this, result.result ?: -1))
            }
            dismissLoading()
        }
        skinViewModel.getDialModel(model, 1)
    }

    private lateinit var currentPhotoUri: Uri

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                startUCrop(currentPhotoUri)
            }
        }

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { startUCrop(it) }
        }

    private val uCropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleUCropResult(result.resultCode, result.data)
        }

    internal fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 100)
        }
    }

    internal fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            galleryLauncher.launch("image/*")
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 101)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        when (requestCode) {
            100 -> if (granted) launchCamera()
            101 -> if (granted) galleryLauncher.launch("image/*")
        }
    }

    private fun launchCamera() {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val photoFile = FileUtils.getFile(this, "images", "JPEG_${timeStamp}.jpg")
        currentPhotoUri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", photoFile)
        cameraLauncher.launch(currentPhotoUri)
    }

    /** The photo is cropped to the half circle's proportions. */
    private fun startUCrop(sourceUri: Uri) {
        val destinationUri = Uri.fromFile(File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg"))
        val uCrop = UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(halfWidth.toFloat(), halfHeight.toFloat())
            .withMaxResultSize(halfWidth, halfHeight)
            .withOptions(CustomSemicircleActivityStartCropOptions())
        uCropLauncher.launch(uCrop.getIntent(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cropped AI picture.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            val outFile = File(FileManager.getAppFolder(this, "/user"), "AiAfterBitmap.png").path
            setPhoto(ImageMaskUtils.localMediaToBitmap(outFile))
        }
    }

    private fun handleUCropResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                val resultUri = data?.let { UCrop.getOutput(it) }
                resultUri?.let { ImageMaskUtils.getBitmapFromUri(this, it) }?.let { setPhoto(it) }
            }

            UCrop.RESULT_ERROR -> {
                val error = data?.let { UCrop.getError(it) }
                Toast.makeText(this, "裁剪失败: ${error?.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The photo, cut to the half circle by the half mask. */
    private fun setPhoto(bitmap: Bitmap) {
        val mask = ContextCompat.getDrawable(this, R.drawable.icon_astrolink_custom_half_mask)!!
            .toBitmap(halfWidth, halfHeight)
        photoBitmap = ImageMaskUtils.applyMask(bitmap, mask, halfWidth, halfHeight)
        binding.ivCustomSelectHalfCircle.setImageBitmap(photoBitmap)
        refreshPreview()
    }

    private fun refreshPreview() {
        binding.ivCustomWatchSkinWatchBg.setImageBitmap(watchImage(withModule = true))
    }

    private fun drawableBitmap(id: Int, width: Int, height: Int): Bitmap =
        ContextCompat.getDrawable(this, id)!!.toBitmap(width, height)

    private fun moduleBitmap(): Bitmap? =
        (binding.ivCustomSelectModule.drawable?.takeIf { selectedModule != null })?.toBitmap(halfWidth, halfHeight)

    /** The face as the watch shows it: plain face, the photo in the lower half, the module above. */
    private fun watchImage(withModule: Boolean): Bitmap {
        val pure = drawableBitmap(R.drawable.icon_astrolink_custom_pure_background, dstWidth, dstHeight)
        return ImageMaskUtils.combineBitmapsForWatch(
            photoBitmap ?: drawableBitmap(R.drawable.icon_astrolink_custom_half_mask, halfWidth, halfHeight),
            halfWidth, halfHeight,
            null, 0, 0,
            pure, dstWidth, dstHeight,
            if (withModule) moduleBitmap() else null, halfWidth, halfHeight
        )
    }

    /** The preview the app lists: the same layers with the ring and the watch's hand. */
    private fun appImage(): Bitmap {
        val pure = drawableBitmap(R.drawable.icon_astrolink_custom_pure_background, dstWidth, dstHeight)
        val hand = drawableBitmap(
            if (isStyleG) R.drawable.icon_astrolink_g_custom_hand_mask else R.drawable.icon_astrolink_s_custom_hand_mask,
            dstWidth, dstHeight
        )
        return ImageMaskUtils.combineBitmapsForApp(
            photoBitmap!!, halfWidth, halfHeight,
            drawableBitmap(R.drawable.icon_astrolink_custom_ball_mask, dstWidth - 33, dstWidth - 33),
            dstWidth - 33, dstWidth - 33,
            pure, dstWidth, dstHeight,
            moduleBitmap(), halfWidth, halfHeight,
            hand, dstWidth, dstHeight
        )
    }

    private fun saveBitmapToPath(bitmap: Bitmap, fileName: String, directoryPath: String): Boolean {
        return try {
            val directory = File(directoryPath)
            if (!directory.exists() && !directory.mkdirs()) {
                return false
            }
            FileOutputStream(File(directoryPath, fileName)).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Builds the face folder (background, preview, XML with the module, the module's files), zips
     * it and uploads it with the app preview under the next free dial number.
     */
    fun saveCustomWatchSkin() {
        launchIO {
            try {
                val module = selectedModule
                if (photoBitmap == null || module == null) {
                    withContext(Dispatchers.Main) { showCustomDialTip() }
                    return@launchIO
                }
                val userId = GlobalObject.getUserInfo()?.userId!!
                val zipName = "customDial" + System.currentTimeMillis()
                val downloadFileName = "$zipName.zip"
                val dialFolderPath = App.application.getFileStreamPath(zipName).path
                val zipFileName = "$userId.zip"

                saveBitmapToPath(watchImage(withModule = false), "background.png", dialFolderPath)
                saveBitmapToPath(watchImage(withModule = true), "preview.png", dialFolderPath)
                val previewFolderPath = FileManager.getAppFolder(this@CustomSemicircleActivity, "/user/ta700").path
                saveBitmapToPath(appImage(), "AppPreview.png", previewFolderPath)
                val previewImagePath = previewFolderPath + File.separator + "AppPreview.png"

                val xml = "<dial title=\"desktop\" description=\"dial_name\" size=\"" + dstWidth + " " + dstHeight +
                        "\" version=\"2.0\" preview_img=\"./dial/dial_name/preview.png\">\n" +
                        "    <static_img id=\"back_ground\" position=\"0 0\" img_name=\"./dial/dial_name/background.png\"></static_img>\n" +
                        XmlUtils.modifyXmlAttributes(module.xml ?: "", 0, 0) + "\n" +
                        "</dial>"
                XmlUtils.saveXmlToFile(xml.replace("dial_name", userId), String.format("%1s.xml", userId), dialFolderPath)

                // The module's files come as a zip; they are merged into the face folder.
                dfuViewModel.downloadFile(module.file!!, downloadFileName, CustomSemicircleActivityDownloadListener(this@CustomSemicircleActivity))
                val unzipped = FileUtils.unzip(App.application.getFileStreamPath(downloadFileName).path, zipName + "_0")
                unzipped.listFiles()?.forEach { child ->
                    if (child.name != "__MACOSX") {
                        val target = File(dialFolderPath, child.name)
                        if (child.isDirectory) child.copyRecursively(target, overwrite = true) else child.copyTo(target, overwrite = true)
                    }
                }
                unzipped.deleteRecursively()

                val fileList: ArrayList<String> = arrayListOf()
                File(dialFolderPath).listFiles()?.forEach { fileList.add(it.path) }
                val zipFileNamePath = "$dialFolderPath/$zipFileName"
                FileUtils.zipFiles(fileList, zipFileNamePath)

                val dialNumber = if (dialCount < 10) "0$dialCount" else dialCount.toString()
                val thirdLevelCode = "1${userId.substring(userId.length - 2)}$dialNumber"
                val dialResult = WatchSkinRepository.getInstance().makeUserDial(
                    zipFileNamePath, previewImagePath, model, thirdLevelCode, inputName, skinType.toString()
                )
                if (dialResult.isSuccess()) {
                    FileUtils.deleteFile(File(dialFolderPath))
                    withContext(Dispatchers.Main) { finishWithCustomSkinMessage() }
                } else {
                    withContext(Dispatchers.Main) { showUploadFailure() }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { showUploadFailure() }
                Log.e(TAG, "创建表盘失败:$e")
                LogUtils.e(TAG, "创建表盘失败:$e")
            }
        }
    }
}
