// Stand-in for Baidu map's Circle: a filled circle of a radius in metres.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public final class Circle extends Overlay {
    private final CircleOptions o;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Circle(CircleOptions o) {
        this.o = o;
        zIndex = o.zIndex;
    }

    @Override
    protected void draw(Canvas canvas, Projection projection, Context context) {
        if (o.center == null) return;
        Point p = projection.toScreenLocation(o.center);
        float r = projection.metersToEquatorPixels(o.radius);
        double far = Math.hypot(Math.max(p.x, canvas.getWidth() - p.x), Math.max(p.y, canvas.getHeight() - p.y));
        paint.setColor(o.fillColor);
        if (r >= far) canvas.drawPaint(paint);
        else canvas.drawCircle(p.x, p.y, r, paint);
    }
}
