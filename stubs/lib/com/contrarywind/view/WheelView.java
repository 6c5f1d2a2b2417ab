// Stand-in for Android-WheelView's WheelView: draws the current item between two divider lines
// with its neighbours above and below; a vertical drag or a tap on a neighbour moves the
// selection and tells the OnItemSelectedListener the index it settled on.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import java.util.Locale;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP }

    public enum LabelAlignMode { DEFAULT, RIGHT_OF_CONTENT_TEXT }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private String label;
    private boolean centerLabel = true;
    private float textSize;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorCenterPrefix = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private int dividerWidth = 2;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisible = 7;
    private boolean alphaGradient;
    private int textXOffset;
    private boolean touchEnable = true;
    private float downY;
    private int dragSteps;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public String getCurrentSelectText() {
        return itemText(currentItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /** The label always sits right of the item text here. */
    public void setLabelAlignMode(LabelAlignMode mode) {
    }

    /** Size in sp, like TextView's. */
    public void setTextSize(float size) {
        // Scaled as sp here, so it follows the user's font-size setting. The library multiplies
        // the size by the display density, which ignores that setting.
        if (size > 0) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            requestLayout();
        }
    }

    public void setTypeface(Typeface font) {
        paint.setTypeface(font);
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorCenterPrefix(int color) {
        textColorCenterPrefix = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        if (type != null) dividerType = type;
        invalidate();
    }

    /**
     * Any positive value is kept here. The library clamps the multiplier to between 1.0 and 4.0.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        if (count > 0) itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setIsOptions(boolean options) {
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public boolean isTouchEnable() {
        return touchEnable;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The index shown at the given step from the current one, or -1 past a non-cyclic end. */
    private int indexAt(int step) {
        int n = count();
        if (n == 0) return -1;
        int i = currentItem + step;
        if (cyclic) return ((i % n) + n) % n;
        return i >= 0 && i < n ? i : -1;
    }

    private String itemText(int index) {
        if (index < 0 || index >= count()) return "";
        Object item = adapter.getItem(index);
        return item instanceof Integer ? String.format(Locale.getDefault(), "%02d", item) : String.valueOf(item);
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float w = 0;
        for (int i = 0; i < count() && i < 200; i++) w = Math.max(w, paint.measureText(itemText(i)));
        if (label != null) w += paint.measureText(label);
        setMeasuredDimension(resolveSize((int) w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * itemsVisible), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f + textXOffset;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int half = itemsVisible / 2;
        for (int step = -half; step <= half; step++) {
            int index = indexAt(step + dragSteps);
            if (index < 0) continue;
            String text = itemText(index);
            boolean center = step == 0;
            if (label != null && (!centerLabel || center)) text += label;
            int color = center ? textColorCenter : textColorOut;
            if (alphaGradient && !center) {
                color = Color.argb(Math.max(40, 255 - 200 * Math.abs(step) / Math.max(1, half)),
                        Color.red(color), Color.green(color), Color.blue(color));
            }
            paint.setColor(color);
            float y = centerY + step * h - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, cx, y, paint);
        }
        paint.setColor(dividerColor);
        paint.setStrokeWidth(dividerWidth);
        float left = 0, right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float tw = paint.measureText(itemText(indexAt(dragSteps)));
            left = cx - tw / 2 - textSize / 2;
            right = cx + tw / 2 + textSize / 2;
        }
        canvas.drawLine(left, centerY - h / 2, right, centerY - h / 2, paint);
        canvas.drawLine(left, centerY + h / 2, right, centerY + h / 2, paint);
    }

    /**
     * In this stub a drag snaps to whole items and lands as soon as the finger lifts, with no
     * fling. The library keeps scrolling with inertia after a fling and animates to the nearest
     * item before it reports the selection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || count() == 0) return false;
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragged = false;
                dragSteps = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > h / 4) dragged = true;
                dragSteps = Math.round((downY - event.getY()) / h);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int steps = dragged ? dragSteps : Math.round((event.getY() - getHeight() / 2f) / h);
                dragSteps = 0;
                int target = indexAt(steps);
                if (target < 0) target = steps < 0 ? 0 : count() - 1;
                if (!dragged) performClick();
                if (target != currentItem) {
                    currentItem = target;
                    invalidate();
                    if (listener != null) listener.onItemSelected(target);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragSteps = 0;
                invalidate();
                return true;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
