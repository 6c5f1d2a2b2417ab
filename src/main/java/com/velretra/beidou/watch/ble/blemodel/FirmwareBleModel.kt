/*
 * Checks whether a bound watch has newer firmware and then tells the app and, for some models, the
 * watch itself. checkFirmwareUpgrade runs only on a device in READYSEND state. It picks a device
 * family from substrings of the name, reads version data over BLE and merges it into a
 * FirmwareInfo. It then asks UpgradeRepository about that model and chip ID, passes the verdict to
 * sendDFUInfo and posts sticky events. When no upgrade is found it falls through to
 * showSportMonthOrYearDialog. Results are also written back onto the shared device object
 * (battery, firmwareVersion, watchUpdate, isTokenInvalid).
 */
package com.velretra.beidou.watch.ble.blemodel

import android.content.Context
import android.util.Log
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.model2000.MsgData2000
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.BleVersionInfo
import com.velretra.beidou.watch.data.model.DeviceInfo
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.model.report.ReportData
import com.velretra.beidou.watch.data.repository.ReportRepository
import com.velretra.beidou.watch.data.repository.UpgradeRepository
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.message.KMessageCenter
import kotlin.coroutines.cancellation.CancellationException

open class FirmwareBleModel(var context: Context, var device: BaseDeviceInfo) {
	companion object {
		val TAG: String = javaClass.name
	}
	
	open suspend fun checkFirmwareUpgrade() {
		// Any other state ends the check silently: no events are posted and watchUpdate keeps its
		// previous value.
		if (device.state != DeviceState.READYSEND) {
			return
		}
		LogUtils.d(TAG, "手表同步--检查固件升级")
		
		// This index is the payload of the firmware dialog event posted further down.
		val deviceIndex = BoundDeviceManager.getDeviceIndex(device)
		var isUpgrade = false
		var firmwareInfo = FirmwareInfo()
		var chipId = ""
		
		try {
			// The family is chosen by name substring. A name matching neither branch still queries
			// the server, using a default FirmwareInfo and the initial chipId.
			if (device.name.contains("TA806") || device.name.contains(
					"TA900"
				) || device.name.contains("TA600") || device.name.contains("TA610")
			) {
				// TA806 不同步电量
				if (!device.name.contains("TA806")) {
					// This cast assumes any device with these names is a Watch900. Otherwise the
					// ClassCastException is caught below and the check ends.
					device.battery = (device as Watch900).syncBattery()
				}
				// Besides returning the info, readDeviceInfo stores it on the Watch900 and posts
				// EVENT_WATCH_VERSION.
				val deviceInfo: DeviceInfo = readDeviceInfo()
				val bleInfo: BleVersionInfo = readBleVersion()
				device.firmwareVersion = deviceInfo.applicationVersionCode
				firmwareInfo = combineFirmwareInfo(bleInfo, deviceInfo)
			} else if (device.name.contains("TA2000") || device.name.contains("TA700") ||
				device.name.contains("TA3000") || device.name.contains("TA3700")
			) {
				// A null result means the read failed. The method returns before the server query,
				// so no upgrade or report events are posted.
				val deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo? = (device as Watch2000).getDeviceInfo()
				if (deviceInfo == null) {
					LogUtils.e(TAG, "【固件检查失败】获取设备信息失败")
					return
				}
				device.battery = deviceInfo.battery
				firmwareInfo = combineFirmwareInfo2000(deviceInfo)
				// chipId is filled only for this family and is sent to the server with the model.
				chipId = deviceInfo.chipId
			}
			
			val result = UpgradeRepository.getInstance()
				.checkFirmwareUpgrade(firmwareInfo.model, chipId)
			val newFirmwareInfo = result.info
			// If the server returns no info, isUpgrade stays false. The watch gets no notice, the
			// change event carries false and the report check runs.
			if (newFirmwareInfo != null) {
				//是否有新版本
				isUpgrade = newFirmwareInfo.hasNewVersion(device.name, firmwareInfo)
				val isForce = newFirmwareInfo.force
				val version = newFirmwareInfo.apolloApplication ?: ""
				// sendDFUInfo returns early for anything but a TA3000, so this call is a no-op for
				// other models.
				sendDFUInfo(device.toWatch2000(), isUpgrade, isForce, version)
			}
			// When the server returns info, it keeps the firmware info that was checked.
			result.info?.oldFirmwareInfo = firmwareInfo
			
			device.watchUpdate=isUpgrade
			// Posted sticky, so subscribers that register later still receive the latest upgrade
			// flag.
			KMessageCenter.buildMessage().setTag(EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE).setData(isUpgrade).postSticky()
			
			// Only one dialog path runs: an available upgrade takes precedence over the sport
			// report dialogs.
			if (isUpgrade) {
				KMessageCenter.buildMessage().setTag(EventMessage.EVENT_FIRMWARE_DIALOG)
					.setData(deviceIndex).postSticky()
			} else {
				showSportMonthOrYearDialog()
			}
		} catch (e: Exception) {
			// Cancellation is rethrown so the coroutine stops. Other failures are only logged, and
			// device fields set before the failure keep their new values.
			if (e is CancellationException) throw e
			LogUtils.e(TAG, "【固件检查失败】" + e.toString())
		}
	}
	
	/**
	 * 给设备发送固件信息
	 */
	suspend fun sendDFUInfo(
		device: Watch2000?,
		isUpgrade: Boolean,
		isForce: Boolean,
		version: String
	) {
		try {
			if (device === null) return
			if (device.deviceType != DeviceType.TA3000) return
			if (!device.watchVersion.isGreaterThan("V1.0.9B80")) return
			// A null battery counts as 0, so an unknown level blocks the notice. For example, 19
			// returns here and 20 continues.
			if ((device.battery ?: 0) < 20) {
				LogUtils.e(TAG, "【固件信息】当前电量低于20%")
				return
			}
			
			// Sends only when getCurrentPage() returns 1, the page the log line calls the watch
			// face.
			if (device.getCurrentPage() != 1) {
				LogUtils.e(TAG, "【固件信息】当前未在表盘页面")
				return
			}
			LogUtils.e(TAG, "【固件信息】isUpgrade=$isUpgrade, isForce=$isForce, version=$version")
			val title = getString(if (isForce) R.string.title_dfu_force else R.string.title_dfu_normal)
			val contentFormat = if (isForce) R.string.content_dfu_force else R.string.content_dfu_normal
			// The server's version string is inserted into the localized content template.
			val content = String.format(getString(contentFormat), version)
			//0:有正式新版本；1：强制更新；2：无新版或更早版本均
			var type = 0
			if (!isUpgrade) {
				type = 2
			}else if (isForce) {
				type = 1
			}
			
			val helper = TimeData2000(device.name)
			// The timestamp comes from TimeData2000 for this device name and is narrowed to Int
			// for MsgData2000.
			val utc = helper.getUTCFrom2000().toInt()
			val data = MsgData2000(100, utc, 0, type, title, version, content)
			LogUtils.d(TAG, "【固件信息】发送固件信息给手表:" + data.toString())
			// Fire-and-forget: no reply is awaited, so only thrown exceptions reach the catch
			// below.
			device.sendPackageDataNoCallBack(23, data, 498)
		} catch (e: Exception) {
			if (e is CancellationException) throw e
			LogUtils.e("NotifyListenerService", "【固件信息发送错误】" + e.toString())
		}
	}
	
	/**
	 * 如果没有固件升级，检查运动月/年报告
	 */
	open suspend fun showSportMonthOrYearDialog() {
		val userInfo = UserRepository.getInstance().getCurrentUserInfo()
		val reportState = ReportRepository.getInstance().getReportState()
		// -1: token 失效
		if (reportState.result == -1){
			// The flag is left on the device for other code to read, and no report dialog is
			// shown.
			device.isTokenInvalid=true
			Log.d(TAG, "getReportState,TOKEN_INVALID")
			return
		}
		// On result 1, the yearly report wins over the monthly one. Neither is posted when
		// userInfo is null. These posts are not sticky, unlike the firmware events.
		if (reportState.result!=null && reportState.result == 1) {
			val data = reportState.info as ReportData?
			if (data != null && data.yearState == 1) {
				//显示年度报告对话框
				if (userInfo != null) {
					KMessageCenter.buildMessage().setTag(EventMessage.EVENT_ANNUAL_REPORT_DIALOG).setData(userInfo).post()
				}
				
			} else if (data != null && data.monthState == 1) {
				//显示月度报告对话框
				if (userInfo != null) {
					KMessageCenter.buildMessage().setTag(EventMessage.EVENT_SPORT_MONTH_DIALOG).setData(userInfo).post()
				}
			}
		}
	}
	
	/**
	 * 读取设备固件信息
	 */
	open suspend fun readDeviceInfo(): DeviceInfo {
		// Other families get a blank DeviceInfo, and no version event is posted.
		if (device.name.contains("TA806") || device.name.contains("TA900") ||
			device.name.contains("TA600") || device.name.contains("TA610")
		) {
			val info: DeviceInfo = (device as Watch900).readDeviceInfo()
			(device as Watch900).deviceInfo = info
			(device as Watch900).watchVersion = info.applicationVersionCode
			KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_VERSION)
				.setData((device as Watch900).watchVersion).post()
			return info
		}
		return DeviceInfo()
	}
	
	/**
	 * Returns the BLE chip's version set for the Watch900 family and a blank BleVersionInfo for
	 * any other name.
	 */
	private suspend fun readBleVersion(): BleVersionInfo {
		if (device.name.contains("TA806") || device.name.contains("TA900") ||
			device.name.contains("TA600") || device.name.contains("TA610")
		) {
			return (device as Watch900).readBleVersionInfo()
		
		}
		return BleVersionInfo()
	}
	
	/**
	 * Merges the BLE chip versions and the Apollo chip versions into the single FirmwareInfo used
	 * for the server query and hasNewVersion. Non-Watch900 names yield a blank FirmwareInfo.
	 */
	private fun combineFirmwareInfo(
		bleInfo: BleVersionInfo,
		deviceInfo: DeviceInfo
	): FirmwareInfo {
		if (device.name.contains("TA806") || device.name.contains("TA900") ||
			device.name.contains("TA600") || device.name.contains("TA610")
		) {
			val info = FirmwareInfo()
			//Blue
			info.bleBootloader = bleInfo.bootloaderVersionCode
			info.bleApplication = bleInfo.applicationVersionCode
			info.bleSoftdevice = bleInfo.softDeviceVersionCode
			info.blePcb = bleInfo.pcbVersionCode
			//Apollo3
			info.apolloBootloader = deviceInfo.bootloaderVersionCode
			info.apolloApplication = deviceInfo.applicationVersionCode
			info.apolloUpdate = deviceInfo.updateAlgorithmVersionCode
			info.apolloPcb = deviceInfo.pcbVersionCode
			//Model
			info.model = deviceInfo.model
			return info
		}
		return FirmwareInfo()
	}
	
	/**
	 * For the 2000 family, the raw BLE and app version values are formatted by
	 * DeviceVersionUtils.getVersionString4, and the PCB version is kept as plain text.
	 */
	private fun combineFirmwareInfo2000(deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo): FirmwareInfo {
		if (device.name.contains("TA2000") ||
			device.name.contains("TA700") ||
			device.name.contains("TA3000") ||
			device.name.contains("TA3700")
		) {
			val info = FirmwareInfo()
			info.bleVersion = DeviceVersionUtils.getVersionString4(deviceInfo.bleVersion)
			info.apolloApplication = DeviceVersionUtils.getVersionString4(deviceInfo.appVersion)
			info.apolloPcb = deviceInfo.pcbVersion.toString()
			info.model = deviceInfo.model
			return info
		}
		return FirmwareInfo()
	}
}
