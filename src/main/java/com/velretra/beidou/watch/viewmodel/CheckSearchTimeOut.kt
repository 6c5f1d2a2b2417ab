package com.velretra.beidou.watch.viewmodel

import kotlinx.coroutines.delay

/**
 * Waits out the 60 s search timeout.
 */
suspend fun checkSearchTimeOut() {
    // Returns only after 60 000 ms; cancelling the calling coroutine ends the wait early.
    delay(60 * 1000L)
}
