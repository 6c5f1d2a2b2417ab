/*
 * Base fragment whose subclass supplies the ViewBinding through createBinding; the binding is
 * valid only between onCreateView and onDestroyView. onViewCreated registers with the message
 * center, styles the host activity's status bar for day or night mode, then calls initView and
 * initData; onDestroyView releases the binding and unregisters. Loading dialogs and a short
 * vibration are shared helpers.
 */
package com.velretra.base

import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.common.message.KMessageCenter
import kotlinx.coroutines.Job

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null

    val binding : VB
        get() = _binding!!

    /**
     * 创建ViewBinding的抽象方法，由子类实现
     */
    protected abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB


    open fun initView(){}
    open fun initData(){}

    /**
     * 生命周期方法
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Stored before returning root, so binding is readable from onViewCreated onward.
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Registration follows the view lifecycle, so a fragment whose view is recreated from the
        // back stack registers again after each onDestroyView.
        KMessageCenter.default.register(this)
            // Styling is skipped when the fragment has no activity or window; any exception here
            // is only logged and initView still runs.
            try {
                activity?.run {
                    window?.run {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        decorView.systemUiVisibility = if (KApplication.kApplication
                                .isNightMode(window.context)
                        ) {
                            0
                        } else {
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                        statusBarColor =
                            ContextCompat.getColor(requireContext(), R.color.window_background)
                    }
                }

            } catch (ex: Exception) {
                Log.e("BaseFragment","状态栏设置异常:${ex.toString()}")
            }

        initView()
        initData()
    }


    override fun onDestroyView() {
        // viewbinding 在使用完之后请释放引用， 以避免内存泄漏
        _binding = null
        KMessageCenter.default.unregister(this)
        super.onDestroyView()
    }

    /**
     * Plays a single 40 ms pulse at the device's default amplitude.
     */
    protected fun fireVibrate() {
        val vibe = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibe.vibrate(
            VibrationEffect.createOneShot(
                40,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }


    fun dismissLoading() {
        KDialogHelper.dismissLoadingDialog()
    }

    fun isLoading(): Boolean {
        return KDialogHelper.isLoadingDialogShowing()
    }

    fun showLoading() : Job {
        // Falls back to the application context when the fragment is detached; message and
        // duration are the helper's own defaults.
        return KDialogHelper.showLoadingDialog(context ?: KApplication.applicationContext)
    }
}
