package com.velretra.beidou.watch.fragment.main

import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderFragment
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.BuildConfig
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.medal.MedalAdapter
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.retrofit.aftersales.viewmodel.AfterSalesViewModel
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.databinding.FragmentMineBinding
import com.velretra.beidou.watch.dialog.DialogHelper
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.viewmodel.CacheDataViewModel
import com.velretra.beidou.watch.viewmodel.MedalViewModel
import com.velretra.beidou.watch.viewmodel.ReportViewModel
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.common.utils.DeviceTools
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineFragment :BaseHeaderFragment<FragmentMineBinding>(){

    ///打印日志的字符串
    val TAG = "MineFragment"

    /**用户信息viewmodel*/
    internal val userViewModel: UserViewModel by activityViewModels ()

    /**上报情况viewmodel*/
    private val reportViewModel: ReportViewModel by viewModels {
        ViewModelFactory.build { ReportViewModel() }
    }

    /**缓存数据viewmodel*/
    internal val cacheDataViewModel: CacheDataViewModel by viewModels {
        ViewModelFactory.build {CacheDataViewModel()}
    }

    /**勋章信息*/
    private val medalViewModel: MedalViewModel by viewModels{
        ViewModelFactory.build {MedalViewModel()}
    }

    /**售后信息记录*/
    private val afterSalesViewModel : AfterSalesViewModel by viewModels {
        ViewModelFactory.build { AfterSalesViewModel() }
    }

    /**勋章列表适配器*/
    private lateinit var medalAdapter: MedalAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        setClickAction()
    }

    /**设置点击事件*/
    private fun setClickAction() {

        //我的积分，暂时作废
        binding.tvMinePointsValue.setOnClickListener {

        }

        //跳转到勋章页面
        binding.tvMineMedalNext.setOnClickListener {
            val language = Locale.getDefault().language
            val theme = App.application.isNightModeActive(BleDeviceManager.getContext())
            val paramsMap = mapOf<String, Any?>(
                "token" to GlobalObject.userInfo?.token,
                "theme" to theme,
                "lang" to language
            )
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_MY_MEDAL, paramsMap)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }

        //跳转到运动轨迹页面
        binding.constraintMineSportRecord.setOnClickListener {
            //监测系统语言
            val language = Locale.getDefault().language
            //检测是否夜间模式
            val theme = App.application.isNightModeActive(BleDeviceManager.getContext())
            val paramsMap = mapOf<String, Any?>(
                "token" to GlobalObject.userInfo?.token,
                "theme" to theme,
                "lang" to language
            )
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_RECORD, paramsMap)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }

        //跳转到运动战报页面
        binding.constraintMineSportReport.setOnClickListener {

            //try monitor the exception
            try {
                viewLifecycleOwner.lifecycleScope.launch{
                    clearMemory()
                }
            }catch (e : Exception){
                Log.e(TAG,"清除内存失败:" +e)
            }
        }

        //跳转到分享空间网页
        binding.constraintMineShareSpace.setOnClickListener {
            //监测系统语言
            val language = Locale.getDefault().language

            //检测是否夜间模式
            val theme = App.application.isNightModeActive(BleDeviceManager.getContext())
            val paramsMap = mapOf<String, Any?>(
                "token" to GlobalObject.userInfo?.token,
                "theme" to theme,
                "lang" to language
            )
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_SHARE_SPACE, paramsMap)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }

        //显示机器保修页面
        binding.constraintMineProductMaintenance.setOnClickListener {
            //没有手机号先进行绑定手机
            if (GlobalObject.userInfo?.userPhone.isNullOrEmpty()) {
                requireContext().run {
                    DialogHelper.showNoteWithImageDialog2(
                        this,
                        resources.getString(R.string.notice_for_use),
                        resources.getString(R.string.bind_phone_first),
                        resources.getString(R.string.after_sales_tip),
                        listener = MaintenanceAccountBindListener()
                    )
                }
            } else {
                val paramsMap = mapOf<String, Any?>(
                    "phone" to GlobalObject.userInfo?.userPhone,
                    "userName" to GlobalObject.userInfo?.userName,
                    "userAvatar" to (GlobalObject.userInfo?.userAvatar ?: null),
                    "page" to "linerepairs"
                )
                val url = URLUtils.buildUrlWithParams(CommonConst.URL_AFTER_SALE, paramsMap)
                ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
            }
        }

        //显示商品验证页面
        binding.constraintMineProductVerification.setOnClickListener {
            //没有手机号先进行绑定手机
            if (GlobalObject.userInfo?.userPhone == null || GlobalObject.userInfo?.userPhone == ""
            ) {
                requireContext().run {
                    DialogHelper.showNoteWithImageDialog2(
                        this,
                        resources.getString(R.string.notice_for_use),
                        resources.getString(R.string.bind_phone_first),
                        resources.getString(R.string.after_sales_tip),
                        listener = VerificationAccountBindListener()
                    )
                }
            } else {
                val paramsMap = mapOf<String, Any?>(
                    "phone" to GlobalObject.userInfo?.userPhone,
                    "userName" to GlobalObject.userInfo?.userName,
                    "userAvatar" to (GlobalObject.userInfo?.userAvatar ?: null),
                    "page" to "watchcheck"
                )
                val url = URLUtils.buildUrlWithParams(CommonConst.URL_AFTER_SALE, paramsMap)
                ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
            }

        }

        //显示设置页面
        binding.constraintMineSet.setOnClickListener {
            ARouter.getInstance().build("/app/activity/other_setting").navigation()
        }

        //显示反馈信息页面
        binding.constraintMineFeedback.setOnClickListener {
            //监测系统语言
            val language = Locale.getDefault().language

            //检测是否夜间模式
            val theme = App.application.isNightModeActive(BleDeviceManager.getContext())

            val paramsMap = mapOf<String, Any?>(
                "token" to GlobalObject.userInfo?.token,
                "theme" to theme,
                "lang" to language,
                "termVersion" to getSystemVersion(),
                "termModel" to getDeviceModel(),
                "appVersion" to DeviceTools.getVersionName(BleDeviceManager.getContext()),
                "watchModel" to BoundDeviceManager.masterDevice?.model + "_" + BoundDeviceManager.masterDevice?.watchVersion
            )
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_MY_FEEDBACK, paramsMap)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }

        //显示常见问题页面
        binding.constraintMineQa.visibility = if (BuildConfig.DISPLAY_NO_BD.not()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.constraintMineQa.setOnClickListener {
            //监测系统语言
            val language = Locale.getDefault().language

            //检测是否夜间模式
            val theme = App.application.isNightModeActive(BleDeviceManager.getContext())

            val paramsMap = mapOf<String, Any?>(
                "token" to GlobalObject.userInfo?.token,
                "theme" to theme,
                "lang" to language
            )
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_PROBLEM, paramsMap)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }

        //调试页面
        binding.constraintMineDebug.visibility = if (BuildConfig.DISPLAY_NO_BD.not()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.constraintMineDebug.setOnClickListener{
            ARouter.getInstance().build("/app/activity/debugview").navigation()
        }

        //显示关于页面
        binding.constraintMineAbout.visibility = if (BuildConfig.DISPLAY_NO_BD.not()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.constraintMineAbout.setOnClickListener {
            ARouter.getInstance().build("/app/activity/watch_about").navigation()
        }

        //跳转到个人信息页面
        binding.constraintPersonalInfo.setOnClickListener {
            ARouter.getInstance().build("/app/activity/personal_info").navigation()
        }

        //跳转到消息页面
        binding.ivMineMsg.setOnClickListener {
            ARouter.getInstance().build("/app/activity/message").navigation()
        }
    }

    /**
     * 获取当前Android设备的型号信息。
     * 这个函数会处理厂商信息和设备型号重复的问题。
     * 如果型号字符串以厂商名称开头，它会直接返回首字母大写的型号。
     * 否则，它会将首字母大写的厂商和型号拼接起来。
     *
     * @return 设备型号字符串。
     */
    fun getDeviceModel(): String {
        // 获取厂商和型号信息
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        // 检查型号是否以厂商名称开头
        return if (model.startsWith(manufacturer)) {
            // 如果是，则直接返回型号，并将其首字母大写
            capitalize(model)
        } else {
            // 如果不是，则将厂商首字母大写后与型号拼接起来
            capitalize(manufacturer) + " " + model
        }
    }

    /**
     * 获取当前Android设备的系统版本号。
     * 这个函数会简单地返回系统版本字符串，例如 "11" 或 "12"。
     *
     * @return 系统版本字符串。
     */
    fun getSystemVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * 辅助函数：将字符串的首字母大写
     */
    private fun capitalize(s: String?): String {
        if (s.isNullOrEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first) + s.substring(1)
        }
    }

    override fun onResume() {
        super.onResume()
        CoroutineScope(Dispatchers.IO).launch {
            //检查是否有未读消息
            val unReadCount = AppDatabase.getPushMessageDao().getUnReadData(GlobalObject.userInfo?.userId?:"").size
            if(unReadCount == 0){
                viewLifecycleOwner.lifecycleScope.launch {
                    hideUnreadDot()
                }
            }else{
                viewLifecycleOwner.lifecycleScope.launch {
                    showUnreadDot()
                }
            }

            //设置头像
            try {
                GlobalObject.setUserInfoNet(userViewModel.query().info)
                userViewModel.getCurrentUserInfo()?.apply {
                    viewLifecycleOwner.lifecycleScope.launch {
                        fillAvatar(this@apply)
                    }
                }
            }catch (e :Exception){
                Log.e(TAG,"头像填充异常:" + e)
            }
        }

        //观察售后详细数据反馈信息
        afterSalesViewModel.getAfterSalesRes().observe(this){response->
            var data = response?.data
            if(response != null && data != null) {
                if(data.length > 0) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        showAfterSalesTip(response)
                    }
                }else viewLifecycleOwner.lifecycleScope.launch {
                    hideAfterSalesTip()
                }
            }else
                viewLifecycleOwner.lifecycleScope.launch {
                    hideAfterSalesTip()
                }
        }

        //设置新消息状态
        reportViewModel.loadLiveData.observe(this) { isLoaded ->
            if (isLoaded) {
                val response = reportViewModel.reportData
                if(response != null && response.isSuccess()) {
                    response.info?.let {data->
                        if(data.newMessage == 2){
                            binding.ivMineShareSpaceRedPoint.visibility = View.VISIBLE
                        }else{
                            binding.ivMineShareSpaceRedPoint.visibility = View.GONE
                        }
                    }
                }
            }
        }

        //设置勋章列表
        medalViewModel.loadLiveData.observe(this) { isLoaded ->
            if (isLoaded) {
                val response = medalViewModel.medalData
                if(response != null) {
                    if(response.isSuccess())
                        response.info?.apply {
                            binding.tvMineMedalNext.text = String.format(resources.getString(R.string.medal_counts),count.toString())
                            binding.tvMinePointsValue.text = integralCurrent.toString()
                            if(medalHome != null && medalHome!!.size == 0){
                                binding.recyclerMineMedal.visibility = View.GONE
                                binding.constraintMineNoMedal.visibility = View.VISIBLE
                            }else{
                                // 设置RecyclerView
                                binding.recyclerMineMedal.visibility = View.VISIBLE
                                binding.constraintMineNoMedal.visibility = View.GONE
                                binding.recyclerMineMedal.layoutManager = GridLayoutManager(BleDeviceManager.getContext(), 4,GridLayoutManager.VERTICAL,false)
                                medalAdapter = MedalAdapter()
                                binding.recyclerMineMedal.adapter = medalAdapter
                                medalAdapter.setList(medalHome)
                                medalAdapter.setOnItemClickListener { adapter, view, position ->
                                    //跳转勋章页面
                                    val language = Locale.getDefault().language
                                    //检测是否夜间模式
                                    val theme = App.application.isNightModeActive(BleDeviceManager.getContext())
                                    GlobalObject.userInfo?.run {
                                        val paramsMap = mapOf<String, Any?>(
                                            "token" to token,
                                            "theme" to theme,
                                            "lang" to language
                                        )
                                        val url = URLUtils.buildUrlWithParams(CommonConst.URL_MY_MEDAL, paramsMap)
                                        ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
                                    }
                                }
                            }
                        }
                    else{
                        binding.recyclerMineMedal.visibility = View.GONE
                        binding.constraintMineNoMedal.visibility = View.VISIBLE
                        binding.tvMineMedalNext.text = String.format(resources.getString(R.string.medal_counts),"0")
                    }
                }
            }
        }

        val userPhone = GlobalObject.userInfo?.userPhone ?: ""
        afterSalesViewModel.getAfterSalesProcess(userPhone)
        reportViewModel.getReportState_2()
        medalViewModel.getUserMedalNew()
    }
}
