/*
 * Posts null as the server firmware record through postValue.
 */
package com.velretra.beidou.watch.viewmodel

internal fun FirmwareUpgradeViewModel.clearServerFirmwareInfo() {
    _serverFirmwareInfo.postValue(null)
}
