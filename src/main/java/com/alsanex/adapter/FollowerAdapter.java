/*
 * Binds a list of follower or following entries to a RecyclerView and can add a loading footer row
 * at the end. The footer is a null element added to the same list the caller passed in. The
 * showFooter flag makes the last position render with the progress layout instead of a person row.
 * Each person row shows a name, avatar, counts, location and follow button. Tapping the avatar
 * fetches that user's profile over the network and then opens the profile screen with a transition
 * anchored on the avatar. showLoading and hideLoading are meant to be called in pairs around a
 * page load.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.gson_models.FollowerFollowing;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.loadmore.LoadMoreViewHolder;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.view.FollowButton;

import java.util.List;

public class FollowerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller: showLoading and hideLoading add and remove a null sentinel in this
     * very list object.
     */
    private List<FollowerFollowing> followers;
    private Activity activity;
    /**
     * Switches the footer between the spinner and the error text; it is read only when the footer
     * row is bound.
     */
    private boolean showError = false;
    private String errorMessage = "";
    private boolean showFooter = false;

    public FollowerAdapter(Activity activity, List<FollowerFollowing> followers) {
        this.followers = followers;
        this.activity = activity;
    }

    /**
     * Nothing happens until the profile fetch succeeds, since only onSuccess is handled here. The
     * holder is passed so its avatar view can be the shared element of the activity transition.
     * The group id comes from preferences, with an empty default.
     */
    private void openProfile(FollowerFollowing follower, FollowerViewHolder holder) {
        ProfileHelper.fetchUserProfile(activity, "" + follower.getUserId(), "-1", new ProfileHelper.ProfileCallback() {
            @Override
            public void onSuccess(Profile profile) {
                UserProfileActivity.startWithTransition(activity, profile,
                        "" + follower.getUserId(), AppPreferences.getString(activity, "group_id", ""),
                        holder.avatarView);
            }
        });
    }

    /**
     * Appends one null and turns on the footer flag, so with 10 entries the list grows to 11 and
     * position 10 renders as the progress row. Each call appends another null, while hideLoading
     * removes at most one.
     */
    public void showLoading() {
        showFooter = true;
        followers.add(null);
        notifyDataSetChanged();
    }

    /**
     * Only the list reference is swapped; showFooter keeps its value and still applies to the last
     * position of the new list.
     */
    public void setFollowers(List<FollowerFollowing> followers) {
        this.followers = followers;
        notifyDataSetChanged();
    }

    /**
     * An empty list leaves both the flag and the list untouched. The last element is removed only
     * if it is the null sentinel, so a real entry is never dropped when no footer was added.
     */
    public void hideLoading() {
        if (followers.size() > 0) {
            showFooter = false;
            int index = followers.size() - 1;
            FollowerFollowing follwoer = followers.get(index);
            if (follwoer == null) {
                followers.remove(index);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return followers == null ? 0 : followers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the footer and applies only to the last position while showFooter is on;
        // every other position is a person row.
        return position == followers.size() - 1 && showFooter ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                FollowerFollowing follower = followers.get(position);
                // A null reaching a person row, such as the sentinel left after showFooter was
                // cleared, is skipped rather than bound.
                if (follower == null) return;
                // Any failure while binding is sent to Crashlytics, so one bad entry does not
                // crash the list.
                try {
                    FollowerViewHolder followerViewHolder = ((FollowerViewHolder) holder);
                    followerViewHolder.nameView.setText(follower.getName());
                    followerViewHolder.bottomImage.setVisibility(View.GONE);
                    AppUtils.loadProfileImageDecoded(activity, follower.getProfilePic(),
                            follower.getGender(), "" + follower.getUserId(), followerViewHolder.avatarView);
                    // A new listener is set on every bind, so a recycled row opens the entry it
                    // now shows, not the one it held before.
                    followerViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openProfile(follower, followerViewHolder);
                        }
                    });
                    // Both branches set visibility because a recycled row may still carry the
                    // state of a previous entry.
                    if (follower.getTalentCompliments() == 0) {
                        followerViewHolder.complimentsView.setVisibility(View.GONE);
                    } else {
                        followerViewHolder.complimentsView.setVisibility(View.VISIBLE);
                        followerViewHolder.complimentsView.setText("" + follower.getTalentCompliments());
                    }
                    // The hosting activity's intent decides the tab, and without the extra it
                    // counts as the follower tab. The label shows only outside that tab and only
                    // when the entry follows back.
                    boolean isFollowerTab = activity.getIntent()
                            .getBooleanExtra("EXTRA_IS_FOLLOWER", true);
                    followerViewHolder.followsYouLabel.setVisibility(isFollowerTab
                            || !follower.getFollower() ? View.GONE : View.VISIBLE);
                    followerViewHolder.locationView.setText(follower.getLocation());
                    followerViewHolder.listenCountView.setText("" + follower.getTalentCount());
                    followerViewHolder.likesView.setText("" + follower.getTalentLikes());
                    followerViewHolder.followButton.setFavoirate(follower);
                    followerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                break;
            case 1:
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                if (showError) {
                    loadMoreViewHolder.errorLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.progressBar.setVisibility(View.GONE);
                    // A null errorMessage falls back to the generic unknown-error string.
                    loadMoreViewHolder.errorText.setText(errorMessage == null ?
                            activity.getString(R.string.error_msg_unknown) : errorMessage);
                } else {
                    loadMoreViewHolder.errorLayout.setVisibility(View.GONE);
                    loadMoreViewHolder.progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only yields 0 or 1, matching the two layouts inflated here.
        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.item_followers_following, parent, false);
                viewHolder = new FollowerViewHolder(view);
                break;
            case 1:
                View loadingLayout = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(loadingLayout);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Looks up each child view once, so binding only has to set values.
     */
    public class FollowerViewHolder extends RecyclerView.ViewHolder {

        private TextView listenCountView;
        private TextView likesView;
        private TextView locationView;
        private TextView nameView;
        private ImageView avatarView;
        private ImageView bottomImage;
        private RelativeLayout rootLayout;
        private TextView followsYouLabel;
        private FollowButton followButton;
        private TextView complimentsView;

        public FollowerViewHolder(View itemView) {

            super(itemView);
            listenCountView = (TextView) itemView.findViewById(R.id.txt_talent_listen_count);
            likesView = (TextView) itemView.findViewById(R.id.txt_like_count);
            locationView = (TextView) itemView.findViewById(R.id.txt_time);
            nameView = (TextView) itemView.findViewById(R.id.txt_activity);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_activity);
            bottomImage = (ImageView) itemView.findViewById(R.id.iv_noti_bottom);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            followsYouLabel = (TextView) itemView.findViewById(R.id.tv_follows_you);
            followButton = (FollowButton) itemView.findViewById(R.id.btn_material_follow);
            complimentsView = itemView.findViewById(R.id.tv_compliments);
        }
    }
}
