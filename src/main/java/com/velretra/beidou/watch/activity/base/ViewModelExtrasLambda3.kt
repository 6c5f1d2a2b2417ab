package com.velretra.beidou.watch.activity.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 一个用于提供ViewModel创建所需的额外信息的Lambda表达式实现类。
 *
 * @param extrasProducer 一个可选的Lambda，用于生成CreationExtras。
 * @param activity 持有此Lambda的ComponentActivity实例，用于获取默认的ViewModel创建额外信息。
 */
internal class ViewModelExtrasLambda3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    /**
     * 重写invoke方法，返回ViewModel创建所需的额外信息。
     * 如果提供的extrasProducer不为空，则使用它生成额外信息；否则使用activity默认的额外信息。
     *
     * @return 返回ViewModel创建所需的额外信息。
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
