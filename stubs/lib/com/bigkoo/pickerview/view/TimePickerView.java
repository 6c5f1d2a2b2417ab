// Stand-in for Android-PickerView's TimePickerView: date/time wheels (WheelTime) under a
// Cancel / title / Confirm bar; Confirm hands the chosen Date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bigkoo.pickerview.configure.PickerOptions;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private final WheelTime wheelTime;
    private final TextView title;

    public TimePickerView(PickerOptions options) {
        super(options.context);
        mPickerOptions = options;
        setDialogOutSideCancelable();
        initViews();
        LinearLayout row = new LinearLayout(context);
        wheelTime = new WheelTime(row, options);
        wheelTime.setOnChange(() -> {
            if (mPickerOptions.timeSelectChangeListener != null) {
                mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(selected(), wheelTime.getTime());
            }
        });
        // As in OptionsPickerView, layoutRes and customListener are not read here, unlike the
        // library.
        title = buildSheet(row, this)[1];
        setOutSideCancelable(options.cancelable);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    @Override
    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        Calendar c = date != null ? date : Calendar.getInstance();
        wheelTime.setPicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    private Date selected() {
        return wheelTime.getCalendar().getTime();
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag())) {
            if (mPickerOptions.timeSelectListener != null) {
                mPickerOptions.timeSelectListener.onTimeSelect(selected(), wheelTime.getTime(), v);
            }
        } else if (mPickerOptions.cancelListener != null) {
            mPickerOptions.cancelListener.onClick(v);
        }
        dismiss();
    }
}
