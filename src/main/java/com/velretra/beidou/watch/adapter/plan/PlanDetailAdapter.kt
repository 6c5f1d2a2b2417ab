/*
 * Binds each training week of a plan to a row with seven weekday labels and one shared detail
 * card, choosing one of three drawing schemes by the activityType passed at construction. For
 * every row, convert maps each day's weekday text to a label slot from 0 to 6, picks an icon by
 * substring matches on the day's target text, and fills the card from the selected day. Selection
 * is adapter-wide state in lastSelectedWeekIndex and lastSelectedDayIndex, a zero-based week
 * number and a slot, with -1 meaning nothing is selected. When activityType is 1, a tap rewrites
 * the tapped row's views in place and notifies an optional listener. When it is 2 or 3, a tap only
 * stores the new selection and calls notifyDataSetChanged, so every row redraws itself against it.
 * Private helpers turn weekday names into slots and a day's state and target fields into the dot
 * image, state colour and target title and value.
 */
package com.velretra.beidou.watch.adapter.plan

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.PlanDayTrainingInfo
import com.velretra.beidou.watch.data.model.PlanWeekTrainingInfo
import java.util.Locale

/**
 * activityType is fixed for the adapter's lifetime and picks which branch of convert runs for
 * every row. Any value other than 1, 2 or 3 matches no branch, so a rebound row keeps exactly what
 * its previous bind drew. The superclass receives the row layout and null as its starting list.
 */
class PlanDetailAdapter (private val activityType: Int
)  : BaseQuickAdapter<PlanWeekTrainingInfo, BaseViewHolder>(R.layout.item_sport_training_detail, null) {

    private val TAG = "PlanDetailAdapter"
    /**
     * Optional callback, invoked only from the activityType 1 click handler. While it is null,
     * taps still update the row but no one is told.
     */
    private var mListener: OnItemClickListener? = null

    // 在适配器中记住上次选中的条目
    var lastSelectedWeekIndex = -1
    /**
     * Both indices are shared by every row, so at most one day in the whole list counts as
     * selected. The week value is a parsed week number minus one and the day value is a label slot
     * from 0 to 6; -1 in both means no selection. They are public vars, so a caller can preset or
     * clear the selection before asking for a refresh.
     */
    var lastSelectedDayIndex = -1

    /**
     * Receives taps on a weekday label, but only rows drawn with activityType 1 ever call it.
     */
    interface OnItemClickListener {
        /**
         * position is the tapped row's holder position at tap time, and index is the label slot
         * from 0 to 6 that was tapped, as derived from the day's weekday text.
         */
        fun onItemClick(
            position: Int,
            index: Int,
        )
    }

    /**
     * Replaces any earlier listener. The click handlers already installed on bound rows read
     * mListener when they fire, so the new value applies to them at once, and passing null
     * silences them.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    /**
     * Runs on every row bind. All view lookups happen first; then the branch for activityType
     * draws the labels and the shared card from item.dayTrainingList and installs a click handler
     * on each label that has a day. Slots come from each day's weekday text, not from its list
     * index, so the list may be in any order and may skip weekdays.
     */
    override fun convert(holder: BaseViewHolder, item: PlanWeekTrainingInfo) {
        val weekCount = holder.getView<TextView>(R.id.tv_week_of_cycle)
        val tvState = holder.getView<TextView>(R.id.tv_training_of_state)
        val tvType = holder.getView<TextView>(R.id.tv_training_of_type)
        val tvTargetName = holder.getView<TextView>(R.id.tv_training_of_target_name)
        val tvTargetValue = holder.getView<TextView>(R.id.tv_training_of_target_value)
        // lineDate and lineDot hold per-weekday children indexed by the same slot as lineLabel;
        // only the activityType 3 branch writes to them or shows them.
        val lineDate = holder.getView<LinearLayout>(R.id.linear_date_recycle)
        // There is a single card per row, so it can describe only one day at a time; the loops
        // below write its visibility once per day, and the last write wins.
        val lineDetails = holder.getView<LinearLayout>(R.id.linear_item_card_detail)
        val lineLabel = holder.getView<LinearLayout>(R.id.linear_training_label)
        val lineDot = holder.getView<LinearLayout>(R.id.linear_training_dot)
        // lineState, lineTarget and the two divider views are parts of the card that each branch
        // shows or hides according to the kind of day being described.
        val lineState = holder.getView<LinearLayout>(R.id.linear_training_state)
        val lineTarget = holder.getView<LinearLayout>(R.id.linear_training_target)
        val lineType = holder.getView<View>(R.id.recycler_line1)
        val lineHasType = holder.getView<View>(R.id.recycler_line2)
        // The days of this week; each entry supplies weekday text, target text, type, state, date
        // and target fields read below.
        val mData = item.dayTrainingList
        // There is no else branch, so an unlisted activityType leaves the row exactly as it was.
        when (activityType) {
            // With this scheme a tap edits the tapped row's views directly instead of rebinding,
            // so the click handler below carries the whole selection logic, and a bind draws only
            // the unselected look.
            1 -> {
                // 设置训练周取值
                weekCount.setText(item.weekCountIndex)
                // Mode 1 always redraws every label grey with the card hidden, so a highlight set
                // by a click is lost when the row is rebound. This loop classifies by
                // dayTrainingTarget, while the click handler below reads dayTrainingType.
                // Weekdays missing from the list are cleared so a recycled row shows nothing there.
                for (i in 0 until lineLabel.childCount) {
                    (lineLabel.getChildAt(i) as ImageView).setImageResource(0)
                    (lineLabel.getChildAt(i) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                    // Listeners are dropped too, so a recycled label whose weekday is absent this
                    // week keeps no handler holding another week's item and views.
                    lineLabel.getChildAt(i).setOnClickListener(null)
                }
                // Draws each present day's icon on a grey border. The card is hidden once per day,
                // so with an empty list its visibility is left as the previous bind set it.
                for (r: Int in mData.indices) {
                    // 每日训练目标文本，用于判断训练类型
                    val dayTrainingType = mData[r].dayTrainingTarget
                    // 设置每日训练标签是同上排序顺序（0-周一、1-周二、2-周三 ...）
                    val labelPosition = getDayInWeekInChinese1(mData[r].dayInWeek)
                    // The checks run in order and use contains, so text holding both the running
                    // and the strength substrings gets the running icon, and text matching none of
                    // the three gets its icon cleared.
                    if (dayTrainingType.contains("跑")) {
                        // 设置上方图标
                        (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_running)
                        (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                        // 设置卡片隐藏
                        lineDetails.visibility = View.GONE
                    } else if (dayTrainingType.contains("力量训练")) {
                        // 设置上方图标
                        (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_free_train)
                        (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                        // 设置卡片隐藏
                        lineDetails.visibility = View.GONE
                    } else if (dayTrainingType.contains("休息")) {
                        // 设置上方图标
                        (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_rest)
                        (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                        // 设置卡片隐藏
                        lineDetails.visibility = View.GONE
                    } else {
                        // 设置上方图标
                        (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(0)
                        (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                        // 设置卡片隐藏
                        lineDetails.visibility = View.GONE
                    }
                }

                // A second pass installs one handler per present day. Each closure captures this
                // row's item, views, k and labelPosition, so it acts on the row it was bound for
                // until the next bind replaces it.
                val cycleCount = mData.size
                for (k in 0 until cycleCount) {
                    // This handler classifies the tapped day by dayTrainingType, the same field
                    // whose text it shows on the card's type line.
                    val dayType = mData[k].dayTrainingType
                    // Computed the same way as in the drawing loop, so the handler and the icon it
                    // changes refer to the same label slot.
                    val labelPosition = getDayInWeekInChinese1(mData[k].dayInWeek)
                    // 点击标签时展开或收起当日详情
                    lineLabel.getChildAt(labelPosition).setOnClickListener {
                        // The listener runs before any view or selection state changes, so it can
                        // still read the previous lastSelected values.
                        mListener?.onItemClick(holder.position, labelPosition)
                        // 从动态值中读取训练周的周编号
                        val weekIndex = item.weekCountIndex
                        // Drops the first and last characters and parses the rest. For example, a
                        // four-character text whose middle is "12" gives 12, and 11 is stored as
                        // the week. Non-digit middle text throws NumberFormatException, and a text
                        // shorter than two characters throws from substring.
                        val week = Integer.parseInt(weekIndex.substring(1, weekIndex.length - 1))
                        // Four cases follow: no selection yet, the same day tapped again, another
                        // day in the same week, or a day in a different week. Only the first,
                        // third and fourth open the card.
                        if (lastSelectedWeekIndex == -1 && lastSelectedDayIndex == -1) {
                            // No prior selection: the tapped label gets its icon on a green
                            // border, and the card is opened for this day.
                            if (dayType.contains("跑")) {
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_running)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                // For running and strength days, the card shows the type text with
                                // its second divider and the target row, while the state section
                                // and first divider stay hidden.
                                lineDetails.visibility = View.VISIBLE
                                lineState.visibility = View.GONE
                                lineType.visibility = View.GONE
                                // The type line takes dayTrainingType as is.
                                tvType.text = mData[k].dayTrainingType
                                lineHasType.visibility = View.VISIBLE
                                lineTarget.visibility = View.VISIBLE
                                // The title and value come from the day's target type code.
                                // selectTargetValue1 passes the stored value through without the
                                // division by 1000 applied in the other schemes.
                                tvTargetName.text = selectTargetName(mData, k)
                                tvTargetValue.text = selectTargetValue1(mData, k)
                            } else if (dayType.contains("力量训练")) {
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_free_train)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                lineDetails.visibility = View.VISIBLE
                                lineState.visibility = View.GONE
                                lineType.visibility = View.GONE
                                tvType.text = mData[k].dayTrainingType
                                lineHasType.visibility = View.VISIBLE
                                lineTarget.visibility = View.VISIBLE
                                tvTargetName.text = selectTargetName(mData, k)
                                tvTargetValue.text = selectTargetValue1(mData, k)
                            } else if (dayType.contains("休息")) {
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_rest)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                lineDetails.visibility = View.VISIBLE
                                lineState.visibility = View.GONE
                                lineType.visibility = View.GONE
                                tvType.text = mData[k].dayTrainingType
                                // A rest day shows only its type text; the second divider and the
                                // target row are hidden.
                                lineHasType.visibility = View.GONE
                                lineTarget.visibility = View.GONE
                            } else {
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(0)
                                // An unmatched day clears its icon and closes the card, yet the
                                // selection recorded just below still points at it.
                                lineDetails.visibility = View.GONE
                            }
                            // The selection is recorded whichever branch ran, so the next tap on
                            // this same label takes the collapse path.
                            lastSelectedWeekIndex = week - 1
                            lastSelectedDayIndex = labelPosition
                        } else if (lastSelectedWeekIndex == week - 1 && lastSelectedDayIndex == labelPosition) {
                            // 再次点击同一天时收起详情
                            for (w in mData.indices) {
                                // Collapse path: every present day is redrawn with its
                                // target-based icon on a grey border and the card is closed, which
                                // also removes the green border from the tapped label.
                                val target = mData[w].dayTrainingTarget
                                // Slots are recomputed per day, because the loop covers every day
                                // of the week, not just the tapped one.
                                val position = getDayInWeekInChinese1(mData[w].dayInWeek)
                                if (target.contains("跑")) {
                                    (lineLabel.getChildAt(position) as ImageView).setImageResource(R.drawable.ic_sport_type_running)
                                    (lineLabel.getChildAt(position) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                    lineDetails.visibility = View.GONE
                                } else if (target.contains("力量训练")) {
                                    (lineLabel.getChildAt(position) as ImageView).setImageResource(R.drawable.ic_sport_type_free_train)
                                    (lineLabel.getChildAt(position) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                    lineDetails.visibility = View.GONE
                                } else if (target.contains("休息")) {
                                    (lineLabel.getChildAt(position) as ImageView).setImageResource(R.drawable.ic_rest)
                                    (lineLabel.getChildAt(position) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                    lineDetails.visibility = View.GONE
                                } else {
                                    (lineLabel.getChildAt(position) as ImageView).setImageResource(0)
                                    (lineLabel.getChildAt(position) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                    lineDetails.visibility = View.GONE
                                }
                            }
                            // Resetting both to -1 sends the next tap, in any row, through the
                            // first branch again.
                            lastSelectedWeekIndex = -1
                            lastSelectedDayIndex = -1
                        } else if (lastSelectedWeekIndex == week - 1 && lastSelectedDayIndex != labelPosition) {
                            // Same week, different day: the card is refilled for the newly tapped
                            // day, and the old highlight is removed by clearOtherViewSelected
                            // below.
                            if (dayType.contains("跑")) {
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_running)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                lineDetails.visibility = View.VISIBLE
                                lineState.visibility = View.GONE
                                lineType.visibility = View.GONE
                                tvType.text = mData[k].dayTrainingType
                                lineHasType.visibility = View.VISIBLE
                                lineTarget.visibility = View.VISIBLE
                                tvTargetName.text = selectTargetName(mData, k)
                                tvTargetValue.text = selectTargetValue1(mData, k)
                            } else if (dayType.contains("力量训练")) {
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_free_train)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                lineDetails.visibility = View.VISIBLE
                                lineState.visibility = View.GONE
                                lineType.visibility = View.GONE
                                tvType.text = mData[k].dayTrainingType
                                lineHasType.visibility = View.VISIBLE
                                lineTarget.visibility = View.VISIBLE
                                tvTargetName.text = selectTargetName(mData, k)
                                tvTargetValue.text = selectTargetValue1(mData, k)
                            } else if (dayType.contains("休息")) {
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_rest)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                lineDetails.visibility = View.VISIBLE
                                lineState.visibility = View.GONE
                                lineType.visibility = View.GONE
                                tvType.text = mData[k].dayTrainingType
                                lineHasType.visibility = View.GONE
                                lineTarget.visibility = View.GONE
                            } else {
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(0)
                                lineDetails.visibility = View.GONE
                            }
                            // Greys the borders of slots 0 to 6 except the new one. Icons are left
                            // untouched, so only the border changes on the previously selected
                            // label.
                            clearOtherViewSelected(lineLabel, labelPosition, 0, 7)
                            // Storing the new slot makes a second tap on it take the collapse
                            // path.
                            lastSelectedWeekIndex = week - 1
                            lastSelectedDayIndex = labelPosition
                        } else {
                            // 刷新上次选中的训练周
                            if (lastSelectedWeekIndex != week - 1) {
                                // The stored week index is used as an adapter position, so this
                                // rebinds the row at that position. That rebind goes through the
                                // grey redraw above, which removes the old highlight and, for a
                                // row with days, closes its card.
                                notifyItemRangeChanged(lastSelectedWeekIndex, 1)
                            }
                            // Only the previous row is rebound, so the tapped row's label and card
                            // are updated here directly.
                            if (dayType.contains("跑")) {
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_running)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                lineDetails.visibility = View.VISIBLE
                                lineState.visibility = View.GONE
                                lineType.visibility = View.GONE
                                tvType.text = mData[k].dayTrainingType
                                lineHasType.visibility = View.VISIBLE
                                lineTarget.visibility = View.VISIBLE
                                tvTargetName.text = selectTargetName(mData, k)
                                tvTargetValue.text = selectTargetValue1(mData, k)
                            } else if (dayType.contains("力量训练")) {
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_free_train)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                lineDetails.visibility = View.VISIBLE
                                lineState.visibility = View.GONE
                                lineType.visibility = View.GONE
                                tvType.text = mData[k].dayTrainingType
                                lineHasType.visibility = View.VISIBLE
                                lineTarget.visibility = View.VISIBLE
                                tvTargetName.text = selectTargetName(mData, k)
                                tvTargetValue.text = selectTargetValue1(mData, k)
                            } else if (dayType.contains("休息")) {
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_rest)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                lineDetails.visibility = View.VISIBLE
                                lineState.visibility = View.GONE
                                lineType.visibility = View.GONE
                                tvType.text = mData[k].dayTrainingType
                                lineHasType.visibility = View.GONE
                                lineTarget.visibility = View.GONE
                            } else {
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(0)
                                lineDetails.visibility = View.GONE
                            }
                            // After this the selection points at the tapped row and slot, matching
                            // what the next tap compares against.
                            lastSelectedWeekIndex = week - 1
                            lastSelectedDayIndex = labelPosition
                        }
                    }
                }
            }

                // With this scheme a tap only stores the selection and asks for a full rebind, so
                // this bind must rebuild the highlight and the card from lastSelectedWeekIndex and
                // lastSelectedDayIndex.
                2 -> {
                    // 设置训练周取值
                    weekCount.setText(item.weekCountIndex)
                    // 从动态值中读取训练周的周编号
                    val weekIndex = when (Locale.getDefault().language) {
                        "zh" -> {
                            val weekText = item.weekCountIndex
                            val currentIndex = weekText.substring(1, weekText.length - 1)
                            // Same parsing as the activityType 1 handler: the first and last
                            // characters are dropped, so a three-character text whose middle is
                            // "7" gives week 7.
                            Integer.parseInt(currentIndex)
                        }
                        "en" -> {
                            // The whole text must be digits, for example "7" gives 7; anything
                            // else throws NumberFormatException.
                            Integer.parseInt(item.weekCountIndex)
                        }
                        else -> {
                            // Any language other than Chinese or English numbers rows by their
                            // position, so each row keeps its own week.
                            holder.layoutPosition + 1
                        }
                    }
                    // Each present day is drawn in one of three states: the selected day, another
                    // day of the selected week, or a day of any other week. Each label is made
                    // visible first, because the unmatched branches below set it INVISIBLE and a
                    // recycled row may still carry that.
                    for (r: Int in mData.indices) {
                        // 每日训练目标文本，用于判断训练类型
                        val dayTrainingType = mData[r].dayTrainingTarget
                        // 设置每日训练标签是同上排序顺序（0-周一、1-周二、2-周三 ...）
                        val labelPosition = getDayInWeekInChinese1(mData[r].dayInWeek)

                        (lineLabel.getChildAt(labelPosition) as ImageView).visibility = View.VISIBLE
                        // 最后被选定的日期和本日期一致时显示详情
                        if (lastSelectedWeekIndex == weekIndex - 1 && lastSelectedDayIndex == labelPosition) {
                            // Selected day: green border, with the card filled from this day. The
                            // test uses weekIndex - 1, matching the week - 1 stored by the click
                            // handler below.
                            if (dayTrainingType.contains("跑")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_running)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                                // 设置训练状态显示
                                lineState.visibility = View.GONE
                                // 设置训练类型是否显示及分割线
                                lineType.visibility = View.GONE
                                // On this path the type line shows dayTrainingTarget, the same
                                // text used to choose the icon.
                                tvType.text =
                                    mData[r].dayTrainingTarget    //训练类型-日期内容
                                lineHasType.visibility = View.VISIBLE
                                // 设置每日训练目标显示
                                lineTarget.visibility = View.VISIBLE
                                // The title comes from the target type code, so it stays
                                // consistent with the value formatted on the next line.
                                tvTargetName.text = selectTargetName(mData, r)    //训练目标-标题
                                // selectTargetValue divides distance and calorie values by 1000
                                // before formatting; a duration passes through unchanged.
                                tvTargetValue.text = selectTargetValue(mData, r) //训练目标-内容
                            } else if (dayTrainingType.contains("力量训练")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_free_train)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                                // 设置训练状态显示
                                lineState.visibility = View.GONE
                                // 设置训练类型是否显示及分割线
                                lineType.visibility = View.GONE
                                tvType.text =
                                    mData[r].dayTrainingTarget    //训练类型-日期内容
                                lineHasType.visibility = View.VISIBLE
                                // 设置每日训练目标显示
                                lineTarget.visibility = View.VISIBLE
                                tvTargetName.text = selectTargetName(mData, r)    //训练目标-标题
                                tvTargetValue.text = selectTargetValue(mData, r) //训练目标-内容
                            } else if (dayTrainingType.contains("休息")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_rest)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                                // 设置训练状态显示
                                lineState.visibility = View.GONE
                                // 设置训练类型是否显示及分割线
                                lineType.visibility = View.GONE
                                tvType.text =
                                    mData[r].dayTrainingTarget    //训练类型-日期内容
                                // A rest day shows only its type text, without the second divider
                                // or the target row.
                                lineHasType.visibility = View.GONE
                                // 设置每日训练目标显示
                                lineTarget.visibility = View.GONE
                            } else {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(0)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                (lineLabel.getChildAt(labelPosition) as ImageView).visibility = View.INVISIBLE
                                // 设置卡片隐藏
                                lineDetails.visibility = View.GONE
                            }
                        } else if (lastSelectedWeekIndex == weekIndex - 1) {
                            // Other days of the selected week keep a grey border but set the card
                            // visible, so the card stays open for the selected day. Its contents
                            // are written only by the selected day's branch.
                            if (dayTrainingType.contains("跑")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_running)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                                // 设置训练状态显示
                                lineState.visibility = View.GONE
                                // 设置训练类型是否显示及分割线
                                lineType.visibility = View.GONE
                            } else if (dayTrainingType.contains("力量训练")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_free_train)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                                // 设置训练状态显示
                                lineState.visibility = View.GONE
                                // 设置训练类型是否显示及分割线
                                lineType.visibility = View.GONE
                            } else if (dayTrainingType.contains("休息")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_rest)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                                // 设置训练状态显示
                                lineState.visibility = View.GONE
                                // 设置训练类型是否显示及分割线
                                lineType.visibility = View.GONE
                            } else {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(0)
                                (lineLabel.getChildAt(labelPosition) as ImageView).visibility = View.INVISIBLE
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                                // 设置训练状态显示
                                lineState.visibility = View.GONE
                                // 设置训练类型是否显示及分割线
                                lineType.visibility = View.GONE
                            }
                        } else {
                            // Days in other weeks get grey borders and close the card. A row
                            // outside the selected week that has at least one day therefore ends
                            // with its card hidden.
                            if (dayTrainingType.contains("跑")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_running)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置卡片隐藏
                                lineDetails.visibility = View.GONE
                            } else if (dayTrainingType.contains("力量训练")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_free_train)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置卡片隐藏
                                lineDetails.visibility = View.GONE
                            } else if (dayTrainingType.contains("休息")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_rest)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置卡片隐藏
                                lineDetails.visibility = View.GONE
                            } else {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(0)
                                (lineLabel.getChildAt(labelPosition) as ImageView).visibility = View.INVISIBLE
                                // 设置卡片隐藏
                                lineDetails.visibility = View.GONE
                            }
                        }
                    }

                    // week is captured per row, so each closure stores its own row's number rather
                    // than anything read at tap time.
                    val week = weekIndex
                    val cycleCount = mData.size
                    // Handlers are installed only for present days; labels for missing weekdays
                    // keep whatever listener a previous bind left.
                    for (k in 0 until cycleCount) {
                        val labelPosition = getDayInWeekInChinese1(mData[k].dayInWeek)
                        // A tap stores this week and slot, then rebinds every row. Tapping the
                        // selected day again keeps it selected, because this scheme has no
                        // collapse step.
                        lineLabel.getChildAt(labelPosition).setOnClickListener {
                            lastSelectedWeekIndex = week - 1
                            lastSelectedDayIndex = labelPosition
                            // A full rebind is needed because the previous selection may sit in
                            // another row, which must lose its highlight and its card.
                            notifyDataSetChanged()
                        }
                    }
                }
                // Calendar form: the week title is hidden and the date and dot rows are shown.
                // Labels, dots and dates are indexed by getDayInWeekInChinese2, which expects full
                // weekday names.
                3 -> {
                    weekCount.visibility = View.GONE
                    lineDate.visibility = View.VISIBLE
                    lineDot.visibility = View.VISIBLE
                    // The week number is derived as in the branch above, and it must equal the
                    // value captured for the click handler for a selection to be found again on
                    // rebind.
                    val weekIndex = when (Locale.getDefault().language) {
                        "zh" -> {
                            val weekText = item.weekCountIndex
                            val currentIndex = weekText.substring(1, weekText.length - 1)
                            Integer.parseInt(currentIndex)
                        }
                        "en" -> {
                            // toInt accepts the same input as Integer.parseInt and throws
                            // NumberFormatException on any non-digit text.
                            item.weekCountIndex.toInt()
                        }
                        else -> {
                            // The zero-based layout position plus one makes week - 1 equal to the
                            // position, so the third row gives 3 and stores 2.
                            holder.layoutPosition + 1
                        }
                    }
                    // Unlike the branch above, label visibility is never reset here, and every
                    // present day writes its dot and date whatever its selection state.
                    for (x: Int in mData.indices) {
                        // 每日训练目标文本，用于判断训练类型
                        val dayTrainingType = mData[x].dayTrainingTarget
                        //与标准日期对应，排序顺序（0-周一、1-周二、2-周三 ...）
                        val labelPosition = getDayInWeekInChinese2(mData[x].dayInWeek)

                        if (lastSelectedWeekIndex == weekIndex - 1 && lastSelectedDayIndex == labelPosition) {
                            // The dot image comes from displayStateWithDot. The date shows the
                            // text after the first "." of dayDate, so "03.14" becomes "14", and
                            // text without a "." is shown whole.
                            if (dayTrainingType.contains("跑")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_running)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                // 设置圆点
                                (lineDot.getChildAt(labelPosition) as ImageView).setImageResource(
                                    displayStateWithDot(mData, x)
                                )
                                // 设置日期内容
                                (lineDate.getChildAt(labelPosition) as TextView).text =
                                    mData[x].dayDate.substringAfter(".")
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                                // 设置训练状态显示
                                lineState.visibility = View.VISIBLE
                                // 设置训练类型是否显示及分割线
                                lineType.visibility = View.VISIBLE
                                // Green for the complete state text, red for the uncompleted one,
                                // and the default text colour otherwise.
                                tvState.setTextColor(setStateTextColor(mData, x))   //训练状态-标题颜色
                                // The state section is shown only for the selected day, so this
                                // text matches the day named by the green label.
                                tvState.text =
                                    mData[x].dayTrainingState //训练状态
                                // On this path the type line shows dayTrainingType, while the icon
                                // is still chosen from dayTrainingTarget.
                                tvType.text =
                                    mData[x].dayTrainingType   //训练类型-内容
                                lineHasType.visibility = View.VISIBLE
                                // 设置每日训练目标显示
                                lineTarget.visibility = View.VISIBLE
                                // Title and value use the target type code; the value is scaled by
                                // selectTargetValue just as in the branch above.
                                tvTargetName.text = selectTargetName(mData, x)    //训练目标-标题
                                tvTargetValue.text = selectTargetValue(mData, x) //训练目标-内容
                            } else if (dayTrainingType.contains("力量训练")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_free_train)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                // 设置圆点
                                (lineDot.getChildAt(labelPosition) as ImageView).setImageResource(
                                    displayStateWithDot(mData, x)
                                )
                                // 设置日期内容
                                (lineDate.getChildAt(labelPosition) as TextView).text =
                                    mData[x].dayDate.substringAfter(".")
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                                // 设置训练状态显示
                                lineState.visibility = View.VISIBLE
                                // 设置训练类型是否显示及分割线
                                lineType.visibility = View.VISIBLE
                                tvState.setTextColor(setStateTextColor(mData, x))   //训练状态-标题颜色
                                tvState.text =
                                    mData[x].dayTrainingState //训练状态
                                tvType.text =
                                    mData[x].dayTrainingType   //训练类型-内容
                                lineHasType.visibility = View.VISIBLE
                                // 设置每日训练目标显示
                                lineTarget.visibility = View.VISIBLE
                                tvTargetName.text = selectTargetName(mData, x)    //训练目标-标题
                                tvTargetValue.text = selectTargetValue(mData, x) //训练目标-内容
                            } else if (dayTrainingType.contains("休息")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_rest)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                // 设置圆点
                                (lineDot.getChildAt(labelPosition) as ImageView).setImageResource(
                                    displayStateWithDot(mData, x)
                                )
                                // 设置日期内容
                                (lineDate.getChildAt(labelPosition) as TextView).text =
                                    mData[x].dayDate.substringAfter(".")
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                                // 设置训练状态显示
                                lineState.visibility = View.VISIBLE
                                // 设置训练类型是否显示及分割线
                                lineType.visibility = View.VISIBLE
                                tvState.setTextColor(setStateTextColor(mData, x))   //训练状态-标题颜色
                                tvState.text =
                                    mData[x].dayTrainingState  //训练状态
                                tvType.text =
                                    mData[x].dayTrainingType    //训练类型-内容
                                // A rest day keeps the state line and first divider but hides the
                                // second divider and the target row.
                                lineHasType.visibility = View.GONE
                                // 设置每日训练目标显示
                                lineTarget.visibility = View.GONE
                            } else {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(0)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_light_green_4)
                                // 设置圆点
                                (lineDot.getChildAt(labelPosition) as ImageView).setImageResource(
                                    displayStateWithDot(mData, x)
                                )
                                // 设置日期内容
                                (lineDate.getChildAt(labelPosition) as TextView).text =
                                    mData[x].dayDate.substringAfter(".")
                                // 设置卡片隐藏
                                lineDetails.visibility = View.GONE
                            }
                        } else if (lastSelectedWeekIndex == weekIndex - 1) {
                            // Other days of the selected week: grey border, dot and date drawn,
                            // and the card kept open for the selected day.
                            if (dayTrainingType.contains("跑")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_running)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置圆点
                                (lineDot.getChildAt(labelPosition) as ImageView).setImageResource(
                                    displayStateWithDot(mData, x)
                                )
                                // 设置日期内容
                                (lineDate.getChildAt(labelPosition) as TextView).text =
                                    mData[x].dayDate.substringAfter(".")
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                            } else if (dayTrainingType.contains("力量训练")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_free_train)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置圆点
                                (lineDot.getChildAt(labelPosition) as ImageView).setImageResource(
                                    displayStateWithDot(mData, x)
                                )
                                // 设置日期内容
                                (lineDate.getChildAt(labelPosition) as TextView).text =
                                    mData[x].dayDate.substringAfter(".")
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                            } else if (dayTrainingType.contains("休息")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_rest)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置圆点
                                (lineDot.getChildAt(labelPosition) as ImageView).setImageResource(
                                    displayStateWithDot(mData, x)
                                )
                                // 设置日期内容
                                (lineDate.getChildAt(labelPosition) as TextView).text =
                                    mData[x].dayDate.substringAfter(".")
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                            } else {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(0)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置圆点
                                (lineDot.getChildAt(labelPosition) as ImageView).setImageResource(
                                    displayStateWithDot(mData, x)
                                )
                                // 设置日期内容
                                (lineDate.getChildAt(labelPosition) as TextView).text =
                                    mData[x].dayDate.substringAfter(".")
                                // 设置卡片显示
                                lineDetails.visibility = View.VISIBLE
                            }
                        } else {
                            // Days in other weeks: grey borders, dots and dates still drawn, and
                            // the card closed.
                            if (dayTrainingType.contains("跑")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_running)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置圆点
                                (lineDot.getChildAt(labelPosition) as ImageView).setImageResource(
                                    displayStateWithDot(mData, x)
                                )
                                // 设置日期内容
                                (lineDate.getChildAt(labelPosition) as TextView).text =
                                    mData[x].dayDate.substringAfter(".")
                                // 设置卡片隐藏
                                lineDetails.visibility = View.GONE
                            } else if (dayTrainingType.contains("力量训练")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_sport_type_free_train)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置圆点
                                (lineDot.getChildAt(labelPosition) as ImageView).setImageResource(
                                    displayStateWithDot(mData, x)
                                )
                                // 设置日期内容
                                (lineDate.getChildAt(labelPosition) as TextView).text =
                                    mData[x].dayDate.substringAfter(".")
                                // 设置卡片隐藏
                                lineDetails.visibility = View.GONE
                            } else if (dayTrainingType.contains("休息")) {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(R.drawable.ic_rest)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置圆点
                                (lineDot.getChildAt(labelPosition) as ImageView).setImageResource(
                                    displayStateWithDot(mData, x)
                                )
                                // 设置日期内容
                                (lineDate.getChildAt(labelPosition) as TextView).text =
                                    mData[x].dayDate.substringAfter(".")
                                // 设置卡片隐藏
                                lineDetails.visibility = View.GONE
                            } else {
                                // 设置上方图标
                                (lineLabel.getChildAt(labelPosition) as ImageView).setImageResource(0)
                                (lineLabel.getChildAt(labelPosition) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
                                // 设置圆点
                                (lineDot.getChildAt(labelPosition) as ImageView).setImageResource(
                                    displayStateWithDot(mData, x)
                                )
                                // 设置日期内容
                                (lineDate.getChildAt(labelPosition) as TextView).text =
                                    mData[x].dayDate.substringAfter(".")
                                // 设置卡片隐藏
                                lineDetails.visibility = View.GONE
                            }
                        }
                    }

                    // Same handler as in the branch above: store this row's week and the tapped
                    // slot, then rebind all rows.
                    val week = weekIndex
                    val cycleCount = mData.size
                    for (k in 0 until cycleCount) {
                        // Slots here must come from getDayInWeekInChinese2 so they match the
                        // indices used for drawing this row.
                        val labelPosition = getDayInWeekInChinese2(mData[k].dayInWeek)
                        lineLabel.getChildAt(labelPosition).setOnClickListener {
                            lastSelectedWeekIndex = week - 1
                            lastSelectedDayIndex = labelPosition
                            notifyDataSetChanged()
                        }
                    }
                }
            }
    }

    /**
     * Maps a three-letter English weekday, or the matching short Chinese form, to a label slot
     * with Monday as 0 and Sunday as 6; for example, "Wed" gives 2. Any other text, including the
     * full names accepted by getDayInWeekInChinese2, gives -1.
     */
    private fun getDayInWeekInChinese1 (day : String): Int{
        //日期转序号（周一、周二 ...）
        return when (day) {
            "Mon", "周一" -> {
                0
            }
            "Tue", "周二" -> {
                1
            }
            "Wed", "周三" -> {
                2
            }
            "Thu", "周四" -> {
                3
            }
            "Fri", "周五" -> {
                4
            }
            "Sat", "周六" -> {
                5
            }
            "Sun", "周日" -> {
                6
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Same slot mapping for full weekday names; for example, "Friday" gives 4. The short forms
     * accepted by getDayInWeekInChinese1 give -1 here.
     */
    private fun getDayInWeekInChinese2 (day : String): Int{
        //日期转序号（星期一、星期二 ...）
        return when (day) {
            "Monday", "星期一" -> {
                0
            }
            "Tuesday", "星期二" -> {
                1
            }
            "Wednesday", "星期三" -> {
                2
            }
            "Thursday", "星期四" -> {
                3
            }
            "Friday", "星期五" -> {
                4
            }
            "Saturday", "星期六" -> {
                5
            }
            "Sunday", "星期天" -> {
                6
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Picks a day's dot drawable from its state and type: green for the complete text, red for the
     * uncompleted text, and 0 otherwise. A type exactly equal to the rest text always gives 0, and
     * setImageResource(0) then clears the dot.
     */
    private fun displayStateWithDot(
        dayTrainingInfo: List<PlanDayTrainingInfo>,
        r: Int
    ) : Int {
        return when {
            // The state is compared with what getString returns for the resource at call time, so
            // the day data must carry that exact text; the rest test here is exact equality on
            // dayTrainingType, unlike the substring checks in convert.
            dayTrainingInfo[r].dayTrainingState == getString(R.string.complete)
                    && dayTrainingInfo[r].dayTrainingType != "休息" -> R.drawable.dot_green
            dayTrainingInfo[r].dayTrainingState == getString(R.string.uncompleted)
                    && dayTrainingInfo[r].dayTrainingType != "休息" -> R.drawable.dot_red
            else -> 0
        }
    }

    /**
     * Chooses the state line colour by comparing dayTrainingState with the complete and
     * uncompleted strings, tried in that order. Any other state, including an empty one, gets
     * text_color.
     */
    private fun setStateTextColor(dayTrainingInfo: List<PlanDayTrainingInfo>, p: Int) : Int {
        return when (dayTrainingInfo[p].dayTrainingState) {
            getString(R.string.complete) -> context.resources.getColor(R.color.app_light_green)
            getString(R.string.uncompleted) -> context.resources.getColor(R.color.app_light_red)
            else -> context.resources.getColor(R.color.text_color)
        }
    }

    /**
     * 设置每日训练目标标题文字
     */
    private fun selectTargetName(dayTrainingInfo: List<PlanDayTrainingInfo>, p: Int): String? {
        // Target type code "0" selects the duration title, "1" the distance title and "2" the
        // calorie title. Any other code gets the generic target title.
        val targetType = dayTrainingInfo[p].dayTrainingTargetType
        return when (targetType) {
            "0" -> {
                getString(R.string.training_target_duration)
            }
            "1" -> {
                getString(R.string.distance_notice_value)
            }
            "2" -> {
                getString(R.string.training_target_calories)
            }
            else -> {
                getString(R.string.training_target)
            }
        }
    }

    /**
     * 设置每日训练目标内容文字
     */
    private fun selectTargetValue(dayTrainingInfo: List<PlanDayTrainingInfo>, p: Int): String? {
        // Uses the same codes as selectTargetName. A duration passes the raw value to
        // getTargetDuration, while distance and calories are parsed as integers and divided by
        // 1000 first.
        val targetType = dayTrainingInfo[p].dayTrainingTargetType
        return when (targetType) {
            "0" -> {
                dayTrainingInfo[p].getTargetDuration(dayTrainingInfo[p].dayTrainingTargetValue)
            }
            "1" -> {
                // Integer division drops the remainder, so "12500" becomes "12" and "800" becomes
                // "0". A non-numeric value throws NumberFormatException.
                val value = (Integer.parseInt(dayTrainingInfo[p].dayTrainingTargetValue) / 1000).toString()
                dayTrainingInfo[p].getTargetDistance(value)
            }
            "2" -> {
                val value = (Integer.parseInt(dayTrainingInfo[p].dayTrainingTargetValue) / 1000).toString()
                dayTrainingInfo[p].getTargetCalories(value)
            }
            else -> {
                getString(R.string.training_target_nothing)
            }
        }
    }

    /**
     * 设置每日训练目标内容文字
     */
    private fun selectTargetValue1(dayTrainingInfo: List<PlanDayTrainingInfo>, p: Int): String? {
        // Uses the same codes as selectTargetValue, but every value reaches the formatter
        // unchanged, so "12500" stays "12500". Only the activityType 1 click handler calls it.
        val targetType = dayTrainingInfo[p].dayTrainingTargetType
        return when (targetType) {
            "0" -> {
                dayTrainingInfo[p].getTargetDuration(dayTrainingInfo[p].dayTrainingTargetValue)
            }
            "1" -> {
                dayTrainingInfo[p].getTargetDistance(dayTrainingInfo[p].dayTrainingTargetValue)
            }
            "2" -> {
                dayTrainingInfo[p].getTargetCalories(dayTrainingInfo[p].dayTrainingTargetValue)
            }
            else -> {
                getString(R.string.training_target_nothing)
            }
        }
    }

    /**
     * Sets a grey border on children minIndex through maxIndex - 1, skipping currentIndex, and
     * leaves their images untouched. It is called with 0 and 7 for the seven weekday slots, so
     * every child in that range must be an ImageView.
     */
    private fun clearOtherViewSelected(lineLabel: LinearLayout, currentIndex: Int, minIndex: Int, maxIndex: Int) {
        for (w in minIndex until maxIndex) {
            if (w != currentIndex) {
                (lineLabel.getChildAt(w) as ImageView).setBackgroundResource(R.drawable.image_stroke_gray_4)
            }
        }
    }
}
