/*
 * Shows contacts grouped under letter headers taken from each contact's firstChar, with name,
 * number, phone-type label and an optional selection mark per row. Grouping compares each row only
 * with the one before it, so the list must already be ordered with equal letters next to each
 * other. The list and mode are set as in ContactAdapter, and only setEditMode triggers
 * notifyDataSetChanged.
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

class SortAdapter(private val evenCallback: IContactEvent? = null) :
    RecyclerView.Adapter<SortAdapter.ViewHolder>() {

    /**
     * Mode value that hides selection marks here. It is 4, while ContactAdapter uses 6, so the
     * same mEditMode number can show marks in one adapter and hide them in the other.
     */
    private val MYLIVE_MODE_CHECK = 4


    var mEditMode = MYLIVE_MODE_CHECK
    private var contactsList = mutableListOf<ContactsData>()

    fun setContactsList(list: MutableList<ContactsData>) {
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

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val catalog = contactsList[position].firstChar
        holder.word.text = contactsList[position].firstChar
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
        // A row starts a group when it is the first row or its letter differs from the previous
        // row's; such rows show the header and hide the divider. For letters A, A, B: row 0 shows
        // header A, row 1 shows only its divider, and row 2 shows header B.
        if (position == 0) {
            holder.line.visibility = View.INVISIBLE
            holder.word.visibility = View.VISIBLE
        } else {
            if (catalog == contactsList[position - 1].firstChar) {
                holder.line.visibility = View.VISIBLE
                holder.word.visibility = View.GONE
            } else {
                holder.line.visibility = View.INVISIBLE
                holder.word.visibility = View.VISIBLE
            }
        }
        // When tapped, looks up the contact by the position captured at bind time.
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

    override fun getItemCount() = contactsList.size


    fun setEditMode(editMode: Int) {
        this.mEditMode = editMode
        notifyDataSetChanged()
    }
}
