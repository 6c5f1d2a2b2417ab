/*
 * Exposes the user account operations (login, verification codes, password reset, phone and
 * third-party binding, logout, avatar upload, profile sync and water settings) to the UI.
 * Fire-and-forget methods run the matching `UserRepository` call in a new coroutine on the IO
 * dispatcher and post the result to a `MutableLiveData`. Each `MutableLiveData` is paired with a
 * read-only `LiveData` for observers. The suspend methods return repository results directly to a
 * caller that is already in a coroutine.
 */
package com.velretra.beidou.watch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.data.model.BindingInfo
import com.velretra.beidou.watch.data.model.LoginInfo
import com.velretra.beidou.watch.data.model.SmsLoginInfo
import com.velretra.beidou.watch.data.model.ThirdLoginInfo
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserViewModel : BaseReactiveViewModel(){

    /**
     * 用户信息
     */
    private val _serverResultUserInfo = MutableLiveData<ServerResultData<UserInfo>>()
    /**
     * Account, SMS-code and third-party login all post here, so an observer cannot tell which
     * login method produced a given result.
     */
    val serverResultUserInfo: LiveData<ServerResultData<UserInfo>> = _serverResultUserInfo

    /**
     * 请求验证码
     */
    private val _serverResultRequestSMSCode = MutableLiveData<ServerResultData<Any?>>()
    val serverResultRequestSMSCode: LiveData<ServerResultData<Any?>> = _serverResultRequestSMSCode

    /**
     * 重置密码
     */
    private val _serverResultResetPWD = MutableLiveData<ServerResultData<Any?>>()
    val serverResultResetPWD: LiveData<ServerResultData<Any?>> = _serverResultResetPWD

    /**
     * 绑定手机号
     */
    private val _serverResultBindPhone = MutableLiveData<ServerResultData<Any?>>()
    val serverResultBindPhone: LiveData<ServerResultData<Any?>> = _serverResultBindPhone

    /**
     * Both `logout` and `logoff` post their Boolean outcome to this one field.
     */
    private val _serverResultLogout = MutableLiveData<Boolean>()
    val serverResultLogout: LiveData<Boolean> = _serverResultLogout

    /**
     * `internal` rather than private, so other code in the same module can post to it directly as
     * well as through `uploadAvatar`.
     */
    internal val _serverResultUploadAvatar = MutableLiveData<Boolean>()
    val serverResultUploadAvatar: LiveData<Boolean> = _serverResultUploadAvatar

    private val _serverResultBindingInfo = MutableLiveData<ServerResultData<BindingInfo>>()
    val serverResultBindingInfo : LiveData<ServerResultData<BindingInfo>> = _serverResultBindingInfo

    /**
     * Shared by `bindAccount` and `unbindAccount`, whose results are told apart by the
     * `platformId` copied into `info`.
     */
    internal val _serverResultBindingResult = MutableLiveData<ServerResultData<BindingInfo>>()
    val serverResultBindingResult : LiveData<ServerResultData<BindingInfo>> = _serverResultBindingResult

    /**
     * 账号登录
     */
    fun loginByAccount(loginInfo: LoginInfo){
        // The coroutine runs off the main thread, which is why `postValue` is used throughout:
        // `setValue` from a background thread throws. If several posts land before the main thread
        // runs, observers see only the last value.
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.loginByAccountAes(loginInfo)

            _serverResultUserInfo.postValue(result)
        }
    }

    /**
     * 验证码登录
     */
    fun loginBySMSCode(smsLoginInfo: SmsLoginInfo){
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.loginBySMSCode(smsLoginInfo)

            _serverResultUserInfo.postValue(result)
        }
    }

    fun loginByThirdPlatform(thirdLoginInfo: ThirdLoginInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.loginByThirdPlatform(thirdLoginInfo)

            _serverResultUserInfo.postValue(result)
        }
    }

    fun getBindingInfo() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.getBindingInfo()
            _serverResultBindingInfo.postValue(result)
        }
    }

    fun bindAccount(id: String, platformId : Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.bindAccount(id, platformId)
            // Copies the requested platform into the returned info so the observer knows which
            // platform the result concerns. When `info` is null the result is posted unchanged.
            if (result.info != null) result.info?.platformId = platformId

            _serverResultBindingResult.postValue(result)
        }
    }

    fun unbindAccount(platformId : Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.unbindAccount(platformId)
            // Same `platformId` stamping as `bindAccount`, so unbind results arrive on the same
            // LiveData in the same shape.
            if (result.info != null) result.info?.platformId = platformId

            _serverResultBindingResult.postValue(result)
        }
    }

    fun bindPhone(phoneNumber :String, smsCode :String){
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.bindPhone(phoneNumber, smsCode)

            _serverResultBindPhone.postValue(result)
        }
    }

    fun logout(){
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.logout()

            _serverResultLogout.postValue(result)
        }
    }

    /**
     * Reports through `serverResultLogout` like `logout`, so observers handle both the same way.
     */
    fun logoff(){
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.logoff()

            _serverResultLogout.postValue(result)
        }
    }

    /**
     * Must be called from a coroutine; the user info is returned directly and no LiveData is
     * updated.
     */
    suspend fun getCurrentUserInfo() : UserInfo?{
        return UserRepository.instance.getCurrentUserInfo()
    }

    /**
     * 请求验证码
     */
    fun requestSMSCode(phoneNumber :String, type :String){
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.requestSMSCode(phoneNumber, type)

            _serverResultRequestSMSCode.postValue(result)
        }
    }

    /**
     * 重置密码
     */
    fun resetPWD(phoneNumber :String, newPwd :String, smsCode :String){
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.resetPWDAes(phoneNumber,newPwd, smsCode)

            _serverResultResetPWD.postValue(result)
        }
    }

    suspend fun syncUserInfo(userInfo :UserInfo?) : Boolean{
        // A null user returns false without contacting the repository.
        if (userInfo == null) return false

        val result = UserRepository.instance.syncUserInfo(userInfo)

        // A null result counts as failure, as does a non-success result, because only an exact
        // true passes the comparison.
        return result?.isSuccess == true
    }

    fun uploadAvatar(path: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.uploadAvatar(path)
            // Only the success flag is published; any error details in the result are dropped.
            _serverResultUploadAvatar.postValue(result.isSuccess)
        }
    }

    /**
     * Suspends and hands back the full server result, including failure data, without posting it
     * anywhere.
     */
    suspend fun query(): ServerResultData<UserInfo> {
        return UserRepository.instance.query()
    }

    /**
     * Public and mutable, unlike the other outputs; it is written only by `setUserWater`.
     */
    val setSuccess = MutableLiveData<Boolean>()
    /**
     * Though declared suspend, it launches its own coroutine and returns before the request
     * completes, so the outcome is available only through `setSuccess`.
     */
    suspend fun setUserWater(endWaterTime: String, isRemind: Int, remindFreq:Int,
                             startWaterTime: String, userWaterCount: Int,waterTarget: Int
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = UserRepository.instance.setUserWater(endWaterTime, isRemind, remindFreq,
                startWaterTime, userWaterCount,waterTarget)
            // Posts true on success and false otherwise, which is the same as posting
            // `result.isSuccess`.
            if (result.isSuccess){
                setSuccess.postValue(true)
            }else{
                setSuccess.postValue(false)
            }
        }
    }
}
