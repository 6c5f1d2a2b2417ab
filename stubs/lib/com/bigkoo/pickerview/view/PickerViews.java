// Part of the Android-PickerView stand-in: gives a wheel the look a PickerOptions asks for.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

final class PickerViews {
    private PickerViews() {
    }

    static void style(WheelView w, PickerOptions o) {
        w.setTextSize(o.textSizeContent);
        w.setTypeface(o.font);
        w.setTextColorOut(o.textColorOut);
        w.setTextColorCenter(o.textColorCenter);
        w.setDividerColor(o.dividerColor);
        w.setDividerType(o.dividerType);
        w.setLineSpacingMultiplier(o.lineSpacingMultiplier);
        w.setItemsVisibleCount(o.itemsVisibleCount);
        w.setAlphaGradient(o.isAlphaGradient);
        w.isCenterLabel(o.isCenterLabel);
        w.setLabelAlignMode(o.labelAlignMode);
    }
}
