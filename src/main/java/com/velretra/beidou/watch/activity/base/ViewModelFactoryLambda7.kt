package com.velretra.beidou.watch.activity.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 一个用于提供ViewModel工厂的Lambda表达式。
 *
 * @param activity 持有此Lambda的ComponentActivity实例，用于获取默认的ViewModel工厂。
 */
internal class ViewModelFactoryLambda7(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    /**
     * 重写invoke方法，返回activity默认的ViewModel工厂。
     *
     * @return 返回activity默认的ViewModel工厂。
     */
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
