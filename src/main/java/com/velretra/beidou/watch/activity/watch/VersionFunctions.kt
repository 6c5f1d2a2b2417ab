package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.data.model.isGreaterThan

/**
 * Function form of String?.isGreaterThan, as FirmwareUpgradeActivity calls it: whether version
 * [new] is above [old].
 */
internal fun isGreaterThan(new: String?, old: String?): Boolean = new.isGreaterThan(old)
