// Stand-in for MPAndroidChart's CombinedChart: draws the bars, then the lines, then the dots of
// its CombinedData (see BarLineChartBase).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.ScatterData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    private boolean mDrawValueAboveBar = true;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public ScatterData getScatterData() {
        return mData == null ? null : mData.getScatterData();
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected float xPadding() {
        return getBarData() == null ? 0f : getBarData().getBarWidth() / 2;
    }

    /**
     * The order is fixed here: bars, then lines, then dots. MPAndroidChart's CombinedChart also
     * draws candle and bubble data, and setDrawOrder can change its order.
     */
    @Override
    protected void drawData(Canvas canvas) {
        if (getBarData() != null) drawBarSets(canvas, getBarData(), mDrawValueAboveBar);
        if (getLineData() != null) drawLineSets(canvas, getLineData().getDataSets());
        if (getScatterData() != null) drawScatterSets(canvas, getScatterData().getDataSets());
    }
}
