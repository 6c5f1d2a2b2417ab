// Stand-in for Android-PickerView's PickerOptions: the settings and listeners a builder collects
// and a picker view reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;
import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public CustomListener customListener;

    public String label1, label2, label3;
    public int option1, option2, option3;
    public int x_offset_one, x_offset_two, x_offset_three;
    public boolean cyclic1, cyclic2, cyclic3;
    public WheelView.LabelAlignMode labelAlignMode = WheelView.LabelAlignMode.DEFAULT;

    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;

    /** 0: the picker builds its own layout in code. */
    public int layoutRes;
    public Context context;
    public String textContentConfirm = "OK", textContentCancel = "Cancel", textContentTitle = "";
    public int textColorConfirm = 0xFF057DFF, textColorCancel = 0xFF057DFF, textColorTitle = Color.BLACK;
    public int bgColorWheel = Color.WHITE, bgColorTitle = 0xFFF5F5F5;
    public int textSizeTitle = 18, textSizeContent = 18;
    public int textColorOut = 0xFFA8A8A8, textColorCenter = 0xFF2A2A2A, textColorCenterPrefix = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 7;
    public Typeface font = Typeface.MONOSPACE;
    public boolean cancelable = true, isDialog, isCenterLabel = true, isAlphaGradient, isRestoreItem;

    /**
     * The buildType argument is ignored here, so layoutRes stays 0. The library uses buildType to
     * choose its bundled options or time layout for layoutRes.
     */
    public PickerOptions(int buildType) {
    }
}
