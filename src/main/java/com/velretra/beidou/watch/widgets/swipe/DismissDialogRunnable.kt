/*
 * Dismisses the given layout's dialog when run, and does nothing if the layout has no dialog.
 */
package com.velretra.beidou.watch.widgets.swipe

class DismissDialogRunnable(private val layout:SuperSwipeLayout) : Runnable {

    override fun run() {
        layout.dialog?.dismiss()
    }

}
