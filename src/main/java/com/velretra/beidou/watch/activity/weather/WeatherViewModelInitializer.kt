/*
 * Creates a WeatherViewModel for the view-model factory and ignores the CreationExtras it is
 * given.
 */
package com.velretra.beidou.watch.activity.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.WeatherViewModel

internal class WeatherViewModelInitializer: kotlin.jvm.functions.Function1<CreationExtras, ViewModel> {
	override fun invoke(extras: CreationExtras): ViewModel = WeatherViewModel()
}
