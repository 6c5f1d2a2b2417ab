/*
 * Plain holder for one group entry of a plan, with no encoding logic of its own.
 */
package com.velretra.beidou.watch.ble.model3000

class PlanGroupData(
    var index: Int,//动作内个数
    var subIndex: Int,//组内个数
    var actionId: Int,//动作编号
    var weight: Int,//重量
    var count: Int,//频次
    var distance: Int,//距离
    var time: Int,//时长
    var restTime: Int,//组间休息
    var customize: Int,//自定义训练反馈数据类型
    var weightUnit: Int//重量单位
) {


    /**
     * The log text prints count under the label frequency.
     */
    override fun toString(): String {
        return "index=${index},subIndex=${subIndex},actionId=${actionId},weight=${weight},frequency=${count},distance=${distance},time=${time},customize=${customize},weightUnit=${weightUnit}"
    }
}
