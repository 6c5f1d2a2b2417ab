// Stand-in for MPAndroidChart's YAxis: a vertical axis (left or right) with space above and
// below the data and an optional zero line.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency side;
    private float spaceTop = 10f, spaceBottom = 10f;
    private boolean drawZeroLine, inverted;
    private int zeroLineColor = 0xFF808080;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean enabled) {
        inverted = enabled;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        // A flat range is padded by 10 percent of 1 here, so data from 10 to 10 gives 9.9..10.1.
        // MPAndroidChart first widens a flat range by 1 on each side and then pads that, giving
        // 8.8..11.2.
        float range = Math.abs(dataMax - dataMin);
        if (range == 0) range = 1;
        super.calculate(customAxisMin ? dataMin : dataMin - range / 100f * spaceBottom,
                customAxisMax ? dataMax : dataMax + range / 100f * spaceTop);
    }
}
