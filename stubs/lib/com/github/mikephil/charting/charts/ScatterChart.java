// Stand-in for MPAndroidChart's ScatterChart: draws its ScatterData as dots (see BarLineChartBase).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.ScatterData;

public class ScatterChart extends BarLineChartBase<ScatterData> {
    /**
     * Only two shapes exist here; MPAndroidChart's ScatterShape also offers triangle, cross, X and
     * chevrons.
     */
    public enum ScatterShape { SQUARE, CIRCLE }

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScatterChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScatterData getScatterData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawScatterSets(canvas, mData.getDataSets());
    }
}
