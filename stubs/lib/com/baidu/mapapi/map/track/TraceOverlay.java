// Stand-in for Baidu map's TraceOverlay: draws its track up to the share of the animation time
// gone by, moving the icon along, and tells the listener the percentage, each new position and
// the end.
package com.baidu.mapapi.map.track;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Projection;

public class TraceOverlay extends Overlay {
    private static final int STEP_MS = 50;
    private final TraceOptions o;
    private final TraceAnimationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shown;
    private long startedAt;

    public TraceOverlay(TraceOptions options, TraceAnimationListener listener) {
        o = options;
        this.listener = listener;
    }

    public void start() {
        if (!o.animate || o.points.isEmpty()) {
            shown = o.points.size();
            changed();
            return;
        }
        startedAt = System.currentTimeMillis();
        handler.post(this::step);
    }

    private void step() {
        float f = Math.min(1f, (System.currentTimeMillis() - startedAt) / (float) Math.max(1, o.animationTime));
        int now = Math.max(1, Math.round(f * o.points.size()));
        if (now != shown) {
            shown = now;
            changed();
            if (listener != null) listener.onTraceUpdatePosition(o.points.get(shown - 1));
        }
        if (listener != null) listener.onTraceAnimationUpdate((int) (f * 100));
        if (f < 1f) handler.postDelayed(this::step, STEP_MS);
        else if (listener != null) listener.onTraceAnimationFinish();
    }

    public void clear() {
        handler.removeCallbacksAndMessages(null);
        remove();
    }

    @Override
    public void remove() {
        handler.removeCallbacksAndMessages(null);
        super.remove();
    }

    @Override
    protected void draw(Canvas canvas, Projection projection, Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(o.width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        Point last = null;
        for (int i = 0; i < shown && i < o.points.size(); i++) {
            Point p = projection.toScreenLocation(o.points.get(i));
            if (last != null) {
                paint.setColor(o.useColorArray && o.colors != null && o.colors.length > 0
                        ? o.colors[Math.min(i - 1, o.colors.length - 1)] : o.color);
                canvas.drawLine(last.x, last.y, p.x, p.y, paint);
            }
            last = p;
        }
        Bitmap b = o.icon == null ? null : o.icon.getBitmap(context);
        if (last != null && b != null && o.pointMove) {
            canvas.drawBitmap(b, last.x - b.getWidth() / 2f, last.y - b.getHeight() / 2f, null);
        }
    }
}
