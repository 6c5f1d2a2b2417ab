/*
 * Sends the server-supplied GoMore key to a Watch2000, then calls sendProtoBufDataNoCallBack(11),
 * then dismisses the loading dialog on the main thread.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.base.model.ServerResultData
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.data.model.GomoreKeyInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoMoreKeyRepair(
    private val interaction: DataInteraction,
    private val keyInfo: ServerResultData<GomoreKeyInfo?>
) {
    suspend fun run() {
        (interaction.device as Watch2000).sendGoMoreKey(keyInfo.info?.gomoreKey!!)
        (interaction.device as Watch2000).sendProtoBufDataNoCallBack(11)

        withContext(Dispatchers.Main) {
            KDialogHelper.dismissLoadingDialog()
        }
    }
}
