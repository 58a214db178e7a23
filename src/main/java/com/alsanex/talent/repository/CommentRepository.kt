/*
 * Keeps the comment list, an end-of-list flag and one-shot events for a new comment in a single
 * process-wide object, so every screen that observes them shares the same state. Loading runs from
 * loadComments or loadNextPage into requestComments, which enqueues a network call whose
 * LoadCommentsCallback either replaces the list at offset 0 or appends to it, and sets the end
 * flag. Posting, deleting and liking each wrap an ItemComment in a RequestMain and enqueue their
 * own callback, and only posting reports back, through commentAdded. Every callback dismisses the
 * progress dialog when it finishes and does nothing on failure.
 */
package com.alsanex.talent.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alsanex.AlsaNex
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.gson_models.profile.Profile
import com.alsanex.helpers.SingleLiveEvent
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.ApiClient
import com.alsanex.retrofit.FailureMessage
import com.alsanex.talent.models.ItemComment
import com.alsanex.talent.models.ResponseComments
import com.alsanex.util.AppPreferences
import com.alsanex.util.DialogUtils
import retrofit2.Response

object CommentRepository {
    private val comments = MutableLiveData<ArrayList<ItemComment>>()
    private val endReached = MutableLiveData(false)
    private val commentAdded = SingleLiveEvent<ItemComment>()
    private val profileUpdate = SingleLiveEvent<Profile>()

    /**
     * Errors raised while building or enqueuing the call are printed and swallowed, so observers
     * then receive no update at all.
     */
    private fun requestComments(offset: Int, limit: Int) {
        try {
            val request = ApiClient.createApi()
            request.getComments(offset, limit).enqueue(LoadCommentsCallback(offset, AlsaNex.getContext()))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getComments(): MutableLiveData<ArrayList<ItemComment>> {
        return comments
    }

    /**
     * Returns the shared commentAdded event right away; the created comment arrives on it later,
     * and only after the server replies.
     */
    fun postComment(talentId: Int, comment: String): SingleLiveEvent<ItemComment> {
        try {
            val request = ApiClient.createApi()
            val requestMain =
                RequestMain()
            val itemComment = ItemComment()
            itemComment.talentId = talentId
            itemComment.comment = comment
            requestMain.data = itemComment

            request.postComment(requestMain)
                .enqueue(PostCommentCallback(AlsaNex.getContext()))

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return commentAdded
    }

    /**
     * No callback changes the local list on success, so the deleted comment stays in comments
     * until the list is loaded again.
     */
    fun deleteComment(commentId: Int) {
        try {
            val request = ApiClient.createApi()
            val requestMain =
                RequestMain()
            val itemComment = ItemComment()
            itemComment.commentId = (commentId)
            requestMain.data = itemComment
            request.deleteComment(requestMain)
                .enqueue(DeleteCommentCallback(AlsaNex.getContext()))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The last request is remembered so loadNextPage can repeat it.
     */
    private var lastOffset = 0
    private var lastLimit = 0

    /**
     * The next page after the last one asked for, with the same limit (the talent id).
     */
    fun loadNextPage() {
        // For example, after loadComments(0, 7) this asks for offset 1 with limit 7.
        loadComments(lastOffset + 1, lastLimit)
    }

    fun loadComments(offset: Int, limit: Int) {
        lastOffset = offset
        lastLimit = limit
        // Only a fresh first page clears the end flag; later pages leave it as the previous
        // response set it.
        if (offset == 0)
            endReached.postValue(false)

        requestComments(offset, limit)
    }

    /**
     * The like state is only sent; the success callback is empty, so the local comment is not
     * updated here.
     */
    fun setCommentLiked(commentId: Int, like: Boolean) {
        try {
            val request = ApiClient.createApi()
            val requestMain =
                RequestMain()
            val itemComment = ItemComment()
            itemComment.commentId = commentId
            itemComment.isLike = like
            requestMain.data = itemComment
            request.postCommentIsLike(requestMain).enqueue(LikeCommentCallback(AlsaNex.getContext()))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getEndReached(): MutableLiveData<Boolean> {
        return endReached
    }

    fun getCommentAdded(): SingleLiveEvent<ItemComment> {
        return commentAdded
    }


    private class LoadCommentsCallback(private val offset: Int, context: Context) :
        ApiCallback<ResponseMain<ResponseComments>>(context) {


        override fun onFailure(code: Int, apiError: FailureMessage) {

        }

        /**
         * Any exception while dismissing is discarded, so finishing a call never throws.
         */
        override fun onFinish() {
            try {
                DialogUtils.dismissProgress()
            } catch (e: Exception) {
            }

        }

        override fun onStart() {

        }

        override fun onSuccess(response: Response<ResponseMain<ResponseComments>>) {
            val responseMain = response.body()

            if (responseMain != null && responseMain.data != null && responseMain.data?.itemComments != null) {
                // Example: offset 0 returning 10 comments replaces the list and leaves the end
                // flag false; the next page returning 4 grows it to 14 and sets the flag true.
                val newComments = responseMain.data?.itemComments as ArrayList<ItemComment>
                if (offset == 0) {
                    // setValue delivers at once and must run on the main thread, while later pages
                    // use postValue, which is delivered afterwards.
                    getComments().setValue(newComments)
                } else {
                    // The current list is extended in place and posted again, so observers get the
                    // same list instance; if no first page was ever set, the value stays null.
                    val oldComments = getComments().value
                    oldComments?.addAll(newComments)
                    getComments().postValue(oldComments)

                }

                // a page shorter than 10 means there is nothing more to load
                if (newComments.size < 10)
                    getEndReached().postValue(true)
            } else {
                // A missing body, data or comment list counts as the end; on the first page the
                // list is emptied.
                getEndReached().postValue(true)
                if (offset == 0)
                    getComments().setValue(ArrayList())
            }
        }
    }


    private class PostCommentCallback(context: Context) :
        ApiCallback<ResponseMain<ResponseComments>>(context) {
        override fun onFailure(code: Int, apiError: FailureMessage) {

        }

        override fun onFinish() {
            try {
                DialogUtils.dismissProgress()
            } catch (e: Exception) {
            }

        }

        override fun onStart() {

        }

        override fun onSuccess(response: Response<ResponseMain<ResponseComments>>) {
            val main = response.body()
            // Nothing is posted when the reply has no comment, so a caller waiting on commentAdded
            // hears nothing.
            if (main?.data?.itemComment != null) {

                val itemComment = main.data?.itemComment
                // The reply's picture, gender and name are replaced with the values stored in
                // AppPreferences before observers see the comment.
                itemComment?.profilePic = (AppPreferences.getProfilePic())
                itemComment?.gender = AppPreferences.getGender()
                itemComment?.name = AppPreferences.getUserName()
                getCommentAdded().postValue(itemComment)
            }
        }
    }


    private class DeleteCommentCallback(context: Context) :
        ApiCallback<ResponseMain<ResponseComments>>(context) {

        override fun onFailure(code: Int, apiError: FailureMessage) {

        }

        override fun onFinish() {
            try {
                DialogUtils.dismissProgress()
            } catch (e: Exception) {
            }

        }

        override fun onStart() {

        }

        override fun onSuccess(response: Response<ResponseMain<ResponseComments>>) {

        }
    }

    private class LikeCommentCallback(context: Context) :
        ApiCallback<ResponseMain<ResponseComments>>(context) {
        override fun onFailure(code: Int, apiError: FailureMessage) {

        }

        override fun onFinish() {
            try {
                DialogUtils.dismissProgress()
            } catch (e: Exception) {
            }

        }

        override fun onStart() {

        }

        override fun onSuccess(response: Response<ResponseMain<ResponseComments>>) {

        }
    }

}
