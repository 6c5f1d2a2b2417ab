package com.velretra.base.reactive

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A page that runs work in its lifecycle's scope: launchMain / launchIO start coroutines there
 * (cancelled with the page), and getViewModel gives a lazily created view model whose observers
 * the block sets up.
 */
interface IUIActionEventObserver {

    fun getLifecycleSupportedScope(): CoroutineScope

    fun getCtx(): Context

    fun getLLifecycleOwner(): LifecycleOwner

    fun showLoading(loadingJob: Job)

    fun finishView()

    fun showToast(msg: String)

    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job =
        getLifecycleSupportedScope().launch(Dispatchers.Main, block = block)

    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job =
        getLifecycleSupportedScope().launch(Dispatchers.IO, block = block)

    suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

    fun <VM : ViewModel> getViewModel(clazz: Class<VM>, block: VM.(LifecycleOwner) -> Unit): Lazy<VM> = lazy {
        val owner = getLLifecycleOwner()
        ViewModelProvider(owner as ViewModelStoreOwner)[clazz].apply { block(owner) }
    }
}
