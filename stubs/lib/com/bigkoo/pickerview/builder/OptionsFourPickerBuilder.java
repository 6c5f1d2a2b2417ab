// Stand-in for the Android-PickerView fork's OptionsFourPickerBuilder: collects the project's
// PickerFourOptions, builds the project's OptionsFourPickerView (four linked wheels).
package com.bigkoo.pickerview.builder;

import android.content.Context;
import com.bigkoo.pickerview.configure.PickerFourOptions;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnFourOptionsSelectChangeListener;
import com.bigkoo.pickerview.view.OptionsFourPickerView;

public class OptionsFourPickerBuilder {
    private final PickerFourOptions mPickerOptions = new PickerFourOptions(PickerOptions.TYPE_PICKER_OPTIONS);

    public OptionsFourPickerBuilder(Context context) {
        mPickerOptions.context = context;
    }

    public OptionsFourPickerBuilder setFourOptionsSelectChangeListener(OnFourOptionsSelectChangeListener listener) {
        mPickerOptions.setOptionsFourSelectChangeListener(listener);
        return this;
    }

    public OptionsFourPickerBuilder setContentTextSize(int size) {
        mPickerOptions.textSizeContent = size;
        return this;
    }

    public OptionsFourPickerBuilder setTextColorCenter(int color) {
        mPickerOptions.textColorCenter = color;
        return this;
    }

    public OptionsFourPickerBuilder setTextColorOut(int color) {
        mPickerOptions.textColorOut = color;
        return this;
    }

    public OptionsFourPickerBuilder setDividerColor(int color) {
        mPickerOptions.dividerColor = color;
        return this;
    }

    public OptionsFourPickerBuilder setBgColor(int color) {
        mPickerOptions.bgColorWheel = color;
        return this;
    }

    public OptionsFourPickerBuilder isCenterLabel(boolean centerLabel) {
        mPickerOptions.isCenterLabel = centerLabel;
        return this;
    }

    public OptionsFourPickerBuilder setLineSpacingMultiplier(float multiplier) {
        mPickerOptions.lineSpacingMultiplier = multiplier;
        return this;
    }

    public OptionsFourPickerBuilder setItemVisibleCount(int count) {
        mPickerOptions.itemsVisibleCount = count;
        return this;
    }

    public OptionsFourPickerBuilder setSelectOptions(int option1, int option2, int option3, int option4) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        mPickerOptions.setOption4(option4);
        return this;
    }

    public OptionsFourPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3, boolean cyclic4) {
        mPickerOptions.cyclic1 = cyclic1;
        mPickerOptions.cyclic2 = cyclic2;
        mPickerOptions.cyclic3 = cyclic3;
        mPickerOptions.setCyclic4(cyclic4);
        return this;
    }

    public <T> OptionsFourPickerView<T> build() {
        return new OptionsFourPickerView<>(mPickerOptions);
    }
}
