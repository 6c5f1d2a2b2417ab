/*
 * Runs a barcode scan screen: onCreate inflates the layout, gives the DecoratedBarcodeView to a
 * CaptureManager set up from the launch intent and saved state, and starts decoding. The camera
 * preview is resumed through the manager only once CAMERA is granted; otherwise a confirm dialog
 * either resumes it or finishes the activity. Every later lifecycle callback (resume, pause,
 * destroy, save state) goes to that same manager, so it must be created in onCreate before any of
 * them run. A manual bind link ends the screen with RESULT_OK.
 */
package com.velretra.beidou.watch.activity.codes

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.ActivityCustomCaptureBinding

class CustomCaptureActivity : AppCompatActivity() {
    val TAG ="CustomedCaptureActivity"
    private var mCaptureManager: CaptureManager? = null
    private var mBarcodeView: DecoratedBarcodeView? = null
    private lateinit var binding: ActivityCustomCaptureBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra is read under the key "PARAM_INTENT_WEBVIEW" and compared with that same
        // string, so only an exact match hides both manual bind views; a missing extra gives null
        // and leaves them visible.
        val type = intent.getStringExtra("PARAM_INTENT_WEBVIEW")
        if (type == "PARAM_INTENT_WEBVIEW"){
            binding.tvManualBindDevice.visibility = View.GONE
            binding.tvManualBindDeviceTip.visibility = View.GONE
        }
        mBarcodeView = findViewById<View>(R.id.custom_barcode_scanner) as DecoratedBarcodeView
        mCaptureManager = CaptureManager(this, mBarcodeView)
        // Reads scan options from the intent and, when the activity is recreated, restores the
        // state the manager wrote in onSaveInstanceState.
        mCaptureManager!!.initializeFromIntent(intent, savedInstanceState)
        mCaptureManager!!.decode()
        binding.tvManualBindDevice.setOnClickListener {
            // The result Intent carries no scanned content, so a caller gets RESULT_OK with no
            // extras from this click.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
        // Runs after the manager exists, because both branches of the check may resume it.
        checkCameraWithPermission()
    }

    private fun checkCameraWithPermission(){
        val ret = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (ret == PackageManager.PERMISSION_GRANTED){
            // Resuming the manager starts the barcode view, which opens the camera preview.
            mCaptureManager!!.onResume()
        }else{
            KDialogHelper.showConfirmDialog(this,
                resources.getString(R.string.permission_reminder),
                String.format(getString(R.string.camera_permisiion_request_tip),getString(R.string.scan_qr_codes)),
                resources.getString(R.string.set_later),
                resources.getString(R.string.set_now),
                object :OnDialogButtonClickListener{
                    override fun onClick(dialog: Dialog, button: Int, data: String) {
                        // A button value of 1 resumes scanning; any other value closes the
                        // scanner.
                        if (button == 1){
                            mCaptureManager!!.onResume()
                        }else{
                            finish()
                        }
                    }
                })
        }
    }


    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so coming back with the permission granted starts
        // scanning, while without it the manager stays paused.
        val ret = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (ret == PackageManager.PERMISSION_GRANTED){
            mCaptureManager!!.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        mCaptureManager!!.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCaptureManager!!.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the manager store its state in the bundle so that initializeFromIntent can read it
        // back in onCreate.
        mCaptureManager!!.onSaveInstanceState(outState)
    }

    /**
     * 打开设置界面
     */
    private fun openSetting() {
        // Targets the details page of the package named in the Uri, and the new-task flag starts
        // that page as its own task.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "com.elecspn.sxsb", null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 250 is handled here; any other code gets only the superclass handling.
        if (requestCode == 250) {
            // An empty grantResults, as from an interrupted request, is treated as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCaptureManager!!.onResume()
            } else {
                KDialogHelper.showNoteDialog(this,
                    getString(R.string.permission_reminder),
                    getString(R.string.carmera_permisiion_request_denied),
                    getString(R.string.keep_alive_set),
                    "",
                    object :OnDialogButtonClickListener{
                        override fun onClick(dialog: Dialog, button: Int, data: String) {
                            // Whichever button is pressed, the dialog opens the settings page.
                            openSetting()
                        }
                    })

            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The barcode view handles the key first; only keys it does not consume go to the default
        // handling.
        return mBarcodeView!!.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

}
