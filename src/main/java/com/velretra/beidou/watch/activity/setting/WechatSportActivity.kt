/*
 * Shows a QR code obtained for the master bound device and lets the user save it to the gallery.
 * initData shows a loading indicator and asks the view model for the grant data. The observer in
 * the getViewModel block dismisses loading and then draws the QR bitmap from the returned URL,
 * revealing the tip and save button, or shows a toast when the data is null. Save reads the image
 * view's drawing cache. When write permission is missing, it goes through the dispatcher's check
 * extension instead, whose result comes back through onRequestPermissionsResult.
 */
package com.velretra.beidou.watch.activity.setting

import android.Manifest
import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.databinding.ActivityWechatSportBinding
import com.velretra.beidou.watch.helper.ImageSaveUtils
import com.velretra.beidou.watch.helper.QrUtils
import com.velretra.beidou.watch.viewmodel.WechatDataViewModel
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions

/**
 * 微信运动界面
 */
@RuntimePermissions
class WechatSportActivity : BaseHeaderActivity<ActivityWechatSportBinding>() {
    private var TAG = "WechatSportActivity"

    private val wechatDataViewModel: WechatDataViewModel by getViewModel(WechatDataViewModel::class.java) { lifecycleOwner ->
        wechatGrantLiveData.observe(lifecycleOwner) { grantData ->
            Log.d(TAG, "Watch grant get qrUrl:" + grantData?.qrUrl)
            // Loading is dismissed before any branch, so it ends whether the data is null or not.
            dismissLoading()
            grantData?.let {
                // The size comes from the view's current width and height, which are zero until it
                // has been laid out.
                val bitmap = QrUtils.createQRCodeBitmap(
                    it.qrUrl,
                    binding.qrCodeImageView.width,
                    binding.qrCodeImageView.height
                )
                if (bitmap == null) {
                    Log.e(TAG, "Create qr bitmap failed.")
                    // return@let makes let yield Unit, which is non-null, so the elvis branch does
                    // not run and no toast appears for a failed bitmap.
                    return@let
                }
                binding.tipsTextView2.visibility = View.VISIBLE
                Log.d(TAG, "Qr image load success.")
                binding.qrCodeImageView.setImageBitmap(bitmap)
                binding.saveQrImageButton.visibility = View.VISIBLE

            } ?: run {
                // Reached only when grantData itself is null.
                showToast(getString(R.string.wechat_qrcode_request_failed))
            }
        }
    }

    override fun initView() {
        super.initView()
        setTitle(resources.getString(R.string.bind_wechat_sport))
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)

        val qrImage = binding.qrCodeImageView
        // The drawing cache is enabled so that the save handler can read back the displayed QR
        // image as a bitmap.
        qrImage.buildDrawingCache(true)
        qrImage.isDrawingCacheEnabled = true
        binding.saveQrImageButton.setOnClickListener {
            if (!PermissionUtils.hasSelfPermissions(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // This click returns without saving; saving needs another tap once permission is
                // held.
                externalAllowWithPermissionCheck()
                return@setOnClickListener
            }
            // false asks for the cache without auto-scaling.
            val bitmap = binding.qrCodeImageView.getDrawingCache(false)
            ImageSaveUtils.saveImageToGallery(
                this,
                bitmap!!,
                "BeiDouWechat",
                resources.getString(R.string.save_qr_success)
            )
        }
    }

    override fun initData() {
        showLoading()
        // The result arrives through the observer declared with the view model, not as a return
        // value.
        wechatDataViewModel.getWatchGrantQrCode(BoundDeviceManager.getMasterDevice())
    }

    @NeedsPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    fun externalAllow() {
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.i(TAG, "onRequestPermissionsResult")
        // This two-argument call is the dispatcher extension, which routes the storage request
        // code to externalAllow or onExternalPermissionDenied.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @OnPermissionDenied(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Runs when any requested storage permission is refused, as judged by verifyPermissions on the
     * results.
     */
    fun onExternalPermissionDenied() {
        Log.w(TAG, "onExternalPermissionDenied")

        showToast(getString(R.string.storage_permission_denied))
    }
}
