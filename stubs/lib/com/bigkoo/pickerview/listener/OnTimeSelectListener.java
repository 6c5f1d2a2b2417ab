// Stand-in for Android-PickerView's OnTimeSelectListener (this fork also hands on the time text).
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, String text, View v);
}
