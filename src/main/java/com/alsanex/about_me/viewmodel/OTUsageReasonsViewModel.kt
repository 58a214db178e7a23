/*
 * Loads the list of usage reasons from the server, marks the ones the user already chose, and
 * sends the chosen reasons back as an about-me update. The first read of usageReasons creates the
 * LiveData and starts the fetch, so selectedReasons must be set before that read for the marks and
 * the free-text entry to appear. Saving keeps only selected items, stores them in selectedReasons
 * and posts true to saveResult once the server accepts the update. The entry with id 100 holds the
 * free-text Others reason: it is kept out of the shown list, and its text goes to othersText.
 */
package com.alsanex.about_me.viewmodel

import android.util.Log

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alsanex.AlsaNex
import com.alsanex.about_me.model.AboutMe
import com.alsanex.about_me.model.OTUsageReason
import com.alsanex.about_me.model.ResponseAboutMe
import com.alsanex.gson_models.Data
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.retrofit.APICommon
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.FailureMessage
import com.alsanex.util.DialogUtils

import retrofit2.Response

class OTUsageReasonsViewModel : ViewModel() {
    private val tag = "OTUsageReasonsViewModel"
    val saveResult = MutableLiveData<Boolean>()
    /**
     * Stays null until usageReasons is first read; the private setter stops other classes from
     * replacing it.
     */
    var usageReasonsLiveData: MutableLiveData<List<OTUsageReason>>? = null
        private set
    var selectedReasons: List<OTUsageReason>? = null
    val othersText = ObservableField<String>()

    val usageReasons: MutableLiveData<List<OTUsageReason>>
        get() {
            // Creating the holder and fetching happen only once; later reads return the same
            // LiveData and send no new request.
            if (usageReasonsLiveData == null) {
                usageReasonsLiveData = MutableLiveData()
                fetchUsageReasons()
            }
            return usageReasonsLiveData as MutableLiveData<List<OTUsageReason>>
        }

    fun saveReasons(otReasonsOthersText: String, otUsageReasonList: ArrayList<OTUsageReason>): MutableLiveData<Boolean> {
        Log.d(tag, "onSaveClick: ")
        if (otReasonsOthersText.isNotEmpty())
            // An empty free-text field adds nothing; otherwise an id-100 entry is appended to the
            // caller's own list, already selected so the filter in submitReasons keeps it.
            otUsageReasonList.add(OTUsageReason(100, "Others", otReasonsOthersText, true))
        submitReasons(otUsageReasonList)
        return saveResult
    }

    fun submitReasons(otUsageReaonsList: List<OTUsageReason>) {
        val aboutMe = AboutMe()
        aboutMe.userOtUsageReasons = otUsageReaonsList.filter { it.isSelected == true }
        // Kept so that a later fetch in this ViewModel can re-mark these reasons and restore the
        // Others text.
        selectedReasons = aboutMe.userOtUsageReasons as List<OTUsageReason>
        val mainReq = RequestMain()
        mainReq.data = aboutMe
        APICommon.getInstance().updateAboutMe(mainReq).enqueue(object : ApiCallback<ResponseMain<Data>>(AlsaNex.getAppContext()) {
            override fun onStart() {}

            override fun onFinish() {
                DialogUtils.dismissProgress()
            }

            override fun onSuccess(response: Response<ResponseMain<Data>>?) {
                // Only success posts a value; onFailure leaves saveResult as it was.
                saveResult.postValue(true)
            }

            override fun onFailure(errorCode: Int, apiError: FailureMessage) {}
        })
    }

    /**
     * fetch list of usage reasons
     */
    fun fetchUsageReasons() {
        APICommon.getInstance().otUsageReasons.enqueue(object : ApiCallback<ResponseMain<ResponseAboutMe>>(AlsaNex.getAppContext()) {
            override fun onStart() {}
            override fun onFinish() {
                DialogUtils.dismissProgress()
            }

            override fun onSuccess(response: Response<ResponseMain<ResponseAboutMe>>?) {
                val responseAboutMe = response?.body()?.data
                val otUsageReasons = responseAboutMe?.otUsageReasons
                // A missing body, data or list leaves the LiveData without a value.
                if (responseAboutMe != null && otUsageReasons != null) {
                    // With no earlier choice, the server order is kept and nothing is marked.
                    if (selectedReasons == null || selectedReasons!!.isEmpty()) {
                        usageReasonsLiveData?.value = otUsageReasons.filter { otUsageReason -> otUsageReason?.otUsageReasonId != 100 }
                    } else {
                        for (otUsageReason in otUsageReasons) {
                            for (selectedReason in selectedReasons!!) {
                                if (otUsageReason.otUsageReasonId == selectedReason.otUsageReasonId) {
                                    otUsageReason.isSelected = true
                                }
                            }
                        }
                        // Example: selected ids 2 and 100 with server ids 1, 2, 3, 100 mark id 2,
                        // drop 100, and give the order 2, 1, 3.
                        usageReasonsLiveData?.value = otUsageReasons.filter { otUsageReason -> otUsageReason?.otUsageReasonId != 100 }.sortedWith(ReasonComparator())
                    }
                    // Takes the text of the first selected id-100 entry, or null if there is none,
                    // which clears the field.
                    othersText.set(selectedReasons?.filter { otUsageReason ->  otUsageReason?.otUsageReasonId == 100}?.firstOrNull()?.otUsageReasonText)
                }
            }

            override fun onFailure(errorCode: Int, apiError: FailureMessage) {}
        })
    }

    /**
     * Puts selected reasons before unselected ones: the arguments are swapped so that true sorts
     * first, and a null flag sorts after both. The stable sort keeps the server order within each
     * group.
     */
    class ReasonComparator<T> : Comparator<T> {
        override fun compare(p0: T, p1: T): Int {
            return compareValues((p1 as OTUsageReason).isSelected , (p0 as OTUsageReason).isSelected)
        }

    }


}
