/*
 * Shows a randomly picked splash image, then decides which screen to open from the stored user and
 * a server query. initView initializes the app and hides the system bars. It closes any launch
 * that is not the task root, deletes old files and starts doNext. doNext runs on an IO coroutine
 * and routes to the login, main or profile-completion screen through ARouter. navigationCallback
 * finishes this activity once the target screen arrives.
 */
package com.velretra.beidou.watch.activity.base

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.velretra.base.BaseActivity
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.databinding.ActivitySplashBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.FileManager
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.viewmodel.UserViewModel
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    companion object {
        const val TAG = "SplashActivity"
    }

    override fun initView() {
        App.getApplication().initApp()

        //沉浸式状态栏
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).transparentStatusBar().init()

        //只能启动一次，非任务根时关闭
        if(!isTaskRoot){
            Log.d(TAG, "二次启动关闭")
            finish()
            // Returning here skips the image setup and doNext, so a repeated launch never routes a
            // second time.
            return
        }

        // nextInt(2) yields 0 or 1, so each of the two images is shown with equal odds.
        val splashCount = Random.nextInt(2)
        binding.ivSplash.visibility = View.VISIBLE
        when(splashCount){
            0->{
                binding.ivSplash.setImageResource(R.mipmap.bg_splash2)
            }
            1->{
                binding.ivSplash.setImageResource(R.mipmap.bg_splash3)
            }
            else->{
                binding.ivSplash.setImageResource(R.mipmap.bg_splash2)
            }
        }

        LogUtils.d(TAG, "open APP")
        // This runs synchronously on the main thread, before doNext starts its coroutine.
        FileManager.recursiveDeleteFilesOlderThanNDays(7)
        doNext()
    }

    override fun initData() {
    }

    /**
     * The factory builds UserViewModel with no arguments; it is first accessed inside doNext's IO
     * coroutine.
     */
    private val userViewModel : UserViewModel by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(UserViewModel::class) { UserViewModel() }
        }.build()
    }

    /**
     * The reason becomes the PARAM_LOGIN_REASON extra: empty on first launch, a token-expiry
     * marker when the query returns -1. Each show method launches on Dispatchers.Main because
     * doNext calls it from an IO thread.
     */
    fun showLoginView(reason: String = "") {
        CoroutineScope(Dispatchers.Main).launch {
            ARouter.getInstance().build("/app/activity/login")
                .withString("PARAM_LOGIN_REASON", reason)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this@SplashActivity, navigationCallback)
        }
    }

    fun showMainView() {
        CoroutineScope(Dispatchers.Main).launch {
            ARouter.getInstance().build("/app/activity/main")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this@SplashActivity, navigationCallback)
        }
    }

    fun showEditUserView() {
        CoroutineScope(Dispatchers.Main).launch {
            ARouter.getInstance().build("/app/activity/personal_info_perfect")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this@SplashActivity, navigationCallback)
        }
    }

    /**
     * 获取用户信息
     * 1->按信息是否完整跳转
     * -1->登录过期，重新登录
     * 其他结果或出错->按本地用户信息跳转
     */
    private fun doNext() {
        Log.d(TAG, "开始启动")
        CoroutineScope(Dispatchers.IO).launch {
            // The splash stays visible for at least 500 ms before any routing.
            delay(500)
            val dao = AppDatabase.getUserInfoDao()
            val userInfo = dao.getCurrentUserInfo()

            //读取绑定的设备
            BoundDeviceManager.initData()

            //第一次启动
            if (userInfo == null) {
                // With no stored user, login opens with an empty reason.
                showLoginView()
            } else {
                // The stored user is published before the query, so it is set even if the query
                // fails.
                GlobalObject.userInfo = userInfo
                try {
                    val xhr = userViewModel.query()
                    // Only results 1 and -1 route here; any other result, or an exception, falls
                    // through to the local check below.
                    when(xhr.result){
                        1->{
                            GlobalObject.userInfoNet = xhr.info
                            // A null info fails the true comparison, so it leads to the
                            // profile-completion screen.
                            if(xhr.info?.isInfoComplete() == true){
                                showMainView()
                            }else{
                                //跳到个人信息完善
                                showEditUserView()
                            }
                            // Returning skips the fallback routing below, which would otherwise
                            // navigate a second time.
                            return@launch
                        }
                        -1->{
                            showLoginView("PARAM_LOGIN_REASON_TOKEN_EXPIRE")
                            return@launch
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "读取用户信息失败：${e.message}")
                }

                // This fallback decides with the locally stored user instead of server data.
                if (userInfo.isInfoComplete()) {
                    showMainView()
                } else {
                    //跳到个人信息完善
                    showEditUserView()
                }
            }
        }
    }

    /**
     * Only onArrival acts. If a route is lost or interrupted, the splash stays open.
     */
    val navigationCallback = object : NavigationCallback {

        override fun onFound(postcard: Postcard?) {
        }

        override fun onLost(postcard: Postcard?) {
        }

        override fun onArrival(postcard: Postcard?) {
            finish()
        }

        override fun onInterrupt(postcard: Postcard?) {
        }
    }
}
