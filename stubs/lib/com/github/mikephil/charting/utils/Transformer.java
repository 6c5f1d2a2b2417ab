// Stand-in for MPAndroidChart's Transformer: maps values of one axis side to pixels in the
// chart's content rectangle and back.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final RectF content;
    private float xMin, xRange = 1, yMin, yRange = 1;
    private boolean inverted;

    public Transformer(RectF content) {
        this.content = content;
    }

    public void prepare(float xMin, float xMax, float yMin, float yMax, boolean inverted) {
        this.xMin = xMin;
        this.xRange = xMax - xMin == 0 ? 1 : xMax - xMin;
        this.yMin = yMin;
        this.yRange = yMax - yMin == 0 ? 1 : yMax - yMin;
        this.inverted = inverted;
    }

    public float pixelX(float x) {
        return content.left + (x - xMin) / xRange * content.width();
    }

    public float pixelY(float y) {
        float f = (y - yMin) / yRange;
        return inverted ? content.top + f * content.height() : content.bottom - f * content.height();
    }

    public MPPointD getPixelForValues(float x, float y) {
        return new MPPointD(pixelX(x), pixelY(y));
    }

    public MPPointD getValuesByTouchPoint(float px, float py) {
        float f = inverted ? (py - content.top) / content.height() : (content.bottom - py) / content.height();
        return new MPPointD(xMin + (px - content.left) / content.width() * xRange, yMin + f * yRange);
    }
}
