/*
 * Supplies view-model CreationExtras from an optional producer, or else from the activity's
 * defaults.
 */
package com.velretra.beidou.watch.activity.weather

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)? = null,
                                      private val activity: ComponentActivity): kotlin.jvm.functions.Function0<CreationExtras> {
	/**
	 * The defaults are read from the activity on each call, not when the object is built.
	 */
	override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
