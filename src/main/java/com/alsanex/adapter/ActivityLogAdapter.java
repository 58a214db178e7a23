/*
 * RecyclerView adapter that shows activity-log entries plus a loading footer for paging. The
 * footer is a null entry appended to the caller's own list, together with the isLoadingMore flag.
 * getItemViewType returns 1 only for the last position while that flag is set and 0 otherwise, and
 * onCreateViewHolder and onBindViewHolder switch on those two types. Normal rows show the message,
 * relative time, avatar, level badge, a share area and an optional action button whose tap
 * dispatches by action type. Three of those actions cast the host to ActivityLogsActivity, so the
 * adapter expects that activity as its host.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.activities.ActivityLogsActivity;
import com.alsanex.activities.TalkRequestActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.gson_models.activitylog.ActivityLog;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.helpers.TimeAgoTextView;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.helpers.api.TalkApi;
import com.alsanex.loadmore.LoadMoreViewHolder;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.view.FollowButton;

import java.util.List;

public class ActivityLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller, not copied, so footer insertion and removal change the caller's
     * list.
     */
    private List<ActivityLog> activityLogs;
    private Activity activity;

    /**
     * Read only by the footer row, to choose between the error text and the progress bar.
     */
    private boolean hasError = false;
    private String errorMessage = "";

    /**
     * True while a null footer sits at the end of the list; it decides view type 1.
     */
    private boolean isLoadingMore = false;

    public ActivityLogAdapter(Activity activity, List<ActivityLog> activityLogs) {
        this.activityLogs = activityLogs;
        this.activity = activity;
    }

    /**
     * Opens the system chooser with a plain-text send intent, titled by the share_using string.
     */
    private void shareText(String message) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(Intent.createChooser(share, activity.getResources().getString(R.string.share_using)));
    }


    public void showLoadingFooter() {
        // The footer is added only past ten entries. With 11 logs, a null becomes position 11 and,
        // with the flag set, type 1; with 10 or fewer logs, or a null list, nothing changes.
        if (activityLogs != null && activityLogs.size() > 10) {
            isLoadingMore = true;
            activityLogs.add(null);
            notifyDataSetChanged();
        }
    }

    public void setActivityLogs(List<ActivityLog> activityLogs) {
        // Only the reference changes. isLoadingMore keeps its old value, so a flag left set would
        // make the new list's last row type 1.
        this.activityLogs = activityLogs;
        notifyDataSetChanged();
    }

    public void removeLoadingFooter() {
        // An empty list skips everything, including clearing the flag. Otherwise the flag is
        // cleared, and the last entry is removed only when it is the null footer, so a real last
        // log stays.
        if(activityLogs.size() > 0) {
            isLoadingMore = false;
            int position = activityLogs.size() - 1;
            ActivityLog item = activityLogs.get(position);
            if (item == null) {
                activityLogs.remove(position);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no view types or bindings.
        return activityLogs == null ? 0 : activityLogs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the footer holder and type 0 a log row; the last real log is type 0 when no
        // footer is shown.
        return position == activityLogs.size() - 1 && isLoadingMore
                ? 1
                : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (getItemViewType(position)) {

            case 0:
                try {
                    // Any exception while binding a log row is logged to Crashlytics and printed,
                    // which can leave the row partly bound.
                    int pos = position;
                    // A null entry that reaches type 0, such as a footer whose flag is already
                    // cleared, gets no binding.
                    if(activityLogs.get(pos) == null)
                        return;

                    final ViewHolder holder = (ViewHolder) viewHolder;
                    holder.txtActivity.setText(activityLogs.get(position).getMessage());
                    holder.txtTime.setReferenceTime(activityLogs.get(position).getActivityDate());

                    // A remote avatar needs a non-null value that URLUtil accepts as a URL and
                    // that contains "http". Non-logged activity types load it as a decoded image,
                    // while logged types also pass the gender and the counterparty id.
                    if (activityLogs.get(position).getImageUrl() != null && URLUtil.isValidUrl(activityLogs.get(position).getImageUrl()) && activityLogs.get(position).getImageUrl().contains("http")) {
                        if (!AppConstants.ActivityType.shouldLog(activityLogs.get(position).getActivityType())) {
                            AppUtils.loadDecodedProfileImage(activity, activityLogs.get(position).getImageUrl(), holder.ivUser);
                        } else
                            AppUtils.loadProfileImageDecoded(activity, activityLogs.get(position).getImageUrl(), activityLogs.get(position).getGender(), activityLogs.get(position).getCounterpartyId() + "", holder.ivUser);
                    } else {
                        // Without a usable URL, entries of the signed-in user show that user's
                        // stored picture from AppPreferences, and every other user gets the
                        // placeholder.
                        if (activityLogs.get(position).getUserId() != AppPreferences.getUserIdInt()) {
                            holder.ivUser.setImageResource(R.drawable.placeholder_profile);
                        } else
                            AppUtils.loadProfileImageDecoded(activity, AppPreferences.getProfilePic(), AppPreferences.getGender(), "" + AppPreferences.getUserIdInt(), holder.ivUser);


                    }

                    // The badge URL is built from the level, so level 3 requests badges/3.png; a
                    // null level hides the badge view.
                    if (activityLogs.get(position).getLevel() != null) {
                        holder.ivLevel.setVisibility(View.VISIBLE);
                        AppUtils.loadImageSimple(activity, "https://assets.example/badges/" + activityLogs.get(position).getLevel() + ".png", holder.ivLevel);
                    }else{
                        holder.ivLevel.setVisibility(View.GONE);
                    }

                    // onTouch runs for each touch event on the area, and returning false leaves
                    // the event unconsumed, so other handlers still see it.
                    holder.llShare.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            try
                            {
                                shareText(activityLogs.get(position).getMessage() + "\n" + activity.getString(R.string.app_name));
                            }catch (Exception e)
                            {
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }

                            return false;
                        }
                    });

                    holder.llUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Rows without a counterparty do nothing on tap.
                                if (activityLogs.get(position).getCounterpartyId() == null) // no counterparty to open
                                    return;
                                if (AppConstants.ActivityType.shouldLog(activityLogs.get(position).getActivityType())) {
                                    // For logged activity types, the counterparty profile is
                                    // fetched with "0" as the second argument and then opened with
                                    // a shared-element transition from the avatar.
                                    ProfileHelper.fetchUserProfile(activity, activityLogs.get(position).getCounterpartyId() + "", "0", new ProfileHelper.ProfileCallback() {
                                        @Override
                                        public void onSuccess(Profile profile) {
                                            UserProfileActivity.startWithTransition(activity, profile, activityLogs.get(position).getCounterpartyId() + "", "0", holder.ivUser);
                                        }
                                    });
                                } else {
                                    // Non-logged types with counterparty id -2 do nothing.
                                    if (activityLogs.get(position).getCounterpartyId() == -2) {
                                        return;
                                    } else {
                                        int userID = activityLogs.get(position).getCounterpartyId();
                                        // on User click
                                    }
                                }
                            } catch (Exception e) {
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }

                        }
                    });

                    // The action type picks the button. Unblock and buy-credits show an icon with
                    // a label; favourite shows the follow button set up for the counterparty and
                    // marked not favourite; any other or null type hides the button row.
                    if (activityLogs.get(position).getActionType() != null && activityLogs.get(position).getActionType() == AppConstants.ActionType.getActionType(AppConstants.ActionType.UNBLOCK_USER)) {
                        holder.llActivityType.setVisibility(View.VISIBLE);
                        holder.ivActivityType.setImageResource(R.drawable.unblock);
                        holder.tvActivityType.setText("Unblock");
                        holder.tvActivityType.setVisibility(View.VISIBLE);

                        holder.followButton.setVisibility(View.GONE);
                    } else if (activityLogs.get(position).getActionType() != null && activityLogs.get(position).getActionType() == AppConstants.ActionType.getActionType(AppConstants.ActionType.FAVOURITE_USER)) {
                        holder.llActivityType.setVisibility(View.VISIBLE);
                        holder.ivActivityType.setImageResource(R.drawable.ic_follow_plus);
                        holder.tvActivityType.setText("Follow");
                        holder.tvActivityType.setVisibility(View.GONE);

                        holder.followButton.setVisibility(View.VISIBLE);
                        holder.followButton.setUserId(activityLogs.get(position).getCounterpartyId() + "");
                        holder.followButton.setFavoirate(false);

                    } else if (activityLogs.get(position).getActionType() != null && activityLogs.get(position).getActionType() == AppConstants.ActionType.getActionType(AppConstants.ActionType.BUY_MORE_CREDITS)) {
                        holder.llActivityType.setVisibility(View.VISIBLE);
                        holder.ivActivityType.setImageResource(R.drawable.buy_more);
                        holder.tvActivityType.setText("Buy Credits");
                        holder.tvActivityType.setVisibility(View.VISIBLE);

                        holder.followButton.setVisibility(View.GONE);
                    } else {
                        holder.llActivityType.setVisibility(View.GONE);
                    }

                    // Taps dispatch by the same action types. Unblock, favourite and buy-credits
                    // call back into ActivityLogsActivity, with unblock refreshing the logs once
                    // blockUser reports back.
                    holder.llActivityType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activityLogs.get(position).getActionType() == AppConstants.ActionType.getActionType(AppConstants.ActionType.UNBLOCK_USER)) {
                                TalkApi.getInstance().blockUser(activity, activityLogs.get(position).getCounterpartyId(), new TalkApi.BlockCallback() {
                                    @Override
                                    public void onBlocked() {
                                        ((ActivityLogsActivity) activity).refreshLogs();
                                    }
                                });
                            } else if (activityLogs.get(position).getActionType() == AppConstants.ActionType.getActionType(AppConstants.ActionType.FAVOURITE_USER)) {
                                ((ActivityLogsActivity) activity).markFavorite(activityLogs.get(position).getCounterpartyId());
                            } else if (activityLogs.get(position).getActionType() == AppConstants.ActionType.getActionType(AppConstants.ActionType.BUY_MORE_CREDITS)) {
                                ((ActivityLogsActivity) activity).openCredits();
                            } else if (activityLogs.get(position).getActionType() == AppConstants.ActionType.getActionType(AppConstants.ActionType.CREATE_TR)) {
                                // Create-TR fetches the counterparty profile with "-1", then
                                // starts TalkRequestActivity on the UI thread with the stored
                                // group id, the counterparty id and the profile name.
                                ProfileHelper.fetchUserProfile(activity, activityLogs.get(position).getCounterpartyId() + "", "-1", new ProfileHelper.ProfileCallback() {
                                    @Override
                                    public void onSuccess(Profile profile) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent(activity, TalkRequestActivity.class);
                                                intent.putExtra("EXTRA_GROUP_ID", AppPreferences.getString(activity, "group_id", ""))
                                                        .putExtra("extra_user_id", activityLogs.get(position).getCounterpartyId() + "")
                                                        .putExtra("extra_name", profile.getName());
                                                activity.startActivity(intent);
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Any other action type hides the button row on tap.
                                holder.llActivityType.setVisibility(View.GONE);
                            }
                        }
                    });
                }catch (Exception e){
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                break;

            case 1:
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
                // The footer shows either the error layout or a progress bar. The error layout
                // shows errorMessage, or the unknown-error string when errorMessage is null.
                if (hasError) {

                    loadMoreViewHolder.errorLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.progressBar.setVisibility(View.GONE);

                    loadMoreViewHolder.errorText.setText(errorMessage == null ? activity.getString(R.string.error_msg_unknown) : errorMessage);

                } else {
                    loadMoreViewHolder.errorLayout.setVisibility(View.GONE);
                    loadMoreViewHolder.progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case 0:
                View v1 = inflater.inflate(R.layout.item_activity_log, parent, false);
                viewHolder = new ViewHolder(v1);
                break;

            case 1:
                View v = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(v);
                break;
        }
        // Only types 0 and 1 are created, and getItemViewType returns no other value.
        return viewHolder;
    }

    /**
     * Row holder for type 0; ButterKnife fills these fields from the item_activity_log layout
     * through the generated binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.ll_user)
        LinearLayout llUser;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.txt_activity)
        RegularTextView txtActivity;
        @BindView(R.id.txt_time)
        TimeAgoTextView txtTime;
        @BindView(R.id.iv_activity_type)
        ImageView ivActivityType;
        @BindView(R.id.tv_activity_type)
        RegularTextView tvActivityType;
        @BindView(R.id.ll_activity_type)
        LinearLayout llActivityType;
        @BindView(R.id.rl_main)
        RelativeLayout rlMain;
        @BindView(R.id.btn_material_follow)
        FollowButton followButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
