/*
 * Deletes a user dial on the server by id and posts whether it succeeded to deleteSuccess.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.beidou.watch.data.repository.WatchSkinRepository

suspend fun WatchSkinViewModel.deleteUserDialAndPostResult(callId: Int) {
    val serverResult = WatchSkinRepository.instance.deleteUserDial(callId)
    if (serverResult.isSuccess) deleteSuccess.postValue(true) else deleteSuccess.postValue(false)
}
