/*
 * Shows one reconnect card per Request, with the user's badge, name, call counts, education,
 * location and two tap targets. bindItem fills the card from the request's User. Tapping the card
 * opens ReConnectingActivity with the request's talk status, and tapping the photo opens
 * UserProfileActivity with the user id and a group id from getGroupId. Any exception inside
 * binding falls to one catch that blanks the card's user fields, so a reused holder does not keep
 * showing a previous user.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.ReConnectingActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.request.Request;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.LightTextView;

import java.util.List;

public class ReconnectAdapter extends RecyclerView.Adapter<ReconnectAdapter.ViewHolder> {
    /**
     * Held by reference with no setter; outside changes show only after the caller notifies this
     * adapter.
     */
    List<Request> requests;
    Activity activity;

    public ReconnectAdapter(Activity context, List<Request> requests) {
        this.requests = requests;
        this.activity = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * There is no null check on user here. A null user fails at the first access, the exception is
     * printed, and the card's contents and click handlers are cleared.
     */
    public void bindItem(@NonNull final ViewHolder holder, int position) {
        try {
            final Request item = requests.get(position);
            final User user = item.getUser();

            // The badge image name is the level followed by .png; a null level gives the name
            // null.png rather than hiding the view.
            AppUtils.loadImage(activity, "https://api.app-host.example/frontend/web/badges/" + user.getLevel() + ".png", holder.ivLevel);

            holder.txtTitle.setText(R.string.to_reconnect_with_you);

            // Both counts are set only when present, otherwise the view is cleared.
            if (!TextUtils.isEmpty(user.getCallRequested())) {
                holder.tvOpentalks.setText(user.getCallRequested());
            } else {
                holder.tvOpentalks.setText("");
            }
            if (!TextUtils.isEmpty(user.getMinutesOfCall())) {
                holder.tvMinutesOfOpentalks.setText(user.getMinutesOfCall());
            } else {
                holder.tvMinutesOfOpentalks.setText("");
            }

            holder.tvName.setText(user.getName());


            // INVISIBLE keeps the line's space, so the card layout does not shift when education
            // or location is missing.
            if (!TextUtils.isEmpty(user.getEducation())) {
                holder.tvStudent.setVisibility(View.VISIBLE);
                // The student string is joined directly to the education, with no separator added
                // here.
                holder.tvStudent.setText(activity.getString(R.string.student) + user.getEducation());
            } else {
                holder.tvStudent.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(user.getLocation())) {
                holder.tvLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(user.getLocation());
            } else {
                holder.tvLocation.setVisibility(View.INVISIBLE);
            }


            holder.cardTalkNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.logEvent(ReconnectAdapter.this.activity.getApplicationContext(), "cr_talknow", null);

                    // The listener captures this bind's item, so the extra is the talk status of
                    // the request bound to the card at tap time.
                    activity.startActivity(new Intent(activity, ReConnectingActivity.class).putExtra("MODEL_TALK_STATUS", item.getTalkStatus()));
                }
            });
            // Unlike ReceivedRequestAdapter, the picture path is passed as is, without URL
            // decoding, and it is loaded with the application context.
            AppUtils.loadProfileImage(AlsaNex.getAppContext(), user.getProfile_pic(), holder.ivUser);
            holder.ivUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UserProfileActivity.class);
                    intent.putExtra("extra_user_id", user.getUserId());
                    // The group id follows getGroupId's order and is sent as a string, for example
                    // "0" when no id is found.
                    intent.putExtra("EXTRA_GROUP_ID", "" + getGroupId(item));
                    activity.startActivity(intent);
                }
            });
        } catch (Exception e) {
            // Clears what a reused holder could still show from another position; txtTitle is left
            // alone because it gets the same text on each bind.
            e.printStackTrace();
            holder.cardTalkNow.setOnClickListener(null);
            holder.ivUser.setOnClickListener(null);
            holder.ivUser.setImageDrawable(null);
            holder.ivLevel.setImageDrawable(null);
            holder.tvName.setText("");
            holder.tvOpentalks.setText("");
            holder.tvMinutesOfOpentalks.setText("");
            holder.tvStudent.setVisibility(View.INVISIBLE);
            holder.tvLocation.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the first available group id in the order group, talk request, talk status, or else
     * 0; a group id string must parse as an integer. For example, a group id "3" gives 3 even when
     * the talk status has its own id.
     */
    private int getGroupId(Request item) {
        int groupId = 0;
        if (item.getGroup() != null && !TextUtils.isEmpty(item.getGroup().getGroup_id())) {
            groupId = Integer.parseInt(item.getGroup().getGroup_id());
        } else if (item.getTalkRequest() != null && item.getTalkRequest().getGroupId() != null) {
            groupId = item.getTalkRequest().getGroupId();
        } else if (item.getTalkStatus() != null && item.getTalkStatus().getGroupId() != null) {
            groupId = item.getTalkStatus().getGroupId();
        }
        return groupId;
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }


    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card itself; viewType is not used.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reconnect_card, parent, false));
        return holder;
    }

    /**
     * Fields are package-private so ReconnectAdapter$ViewHolder_ViewBinding can assign them
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_title)
        LightTextView txtTitle;
        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.tv_name)
        BoldTextView tvName;
        @BindView(R.id.tv_location)
        LightTextView tvLocation;
        @BindView(R.id.tv_student)
        LightTextView tvStudent;
        @BindView(R.id.tv_opentalks)
        BoldTextView tvOpentalks;
        @BindView(R.id.tv_minutes_of_opentalks)
        BoldTextView tvMinutesOfOpentalks;
        @BindView(R.id.card_talk_now)
        CardView cardTalkNow;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through ReconnectAdapter$ViewHolder_ViewBinding, which ButterKnife
            // finds from this class's name; the returned Unbinder is discarded.
            ButterKnife.bind(this, itemView);
        }
    }
}
