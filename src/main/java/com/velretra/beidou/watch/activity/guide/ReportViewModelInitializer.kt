/*
 * Creates a new ReportViewModel on every call and ignores the creation extras, so it can serve as
 * a view model factory function.
 */
package com.velretra.beidou.watch.activity.guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.velretra.beidou.watch.viewmodel.ReportViewModel

class ReportViewModelInitializer : (CreationExtras) -> ViewModel {
	override fun invoke(extras: CreationExtras): ViewModel {
		return ReportViewModel()
	}
}
