// Stand-in for Baidu map's Marker: an icon (or a plain dot) at a position.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorX, anchorY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Marker(MarkerOptions o) {
        position = o.position;
        icon = o.icon;
        anchorX = o.anchorX;
        anchorY = o.anchorY;
        zIndex = o.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    @Override
    protected void draw(Canvas canvas, Projection projection, Context context) {
        if (position == null) return;
        Point p = projection.toScreenLocation(position);
        Bitmap b = icon == null ? null : icon.getBitmap(context);
        if (b != null) {
            canvas.drawBitmap(b, p.x - anchorX * b.getWidth(), p.y - anchorY * b.getHeight(), paint);
        } else {
            paint.setColor(0xFFE53935);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }
}
