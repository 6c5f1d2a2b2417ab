// Stand-in for MPAndroidChart's Chart: a view that keeps its data, components, marker and
// listener; it draws the no-data text or the data (drawChart in each chart), highlights the value
// nearest a touch or given to highlightValue, tells the OnChartValueSelectedListener and shows the
// marker there. Animations are not played.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final RectF mContentRect = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected IMarker mMarker;
    protected Highlight mHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mTouchEnabled = true, mDrawMarkers = true, mHighlightPerTap = true;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    protected float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public void clearValues() {
        if (mData != null) mData.clearValues();
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    /**
     * The argument is ignored, so getDescription keeps returning the built-in description.
     * MPAndroidChart replaces the chart's description instead.
     */
    public void setDescription(Description d) {
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarkerView(IMarker marker) {
        setMarker(marker);
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        invalidate();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mHighlight == null ? null : new Highlight[] {mHighlight};
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        IDataSet<? extends Entry> set = dataSet(dataSetIndex);
        Entry e = set == null ? null : nearest(set.getValues(), x);
        highlightValue(e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex), callListener);
    }

    public void highlightValue(Highlight h) {
        highlightValue(h, false);
    }

    /** Selects the value of h (null clears the selection) and tells the listener if asked. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : entryFor(h);
        mHighlight = e == null ? null : h;
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, mHighlight);
        }
        invalidate();
    }

    protected IDataSet<? extends Entry> dataSet(int index) {
        if (mData == null) return null;
        List<IDataSet<? extends Entry>> sets = mData.allDataSets();
        return index >= 0 && index < sets.size() ? sets.get(index) : null;
    }

    protected static Entry nearest(List<? extends Entry> entries, float x) {
        Entry best = null;
        for (Entry e : entries) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    protected Entry entryFor(Highlight h) {
        IDataSet<? extends Entry> set = dataSet(h.getDataSetIndex());
        if (set == null) return null;
        for (Entry e : set.getValues()) {
            if (e.getX() == h.getX() && (Float.isNaN(h.getY()) || e.getY() == h.getY())) return e;
        }
        return nearest(set.getValues(), h.getX());
    }

    /** Works out the content rectangle and the value-to-pixel mapping for the current data. */
    protected void prepare() {
        mContentRect.set(dp(mExtraLeft), dp(mExtraTop), getWidth() - dp(mExtraRight), getHeight() - dp(mExtraBottom));
    }

    /** The pixel position of an entry of the given data set. */
    protected abstract float[] pixelFor(IDataSet<? extends Entry> set, Entry e);

    protected abstract void drawChart(Canvas canvas);

    /** The highlight for a touch at (x, y), or null. */
    protected Highlight highlightAt(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        List<IDataSet<? extends Entry>> sets = mData.allDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) continue;
            for (Entry e : set.getValues()) {
                float[] p = pixelFor(set, e);
                // Scaling x distance by 1000 makes the nearest x win, with y distance only
                // breaking ties. Unlike the library there is no maximum highlight distance, so any
                // touch on a non-empty chart picks some value.
                float d = Math.abs(p[0] - x) * 1000 + Math.abs(p[1] - y);
                if (d < bestDist) {
                    bestDist = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        prepare();
        // No legend or description is drawn, and prepare leaves no room for them, whereas
        // MPAndroidChart renders both.
        drawChart(canvas);
        Entry e = mHighlight == null ? null : entryFor(mHighlight);
        if (e != null) {
            float[] p = pixelFor(dataSet(mHighlight.getDataSetIndex()), e);
            mHighlight.setDraw(p[0], p[1]);
            drawHighlight(canvas, mHighlight);
            if (mMarker != null && mDrawMarkers) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, p[0], p[1]);
            }
        }
    }

    protected void drawHighlight(Canvas canvas, Highlight h) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            prepare();
            Highlight h = mHighlightPerTap ? highlightAt(event.getX(), event.getY()) : null;
            // Touching never clears the selection here. In MPAndroidChart, tapping the value that
            // is already highlighted, or tapping empty space, deselects it and calls
            // onNothingSelected.
            if (h != null && (mHighlight == null || h.getX() != mHighlight.getX()
                    || h.getDataSetIndex() != mHighlight.getDataSetIndex())) {
                highlightValue(h, true);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
