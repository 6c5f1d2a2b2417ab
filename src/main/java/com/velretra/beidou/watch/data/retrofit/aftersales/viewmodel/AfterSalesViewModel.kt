/*
 * Posts a phone number as form data to the after-sales process endpoint on an IO coroutine, parses
 * the JSON reply with Gson and publishes it through LiveData. Errors are only logged, so on
 * failure observers get no new value.
 */
package com.velretra.beidou.watch.data.retrofit.aftersales.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.velretra.beidou.watch.BuildConfig
import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.data.retrofit.aftersales.data.AfterSalesServerResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class AfterSalesViewModel : ViewModel() {
    val TAG: String = this.javaClass.simpleName

    private val _afterSalesRes = MutableLiveData<AfterSalesServerResultData>()
    fun getAfterSalesRes(): LiveData<AfterSalesServerResultData> = _afterSalesRes

    /**
     * Each call makes its own scope and coroutine, so overlapping calls run in parallel and
     * whichever finishes last sets the value.
     */
    fun getAfterSalesProcess(phoneNum: String) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val httpClient = OkHttpClient()
                val requestBody = FormBody.Builder()
                    .add("phone", phoneNum)
                    .build()

                val request = Request.Builder()
                    // The setting app.after.sales.url, when set, points the query at a server on this machine.
                    .url((System.getProperty("app.after.sales.url") ?: BuildConfig.BASE_AFTER_SALES_URL) + "process/getProcess")
                    .post(requestBody)
                    .build()

                val response = httpClient.newCall(request).execute()
                val result = response.body?.string()

                val gsonType = object : TypeToken<AfterSalesServerResultData>() {}.type
                // An empty or missing body makes Gson return null, which fails the non-null
                // declaration and goes to the catch below instead of being posted.
                val dataResult: AfterSalesServerResultData =
                    Gson().fromJson<AfterSalesServerResultData>(result, gsonType)
                // postValue is used because this runs off the main thread.
                _afterSalesRes.postValue(dataResult)
            } catch (e: Exception) {
                Log.e(TAG, "dataResult = ${e.message}")
            }
        }
    }

}
