/*
 * Wraps the account, binding, log-upload and watch-settings calls of a web service so callers can
 * await them as suspend functions. Every method switches to the IO dispatcher and passes the
 * Retrofit proxy, a method-name string and arguments to the inherited execute helper. Login and
 * account-binding calls that succeed also write their returned data into the local user table
 * through AppDatabase's user DAO, and getCurrentUserInfo reads that table back without a network
 * call. syncUserInfo and uploadAvatar write locally before they send the request, so the local
 * change stays even when the server call fails. The private constructor means instances come only
 * from the companion's getInstance.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.BindingInfo
import com.velretra.beidou.watch.data.model.FeedBackData
import com.velretra.beidou.watch.data.model.LoginInfo
import com.velretra.beidou.watch.data.model.SmsLoginInfo
import com.velretra.beidou.watch.data.model.ThirdLoginInfo
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.helper.encryptByAes
import com.velretra.common.utils.RetrofitUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserRepository private constructor() : BaseRepository() {

    /**
     * This proxy is created once per instance and handed to execute by every network method below,
     * along with the method-name string for that call.
     */
    private val webService = RetrofitUtils.getRetrofit().create(UserWebService::class.java)


    /**
     * The untyped execute result is cast to ServerResultData<UserInfo>, and apply hands back that
     * same object after the side effect. The user is saved only when info is non-null and the
     * result code equals 1. Any other response is returned unchanged, with no local write.
     */
    suspend fun loginByAccount(loginInfo: LoginInfo): ServerResultData<UserInfo> {
        return withContext(Dispatchers.IO) {
            return@withContext (execute(webService, "loginByAccount", loginInfo) as ServerResultData<UserInfo>).apply {
                if (info != null && result == 1) {
                    AppDatabase.getUserInfoDao().insertAndUpdate(info!!)
                }
            }
        }
    }

    /**
     * Same flow as loginByAccount under a different method name. No field of loginInfo is
     * encrypted here, unlike resetPWDAes, which encrypts newPwd itself.
     */
    suspend fun loginByAccountAes(loginInfo: LoginInfo): ServerResultData<UserInfo> {
        return withContext(Dispatchers.IO) {
            return@withContext (execute(webService, "loginByAccountAes", loginInfo) as ServerResultData<UserInfo>).apply {
                if (info != null && result == 1) {
                    AppDatabase.getUserInfoDao().insertAndUpdate(info!!)
                }
            }
        }
    }

    suspend fun loginByThirdPlatform(thirdLoginInfo: ThirdLoginInfo): ServerResultData<UserInfo> {
        return withContext(Dispatchers.IO) {
            return@withContext (execute(
                webService,
                "loginByThirdPlatform",
                thirdLoginInfo
            ) as ServerResultData<UserInfo>).apply {
                // This login checks isSuccess() instead of the result == 1 test that the account
                // and SMS logins use.
                if (info != null && isSuccess())
                    AppDatabase.getUserInfoDao().insertAndUpdate(info!!)
            }
        }
    }

    suspend fun loginBySMSCode(smsLoginInfo: SmsLoginInfo): ServerResultData<UserInfo> {
        return withContext(Dispatchers.IO) {
            return@withContext (execute(
                webService,
                "loginBySMSCode",
                smsLoginInfo
            ) as ServerResultData<UserInfo>).apply {
                // The same rule as loginByAccount: the row is saved only when info is present and
                // the result code is 1.
                if (info != null && result == 1) {
                    AppDatabase.getUserInfoDao().insertAndUpdate(info!!)
                }
            }
        }
    }

    suspend fun requestSMSCode(phone: String, type: String): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            // Only forwards the request; nothing is stored locally, and the response is returned
            // as is.
            return@withContext execute(webService, "requestSMSCode", phone, type)
        }
    }

    suspend fun resetPWD(
        phoneNumber: String,
        newPwd: String,
        smsCode: String
    ): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            return@withContext execute(webService, "resetPWD", phoneNumber, newPwd, smsCode)
        }
    }

    suspend fun resetPWDAes(
        phoneNumber: String,
        newPwd: String,
        smsCode: String
    ): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            // Only newPwd passes through encryptByAes. The phone number and SMS code go out as
            // plain strings, as they do in resetPWD.
            return@withContext execute(
                webService,
                "resetPWDAes",
                phoneNumber,
                newPwd.encryptByAes(),
                smsCode
            )
        }
    }

    suspend fun getCurrentUserInfo(): UserInfo? {
        return withContext(Dispatchers.IO) {
            // Reads only the local table, so it reflects whatever the last successful login or
            // sync stored there.
            return@withContext AppDatabase.getUserInfoDao().getCurrentUserInfo()
        }
    }

    suspend fun logout(): Boolean {
        return withContext(Dispatchers.IO) {
            // Logout touches only the database. It is true when the DAO reports at least one
            // affected row, and false when none changed.
            return@withContext AppDatabase.getUserInfoDao().logout() > 0
        }
    }

    suspend fun logoff(): Boolean {
        return withContext(Dispatchers.IO) {
            // The server cancellation runs first. The local user rows are deleted only after it
            // succeeds, so a failed request leaves the stored user in place.
            val result = execute(webService, "cancellation")
            return@withContext if (result.isSuccess()) {
                AppDatabase.getUserInfoDao().deleteAll()
                true
            } else {
                false
            }
        }
    }

    suspend fun syncUserInfo(userInfo: UserInfo): ServerResultData<*>? {
        return withContext(Dispatchers.IO) {
            // The local row is updated before the request and is not restored if the server call
            // fails.
            AppDatabase.getUserInfoDao().update(userInfo)

            return@withContext execute(webService, "syncUserInfo", userInfo)
        }
    }

    suspend fun uploadAvatar(path: String): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            // The avatar path is stored locally before the upload and regardless of its outcome.
            // OkHttp's asRequestBody reads the file when the body is written, so a missing file
            // fails during execute rather than here.
            AppDatabase.getUserInfoDao().updateAvatar(path)
            val avatar = File(path)
            val requestBody: RequestBody =
                avatar.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // The file goes in a form field named "avatar", with the file name taken from the last
            // part of the path.
            return@withContext execute(
                webService, "uploadAvatar", MultipartBody.Part.createFormData(
                    "avatar",
                    avatar.name,
                    requestBody
                )
            )
        }
    }

    suspend fun getBindingInfo(): ServerResultData<BindingInfo> {
        return withContext(Dispatchers.IO) {
            // "placeHolder" is the only argument sent. On success, the returned phone, qq and
            // wechat values overwrite the stored ones.
            return@withContext (execute(webService, "getBindingInfo", "placeHolder") as ServerResultData<BindingInfo>).apply {
                if (info != null && isSuccess()) {
                    AppDatabase.getUserInfoDao()
                        .updateBindingInfo(info!!.userPhone, info!!.qq, info!!.wechat)
                }
            }
        }
    }

    suspend fun bindAccount(
        id: String,
        platformId: Int
    ): ServerResultData<BindingInfo> {
        return withContext(Dispatchers.IO) {
            // platformId is sent together with id. On success, all three binding fields are copied
            // from the response, not from the arguments.
            return@withContext (execute(webService, "bindAccount", id, platformId) as ServerResultData<BindingInfo>).apply {
                if (info != null && isSuccess()) {
                    AppDatabase.getUserInfoDao()
                        .updateBindingInfo(info!!.userPhone, info!!.qq, info!!.wechat)
                }
            }
        }
    }

    suspend fun unbindAccount(platformId: Int): ServerResultData<BindingInfo> {
        return withContext(Dispatchers.IO) {
            // After an unbind, the stored binding fields are replaced by whatever the server
            // returns, which includes the one just removed.
            return@withContext (execute(webService, "unbindAccount", platformId) as ServerResultData<BindingInfo>).apply {
                if (info != null && isSuccess()) {
                    AppDatabase.getUserInfoDao()
                        .updateBindingInfo(info!!.userPhone, info!!.qq, info!!.wechat)
                }
            }
        }
    }

    suspend fun bindPhone(phoneNumber: String, smsCode: String): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            return@withContext execute(
                webService,
                "bindPhone",
                phoneNumber,
                smsCode
            ).apply {
                // Here the stored phone is the caller's phoneNumber, not a value from the
                // response, and it is written only when info is non-null and the call succeeded.
                if (info != null && isSuccess()) {
                    AppDatabase.getUserInfoDao().updatePhone(phoneNumber)
                }
            }
        }
    }

    suspend fun query(): ServerResultData<UserInfo> {
        return withContext(Dispatchers.IO) {
            // The user info is returned without being saved, unlike the login methods.
            return@withContext execute(webService, "query") as ServerResultData<UserInfo>
        }
    }

    suspend fun setUserCid(cid: String): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            return@withContext execute(webService, "setUserCid", cid)
        }
    }

    suspend fun uploadAppLog(feedBackData: FeedBackData): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            // The whole FeedBackData object is passed as one argument.
            return@withContext execute(webService, "uploadAppLog", feedBackData)
        }

    }

    suspend fun uploadSportLog(
        path: String,
        sportType: String,
        startSportTime: String,
        watchName: String
    ): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            val logFile = File(path)
            val requestBody: RequestBody =
                logFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // Four multipart parts are sent: the file under "file", then three plain text fields
            // for sport type, start time and watch name.
            return@withContext execute(
                webService, "uploadSportLog", MultipartBody.Part.createFormData(
                    "file",
                    logFile.name,
                    requestBody
                ), MultipartBody.Part.createFormData("sportType", sportType),
                MultipartBody.Part.createFormData("startSportTime", startSportTime),
                MultipartBody.Part.createFormData("watchName", watchName),
            )
        }
    }

    suspend fun uploadCommonLog(
        path: String,
        logType: String,
        watchName: String,
        watchVersion: String
    ): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            val logFile = File(path)
            val requestBody: RequestBody =
                logFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // Built the same way as uploadSportLog, but the text parts are logType, watchName and
            // watchVersion.
            return@withContext execute(
                webService, "uploadCommonLog", MultipartBody.Part.createFormData(
                    "file",
                    logFile.name,
                    requestBody
                ), MultipartBody.Part.createFormData("logType", logType),
                MultipartBody.Part.createFormData("watchName", watchName),
                MultipartBody.Part.createFormData("watchVersion", watchVersion),
            )
        }
    }

    suspend fun bindWatch(
        watchMac: String,
        watchName: String,
        watchType: String,
        watchVersion: String,
        mcuId: String = "",
        activeTime: String = ""
    ): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            // When mcuId and activeTime are left out, they are sent as empty strings rather than
            // omitted.
            return@withContext execute(
                webService, "bindWatch",
                watchMac,
                watchName,
                watchType,
                watchVersion,
                mcuId,
                activeTime
            )
        }
    }

    suspend fun unbindWatch(watchMac: String): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            // Unbinding a watch changes nothing locally.
            return@withContext execute(webService, "unbindWatch", watchMac)
        }
    }

    suspend fun setUserWater(
        endWaterTime: String,
        isRemind: Int,
        remindFreq: Int,
        startWaterTime: String,
        userWaterCount: Int,
        waterTarget: Int
    ): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            // The arguments are handed to execute in this fixed order, so reordering them changes
            // which value lands in each position.
            return@withContext execute(
                webService,
                "setUserWater",
                endWaterTime,
                isRemind,
                remindFreq,
                startWaterTime,
                userWaterCount,
                waterTarget
            )
        }
    }

    companion object {

        private var INSTANCE: UserRepository? = null
        val instance: UserRepository @JvmName("instance") get() = getInstance()
        fun getInstance(): UserRepository {
            // The outer null check skips locking once the instance exists. The second check inside
            // synchronized stops two threads that both saw null from each building their own
            // repository.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UserRepository().also { INSTANCE = it }
            }
        }

        const val TAG = "UserRepository"
    }

}
