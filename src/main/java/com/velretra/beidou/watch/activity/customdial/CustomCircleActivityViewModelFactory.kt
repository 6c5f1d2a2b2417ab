/*
 * Supplies the activity's default ViewModel factory each time it is invoked, so the factory is
 * read at call time, not at construction.
 */
package com.velretra.beidou.watch.activity.customdial

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CustomCircleActivityViewModelFactory(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
