/*
 * Shows contacts as flat rows of name, number and a phone-type label, with an optional selection
 * mark per row. The list is supplied by setContactsList and the display mode by setEditMode. Only
 * setEditMode calls notifyDataSetChanged, so a new list appears only once something notifies the
 * adapter. Row taps go to the optional IContactEvent callback with the tapped contact.
 */
package com.velretra.beidou.watch.adapter.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velretra.base.getString
import com.velretra.beidou.watch.R

class ContactAdapter(private val evenCallback: IContactEvent? = null) :
    RecyclerView.Adapter<ContactAdapter.ViewHolder>() {
    /**
     * Mode value that hides the selection marks. mEditMode starts at this value, and any other
     * value shows the marks. SortAdapter uses a different number for the same meaning.
     */
    private val MYLIVE_MODE_CHECK = 6

    var mEditMode = MYLIVE_MODE_CHECK
    private var contactsList = mutableListOf<ContactsData>()

    fun setContactsList(list: MutableList<ContactsData>) {
        // Keeps the caller's list itself rather than a copy. Later changes the caller makes to it,
        // such as toggling isSelect, show up on the next bind.
        contactsList = list
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var line = view.findViewById(R.id.line_item_contact) as View
        var word = view.findViewById(R.id.tv_word) as TextView
        var name = view.findViewById(R.id.tv_name) as TextView
        var phone = view.findViewById(R.id.tv_phone) as TextView
        var check = view.findViewById(R.id.iv_contact_check) as ImageView
        var type = view.findViewById(R.id.tv_phone_type) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_contact, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = contactsList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This adapter has no letter sections, so the header text is always hidden.
        holder.word.visibility = View.GONE
        holder.name.text = contactsList[position].contactName
        holder.phone.text = contactsList[position].contactNumber
        val phoneType = contactsList[position].numberType
        val type = when (phoneType) {
            "1" -> {
                getString(R.string.home)
            }
            "2" -> {
                getString(R.string.mobile)
            }
            else -> {
                getString(R.string.other2)
            }
        }
        holder.type.text = type
        // The first row hides its divider line; every other row shows it.
        if (position == 0) {
            holder.line.visibility = View.INVISIBLE
        } else {
            holder.line.visibility = View.VISIBLE
        }
        holder.itemView.setOnClickListener { evenCallback?.onSkinViewClicked(contactsList[position]) }

        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.check.visibility = View.GONE
        } else {
            holder.check.visibility = View.VISIBLE
            if (contactsList[position].isSelect) {
                holder.check.setBackgroundResource(R.drawable.ic_choose_selected)
            } else {
                holder.check.setBackgroundResource(R.drawable.ic_choose_default)
            }
        }

    }

    fun setEditMode(editMode: Int) {
        this.mEditMode = editMode
        notifyDataSetChanged()
    }

}
