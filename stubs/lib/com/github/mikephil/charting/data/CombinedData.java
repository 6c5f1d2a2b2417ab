// Stand-in for MPAndroidChart's CombinedData: line, bar and scatter data shown in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

/**
 * This stub holds only line, bar and scatter data. MPAndroidChart's CombinedData also takes candle
 * and bubble data.
 */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;
    private ScatterData scatterData;

    public CombinedData() {
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(BarData data) {
        barData = data;
    }

    public void setData(ScatterData data) {
        scatterData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    public ScatterData getScatterData() {
        return scatterData;
    }

    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        return allDataSets();
    }

    @Override
    public List<IDataSet<? extends Entry>> allDataSets() {
        List<IDataSet<? extends Entry>> all = new ArrayList<>();
        for (ChartData<?> d : new ChartData<?>[] {barData, lineData, scatterData}) {
            if (d != null) all.addAll(d.getDataSets());
        }
        return all;
    }

    @Override
    public void notifyDataChanged() {
        for (IDataSet<? extends Entry> d : allDataSets()) d.calcMinMax();
    }
}
