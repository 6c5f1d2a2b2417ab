/*
 * Returns the activity's default ViewModelProvider.Factory, read from the activity each time it is
 * invoked.
 */
package com.velretra.beidou.watch.activity.weather

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelProviderFactoryProvider(private val activity: ComponentActivity): kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
