package com.velretra.beidou.watch.activity.guide

/** 显示系统权限页面 */
private fun GuideActivity.showSystemPermissionPage() {
	// Only forwards to displaySystemPermissionPage and adds nothing of its own.
	displaySystemPermissionPage()
}
