/*
 * Sets up a group sport session: the user enters a group name and picks an end date from one to
 * fourteen days ahead, and then the view model is asked to create the group. The chosen date is
 * held in three linked pieces of state: selectDate, the on-screen slash-formatted text, and
 * endDateStr in dash format. initData gives them tomorrow's date, and the picker listener keeps
 * them in step. The view model's result comes back through the createSuccess and createFailure
 * observers set in initData.
 */
package com.velretra.beidou.watch.activity.groupSport

import android.annotation.SuppressLint
import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.picker.BDTimePickerBuilder
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.databinding.ActivityGroupSettingBinding
import com.velretra.beidou.watch.helper.getDayOffset
import com.velretra.beidou.watch.viewmodel.GroupSportViewModel
import com.velretra.common.utils.DateUtils
import java.sql.Date
import java.util.Calendar

@SuppressLint("SetTextI18n")
class GroupSettingActivity : BaseHeaderActivity<ActivityGroupSettingBinding>() {

    var selectDate: Calendar =
        Calendar.getInstance()

    private val groupViewModel :GroupSportViewModel by viewModels{
        ViewModelFactory.build {
            GroupSportViewModel()
        }
    }

    @SuppressLint("SetTextI18n")

    var endDateStr = ""


    override fun initView() {
        super.initView()
        setTitle(getString(R.string.title_team_sport_set))
        // The first tip says 1 because initData sets the default end date to tomorrow.
        binding.tvTip.text = String.format(getString(R.string.tip_end), 1)

        binding.tvEndDate.setOnClickListener {
            showDatePicker()
        }

        binding.btnCreateTeam.setOnClickListener {
            createGroup()
        }
    }

    override fun initData() {
        //创建组队成功
        groupViewModel.createSuccess.observe(this){
            ARouter.getInstance().build("/app/activity/group/start").
            navigation()
        }

        //创建组队失败
        //todo 根据code码弹窗提示
        groupViewModel.createFailure.observe(this){
            // A null failure message falls back to the generic network error text.
            showToast(it?:getString(R.string.network_error))
        }

        // This must run before the picker opens, because showDatePicker preselects selectDate.
        selectDate = getAddDate(1)

        val date = Date(selectDate.timeInMillis)

        binding.tvEndDate.text = DateUtils.getTimeText("yyyy/MM/dd", date)
        // endDateStr is the value sent with the create request, while tvEndDate only shows the
        // date.
        endDateStr = DateUtils.getTimeText("yyyy-MM-dd", date)


    }


    fun showDatePicker(){

        val timePicker = BDTimePickerBuilder(this).run {
            setDialog(true)
            builder.setTimeSelectListener { date, _, _ ->
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = date!!.time
                //选择的日期
                selectDate = calendar

                // The offset from now to the picked date replaces the initial 1 in the tip.
                val offset = Date(Calendar.getInstance().timeInMillis).getDayOffset(date)

                endDateStr = DateUtils.getTimeText("yyyy-MM-dd", date)

                binding.tvEndDate.text = DateUtils.getTimeText("yyyy/MM/dd", date)
                binding.tvTip.text = String.format(getString(R.string.tip_end), offset)
            }
            //可选择的范围 最早为一天后，最晚为两周后
            val startDate= getAddDate(1)
            // Both limits keep the current time of day, so the range runs from tomorrow to
            // fourteen days from now.
            val endDate = getAddDate(14)
            builder.setRangDate(startDate,endDate)
            buildPickerView()
        }
        timePicker.apply {
            setTitleText(
                BleDeviceManager.context.resources?.getString(
                    com.velretra.base.R.string.picker_title_date_selection)
                    ?: "")
            // Reopening the picker shows the last date the user chose.
            setDate(selectDate)
            show()
        }
    }

    /**
     * 今天+day天的Calendar
     */
    fun getAddDate(day:Int): Calendar {
        val date = Calendar.getInstance()
        // Adding to Calendar.DATE rolls over months and years, for example January 25 plus 14
        // gives February 8.
        date.add(Calendar.DATE, day)
        return date
    }

    /**
     * 创建组队
     */
    fun createGroup(){

        // An empty name stops here with a toast, and no request is sent.
        if (binding.etName.text.isNullOrEmpty()){

            showToast(getString(R.string.error_group_name_empty))
            return
        }
        //请求服务器 上传信息 (根据创建结果 界面跳转 或者 弹窗错误)
        groupViewModel.createGroup(binding.etName.text.toString(),endDateStr)

    }


}
