/*
 * Acts as the creation lambda for UpgradeViewModel. Each call returns a fresh instance built
 * without arguments, and the CreationExtras passed in are never read.
 */
package com.velretra.beidou.watch.activity.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.velretra.beidou.watch.viewmodel.UpgradeViewModel

// 定义UpgradeViewModelInitializer类，用于初始化UpgradeViewModel
class UpgradeViewModelInitializer : (CreationExtras) -> ViewModel {
    /**
     * 创建一个UpgradeViewModel实例
     * @param extras 提供创建ViewModel所需的额外信息
     * @return 创建好的UpgradeViewModel实例
     */
    override fun invoke(extras: CreationExtras): ViewModel {
        return UpgradeViewModel()
    }
}
