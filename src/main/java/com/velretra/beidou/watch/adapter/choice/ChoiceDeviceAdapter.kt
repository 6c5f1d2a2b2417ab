/*
 * Binds a list of device type strings to rows that each show an icon and a display name, picking
 * both by the first known model code the string contains. The RecyclerView creates holders through
 * onCreateViewHolder, which inflates one item layout, and fills them in onBindViewHolder. A row
 * tap goes to the single listener set through setOnItemClickListener; while that listener is null,
 * taps are ignored.
 */
package com.velretra.beidou.watch.adapter.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velretra.base.getString
import com.velretra.beidou.watch.R

class ChoiceDeviceAdapter(val deviceList: List<String>) :
    RecyclerView.Adapter<ChoiceDeviceAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called. The click lambda reads it at tap time, so a
     * listener set after binding still receives taps.
     */
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_choice_device, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = deviceList[position]
        // Branches are tried top to bottom on substring matches, so their order decides overlaps.
        // For example, a type such as "TA3700S" contains "TA700S" and takes that branch before it
        // reaches the TA3700 one. Strings that match none of the codes fall through to the same
        // icon and name as TA3000.
        when {
            type.contains("TA806") -> {
                holder.deviceIcon.setImageResource(R.mipmap.icon_syntime1_middle)
                holder.deviceName.text = getString(R.string.syntime1)
            }
            type.contains("TA900") -> {
                holder.deviceIcon.setImageResource(R.mipmap.icon_syntime2_middle)
                holder.deviceName.text = getString(R.string.syntime2)
            }
            type.contains("TH902") -> {
                holder.deviceIcon.setImageResource(R.mipmap.icon_ecg_small)
                holder.deviceName.text = getString(R.string.ecg_capital)
            }
            type.contains("TA600") -> {
                holder.deviceIcon.setImageResource(R.mipmap.icon_astrolink_middle)
                holder.deviceName.text = getString(R.string.atrolink_capital)
            }
            // Shares its display name with the TA600 branch and differs only in the icon.
            type.contains("TA610") -> {
                holder.deviceIcon.setImageResource(R.mipmap.icon_astrolink2_middle)
                holder.deviceName.text = getString(R.string.atrolink_capital)
            }
            type.contains("TA2000") -> {
                holder.deviceIcon.setImageResource(R.mipmap.icon_syntime3_middle)
                holder.deviceName.text = getString(R.string.syntime3)
            }
            type.contains("TA700S") -> {
                holder.deviceIcon.setImageResource(R.mipmap.icon_astrolink_s_middle)
                holder.deviceName.text = getString(R.string.atrolink_capital2)
            }
            type.contains("TA700G") -> {
                holder.deviceIcon.setImageResource(R.mipmap.icon_astrolink_g_middle)
                holder.deviceName.text = getString(R.string.atrolink_capital3)
            }
            type.contains("TA3000") -> {
                holder.deviceIcon.setImageResource(R.mipmap.icon_syntime5_middle)
                holder.deviceName.text = getString(R.string.syntime5)
            }
            type.contains("TA3700") -> {
                holder.deviceIcon.setImageResource(R.mipmap.icon_astrolink_s_middle)
                holder.deviceName.text = "S5 HYBIRD"
            }
            else -> {
                holder.deviceIcon.setImageResource(R.mipmap.icon_syntime5_middle)
                holder.deviceName.text = getString(R.string.syntime5)
            }
        }
        // A new listener is set on every bind, replacing the one from the holder's previous row.
        // It reports the position captured at bind time.
        holder.itemView.setOnClickListener {
            mListener?.onItemClick(position)
        }
    }

    override fun getItemCount() = deviceList.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val deviceIcon: ImageView = view.findViewById(R.id.iv_choice_device_icon)
        val deviceName: TextView = view.findViewById(R.id.tv_choice_device_name)
    }
}
