/*
 * Loads the relationship-status choices from the server, flags the one that matches
 * selectedStatusId, and sends a chosen status back as an about-me update. The first read of
 * relationshipStatuses creates the LiveData and starts the only fetch, so selectedStatusId has to
 * be set before that read for the flag to appear. Saving goes through saveRelationshipStatus,
 * which passes a non-null status on to updateRelationshipStatus. A successful update posts true to
 * saveResult, which both calls share.
 */
package com.alsanex.about_me.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alsanex.AlsaNex
import com.alsanex.about_me.model.AboutMe
import com.alsanex.about_me.model.RelationshipStatus
import com.alsanex.about_me.model.ResponseAboutMe
import com.alsanex.gson_models.Data
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.retrofit.APICommon
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.ApiInterface
import com.alsanex.retrofit.FailureMessage
import com.alsanex.util.DialogUtils

import retrofit2.Response

class RelationshipStatusViewModel : ViewModel() {
    private val tag = "RelationshipStatusViewModel"
    val saveResult = MutableLiveData<Boolean>()
    /**
     * Null until relationshipStatuses is first read; the private setter stops it from being
     * replaced from outside.
     */
    var relationshipStatusesLiveData: MutableLiveData<List<RelationshipStatus>>? = null
        private set
    val relationshipStatuses: MutableLiveData<List<RelationshipStatus>>
        get() {
            // Runs once; later reads reuse the same LiveData and send no new request.
            if (relationshipStatusesLiveData == null) {
                relationshipStatusesLiveData = MutableLiveData()
                fetchRelationshipStatuses()
            }
            return  relationshipStatusesLiveData as MutableLiveData<List<RelationshipStatus>>
        }
    /**
     * Read only when the fetch result arrives, so a value set after that does not change the shown
     * list.
     */
    var selectedStatusId : Int? = null

    fun updateRelationshipStatus(relationshipStatus: RelationshipStatus) {
        val aboutMe = AboutMe()
        // Both the status name and its id are sent in the same AboutMe body.
        aboutMe.relationshipStatus = relationshipStatus.name
        aboutMe.relationshipStatusId = relationshipStatus.relationshipStatusId
        val mainReq = RequestMain()
        mainReq.data = aboutMe
        APICommon.getInstance().updateAboutMe(mainReq).enqueue(object : ApiCallback<ResponseMain<Data>>(AlsaNex.getAppContext()) {
            override fun onStart() {
            }

            override fun onFinish() {
                DialogUtils.dismissProgress()
            }

            override fun onSuccess(response: Response<ResponseMain<Data>>?) {
                // Failure posts nothing, so observers of saveResult see only successful saves.
                saveResult.postValue(true)
            }

            override fun onFailure(errorCode: Int, apiError: FailureMessage) {}
        })
    }


    fun saveRelationshipStatus(relationshipStatus: RelationshipStatus?): MutableLiveData<Boolean>? {
        Log.d(tag, "onSaveClick: ")
        // A null status sends no request, but the caller still gets saveResult, which keeps any
        // value from an earlier save.
        if (relationshipStatus != null)
            updateRelationshipStatus(relationshipStatus)
        return saveResult
    }

    fun fetchRelationshipStatuses() {
        val apiInterface: ApiInterface = APICommon.getInstance()
        apiInterface.relationshipStatuses.enqueue(object : ApiCallback<ResponseMain<ResponseAboutMe>>(AlsaNex.getAppContext()) {
            override fun onStart() {}
            override fun onFinish() {
                DialogUtils.dismissProgress()
            }

            override fun onSuccess(response: Response<ResponseMain<ResponseAboutMe>>?) {
                val responseAboutMe = response?.body()?.data
                val relationshipStatuses = responseAboutMe?.relationshipStatuses
                // A missing body, data or list leaves the LiveData without a value.
                if (responseAboutMe != null && relationshipStatuses != null) {
                    if (selectedStatusId != null) {
                        for (relationshipStatus in relationshipStatuses) {
                            // Example: selectedStatusId 3 with server ids 1, 2, 3 flags only id 3;
                            // null entries are skipped by the null check.
                            if (relationshipStatus?.relationshipStatusId == selectedStatusId && relationshipStatus != null) {
                                relationshipStatus.selected = true
                            }
                        }
                    }
                    // The list is published in server order, with any null entries kept.
                    relationshipStatusesLiveData?.value = relationshipStatuses
                }
            }

            override fun onFailure(errorCode: Int, apiError: FailureMessage) {}
        })
    }
}
