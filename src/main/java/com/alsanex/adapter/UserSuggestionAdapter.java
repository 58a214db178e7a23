/*
 * Binds a list of suggested profiles into rows of item_user_suggestion, and each row shows a name,
 * a display location and a profile image. The list and an int source type are fixed at
 * construction. The source type picks which user id keys the image load and where a tap on any row
 * leads. A tap opens either the feature screen or an intro screen, chosen by a stored boolean
 * preference for that source, so the intro opens while the flag is false.
 */
package com.alsanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.activities.MTCUserSuggestionActivity;
import com.alsanex.activities.TalkBuddiesIntroActivity;
import com.alsanex.dailypicks.DailyPickActivity;
import com.alsanex.dailypicks.enums.PickSource;
import com.alsanex.dailypicks.model.DailyPiksProfile;
import com.alsanex.dailypicks.model.DpSummary;
import com.alsanex.dailypicks.model.UserInfo;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.List;

public final class UserSuggestionAdapter extends RecyclerView.Adapter<UserSuggestionAdapter.UserSuggestionViewHolder> {
    /**
     * Held as passed, not copied; getItemCount calls size on it directly, so the list has to be
     * non-null when the adapter is attached.
     */
    private List<DailyPiksProfile> suggestedProfiles;
    /**
     * Compared against the getSource() numbers of PickSource values; a value matching none of MTC,
     * HI5_RECEIVED or PICKS still binds rows, but taps on them start nothing.
     */
    private int sourceType;
    private DpSummary summary;

    public UserSuggestionAdapter(List<DailyPiksProfile> userSuggestedList, int sourceType) {
        this.suggestedProfiles = userSuggestedList;
        this.sourceType = sourceType;
        this.summary = new DpSummary();
    }

    public final int getSourceType() {
        return sourceType;
    }

    @Override
    public UserSuggestionAdapter.UserSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_suggestion,parent,false);
        return new UserSuggestionViewHolder(itemView);
    }

    public void onBindViewHolder(UserSuggestionAdapter.UserSuggestionViewHolder holder, int position) {
        // Rows whose profile or user info is null are not bound at all, so the holder keeps the
        // texts, image and click listener it last had.
        if (suggestedProfiles != null && suggestedProfiles.get(position)!= null
                && suggestedProfiles.get(position).getUserInfo() != null) {
            UserInfo userInfo = (suggestedProfiles.get(position)).getUserInfo();
            TextView textView = holder.getUserNameTextView();
            textView.setText(userInfo.getName());
            textView = holder.getUserLocationTextView();
            textView.setText(userInfo.getDisplayLocation());
            // MTC suggestions key the image by the connect user id, and every other source by the
            // recommend user id; both are turned into strings for the loader.
            if(sourceType == PickSource.MTC.getSource()){

                AppUtils.loadProfileImageDecoded(holder.itemView.getContext(), userInfo.getProfilePic(), userInfo.getGender(), String.valueOf(suggestedProfiles.get(position).getConnectUserid()), holder.getUserImageView());
            }
            else {
                AppUtils.loadProfileImageDecoded(holder.itemView.getContext(), userInfo.getProfilePic(), userInfo.getGender(), String.valueOf(suggestedProfiles.get(position).getRecommendUserId()), holder.getUserImageView());
            }

            // The listener ignores position: every row of one adapter leads to the same screen,
            // chosen only by source type and preference.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    Context  context;
                    Intent intent;
                    if (getSourceType() == PickSource.MTC.getSource()) {
                        // A true flag goes straight to the MTC suggestion screen; for example,
                        // source MTC with the flag false opens TalkBuddiesIntroActivity with
                        // INTRO_TYPE 2.
                        if (AppPreferences.getBooleanPref("INTRO_TYPE_MTC")) {
                            context = holder.itemView.getContext();
                            intent = new Intent (holder.itemView.getContext(), MTCUserSuggestionActivity.class);
                            context.startActivity(intent);
                        } else {
                            context = holder.itemView.getContext();
                            intent = new Intent (holder.itemView.getContext(), TalkBuddiesIntroActivity.class)
                                    .putExtra("INTRO_TYPE", 2);
                            context.startActivity(intent);
                        }
                    } else if (getSourceType() == PickSource.HI5_RECEIVED.getSource()) {
                        if (AppPreferences.getBooleanPref("INTRO_TYPE_HI5")) {
                            context = holder.itemView.getContext();
                            intent = new Intent (holder.itemView.getContext(), DailyPickActivity.class);
                            context.startActivity(intent);
                        } else {
                            context = holder.itemView.getContext();
                            intent = new Intent (holder.itemView.getContext(), TalkBuddiesIntroActivity.class)
                                    .putExtra("INTRO_TYPE", 3);
                            context.startActivity(intent);
                        }
                    } else if (getSourceType() == PickSource.PICKS.getSource()) {
                        if (AppPreferences.getBooleanPref("INTRO_TYPE_DAILY_PICKS")) {
                            context = holder.itemView.getContext();
                            intent = new Intent (holder.itemView.getContext(), DailyPickActivity.class);
                            context.startActivity(intent);
                        } else {
                            context = holder.itemView.getContext();
                            intent = new Intent (holder.itemView.getContext(), TalkBuddiesIntroActivity.class)
                                    .putExtra("INTRO_TYPE", 4);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
    }


    public int getItemCount() {
        return this.suggestedProfiles.size();
    }

    /**
     * Looks up the row's views once per inflated item so each bind reuses them without searching
     * the view tree.
     */
    public static final class UserSuggestionViewHolder extends RecyclerView.ViewHolder {
        private ImageView userImageView;
        private TextView userNameTextView;
        private TextView userLocationTextView;
        private TextView lastActiveTextView;

        public UserSuggestionViewHolder(View view) {
            super(view);

            // Each id must exist in item_user_suggestion; a missing one leaves its field null, and
            // a bind that uses it then throws.
            this.userImageView = (ImageView) view.findViewById(R.id.user_image_view);
            this.userNameTextView = (TextView) view.findViewById(R.id.txt_user_name);
            this.userLocationTextView = (TextView) view.findViewById(R.id.txt_user_location);
            this.lastActiveTextView = (TextView) view.findViewById(R.id.txt_last_active);
        }

        public final ImageView getUserImageView() {
            return this.userImageView;
        }

        public final TextView getUserNameTextView() {
            return this.userNameTextView;
        }

        public final TextView getUserLocationTextView() {
            return this.userLocationTextView;
        }
    }
}
