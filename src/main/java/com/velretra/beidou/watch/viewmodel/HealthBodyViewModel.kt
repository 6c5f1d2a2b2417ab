/*
 * Fetches health and fitness data through HealthInfoRepository and publishes each result to its
 * own MutableLiveData for the UI to observe, and also maps raw scores to display strings. Every
 * fetch method runs the same two steps: the repository call runs in launchIO, then a nested
 * launchMain either stores the returned info or posts a network error text. All failures, whatever
 * the request, go to the single isFailResponse stream. The three mapping functions at the end are
 * pure lookups with no shared state.
 */
package com.velretra.beidou.watch.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velretra.base.getString
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.BasicHRInfo
import com.velretra.beidou.watch.data.model.BosInfo
import com.velretra.beidou.watch.data.model.DayBosInfo
import com.velretra.beidou.watch.data.model.DayHRInfo
import com.velretra.beidou.watch.data.model.DayPressureInfo
import com.velretra.beidou.watch.data.model.FitnessAge
import com.velretra.beidou.watch.data.model.ForecastInfo
import com.velretra.beidou.watch.data.model.HRInfo
import com.velretra.beidou.watch.data.model.HealthBodyInfo
import com.velretra.beidou.watch.data.model.Lactate
import com.velretra.beidou.watch.data.model.PressureInfo
import com.velretra.beidou.watch.data.model.SleepResultData
import com.velretra.beidou.watch.data.model.SleepWeekData
import com.velretra.beidou.watch.data.model.StaminaLevel
import com.velretra.beidou.watch.data.model.TrainingLoad
import com.velretra.beidou.watch.data.model.TrainingStatus
import com.velretra.beidou.watch.data.model.Vo2max
import com.velretra.beidou.watch.data.repository.HealthInfoRepository

/**
 * Exposes one LiveData per data kind: day-level and range-level variants where both exist, plus
 * single values for the fitness metrics.
 */
class HealthBodyViewModel : BaseReactiveViewModel(){
    /**
     * Shared by every fetch method, so an observer sees the same network_error text for any failed
     * request and cannot tell which call produced it.
     */
    var isFailResponse = MutableLiveData<String>()  //请求失败
    /**
     * Filled only by queryBodyStatus.
     */
    val mHealthBodyInfo = MutableLiveData<HealthBodyInfo>()

    /**
     * 压力值
     */
    val mPressureInfo = MutableLiveData<PressureInfo>()
    /**
     * Holds a single date's pressure from getDayPressure, while mPressureInfo above holds the
     * date-range result from getPressure.
     */
    val mDayPressureInfo = MutableLiveData<DayPressureInfo>()

    /**
     * 心率
     */
    val mHRInfo = MutableLiveData<HRInfo>()
    /**
     * Single-date heart rate set by getDayHR; mHRInfo above holds the range result from getHR.
     */
    val mDayHRInfo = MutableLiveData<DayHRInfo>()
    val mBasicHRInfo = MutableLiveData<BasicHRInfo>()

    /**
     * 血氧
     */
    val mBosInfo = MutableLiveData<BosInfo>()
    /**
     * Single-date result from getDayBos; mBosInfo above is the range result from getBos.
     */
    val mDayBosInfo = MutableLiveData<DayBosInfo>()

    /**
     * 健身年龄
     */
    val mFitnessAge = MutableLiveData<FitnessAge>()

    /**
     *  体力等级
     */
    val mStaminaLevel = MutableLiveData<StaminaLevel>()

    /**
     * 训练负荷
     */
    val mTrainingLoad = MutableLiveData<TrainingLoad>()

    /**
     * 训练状态
     */
    val mTrainingStatus = MutableLiveData<TrainingStatus>()

    /**
     * 乳酸阈值
     */
    val mLactate = MutableLiveData<Lactate>()

    /**
     * 最大摄氧量
     */
    val mVo2max = MutableLiveData<Vo2max>()

    /**
     * 预计至阈心率体力
     */
    val mForecast = MutableLiveData<ForecastInfo>()

    /**
     * 当日睡眠结果
     */
    var mDaySleepInfo = MutableLiveData<SleepResultData>()

    /**
     * 睡眠（周睡眠
     */
    var mSleepInfo = MutableLiveData<SleepWeekData>()

    /**
     * 获取当前身体状态
     */
    fun queryBodyStatus() {
        // The repository call runs in the IO block so it stays off the main thread. The result is
        // then handed to launchMain, because LiveData.value may only be set on the main thread.
        launchIO {
            val data = HealthInfoRepository.instance.queryBodyStatus()
            launchMain {
                // When the call succeeds but info is null, nothing is posted at all: neither the
                // data LiveData nor isFailResponse changes, so observers keep their previous
                // value.
                if (data.isSuccess) {
                    data.info?.apply { mHealthBodyInfo.value = this }
                } else {
                    // The message is the same fixed resource text whatever caused the failure; no
                    // detail from the response is passed on.
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }


    /**
     * 获取当日压力
     */
    fun getDayPressure(date: String) {
        launchIO {
            // The date string is passed through unchanged, so its format is whatever the
            // repository expects.
            val data = HealthInfoRepository.instance.getDayPressure(date)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mDayPressureInfo.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * 获取一段时间压力
     */
    fun getPressure(startDate: String, endDate: String) {
        launchIO {
            // Both bounds go to the repository unchecked; an end before the start is not caught
            // here.
            val data = HealthInfoRepository.instance.getPressure(startDate, endDate)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mPressureInfo.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * 获取当日心率
     */
    fun getDayHR(date: String) {
        launchIO {
            // The repository method is spelled getDayHr, unlike this method's name.
            val data = HealthInfoRepository.instance.getDayHr(date)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mDayHRInfo.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * 获取一段时间心率
     */
    fun getHR(startDate: String, endDate: String) {
        launchIO {
            // Same pattern as getDayHR, but for a start/end range; the result goes to mHRInfo.
            val data = HealthInfoRepository.instance.getHr(startDate, endDate)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mHRInfo.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * 获取dayBos
     */
    fun getDayBos(date: String) {
        launchIO {
            // Follows the shared fetch pattern; a successful non-null result replaces mDayBosInfo.
            val data = HealthInfoRepository.instance.getDayBos(date)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mDayBosInfo.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * 获取Bos
     */
    fun getBos(startDate: String, endDate: String) {
        launchIO {
            // The range variant of getDayBos, feeding mBosInfo.
            val data = HealthInfoRepository.instance.getBos(startDate, endDate)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mBosInfo.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }


    /**
     * 获取身体年龄
     */
    fun queryFitnessAge(startDate: String, endDate: String) {
        launchIO {
            // A success overwrites any earlier mFitnessAge value, so the last response to arrive
            // wins if calls overlap.
            val data = HealthInfoRepository.instance.queryFitnessAge(startDate, endDate)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mFitnessAge.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * 获取体力等级
     */
    fun queryStaminaLevel(startDate: String, endDate: String) {
        launchIO {
            // The StaminaLevel posted here is a separate value from the label built by
            // staminaLevel below, which takes a raw Float.
            val data = HealthInfoRepository.instance.queryStaminaLevel(startDate, endDate)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mStaminaLevel.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * 获取训练负荷
     */
    fun queryTrainingLoad(startDate: String, endDate: String) {
        launchIO {
            // The result goes to mTrainingLoad; its numeric load can be turned into text with
            // trainLoad.
            val data = HealthInfoRepository.instance.queryTrainingLoad(startDate, endDate)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mTrainingLoad.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * 获取训练状态
     */
    fun queryTrainingStatus(startDate: String, endDate: String) {
        launchIO {
            // The result goes to mTrainingStatus; a status code can be turned into text with
            // trainStatus.
            val data = HealthInfoRepository.instance.queryTrainingStatus(startDate, endDate)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mTrainingStatus.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * 乳酸阈值
     */
    fun queryLactate(startDate: String, endDate: String) {
        launchIO {
            // Same fetch pattern, storing the lactate threshold result in mLactate.
            val data = HealthInfoRepository.instance.queryLactate(startDate, endDate)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mLactate.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * 最大摄氧量
     */
    fun queryVo2max(startDate: String, endDate: String) {
        launchIO {
            // Same fetch pattern, storing the result in mVo2max.
            val data = HealthInfoRepository.instance.queryVo2max(startDate, endDate)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mVo2max.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     *
     * 获取当周睡眠数据
     */
    fun getSleepByRange(startDate: String, endDate: String) {
        launchIO {
            // The range result goes to the week-level mSleepInfo.
            val data = HealthInfoRepository.instance.getSleepByRange(startDate, endDate)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mSleepInfo.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * 根据日期获取睡眠数据
     */
    fun getSleepByDate(date: String) {
        launchIO {
            // A single date fills mDaySleepInfo, separate from the range data in mSleepInfo.
            val data = HealthInfoRepository.instance.getSleepByDate(date)
            launchMain {
                if (data.isSuccess) {
                    data.info?.apply { mDaySleepInfo.value = this }
                } else {
                    isFailResponse.value = getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * 按照等级返回对应值
     */
    fun staminaLevel(staminaLevel: Float): String {
        // toInt truncates toward zero before matching. For example, 19.9 becomes 19 and gives
        // level1, 80.7 becomes 80 and gives level7, and 9.9 becomes 9 and gives chart_no_data. NaN
        // converts to 0 and also gives no data. The last band, 70..80, is inclusive and covers
        // eleven values, while the others cover ten.
        return when (staminaLevel.toInt()) {
            in 10..19 -> getString(R.string.body_level1)
            in 20..29 -> getString(R.string.body_level2)
            in 30..39 -> getString(R.string.body_level3)
            in 40..49 -> getString(R.string.body_level4)
            in 50..59 -> getString(R.string.body_level5)
            in 60..69 -> getString(R.string.body_level6)
            in 70..80 -> getString(R.string.body_level7)
            else -> getString(R.string.chart_no_data)
        }
    }

    /**
     * 体力负荷等级
     */
    fun trainLoad(trainLoad: Float):String{
        // The ranges are closed and checked in order, so the shared bound 0.8 falls in the first
        // branch. For example, 0.8 gives trainload_1, 1.5 gives trainload_2 and 1.51 gives
        // trainload_3.
        return when {
            trainLoad in 0.0f..0.8f -> {
                getString(R.string.trainload_1)
            }
            trainLoad in 0.8f..1.5f -> {
                getString(R.string.trainload_2)
            }
            else -> {
                getString(R.string.trainload_3)
            }
        }
    }

    /**
     * 训练状态
     */
    fun trainStatus(trainStatus: Int): String {
        // Codes are offset by one against the resource names: code 0 maps to training_status1,
        // through code 7 mapping to training_status8.
        return when (trainStatus) {
            0 -> getString(R.string.training_status1)
            1 -> getString(R.string.training_status2)
            2 -> getString(R.string.training_status3)
            3 -> getString(R.string.training_status4)
            4 -> getString(R.string.training_status5)
            5 -> getString(R.string.training_status6)
            6 -> getString(R.string.training_status7)
            7 -> getString(R.string.training_status8)
            else -> getString(R.string.chart_no_data)
        }
    }

}
