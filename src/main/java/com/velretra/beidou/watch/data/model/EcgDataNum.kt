package com.velretra.beidou.watch.data.model

/**
 * <pre>
 *     desc   : 心电检测的数值数据
 * </pre>
 */
class EcgDataNum {
    /**
     * @conclusion 检测结论
     */
    var conclusion: String? = ""
    /**
     * @deviceName 设备名称
     */
    var deviceName: String? = ""
    /**
     * @duration 检测时长
     */
    var duration: Int? = 0
    /**
     * @ecgFragment 心电片段
     */
    var ecgFragment: String? = ""
    /**
     * @endTime 检测结束时间
     */
    var endTime: String? = ""
    /**
     * @id 心电检测记录ID
     */
    var id: Int? = 0
    /**
     * @isError 检测结果是否有误
     */
    var isError: Boolean = true
    /**
     * @score 得分
     */
    var score: Float? = 0.toFloat()
    /**
     * @startTime 检测开始时间
     */
    var startTime: String? = ""
    /**
     * @suggest 建议
     */
    var suggest: String? = ""

    /**
     * suggest is left out of this string, so it never shows up in logs built from toString.
     */
    override fun toString(): String {
        return "id=$id,isError=$isError,startTime=$startTime,endTime=$endTime,score=$score,conclusion=$conclusion,deviceName=$deviceName,duration=$duration,ecgFragment=$ecgFragment"
    }
}
