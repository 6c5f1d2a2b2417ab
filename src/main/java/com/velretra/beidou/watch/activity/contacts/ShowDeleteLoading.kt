/*
 * Shows the loading indicator, which both remove functions dismiss again.
 */
package com.velretra.beidou.watch.activity.contacts

internal fun ContactsFrequentActivity.showDeleteLoading() {
    showLoading()
}
