/*
 * Only delegates to refreshUI and does no height-specific work here.
 */
package com.velretra.beidou.watch.fragment.main

internal suspend fun StateFragment.refreshOnHeightChange() {
    refreshUI()
}
