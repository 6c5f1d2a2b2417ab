// Stand-in for Android-PickerView's WheelTime: year / month / day / hour / minute / second wheels
// kept within a date range (months and days follow the chosen year and month).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WheelTime {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private final WheelView[] wheels = new WheelView[6];
    private final int[] min = new int[6];
    private Calendar start, end;
    private Runnable onChange;

    public WheelTime(LinearLayout row, PickerOptions o) {
        int[] max = {0, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            WheelView w = new WheelView(row.getContext());
            PickerViews.style(w, o);
            w.setCyclic(false);
            w.setVisibility(o.type[i] ? View.VISIBLE : View.GONE);
            if (i >= 3) w.setAdapter(new NumericWheelAdapter(0, max[i]));
            final int column = i;
            w.setOnItemSelectedListener(index -> {
                if (column < 2) refresh();
                if (onChange != null) onChange.run();
            });
            wheels[i] = w;
            row.addView(w, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setRangDate(o.startDate, o.endDate);
    }

    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        start = startDate;
        end = endDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, 0, 1);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, 11, 31);
        }
        min[0] = start.get(Calendar.YEAR);
        wheels[0].setAdapter(new NumericWheelAdapter(min[0], end.get(Calendar.YEAR)));
        refresh();
    }

    private int value(int i) {
        return min[i] + wheels[i].getCurrentItem();
    }

    private void set(int i, int lo, int hi, int want) {
        if (i > 0 && i < 3) {
            min[i] = lo;
            wheels[i].setAdapter(new NumericWheelAdapter(lo, hi));
        }
        wheels[i].setCurrentItem(Math.max(lo, Math.min(hi, want)) - min[i]);
    }

    /** Re-limits the month and day wheels to the range for the chosen year and month. */
    private void refresh() {
        set(0, min[0], end.get(Calendar.YEAR), value(0));
        int y = value(0);
        int sy = start.get(Calendar.YEAR), ey = end.get(Calendar.YEAR);
        int sm = start.get(Calendar.MONTH) + 1, em = end.get(Calendar.MONTH) + 1;
        set(1, y == sy ? sm : 1, y == ey ? em : 12, value(1));
        int m = value(1);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        set(2, y == sy && m == sm ? start.get(Calendar.DAY_OF_MONTH) : 1,
                y == ey && m == em ? Math.min(days, end.get(Calendar.DAY_OF_MONTH)) : days, value(2));
    }

    public void setPicker(int year, int month, int day, int h, int m, int s) {
        int[] v = {year, month + 1, day, h, m, s};
        for (int i = 0; i < 6; i++) {
            if (i < 3) refresh();
            wheels[i].setCurrentItem(v[i] - min[i]);
        }
        refresh();
    }

    public Calendar getCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        return c;
    }

    public String getTime() {
        return dateFormat.format(getCalendar().getTime());
    }
}
