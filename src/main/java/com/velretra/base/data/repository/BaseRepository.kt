/*
 * Calls a service method by name through reflection, runs the returned Call synchronously and
 * returns its ServerResultData body. httpCode and httpMessage are filled in from the response. The
 * method is chosen by argument count and the arguments' runtime classes. A single RetrofitEntity
 * argument is instead flattened into a Map for a method taking one Map. Any exception is caught
 * and turned into a result of -999 with the message as remark, so callers check the result rather
 * than catch. Because Call.execute blocks, execute must run off the main thread.
 */
package com.velretra.base.data.repository

import android.util.Log
import com.velretra.base.data.RetrofitEntity
import com.velretra.base.model.ServerResultData
import retrofit2.Call
import retrofit2.Response

open class BaseRepository {

    companion object {
        const val TAG = "BaseRepository"
    }

    /**
     * 运行接口方法. 当前仅支持参数个数 0-7个
     */
    fun execute(webService: BaseWebService, funName: String, vararg args: Any?): ServerResultData<*> {
        // An empty result that the catch block fills in when anything fails.
        var data: ServerResultData<Any> = ServerResultData()
        try {
            // A null argument has no type to look the method up by: it ends as result -999 below.
            val args = args.map { it!! }
            var rsp: Response<*>
            when (args.size) {
                0 -> {// 调用无参数的方法
                    // getDeclaredMethod needs the exact parameter types, so an overload with
                    // different types is not found and ends in the catch.
                    val method = webService.javaClass.getDeclaredMethod(funName)
                    val call = method.invoke(webService) as Call<*>
                    // Call.execute is looked up and invoked reflectively; it sends the request and
                    // waits for the response.
                    rsp = call.javaClass.getDeclaredMethod("execute").invoke(call) as Response<*>
                }
                1 -> {// 调用带一个的方法
                    val value = args[0]
                    if (value is RetrofitEntity){
                        // Entity fields become map entries, e.g. an object with name "a" and age 3
                        // gives {name=a, age=3}.
                        val fieldMap = value.convertToMap()
                        Log.d("上传","上传fieldMap: ${fieldMap}")
                        if (value.isRemoveNullValue())
                            removeNullValue(fieldMap)
                        Log.d("上传","上传fieldMap: ${fieldMap}")
                        // The service must declare this method with a single Map parameter; a
                        // method taking the entity type itself is not looked up.
                        val call = webService.javaClass.getDeclaredMethod(funName, Map::class.java).invoke(webService, fieldMap) as Call<*>
                        rsp = call.javaClass.getDeclaredMethod("execute").invoke(call) as Response<*>
                        Log.d("上传完成","上传: ${rsp.body()}")
                    }else{
                        val method =
                            webService.javaClass.getDeclaredMethod(funName, getPrimitiveType(args[0].javaClass))
                        val call = method.invoke(webService, args[0]) as Call<*>
                        rsp = call.javaClass.getDeclaredMethod("execute").invoke(call) as Response<*>
                    }
                }
                2 -> {// 调用带2个的方法
                    val method = webService.javaClass.getDeclaredMethod(funName,
                        getPrimitiveType(args[0].javaClass),getPrimitiveType(args[1].javaClass),
                      )
                    val call = method.invoke(webService, args[0], args[1]) as Call<*>
                    rsp = call.javaClass.getDeclaredMethod("execute").invoke(call) as Response<*>
                }
                3 -> {// 调用带3个的方法
                    val method = webService.javaClass.getDeclaredMethod(funName,
                        getPrimitiveType(args[0].javaClass),getPrimitiveType(args[1].javaClass),getPrimitiveType(args[2].javaClass),
                    )
                    val call = method.invoke(webService, args[0], args[1], args[2]) as Call<*>
                    rsp = call.javaClass.getDeclaredMethod("execute").invoke(call) as Response<*>
                }
                4 -> {// 调用带4个的方法
                    val method = webService.javaClass.getDeclaredMethod(funName,
                        getPrimitiveType(args[0].javaClass),getPrimitiveType(args[1].javaClass),getPrimitiveType(args[2].javaClass),getPrimitiveType(args[3].javaClass),
                    )
                    val call = method.invoke(webService, args[0], args[1], args[2], args[3]) as Call<*>
                    rsp = call.javaClass.getDeclaredMethod("execute").invoke(call) as Response<*>
                }
                5 -> {// 调用带5个的方法
                    val method = webService.javaClass.getDeclaredMethod(funName,
                        getPrimitiveType(args[0].javaClass),getPrimitiveType(args[1].javaClass),getPrimitiveType(args[2].javaClass),getPrimitiveType(args[3].javaClass),
                        getPrimitiveType(args[4].javaClass),
                    )
                    val call = method.invoke(webService, args[0], args[1], args[2], args[3], args[4]) as Call<*>
                    rsp = call.javaClass.getDeclaredMethod("execute").invoke(call) as Response<*>
                }
                6 -> {// 调用带6个的方法
                    val method = webService.javaClass.getDeclaredMethod(funName,
                        getPrimitiveType(args[0].javaClass),getPrimitiveType(args[1].javaClass),getPrimitiveType(args[2].javaClass),getPrimitiveType(args[3].javaClass),
                        getPrimitiveType(args[4].javaClass),getPrimitiveType(args[5].javaClass),
                    )
                    val call = method.invoke(webService, args[0], args[1], args[2], args[3], args[4],args[5]) as Call<*>
                    rsp = call.javaClass.getDeclaredMethod("execute").invoke(call) as Response<*>
                }
                7 -> {// 调用带7个的方法
                    val method = webService.javaClass.getDeclaredMethod(funName,
                        getPrimitiveType(args[0].javaClass),getPrimitiveType(args[1].javaClass),getPrimitiveType(args[2].javaClass),getPrimitiveType(args[3].javaClass),
                        getPrimitiveType(args[4].javaClass),getPrimitiveType(args[5].javaClass),getPrimitiveType(args[6].javaClass),
                    )
                    val call = method.invoke(webService, args[0], args[1], args[2], args[3], args[4],args[5],args[6]) as Call<*>
                    rsp = call.javaClass.getDeclaredMethod("execute").invoke(call) as Response<*>
                }
                else -> {
                    // Eight or more arguments end here and come back as result -999.
                    throw Exception("$funName 参数个数不正确, 仅支持7个参数")
                }
            }
            // A null body, as an error response can give, fails this cast and is caught, leaving
            // the empty default result.
            data = rsp.body() as ServerResultData<Any>
            // Both branches attach the same HTTP code and message; a failed result only adds a
            // warning log.
            if (!data.isSuccess) {
                data.httpCode = rsp.code()
                data.httpMessage = rsp.message()
                Log.w(TAG, "$funName failed. data = $data")
                return data
            }
            data.httpCode = rsp.code()
            data.httpMessage = rsp.message()
            return data
        } catch (e: Exception) {
            Log.e(TAG, "$funName failed.", e)
            // Exceptions thrown inside the invoked method arrive wrapped in
            // InvocationTargetException, whose own message can be null.
            data.result = -999
            data.remark = e.message
        }
        return data
    }

    /**
     * 将 Integer 转成基础类型 int
     */
    private fun getPrimitiveType(type: Class<*>): Class<*> {
        // Every class other than Integer is returned unchanged.
        var result: Class<*> = type
        if (result == Integer::class.java) {
            result = Integer.TYPE
        }
        return result
    }

    /**
     * remove the values that are null, "null" or empty
     */
    private fun removeNullValue(map: Map<*, *>) {
        // Removing through the values iterator removes the whole entry, which requires a mutable
        // map such as the one convertToMap returns.
        val iterator = map.values.iterator() as MutableIterator<Any?>
        while (iterator.hasNext()){
            val value = iterator.next()
            // A string template turns null into "null", so a real null, the text "null" and "" are
            // all dropped. For example, {a=null, b="", c=3} becomes {c=3}.
            if ("$value" == "null" || "$value".isEmpty()) iterator.remove()
        }
    }




}
