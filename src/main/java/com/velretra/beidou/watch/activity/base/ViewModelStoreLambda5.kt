package com.velretra.beidou.watch.activity.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 一个用于获取ComponentActivity的ViewModelStore的Lambda表达式实现类。
 *
 * @param activity 持有此Lambda的ComponentActivity实例。
 */
internal class ViewModelStoreLambda5(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    /**
     * 重写invoke方法，返回ComponentActivity的viewModelStore。
     *
     * @return 返回ComponentActivity的viewModelStore实例。
     */
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
