/*
 * Acts as a ViewModel initializer that ignores the CreationExtras it gets and builds a new
 * ReportViewModel without arguments on every call.
 */
package com.velretra.beidou.watch.activity.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.viewmodel.ReportViewModel

// 定义ReportViewModelInitializer类，用于初始化ReportViewModel
class ReportViewModelInitializer : (CreationExtras) -> ViewModel {
    /**
     * 创建一个ReportViewModel实例
     * @param extras 提供创建ViewModel所需的额外信息
     * @return 创建好的ReportViewModel实例
     */
    override fun invoke(extras: CreationExtras): ViewModel {
        return ReportViewModel()
    }
}
