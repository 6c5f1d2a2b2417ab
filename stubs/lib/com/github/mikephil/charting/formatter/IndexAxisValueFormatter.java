// Stand-in for MPAndroidChart's IndexAxisValueFormatter: labels axis value i with the i-th string.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private List<String> values = new ArrayList<>();

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        if (values != null) this.values = Arrays.asList(values);
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) this.values = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        // Here 1.6 gives item 2; MPAndroidChart gives "" when rounding and truncating differ.
        int index = Math.round(value);
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }

    public String[] getValues() {
        return values.toArray(new String[0]);
    }

    public void setValues(String[] values) {
        this.values = values == null ? new ArrayList<>() : Arrays.asList(values);
    }
}
