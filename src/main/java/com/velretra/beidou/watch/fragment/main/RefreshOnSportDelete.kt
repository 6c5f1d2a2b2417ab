/*
 * Only delegates to refreshUI and does no sport-specific work here.
 */
package com.velretra.beidou.watch.fragment.main

internal suspend fun StateFragment.refreshOnSportDelete() {
    refreshUI()
}
