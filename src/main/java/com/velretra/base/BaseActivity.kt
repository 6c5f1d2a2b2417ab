/*
 * Base activity that builds its ViewBinding by reflection from the subclass's type argument and
 * pins font scale to 1 and display density before any layout is inflated. onCreate runs a fixed
 * order: density reset, ARouter injection, message-center registration, binding inflation,
 * system-bar styling, then the subclass's initView and initData; onDestroy reverses this. The
 * overridden getResources is what every resource lookup passes through, so both setDefaultDisplay
 * and onConfigurationChanged rely on it. Shared loading and confirm dialogs are delegated to
 * KDialogHelper.
 */
package com.velretra.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.DeviceTools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ThemeManager
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    private var _binding: VB? = null

    /**
     * Throws if read before onCreate assigns the binding or after onDestroy clears it.
     */
    val binding : VB
        get() = _binding!!

    /**
     * Request code passed with the app-details settings intent, so the result comes back to
     * onActivityResult under this code.
     */
    val REQUEST_MANAGE_ALL_APPS = 10000
    var boundTimeOutJob : Job? = null

    /**
     * Rewrites densityDpi in the context's live configuration; called before inflation in onCreate
     * and again on configuration changes, so subclasses can pin a density by overriding
     * getCurrentDisplayDensity.
     */
    open fun setDefaultDisplay(context: Context) {
        val configuration = context.resources.configuration
        configuration.densityDpi = getCurrentDisplayDensity()
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    open fun getCurrentDisplayDensity() : Int {
        // Reads through the overridden getResources below, so the font-scale check runs first.
        return resources.displayMetrics.densityDpi
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        val displayMetrics = resources.displayMetrics
        //=============禁止字体变大============
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale

            val dedity = DeviceTools.getDefaultDisplayDensity()
            // -1 means no default density was obtained, so the current densityDpi is kept.
            if (dedity!= -1){
                configuration.densityDpi = dedity
            }
            val newResources = createConfigurationContext(configuration).resources
            return newResources
        }

        return resources
    }

    abstract fun initView()
    abstract fun initData()
    open fun clearObservers() {}

    /**
     * 通过binding的泛型参数实现ViewBinding的实例化
     */
    private fun initViewBinding(inflater: LayoutInflater): VB {
        // Walks up from the runtime class until a parameterized superclass appears. For class
        // MainActivity : BaseActivity<ActivityMainBinding>() the first step finds it and calls the
        // static ActivityMainBinding.inflate(inflater); a subclass of MainActivity needs one more
        // step. The first type argument must be the binding class.
        var clazz: Class<*> = javaClass
        while (true) {
            clazz.genericSuperclass?.let { superClass ->
                //此处ParameterizedType是方法获取泛型类型
                if (superClass is ParameterizedType) {
                    val vbClass =
                        (superClass.actualTypeArguments[0] as Class<*>).getMethod(
                            "inflate",
                            LayoutInflater::class.java
                        )
                    @Suppress("Unchecked_cast")
                    return vbClass(null, inflater) as VB
                }
                //如果当前类的superClass不在泛型参数 则将类的父类作为当前类
                clazz = superClass as? Class<*> ?: error("No generic parameters found in the inheritance chain")
            } ?: error("No generic parameters found in the inheritance chain")
        }
    }

    /**
     * 重写生命周期方法
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Density is set before the binding inflates, so layouts measure with it.
        setDefaultDisplay(this)
        // Injection runs before initView and initData, so routed extras are available to them.
        ARouter.getInstance().inject(this)
        KMessageCenter.default.register(this)
        _binding = initViewBinding(layoutInflater)
        setContentView(binding.root)

        window.apply {
            // Without this flag and with translucent status set, the status and navigation bar
            // colours assigned below would not show.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ContextCompat.getColor(this@BaseActivity, R.color.window_background)
            navigationBarColor =
                ContextCompat.getColor(this@BaseActivity, R.color.window_background)
        }
        if (KApplication.kApplication.isNightMode(window.context)) {
            // 0 keeps light status-bar icons for dark backgrounds; the light-status-bar flag
            // switches to dark icons in day mode.
            window.decorView.systemUiVisibility = 0
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        initView()
        initData()
    }

    override fun onDestroy() {
        // Observers are cleared while the binding still exists, before it is released.
        clearObservers()
        _binding = null
        super.onDestroy()
        dismissLoading()
        KMessageCenter.default.unregister(this)
    }

    fun isLoading()  : Boolean {
        return KDialogHelper.isLoadingDialogShowing()
    }

    fun showLoading(msg : String = getString(R.string.loading_tips), time : Long = 8000) : Job {
        return KDialogHelper.showLoadingDialog(this,msg, time)
    }

    fun dismissLoading() {
        KDialogHelper.dismissLoadingDialog()
    }

    fun showAppSetting(message : String) {
        CoroutineScope(Dispatchers.Main).launch {
            KDialogHelper.showConfirmDialog(
                this@BaseActivity,null,
                message,null, getString(R.string.go_to_settings),object :
                    OnDialogButtonClickListener {
                    override fun onClick(dialog: Dialog, button: Int, data: String) {
                        if (button == 1) {
                            startActivityForResult(Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)),
                                REQUEST_MANAGE_ALL_APPS)
                        }
                    }
                })
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources runs the font-scale override before the density is reset.
        resources
        setDefaultDisplay(this)
        super.onConfigurationChanged(newConfig)

        // 当系统主题变化时
        if ((ThemeManager.getSavedThemeMode() == ThemeManager.ThemeMode.FOLLOW_SYSTEM)) recreate()
    }
}
