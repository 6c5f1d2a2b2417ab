// Stand-in for the Android-PickerView fork's DistancePickerBuilder: an OptionsPickerBuilder
// for a value and its unit (whole part, separator, fraction), e.g. a weight.
package com.bigkoo.pickerview.builder;

import android.content.Context;

public class DistancePickerBuilder extends OptionsPickerBuilder {
    public DistancePickerBuilder(Context context) {
        super(context);
    }

    @Override
    public DistancePickerBuilder setLabels(String label1, String label2, String label3) {
        super.setLabels(label1, label2, label3);
        return this;
    }
}
