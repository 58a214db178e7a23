/*
 * Loads the full interest catalogue, marks the user's current choices in it and saves a new
 * selection. getOrFetchInterests creates its LiveData once and triggers fetchInterests.
 * fetchInterests flags catalogue items whose ids match selectedInterests and lists them first.
 * selectedInterests therefore has to be set before the first fetch for the marking to apply.
 * onSaveClick sends only the selected items and returns saveResult, which is posted true on
 * success.
 */
package com.alsanex.about_me.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alsanex.AlsaNex
import com.alsanex.about_me.model.AboutMe
import com.alsanex.about_me.model.Interest
import com.alsanex.about_me.model.ResponseAboutMe
import com.alsanex.gson_models.Data
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.retrofit.APICommon
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.FailureMessage
import com.alsanex.util.DialogUtils

import retrofit2.Response

class InterestsViewModel : ViewModel() {
    private val logTag = "InterestsViewModel"
    /**
     * Only ever posted true. A failure leaves it untouched, and the same instance is returned for
     * every save, so a new observer can see an earlier true.
     */
    val saveResult = MutableLiveData<Boolean>()

    /**
     * Null until the first getOrFetchInterests call. fetchInterests writes through ?. and drops
     * results while it is null.
     */
    var interestsLiveData: MutableLiveData<List<Interest>>? = null
        private set

    /**
     * Matched against the catalogue by interestId. Null or empty means nothing is pre-marked and
     * catalogue order is kept.
     */
    var selectedInterests: List<Interest>? = null

    fun updateInterests(interestList: List<Interest>) {

        val aboutMe = AboutMe()

        // Only items with isSelected == true are sent, so null counts as unselected. An empty
        // selection sends an empty list.
        aboutMe.userInterests = interestList.filter { t -> t.isSelected == true }

        val main = RequestMain()
        main.setData(aboutMe)


        val ai = APICommon.getInstance()

        ai.updateAboutMe(main).enqueue(object : ApiCallback<ResponseMain<Data>>(AlsaNex.getAppContext()) {
            override fun onStart() {
            }

            override fun onSuccess(response: Response<ResponseMain<Data>>?) {
                // postValue may be called from any thread. Observers receive the value later on
                // the main thread.
                saveResult.postValue(true)
            }


            override fun onFailure(statusCode: Int, apiError: FailureMessage) {
            }

            override fun onFinish() {
                DialogUtils.dismissProgress()
            }
        })

    }

    fun onSaveClick(interestList: List<Interest>): MutableLiveData<Boolean> {
        Log.d(logTag, "onSaveClick: ")

        updateInterests(interestList)

        return saveResult
    }


    /**
     * Later calls return the same LiveData without refetching, so the catalogue loads once per
     * view model.
     */
    fun getOrFetchInterests(): MutableLiveData<List<Interest>> {
        if (interestsLiveData == null) {
            interestsLiveData = MutableLiveData()

            fetchInterests()
        }

        return interestsLiveData as MutableLiveData<List<Interest>>
    }

    fun fetchInterests() {
        val ai = APICommon.getInstance()

        ai.getInterests().enqueue(object : ApiCallback<ResponseMain<ResponseAboutMe>>(AlsaNex.getAppContext()) {
            override fun onStart() {
            }

            override fun onSuccess(response: Response<ResponseMain<ResponseAboutMe>>?) {

                if (response != null && response.body() != null && response.body()!!.getData() != null && response.body()!!.getData().interests != null) {

                    val responseAboutMe = response.body()!!.getData()

                    // Every catalogue item is compared with every selected one. For example, a
                    // catalogue of ids 1, 2 and 3 with selection [3] marks only item 3.
                    if (selectedInterests != null && selectedInterests!!.isNotEmpty()) {

                        for (interest in responseAboutMe.interests as List<Interest>) {
                            for (interest2 in selectedInterests as List<Interest>) {
                                if (interest.interestId == interest2.interestId) {
                                    interest.isSelected = true
                                }
                            }
                        }

                        // Selected interests first
                        interestsLiveData?.setValue(responseAboutMe.interests?.sortedByDescending { it.isSelected })

                    } else {
                        interestsLiveData?.setValue(responseAboutMe.interests)
                    }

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
