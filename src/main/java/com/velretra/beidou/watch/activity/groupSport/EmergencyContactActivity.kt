/*
 * Switches between the empty state, an add form and the contact view by changing only view
 * visibility, with no data read or stored. Add hides the empty state and shows the form. Save
 * hides the form and shows the contact view.
 */
package com.velretra.beidou.watch.activity.groupSport

import android.view.View

import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.ActivityEmergencyContactBinding

class EmergencyContactActivity : BaseHeaderActivity<ActivityEmergencyContactBinding>() {

    override fun initData() {
        setTitle(getString(R.string.title_emergency_contact))
        binding.btnAdd.setOnClickListener {
            binding.viewSave.visibility = View.VISIBLE
            binding.viewNoContact.visibility = View.GONE
        }
        binding.btnSave.setOnClickListener {
            binding.viewSave.visibility = View.GONE
            binding.viewContact.visibility = View.VISIBLE
        }
    }

}
