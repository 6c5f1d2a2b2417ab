/*
 * A heart-rate range row that inflates its own layout and exposes the left value, right value,
 * unit text and bottom separator views for callers to fill in.
 */
package com.velretra.beidou.watch.widgets.text

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velretra.beidou.watch.R

class TextWithSeparatorForHeartRange @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var leftText: TextView
    var rightText: TextView
    var unitText: TextView
    var bottomLine: View

    init {
        // Inflates with this view as the root so the children are attached here, and the lookups
        // below depend on that.
        LayoutInflater.from(context).inflate(R.layout.item_heart_rate_range, this)

        leftText = findViewById(R.id.leftValueTextView)
        rightText = findViewById(R.id.rightValueTextView)
        unitText = findViewById(R.id.unitTextView)
        bottomLine = findViewById(R.id.bottomSeparatorView)
    }

    /**
     * Takes a color resource id, not a color value, and resolves it without a theme.
     */
    fun setLeftDrawableTintColor(drawableTint: Int) {
        leftText.compoundDrawableTintList =
            ColorStateList.valueOf(context.resources.getColor(drawableTint, null))
    }
}
