// Stand-in for haibin CalendarView's CalendarView: a FrameLayout that shows the current month in
// the MonthView subclass named by the layout's month_view attribute (nothing when none is named).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CalendarView extends FrameLayout {
    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (!"month_view".equals(attrs.getAttributeName(i))) continue;
            try {
                MonthView monthView = (MonthView) Class.forName(attrs.getAttributeValue(i))
                        .getConstructor(Context.class).newInstance(context);
                addView(monthView);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("month_view " + attrs.getAttributeValue(i), e);
            }
        }
    }
}
