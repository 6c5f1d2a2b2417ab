package com.velretra.beidou.watch.activity.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 一个用于提供ViewModelProvider.Factory实例的Lambda表达式。
 *
 * @param activity ComponentActivity实例，用于获取默认的ViewModelProvider.Factory。
 */
internal class ViewModelFactoryLambda4(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    /**
     * 返回默认的ViewModelProvider.Factory实例。
     *
     * @return ViewModelProvider.Factory 默认的ViewModelProvider.Factory实例。
     */
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
