/*
 * Hides loading, removes the deleted contact, resets the selection and edit mode, and refreshes
 * the adapter. It then sends the remaining list to the bound master device as a Watch2000 package
 * with code 28. Being suspend, it must be called from a coroutine.
 */
package com.velretra.beidou.watch.activity.contacts

import android.view.View
import com.velretra.beidou.watch.adapter.contacts.ContactsData
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model700.ContactsWriteInfo

internal suspend fun ContactsFrequentActivity.removeDeletedContact(contact: ContactsData) {
    dismissLoading()
    selectedContactsList.remove(contact)
    // Unlike removeCheckedContact, which only decrements selectIndex, this resets it to 0.
    selectIndex = 0
    updateEditMode()
    contactAdapter?.setContactsList(selectedContactsList)
    contactAdapter?.notifyDataSetChanged()
    // An empty list swaps the contact panel for the no-contacts layout.
    if (selectedContactsList.size == 0) {
        setRightViewVisibility(View.INVISIBLE)
        binding.constraintSomeContacts.visibility = View.GONE
        binding.linearNoContacts.visibility = View.VISIBLE
    }
    // Write the remaining contact list back to the watch
    (BoundDeviceManager.getMasterDevice() as Watch2000).sendPackageData(
        BleStatus2000(),
        28,
        ContactsWriteInfo(selectedContactsList.size, selectedContactsList)
    )
}
