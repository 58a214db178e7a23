/*
 * Singleton front for the talent CommentRepository that forwards comment reads, posts, deletes and
 * likes unchanged. It remembers the last requested page and limit so loadNextPage can continue
 * from them.
 */
package com.alsanex.talklist.repository;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.alsanex.helpers.SingleLiveEvent;
import com.alsanex.talent.models.ItemComment;

import java.util.ArrayList;

public final class CommentRepository {
    public static final CommentRepository INSTANCE = new CommentRepository();
    /**
     * Both stay 0 until loadPage runs, so an early loadNextPage requests page 1 with a limit of 0.
     */
    private static int pageLimit;
    private static int page;
    private static String lastQuery = "";

    private CommentRepository() {
    }

    public final MutableLiveData<ArrayList<ItemComment>> getComments() {
        return com.alsanex.talent.repository.CommentRepository.INSTANCE.getComments();
    }

    public final SingleLiveEvent<ItemComment> postComment(int mediaId, String comment) {
        Intrinsics.checkParameterIsNotNull(comment, "comment");
        return com.alsanex.talent.repository.CommentRepository.INSTANCE.postComment(mediaId, comment);
    }

    public final void removeComment(int commentId) {
        com.alsanex.talent.repository.CommentRepository.INSTANCE.deleteComment(commentId);
    }

    public final void loadPage(int target, int limit) {
        pageLimit = limit;
        page = target;
        com.alsanex.talent.repository.CommentRepository.INSTANCE.loadComments(page, limit);
    }

    public final void setCommentLike(int status, boolean repeat) {
        com.alsanex.talent.repository.CommentRepository.INSTANCE.setCommentLiked(status, repeat);
    }

    public final void loadNextPage() {
        // After loadPage(0, 20) this calls loadPage(1, 20), which also stores page 1 for the next
        // call.
        loadPage(page + 1, pageLimit);
    }


    /**
     * Returns the delegate's end-of-list flag, not a loading indicator of its own.
     */
    public final MutableLiveData<Boolean> getLoadingState() {
        return com.alsanex.talent.repository.CommentRepository.INSTANCE.getEndReached();
    }


}
