package com.alsanex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.alsanex.R;
import com.alsanex.gson_models.FollowerFollowing;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.talent.TalentFeed;
import com.alsanex.helpers.api.FavoriteHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

/**
 * Follow / Following button pair (layout_follow). A tap follows or unfollows the bound user through
 * user/favorite and shows the new state; one's own user id hides the button.
 */
public class FollowButton extends FrameLayout {
    private final MaterialButton btnFollow;
    private final MaterialButton btnFollowing;
    private String userId;
    private boolean favorite;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_follow, this, true);
        btnFollow = findViewById(R.id.btn_follow);
        btnFollowing = findViewById(R.id.btn_following);
        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(userId)) return;
                FavoriteHelper.instance.makeFavorite(getContext(), AppUtils.parseIntOrZero(userId), !favorite,
                        new FavoriteHelper.FavoriteCallback() {
                            @Override
                            public void onSuccess(boolean isFavorite) {
                                setFavoirate(isFavorite);
                            }
                        });
            }
        };
        btnFollow.setOnClickListener(toggle);
        btnFollowing.setOnClickListener(toggle);
        setFavoirate(false);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        setVisibility(userId != null && userId.equals(AppPreferences.getUserId()) ? View.GONE : View.VISIBLE);
    }

    public void setFavoirate(boolean favorite) {
        this.favorite = favorite;
        btnFollow.setVisibility(favorite ? View.GONE : View.VISIBLE);
        btnFollowing.setVisibility(favorite ? View.VISIBLE : View.GONE);
    }

    public void setFavoirate(Profile profile) {
        setUserId(profile.getUserId());
        setFavoirate(profile.isFavourite());
    }

    public void setFavoirate(FollowerFollowing follower) {
        setUserId(String.valueOf(follower.getUserId()));
        setFavoirate(Boolean.TRUE.equals(follower.getFollowing()));
    }

    public void setFavoirate(TalentFeed talentFeed) {
        setUserId(String.valueOf(talentFeed.getUserId()));
        setFavoirate(talentFeed.isFavourite());
    }

    public void setFavoirate(com.alsanex.talent.models.FanUsersItem fan) {
        setUserId(String.valueOf(fan.getUserId()));
        setFavoirate(Boolean.TRUE.equals(fan.getFavourite()));
    }

    public void setFavoirate(com.alsanex.gson_models.favorite.UserRelationship relationship) {
        setFavoirate(relationship != null && relationship.isFavorite());
    }

    public void setFavoirate(AudioDetails audioDetails) {
        setUserId(audioDetails.getUserId());
        setFavoirate(audioDetails.isFavorite());
    }
}
