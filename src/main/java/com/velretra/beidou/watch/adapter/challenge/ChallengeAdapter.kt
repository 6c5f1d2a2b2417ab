/*
 * Binds challenge rows that show a medal image, the name and a join or joined state, and routes
 * taps. The join area calls the listener given through setOnItemClickListener. A tap on the row
 * builds a challenge detail URL from the user's token, theme, language and ids, then opens it
 * through the privacy_policy route. The listener has to be set before rows are bound, because
 * convert reads it at bind time.
 */
package com.velretra.beidou.watch.adapter.challenge

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.challenge.ChallengeItemInfo
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.GlideEngine
import com.velretra.beidou.watch.helper.URLUtils
import java.util.Locale

class ChallengeAdapter() :
    BaseQuickAdapter<ChallengeItemInfo, BaseViewHolder>(R.layout.item_challenge_list) {

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(challengeItem: ChallengeItemInfo)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun convert(holder: BaseViewHolder, item: ChallengeItemInfo) {
        val ivChallengeIcon = holder.getView<ImageView>(R.id.iv_challenge_icon)

        val gson = Gson()
        val type = object : TypeToken<List<Medal>>() {}.type
        // medal1 holds a JSON array of medals, and only the first medal's url is used. A null
        // result or an empty array skips loading.
        val medalList: List<Medal>? = gson.fromJson(item.medal1, type)
        val medal = medalList?.firstOrNull()
        if (medal != null && medal.url != null) {
            GlideEngine.createGlideEngine().loadImage(context, medal.url, ivChallengeIcon)
        }

        holder.setText(R.id.tv_challenge_name, item.name)
        // A non-zero userChallengeId marks the challenge as joined, which switches the label, text
        // color and background to the gray joined style.
        if (item.userChallengeId != 0) {
            holder.setText(R.id.tv_challenge_add, R.string.joined)
            holder.setTextColor(
                R.id.tv_challenge_add,
                context.resources.getColor(R.color.text_color_20)
            )
            holder.setBackgroundResource(
                R.id.constraint_challenge_add,
                R.drawable.bg_item_rectangle_13_gray
            )
        } else {
            holder.setText(R.id.tv_challenge_add, R.string.join)
            holder.setTextColor(
                R.id.tv_challenge_add,
                context.resources.getColor(R.color.app_light_green)
            )
            holder.setBackgroundResource(
                R.id.constraint_challenge_add,
                R.drawable.bg_item_rectangle_13_stroke_green
            )
        }

        onItemClickListener?.let { listener ->
            val constraintChallengeAdd =
                holder.getView<ConstraintLayout>(R.id.constraint_challenge_add)
            constraintChallengeAdd.setOnClickListener {
                listener.onItemClick(item)
            }
        }
        holder.itemView.setOnClickListener {
            // An unjoined challenge sends an empty userChallengeId. For example, id 0 gives "" and
            // id 42 gives "42".
            var usi = ""
            if (item.userChallengeId != 0) {
                usi = item.userChallengeId.toString()
            }
            // Language, theme and token are read when the row is clicked, so changes made after
            // binding are picked up.
            val systemLanguage: String = Locale.getDefault().language
            val theme =
                App.application.isNightModeActive(context)
            val userInfo = GlobalObject.userInfo
            val map: Map<String, Any?> = mapOf(
                "token" to userInfo?.token,
                "theme" to theme,
                "lang" to systemLanguage,
                "challengeId" to item.challengeId.toString(),
                "userChallengeId" to usi
            )
            // URLUtils combines the parameter map with the challenge description URL constant, and
            // the result is passed to the route as PARAM_URL.
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_CHALLENGE_DESC, map)
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
    }

}
