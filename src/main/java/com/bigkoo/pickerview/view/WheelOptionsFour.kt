/*
 * Runs four WheelView columns from the given view as one four-level option picker, linked or
 * independent. setPicker stores nested lists where each level is indexed by the picks above it. It
 * installs listeners so that turning an upper wheel swaps the lists of the wheels below and resets
 * them to 0. setNPicker gives each wheel its own flat list. Changes are reported to an
 * OnFourOptionsSelectChangeListener, and currentItems reads the four positions back. The linkage
 * flag and parts of the callback state are read only when wheel listeners are attached, so their
 * setters must run before setPicker or setNPicker.
 */
package com.bigkoo.pickerview.view

import android.graphics.Typeface
import android.view.View
import com.bigkoo.pickerview.R
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.listener.OnFourOptionsSelectChangeListener
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView


/**
 * T is the item type shown in every wheel, and each list handed to a wheel is wrapped in a new
 * ArrayWheelAdapter. The view must hold the ids wv_options1 to wv_options4, since the four wheels
 * are looked up once here.
 */
class WheelOptionsFour<T>(var view: View, private val isRestoreItem: Boolean) {

    private val wv_four_option1: WheelView = view.findViewById(R.id.wv_options1)
    private val wv_four_option2: WheelView = view.findViewById(R.id.wv_options2)
    private val wv_four_option3: WheelView = view.findViewById(R.id.wv_options3)
    private val wv_four_option4: WheelView = view.findViewById(R.id.wv_options4)

    // 联动标志位
    private var linkage = true
    /**
     * When false, the linked listeners for wheels one to three still relink the lower wheels but
     * skip the change callback.
     */
    private var isSelectCallback = true
    /**
     * May stay null, and every call site checks it before use.
     */
    private var fourOptionsSelectChangeListener: OnFourOptionsSelectChangeListener? = null

    //条目
    private var mOptions1Items: List<T>? = null
    /**
     * mOptions2Items[i] is wheel two's list when wheel one is at i, and mOptions3Items[i][j] is
     * wheel three's list for wheels one and two at i and j.
     */
    private var mOptions2Items: List<List<T>>? = null
    private var mOptions3Items: List<List<List<T>>>? = null
    /**
     * This is indexed by wheels one, two and three, as itemSelected shows: mOptions4Items[i][j][k]
     * is wheel four's list.
     */
    private var mOptions4Items: List<List<List<List<T>>>>? = null

    //监听
    private var wheelListener_option1: OnItemSelectedListener? = null
    /**
     * These are only assigned in setPicker and are attached to the wheels there.
     */
    private var wheelListener_option2: OnItemSelectedListener? = null
    private var wheelListener_option3: OnItemSelectedListener? = null

    /**
     * 设置联动的四级数据
     * @param options1Items
     * @param options2Items
     * @param options3Items
     * @param options4Items
     */
    fun setPicker(
        options1Items: List<T>?,
        options2Items: List<List<T>>?,
        options3Items: List<List<List<T>>>?,
        options4Items: List<List<List<List<T>>>>?
    ) {
        // The nested lists are kept, so later listener calls, currentItems and itemSelected index
        // into them.
        this.mOptions1Items = options1Items
        this.mOptions2Items = options2Items
        this.mOptions3Items = options3Items
        this.mOptions4Items = options4Items
        wv_four_option1.adapter = ArrayWheelAdapter(mOptions1Items)//设置第一级选项
        // Wheel one starts at 0, which matches the [0] branches used below for the initial lists
        // of the lower wheels.
        wv_four_option1.currentItem = 0//初始化时显示的数据
        if (mOptions2Items != null) {
            // The first branch of each level is shown at start, so every nested list down that
            // path needs at least one entry or get(0) throws.
            wv_four_option2.adapter =
                ArrayWheelAdapter(mOptions2Items!![0])//设置第二级选项
        }
        wv_four_option2.currentItem = wv_four_option2.currentItem
        if (mOptions3Items != null) {
            wv_four_option3.adapter =
                ArrayWheelAdapter(
                    mOptions3Items!![0][0]
                )
        }
        wv_four_option3.currentItem = wv_four_option3.currentItem
        if (mOptions4Items != null) {
            wv_four_option4.adapter =
                ArrayWheelAdapter(
                    mOptions4Items!![0][0][0]
                )
        }
        wv_four_option4.currentItem = wv_four_option4.currentItem
        wv_four_option1.setIsOptions(true)
        wv_four_option2.setIsOptions(true)
        wv_four_option3.setIsOptions(true)
        wv_four_option4.setIsOptions(true)
        if (mOptions2Items == null) {
            // GONE removes the wheel from layout, so a two-level picker shows only two columns.
            wv_four_option2.visibility = View.GONE
        } else {
            wv_four_option2.visibility = View.VISIBLE
        }
        if (mOptions3Items == null) {
            wv_four_option3.visibility = View.GONE
        } else {
            wv_four_option3.visibility = View.VISIBLE
        }
        if (mOptions4Items == null) {
            wv_four_option4.visibility = View.GONE
        } else {
            wv_four_option4.visibility = View.VISIBLE
        }
        // Turning wheel one replaces every lower wheel's list with the branch for the new index
        // and moves those wheels to 0. For example, with options1 [A, B] and options2 [[a1, a2],
        // [b1]], picking index 1 shows [b1] on wheel two, and wheel three gets options3[1][0].
        wheelListener_option1 = OnItemSelectedListener { index ->
            if (mOptions2Items != null) {
                wv_four_option2.adapter =
                    ArrayWheelAdapter(mOptions2Items!![index])
                wv_four_option2.currentItem = 0
                if (mOptions3Items != null) {
                    wv_four_option3.adapter =
                        ArrayWheelAdapter(mOptions3Items!![index][0])
                    wv_four_option3.currentItem = 0
                }
                if (mOptions4Items != null) {
                    wv_four_option4.adapter =
                        ArrayWheelAdapter(mOptions4Items!![index][0][0])
                    wv_four_option4.currentItem = 0
                }
            } else if (fourOptionsSelectChangeListener != null && isSelectCallback) {
                // The callback only fires from wheel one in a one-level picker. When lower levels
                // exist, this listener only relinks and reports nothing.
                fourOptionsSelectChangeListener!!.onFourOptionsSelectChanged(
                    wv_four_option1.currentItem,
                    0,
                    0,
                    0
                )
            }
        }
        // Wheel two's lists depend on wheel one's current position, so that position is read when
        // the listener fires, not when it is set up.
        wheelListener_option2 = OnItemSelectedListener { index ->
            val opt2Select = index
            if (mOptions3Items != null) {
                // If the index is past the end of wheel three's branch for wheel one's pick,
                // wheels three and four keep their lists. For example, with a branch size of 2,
                // index 2 skips the swap.
                if (opt2Select < mOptions3Items!![wv_four_option1.currentItem].size) {
                    wv_four_option3.adapter = ArrayWheelAdapter(
                        mOptions3Items!![wv_four_option1.currentItem][index]
                    )
                    wv_four_option3.currentItem = 0
                    if (mOptions4Items != null) {
                        wv_four_option4.adapter = ArrayWheelAdapter(
                            mOptions4Items!![wv_four_option1.currentItem][index][index]
                        )
                        wv_four_option4.currentItem = 0
                    }
                }
            } else if (fourOptionsSelectChangeListener != null && isSelectCallback) {
                // This is only reached in a two-level picker, and it reports wheel one's position,
                // the new index and zeros for the missing levels.
                fourOptionsSelectChangeListener!!.onFourOptionsSelectChanged(
                    wv_four_option1.currentItem,
                    index,
                    0,
                    0
                )
            }
        }
        // Wheel four's list is the entry for wheel two's pick under wheels one and two (one unit
        // list per target kind, whatever value this wheel turns to), then it is reset to 0.
        wheelListener_option3 = OnItemSelectedListener { index ->
            if (mOptions4Items != null) {
                wv_four_option4.adapter = ArrayWheelAdapter(
                    mOptions4Items!![wv_four_option1.currentItem][wv_four_option2.currentItem][wv_four_option2.currentItem]
                )
                wv_four_option4.currentItem = 0
            } else {
                // In a three-level picker this is the last relinking wheel, so it reports the full
                // selection itself.
                if (fourOptionsSelectChangeListener != null && isSelectCallback) {
                    fourOptionsSelectChangeListener!!.onFourOptionsSelectChanged(
                        wv_four_option1.currentItem,
                        wv_four_option2.currentItem,
                        index,
                        0
                    )
                }
            }
        }
        // Listeners are attached only if linkage is true at this moment. Calling setLinkage(false)
        // afterwards leaves them in place, and a null level leaves that wheel's earlier listener
        // untouched.
        if (options1Items != null && linkage) {
            wv_four_option1.setOnItemSelectedListener(wheelListener_option1)
        }
        if (options2Items != null && linkage) {
            wv_four_option2.setOnItemSelectedListener(wheelListener_option2)
        }
        if (options3Items != null && linkage) {
            wv_four_option3.setOnItemSelectedListener(wheelListener_option3)
        }
        if (options4Items != null && linkage) {
            // Wheels one to three check the callback when they fire. Wheel four only gets a
            // listener if the callback is set and enabled now, so
            // setFourOptionsSelectChangeListener and setSelectCallback must come before setPicker
            // in a four-level picker.
            if (fourOptionsSelectChangeListener != null && isSelectCallback) {
                wv_four_option4.setOnItemSelectedListener { index ->
                    fourOptionsSelectChangeListener!!.onFourOptionsSelectChanged(
                        wv_four_option1.currentItem,
                        wv_four_option2.currentItem,
                        wv_four_option3.currentItem,
                        index
                    )
                }
            }
        }
    }

    /**
     * 不联动：四个WheelView各自独立，每个参数只需传对应那一级的数据即可。
     */
    fun setNPicker(
        options1Items: List<T>?, options2Items: List<T>?,
        options3Items: List<T>?, options4Items: List<T>?
    ) {
        //不联动情况下
        wv_four_option1.adapter = ArrayWheelAdapter(options1Items)//设置第一级选项
        // In the unlinked mode, each wheel's list stays fixed whatever the other wheels show.
        wv_four_option1.currentItem = 0
        //设置默认选中项
        if (options2Items != null) {
            wv_four_option2.adapter = ArrayWheelAdapter(options2Items)
        }
        wv_four_option2.currentItem = wv_four_option2.currentItem

        if (options3Items != null) {
            wv_four_option3.adapter = ArrayWheelAdapter(options3Items)
        }
        wv_four_option3.currentItem = wv_four_option3.currentItem

        if (options4Items != null) {
            wv_four_option4.adapter = ArrayWheelAdapter(options4Items)
        }
        wv_four_option4.currentItem = wv_four_option4.currentItem

        wv_four_option1.setIsOptions(true)
        wv_four_option2.setIsOptions(true)
        wv_four_option3.setIsOptions(true)
        wv_four_option4.setIsOptions(true)
        // Each listener reports its own new index together with the other wheels' current
        // positions. isSelectCallback is not consulted in this mode, and the callback must be set
        // before this call.
        if (fourOptionsSelectChangeListener != null) {
            // Wheel one gets its listener even when options1Items is null, unlike wheels two to
            // four below.
            wv_four_option1.setOnItemSelectedListener { index ->
                fourOptionsSelectChangeListener!!.onFourOptionsSelectChanged(
                    index,
                    wv_four_option2.currentItem,
                    wv_four_option3.currentItem,
                    wv_four_option4.currentItem
                )
            }
        }
        // A null level hides its wheel and attaches no listener to it.
        if (options2Items == null) {
            wv_four_option2.visibility = View.GONE
        } else {
            wv_four_option2.visibility = View.VISIBLE
            if (fourOptionsSelectChangeListener != null) {
                wv_four_option2.setOnItemSelectedListener { index ->
                    fourOptionsSelectChangeListener!!.onFourOptionsSelectChanged(
                        wv_four_option1.currentItem,
                        index,
                        wv_four_option3.currentItem,
                        wv_four_option4.currentItem
                    )
                }
            }
        }
        if (options3Items == null) {
            wv_four_option3.visibility = View.GONE
        } else {
            wv_four_option3.visibility = View.VISIBLE
            if (fourOptionsSelectChangeListener != null) {
                wv_four_option3.setOnItemSelectedListener { index ->
                    fourOptionsSelectChangeListener!!.onFourOptionsSelectChanged(
                        wv_four_option1.currentItem,
                        wv_four_option2.currentItem,
                        index,
                        wv_four_option4.currentItem
                    )
                }
            }
        }
        if (options4Items == null) {
            wv_four_option4.visibility = View.GONE
        } else {
            wv_four_option4.visibility = View.VISIBLE
            if (fourOptionsSelectChangeListener != null) {
                wv_four_option4.setOnItemSelectedListener { index ->
                    fourOptionsSelectChangeListener!!.onFourOptionsSelectChanged(
                        wv_four_option1.currentItem,
                        wv_four_option2.currentItem,
                        wv_four_option3.currentItem,
                        index
                    )
                }
            }
        }
    }

    /**
     * 设置可见条目数量
     * @param itemsVisible
     */
    fun setItemsVisible(itemsVisible: Int) {
        // The same count is applied to all four wheels, so the columns line up row for row.
        wv_four_option1.setItemsVisibleCount(itemsVisible)
        wv_four_option2.setItemsVisibleCount(itemsVisible)
        wv_four_option3.setItemsVisibleCount(itemsVisible)
        wv_four_option4.setItemsVisibleCount(itemsVisible)
    }

    /**
     * 设置字体大小
     * @param textSize
     */
    fun setTextContentSize(textSize: Int) {
        // WheelView takes a Float, so the Int size is widened before it is passed on.
        wv_four_option1.setTextSize(textSize.toFloat())
        wv_four_option2.setTextSize(textSize.toFloat())
        wv_four_option3.setTextSize(textSize.toFloat())
        wv_four_option4.setTextSize(textSize.toFloat())
    }

    /**
     * 设置选项的单位
     * @param label1 单位
     * @param label2 单位
     * @param label3 单位
     * @param label4 单位
     */
    fun setLabels(label1: String?, label2: String?, label3: String?, label4: String?) {
        // A null label leaves that wheel's current label as it was rather than clearing it.
        if (label1 != null) {
            wv_four_option1.setLabel(label1)
        }
        if (label2 != null) {
            wv_four_option2.setLabel(label2)
        }
        if (label3 != null) {
            wv_four_option3.setLabel(label3)
        }
        if (label4 != null) {
            wv_four_option4.setLabel(label4)
        }
    }

    /**
     * 设置x轴偏移量
     * @param x_offset_one
     * @param x_offset_two
     * @param x_offset_three
     * @param x_offset_four
     */
    fun setTextXOffset(
        x_offset_one: Int,
        x_offset_two: Int,
        x_offset_three: Int,
        x_offset_four: Int
    ) {
        // Each wheel gets its own offset, unlike most setters here, which apply one value to all
        // four wheels.
        wv_four_option1.setTextXOffset(x_offset_one)
        wv_four_option2.setTextXOffset(x_offset_two)
        wv_four_option3.setTextXOffset(x_offset_three)
        wv_four_option4.setTextXOffset(x_offset_four)
    }

    /**
     * 设置是否循环滚动
     * @param cyclic
     */
    fun setCyclic(cyclic: Boolean) {
        // This applies one cyclic setting to every wheel, and the four-argument overload below
        // sets each wheel separately.
        wv_four_option1.setCyclic(cyclic)
        wv_four_option2.setCyclic(cyclic)
        wv_four_option3.setCyclic(cyclic)
        wv_four_option4.setCyclic(cyclic)
    }

    fun setTypeface(font: Typeface?) {
        // A null font is passed straight through to each wheel.
        wv_four_option1.setTypeface(font)
        wv_four_option2.setTypeface(font)
        wv_four_option3.setTypeface(font)
        wv_four_option4.setTypeface(font)
    }

    fun setCyclic(cyclic1: Boolean, cyclic2: Boolean, cyclic3: Boolean, cyclic4: Boolean) {
        wv_four_option1.setCyclic(cyclic1)
        wv_four_option2.setCyclic(cyclic2)
        wv_four_option3.setCyclic(cyclic3)
        wv_four_option4.setCyclic(cyclic4)
    }

    /**
     * 返回当前选中的结果对应的位置数组，分四个级别索引，0，1，2，3。
     * @return 索引数组
     */
    val currentItems: IntArray
        get() {
            // Wheel positions can exceed the current branch after lists are swapped, so positions
            // past the end are turned into 0.
            val currentItems = IntArray(4)
            currentItems[0] = wv_four_option1.currentItem// 默认是0
            // With no nested second-level data, either null or empty, wheel two's raw position is
            // returned as is.
            if (mOptions2Items == null || mOptions2Items!!.isEmpty()) {
                currentItems[1] = wv_four_option2.currentItem
            } else {
                // For example, if wheel one is at 1, wheel two is at 3, and options2[1] has size
                // 2, then 3 > 1 and the result is 0.
                currentItems[1] =
                    if (wv_four_option2.currentItem > mOptions2Items!![currentItems[0]].size - 1) {
                        0
                    } else {
                        wv_four_option2.currentItem
                    }
            }
            // Wheel three follows the same rule, using the branch chosen by the already clamped
            // positions of wheels one and two.
            if (mOptions3Items == null || mOptions3Items!!.isEmpty()) {
                currentItems[2] = wv_four_option3.currentItem
            } else {
                currentItems[2] =
                    if (wv_four_option3.currentItem > mOptions3Items!![currentItems[0]][currentItems[1]].size - 1) {
                        0
                    } else {
                        wv_four_option3.currentItem
                    }
            }
            // Without fourth-level data, wheel four's raw position is returned.
            if (mOptions4Items == null || mOptions4Items!!.isEmpty()) {
                currentItems[3] = wv_four_option4.currentItem
            } else {
                currentItems[3] =
                    if (wv_four_option4.currentItem > mOptions4Items!![currentItems[0]][currentItems[1]][currentItems[1]].size - 1) {
                        0
                    } else {
                        wv_four_option4.currentItem
                    }
            }
            return currentItems
        }

    /**
     * 设置当前选中项，联动时同时刷新下级数据
     */
    fun setCurrentItems(option1: Int, option2: Int, option3: Int, option4: Int) {
        // In the linked mode, positions must be applied top-down with lists rebuilt, or a lower
        // index would land on the wrong branch.
        if (linkage) {
            // The indices must exist in the nested lists, or List.get throws
            // IndexOutOfBoundsException.
            itemSelected(option1, option2, option3, option4)
        } else {
            // In the unlinked mode, each list is fixed, so only positions change.
            wv_four_option1.currentItem = option1
            wv_four_option2.currentItem = option2
            wv_four_option3.currentItem = option3
            wv_four_option4.currentItem = option4
        }
    }

    private fun itemSelected(
        opt1Select: Int,
        opt2Select: Int,
        opt3Select: Int,
        opt4select: Int
    ) {
        // Wheel one's list is not replaced here, only its position. It still shows whatever
        // setPicker gave it.
        if (mOptions1Items != null) {
            wv_four_option1.currentItem = opt1Select
        }
        if (mOptions2Items != null) {
            // Each lower list is installed before its position is set, so the position applies to
            // the new branch chosen by the wheels above.
            wv_four_option2.adapter =
                ArrayWheelAdapter(mOptions2Items!![opt1Select])
            wv_four_option2.currentItem = opt2Select

        }
        if (mOptions3Items != null) {
            wv_four_option3.adapter =
                ArrayWheelAdapter(
                    mOptions3Items!![opt1Select][opt2Select]
                )
            wv_four_option3.currentItem = opt3Select
        }
        if (mOptions4Items != null) {
            // This needs the first three indices to exist in mOptions4Items, for example [1][0][2]
            // for a pick of (1, 0, 2, x).
            wv_four_option4.adapter =
                ArrayWheelAdapter(
                    mOptions4Items!![opt1Select][opt2Select][opt3Select]
                )
            wv_four_option4.currentItem = opt4select
        }
    }

    /**
     * 设置间距倍数
     *
     * @param lineSpacingMultiplier
     */
    fun setLineSpacingMultiplier(lineSpacingMultiplier: Float) {
        // The multiplier is applied to every wheel, so row heights stay equal across columns.
        wv_four_option1.setLineSpacingMultiplier(lineSpacingMultiplier)
        wv_four_option2.setLineSpacingMultiplier(lineSpacingMultiplier)
        wv_four_option3.setLineSpacingMultiplier(lineSpacingMultiplier)
        wv_four_option4.setLineSpacingMultiplier(lineSpacingMultiplier)
    }

    /**
     * 设置分割线的颜色
     *
     * @param dividerColor
     */
    fun setDividerColor(dividerColor: Int) {
        // The divider color, width and type setters below each forward one value to all four
        // wheels.
        wv_four_option1.setDividerColor(dividerColor)
        wv_four_option2.setDividerColor(dividerColor)
        wv_four_option3.setDividerColor(dividerColor)
        wv_four_option4.setDividerColor(dividerColor)
    }

    /**
     * 设置分割线的高度
     *
     * @param dividerWidth
     */
    fun setDividerWidth(dividerWidth: Int) {
        wv_four_option1.setDividerWidth(dividerWidth)
        wv_four_option2.setDividerWidth(dividerWidth)
        wv_four_option3.setDividerWidth(dividerWidth)
        wv_four_option4.setDividerWidth(dividerWidth)
    }

    /**
     * 设置分割线的类型
     *
     * @param dividerType
     */
    fun setDividerType(dividerType: WheelView.DividerType?) {
        wv_four_option1.setDividerType(dividerType)
        wv_four_option2.setDividerType(dividerType)
        wv_four_option3.setDividerType(dividerType)
        wv_four_option4.setDividerType(dividerType)
    }

    /**
     * 设置分割线之间的文字的颜色
     *
     * @param textColorCenter
     */
    fun setTextColorCenter(textColorCenter: Int) {
        // The text color setters below each apply the same color to all four wheels.
        wv_four_option1.setTextColorCenter(textColorCenter)
        wv_four_option2.setTextColorCenter(textColorCenter)
        wv_four_option3.setTextColorCenter(textColorCenter)
        wv_four_option4.setTextColorCenter(textColorCenter)
    }

    /**
     * 设置分割线之间的前缀文字的颜色
     * @param textColorCenter
     */
    fun setTextColorCenterPrefix(textColorCenter: Int) {
        wv_four_option1.setTextColorCenterPrefix(textColorCenter)
        wv_four_option2.setTextColorCenterPrefix(textColorCenter)
        wv_four_option3.setTextColorCenterPrefix(textColorCenter)
        wv_four_option4.setTextColorCenterPrefix(textColorCenter)
    }

    /**
     * 设置分割线以外文字的颜色
     *
     * @param textColorOut
     */
    fun setTextColorOut(textColorOut: Int) {
        wv_four_option1.setTextColorOut(textColorOut)
        wv_four_option2.setTextColorOut(textColorOut)
        wv_four_option3.setTextColorOut(textColorOut)
        wv_four_option4.setTextColorOut(textColorOut)
    }

    /**
     * 为四个滚轮设置 isCenterLabel
     *
     * @param isCenterLabel
     */
    fun isCenterLabel(isCenterLabel: Boolean) {
        // Each wheel is told whether to center its label, and no wheel is left out.
        wv_four_option1.isCenterLabel(isCenterLabel)
        wv_four_option2.isCenterLabel(isCenterLabel)
        wv_four_option3.isCenterLabel(isCenterLabel)
        wv_four_option4.isCenterLabel(isCenterLabel)
    }

    fun setAlphaGradient(isAlphaGradient: Boolean) {
        // The alpha gradient flag is forwarded unchanged to all four wheels.
        wv_four_option1.setAlphaGradient(isAlphaGradient)
        wv_four_option2.setAlphaGradient(isAlphaGradient)
        wv_four_option3.setAlphaGradient(isAlphaGradient)
        wv_four_option4.setAlphaGradient(isAlphaGradient)
    }

    /**
     * Linked listeners for wheels one to three read this when they fire. Wheel four in setPicker,
     * and every wheel in setNPicker, only see it if it was set before those calls.
     */
    fun setFourOptionsSelectChangeListener(optionsSelectChangeListener: OnFourOptionsSelectChangeListener?) {
        this.fourOptionsSelectChangeListener = optionsSelectChangeListener
    }

    /**
     * This only affects setPicker and setCurrentItems called afterwards. Listeners that are
     * already attached stay.
     */
    fun setLinkage(linkage: Boolean) {
        this.linkage = linkage
    }

    /**
     * This gates callbacks in the linked mode only. setNPicker's listeners ignore it.
     */
    fun setSelectCallback(isSelectCallback: Boolean) {
        this.isSelectCallback = isSelectCallback
    }
}
