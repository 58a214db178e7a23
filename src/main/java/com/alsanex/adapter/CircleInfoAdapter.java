/*
 * Lists groups as expandable RecyclerView rows, each showing the group's name, its tags joined
 * into one line and, when present, its questions with their answers. One row at a time is
 * expanded: tapping a row records its position and rebinds all rows, and only the recorded row
 * shows the tag and Q&A sections. In profile mode each row also offers links to edit the questions
 * or the tags. Groups with user_role 1 also get a menu icon that opens the circle editor for a
 * result.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.activities.AnswerQuestionActivity;
import com.alsanex.activities.CreateCircleActivity;
import com.alsanex.activities.SelectTagsActivity;
import com.alsanex.fragments.ProfileFragment;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.gson_models.tags.Tag;
import com.alsanex.textstyle.RegularTextView;

import java.util.List;

public class CircleInfoAdapter extends RecyclerView.Adapter<CircleInfoAdapter.CircleInfoViewHolder> {

    private List<Group> groups;
    /**
     * Position of the expanded row. Starting at 0 expands the first row before any tap.
     */
    private int selectedPosition = 0;
    private Activity activity;
    /**
     * Profile mode turns on the edit links, the edit label and, for user_role 1, the menu icon.
     */
    private boolean isProfile;

    public CircleInfoAdapter(Activity activity, boolean isProfile) {
        this.activity = activity;
        this.isProfile = isProfile;
    }

    @Override
    public int getItemCount() {
        // Groups stay null until setGroups is called, so the list is empty until then.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public CircleInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CircleInfoViewHolder holder, int position) {
        bindGroup(holder, position);
    }

    public void bindGroup(CircleInfoViewHolder holder, final int position) {
        final Group group = groups.get(position);
        if (group != null) {
            holder.bind(group);
            // Runs after bind, so its visibility overrides the Q&A visibility that bind set. Only
            // the selected row keeps those sections open.
            holder.setTagsVisibility(group, selectedPosition == position ? View.VISIBLE : View.GONE);
            holder.mMoreImageView.setVisibility(isProfile && group.getUser_role() == 1 ? View.VISIBLE : View.GONE);
            holder.mMoreImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, CreateCircleActivity.class);
                    intent.putExtra("EXTRA_GROUP_ID", group.getGroup_id());
                    if (group.getStatus() != null)
                        intent.putExtra("EXTRA_GROUP_STATUS", group.getStatus());
                    // Request code 10 identifies this editor's result to the hosting activity.
                    activity.startActivityForResult(intent, 10);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    // A full refresh is needed so that the previously expanded row also rebinds
                    // and collapses.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Only replaces the reference without notifying, so rows update on the adapter's next refresh.
     */
    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public CircleInfoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new CircleInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circles_info, parent, false));
    }

    public class CircleInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_circle_title)
        TextView mCircleTitleTextView;
        @BindView(R.id.tv_topics)
        TextView mCircleTopicTextView;
        @BindView(R.id.tv_answer_question)
        TextView mQATextView;
        @BindView(R.id.rl_tag)
        RelativeLayout mTagsRelativeLayout;
        @BindView(R.id.rl_question_answer)
        RelativeLayout mQARelativeLayout;
        @BindView(R.id.iv_more_option)
        ImageView mMoreImageView;
        @BindView(R.id.txt_edit_tags)
        RegularTextView txtEditTags;
        @BindView(R.id.txt_edit_question)
        TextView txtEditQuestion;

        public CircleInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Group group) {
            if (group.getGroup_name() != null)
                mCircleTitleTextView.setText(group.getGroup_name());
            // Tag names are joined with ", " and null entries are skipped: tags Music and Art give
            // "Music, Art". With no tags, the no-topic string is shown.
            String tags = activity.getString(R.string.no_topic_available);
            if (group.getTagList() != null && group.getTagList().size() > 0) {
                tags = "";
                for (int i = 0; i < group.getTagList().size(); i++) {
                    Tag tag = group.getTagList().get(i);
                    if (tag != null)
                        tags += tag.getTagName() + (i == group.getTagList().size() - 1 ? "" : ", ");
                }
            }
            mCircleTopicTextView.setText(tags);

            // Profile mode also relabels the link with the edit string. In both modes a non-empty
            // Q&A list is rendered, and otherwise the section is hidden.
            if (isProfile && group.getqAList() != null && group.getqAList().size() > 0) {
                txtEditQuestion.setText(R.string.edit);
                bindQuestionAnswers(group);
            } else if (!isProfile && group.getqAList() != null && !group.getqAList().isEmpty())
                bindQuestionAnswers(group);
            else
                mQARelativeLayout.setVisibility(View.GONE);

            if (isProfile) {
                txtEditTags.setVisibility(View.VISIBLE);
                txtEditQuestion.setVisibility(View.VISIBLE);
            } else {
                txtEditTags.setVisibility(View.GONE);
                txtEditQuestion.setVisibility(View.GONE);
            }
            txtEditQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both edit links set the static ProfileFragment.refreshRequired flag before
                    // starting their editor. They pass EXTRA_IS_PROFILE true, the extra
                    // AnswerQuestionsAdapter reads from its activity's intent to return to
                    // MainActivity after saving.
                    ProfileFragment.refreshRequired = true;
                    activity.startActivity(new Intent(activity, AnswerQuestionActivity.class).
                            putExtra("EXTRA_GROUP", group).
                            putExtra("EXTRA_IS_PROFILE", true));
                }
            });

            txtEditTags.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileFragment.refreshRequired = true;
                    activity.startActivity(new Intent(activity, SelectTagsActivity.class).
                            putExtra("EXTRA_GROUP", group).
                            putExtra("EXTRA_IS_PROFILE", true));
                }
            });
        }

        private void bindQuestionAnswers(Group group) {
            mQARelativeLayout.setVisibility(View.VISIBLE);
            String noDetailsAvailable = "";
            // Each question and its answer become an HTML fragment with line breaks around them
            // and two different font colours.
            for (Questionnaire questionnaire : group.getqAList()) {
                noDetailsAvailable += "<br>" +
                        "<font color='#919292'>" + questionnaire.getQuestion() + "</font>" +
                        "<br>" +
                        "<font color='#353535'>" + questionnaire.getAnswer() + "</font><br>";
                // Runs of tabs and line breaks are collapsed to one space across the text built so
                // far, so lines break only at the <br> tags.
                noDetailsAvailable = noDetailsAvailable.replaceAll("[\\t\\n\\r]+", " ");
            }
            mQATextView.setText(Html.fromHtml(noDetailsAvailable));
        }

        public void setTagsVisibility(Group group, int visibility) {
            mTagsRelativeLayout.setVisibility(visibility);
            // The Q&A section follows the row's visibility only when the group has answers.
            // Otherwise it is left as bind set it, which is hidden.
            if (group.getqAList() != null && group.getqAList().size() > 0)
                mQARelativeLayout.setVisibility(visibility);
        }
    }

}
