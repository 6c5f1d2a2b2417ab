// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and left/right y axes.
// It fits the axes to the data (or to the fixed minimum/maximum), draws axis lines, grid lines,
// limit lines and labels (text from each axis's ValueFormatter), and draws line, bar and scatter
// data sets plainly in their colours. Zoom and drag settings are kept but not acted on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.Transformer;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftTransformer = new Transformer(mContentRect);
    private final Transformer mRightTransformer = new Transformer(mContentRect);
    private boolean mDrawGridBackground, mDrawBorders, mScaleXEnabled = true, mScaleYEnabled = true;
    private boolean mPinchZoom, mDragEnabled = true, mDoubleTapToZoom = true;
    private int mGridBackgroundColor = 0xFFF0F0F0, mBorderColor = 0xFF000000;
    private float mScaleX = 1f, mScaleY = 1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightTransformer : mLeftTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleXEnabled || mScaleYEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    /**
     * This stub only stores the pinch-zoom, drag and double-tap settings, while MPAndroidChart
     * acts on them when it handles touches.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    /** Keeps the zoom factors asked for; the stand-in always shows the whole range. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mScaleX *= scaleX;
        mScaleY *= scaleY;
        invalidate();
    }

    /** Extra x range on each side, so bars are not cut in half at the ends. */
    protected float xPadding() {
        return 0f;
    }

    @Override
    protected void prepare() {
        float xMin = mData.getXMin() - xPadding(), xMax = mData.getXMax() + xPadding();
        mXAxis.calculate(xMin, xMax);
        float[] left = mData.yRange(YAxis.AxisDependency.LEFT), right = mData.yRange(YAxis.AxisDependency.RIGHT);
        if (left[0] > left[1]) left = right;
        if (right[0] > right[1]) right = left;
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);
        super.prepare();
        mPaint.setTextSize(dp(10));
        float textH = mPaint.getFontSpacing();
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) mContentRect.left += labelWidth(mAxisLeft);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) mContentRect.right -= labelWidth(mAxisRight);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) mContentRect.bottom -= textH + dp(mXAxis.getYOffset());
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) mContentRect.top += textH + dp(mXAxis.getYOffset());
        }
        mLeftTransformer.prepare(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum(), mAxisLeft.isInverted());
        mRightTransformer.prepare(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum(), mAxisRight.isInverted());
    }

    private float labelWidth(YAxis axis) {
        mPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0;
        for (float v : labelValues(axis)) w = Math.max(w, mPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        return w + dp(axis.getXOffset()) * 2;
    }

    /**
     * Labels sit at even steps from the axis minimum, labelCount minus one steps apart, unless
     * granularity changes the step. MPAndroidChart rounds the interval to a nice value instead, so
     * label positions can differ from the library's.
     */
    private float[] labelValues(AxisBase axis) {
        int n = axis.getLabelCount();
        float min = axis.getAxisMinimum(), max = axis.getAxisMaximum();
        float step = (max - min) / (n - 1);
        if (axis.isGranularityEnabled() && !axis.isForceLabelsEnabled()) {
            float g = axis.getGranularity();
            step = Math.max(g, (float) Math.ceil(step / g) * g);
            min = (float) Math.ceil(min / g) * g;
            n = (int) Math.floor((max - min) / step) + 1;
        }
        float[] values = new float[Math.max(0, n)];
        for (int i = 0; i < values.length; i++) values[i] = min + i * step;
        return values;
    }

    @Override
    protected float[] pixelFor(IDataSet<? extends Entry> set, Entry e) {
        Transformer t = getTransformer(set.getAxisDependency());
        return new float[] {t.pixelX(e.getX()), t.pixelY(e.getY())};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        Paint p = mPaint;
        p.setPathEffect(null);
        if (mDrawGridBackground) {
            p.setStyle(Paint.Style.FILL);
            p.setColor(mGridBackgroundColor);
            canvas.drawRect(mContentRect, p);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft, mContentRect.left, true);
        drawYAxis(canvas, mAxisRight, mContentRect.right, false);
        if (mDrawBorders) {
            p.setStyle(Paint.Style.STROKE);
            p.setColor(mBorderColor);
            p.setStrokeWidth(dp(1));
            canvas.drawRect(mContentRect, p);
        }
        // Data is drawn without clipping to the content rectangle. MPAndroidChart clips by
        // default, so values outside a fixed axis range stay inside the plot there.
        drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        Paint p = mPaint;
        Transformer t = mLeftTransformer;
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        float lineY = bottom ? mContentRect.bottom : mContentRect.top;
        p.setTextSize(dp(mXAxis.getTextSize()));
        p.setTextAlign(Paint.Align.CENTER);
        for (float v : labelValues(mXAxis)) {
            float x = t.pixelX(v);
            if (mXAxis.isDrawGridLinesEnabled()) gridLine(canvas, mXAxis, x, mContentRect.top, x, mContentRect.bottom);
            if (mXAxis.isDrawLabelsEnabled()) {
                p.setStyle(Paint.Style.FILL);
                p.setPathEffect(null);
                p.setColor(mXAxis.getTextColor());
                float y = bottom == (mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM_INSIDE)
                        ? lineY + dp(mXAxis.getYOffset()) + p.getTextSize() : lineY - dp(mXAxis.getYOffset());
                canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(v, mXAxis), x, y, p);
            }
        }
        for (LimitLine l : mXAxis.getLimitLines()) limitLine(canvas, l, t.pixelX(l.getLimit()), true);
        if (mXAxis.isDrawAxisLineEnabled()) axisLine(canvas, mXAxis, mContentRect.left, lineY, mContentRect.right, lineY);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, boolean left) {
        if (!axis.isEnabled()) return;
        Paint p = mPaint;
        Transformer t = getTransformer(axis.getAxisDependency());
        p.setTextSize(dp(axis.getTextSize()));
        p.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : labelValues(axis)) {
            float y = t.pixelY(v);
            if (axis.isDrawGridLinesEnabled()) gridLine(canvas, axis, mContentRect.left, y, mContentRect.right, y);
            if (axis.isDrawLabelsEnabled()) {
                p.setStyle(Paint.Style.FILL);
                p.setPathEffect(null);
                p.setColor(axis.getTextColor());
                float x = left ? lineX - dp(axis.getXOffset()) : lineX + dp(axis.getXOffset());
                canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x, y + p.getTextSize() / 3, p);
            }
        }
        if (axis.isDrawZeroLineEnabled()) {
            p.setColor(axis.getZeroLineColor());
            p.setPathEffect(null);
            canvas.drawLine(mContentRect.left, t.pixelY(0), mContentRect.right, t.pixelY(0), p);
        }
        for (LimitLine l : axis.getLimitLines()) limitLine(canvas, l, t.pixelY(l.getLimit()), false);
        if (axis.isDrawAxisLineEnabled()) axisLine(canvas, axis, lineX, mContentRect.top, lineX, mContentRect.bottom);
    }

    private void gridLine(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getGridColor());
        mPaint.setStrokeWidth(axis.getGridLineWidth());
        mPaint.setPathEffect(axis.getGridDashPathEffect());
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    private void axisLine(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(axis.getAxisLineWidth());
        mPaint.setPathEffect(null);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    /**
     * Only the line is drawn here. MPAndroidChart also draws the limit line's label text when one
     * is set.
     */
    private void limitLine(Canvas canvas, LimitLine l, float pos, boolean vertical) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(l.getLineColor());
        mPaint.setStrokeWidth(dp(l.getLineWidth()));
        mPaint.setPathEffect(l.getDashPathEffect());
        if (vertical) canvas.drawLine(pos, mContentRect.top, pos, mContentRect.bottom, mPaint);
        else canvas.drawLine(mContentRect.left, pos, mContentRect.right, pos, mPaint);
    }

    private void drawValue(Canvas canvas, IDataSet<? extends Entry> set, Entry e, float x, float y, int size, int color) {
        ValueFormatter f = set.getValueFormatter();
        // Bar values also go through getPointLabel here. MPAndroidChart's bar renderer calls
        // getBarLabel instead, so a formatter that overrides only getBarLabel shows different text
        // in this stub.
        String text = f != null ? f.getPointLabel(e) : String.valueOf(e.getY());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(size);
        mPaint.setColor(color);
        canvas.drawText(text, x, y, mPaint);
    }

    protected void drawLineSets(Canvas canvas, List<ILineDataSet> sets) {
        Paint p = mPaint;
        for (ILineDataSet s : sets) {
            if (!s.isVisible() || s.getEntryCount() == 0 || !(s instanceof LineDataSet)) continue;
            LineDataSet set = (LineDataSet) s;
            Path path = new Path();
            float[] first = null, prev = null;
            for (Entry e : set.getValues()) {
                float[] pt = pixelFor(set, e);
                if (prev == null) {
                    path.moveTo(pt[0], pt[1]);
                    first = pt;
                } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                    path.lineTo(pt[0], pt[1]);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(pt[0], prev[1]);
                    path.lineTo(pt[0], pt[1]);
                } else {
                    // Every mode other than linear and stepped becomes a curve with both control
                    // points at the x midpoint. The library's CUBIC_BEZIER mode uses the set's
                    // cubic intensity instead.
                    float mid = (prev[0] + pt[0]) / 2;
                    path.cubicTo(mid, prev[1], mid, pt[1], pt[0], pt[1]);
                }
                prev = pt;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill always reaches the bottom of the content area. MPAndroidChart fills to
                // the line given by the set's fill formatter, which by default is zero when the
                // data spans zero.
                fill.lineTo(prev[0], mContentRect.bottom);
                fill.lineTo(first[0], mContentRect.bottom);
                fill.close();
                Drawable d = set.getFillDrawable();
                if (d != null) {
                    int save = canvas.save();
                    canvas.clipPath(fill);
                    d.setBounds((int) mContentRect.left, (int) mContentRect.top, (int) mContentRect.right, (int) mContentRect.bottom);
                    d.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    p.setStyle(Paint.Style.FILL);
                    p.setColor((set.getFillColor() & 0x00FFFFFF) | 0x55000000);
                    canvas.drawPath(fill, p);
                }
            }
            p.setStyle(Paint.Style.STROKE);
            p.setColor(set.getColor());
            p.setStrokeWidth(dp(set.getLineWidth()));
            p.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(path, p);
            p.setPathEffect(null);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] pt = pixelFor(set, e);
                if (set.isDrawCirclesEnabled()) {
                    p.setStyle(Paint.Style.FILL);
                    p.setColor(set.getCircleColor(i));
                    canvas.drawCircle(pt[0], pt[1], dp(set.getCircleRadius()), p);
                    if (set.isDrawCircleHoleEnabled()) {
                        p.setColor(set.getCircleHoleColor());
                        // The hole is always half the circle radius. The library uses the set's
                        // own circle hole radius.
                        canvas.drawCircle(pt[0], pt[1], dp(set.getCircleRadius()) / 2, p);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, e, pt[0], pt[1] - dp(6), (int) dp(9), set.getValueTextColor());
                }
            }
        }
    }

    protected void drawBarSets(Canvas canvas, BarData data, boolean valueAboveBar) {
        Paint p = mPaint;
        float half = data.getBarWidth() / 2;
        for (IBarDataSet s : data.getDataSets()) {
            if (!s.isVisible() || !(s instanceof BarDataSet)) continue;
            BarDataSet set = (BarDataSet) s;
            Transformer t = getTransformer(set.getAxisDependency());
            float base = t.pixelY(Math.max(getAxis(set.getAxisDependency()).getAxisMinimum(), 0));
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float l = t.pixelX(e.getX() - half), r = t.pixelX(e.getX() + half), top = t.pixelY(e.getY());
                p.setPathEffect(null);
                p.setStyle(Paint.Style.FILL);
                p.setColor(set.getColor(i));
                canvas.drawRect(l, Math.min(top, base), r, Math.max(top, base), p);
                if (set.getBarBorderWidth() > 0) {
                    p.setStyle(Paint.Style.STROKE);
                    p.setStrokeWidth(dp(set.getBarBorderWidth()));
                    p.setColor(set.getBarBorderColor());
                    canvas.drawRect(l, Math.min(top, base), r, Math.max(top, base), p);
                }
                if (set.isDrawValuesEnabled()) {
                    // Negative bars still get their label above the rectangle's top edge.
                    // MPAndroidChart puts the label below the end of a negative bar.
                    float y = valueAboveBar ? Math.min(top, base) - dp(3) : Math.min(top, base) + dp(12);
                    drawValue(canvas, set, e, (l + r) / 2, y, (int) dp(9), set.getValueTextColor());
                }
            }
        }
    }

    protected void drawScatterSets(Canvas canvas, List<IScatterDataSet> sets) {
        Paint p = mPaint;
        for (IScatterDataSet s : sets) {
            if (!s.isVisible() || !(s instanceof ScatterDataSet)) continue;
            ScatterDataSet set = (ScatterDataSet) s;
            float r = dp(set.getScatterShapeSize()) / 2;
            p.setPathEffect(null);
            p.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] pt = pixelFor(set, set.getEntryForIndex(i));
                p.setColor(set.getColor(i));
                // Any shape other than CIRCLE is drawn as a filled square. The library draws its
                // triangle, cross, X and chevron shapes.
                if (set.getScatterShape() == ScatterChart.ScatterShape.CIRCLE) canvas.drawCircle(pt[0], pt[1], r, p);
                else canvas.drawRect(pt[0] - r, pt[1] - r, pt[0] + r, pt[1] + r, p);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) {
        IDataSet<? extends Entry> set = dataSet(h.getDataSetIndex());
        // Only line sets get highlight lines here. MPAndroidChart also redraws a highlighted bar
        // in the highlight colour and alpha, and draws highlight lines for scatter sets.
        if (!(set instanceof LineDataSet)) return;
        LineDataSet line = (LineDataSet) set;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(line.getHighLightColor());
        mPaint.setStrokeWidth(dp(1));
        mPaint.setPathEffect(null);
        if (line.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(h.getDrawX(), mContentRect.top, h.getDrawX(), mContentRect.bottom, mPaint);
        }
        if (line.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mContentRect.left, h.getDrawY(), mContentRect.right, h.getDrawY(), mPaint);
        }
    }
}
