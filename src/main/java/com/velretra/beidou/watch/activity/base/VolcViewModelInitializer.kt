package com.velretra.beidou.watch.activity.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.data.retrofit.volc.viewmodel.VolcViewModel

/**
 * VolcViewModelInitializer类实现了(CreationExtras) -> ViewModel函数类型
 * 用于初始化VolcViewModel
 * 提供了创建VolcViewModel所需的具体实现
 */
class VolcViewModelInitializer : (CreationExtras) -> ViewModel {
    /**
     * 创建VolcViewModel的实例
     *
     * @param extras 提供创建ViewModel所需的额外信息
     * @return 返回新创建的VolcViewModel实例
     */
    override fun invoke(extras: CreationExtras): ViewModel {
        // 创建並返回一个新的VolcViewModel实例
        return VolcViewModel()
    }
}
