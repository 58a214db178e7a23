/*
 * Shows a list of Group objects as circle rows in a RecyclerView, each with a logo, a name, a
 * member count and a join button. setCircles swaps in a new list and redraws every row.
 * onCreateViewHolder inflates a row, whose holder binds its views through ButterKnife, and
 * onBindViewHolder fills the row and attaches click handlers. Join either opens a connect dialog
 * on BrowseCircleActivity or joins with the circle's passcode through GroupJoiner. Tapping the
 * logo or the row opens the circle's profile screen.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.activities.BrowseCircleActivity;
import com.alsanex.activities.CircleProfileActivity;
import com.alsanex.analytics.EventName;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.gson_models.group.Group;
import com.alsanex.helpers.GroupJoiner;

import java.util.ArrayList;
import java.util.List;

public class CircleListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so the list shows no rows until setCircles is called.
     */
    private List<Group> groups;
    private Activity activity;

    public CircleListAdapter(Activity activity) {
        this.activity = activity;
        groups = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCircleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCircle((CircleViewHolder) holder, position);

    }

    public void bindCircle(CircleViewHolder holder, int position) {
        // A null entry is skipped, so the holder's views and listeners are left as they were.
        final Group circle =  groups.get(position);
        if (circle != null) {
            AppUtils.loadImage(holder.context, circle.getGroup_logo(), holder.mCircleProfileImageView);
            holder.mTitleTextView.setText(TextUtils.isEmpty(circle.getGroup_name()) ? activity.getString(R.string.circle_name_unavailable) : circle.getGroup_name());
            // The count is placed directly in front of the members string, with no separator added
            // here.
            holder.mCircleDetailTextView.setText(circle.getTotalNoOfMembers() + activity.getString(R.string.members));
            // The join button is hidden when getIs_join is "1" in any letter case and shown
            // otherwise, so getIs_join must not be null.
            holder.mJoinTextView.setVisibility(circle.getIs_join().equalsIgnoreCase("1") ? View.GONE : View.VISIBLE);
            holder.mJoinTextView.setOnClickListener(view -> {
                AnalyticsHelper.logEvent(activity, EventName.BrowseCircle_Join.toString(), null);
                try {
                    // The connect dialog appears only when all of these hold: the host is
                    // BrowseCircleActivity, the category id is "281", and the stored
                    // "is_facebook_connect" preference is false (it defaults to false when unset).
                    // In every other case the circle is joined directly.
                    if (activity instanceof BrowseCircleActivity && circle != null && !TextUtils.isEmpty(circle.getGroup_category_id()) && circle.getGroup_category_id().equalsIgnoreCase("281") && !AppPreferences.getBoolean(activity, "is_facebook_connect", false)) {
                        ((BrowseCircleActivity) activity).showConnectDialog(circle);
                    } else {
                        new GroupJoiner().joinGroup(activity, activity.getString(R.string.joining_circle), circle.getCirclePasscode());
                    }

                } catch (Exception e) {
                    // Any failure while joining is only printed, and the click has no further
                    // effect.
                    e.printStackTrace();
                }
            });
            holder.mCircleProfileImageView.setOnClickListener(v -> {
                CircleProfileActivity.start(activity, circle);
            });
            holder.itemView.setOnClickListener(view -> {
                CircleProfileActivity.start(activity, circle);

            });
        }

    }

    public void setCircles(List<Group> groups) {
        // Keeps the caller's list reference rather than a copy, so the caller's later changes
        // appear when rows are rebound.
        this.groups = groups;
        notifyDataSetChanged();
    }

    public CircleViewHolder createCircleViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_circle, parent, false);
        return new CircleViewHolder(view);
    }

    class CircleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_circle)
        ImageView mCircleProfileImageView;

        @BindView(R.id.txt_circle_name)
        TextView mTitleTextView;

        @BindView(R.id.txt_invited_count)
        TextView mCircleDetailTextView;

        @BindView(R.id.tv_join)
        TextView mJoinTextView;

        /**
         * Taken from the row view and used only to load the circle logo.
         */
        Context context;

        public CircleViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class. Each id must be
            // present in item_invite_circle.
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }
    }


}
