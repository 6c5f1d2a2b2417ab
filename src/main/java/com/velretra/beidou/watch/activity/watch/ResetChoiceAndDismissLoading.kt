/*
 * Hides the choice image, if present, then dismisses the loading indicator.
 */
package com.velretra.beidou.watch.activity.watch

import android.view.View

internal fun SearchDeviceActivity.resetChoiceAndDismissLoading() {
    choiceImageView?.visibility= View.GONE
    dismissLoading()
}
