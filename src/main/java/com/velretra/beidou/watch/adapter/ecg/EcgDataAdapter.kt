/*
 * Lists ECG records as rows showing a date, a result dot, the conclusion, the device name and a
 * waveform. onCreateViewHolder stores the parent's Context in ctx and builds every non-special row
 * as an EcgViewHolder. Binding bypasses convert: onBindViewHolder casts each row to EcgDataInfo
 * and passes it to initList. initList fills the views, parses the comma-separated fragment into
 * doubles, draws it with rate600, and then attaches any listeners registered beforehand.
 */
package com.velretra.beidou.watch.adapter.ecg

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.itemview.EcgViewHolder
import com.velretra.beidou.watch.data.model.drag.Ecg
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo
import com.velretra.beidou.watch.widgets.EcgLineView
import com.velretra.common.utils.TimeUtils
import java.util.Locale

class EcgDataAdapter<T>(layoutResId: Int, data: MutableList<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    /**
     * initList copies this into each row's click handler at bind time, so a listener set later
     * only reaches rows bound afterwards.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var onLongItemClickListener: OnLongItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnLongItemClickListener(onLongItemClickListener: OnLongItemClickListener) {
        this.onLongItemClickListener = onLongItemClickListener
    }

    /**
     * initList reads this to look up the "today" string; if it is still null, the date text is set
     * to null.
     */
    private var ctx: Context? = null
    /**
     * Passed unchanged to EcgLineView.drawData for every row, so change it before rows bind.
     */
    var rate600: Int = 128


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        ctx = parent.context
        // Special view types are created by the base adapter
        return when (viewType) {
            268435729 -> {
                super.onCreateViewHolder(parent, viewType)
            }

            268436002 -> {
                super.onCreateViewHolder(parent, viewType)
            }

            268436275 -> {
                super.onCreateViewHolder(parent, viewType)
            }

            268436821 -> {
                super.onCreateViewHolder(parent, viewType)
            }

            else -> {
                // All other view types, normal data rows included, become an EcgViewHolder, which
                // the cast in onBindViewHolder relies on.
                EcgViewHolder(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_ecg_info,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * The per-row work happens here because convert is empty; the casts expect every item in data
     * to be an EcgDataInfo.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (data.isNotEmpty()) {
            val ecgViewHolder = holder as EcgViewHolder
            val ecgDataItem = data[position] as EcgDataInfo
            initList(ecgViewHolder, ecgDataItem)
        }
    }

    override fun convert(holder: BaseViewHolder, item: T) {}

    fun initList(holder: EcgViewHolder, ecgDataItem: EcgDataInfo) {
        val startTime = ecgDataItem.startTime
        // A start time that TimeUtils turns into a timestamp falling today is shown as "today"
        // plus hours and minutes; every other case shows the raw startTime text.
        val timeStamp: Long?
        if (startTime != null) run {
            timeStamp = TimeUtils.transToTimeStamp(startTime)
        } else {
            timeStamp = null
        }
        if (timeStamp != null) {
            if (TimeUtils.isToday(timeStamp)) {
                holder.ecgDate.setText(
                    if (ctx != null && ctx!!.resources != null) ctx!!.resources.getString(
                        R.string.today,
                        TimeUtils.formatHoursMin(timeStamp)
                    ) else null
                )
            } else {
                holder.ecgDate.setText(ecgDataItem.startTime)
            }
        } else {
            holder.ecgDate.setText(ecgDataItem.startTime)
        }
        if (ecgDataItem.isError) {
            holder.ecgResultTip.setImageResource(R.drawable.dot_red)
        } else {
            holder.ecgResultTip.setImageResource(R.drawable.dot_green)
        }
        // Chinese shows the stored conclusion and English the text from Ecg.translationConclusion;
        // any other language leaves ecgResult unchanged.
        val language = Locale.getDefault().language
        if (language == "zh") {
            holder.ecgResult.setText(ecgDataItem.conclusion)
        } else if (language == "en") {
            holder.ecgResult.setText(Ecg.translationConclusion(ecgDataItem))
        }
        holder.ecgName.setText(ecgDataItem.deviceName)

        val originalData = ecgDataItem.ecgFragment

        // Blank entries are dropped, so "1,,2, " yields ["1","2"]; a null fragment skips drawing.
        val datas = originalData?.split(",")?.filter { it.isNotBlank() }
        if (datas != null && datas.size >= 0) {
            val list: MutableList<Double> = ArrayList<Double>() // 初始化ECG数据
            for (i in 0..<datas.size) {
                // Devices whose name contains TA600, TA2000, TA610, TA700 or TA3000 keep their
                // samples as stored; any other device has each sample multiplied by 50, e.g. "0.2"
                // becomes 10.0.
                if (ecgDataItem.deviceName?.contains("TA600") == true ||
                    ecgDataItem.deviceName?.contains("TA2000") == true || ecgDataItem.deviceName?.contains(
                        "TA610"
                    ) == true || ecgDataItem.deviceName?.contains("TA700") == true ||
                    ecgDataItem.deviceName?.contains("TA3000") == true
                ) {
                    list.add(datas.get(i).toDouble())
                } else {
                    list.add(datas.get(i).toDouble() * 50)
                }
            }

            holder.ecgCurve.deviceName = ecgDataItem.deviceName ?: ""
            holder.ecgCurve.drawData(list, rate600)
        }


        // Without a listener, a recycled row keeps whatever handler an earlier bind gave it.
        val onItemClickListener = this.onItemClickListener
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener { v: View? ->
                onItemClickListener.onItemClick(
                    ecgDataItem
                )
            }
        }
        val onLongItemClickListener = this.onLongItemClickListener
        if (onLongItemClickListener != null) {
            // The listener's Boolean becomes the long-click result, so returning true consumes the
            // event.
            holder.itemView.setOnLongClickListener { v: View? ->
                onLongItemClickListener.onLongItemClickListener(ecgDataItem)
            }
        }
    }
    companion object {
        const val TAG = "EcgDataAdapter"
    }


    interface OnItemClickListener {
        fun onItemClick(ecgDataItem: EcgDataInfo?)
    }

    interface OnLongItemClickListener {
        fun onLongItemClickListener(ecgDataItem: EcgDataInfo?): Boolean
    }
}
