/*
 * Compares the latest body-age reading with the user's real age. The current user's birthday is
 * loaded from the database and turned into an age. Then, on the main thread, a progress bar
 * centred on that age is filled with the body-age value and a comparison text is written. With no
 * current user or no birthday, nothing on the card changes.
 */
package com.velretra.beidou.watch.adapter

import android.widget.TextView
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.IntValueDate
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.widgets.progress.PressProgressBarWidthNumber
import com.velretra.common.utils.CalendarUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
setBodyAgeProgress 函数用于设置身体年龄进度条。
 */
suspend fun setBodyAgeProgress(
    bodyLevelProgress: PressProgressBarWidthNumber, mLatestBodyAge: IntValueDate, helper: BaseViewHolder
) {
    AppDatabase.userInfoDao.getCurrentUserInfo()?.let { userInfoEntity ->
        userInfoEntity.userBirthday?.let {
            setCard(it, bodyLevelProgress, mLatestBodyAge, helper)
        }
    }
}

private suspend fun setCard(
    birthdayStr: String,
    bodyLevelProgress: PressProgressBarWidthNumber,
    mLatestBodyAge: IntValueDate,
    helper: BaseViewHolder
) {
    // 计算出正确的年龄值
    val age = CalendarUtils().calculateAge(birthdayStr)
    // 切换到主线程设置UI
    withContext(Dispatchers.Main) {
        // 设置进度条范围，在真实年龄的基础上减去和增加了15岁
        bodyLevelProgress.min = age - 15
        // Example: a real age of 40 gives a bar from 25 to 55, so a body age of 35 sits a third of
        // the way along.
        bodyLevelProgress.max = age + 15
        // 设置当前进度
        bodyLevelProgress.progress = mLatestBodyAge.value!!

        // 获取系统设置的语言，根据不同的语言设置不同的结论文字
        val language = Locale.getDefault().language
        helper.getView<TextView>(R.id.tv_card_body_age_conclusion).textSize = 15f
        // Only Chinese and English get a conclusion. For any other language the text keeps
        // whatever it held before, though its size is still set to 15.
        when (language) {
            "zh" -> {
                // The sign compares body age with real age: a real age of 40 with a body age of 35
                // takes the second branch and shows body age < physical age.
                helper.getView<TextView>(R.id.tv_card_body_age_conclusion).text = if (age == mLatestBodyAge.value) {
                    "${getString(R.string.body_age)}=${getString(R.string.physical_age)}"
                } else if (age > mLatestBodyAge.value!!) {
                    "${getString(R.string.body_age)}<${getString(R.string.physical_age)}"
                } else if (age < mLatestBodyAge.value!!) {
                    "${getString(R.string.body_age)}>${getString(R.string.physical_age)}"
                } else ""
            }

            "en" -> {
                // English shows only the sign and the physical-age label, without the body-age
                // label that the Chinese text puts first.
                helper.getView<TextView>(R.id.tv_card_body_age_conclusion).text = if (age == mLatestBodyAge.value) {
                    "=${getString(R.string.physical_age)}"
                } else if (age > mLatestBodyAge.value!!) {
                    "<${getString(R.string.physical_age)}"
                } else if (age < mLatestBodyAge.value!!) {
                    ">${getString(R.string.physical_age)}"
                } else ""
            }
        }
    }
}
