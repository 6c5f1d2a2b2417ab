/*
 * Builds a ViewModelProvider.Factory with one initializer keyed to the reified type T, so whenever
 * the provider needs a new T it calls block.
 */
package com.velretra.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

object ViewModelFactory {

    inline fun <reified T : ViewModel> build(crossinline block: () -> T): ViewModelProvider.Factory {
        val builder = InitializerViewModelFactoryBuilder()
        builder.addInitializer(T::class) {
            block()
        }
        return builder.build()
    }
}
