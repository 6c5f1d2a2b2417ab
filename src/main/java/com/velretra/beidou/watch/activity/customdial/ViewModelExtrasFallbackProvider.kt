package com.velretra.beidou.watch.activity.customdial

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 提供 ViewModel 创建时使用的 CreationExtras
 *
 * @param extrasProducer 自定义的 CreationExtras 提供者，可为 null
 * @param activity 关联的 Activity，在 extrasProducer 为 null 时提供默认的 CreationExtras
 */
class ViewModelExtrasFallbackProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    /**
     * 优先使用 extrasProducer 的结果，否则使用 Activity 默认的 CreationExtras
     *
     * @return CreationExtras 表示 ViewModel 创建时所需的额外信息
     */
    override fun invoke(): CreationExtras {

        // Because the producer returns a non-null CreationExtras, the activity defaults are used
        // only when no producer was passed in.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
