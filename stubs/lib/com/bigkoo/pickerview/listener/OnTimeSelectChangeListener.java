// Stand-in for Android-PickerView's OnTimeSelectChangeListener: told the time while the wheels move.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date, String text);
}
