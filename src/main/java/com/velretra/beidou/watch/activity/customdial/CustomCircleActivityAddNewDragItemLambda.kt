/*
 * Hides the digital red dot and clears the time adapter's selection, then redraws its list.
 */
package com.velretra.beidou.watch.activity.customdial

import android.view.View

private suspend fun CustomCircleActivity.addNewDragItemLambda(){
    binding.ivDigitalRedPoint.visibility = View.GONE
    timeAdapter.selectedItem = null
    timeAdapter.notifyDataSetChanged()
}
