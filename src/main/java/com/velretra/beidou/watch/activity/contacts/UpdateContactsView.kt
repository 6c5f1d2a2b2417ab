/*
 * Rebuilds the contacts screen from readInfo by choosing one of three layouts by contact count. It
 * then loads the read list into selectedContactsList and the adapter.
 */
package com.velretra.beidou.watch.activity.contacts

import android.view.View

internal fun ContactsFrequentActivity.updateContactsView() {
    if (readInfo?.contactsNum == 0) {
        setRightViewVisibility(View.INVISIBLE)
        binding.constraintSomeContacts.visibility = View.GONE
        binding.linearNoContacts.visibility = View.VISIBLE
    } else if (readInfo?.contactsNum!! < 20) {
        setRightViewVisibility(View.VISIBLE)
        binding.constraintSomeContacts.visibility = View.VISIBLE
        binding.linearNoContacts.visibility = View.GONE
        binding.tvContactsFrequentTip.visibility = View.VISIBLE
        binding.tvAddContacts.visibility = View.VISIBLE
    } else {
        setRightViewVisibility(View.VISIBLE)
        binding.constraintSomeContacts.visibility = View.VISIBLE
        binding.linearNoContacts.visibility = View.GONE
        binding.tvContactsFrequentTip.visibility = View.GONE
        binding.tvAddContacts.visibility = View.GONE
    }
    // When readInfo or its list is null, both targets get empty lists.
    selectedContactsList = readInfo?.contactList ?: arrayListOf()
    contactAdapter?.setContactsList(readInfo?.contactList ?: arrayListOf())
    contactAdapter?.notifyDataSetChanged()
}
