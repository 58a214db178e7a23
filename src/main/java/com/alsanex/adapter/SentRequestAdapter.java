/*
 * Shows the talk requests the user has sent, one row per Request, and lets a long press delete one
 * on the server. bindRequestView fills the header from the request's user. When there is no user,
 * it fills the header from the talk request and its group instead. bindRequestDetails then fills
 * the note, time range and missed-call count from the talk request or, failing that, the sent
 * request. A long press opens confirmDelete, which picks deleteTalkStatus or deleteTalkRequest; on
 * success, both remove the row at the position captured when it was bound.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.activities.CircleProfileActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.TalkRequestActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.gson_models.request.Request;
import com.alsanex.helpers.TimeAgoTextView;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.textstyle.RegularTextView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class SentRequestAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<SentRequestAdapter.ViewHolder> {
    /**
     * Used for strings, image loading, the confirm dialog and starting screens.
     */
    Activity activity;
    /**
     * Rows in display order. setRequests replaces this list, and each successful delete shrinks
     * it.
     */
    List<Request> requests;

    public SentRequestAdapter(Activity activity, List<Request> requests) {
        this.requests = requests;
        this.activity = activity;
    }

    /**
     * Fills the detail area from the sent request and does nothing when there is none. A group id
     * of 0 shows the own-circle label ahead of any group name.
     */
    private void bindSentRequest(final ViewHolder holder, final Request item) {
        if (item.getSentRequest() != null) {
            if (!TextUtils.isEmpty(item.getSentRequest().getNote())) {
                holder.tvTalkStatus.setVisibility(View.VISIBLE);
                AppUtils.setPrefixedText(activity.getString(R.string.i_requested_on), item.getSentRequest().getNote(), holder.tvTalkStatus);
            } else {
                holder.tvTalkStatus.setVisibility(View.GONE);
            }
            // The null check comes first, so intValue runs only on an id that is present. An id of
            // 0 takes priority over any group name.
            if (item.getSentRequest().getGroupId() != null && item.getSentRequest().getGroupId().intValue() == 0) {
                holder.txtGroupName.setText(R.string.my_talk_circle);
                holder.txtGroupName.setVisibility(View.VISIBLE);
            } else if (item.getGroup() != null && item.getGroup().getGroup_name() != null) {
                holder.txtGroupName.setText(item.getGroup().getGroup_name());
                holder.txtGroupName.setVisibility(View.VISIBLE);
            } else {
                holder.txtGroupName.setVisibility(View.GONE);
            }

            // getTimeRange returns the two ends keyed timeFrom and timeTo. They are formatted and
            // joined between the open_to_talk_from and to_ strings.
            Map<String, Date> map = AppUtils.getTimeRange(item.getSentRequest().getTimeFrom(), item.getSentRequest().getTimeTo());
            holder.txtTimeFromTo.setText(activity.getString(R.string.open_to_talk_from) + AppUtils.formatTime(map.get("timeFrom")) + activity.getString(R.string.to_) + AppUtils.formatTime(map.get("timeTo")));
            holder.tvTime.setReferenceTime(item.getSentRequest().getUpdatedAt());
            // A missing count hides the counter and sets the name to black. Any present count,
            // zero included, shows the counter and switches the name to the other color.
            if (item.getSentRequest().getMissed_count() == null) {
                holder.txtMisscallCount.setVisibility(View.GONE);
                holder.tvName.setTextColor(Color.parseColor("#000000"));
            } else {
                holder.txtMisscallCount.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(Color.parseColor("#ff3535"));
                // The Integer is unboxed for this test. A count of 1 is followed by the
                // missed_call string, while 3 is followed by the missed_calls string.
                if (item.getSentRequest().getMissed_count() == 1) {
                    holder.txtMisscallCount.setText(item.getSentRequest().getMissed_count() + activity.getString(R.string.missed_call));
                } else {
                    holder.txtMisscallCount.setText(item.getSentRequest().getMissed_count() + activity.getString(R.string.missed_calls));
                }
            }


            // Opens TalkRequestActivity with the group id from getGroupId as a string (for example
            // 12 becomes "12"), plus the user's id and name, all read at click time.
            holder.llTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, TalkRequestActivity.class).putExtra("EXTRA_GROUP_ID", "" + getGroupId(item)).putExtra("extra_user_id", item.getUser().getUserId()).putExtra("extra_name", item.getUser().getName()));
                }
            });
        }
    }

    /**
     * Opens the user's profile with the same string group id that TalkRequestActivity receives.
     */
    private void openUserProfile(Request item) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        intent.putExtra("extra_user_id", item.getUser().getUserId());
        intent.putExtra("EXTRA_GROUP_ID", "" + getGroupId(item));
        activity.startActivity(intent);
    }

    /**
     * Asks before deleting, and only the positive button acts. Any exception thrown along the
     * delete path is caught and printed inside the button handler.
     */
    private void confirmDelete(final Request item, final int position) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.are_you_sure_you_want_to_delete));
        builder.setPositiveButton(activity.getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    AnalyticsHelper.logEvent(activity.getApplicationContext(),
                            "delete_sent_request", null);
                    // A talk request with a note goes to the status endpoint. A talk request
                    // without a note, or a row with only a sent request, goes to the request
                    // endpoint.
                    if (item.getTalkRequest() != null && !TextUtils.isEmpty(item.getTalkRequest().getNote())) {
                        deleteTalkStatus(item, position);
                    } else {
                        deleteTalkRequest(item, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * The talk request takes precedence, so when both are present only it is shown. position is
     * not used here.
     */
    private void bindRequestDetails(final Request item, ViewHolder holder, int position) {
        if (item.getTalkRequest() != null) {
            bindTalkRequest(holder, item);
        } else if (item.getSentRequest() != null) {
            bindSentRequest(holder, item);
        }
    }

    /**
     * Looks for the id in a fixed order: the group's string id, then the talk request's id, then
     * the sent request's id, else 0. Example: group_id "7" gives 7 even when the talk request
     * holds 3. A non-numeric group_id makes parseInt throw NumberFormatException to the caller.
     */
    private int getGroupId(Request item) {
        int groupId = 0;
        if (item.getGroup() != null
                && !TextUtils.isEmpty(item.getGroup().getGroup_id())) {
            groupId = Integer.parseInt(item.getGroup().getGroup_id());
        } else if (item.getTalkRequest() != null && item.getTalkRequest().getGroupId() != null) {
            groupId = item.getTalkRequest().getGroupId();
        } else if (item.getSentRequest() != null && item.getSentRequest().getGroupId() != null) {
            groupId = item.getSentRequest().getGroupId();
        }
        return groupId;
    }

    /**
     * Works like bindSentRequest but for a talk request, with its own note prefix and literal
     * missed-call wording. The click handler below is installed even when there is no talk
     * request.
     */
    private void bindTalkRequest(ViewHolder holder, final Request item) {
        if (item.getTalkRequest() != null) {
            if (!TextUtils.isEmpty(item.getTalkRequest().getNote())) {
                holder.tvTalkStatus.setVisibility(View.VISIBLE);
                AppUtils.setPrefixedText(activity.getString(R.string.i_want_to_talk_about), item.getTalkRequest().getNote(), holder.tvTalkStatus);
            } else {
                holder.tvTalkStatus.setVisibility(View.GONE);
            }
            Map<String, Date> map = AppUtils.getTimeRange(item.getTalkRequest().getTimeFrom(), item.getTalkRequest().getTimeTo());
            holder.tvTime.setReferenceTime(item.getTalkRequest().getUpdatedAt());
            holder.txtTimeFromTo.setText(activity.getString(R.string.open_to_talk_from) + AppUtils.formatTime(map.get("timeFrom")) + activity.getString(R.string.to_) + AppUtils.formatTime(map.get("timeTo")));
            if (item.getTalkRequest().getMissed_count() == null) {
                holder.tvName.setTextColor(Color.parseColor("#000000"));
                holder.txtMisscallCount.setVisibility(View.GONE);
            } else {
                holder.tvName.setTextColor(Color.parseColor("#ff3535"));
                holder.txtMisscallCount.setVisibility(View.VISIBLE);
                if (item.getTalkRequest().getMissed_count() == 1) {
                    holder.txtMisscallCount.setText(item.getTalkRequest().getMissed_count() + " missed call");
                } else {
                    holder.txtMisscallCount.setText(item.getTalkRequest().getMissed_count() + " missed calls");
                }
            }
        }

        holder.llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a user ignore the tap, since the extras need the user's id and
                // name.
                if (item.getUser() == null) {
                    return;
                }
                activity.startActivity(new Intent(activity, TalkRequestActivity.class).putExtra("EXTRA_GROUP_ID", "" + getGroupId(item)).putExtra("extra_user_id", item.getUser().getUserId()).putExtra("extra_name", item.getUser().getName()));
            }
        });
    }


    /**
     * Without network, only a message is shown. Otherwise the item's status is changed in place
     * before the call, to 4 for a talk request or 5 for a sent request. The request id is read
     * from the payload cast to TalkRequest.
     */
    private void deleteTalkRequest(final Request item, final int position) throws Exception {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showMessage(activity.getString(R.string.error_internet), activity);
        } else {
            RequestMain deleteData = new RequestMain();
            if (item.getTalkRequest() != null) {
                item.getTalkRequest().setStatus(4);
                deleteData.setData(item.getTalkRequest());
            } else {
                item.getSentRequest().setStatus(5);
                deleteData.setData(item.getSentRequest());
            }
            // The progress dialog is shown just before the call and dismissed in onFinish.
            DialogUtils.showProgress(activity, activity.getString(R.string.deleting_request));

            ApiClient.createApi().deleteTalkRequest(((TalkRequest) deleteData.getData()).getId(), deleteData).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(int statusCode, FailureMessage apiError) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {
                    // Removes the index captured at bind time and redraws every row. onFailure
                    // does nothing, so on failure the list keeps the row.
                    requests.remove(position);
                    notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }
            });
        }
    }

    /**
     * Same steps as deleteTalkRequest, but the call goes to the deleteTalkStatus endpoint.
     * confirmDelete routes here only for a talk request with a note.
     */
    private void deleteTalkStatus(final Request item, final int position) throws Exception {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showMessage(activity.getString(R.string.error_internet), activity);
        } else {
            RequestMain deleteData = new RequestMain();
            if (item.getTalkRequest() != null) {
                item.getTalkRequest().setStatus(4);
                deleteData.setData(item.getTalkRequest());
            } else {
                item.getSentRequest().setStatus(5);
                deleteData.setData(item.getSentRequest());
            }
            DialogUtils.showProgress(activity, activity.getString(R.string.deleting_request));

            ApiClient.createApi().deleteTalkStatus(((TalkRequest) deleteData.getData()).getId(), deleteData).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(int statusCode, FailureMessage apiError) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {
                    requests.remove(position);
                    notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindRequestView(holder, position);
    }

    /**
     * Fills one row. With a user, the header shows the user's name, photo, optional level badge
     * and group name, and a tap opens the profile. Without a user, it shows the talk request's own
     * circle or group. A row with neither returns early, before any listener is set, so it keeps
     * whatever the holder showed before.
     */
    public void bindRequestView(final ViewHolder holder, final int position) {
        try {
            final Request item = requests.get(position);
            final User user = item.getUser();
            if (user != null) {
                holder.tvName.setText(user.getName());
                // The stored picture address is URL-decoded as UTF-8 before loading. A null
                // address makes decode throw, which lands in the catch below.
                AppUtils.loadProfileImage(activity, URLDecoder.decode(user.getProfile_pic(), "UTF-8"), holder.ivUser);
                // The badge image is chosen by the level string, and an empty level hides the
                // badge.
                if (!TextUtils.isEmpty(user.getLevel())) {
                    holder.ivLevel.setVisibility(View.VISIBLE);
                    AppUtils.loadImage(activity, "https://api.appserver.example/frontend/web/badges_small/" + user.getLevel() + ".png", holder.ivLevel);
                } else {
                    holder.ivLevel.setVisibility(View.GONE);
                }
                if (item.getGroup() != null && !TextUtils.isEmpty(item.getGroup().getGroup_name())) {
                    holder.txtGroupName.setVisibility(View.VISIBLE);
                    holder.txtGroupName.setText(item.getGroup().getGroup_name());
                } else {
                    holder.txtGroupName.setVisibility(View.GONE);
                }
                holder.llUserRole.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsHelper.logEvent(activity.getApplicationContext(),
                                "cps_profileimageclick", null);
                        openUserProfile(item);
                    }
                });
            } else {
                final TalkRequest request = item.getTalkRequest();
                if (request == null) {
                    return;
                }
                // The group id is unboxed for this comparison, so a null id throws and the catch
                // below handles it. An id of 0 shows the own-circle placeholder and clears the click
                // handler here.
                if (request.getGroupId() == 0) {
                    holder.llUserRole.setOnClickListener(null);
                    holder.tvName.setVisibility(View.VISIBLE);
                    holder.tvName.setText(R.string.my_talk_circle);
                    holder.ivUser.setImageResource(R.drawable.circle_plaeholder);
                } else {
                    // This branch reads the group's name and logo. A request with a non-zero group
                    // id but no group therefore throws, and the catch handles it.
                    final Group group = item.getGroup();
                    holder.tvName.setVisibility(View.VISIBLE);
                    holder.tvName.setText(group.getGroup_name());
                    AppUtils.loadProfileImage(activity, URLDecoder.decode(group.getGroup_logo(), "UTF-8"), holder.ivUser);
                    holder.llUserRole.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.startActivity(new Intent(activity, CircleProfileActivity.class)
                                    .putExtra("EXTRA_GROUP_ID", "" + group.getGroup_id()));
                        }
                    });
                }
                // Rows without a user never show the secondary group line or a level badge.
                holder.txtGroupName.setVisibility(View.GONE);
                holder.ivLevel.setVisibility(View.GONE);
            }

            // Details are bound after the header for both kinds of row.
            bindRequestDetails(item, holder, position);

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // The item and position are those of this bind. Returning false reports the
                    // long press as not consumed.
                    confirmDelete(item, position);
                    return false;
                }
            });
        } catch (Exception e) {
            // A row whose bind threw loses its long-press delete, so it cannot delete the item
            // that an earlier bind attached.
            holder.itemView.setOnLongClickListener(null);
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setRequests(ArrayList<Request> requests) {
        this.requests = requests;
        notifyDataSetChanged();
    }

    public SentRequestAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new SentRequestAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sent_requests, parent, false));
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.ll_user_role)
        LinearLayout llUserRole;
        @BindView(R.id.tv_name)
        RegularTextView tvName;
        @BindView(R.id.txt_group_name)
        RegularTextView txtGroupName;
        @BindView(R.id.tv_talk_status)
        RegularTextView tvTalkStatus;
        @BindView(R.id.txt_time_from_to)
        RegularTextView txtTimeFromTo;
        @BindView(R.id.txt_misscall_count)
        RegularTextView txtMisscallCount;
        @BindView(R.id.ll_user_details)
        LinearLayout llUserDetails;
        @BindView(R.id.tv_time)
        TimeAgoTextView tvTime;
        @BindView(R.id.ll_time)
        LinearLayout llTime;
        @BindView(R.id.rl_contact)
        RelativeLayout rlContact;

        public ViewHolder(final View view) {
            super(view);
            // Fills the annotated fields from view by way of this holder's binding class.
            ButterKnife.bind(this, view);
        }
    }
}
