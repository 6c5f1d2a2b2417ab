/*
 * A list entry for a sport plan is parsed from JSON through fastjson field names and can be passed
 * between Android components as a Parcelable. Display helpers load localized format strings with
 * getString and fill them from the fields, and some wrap the result in colored spans. Which
 * progress and state text appears depends on whether userPlanId is present and on the state code.
 * writeToParcel and Creator must keep the same field order, with a 0/1 presence flag written
 * before each nullable Int. equals and hashCode cover all eighteen constructor fields, but
 * toString prints only three ids.
 */
package com.velretra.beidou.watch.data.model

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.getString
import com.velretra.beidou.watch.R

data class SportPlanListItemInfo(
    @JSONField(name = "userPlanId")
    val userPlanId: Int? = null,//用户跑步计划id
    @JSONField(name = "id")
    val planId: Int = -1,//计划id
    @JSONField(name = "imgUrl")
    val imageUrl: String? = "",//计划图片
    @JSONField(name = "participantNum")
    val joinCounts: Int = 0,//参加人数
    @JSONField(name = "name")
    val planName: String? = "", //计划名称
    @JSONField(name = "cycle")
    val cycle: Int = 0,//计划周期
    @JSONField(name = "sportCycle")
    val sportCycle: Int = 0,//运动周期
    @JSONField(name = "sportProgress")
    val sportProgress: Int = 0,//当前运动周期
    @JSONField(name = "mileageProgress")
    val mileageProgress: Int? = 0,//当前里程
    @JSONField(name = "timeProgress")
    val timeProgress: Int? = 0,//当前运动时间
    @JSONField(name = "planDescribe")
    val desc: String? = "",//计划描述
    @JSONField(name = "mileage")
    val mileage: Int = 0,//目标里程
    @JSONField(name = "md5")
    val md5: String? = "",//md5
    @JSONField(name = "activityResult")
    val activityResult: String? = "",//结果
    @JSONField(name = "createUserId")
    val createUserId: String = "",
    @JSONField(name = "conduct")
    val state: Int = 1,
    @JSONField(name = "planBegin")
    val dateStart: String? = "",
    @JSONField(name = "planEnd")
    val dateEnd: String? = ""
) :
    Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SportPlanListItemInfo> = Creator()
    }

    override fun toString(): String {
        return "SportPlanListItemInfo(userPlanId=$userPlanId,planId=$planId,md5=$md5)"
    }

    /**
     * Passes cycle and mileage divided by 1000 as a float to the format string, so a mileage of
     * 42195 is shown as 42.195.
     */
    fun getPlanTargetText(): String {
        return String.format(getString(R.string.day_of_km), cycle, mileage / 1000f)
    }

    val targetDate: String get() {
        return String.format(getString(R.string.days), cycle)
    }

    /**
     * getProgressDesc and getPlanStateText use the presence of userPlanId to choose between their
     * filled and empty results.
     */
    fun isExistUserPlanId(): Boolean {
        return this.userPlanId != null
    }

    /**
     * True for any state other than 0 and 3, including the default 1, which isPlaning also
     * accepts.
     */
    val isCompletedPlan: Boolean get() {
        return state != 0 && state != 3
    }

    fun isPlaning(): Boolean {
        return state == 1
    }

    /**
     * A null mileageProgress falls back to zero before the division by 1000, so 2500 becomes 2.5.
     * timeProgress is passed on unchanged and may be null.
     */
    fun getProgressDesc(): String {
        if (isExistUserPlanId()) {
            return String.format(
                getString(R.string.sport_plan_progress_of_finish),
                (mileageProgress ?: 0f).toFloat() / 1000f,
                timeProgress
            )
        }
        // Entries without a userPlanId get no progress text.
        return ""
    }

    /**
     * Returns 0 when cycle, sportCycle or timeProgress is 0, which also prevents dividing by a
     * zero sportCycle. Otherwise the percentage is truncated, so 3 of 8 cycles gives 37.5 and then
     * 37.
     */
    val progressValue: Int get() {
        if (cycle == 0 || sportCycle == 0 || timeProgress == 0) return 0
        return (sportProgress * 100f / sportCycle).toInt()
    }

    /**
     * Span offsets come from the digit count of timeProgress, so the format string must begin with
     * that value. For 12, color1 covers 0 to 2 and color2 covers the single character 2 to 3.
     */
    fun getDataProgress(color1: Int, color2: Int): SpannableString {
        val sp = SpannableString(
            String.format(
                getString(
                    R.string.plan_progress
                ),
                timeProgress, cycle
            )
        )
        sp.setSpan(
            ForegroundColorSpan(color1),
            0,
            timeProgress.toString().length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        sp.setSpan(
            ForegroundColorSpan(color2),
            timeProgress.toString().length,
            timeProgress.toString().length + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return sp
    }


    /**
     * Counts of 0 and 1 use the first format and larger counts the second. The span colors the
     * leading digits, so 125 is colored over 0 to 3, assuming the format string starts with the
     * count.
     */
    fun getJoinCountsSpannableString(color: Int): SpannableString {
        var text = if (joinCounts == 0 || joinCounts == 1)
            String.format(getString(R.string.have_participated), joinCounts)
        else
            String.format(getString(R.string.have_participated2), joinCounts)

        val sp = SpannableString(text)
        sp.setSpan(
            ForegroundColorSpan(color),
            0,
            joinCounts.toString().length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return sp
    }

    /**
     * Colors the count that follows the first colon, or starts at 0 when there is no colon. In
     * "Joined:57" the colon is at 6, so the span covers 7 to 9.
     */
    fun getJoinNumberSpannableString(color: Int): SpannableString {
        val text = String.format(getString(R.string.have_participated_num), joinCounts)
        val index = text.indexOf(":")
        val no = if (index != -1) index + 1 else 0
        val sp = SpannableString(text)

        sp.setSpan(
            ForegroundColorSpan(color),
            no,
            no + joinCounts.toString().length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return sp
    }


    /**
     * Unlike getJoinCountsSpannableString, a zero count produces an empty string here instead of
     * the first format.
     */
    fun getJoinCountsText(): String {
        if (joinCounts != 0) {
            return if (joinCounts == 1)
                String.format(getString(R.string.have_participated), joinCounts)
            else
                String.format(getString(R.string.have_participated2), joinCounts)
        }
        return ""
    }

    /**
     * A zero count returns the literal "0" rather than a formatted string.
     */
    fun getJoinNumText(): String {
        if (joinCounts != 0) {
            return if (joinCounts == 1)
                String.format(getString(R.string.training_number), joinCounts)
            else
                String.format(getString(R.string.training_number2), joinCounts)
        }
        return "0"
    }

    /**
     * Each hyphen inside a date becomes a dot, so the only hyphen left is the one joining the two
     * dates. A null date appears as the text "null", because string concatenation accepts a
     * nullable receiver.
     */
    val dateRange: String get() {
        return dateStart?.replace("-",".") +"-"+ dateEnd?.replace("-",".")
    }

    /**
     * The label is a fixed literal rather than a string resource, and it is shown only when
     * userPlanId is present.
     */
    fun getPlanStateText(): String {
        return if (isExistUserPlanId()) {
            "训练中"
        } else {
            ""
        }
    }

    /**
     * Compares every constructor field in declaration order, and nullable fields compare equal
     * when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportPlanListItemInfo) return false

        if (userPlanId != other.userPlanId) return false
        if (planId != other.planId) return false
        if (imageUrl != other.imageUrl) return false
        if (joinCounts != other.joinCounts) return false
        if (planName != other.planName) return false
        if (cycle != other.cycle) return false
        if (sportCycle != other.sportCycle) return false
        if (sportProgress != other.sportProgress) return false
        if (mileageProgress != other.mileageProgress) return false
        if (timeProgress != other.timeProgress) return false
        if (desc != other.desc) return false
        if (mileage != other.mileage) return false
        if (md5 != other.md5) return false
        if (activityResult != other.activityResult) return false
        if (createUserId != other.createUserId) return false
        if (state != other.state) return false
        if (dateStart != other.dateStart) return false
        if (dateEnd != other.dateEnd) return false

        return true
    }

    /**
     * Combines the same fields that equals uses, with multiplier 31 and 0 for each null, so
     * objects that are equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = userPlanId?.hashCode() ?: 0
        result = 31 * result + planId.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + joinCounts.hashCode()
        result = 31 * result + (planName?.hashCode() ?: 0)
        result = 31 * result + cycle.hashCode()
        result = 31 * result + sportCycle.hashCode()
        result = 31 * result + sportProgress.hashCode()
        result = 31 * result + (mileageProgress?.hashCode() ?: 0)
        result = 31 * result + (timeProgress?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + mileage.hashCode()
        result = 31 * result + (md5?.hashCode() ?: 0)
        result = 31 * result + (activityResult?.hashCode() ?: 0)
        result = 31 * result + createUserId.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + (dateStart?.hashCode() ?: 0)
        result = 31 * result + (dateEnd?.hashCode() ?: 0)
        return result
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here must match the read order in Creator. Each nullable Int is written as a
     * flag, 0 for null and 1 for present, followed by the value only when the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (userPlanId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userPlanId)
        }
        dest.writeInt(planId)
        // writeString accepts null, and readString returns it as null again.
        dest.writeString(imageUrl)
        dest.writeInt(joinCounts)
        dest.writeString(planName)
        dest.writeInt(cycle)
        dest.writeInt(sportCycle)
        dest.writeInt(sportProgress)
        if (mileageProgress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mileageProgress)
        }
        if (timeProgress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timeProgress)
        }
        dest.writeString(desc)
        dest.writeInt(mileage)
        dest.writeString(md5)
        dest.writeString(activityResult)
        dest.writeString(createUserId)
        dest.writeInt(state)
        dest.writeString(dateStart)
        dest.writeString(dateEnd)
    }

    /**
     * Reads values in the same order that writeToParcel writes them. Each nullable Int consumes
     * its flag first and reads the value only when the flag is nonzero. A null createUserId is
     * restored as "" because the field is non-null.
     */
    class Creator : Parcelable.Creator<SportPlanListItemInfo> {
        override fun createFromParcel(parcel: Parcel): SportPlanListItemInfo {
            return SportPlanListItemInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Creates an array of the requested size with every slot set to null, as the
         * Parcelable.Creator contract expects.
         */
        override fun newArray(size: Int): Array<SportPlanListItemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
