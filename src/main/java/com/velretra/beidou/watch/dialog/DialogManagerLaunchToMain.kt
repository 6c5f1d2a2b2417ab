/*
 * Runs the given block right away, on whichever thread calls it.
 */
package com.velretra.beidou.watch.dialog

fun launchToMain(block: () -> Unit) {
    block()
}
