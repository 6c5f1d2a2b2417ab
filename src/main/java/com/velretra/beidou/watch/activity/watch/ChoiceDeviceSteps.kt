package com.velretra.beidou.watch.activity.watch

import android.bluetooth.le.ScanResult
import com.velretra.beidou.watch.databinding.DialogPincodeBinding
import kotlinx.coroutines.coroutineScope

// The steps of ChoiceDeviceActivity's bind-by-QR flow; their bodies stand in the files named.

/** W9 watch: the SN check once it is ready (BleDeviceStateListener). */
internal fun watch900StateListener(activity: ChoiceDeviceActivity) = BleDeviceStateListener(activity)

/** W2 watch: the SN and version checks once it is ready (ChoiceDeviceStateListener). */
internal fun watch2000StateListener(activity: ChoiceDeviceActivity, result: ScanResult) =
    ChoiceDeviceStateListener(activity, result)

/** The watch was found and is connecting. */
internal suspend fun watch900Bound(activity: ChoiceDeviceActivity) = coroutineScope { ShowConnectingLoading(activity)(this) }

internal suspend fun watch2000Bound(activity: ChoiceDeviceActivity) = coroutineScope { ShowConnectingLoading(activity)(this) }

/** The W9 watch shows the pairing code: the user types it in. */
internal suspend fun pinCodeSuccess(activity: ChoiceDeviceActivity) =
    coroutineScope { DismissLoadingAndShowModifyDialog(activity)(this) }

/** The W2 watch was sent the pairing code: the user types it in. */
internal suspend fun pinCodeSent(activity: ChoiceDeviceActivity) =
    coroutineScope { DismissLoadingAndShowModifyDialogRetry(activity)(this) }

internal fun pinCodeFailure(activity: ChoiceDeviceActivity) = BoundTimeOutToastCoroutine(activity).run()

/** The typed code matches: bind and open the setup guide. */
internal suspend fun pinCodeConfirmed(activity: ChoiceDeviceActivity) = activity.bindDeviceAndGoToGuide()

/** A new code on request. */
internal suspend fun pinCodeInput(activity: ChoiceDeviceActivity, binding: DialogPincodeBinding) =
    coroutineScope { AgainGetCodeAction(activity, binding)(this) }

internal fun disconnectDone(activity: ChoiceDeviceActivity) = DisconnectDeviceCoroutine(activity).run()

internal fun boundTimeOutUi(activity: ChoiceDeviceActivity) = BoundTimeOutToastCoroutine(activity).run()
