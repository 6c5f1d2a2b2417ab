/*
 * Lists the phone's contacts and lets the user pick some to send to a bound watch. initData
 * resolves the bound device from index, sets up the header, loads contacts and sorts them, then
 * calls initEvents to wire up the list, the text filter and the letter sidebar. allContactsList is
 * the master list. selectedList, selectIndex and editorStatus track picking while in edit mode.
 * The header's right button first switches to edit mode; once contacts are picked, it calls
 * addCheckItem, which sends them to the device and moves to the next screen on success.
 */
package com.velretra.beidou.watch.activity.contacts

import android.os.Build
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.contacts.ContactsData
import com.velretra.beidou.watch.adapter.contacts.IContactEvent
import com.velretra.beidou.watch.adapter.contacts.SortAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model700.ContactsWriteInfo
import com.velretra.beidou.watch.databinding.ActivityContactsBinding
import com.velretra.beidou.watch.helper.pinyin.GetHeadPin
import com.velretra.beidou.watch.widgets.sidebar.SideBar
import java.util.Collections
import java.util.Comparator
import kotlinx.coroutines.delay

class ContactsActivity : BaseHeaderActivity<ActivityContactsBinding>() {
    val TAG = this.javaClass.simpleName
    private var sortAdapter: SortAdapter? = null
    /**
     * Position in BoundDeviceManager.boundDeviceList; -1 means no device, and initData only reads
     * the list when index is in range.
     */
    @JvmField
    var index:Int = -1
    var bondDevice: BaseDeviceInfo? = null
    val MYLIVE_MODE_CHECK = 4
    val MYLIVE_MODE_EDIT = 5
    /**
     * Switches only between MYLIVE_MODE_CHECK and MYLIVE_MODE_EDIT, through updateEditMode.
     */
    var mEditMode = MYLIVE_MODE_CHECK
    var selectedList:ArrayList<ContactsData> = arrayListOf()
    var allContactsList:ArrayList<ContactsData> = arrayListOf()
    /**
     * Goes up or down with each pick or unpick and drives the button state in setBtnBackground; it
     * is reset to 0 when edit mode is left.
     */
    var selectIndex = 0  //点击的个数
    @JvmField
    var selectedSize = 0  //已经选中的数量
    /**
     * Mirrors whether mEditMode is MYLIVE_MODE_EDIT; list taps are ignored while it is false.
     */
    var editorStatus = false


    @RequiresApi(Build.VERSION_CODES.Q)
    override fun initData() {
        // For example, with two bound devices an index of 2 or -1 leaves bondDevice null, so
        // addCheckItem does nothing.
        if(index>=0&&index<BoundDeviceManager.boundDeviceList.size){
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        setTitle(resources.getString(R.string.select_contact))
        setRightText(resources.getString(R.string.add))
        setRightDrawableVisibility(View.INVISIBLE)
        setRightViewVisibility(View.VISIBLE)
        setBackViewVisibility(View.VISIBLE)
        setRightClickListener {
            if (mEditMode==MYLIVE_MODE_CHECK){
                //如果没有被勾选，点击编辑，将显示勾选的编辑框
                updateEditMode()
                // Passing isDelete true keeps the button enabled even though nothing is picked
                // yet, so it can still be pressed.
                setBtnBackground(0, true)
            }else if(mEditMode ==MYLIVE_MODE_EDIT ){
                if (selectedList.isEmpty()){
                    updateEditMode()
                    setBtnBackground(0, true)
                }else{
                    addCheckItem()
                }
            }
        }
        // 初始化所有联系人
        allContactsList = readContacts()
        // Sorted before initEvents hands the list to the adapter and the sidebar, which scans for
        // the first match by letter.
        allContactsList.sortWith(comparator)
        initEvents()
    }

    /**
     * Compares only the first letter, so contacts with the same letter give 0 and keep the order
     * the provider returned. "@" sorts before all others and "#" after all others; for example "#"
     * against "B" gives 1, so "B" comes first.
     */
    private val comparator = Comparator { lhs: ContactsData, rhs: ContactsData ->
        val lhsFirstLetter = lhs.firstChar.toString()
        val rhsFirstLetter = rhs.firstChar.toString()
        // "@" 排在最前，"#" 排在最后
        if (lhsFirstLetter == rhsFirstLetter) {
            return@Comparator 0
        }
        if (lhsFirstLetter == "@" || rhsFirstLetter == "#") {
            return@Comparator -1
        } else if (lhsFirstLetter == "#" || rhsFirstLetter == "@") {
            1
        } else {
            lhsFirstLetter.compareTo(rhsFirstLetter)
        }
    }

    fun initEvents() {
        // 设置快速查找索引
        binding.sideBar.setTextView(binding.dialog)

        // 初始化RecyclerView
        binding.recyclerContacts.layoutManager = LinearLayoutManager(this)
        sortAdapter = SortAdapter(object : IContactEvent {
            override fun onSkinViewClicked(item: ContactsData) {
                if (editorStatus){
                    // The limit check runs before the toggle, so it refuses a tap whenever
                    // selectedList.size plus selectedSize is over 20, whether the tap picks or
                    // unpicks.
                    if (selectedList.size+selectedSize>20){
                        Toast.makeText(
                            this@ContactsActivity,
                            getString(R.string.select_contacts_tip),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    if (!(item.isSelect)){
                        selectIndex++
                        selectedList.add(item)
                        item.isSelect = true
                    }else{
                        item.isSelect = false
                        selectedList.remove(item)
                        selectIndex--
                    }
                    setBtnBackground(selectIndex, false)
                    // Hands the adapter the full allContactsList, which redraws the changed check
                    // state.
                    sortAdapter?.setContactsList(allContactsList)
                    sortAdapter?.notifyDataSetChanged()
                }
            }
        })
        binding.recyclerContacts.adapter = sortAdapter

        sortAdapter?.setContactsList(allContactsList)
        sortAdapter?.notifyDataSetChanged()

        binding.editContactFilter.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Runs on each text change, so the list is filtered again on every keystroke.
                filterData(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) = Unit
        })

        binding.sideBar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
          override fun onTouchingLetterChanged(s: String) {
            //回调
            for (i in allContactsList.indices) {
                val firstChar = allContactsList[i].firstChar
                // Turns the touched sidebar label into its upper-case head letter and compares it
                // with the firstChar set in readContacts. The break keeps the first match, which
                // is the top of that letter's group because the list is sorted.
                if (firstChar == s?.let { GetHeadPin.getPinYinHeadChar(it).substring(0, 1).uppercase() }) {
                    (binding.recyclerContacts.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        i,
                        0
                    )
                    break
                }
            }
            // The label is shown even when no contact starts with that letter, in which case the
            // list does not scroll.
            binding.dialog.text = s
        }
        })
    }

    private fun filterData(filterStr: String) {
        // An empty filter reuses allContactsList itself, so the sort below is done on the master
        // list in place.
        val filteredItems = if (filterStr.isEmpty()) {
            allContactsList
        } else {
            mutableListOf<ContactsData>().apply {
                // A contact matches if its name contains the text, or if its pinyin starts with it
                // as typed, lower-cased or upper-cased; for example "zh" matches a name whose
                // lower-cased pinyin starts with "zh".
                allContactsList.filterTo(this) { record ->
                    record.contactName.indexOf(filterStr) != -1 ||
                            GetHeadPin.getPinYin(record.contactName).startsWith(filterStr) ||
                            GetHeadPin.getPinYin(record.contactName).lowercase().startsWith(filterStr) ||
                            GetHeadPin.getPinYin(record.contactName).uppercase().startsWith(filterStr)
                }
            }
        }

        // 使用 Java 的 Collections.sort 排序
        Collections.sort(filteredItems, comparator)

        sortAdapter?.setContactsList(filteredItems)
        sortAdapter?.notifyDataSetChanged()
    }

    // 读取通讯录联系人并设置首字母
    private fun readContacts(): ArrayList<ContactsData> {
        val contactList = ArrayList<ContactsData>()
        // Holds "contactId|number" keys so that repeated phone rows for the same contact and
        // number are added only once.
        val uniqueContacts = mutableSetOf<String>() // 用于存储唯一联系人标识
        try {
            contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE
                ),
                null, null, null
            )?.use { cursor ->
                val idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val typeIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)


                while (cursor.moveToNext()) {
                    val contactId = cursor.getString(idIndex)
                    val name = cursor.getString(nameIndex)
                    // Removing spaces and hyphens makes "12 34-56" and "123456" the same number,
                    // so they dedupe to one key.
                    val number = cursor.getString(numberIndex)
                        .replace(" ", "")
                        .replace("-", "")
                    val type = cursor.getInt(typeIndex) // 获取手机号码类型

                    // 生成唯一标识（ID + 号码）
                    val contactKey = "$contactId|$number"

                    // add returns false for a key already seen, which skips the row. The same
                    // number under two different contact ids is still kept twice.
                    if (uniqueContacts.add(contactKey)) { // 如果是新的唯一联系人
                        val contact = ContactsData(name, number, type.toString())
                        val firstLetter = GetHeadPin.getPinYinHeadChar(name)
                            .substring(0, 1).uppercase()
                        // A head letter outside A–Z becomes "#", which the comparator places last.
                        contact.firstChar = firstLetter.takeIf { it.matches("[A-Z]".toRegex()) } ?: "#"
                        contactList.add(contact)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "读取通讯录异常", e)
        }
        return contactList
    }

    private fun updateEditMode() {
        // Toggles the mode; leaving edit mode sets selectIndex back to 0 but leaves selectedList
        // as it is.
        mEditMode = if (mEditMode == MYLIVE_MODE_CHECK) MYLIVE_MODE_EDIT else MYLIVE_MODE_CHECK
        sortAdapter?.setEditMode(mEditMode)
        if(mEditMode == MYLIVE_MODE_EDIT){
            launchMain {
                setRightTextColor(getColor(R.color.app_light_green_30))
            }
            editorStatus = true
        }else{
            launchMain {
                setRightTextColor(getColor(R.color.app_light_green))
            }
            editorStatus = false
            selectIndex = 0
        }
    }

    /**
     * The button is enabled in full color when size is non-zero or isDelete is true; otherwise it
     * is dimmed and disabled. For example, unpicking the last contact calls setBtnBackground(0,
     * false) and disables it.
     */
    private fun setBtnBackground(size: Int, isDelete: Boolean = false) {
        if (size != 0) {
            setRightTextColor(getColor(R.color.app_light_green))
            setRightViewEnabled(true)
        } else if (isDelete) { //设置背景
            setRightTextColor(getColor(R.color.app_light_green))
            setRightViewEnabled(true)
        } else {
            setRightTextColor(getColor(R.color.app_light_green_30))
            setRightViewEnabled(false)
        }
    }
    fun addCheckItem(){//添加完成
        // Only devices whose name contains TA700 or TA3000 are handled; for any other device the
        // press does nothing.
        if (bondDevice?.name?.contains("TA700") == true || bondDevice?.name?.contains("TA3000") == true) {//TA700、TA3000设备
            launchIO {
                try {
                    // Sends command 0x1C with the count and the picked contacts. If masterDevice
                    // is not a Watch2000, the cast throws and the catch below logs it.
                    val status = (BoundDeviceManager.masterDevice as Watch2000).sendPackageData(
                        BleStatus2000(),0x1C,
                        ContactsWriteInfo(selectedList.size,selectedList)
                    )
                    // A null isError does not count as success, so nothing moves on in that case.
                    if (status.isError == false) {
                        // Waits 500 ms after a good send, then opens the frequent-contacts route
                        // with the same device index and closes this screen. On failure the screen
                        // stays open and the error is only logged.
                        delay(500)
                        ARouter.getInstance()
                            .build("/app/activity/contacts_frequent")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                        finish()
                    }
                } catch (e: Exception) {
                    Log.e(
                        TAG,
                        "添加后的联系人列表发送失败:$e"
                    )
                }
            }
        }
    }

}
