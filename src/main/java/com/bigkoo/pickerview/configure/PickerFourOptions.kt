/*
 * Extends PickerOptions with label, index, offset, cyclic and divider settings for a fourth wheel,
 * and picks the four-wheel layout when buildType is 1.
 */
package com.bigkoo.pickerview.configure

import com.bigkoo.pickerview.R
import com.bigkoo.pickerview.listener.OnFourOptionsSelectChangeListener

class PickerFourOptions(buildType: Int) : PickerOptions(buildType) {
    var optionsFourSelectChangeListener: OnFourOptionsSelectChangeListener? = null
    var label4 = ""
    var option4 = 0
    var x_offset_four = 0
    var cyclic4 = false
    var dividerWidth = 4

    init {
        if (buildType == 1) {
            layoutRes = R.layout.pickerview_options_four
        }
    }

}
