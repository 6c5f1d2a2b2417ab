package com.velretra.beidou.watch.activity.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 返回ComponentActivity的ViewModelStore的Lambda表达式实现类。
 *
 * @param activity 持有此Lambda的ComponentActivity实例，用于获取ViewModelStore。
 */
internal class ViewModelStoreLambda8(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    /**
     * 重写invoke方法，返回与ComponentActivity关联的ViewModelStore实例。
     *
     * @return 返回ComponentActivity的ViewModelStore实例。
     */
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
