/*
 * Closes the loading dialog and shows the second custom dial tip as a short toast.
 */
package com.velretra.beidou.watch.activity.customdial

import android.widget.Toast

import com.velretra.beidou.watch.R

private suspend fun CustomCircleActivity.saveTip2Lambda(){
    dismissLoading()
    Toast.makeText(this, getString(R.string.custom_dial_tip2), Toast.LENGTH_SHORT).show()
}
