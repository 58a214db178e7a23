package com.alsanex.talent.viewmodels;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alsanex.helpers.SingleLiveEvent;
import com.alsanex.talent.models.ItemComment;
import com.alsanex.talent.repository.CommentRepository;
import com.alsanex.util.AppPreferences;

import java.util.ArrayList;

/**
 * Interface to
 * {@link CommentRepository}.
 * Sending commands to Repository
 */
public final class CommentsViewModel extends ViewModel {

    private boolean loaded;

    private ObservableField<String> userNameText = new ObservableField<>();
    private ObservableField<Integer> userId = new ObservableField<>();
    private ObservableField<String> profilePic = new ObservableField<>();


    public ObservableField<String> getUserNameText() {
        return userNameText;
    }

    //posting a comment for the talent user
    public final SingleLiveEvent<ItemComment> postComment(int talentUserId, String comment) {
        // Returns the repository's event for this post; this view model keeps no copy of the
        // posted comment.
        return CommentRepository.INSTANCE.postComment(talentUserId, comment);
    }

    //loading comments for the given page and marking them as loaded
    public final void setRank(int talentUserId, int complimentId) {
        // Marks loaded before requesting the page, so loadComments requests no further pages until
        // setLoaded(false) is called.
        loaded = true;
        CommentRepository.INSTANCE.loadComments(talentUserId, complimentId);
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public ObservableField<Integer> getUserId() {
        return userId;
    }

    public ObservableField<String> getProfilePic() {
        return profilePic;
    }

    public CommentsViewModel() {
        userNameText.set(AppPreferences.getGender());
        userId.set(AppPreferences.getUserIdInt());
        profilePic.set(AppPreferences.getProfilePic());
    }

    //getting list of fetched items
    public final MutableLiveData<ArrayList<ItemComment>> getComments() {
        // The list and the loading state both come from the single CommentRepository.INSTANCE, so
        // every CommentsViewModel shares them.
        return CommentRepository.INSTANCE.getComments();
    }

    //requests the next page only when not marked loaded and the loading state is false
    public final void loadComments() {
        // Both conditions must hold: loaded is false and the loading state reads false.
        if (!loaded && !getLoadingState().getValue()) {
            CommentRepository.INSTANCE.loadNextPage();
        }
    }

    //load status for pagination
    public final MutableLiveData<Boolean> getLoadingState() {
        return CommentRepository.INSTANCE.getEndReached();
    }

}
