/*
 * Callback with no arguments, fired when an OK action is clicked.
 */
package com.velretra.beidou.watch.dialog

interface OnOKClickListener {
    fun onOKClickListener()
}
