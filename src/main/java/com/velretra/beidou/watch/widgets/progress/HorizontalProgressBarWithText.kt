/*
 * Compound view that inflates a layout into this ConstraintLayout and exposes its progress bar and
 * four text views for callers to fill. setProgress updates the percent label and the bar together.
 */
package com.velretra.beidou.watch.widgets.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velretra.beidou.watch.R

class HorizontalProgressBarWithText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "HorizontalProgressBarWithText"
    }

    var progressBar: ProgressBar

    var leftText: TextView
    var rightText: TextView
    var sectionText: TextView
    var percentText: TextView

    init {
        // Inflation with this as the root must come first, since the findViewById lookups below
        // only find views already attached as children.
        LayoutInflater.from(context).inflate(
            R.layout.view_horizontal_progress_with_text, this
        )
        leftText = findViewById(R.id.leftTextView)
        rightText = findViewById(R.id.rightTextView)
        sectionText = findViewById(R.id.tv_hr_section_value)
        percentText = findViewById(R.id.percentTextView)
        progressBar = findViewById(R.id.progressBar)
    }

    fun setProgressDrawable(icon: Int) {
        progressBar.setProgressDrawable(context.getDrawable(icon))
    }

    fun setProgress(progress: Int) {
        // The label shows the value passed in, so a call with 3 shows 3% while the bar is drawn at
        // 5.
        percentText.setText("$progress%")
        // Small non-zero values are raised to 5 so the bar stays visible
        progressBar.setProgress(if (progress in 1..5) 5 else progress, true)
    }
}
