// Stand-in for MPAndroidChart's ChartData: the data sets a chart shows and their joint min/max.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets != null ? dataSets : new ArrayList<>();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public void addDataSet(T d) {
        if (d != null) mDataSets.add(d);
    }

    public boolean removeDataSet(T d) {
        return mDataSets.remove(d);
    }

    public void clearValues() {
        mDataSets.clear();
    }

    public int getEntryCount() {
        int n = 0;
        for (T d : mDataSets) n += d.getEntryCount();
        return n;
    }

    public void notifyDataChanged() {
        for (T d : mDataSets) d.calcMinMax();
    }

    public void setDrawValues(boolean enabled) {
        for (T d : mDataSets) d.setDrawValues(enabled);
    }

    public void setValueFormatter(ValueFormatter f) {
        for (T d : mDataSets) d.setValueFormatter(f);
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T d : mDataSets) d.setHighlightEnabled(enabled);
    }

    /** Every data set of the chart, for charts that combine several kinds. */
    public List<IDataSet<? extends Entry>> allDataSets() {
        return new ArrayList<>(mDataSets);
    }

    /** {yMin, yMax} over the data sets on the given side (all sides when null). */
    public float[] yRange(YAxis.AxisDependency side) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> d : allDataSets()) {
            if (d.getEntryCount() == 0 || (side != null && d.getAxisDependency() != side)) continue;
            min = Math.min(min, d.getYMin());
            max = Math.max(max, d.getYMax());
        }
        return new float[] {min, max};
    }

    /**
     * These four bounds are worked out from the data sets on each call. MPAndroidChart caches them
     * and refreshes them only when its min/max calculation runs, for example in notifyDataChanged.
     */
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (IDataSet<? extends Entry> d : allDataSets()) if (d.getEntryCount() > 0) min = Math.min(min, d.getXMin());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> d : allDataSets()) if (d.getEntryCount() > 0) max = Math.max(max, d.getXMax());
        return max;
    }

    public float getYMin() {
        return yRange(null)[0];
    }

    public float getYMax() {
        return yRange(null)[1];
    }
}
