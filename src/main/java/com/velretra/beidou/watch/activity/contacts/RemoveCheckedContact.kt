/*
 * Hides loading, removes the contact from the selected list and steps the selection index back
 * one.
 */
package com.velretra.beidou.watch.activity.contacts

import com.velretra.beidou.watch.adapter.contacts.ContactsData

internal fun ContactsFrequentActivity.removeCheckedContact(contact: ContactsData) {
    dismissLoading()
    selectedContactsList.remove(contact)
    selectIndex -= 1
}
