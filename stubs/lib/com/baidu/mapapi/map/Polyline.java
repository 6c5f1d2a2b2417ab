// Stand-in for Baidu map's Polyline: a line through points, one colour or one colour a segment.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {
    private List<LatLng> points;
    private int width, color;
    private final List<Integer> colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Polyline(PolylineOptions o) {
        points = o.points;
        width = o.width;
        color = o.color;
        colors = o.colorsValues;
        zIndex = o.zIndex;
        if (o.dottedLine) paint.setPathEffect(new DashPathEffect(new float[] {20, 10}, 0));
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        changed();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
        changed();
    }

    @Override
    protected void draw(Canvas canvas, Projection projection, Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i + 1 < points.size(); i++) {
            Point a = projection.toScreenLocation(points.get(i)), b = projection.toScreenLocation(points.get(i + 1));
            // Each segment gets one flat colour even when gradient was asked for, whereas the
            // Baidu SDK blends neighbouring colours.
            paint.setColor(colors != null && !colors.isEmpty() ? colors.get(Math.min(i, colors.size() - 1)) : color);
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
    }
}
