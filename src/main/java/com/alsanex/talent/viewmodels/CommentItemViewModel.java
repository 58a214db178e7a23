/*
 * Backs one comment row: bindComment copies an ItemComment into observable fields, and toggleLike
 * flips the like state on both the item and those fields before reporting it to the shared
 * CommentRepository. The like count is kept as a String for display and parsed back to an int on
 * each toggle, so bindComment must run before toggleLike. deleteComment only forwards an id and
 * leaves the bound fields as they are.
 */
package com.alsanex.talent.viewmodels;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.alsanex.talent.models.ItemComment;
import com.alsanex.talent.repository.CommentRepository;
import com.alsanex.util.AppUtils;

/**
 * ViewModel for a single comment item
 */
public final class CommentItemViewModel extends ViewModel {

    private ObservableField<String> name = new ObservableField();
    private ObservableField<String> comment = new ObservableField();
    private ObservableField<String> likeCount = new ObservableField();
    private ObservableField<Boolean> isLike = new ObservableField(false);
    private ObservableField<String> gender = new ObservableField();
    private ObservableField<Integer> userId = new ObservableField();
    private ObservableField<String> profilePic = new ObservableField();
    private ObservableField<String> timestamp = new ObservableField();
    private ObservableField<Integer> talentUserId = new ObservableField();
    private ObservableField<Integer> id = new ObservableField();
    private ObservableField<Integer> complimentId = new ObservableField();

    public ObservableField<String> getName() {
        return name;
    }

    /**
     * Forwards the id to the repository only; the row's fields keep their values until it is bound
     * again.
     */
    public final void deleteComment(int compMentId) {
        CommentRepository.INSTANCE.deleteComment(compMentId);
    }

    /**
     * Every field is overwritten on each call, so a recycled row shows only the newly bound
     * comment; the like count is stored as text, which toggleLike parses back.
     */
    public final void bindComment(ItemComment itemComment) {

        name.set(itemComment.getName());
        userId.set(itemComment.getUserId());
        gender.set(itemComment.getGender());
        profilePic.set(itemComment.getProfilePic());
        comment.set(itemComment.getComment());
        likeCount.set(String.valueOf(itemComment.getLikeCount()));
        isLike.set(itemComment.isLike());
        talentUserId.set(itemComment.getTalentUserId());
        id.set(itemComment.getId());
        complimentId.set(itemComment.getComplimentId());

        // The timestamp is a relative "time ago" string built from the creation time rather than
        // the raw value.
        String date = "";
        date += AppUtils.getTimeAgo(itemComment.getCreatedAt());
        timestamp.set(date);
    }

    public ObservableField<String> getComment() {
        return comment;
    }

    /**
     * Keeps the passed item and the observable fields in step so a rebind of the same item shows
     * the toggled state; e.g. isLike false and likeCount "5" become true and "6", and the item's
     * count goes from 5 to 6. A null or non-numeric likeCount makes Integer.parseInt throw.
     */
    public final void toggleLike(ItemComment itemComment) {
        if (itemComment.isLike()) {
            itemComment.setLike(false);
            isLike.set(false);
            likeCount.set(String.valueOf(Integer.parseInt(likeCount.get()) - 1));
            itemComment.setLikeCount(itemComment.getLikeCount() - 1);
        } else {
            itemComment.setLike(true);
            isLike.set(true);
            likeCount.set(String.valueOf(Integer.parseInt(likeCount.get()) + 1));
            itemComment.setLikeCount(itemComment.getLikeCount() + 1);
        }
        // Sends the already flipped state, so the repository receives the new value, using the id
        // saved by bindComment.
        CommentRepository.INSTANCE.setCommentLiked(id.get(), isLike.get());
    }

    public ObservableField<String> getLikeCount() {
        return likeCount;
    }

    public ObservableField<Boolean> getLikeState() {
        return isLike;
    }

    public ObservableField<String> getGender() {
        return gender;
    }

    public ObservableField<Integer> getUserId() {
        return userId;
    }

    public ObservableField<String> getProfilePic() {
        return profilePic;
    }

    public ObservableField<String> getTimestamp() {
        return timestamp;
    }

    public ObservableField<Integer> getComplimentId() {
        return complimentId;
    }

}
