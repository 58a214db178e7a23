/*
 * Fills each received-request row with the sender's profile, a tag and questionnaire summary, a
 * group label and the talk time or request note. bindItem reads the Request at a position and sets
 * the user fields. It builds HTML for the expandable description through buildDescription,
 * installs click listeners that open UserProfileActivity or ReConnectingActivity, and then hands
 * the talk details to bindRequestDetails. One SparseBooleanArray of expand states, keyed by
 * position, is shared by all rows, and an expand in one row rewrites the other entries and rebinds
 * the whole list. Most views are shown or hidden on each bind because holders are reused across
 * positions.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.activities.ReConnectingActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.gson_models.request.Request;
import com.alsanex.gson_models.tags.Tag;
import com.alsanex.helpers.ExpandableTextView;
import com.alsanex.textstyle.LightTextView;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Lists received talk requests, one row per Request. The list reference is held, not
 * copied, so outside changes show only after a notify call.
 */
public class ReceivedRequestAdapter extends RecyclerView.Adapter<ReceivedRequestAdapter.ViewHolder> {
    /**
     * Replaced only through setRequests; getItemCount reads its size directly, so it must not be
     * null.
     */
    List<Request> requests;
    Activity context;
    /**
     * Expand flags per adapter position, passed to ExpandableTextView on bind and rewritten by the
     * expand listener; nothing here clears it, and it is keyed by position rather than by request.
     */
    private final SparseBooleanArray expandedStates;

    public ReceivedRequestAdapter(Activity context, List<Request> requests) {
        this.requests = requests;
        this.context = context;
        expandedStates = new SparseBooleanArray();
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
     * Binds one row. Nothing is bound when the Request has no User, so such a row keeps whatever a
     * previous position left in the holder.
     */
    public void bindItem(@NonNull final ViewHolder holder, int position) {
        // Any exception during binding, such as an out-of-range position or a failure while
        // decoding the picture path, is printed by the catch below, and the remaining steps for
        // this row are skipped.
        try {
            final Request item = requests.get(position);
            final User user = item.getUser();
            if (user != null) {
                // TextUtils.isEmpty treats null and "" alike, so a missing location removes the
                // line with GONE instead of leaving an empty gap.
                if (!TextUtils.isEmpty(user.getDisplay_location())) {
                    holder.tvLocation.setVisibility(View.VISIBLE);
                    holder.tvLocation.setText(user.getDisplay_location());
                } else {
                    holder.tvLocation.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(user.getEducation())) {
                    holder.tvEducation.setVisibility(View.VISIBLE);
                    holder.tvEducation.setText(user.getEducation());
                } else {
                    holder.tvEducation.setVisibility(View.GONE);

                }
                holder.tvName.setText(user.getName());

                // When both tags and answers are null, the description is not set here, so the
                // view keeps its earlier text.
                if (item.getTags() != null || item.getAnswers() != null) {
                    // Rebuilt when a tag list or questionnaire answers are present, since the
                    // text carries both. The shared expandedStates and position let the view
                    // restore this row's expanded or collapsed state.
                    holder.expandableTextView.setTextWithExpandState(android.text.Html.fromHtml(buildDescription(item)), expandedStates, position);
                }

                // The group's own name wins; otherwise a zero group id on the talk request, then
                // on the talk status, shows the my_talk_circle string. A talk request with groupId
                // 0 and no group shows that string, while groupId 7 with no group name hides the
                // label.
                if (item.getGroup() != null && !TextUtils.isEmpty(item.getGroup().getGroup_name())) {
                    holder.txtGroupName.setVisibility(View.VISIBLE);
                    holder.txtGroupName.setText(item.getGroup().getGroup_name());
                } else if (item.getTalkRequest() != null && item.getTalkRequest().getGroupId() != null && item.getTalkRequest().getGroupId() == 0) {
                    holder.txtGroupName.setVisibility(View.VISIBLE);
                    holder.txtGroupName.setText(R.string.my_talk_circle);
                } else if (item.getTalkStatus() != null && item.getTalkStatus().getGroupId() != null && item.getTalkStatus().getGroupId() == 0) {
                    holder.txtGroupName.setVisibility(View.VISIBLE);
                    holder.txtGroupName.setText(R.string.my_talk_circle);
                } else {
                    holder.txtGroupName.setVisibility(View.GONE);
                }

                // decode declares a checked exception for an unknown charset name, which the
                // enclosing try handles; UTF-8 is a charset every Java platform must support.
                AppUtils.loadProfileImage(context, URLDecoder.decode(user.getProfile_pic(), "UTF-8"), holder.ivUser);


                // The badge image name is the user's level followed by .png under the small-badge
                // path; without a level the badge view is hidden.
                if (!TextUtils.isEmpty(user.getLevel())) {
                    holder.ivLevel.setVisibility(View.VISIBLE);

                    AppUtils.loadImage(context, "https://api.app-host.example/frontend/web/badges_small/" + user.getLevel() + ".png", holder.ivLevel);
                } else {
                    holder.ivLevel.setVisibility(View.GONE);
                }

                // Listeners are replaced on each bind that gets this far and capture this bind's
                // item, so a tap opens the profile of the request bound to the row at that time.
                holder.llUserRole.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsHelper.logEvent(ReceivedRequestAdapter.this.context.getApplicationContext(), "cps_profileimageclick", null);
                        openUserProfile(item);
                    }
                });
                // One button serves two roles, chosen by its current label. While it reads the
                // view_more string, a tap expands the text; any other label opens the full
                // profile. ExpandableTextView sets that label, so changing the string or the
                // view's labels changes which branch runs.
                holder.expandableTextView.getButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // To check button text.
                        if (holder.expandableTextView.getButton().getText().toString().equalsIgnoreCase(context.getString(R.string.view_more))) {
                            holder.expandableTextView.onClick(v);
                        } else {
                            AnalyticsHelper.logEvent(ReceivedRequestAdapter.this.context.getApplicationContext(), "cps_fullprofile", null);

                            openUserProfile(item);
                        }
                    }
                });

                // A tap on the name toggles the description through the same handler that the
                // button uses.
                holder.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.expandableTextView.onClick(v);
                    }
                });

                holder.expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                    @Override
                    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                        if (isExpanded) {
                            AnalyticsHelper.logEvent(ReceivedRequestAdapter.this.context.getApplicationContext(), "cps_viewmore", null);

                            //change state of the hidden previously expanded items. For that we need to mark the status of all items as collapsed, except the status of currently clicked item
                            for (int i = 0; i < expandedStates.size(); i++) {
                                // position is the one captured from this bind. Each stored
                                // position other than it is set to true, and positions never
                                // stored are untouched. For example, with entries {2: false, 5:
                                // false} and an expand at 5, position 2 becomes true and 5 stays
                                // false.
                                if (position != expandedStates.keyAt(i)) {
                                    expandedStates.setValueAt(i, true);
                                }
                            }
                            // Rebinding all rows lets each visible ExpandableTextView reread its
                            // entry from expandedStates.
                            notifyDataSetChanged();
                        }

                    }
                });

                // Hidden on every bind that gets this far, so received requests never show this
                // menu.
                holder.ib_menu.setVisibility(View.GONE);

                // Bind Request details
                bindRequestDetails(item, holder, position);
            }
        } catch (Exception e) {
            // After a failure the row keeps any views set before it, since nothing here resets
            // them.
            e.printStackTrace();
        }
    }

    /**
     * Both extras come from the item: the user id, and the group id from getGroupId, which parses
     * the group's id string and so requires it to hold a decimal integer.
     */
    private void openUserProfile(Request item) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("extra_user_id", item.getUser().getUserId());
        // Concatenating with "" turns the int into a String extra; for example, 0 becomes "0".
        intent.putExtra("EXTRA_GROUP_ID", "" + getGroupId(item));
        context.startActivity(intent);
    }

    /**
     * A talk request takes priority over a talk status. If neither exists, the status, time and
     * call views are not touched and keep their previous content.
     */
    private void bindRequestDetails(Request item, ViewHolder holder, int position) {
        if (item.getTalkRequest() != null) {
            bindMoreTalkStatus(holder, item);
        } else if (item.getTalkStatus() != null) {
            bindTalkStatus(holder, item);
        }
    }

    /**
     * Returns HTML with up to two sections: a grey topics label and the comma-joined tag names in
     * black, then, after two line breaks, a grey membership label and each answer followed by a
     * line break. Tags Music and Art with one answer Yes give the topics section with "Music,
     * Art", then <br/><br/>, then the membership section with "Yes<br/>". With no tags and no
     * answers it returns an empty string.
     */
    private String buildDescription(Request item) {
        List<Tag> tagsList = item.getTags();
        String topics = "";
        if (tagsList != null) {
            String tags = "";
            for (int i = 0; i < tagsList.size(); i++) {
                // A comma is added only once tags is non-empty, so a leading tag with an empty
                // name adds nothing: names "" and "Art" give "Art". A null name is appended as the
                // text null.
                if (TextUtils.isEmpty(tags)) {
                    tags += tagsList.get(i).getTagName();
                } else {
                    tags += ", " + tagsList.get(i).getTagName();
                }
            }
            if (!TextUtils.isEmpty(tags)) {
                tags = "<font color=#919292>" + context.getString(R.string.topics_) + "</font> <font color=#000000>" + tags + "</font>";
                topics += tags;
            }
        }
        List<Questionnaire> questionnaireList = item.getAnswers();
        String membership = "";
        if (questionnaireList != null) {
            for (Questionnaire question : questionnaireList) {
                membership += question.getAnswer() + "<br/>";
            }
            if (!TextUtils.isEmpty(membership)) {
                membership = "<font color=#919292>" + context.getString(R.string.member_ship_details) + "</font> <font color=#000000>" + membership + "</font>";
                // The break pair is added even when there is no topics section, so answers alone
                // start with two line breaks.
                topics += "<br/><br/>" + membership;
            }
        }
        return topics;
    }

    /**
     * Binds a plain talk status. The label shows the status message, or the wants_to and reconnect
     * strings when there is no message; then the time line and call icon are set.
     */
    private void bindTalkStatus(ViewHolder holder, Request item) {
        if (item.getTalkStatus() != null) {
            if (!TextUtils.isEmpty(item.getTalkStatus().getMessage())) {
                holder.tvTalkStatus.setVisibility(View.VISIBLE);
                AppUtils.setLabelText(context.getString(R.string.requested_on), item.getTalkStatus().getMessage(), holder.tvTalkStatus);
            } else {
                holder.tvTalkStatus.setVisibility(View.VISIBLE);
                AppUtils.setLabelText(context.getString(R.string.wants_to), context.getString(R.string.reconnect), holder.tvTalkStatus);
            }
            // getTimeRange returns a map that is read by the keys timeFrom and timeTo, and each
            // value is cast to Date for formatting.
            Map dateMap = AppUtils.getTimeRange(item.getTalkStatus().getTimeFrom(), item.getTalkStatus().getTimeTo());
            // When available, the call icon shows, the time line reads till plus the end time, and
            // a tap on the time row opens ReConnectingActivity with this status. Otherwise the
            // listener is cleared so a reused row does not keep one from an earlier position, and
            // the full from-to range is shown.
            if (item.getTalkStatus().isIs_available()) {
                holder.ibAddRequest.setVisibility(View.VISIBLE);

                holder.ibAddRequest.setImageResource(R.drawable.call);
                holder.tvTalkType.setText(context.getString(R.string.till) + " " + AppUtils.formatTime((Date) dateMap.get("timeTo")));
                holder.llTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ReConnectingActivity.class).putExtra("MODEL_TALK_STATUS", item.getTalkStatus()));
                    }
                });
            } else {
                holder.llTime.setOnClickListener(null);
                holder.ibAddRequest.setVisibility(View.GONE);
                holder.tvTalkType.setText(AppUtils.formatTime((Date) dateMap.get("timeFrom")) + " to " + AppUtils.formatTime((Date) dateMap.get("timeTo")));
            }
        }
    }

    /**
     * Follows bindTalkStatus for a talk request, with three differences: the label uses the
     * request's note, the label is hidden with GONE when the note is empty, and the started
     * activity receives the talk request as MODEL_TALK_STATUS.
     */
    private void bindMoreTalkStatus(ViewHolder holder, Request item) {
        if (item.getTalkRequest() != null) {
            if (!TextUtils.isEmpty(item.getTalkRequest().getNote())) {
                holder.tvTalkStatus.setVisibility(View.VISIBLE);
                AppUtils.setLabelText(context.getString(R.string.wants_to_talk_more), item.getTalkRequest().getNote(), holder.tvTalkStatus);
            } else {
                holder.tvTalkStatus.setVisibility(View.GONE);
            }
            final Map dateMap = AppUtils.getTimeRange(item.getTalkRequest().getTimeFrom(), item.getTalkRequest().getTimeTo());
            if (item.getTalkRequest().isIs_available()) {
                holder.ibAddRequest.setVisibility(View.VISIBLE);

                holder.ibAddRequest.setImageResource(R.drawable.call);
                holder.tvTalkType.setText(context.getString(R.string.till) + " " + AppUtils.formatTime((Date) dateMap.get("timeTo")));
                holder.llTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ReConnectingActivity.class).putExtra("MODEL_TALK_STATUS", item.getTalkRequest()));
                    }
                });

            } else {
                holder.llTime.setOnClickListener(null);
                holder.ibAddRequest.setVisibility(View.GONE);
                holder.tvTalkType.setText(AppUtils.formatTime((Date) dateMap.get("timeFrom")) + " to " + AppUtils.formatTime((Date) dateMap.get("timeTo")));
            }
        }
    }

    /**
     * Picks the first group id found: the group's string id parsed as an int, then the talk
     * request's id, then the talk status's id, else 0. A group with id "12" gives 12; no group and
     * a talk request with id 5 gives 5.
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


    /**
     * Swaps the list reference and rebinds everything. expandedStates is kept, so saved expand
     * flags apply to whatever now sits at those positions.
     */
    public void setRequests(List<Request> requests) {
        this.requests = requests;
        notifyDataSetChanged();
    }


    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; viewType
        // is ignored, so there is a single row type.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_received_request, parent, false));
        return holder;
    }

    /**
     * Fields are package-private so ReceivedRequestAdapter$ViewHolder_ViewBinding can assign them
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_user_role)
        LinearLayout llUserRole;
        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_view_more)
        TextView tvViewMore;
        @BindView(R.id.tv_talk_type)
        TextView tvTalkType;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.txt_group_name)
        TextView txtGroupName;
        @BindView(R.id.tv_talk_status)
        TextView tvTalkStatus;
        @BindView(R.id.tv_education)
        LightTextView tvEducation;
        @BindView(R.id.tv_location)
        LightTextView tvLocation;
        @BindView(R.id.ll_time)
        LinearLayout llTime;
        @BindView(R.id.ib_menu)
        ImageButton ib_menu;
        @BindView(R.id.ib_add_request)
        ImageView ibAddRequest;
        @BindView(R.id.expand_text_view)
        ExpandableTextView expandableTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the binding class by this class's name plus _ViewBinding, and that
            // class fills the annotated fields; the Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
