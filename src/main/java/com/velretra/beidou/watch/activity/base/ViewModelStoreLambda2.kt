package com.velretra.beidou.watch.activity.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 一个简单的Lambda表达式，用于获取ComponentActivity的ViewModelStore实例。
 *
 * @param activity 管理ViewModel的ComponentActivity实例。
 */
internal class ViewModelStoreLambda2(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    /**
     * 调用此方法以获取与活动关联的ViewModelStore。
     *
     * @return ViewModelStore 管理ViewModel的存储对象。
     */
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
