/*
 * Lists people whose membership is pending; each row shows a name, a picture, a role label and an
 * expandable HTML summary of chosen topics and membership answers. Expand state lives in one
 * SparseBooleanArray, keyed by position and shared by all rows. When one row expands, the other
 * recorded rows are collapsed and the list is redrawn. Tapping the time area starts
 * VerificationActivity for a result and records the row's position; removeSelectedPerson later
 * drops that row and finishes the hosting activity once none remain. Profile taps go to
 * UserProfileActivity with the group id stored in preferences.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.activities.VerificationActivity;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.group.People;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.gson_models.request.Membership;
import com.alsanex.gson_models.tags.Tag;
import com.alsanex.helpers.ExpandableTextView;

import java.util.List;

public class PendingMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity context;
    /**
     * This may be null, which getItemCount reports as zero rows; removeSelectedPerson removes
     * entries from this same list object.
     */
    private List<People> people;
    // Position opened for verification, removed once verification completes
    private int selectedPosition = -1;
    /**
     * Keyed by adapter position and handed to each ExpandableTextView bind, so a row's expanded or
     * collapsed state outlives holder recycling.
     */
    private final SparseBooleanArray expandedStates;

    public PendingMembersAdapter(Activity context, List<People> people) {
        this.people = people;
        this.expandedStates = new SparseBooleanArray();
        this.context = context;
    }

    /**
     * Tag names are joined by ", ", and each answer is followed by a line break. With tags Art and
     * Music and one answer Yes, the result is the grey Topics label, "Art, Music", two breaks, the
     * grey Membership details label and "Yes<br/>". With no tags and no answers, it returns an
     * empty string.
     */
    private String buildDetailsHtml(Membership membership) {
        String detailsContent = "";
        List<Tag> tags = membership.getTags();
        if (tags != null) {
            String tagsContent = "";
            for (int i = 0; i < tags.size(); i++) {
                if (TextUtils.isEmpty(tagsContent)) {
                    tagsContent += tags.get(i).getTagName();
                } else {
                    tagsContent += ", " + tags.get(i).getTagName();
                }
            }
            if (!TextUtils.isEmpty(tagsContent)) {
                detailsContent += "<font color=#919292>Topics: </font> <font color=#000000>" + tagsContent + "</font>";
            }
        }
        List<Questionnaire> questionnaires = membership.getAnswers();
        if (questionnaires != null) {
            String questionContent = "";
            for (Questionnaire questionnaire : questionnaires) {
                questionContent += questionnaire.getAnswer() + "<br/>";
            }
            // A non-empty answer list always yields content here because of the appended break,
            // even when every answer is empty.
            if (!TextUtils.isEmpty(questionContent)) {
                questionContent = "<font color=#919292>Membership details<br/></font> <font color=#000000>" + questionContent + "</font>";
                // The two breaks are added even when no topics line precedes them.
                detailsContent += "<br/><br/>" + questionContent;
            }
        }
        return detailsContent;
    }

    private void openProfile(User model) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("extra_user_id", model.getUserId());
        // The group id comes from stored preferences, with "" when none is stored, not from the
        // row.
        intent.putExtra("EXTRA_GROUP_ID", AppPreferences.getString(context, "group_id", ""));
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return people == null ? 0 : people.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_people, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final People person = people.get(position);
        final User model = person.getUser();
        final ViewHolder holder = (ViewHolder) viewHolder;
        // Rows whose People entry has no user are not bound at all.
        if (model != null) {
            holder.tvTalkStatus.setVisibility(View.GONE);
            holder.tvName.setText(model.getName());
            if (person.getMembership() != null) {
                holder.expandableTextView.setTextWithExpandState(Html.fromHtml(buildDetailsHtml(person.getMembership())), expandedStates, position);
            } else {
                holder.expandableTextView.setTextWithExpandState(Html.fromHtml(""), expandedStates, position);
            }
            AppUtils.loadImage(context, model.getProfile_pic(), holder.ivUser);
            holder.ib_menu.setVisibility(View.VISIBLE);
            holder.expandableTextView.setVisibility(View.VISIBLE);
            // -1 hides the role label; 1 shows owner, 2 shows moderator, and any other value, such
            // as 0 or 3, shows member.
            if (model.getUser_role() != -1) {
                holder.txtUserRole.setVisibility(View.VISIBLE);
                if (model.getUser_role() == 1) {
                    holder.txtUserRole.setText(R.string.owner);
                } else if (model.getUser_role() == 2) {
                    holder.txtUserRole.setText(R.string.moderator);
                } else {
                    holder.txtUserRole.setText(R.string.member);
                }
            } else {
                holder.txtUserRole.setVisibility(View.GONE);
            }

            holder.expandableTextView.getButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's text decides its action. While it reads the view_more string,
                    // ignoring case, the tap toggles expansion; with any other text, it logs a
                    // full-profile event and opens the profile.
                    if (!holder.expandableTextView.getButton().getText().toString().equalsIgnoreCase(context.getString(R.string.view_more))) {
                        AnalyticsHelper.logEvent(context.getApplicationContext(), "cps_fullprofile", null);
                        openProfile(model);
                    } else {
                        holder.expandableTextView.onClick(v);
                    }
                }
            });

            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the name toggles expansion just like the button.
                    holder.expandableTextView.onClick(v);
                }
            });

            holder.expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    // Only expansion reacts. The loop touches only positions already stored in the
                    // map, and the full refresh then rebinds each row from it.
                    if (isExpanded) {
                        AnalyticsHelper.logEvent(context.getApplicationContext(), "cps_viewmore", null);
                        // Collapse every other item when one expands
                        for (int i = 0; i < expandedStates.size(); i++) {
                            int key = expandedStates.keyAt(i);
                            if (position != key) {
                                expandedStates.put(key, true);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });

            // The menu button ends hidden on every bound row, after being made visible above.
            holder.ib_menu.setVisibility(View.GONE);
            holder.llTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is stored before launching so removeSelectedPerson can drop
                    // this row; request code 11 lets the hosting activity match the result.
                    selectedPosition = position;
                    context.startActivityForResult(new Intent(context, VerificationActivity.class).putExtra("MODEL_PEOPLE", person), 11);
                }
            });
            holder.tvTalkType.setVisibility(View.GONE);

            holder.llUserRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the role area logs its own event and opens the same profile as the
                    // details button.
                    AnalyticsHelper.logEvent(context.getApplicationContext(), "cps_profileimageclick", null);
                    openProfile(model);
                }
            });
            // The request icon is reset on each bind.
            holder.ibAddRequest.setImageResource(R.drawable.group_2);
        }
    }

    public void removeSelectedPerson() {
        // The row at the stored position is removed from the shared list, and positions after it
        // shift down by one. With three people and position 1 selected, the former third row
        // becomes position 1.
        if (selectedPosition != -1) {
            people.remove(selectedPosition);
            if (people.isEmpty()) {
                // finish does not stop this method, so the refresh below still runs after the
                // activity is told to close.
                context.finish();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife.bind fills these fields through the matching binding class, and each field is
     * tied to the layout id in its annotation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ib_add_request)
        ImageView ibAddRequest;
        @BindView(R.id.tv_view_more)
        TextView tvViewMore;
        @BindView(R.id.tv_talk_type)
        TextView tvTalkType;
        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.txt_user_role)
        TextView txtUserRole;
        @BindView(R.id.ll_time)
        LinearLayout llTime;
        @BindView(R.id.ib_menu)
        ImageButton ib_menu;
        @BindView(R.id.tv_talk_status)
        TextView tvTalkStatus;
        @BindView(R.id.ll_user_role)
        LinearLayout llUserRole;
        @BindView(R.id.expand_text_view)
        ExpandableTextView expandableTextView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
