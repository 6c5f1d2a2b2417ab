/*
 * A vertical index bar that draws A to Z and # stacked, each letter centered in an equal slice of
 * the view height. Touch handling maps the finger's y position to a slice. Each move onto a new
 * valid slice highlights that letter, reports it to the listener and shows it in an optional
 * TextView. Lifting the finger clears the highlight and hides that TextView. The field choose is
 * shared between touch handling and onDraw, which uses it to style the highlighted letter.
 */
package com.velretra.beidou.watch.widgets.sidebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.velretra.beidou.watch.R

class SideBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    // 触摸事件
    private var onTouchingLetterChangedListener: OnTouchingLetterChangedListener? = null
    /**
     * Filled once from INDEX_STRING in init.
     */
    private var letterList: List<String>? = null

    // 选中
    private var choose = -1
    /**
     * Reused for every letter and reset after each one.
     */
    private val paint: Paint = Paint()
    private var mTextDialog: TextView? = null

    init {
        setBackgroundColor(getContext().getColor(R.color.transparent))
        letterList = listOf(*INDEX_STRING)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = height // 获取对应高度
        val width = width // 获取对应宽度
        // This is integer division, so a height of 540 with 27 letters gives 20px per slice, and
        // any remainder is left blank at the bottom.
        val singleHeight = height / letterList!!.size // 获取每一个字母的高度
        for (i in letterList!!.indices) {

            // These settings are reapplied on each pass because paint.reset() at the end of the
            // loop clears them.
            paint.color = context.getColor(R.color.text_color_60)
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.isAntiAlias = true
            paint.textSize = 20f
            // 选中状态改变样式
            if (i == choose) {
                paint.color = context.getColor(R.color.text_color)
                paint.isFakeBoldText = true
            }
            // x坐标
            val xPos = (width / 2 - paint.measureText(letterList!![i]) / 2)
            // drawText takes a baseline, so the baseline goes to the slice middle, for example 20
            // * 2 + 10 = 50 for i = 2.
            val yPos = (singleHeight * i + singleHeight / 2 ).toFloat()
            canvas.drawText(letterList!![i], xPos, yPos, paint)
            paint.reset() // 重置画笔
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y // 点击的位置
        val oldChoose = choose
        val listener = onTouchingLetterChangedListener
        // For example, y = 105 in a height of 540 gives 105 / 540 * 27 = 5.25, which truncates to
        // 5, the letter F. A touch at the very bottom gives 27, which the range check below
        // rejects.
        val c = (y / this.height * letterList!!.size).toInt() // 点击y坐标所占总高度/总高度*字母表的个数
        when (action) {
            MotionEvent.ACTION_UP -> {
                choose = -1
                invalidate()
                mTextDialog?.visibility = GONE
            }
            else -> {
                // The callback fires only when the index changes, so dragging within one slice
                // does not repeat it.
                if (oldChoose != c && c in letterList!!.indices) {
                    listener?.onTouchingLetterChanged(letterList!![c]) //传递进去的字符
                    mTextDialog?.let {
                        it.text = letterList!![c] //显示对应的字母
                        it.visibility = VISIBLE //设置显示
                    }
                    choose = c
                    invalidate()
                }
            }
        }
        // Returning true consumes every event, including ACTION_DOWN, so the later move and up
        // events keep arriving here.
        return true
    }

    /**
     * 向外公开的方法
     * @param onTouchingLetterChangedListener
     */
    fun setOnTouchingLetterChangedListener(onTouchingLetterChangedListener: OnTouchingLetterChangedListener?) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener
    }

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String)
    }

    /**
     * This TextView is an optional overlay for the current letter. Null means no letter is shown,
     * and only the listener is called.
     */
    fun setTextView(mTextDialog: TextView?) {
        this.mTextDialog = mTextDialog
    }

    companion object {
        // 26个字母及#
        var INDEX_STRING = arrayOf(
            "A","B","C","D","E","F","G","H","I","J","K","L","M"
            ,"N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"
        )
    }
}
