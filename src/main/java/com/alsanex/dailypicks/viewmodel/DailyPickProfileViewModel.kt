/*
 * Loads one daily-pick profile from the server and spreads it over data-binding fields and a
 * LiveData of the user info, and also sends report-user requests. loadProfile queues the request;
 * on success it maps the pick status to a label and color, then copies the name, location,
 * about-me interests and reasons, contact stats and activity stats into their fields. Each field
 * is set only when its part of the response is present, so a missing part leaves whatever value
 * was there before. userId is taken from the response rather than from the argument. Both
 * callbacks dismiss the shared progress dialog in onFinish.
 */
package com.alsanex.dailypicks.viewmodel

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alsanex.AlsaNex
import com.alsanex.about_me.model.AboutMe
import com.alsanex.dailypicks.enums.PickState
import com.alsanex.dailypicks.model.DailyPickDetailResponse
import com.alsanex.dailypicks.model.UserInfo
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.gson_models.block.RequestBlockUser
import com.alsanex.gson_models.profile.UserActivityAnalysis
import com.alsanex.retrofit.APICommon
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.FailureMessage
import com.alsanex.util.AppUtils
import retrofit2.Callback
import retrofit2.Response
import kotlin.math.ceil

class DailyPickProfileViewModel : ViewModel() {
    private val tag: String = "DailyPickProfileViewModel"

    /**
     * This is set from the response's recommendUserId inside loadProfile, not from the id passed
     * to it.
     */
    var userId: Int? = null

    //Common observable objects
    val userInfo: MutableLiveData<UserInfo> = MutableLiveData()
    val name = ObservableField<String>()
    val location = ObservableField<String>()
    val statusText = ObservableField<String>()
    val statusColor = ObservableField<Int>()
    val totalCalls = ObservableField<String>()
    val totalTalktime = ObservableField<String>()
    val lastTalked = ObservableField<String>()

    //Activity analysis
    val activityTotalCalls = ObservableField<String>()
    val activityTalktime = ObservableField<String>()
    val favCount = ObservableField<String>()
    val talentCount = ObservableField<String>()

    //Aboutme
    val aboutMeTitle = ObservableField<String>()
    val aboutMeBullets = ObservableField<String>()
    val enabled = ObservableField<Boolean>()

    fun loadProfile(userId: Int) {
        val service = APICommon.getInstance()
        val call = service.getDailyPickProfileDetail(userId)
        // The callback gets the application context rather than an activity.
        call.enqueue(object : ApiCallback<ResponseMain<DailyPickDetailResponse>>(AlsaNex.getAppContext()) {
            override fun onStart() {

            }

            override fun onSuccess(response: Response<ResponseMain<DailyPickDetailResponse>>?) {
                val pickDetailResponse = response?.body()?.data
                pickDetailResponse?.let { pickResponse ->
                    pickResponse.details?.let { pickDetail ->
                        // status
                        pickDetail.status?.let {
                            // This is the default color, kept for statuses that fall to the else
                            // branch or that PickState.fromStatus does not recognize.
                            var stateColor = "#e95468"
                            val state = PickState.fromStatus(it)
                            state?.let {
                                // Every Hi5 state (new or inactive, free or paid) shows blue "Hi5
                                // Received", every Hi state shows green "Buddy Request", and all
                                // other states show "Daily Picks" in the default color.
                                when (state) {
                                    PickState.INACTIVE_FREE_HI5,
                                    PickState.INACTIVE_PAID_HI5,
                                    PickState.NEW_FREE_HI5,
                                    PickState.NEW_PAID_HI5 -> {
                                        statusText.set("Hi5 Received")
                                        stateColor = "#2ea5fe"
                                    }

                                    PickState.INACTIVE_FREE_HI,
                                    PickState.NEW_FREE_HI,
                                    PickState.NEW_PAID_HI,
                                    PickState.INACTIVE_PAID_HI -> {
                                        statusText.set("Buddy Request")
                                        stateColor = "#35da68"
                                    }
                                    else -> {
                                        statusText.set("Daily Picks")
                                    }
                                }
                            } ?: kotlin.run {
                                statusText.set("Daily Picks")
                            }

                            // The color is set only when the status is non-null, so a response
                            // with no status keeps the previous text and color.
                            statusColor.set(Color.parseColor(stateColor))
                        }

                        // userinfo
                        pickDetail.userInfo?.let { userInfo ->
                            name.set(userInfo.name)
                            location.set(userInfo.displayLocation)
                            // The posted UserInfo has its user_id overwritten with recommendUserId
                            // before being published below, so observers see the recommended id.
                            userInfo.user_id = pickDetail.recommendUserId
                            this@DailyPickProfileViewModel.userId = pickDetail.recommendUserId
                            this@DailyPickProfileViewModel.userInfo.value = userInfo

                            // aboutme details
                            if (userInfo.aboutMe != null) {
                                val aboutMe: AboutMe = userInfo.aboutMe!!
                                var aboutMeTitle = ""
                                var aboutMeDetails = ""
                                // title - interest
                                if (!aboutMe.userInterests.isNullOrEmpty()) {
                                    // Interest names are joined with "  |  " and null entries are
                                    // skipped, so A, null, B gives "A  |  B".
                                    aboutMe.userInterests!!.forEach {
                                        it?.let {
                                            if (TextUtils.isEmpty(aboutMeTitle))
                                                aboutMeTitle = it.name
                                            else
                                                aboutMeTitle = aboutMeTitle + "  |  " + it.name
                                        }
                                    }
                                    this@DailyPickProfileViewModel.aboutMeTitle.set(aboutMeTitle)
                                }
                                // issues - details
                                if (!(aboutMe.userOtUsageReasons.isNullOrEmpty())) {
                                    val usageReasons = aboutMe.userOtUsageReasons
                                    if (usageReasons != null) {
                                        usageReasons.forEachIndexed { index, aboutMeUsagereason ->
                                            aboutMeUsagereason?.let {
                                                // Reason id 100 uses its free text, with literal
                                                // backslash-n sequences replaced by spaces; any
                                                // other id uses the reason name.
                                                if (it.otUsageReasonId == 100) {
                                                    aboutMeDetails = aboutMeDetails + "•  " + it.otUsageReasonText?.replace("\\n", " ") + "\n"
                                                }else{
                                                    aboutMeDetails = aboutMeDetails + "•  " + it.name+ "\n"
                                                }
                                                // the last bullet gets no trailing line break
                                                if(index == (usageReasons.size -1) ){
                                                    aboutMeDetails = aboutMeDetails.substring(0,aboutMeDetails.length-1)
                                                }
                                            }

                                        }
                                    }
                                    this@DailyPickProfileViewModel.aboutMeBullets.set(aboutMeDetails)
                                }
                            }

                            // engagement stats
                            userInfo.userContact?.let { userContact ->
                                totalCalls.set(AppUtils.formatCompactNumber(userContact.totalCall?.toLong() ?: 0L))
                                // The talk time is divided by 60 and rounded up before compact
                                // formatting, so 61 gives 2 and 0 stays 0.
                                totalTalktime.set(AppUtils.formatCompactNumber(ceil((userContact.totalTalktime.times(1.0)) / 60.0).toLong()))
                                userContact.lastTalked?.let {
                                    lastTalked.set(AppUtils.formatDateShort(userContact.lastTalked!!))
                                } ?: kotlin.run {
                                    // A missing lastTalked shows "NA".
                                    lastTalked.set("NA")

                                }
                            }
                        }
                        // Activity analysis
                        pickDetail.userInfo?.userActivityAnalysis?.let { userStats: UserActivityAnalysis ->
                            activityTotalCalls.set(AppUtils.formatCompactNumber(userStats.totalCall.toLong()))
                            activityTalktime.set(AppUtils.formatCompactNumber(ceil((userStats.totalTalktime.times(1.0)) / 60.0).toLong()))
                            favCount.set(AppUtils.formatCompactNumber(userStats.fav_count.toLong()))
                            talentCount.set(AppUtils.formatCompactNumber(userStats.talentCount.toLong()))
                        }
                    }
                }
            }

            override fun onFailure(errorType: Int, apiError: FailureMessage) {
            }

            override fun onFinish() {
                // The dialog is dismissed in onFinish, whatever the outcome of the request.
                com.alsanex.util.DialogUtils.dismissProgress()
            }
        }
        )

    }

    /**
     * No request is made when userId is null; the reason goes into report_property, and the
     * current time in milliseconds goes into timestamp.
     */
    fun reportUser(reason: String, userId: Int?) {
        if (userId == null)
            return
        val block = RequestBlockUser()
        block.userId = userId.toString()
        block.report_property = reason
        block.timestamp = System.currentTimeMillis()
        val academyRequest = RequestMain()
        academyRequest.data = block
        val call = APICommon.getInstance().reportUser(academyRequest)
        // The unchecked cast lets this ResponseMain<*> callback serve as the call's callback;
        // call!! throws if reportUser returns null.
        call!!.enqueue(ReportUserCallback(AlsaNex.getAppContext()) as Callback<ResponseMain<*>>)
    }

    /**
     * Apart from dismissing the progress dialog in onFinish, every handler is empty, so a report's
     * outcome is not surfaced here.
     */
    class ReportUserCallback(context: Context) : ApiCallback<ResponseMain<*>>(context) {
        override fun onStart() {}
        override fun onSuccess(responseMain: Response<ResponseMain<*>>) {
        }

        override fun onFailure(errorType: Int, apiError: FailureMessage) {
        }

        override fun onFinish() {
            com.alsanex.util.DialogUtils.dismissProgress()
        }
    }
}
