/*
 * Wraps SportPlanWebService in a lazily created singleton and calls its methods by name through
 * execute, inherited from BaseRepository, casting each result to the expected ServerResultData
 * type. Only createPlan switches to Dispatchers.IO itself. Every other method runs execute on
 * whatever thread calls it, so the caller decides where those calls run.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.RequestOfDailyTrainResult
import com.velretra.beidou.watch.data.model.SportPlanDetailInfoOfPlanId
import com.velretra.beidou.watch.data.model.SportPlanDetailInfoOfUserPlanId
import com.velretra.beidou.watch.data.model.SportPlanListItemInfo
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class SportPlanRepository private constructor() : BaseRepository(){

    /**
     * Marked internal, so code in the same module can call the service directly instead of going
     * through execute.
     */
    internal val sportPlanWebService: SportPlanWebService = RetrofitUtils.retrofit.create(SportPlanWebService::class.java)

    companion object{
        const val TAG = "WatchSkinRepository"
        private var instance: SportPlanRepository? = null

        fun getInstance(): SportPlanRepository{
            if(instance == null){
                synchronized(this){
                    instance = instance ?: SportPlanRepository()
                }
            }
            return instance!!
        }
    }

    /**
     * Passes the fixed string "placeHolder" as the only argument after the method name.
     */
    fun getSportPlanList() = execute(sportPlanWebService, "getSportPlanList", "placeHolder") as ServerResultData<MutableList<SportPlanListItemInfo>>

    fun getDetailInfoByPlanId(planId: Int) = execute(sportPlanWebService, "getSportPlanDetailInfo", planId) as ServerResultData<SportPlanDetailInfoOfPlanId>

    fun getDetailInfoByUserPlanId(userPlanId: Int) = execute(sportPlanWebService, "getUserPlanDetailInfo", userPlanId) as ServerResultData<SportPlanDetailInfoOfUserPlanId>

    fun getSportHistory() = execute(sportPlanWebService, "getHistory", "placeHolder") as ServerResultData<MutableList<SportPlanListItemInfo>>

    fun addUserSportPlan(planId: Int, beginTime: String, isNotify: Boolean, notifyTime: String, md5: String): ServerResultData<String?> {
        // isNotify is sent as 1 or 0. The other values pass through unchanged, in the order
        // planId, beginTime, flag, notifyTime, md5.
        return execute(sportPlanWebService, "addSportPlan", planId, beginTime, if(isNotify) 1 else 0, notifyTime, md5) as ServerResultData<String?>
    }

    fun updateSportResult(info: RequestOfDailyTrainResult) = execute(sportPlanWebService, "updateDailyTrainPlanResult", info) as ServerResultData<Any>

    fun abandonPlan(userPlanId: Int) = execute(sportPlanWebService, "abandonPlan", userPlanId) as ServerResultData<String?>

    suspend fun createPlan(cycle: String, dailyAdvice: String, describe: String, path: String, mileage: String, name: String, sportCycle: String) = withContext(
        Dispatchers.IO){
        // asRequestBody reads the file at path when the request body is written, not here. The
        // file's own name becomes the file name of the part called img.
        val imageFile = File(path)
        val requestFile = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val imageBody = MultipartBody.Part.createFormData("img", imageFile.name, requestFile)
        // Sends seven multipart parts in the order cycle, dailyAdvice, describe, img, mileage,
        // name, sportCycle; each text value becomes a plain form-data part without a file name.
        execute(sportPlanWebService, "createTrainingPlan",
            MultipartBody.Part.createFormData("cycle", cycle),
            MultipartBody.Part.createFormData("dailyAdvice", dailyAdvice),
            MultipartBody.Part.createFormData("describe", describe),
            imageBody,
            MultipartBody.Part.createFormData("mileage", mileage),
            MultipartBody.Part.createFormData("name", name),
            MultipartBody.Part.createFormData("sportCycle", sportCycle),
            ) as ServerResultData<Any>

    }

    fun deletePlan(planId: Int) = execute(sportPlanWebService, "deletePlan", planId) as ServerResultData<String?>
}
