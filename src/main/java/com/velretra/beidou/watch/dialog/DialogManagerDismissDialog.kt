/*
 * Dismisses the dialog held in DialogManager.dialog, or does nothing when none is set.
 */
package com.velretra.beidou.watch.dialog

fun dismissDialog() {
    DialogManager.dialog?.dismiss()
}
