/*
 * Binds one StageData row into the view_stage_detail layout: an arrow image and up to five text
 * fields filled from value0 to value5. The integer flag picks the row style. The value0 code picks
 * the arrow, the text colour, replacement labels and the lap state sent on navigation. The
 * watchName given to the constructor changes which value0 codes select each arrow. Rows with flag
 * 1 turn tv_stage5 into an underlined link that opens the sport detail route through ARouter.
 */
package com.velretra.beidou.watch.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.base.getString
import com.velretra.beidou.watch.R

/**
 * watchName is read on every bind, so changing it affects only rows bound afterwards.
 */
class StageDetailAdapter(var watchName:String) : BaseQuickAdapter<StageData,BaseViewHolder>(R.layout.view_stage_detail,null) {
    val TAG = this::class.java.simpleName
    override fun convert(helper: BaseViewHolder, item: StageData) {
        // The arrow drawable is chosen only for flag 1 or 3. With a watch name containing TA2000,
        // value0 "0" gives ic_up3 and "1" gives ic_down3. With any other name, "1" gives ic_up3
        // and "2" gives ic_down3. Other flags or codes leave the image the view already holds.
        if (item.flag == 1||item.flag==3) {
            if (watchName.contains("TA2000")) {
                if (item.value0 == "0") {
                    helper.getView<ImageView>(R.id.iv_stage).setImageResource(R.drawable.ic_up3)
                } else if (item.value0 == "1") {
                    helper.getView<ImageView>(R.id.iv_stage).setImageResource(R.drawable.ic_down3)
                }
            } else {
                if (item.value0 == "1") {
                    helper.getView<ImageView>(R.id.iv_stage).setImageResource(R.drawable.ic_up3)
                } else if (item.value0 == "2") {
                    helper.getView<ImageView>(R.id.iv_stage).setImageResource(R.drawable.ic_down3)
                }
            }
        }
        // All four texts are set first because the flag 3 branches below may overwrite tv_stage2
        // and tv_stage4.
        helper.setText(R.id.tv_stage1,item.value1)
        helper.setText(R.id.tv_stage2,item.value2)
        helper.setText(R.id.tv_stage3,item.value3)
        helper.setText(R.id.tv_stage4,item.value4)
        // The arrow is INVISIBLE, so it keeps its space, when value0 is null or empty or when flag
        // is 2. Otherwise it is VISIBLE.
        if(item.value0.isNullOrEmpty()){
            helper.getView<ImageView>(R.id.iv_stage).visibility=View.INVISIBLE
        }else{
            helper.getView<ImageView>(R.id.iv_stage).visibility=View.VISIBLE
            if (item.flag == 2) {
                helper.getView<ImageView>(R.id.iv_stage).visibility=View.INVISIBLE
            }else{
                helper.getView<ImageView>(R.id.iv_stage).visibility=View.VISIBLE
            }
        }
        // An empty value in tv_stage1 to tv_stage4 uses GONE, so the row closes up around it.
        if(item.value1.isNullOrEmpty()){
            helper.getView<TextView>(R.id.tv_stage1).visibility=View.GONE
        }else{
            helper.getView<TextView>(R.id.tv_stage1).visibility=View.VISIBLE
            // The colour changes only for flag 2. For TA2000, value0 "0" gives app_light_green and
            // "1" gives text_color. Every other watch name gets text_color.
            if (item.flag == 2) {
                if (watchName.contains("TA2000")) {
                    if (item.value0 == "0") {
                        helper.setTextColorRes(R.id.tv_stage1, R.color.app_light_green)
                    } else if (item.value0 == "1") {
                        helper.setTextColorRes(R.id.tv_stage1, R.color.text_color)
                    }
                } else {
                    helper.setTextColorRes(R.id.tv_stage1, R.color.text_color)
                }
            }
        }
        if(item.value2.isNullOrEmpty()){
            helper.getView<TextView>(R.id.tv_stage2).visibility=View.GONE
        }else{
            helper.getView<TextView>(R.id.tv_stage2).visibility=View.VISIBLE
            // For flag 3, value0 "1" replaces value2 with title_stage_climb2 and "2" replaces it
            // with title_stage_descend, whatever the watch name.
            if (item.flag == 3) {
                if (item.value0 == "1") {
                    helper.setText(R.id.tv_stage2, getString(R.string.title_stage_climb2))
                } else if (item.value0 == "2") {
                    helper.setText(R.id.tv_stage2, getString(R.string.title_stage_descend))
                }
            }
        }
        if(item.value3.isNullOrEmpty()){
            helper.getView<TextView>(R.id.tv_stage3).visibility=View.GONE
        }else{
            helper.getView<TextView>(R.id.tv_stage3).visibility=View.VISIBLE
        }
        if(item.value4.isNullOrEmpty()){
            helper.getView<TextView>(R.id.tv_stage4).visibility=View.GONE
        }else{
            helper.getView<TextView>(R.id.tv_stage4).visibility=View.VISIBLE
            // Flag 3 with value0 "2" shows "--" instead of value4.
            if (item.flag == 3) {
                if (item.value0 == "2") {
                    helper.setText(R.id.tv_stage4,"--")
                }
            }
        }
        // Unlike the other fields, an empty value5 is only INVISIBLE, so its slot stays reserved.
        if(item.value5.isNullOrEmpty()){
            helper.getView<TextView>(R.id.tv_stage5).visibility=View.INVISIBLE
        }else{
            helper.getView<TextView>(R.id.tv_stage5).visibility=View.VISIBLE
            when (item.flag) {
                1 -> {
                    helper.setTextColorRes(R.id.tv_stage5, R.color.app_light_green)
                    val details = SpannableString(getString(R.string.view_details))
                    // setSpan underlines characters 0 to 4 and throws if the view_details string
                    // is shorter than four characters. This call sits outside the try block.
                    details.setSpan(UnderlineSpan(),0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//下划线
                    helper.setText(R.id.tv_stage5, details)
                    // If value5 is not an Int, toInt throws. The error is logged and no click
                    // listener is attached in this bind.
                    try {
                        // value5为sportId  value2为途段名
                        val sportId=item!!.value5.toInt()
                        // On click, value0 "0" sends lap state 0 and "1" sends lap state 1. Any
                        // other code does nothing.
                        helper.getView<TextView>(R.id.tv_stage5).setOnClickListener {
                            if (item.value0 == "0") {
                                ARouter.getInstance().build("/app/activity/sport_detail")
                                    .withInt("PARAM_SPORT_ID", sportId)
                                    .withString("PARAM_SPORT_STAGE", item.value2)
                                    .withInt("PARAM_SPORT_LAPSTATE", 0)
                                    .navigation()
                            } else if (item.value0 == "1") {
                                ARouter.getInstance()
                                    .build("/app/activity/sport_detail")
                                    .withInt("PARAM_SPORT_ID", sportId)
                                    .withString("PARAM_SPORT_STAGE", item.value2)
                                    .withInt("PARAM_SPORT_LAPSTATE", 1)
                                    .navigation()
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "跳转户外攀岩阶段详情页失败:$e")
                    }
                }
                // Flag 3 matches tv_stage4: value0 "2" shows "--" and any other code shows value5.
                3 -> {
                    if (item.value0 == "2") {
                        helper.setText(R.id.tv_stage5, "--")
                    } else {
                        helper.setText(R.id.tv_stage5,item.value5)
                    }
                }
                else -> {
                    // Remaining flags, including 2, show value5 as plain text.
                    helper.setText(R.id.tv_stage5, item.value5)
                }

            }
        }
    }

}
