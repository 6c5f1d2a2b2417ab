/*
 * Only delegates to refreshUI and does no water-specific work here.
 */
package com.velretra.beidou.watch.fragment.main

internal suspend fun StateFragment.refreshOnWaterChange() {
    refreshUI()
}
