package com.velretra.beidou.watch.activity.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 一个仅用于返回ViewModelProvider.Factory实例的Lambda函数。
 * 此函数用于提供默认的ViewModel创建工厂。
 *
 * @param activity 用于获取默认ViewModel工厂的Activity实例。
 */
internal class ViewModelFactoryLambda1(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    /**
     * 调用此函数时，返回Activity提供的默认ViewModel创建工厂。
     *
     * @return ViewModelProvider.Factory 默认的ViewModel创建工厂。
     */
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
