/*
 * Callback that both contact adapters invoke with the tapped row's contact.
 */
package com.velretra.beidou.watch.adapter.contacts

interface IContactEvent {
    fun onSkinViewClicked(item: ContactsData)
}
