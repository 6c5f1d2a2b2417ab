// Stand-in for MPAndroidChart's PieChart: draws its PieData as slices in the data set's colours,
// with an optional hole and centre text; a touch selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true, mDrawCenterText = true, mRotationEnabled = true;
    private int mHoleColor = 0xFFFFFFFF, mTransparentCircleAlpha = 100;
    private float mHoleRadius = 50f, mTransparentCircleRadius = 55f;
    private CharSequence mCenterText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadius;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    /**
     * This flag is only stored. This stub never lets a touch spin the pie, and the first slice
     * always starts at 270 degrees. MPAndroidChart supports both.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    private IPieDataSet set() {
        return mData.getDataSetByIndex(0);
    }

    private float total() {
        float sum = 0;
        for (Entry e : set().getValues()) sum += Math.abs(e.getY());
        return sum == 0 ? 1 : sum;
    }

    private RectF circle() {
        float r = Math.min(mContentRect.width(), mContentRect.height()) / 2;
        return new RectF(mContentRect.centerX() - r, mContentRect.centerY() - r, mContentRect.centerX() + r, mContentRect.centerY() + r);
    }

    @Override
    protected float[] pixelFor(IDataSet<? extends Entry> set, Entry e) {
        float total = total(), start = 0;
        for (Entry x : set.getValues()) {
            if (x == e) break;
            start += Math.abs(x.getY()) / total * 360;
        }
        double mid = Math.toRadians(270 + start + Math.abs(e.getY()) / total * 180);
        RectF c = circle();
        float r = c.width() / 2 * 0.75f;
        return new float[] {(float) (c.centerX() + r * Math.cos(mid)), (float) (c.centerY() + r * Math.sin(mid))};
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        RectF c = circle();
        double angle = (Math.toDegrees(Math.atan2(y - c.centerY(), x - c.centerX())) + 90 + 360) % 360;
        float total = total(), start = 0;
        IPieDataSet set = set();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            start += Math.abs(e.getY()) / total * 360;
            if (angle <= start) return new Highlight(e.getX(), e.getY(), 0);
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        for (Entry e : set().getValues()) if (e.getY() == h.getY()) return e;
        return null;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF c = circle();
        IPieDataSet set = set();
        float total = total(), start = 270;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(c, start, sweep, true, mPaint);
            start += sweep;
        }
        float r = c.width() / 2;
        if (mDrawHole) {
            // The see-through ring takes the hole colour at mTransparentCircleAlpha.
            // MPAndroidChart gives that ring its own colour, white unless set.
            mPaint.setColor((mHoleColor & 0x00FFFFFF) | (mTransparentCircleAlpha << 24));
            canvas.drawCircle(c.centerX(), c.centerY(), r * mTransparentCircleRadius / 100, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(c.centerX(), c.centerY(), r * mHoleRadius / 100, mPaint);
        }
        // The text is drawn as one line of black 12 dp text. MPAndroidChart lays the centre text
        // out over several lines inside the hole.
        if (mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setColor(0xFF000000);
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mCenterText.toString(), c.centerX(), c.centerY() + mPaint.getTextSize() / 3, mPaint);
        }
    }
}
