/*
 * Returns the activity's ViewModelStore, read from the activity each time it is invoked.
 */
package com.velretra.beidou.watch.activity.weather

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity): kotlin.jvm.functions.Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore = activity.viewModelStore
}
