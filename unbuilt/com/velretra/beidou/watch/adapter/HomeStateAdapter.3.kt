package com.velretra.beidou.watch.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import java.util.Calendar
import java.util.Date

/**
 * BaseMultiItemQuickAdapter picks each row's layout from the StateDetail item's type. The holders
 * passed to the methods below must come from a layout that contains the week-day views.
 */
class HomeStateAdapter : BaseMultiItemQuickAdapter<StateDetail, BaseViewHolder>(), OnItemClickListener {

    /**
     * Highlights the column at the 0-based child index num and resets every other column. A num
     * below 0 or at or past the child count matches no column, so every column is reset, the same
     * result as clearBg.
     */
    fun clearOrAddBg(holder: BaseViewHolder, num: Int) {
        val innerImageView = holder.getView<LinearLayout>(R.id.linear_card_week_day_bg)
        // The loop bound comes from the background row only. The week_day and date_day rows must
        // have at least as many children, in the same order. Otherwise getChildAt returns null,
        // and the cast to TextView throws.
        for (i in 0 until innerImageView.childCount) {
            // Children are matched by position across the three rows. Child i of the background
            // row, of week_day and of date_day must all belong to the same day.
            if (i == num) {
                //设置背景
                (innerImageView.getChildAt(i) as ImageView).setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                (holder.getView<LinearLayout>(R.id.linear_card_week_day).getChildAt(i) as TextView).setTextColor(
                    context.getColor(
                        R.color.item_background
                    )
                )
                (holder.getView<LinearLayout>(R.id.linear_card_date_day).getChildAt(i) as TextView).setTextColor(
                    context.getColor(
                        R.color.item_background
                    )
                )
            } else {
                //清除背景
                (innerImageView.getChildAt(i) as ImageView).setImageResource(R.color.transparent)
                (holder.getView<LinearLayout>(R.id.linear_card_week_day).getChildAt(i) as TextView).setTextColor(
                    context.getColor(
                        R.color.text_color_50
                    )
                )
                (holder.getView<LinearLayout>(R.id.linear_card_date_day).getChildAt(i) as TextView).setTextColor(
                    context.getColor(
                        R.color.text_color
                    )
                )
            }
        }
    }

    /**
     * Resets every column to the unselected look. This is transparent background, text_color_50
     * for the weekday label and text_color for the date. It must use the same colours as the reset
     * branch of clearOrAddBg, or reset columns will look different depending on which method ran.
     */
    fun clearBg(holder: BaseViewHolder) {
        val innerImageView = holder.getView<LinearLayout>(R.id.linear_card_week_day_bg)
        for (i in 0 until innerImageView.childCount) {
            //清除背景
            (innerImageView.getChildAt(i) as ImageView).setImageResource(R.color.transparent)
            (holder.getView<LinearLayout>(R.id.linear_card_week_day).getChildAt(i) as TextView).setTextColor(
                context.getColor(
                    R.color.text_color_50
                )
            )
            (holder.getView<LinearLayout>(R.id.linear_card_date_day).getChildAt(i) as TextView).setTextColor(
                context.getColor(
                    R.color.text_color
                )
            )
        }
    }

    /**
     * 改变卡片的背景颜色
     */
    fun changeBg(holder: BaseViewHolder, isClick: Boolean) {
        // 1.创建日历对象(代表当前时间)
        val cal = Calendar.getInstance()
        // 2.设置当前时间
        cal.time = Date()
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 for Sunday through
        // 6 for Saturday. For example, Wednesday is 4, which becomes 3 and selects the views
        // ending in 3. The day comes from the device's default time zone.
        when (cal[Calendar.DAY_OF_WEEK] - 1) {
            // Sunday is 0 here but uses the views ending in 7, so the card's columns run Monday
            // (1) to Sunday (7).
            0 -> {
                // When clicked, today's column drops the highlight: its text turns light green and
                // its background becomes transparent. Otherwise today gets the filled rectangle
                // with item_background text. Only today's column is touched, and the other six
                // keep whatever state they had.
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day7).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day7).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    // A colour resource passed to setImageResource is shown as a solid colour
                    // drawable. Here that is transparent, which clears the rectangle set in the
                    // other branch.
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg7)
                        .setImageResource(R.color.transparent)
                } else {
                    // These colours match the selected branch of clearOrAddBg, so a column
                    // highlighted here looks the same as one highlighted by index.
                    holder.getView<TextView>(R.id.tv_card_week_day7).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day7).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg7)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
            1 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day1).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day1).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg1)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day1).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day1).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg1)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
            2 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day2).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day2).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg2)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day2).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day2).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg2)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
            3 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day3).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day3).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg3)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day3).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day3).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg3)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
            4 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day4).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day4).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg4)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day4).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day4).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg4)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
            5 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day5).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day5).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg5)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day5).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day5).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg5)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
            6 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day6).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day6).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg6)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day6).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day6).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg6)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
        }
    }
}
