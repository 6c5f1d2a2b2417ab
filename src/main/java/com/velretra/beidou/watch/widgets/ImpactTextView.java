/*
 * Text view that replaces any typeface set on it with a font loaded from the app's assets; the
 * constructors and draw simply pass through to the superclass.
 */
package com.velretra.beidou.watch.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ImpactTextView extends AppCompatTextView {

    public ImpactTextView(Context context) {
        super(context);
    }

    public ImpactTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImpactTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The requested typeface is ignored unless loading the asset font throws, in which case it
        // is applied unchanged as the fallback; the asset is loaded again on every call.
        try {
            Typeface typef = Typeface.createFromAsset(getContext().getAssets(), "fonts/barlowblod.ttf");
            super.setTypeface(typef);
        }catch (Exception e){
            super.setTypeface(tf);
        }
    }
}
