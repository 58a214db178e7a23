/*
 * Holds the about-me profile state bound to the UI and talks to the API for it. fetchAboutMe loads
 * the profile and handleAboutMe spreads it into observable fields and LiveData: joined interest
 * names, bulleted reason text, relationship status and id, birthday as lastUpdated, and
 * educations. Only after that is the raw response posted to aboutMeResponse. As a result,
 * observers of loadAboutMe's LiveData see the derived fields already filled. saveLastUpdated sends
 * just the birthday. Both requests dismiss the progress dialog in onFinish.
 */
package com.alsanex.about_me.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alsanex.AlsaNex
import com.alsanex.about_me.model.AboutMe
import com.alsanex.about_me.model.Interest
import com.alsanex.about_me.model.OTUsageReason
import com.alsanex.about_me.model.ResponseAboutMe
import com.alsanex.gson_models.Data
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.about_me.model.Education
import com.alsanex.retrofit.APICommon
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.FailureMessage
import com.alsanex.util.DialogUtils

import retrofit2.Response

import java.util.Calendar

class AboutMeViewModel : ViewModel() {
    /**
     * Set true only when a response carries an aboutMe object. Nothing here sets it false.
     */
    val updateSuccess = ObservableField<Boolean>()
    val aboutMeResponse = MutableLiveData<ResponseAboutMe>()
    val selectedInterests = ObservableField<String>()
    val aboutMeText = ObservableField<String>()
    val reasonsText = ObservableField<String>()
    /**
     * The setter rebuilds selectedInterests from scratch, joining names with "  |  ". For example
     * [Music, Art] becomes "Music  |  Art", and an empty list leaves it null.
     */
    var interests: List<Interest> = emptyList()
        set(value) {
            selectedInterests.set(null)
            field = value
            for (i in value) {
                if (i != null) {
                    val name = if (selectedInterests.get() == null) i.name else selectedInterests.get() + "  |  " + i.name
                    selectedInterests.set(name)
                }
            }
        }
    /**
     * Written only by buildReasonsText, which skips empty lists, so an empty reason list never
     * replaces earlier reasons.
     */
    var usageReasons: List<OTUsageReason> = emptyList()
        private set
    val progress = MutableLiveData<Int>()
    val typeOne = 1
    val typeTwo = 2
    val typeThree = 3
    val typeFour = 4
    val typeFive = 5

    /**
     * Taken from relationshipStatusId only when relationshipStatus text is present.
     */
    var aboutMeId: Int? = null
    val educations = MutableLiveData<List<Education>>()
    val lastUpdated = ObservableField<Long>()

    fun setProgress(type: Int) {
        progress.setValue(type)
    }

    /**
     * lastUpdated starts at the current time in milliseconds until a fetched birthday replaces it.
     */
    init {

        val calendar = Calendar.getInstance()

        lastUpdated.set(calendar.timeInMillis)
    }

    /**
     * Sends a request whose AboutMe carries only the birthday. Success and failure are both
     * ignored, so lastUpdated is not changed locally by this call.
     */
    fun saveLastUpdated(date: Long) {

        val aboutMe = AboutMe()
        aboutMe.birthday = date
        val main = RequestMain()
        main.setData(aboutMe)

        val ai = APICommon.getInstance()

        ai.updateAboutMe(main).enqueue(object : ApiCallback<ResponseMain<Data>>(AlsaNex.getAppContext()) {
            override fun onStart() {
            }

            override fun onSuccess(response: Response<ResponseMain<Data>>?) {

            }

            override fun onFailure(statusCode: Int, apiError: FailureMessage) {
            }

            override fun onFinish() {
                DialogUtils.dismissProgress()
            }
        })
    }

    /**
     * An empty list returns early, keeping the previous text and usageReasons. Otherwise the text
     * is reset and each reason adds one bullet line. Reasons "A" and id 100 with text "x\ny" give
     * "•  A\n•  x y\n".
     */
    fun buildReasonsText(it: List<OTUsageReason>) {

        if (it.isEmpty()) {
            return
        }

        reasonsText.set("")
        usageReasons = it

        for (otUsageReason in it) {
            if (otUsageReason != null) {
                val reasonId = otUsageReason.otUsageReasonId
                // Reason id 100 shows its own text instead of its name
                if (reasonId != null && reasonId == 100) {
                    var reasonText = otUsageReason.otUsageReasonText
                    if (reasonText == null) {
                        reasonText = ""
                    }
                    // The pattern is the two characters backslash and n, not a real newline, so
                    // actual line breaks in the text are kept.
                    val oneLineText = reasonText.replace("\\n", " ")
                    reasonsText.set(reasonsText.get() + "\u2022  " + oneLineText + "\n")
                } else {
                    reasonsText.set(reasonsText.get() + "\u2022  " + otUsageReason.name + "\n")
                }


            }
        }

    }

    /**
     * Starts the request and returns the LiveData at once. Its value arrives later, when the
     * response is handled.
     */
    fun loadAboutMe(): MutableLiveData<ResponseAboutMe> {
        fetchAboutMe()

        return aboutMeResponse
    }

    fun fetchAboutMe() {
        val ai = APICommon.getInstance()

        ai.getAboutMe().enqueue(object : ApiCallback<ResponseMain<ResponseAboutMe>>(AlsaNex.getAppContext()) {
            // Each field is applied only when its source is non-null, so parts missing from a
            // response keep their earlier values.
            private fun handleAboutMe(responseAboutMe: ResponseAboutMe?) {
                if (responseAboutMe != null) {
                    val aboutMe = responseAboutMe.aboutMe
                    if (aboutMe != null) {
                        updateSuccess.set(true)

                        aboutMe.userInterests?.let { interests = it }

                        aboutMe.userOtUsageReasons?.let { buildReasonsText(it) }

                        if (aboutMe.relationshipStatus != null) {
                            aboutMeText.set(aboutMe.relationshipStatus)
                            aboutMeId = responseAboutMe.aboutMe?.relationshipStatusId
                        }

                        lastUpdated.set(aboutMe.birthday)

                        if (aboutMe.userEducations != null) {
                            educations.setValue(aboutMe.userEducations)
                        }

                    }
                }
            }

            override fun onStart() {
            }

            override fun onSuccess(response: Response<ResponseMain<ResponseAboutMe>>?) {

                // Body and data must both be present. handleAboutMe runs before setValue so the
                // derived fields are current when observers fire.
                if (response != null && response.body() != null && response.body()!!.getData() != null) {
                    handleAboutMe(response.body()!!.getData())
                    aboutMeResponse.setValue(response.body()!!.getData())
                }
            }


            override fun onFailure(statusCode: Int, apiError: FailureMessage) {
            }

            override fun onFinish() {
                DialogUtils.dismissProgress()
            }
        })
    }


}
