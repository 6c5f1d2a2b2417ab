package com.velretra.beidou.watch.activity.contacts

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.contacts.ContactAdapter
import com.velretra.beidou.watch.adapter.contacts.ContactsData
import com.velretra.beidou.watch.adapter.contacts.IContactEvent
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.ContactsReadInfo
import com.velretra.beidou.watch.databinding.ActivityContactsFrequentBinding
import permissions.dispatcher.PermissionRequest

/**
 * 常用联系人: the contacts stored on the watch (PARAM_DEVICE_INDEX), at most 20. They are read
 * from the watch (0x1D), checked ones are deleted and the rest written back (0x1C), and new ones
 * are picked from the phone's contacts on ContactsActivity.
 */
class ContactsFrequentActivity : BaseHeaderActivity<ActivityContactsFrequentBinding>() {
    val TAG = this.javaClass.simpleName

    @JvmField
    var index: Int = -1
    var bondDevice: BaseDeviceInfo? = null

    var readInfo: ContactsReadInfo? = null
    var selectedContactsList: ArrayList<ContactsData> = arrayListOf()
    var contactAdapter: ContactAdapter? = null
    var selectIndex = 0  //勾选的个数

    // ContactAdapter hides the check icons in mode 6 and shows them otherwise.
    private val MYLIVE_MODE_CHECK = 6
    private val MYLIVE_MODE_EDIT = 7
    private var mEditMode = MYLIVE_MODE_CHECK

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.frequent_contact))
        setRightText(getString(R.string.edit))
        setRightDrawableVisibility(View.INVISIBLE)
        setRightViewVisibility(View.INVISIBLE)
        setRightClickListener {
            // In edit mode with contacts checked the button deletes them; otherwise it switches
            // the mode.
            if (mEditMode == MYLIVE_MODE_EDIT && selectIndex > 0) {
                confirmDelete()
            } else {
                updateEditMode()
            }
        }
        binding.recyclerContactsFrequent.layoutManager = LinearLayoutManager(this)
        contactAdapter = ContactAdapter(object : IContactEvent {
            override fun onSkinViewClicked(item: ContactsData) {
                if (mEditMode != MYLIVE_MODE_EDIT) return
                item.isSelect = !item.isSelect
                if (item.isSelect) selectIndex++ else selectIndex--
                setRightText(getString(if (selectIndex > 0) R.string.delete else R.string.cancel))
                contactAdapter?.notifyDataSetChanged()
            }
        })
        binding.recyclerContactsFrequent.adapter = contactAdapter
        binding.tvAddContacts.setOnClickListener { doPermissionThingsWithPermissionCheck() }
        binding.tvAddContacts2.setOnClickListener { doPermissionThingsWithPermissionCheck() }
    }

    override fun initData() {
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        readContacts()
    }

    override fun onResume() {
        super.onResume()
        // Contacts added on ContactsActivity are on the watch when this page shows again.
        if (readInfo != null) readContacts()
    }

    private fun readContacts() {
        val watch = bondDevice as? Watch2000 ?: return
        launchIO {
            try {
                val info = watch.sendPackageData(ContactsReadInfo(), 0x1D, ContactsReadInfo())
                if (info.isError) return@launchIO
                readInfo = info
                withMain { updateContactsView() }
            } catch (e: Exception) {
                Log.e(TAG, "读取手表联系人失败:$e")
            }
        }
    }

    fun updateEditMode() {
        mEditMode = if (mEditMode == MYLIVE_MODE_CHECK) MYLIVE_MODE_EDIT else MYLIVE_MODE_CHECK
        if (mEditMode == MYLIVE_MODE_CHECK) {
            selectIndex = 0
            selectedContactsList.forEach { it.isSelect = false }
        }
        setRightText(getString(if (mEditMode == MYLIVE_MODE_EDIT) R.string.cancel else R.string.edit))
        contactAdapter?.setEditMode(mEditMode)
    }

    private fun confirmDelete() {
        KDialogHelper.showConfirmDialog(this, message = getString(R.string.delete) + " " + selectIndex,
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    if (button != KDialogHelper.BUTTON_RIGHT) return
                    val checked = selectedContactsList.filter { it.isSelect }
                    if (checked.isEmpty()) return
                    showDeleteLoading()
                    // All but the last leave the list only; the last one writes what is left to
                    // the watch once.
                    launchMain {
                        checked.dropLast(1).forEach { removeCheckedContact(it) }
                        removeDeletedContact(checked.last())
                        setRightText(getString(R.string.edit))
                    }
                }
            })
    }

    /** READ_CONTACTS is granted: pick contacts from the phone, up to 20 with those on the watch. */
    fun doPermissionThings() {
        ARouter.getInstance().build("/app/activity/contacts")
            .withInt("PARAM_DEVICE_INDEX", index)
            .withInt("PARAM_FREQUENT_CONTACTS_SIZE", selectedContactsList.size)
            .navigation()
    }

    fun showRationaleForLocation(request: PermissionRequest) {
        AlertDialog.Builder(this)
            .setPositiveButton(getString(R.string.yes)) { _, _ -> request.proceed() }
            .setNegativeButton(getString(R.string.no)) { _, _ -> request.cancel() }
            .setCancelable(false).setMessage(getString(R.string.contacts_permission_denied)).show()
    }

    fun onContactsPermissionDenied() {
        showToast(getString(R.string.contacts_permission_denied))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
