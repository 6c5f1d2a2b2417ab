/*
 * Wraps calls to the watch-skin web service in a lazily created singleton repository. Every method
 * hands the shared WatchSkinService proxy, a service method name as a string and the call's
 * arguments to the inherited execute, then casts the untyped result to the expected
 * ServerResultData type. Methods marked suspend move that call to Dispatchers.IO, while the others
 * run execute on whichever thread calls them. makeUserDial also turns two file paths and four text
 * values into multipart parts before the call.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.DialModel
import com.velretra.beidou.watch.data.model.WatchSkinCustomListData
import com.velretra.beidou.watch.data.model.WatchSkinDownloadInfo
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.data.model.WatchSkinLikeInfo
import com.velretra.beidou.watch.data.model.WatchSkinListData
import com.velretra.beidou.watch.data.model.WatchSkinLogo
import com.velretra.beidou.watch.data.model.ai.AiStyle
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 与手表皮肤相关的Repository
 */
class WatchSkinRepository private constructor() : BaseRepository() {
    companion object {
        const val TAG = "WatchSkinRepository"

        /**
         * Null until getInstance first runs; after that it holds the single repository.
         */
        private var INSTANCE: WatchSkinRepository? = null
        val instance: WatchSkinRepository @JvmName("instance") get() = getInstance()

        /**
         * Double-checked creation: the first null check skips the lock once an instance exists,
         * and the second check inside synchronized stops two threads that both saw null from each
         * building one.
         */
        fun getInstance(): WatchSkinRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: WatchSkinRepository().also {
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * Created once per repository from the shared Retrofit instance and reused by every request
     * below.
     */
    private val watchSkinService: WatchSkinService = RetrofitUtils.getRetrofit().create(WatchSkinService::class.java)

    /**
     * 获取表盘列表
     */
    fun getWatchSkinListNew(mode: String, pageSize: Int, pageNum: Int):
            ServerResultData<WatchSkinListData> {
        // Arguments go to execute in the order mode, pageNum, pageSize, which differs from this
        // method's parameter order. The cast is unchecked, so a payload of another type only fails
        // where the data is later read.
        return execute(
            watchSkinService,
            "getWatchSkinListNew",
            mode,
            pageNum,
            pageSize
        ) as ServerResultData<WatchSkinListData>
    }

    /**
     * 获取用户自定义表盘
     */
    fun getUserDial(mode: String, pageSize: Int, pageNum: Int):
            ServerResultData<WatchSkinCustomListData> {
        return execute(
            watchSkinService,
            "getUserDial",
            mode,
            pageNum,
            pageSize
        ) as ServerResultData<WatchSkinCustomListData>
    }

    /**
     * 删除用户自定义表盘
     */
    suspend fun deleteUserDial(id: Int): ServerResultData<Any> {
        // The withContext block yields execute's result, and the cast to ServerResultData<Any> is
        // applied to that value after the IO dispatcher returns it.
        return withContext(Dispatchers.IO) {
            execute(watchSkinService, "deleteUserDial", id)
        } as ServerResultData<Any>
    }

    /**
     * 获取表盘模型数据
     */
    fun getDialModel(mode: String, dialType: Int): ServerResultData<MutableList<DialModel>> {
        return execute(
            watchSkinService, "getDialModel",
            mode, dialType
        ) as ServerResultData<MutableList<DialModel>>
    }

    /**
     * 生成自定义表盘
     */
    suspend fun makeUserDial(
        dial: String, dialLogo: String, dialSupportWatch: String, id: String,
        name: String, type: String
    ): ServerResultData<Any?> {
        return withContext(Dispatchers.IO) {
            // The parts are passed in the order dial, dialLogo, dialSupportWatch, id, name, type.
            // For dial and dialLogo, the path is wrapped in a File whose name becomes the part's
            // filename and whose contents form the body with media type multipart/form-data. The
            // remaining four are plain text form fields.
            execute(
                watchSkinService, "makeUserDial",
                MultipartBody.Part.createFormData(
                    "dial", File(dial).name,
                    File(dial).asRequestBody("multipart/form-data".toMediaTypeOrNull())
                ),
                MultipartBody.Part.createFormData(
                    "dialLogo", File(dialLogo).name,
                    File(dialLogo).asRequestBody("multipart/form-data".toMediaTypeOrNull())
                ),
                MultipartBody.Part.createFormData("dialSupportWatch", dialSupportWatch),
                MultipartBody.Part.createFormData("id", id),
                MultipartBody.Part.createFormData("name", name),
                MultipartBody.Part.createFormData("type", type)
            )
        }
    }

    /**
     * Ai表盘生成
     */
    fun getAiDialNew(prompt: String, style: String, watchModel: String):
            ServerResultData<String> {
        return execute(
            watchSkinService, "getAiDialNew", prompt,
            style, watchModel
        ) as ServerResultData<String>
    }

    /**
     * Ai生成表盘的分类接口
     */
    fun getAiStyle(): ServerResultData<MutableList<AiStyle>> {
        return execute(watchSkinService, "getAiStyle") as ServerResultData<MutableList<AiStyle>>
    }

    /**
     * 更新表盘列表
     */
    fun queryDialListLast(mode: String):
            ServerResultData<MutableList<WatchSkinItemInfo>> {
        return execute(
            watchSkinService, "queryDialListLast",
            mode
        ) as ServerResultData<MutableList<WatchSkinItemInfo>>
    }

    /**
     * 获取表盘下载列表
     */
    suspend fun getWatchSkinDownloadList(): ServerResultData<MutableList<WatchSkinItemInfo>> {
        return withContext(Dispatchers.IO) {
            // The repository method name differs from the service method name queryDownloadList,
            // and the literal string placeHolder is the only argument sent.
            execute(watchSkinService, "queryDownloadList", "placeHolder")
                    as ServerResultData<MutableList<WatchSkinItemInfo>>
        }
    }

    /**
     * 上报表盘下载成功
     */
    fun reportDownloadSuccess(id: Int): ServerResultData<WatchSkinDownloadInfo> {
        return execute(
            watchSkinService,
            "reportDownloadSuccess",
            id
        ) as ServerResultData<WatchSkinDownloadInfo>
    }

    /** 添加点赞 */
    fun giveLike(id: Int, type: Int): ServerResultData<WatchSkinLikeInfo> {
        // The service method name passed here is giveSkinLike, not giveLike.
        return execute(
            watchSkinService,
            "giveSkinLike",
            id,
            type
        ) as ServerResultData<WatchSkinLikeInfo>
    }

    /**
     * 获取表盘Logo接口
     */
    suspend fun getDialLogo(dialId: String): ServerResultData<MutableList<WatchSkinLogo>> {
        // Runs on Dispatchers.IO and casts inside the block, so the suspend call returns the
        // already typed list.
        return withContext(Dispatchers.IO) {
            execute(watchSkinService, "getDialLogo", dialId) as ServerResultData<MutableList<WatchSkinLogo>>
        }
    }
}
