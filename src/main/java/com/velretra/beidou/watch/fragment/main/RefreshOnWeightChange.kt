/*
 * Only delegates to refreshUI and does no weight-specific work here.
 */
package com.velretra.beidou.watch.fragment.main

internal suspend fun StateFragment.refreshOnWeightChange() {
    refreshUI()
}
