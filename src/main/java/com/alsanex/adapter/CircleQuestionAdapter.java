/*
 * Edits a list of circle questions in a RecyclerView, one row per Questionnaire. Each row has
 * question text, an answer type of Text or Dropdown, a required switch, option rows for dropdowns,
 * and add and delete buttons. Listeners write edits straight into the bound Questionnaire objects,
 * and edits on the last row are also copied into lastQuestionnaire, which buildRequest puts back
 * into the final slot before validating. context is set only in createQuestionViewHolder, so
 * option rows, toasts and the broadcast all depend on a holder having been created first.
 */
package com.alsanex.adapter;

import android.content.Context;
import android.content.Intent;
import com.google.android.material.textfield.TextInputEditText;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.analytics.EventName;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.fragments.CircleQuestionsFragment;
import com.alsanex.gson_models.question.Option;
import com.alsanex.gson_models.question.QuestionaireRequestResponse;
import com.alsanex.gson_models.question.Questionnaire;

import java.util.ArrayList;
import java.util.List;

public class CircleQuestionAdapter extends RecyclerView.Adapter {

    private Context context;
    private boolean dirty = false;

    /**
     * Starts with one blank Questionnaire, so a new adapter shows one empty question row.
     */
    private List<Questionnaire> questionnaires = new ArrayList<>();
    /**
     * Copy target for edits made on the last row. buildRequest replaces the list's last entry with
     * this object, so it must track that row.
     */
    private Questionnaire lastQuestionnaire;

    public CircleQuestionAdapter() {
        questionnaires.add(new Questionnaire());
        // This is a different object from the list's first entry. Edits to the last row reach both
        // of them through the listeners.
        lastQuestionnaire = new Questionnaire();
    }

    private void showTypeMenu(View view, Questionnaire questionnaire, int position, QuestionViewHolder holder) {
        String[] typeNames = {"Text", "Dropdown"};
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.setGravity(Gravity.END);
        Menu menu = popup.getMenu();

        for (int i = 0; i < typeNames.length; i++) {
            // Group, item id and order are all the array index. The handler below goes by the item
            // title only.
            menu.add(i, i, i, typeNames[i]);
        }

        popup.setOnMenuItemClickListener(item -> {
            holder.mEditAnswerType.setText(item.getTitle());
            questionnaire.setType(item.getTitle().toString().toLowerCase());
            // position was captured at bind time. The copy into lastQuestionnaire happens only
            // when that position is the last index.
            if (getItemCount() - 1 == position)
                lastQuestionnaire.setType(item.getTitle().toString().toLowerCase());



            // Dropdown clears the option rows and starts with one empty option. Further rows are
            // added by typing into the last one. A null option list is replaced by an empty one.
            if (item.getTitle().toString().equalsIgnoreCase("Dropdown")) {
                // change view accordingly
                clearOptions(holder);
                // for question object
                if (questionnaire.getOptionList() == null)
                    questionnaire.setOptionList(new ArrayList<>());
                // An empty Option backs the single row that addOptionRow builds next. That row's
                // index 0 reads this entry.
                questionnaire.getOptionList().add(new Option());
                if (getItemCount() - 1 == position) {
                    if (lastQuestionnaire.getOptionList() == null)
                        lastQuestionnaire.setOptionList(new ArrayList<>());
                    lastQuestionnaire.getOptionList().add(new Option());
                }
                addOptionRow(holder, questionnaire, position);
            } else if (item.getTitle().toString().equalsIgnoreCase("Text")) {
                holder.mAnswerTypeLinearLayout.setVisibility(View.GONE);

            }
            // Returns false, so the click is reported as not consumed.
            return false;
        });

        popup.show();
    }

    private void collectOptions(QuestionViewHolder holder, Questionnaire questionnaire) {
        // Rebuilds the option list from the row EditTexts. A row counts only when its trimmed text
        // is non-empty, but the untrimmed text is stored. For rows "Red", "  ", "" the result is
        // ["Red"].
        List<Option> options = new ArrayList<>();
        for (int i = 0; i < holder.mAnswerTypeLinearLayout.getChildCount(); i++) {
            View optionRow = holder.mAnswerTypeLinearLayout.getChildAt(i);
            EditText editTextAns = (EditText) optionRow.findViewById(R.id.et_answer);
            System.out.println("Text from View: " + editTextAns.getText().toString());
            if (!TextUtils.isEmpty(editTextAns.getText().toString().trim()))
                options.add(new Option(editTextAns.getText().toString()));
        }
        questionnaire.setOptionList(options);
    }

    private void addOptionRow(QuestionViewHolder holder, Questionnaire questionnaire, int position) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View optionRow = layoutInflater.inflate(R.layout.item_edit_text_with_close, holder.mAnswerTypeLinearLayout, false);

        LinearLayout optionsLayout = holder.mAnswerTypeLinearLayout;
        optionsLayout.addView(optionRow);

        EditText editTextAns = (EditText) optionRow.findViewById(R.id.et_answer);
        ImageView imageViewDelete = (ImageView) optionRow.findViewById(R.id.iv_close);

        // The row is already added, so its index is childCount - 1, which gives 0 for the first
        // row.
        imageViewDelete.setTag(optionsLayout.getChildCount() - 1);
        editTextAns.setTag(optionsLayout.getChildCount() - 1);
        // The close icon stays hidden until the row holds text.
        imageViewDelete.setVisibility(View.GONE);

        if (questionnaire != null && questionnaire.getOptionList() != null && questionnaire.getOptionList().size() > 0) {
            // The option list must have an entry at this row's index. Rows are built in order, so
            // row n reads option n.
            Option option = questionnaire.getOptionList().get(Integer.parseInt(editTextAns.getTag().toString()));
            if (option != null) {
                if (!TextUtils.isEmpty(option.getOption_name())) {
                    editTextAns.setText(option.getOption_name() != null ? option.getOption_name() : "");
                    imageViewDelete.setVisibility(View.VISIBLE);
                }
            }
        }

        editTextAns.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // The tag is read on each change because deletions renumber the rows.
                    int tagPosition = Integer.parseInt(editTextAns.getTag().toString());

                    // Replaces the option at this row with a new Option holding the current text.
                    // A row past the end of the list changes nothing.
                    if (tagPosition < questionnaire.getOptionList().size()) {
                        questionnaire.getOptionList().set(tagPosition, new Option(charSequence.toString()));
                    }

                    // Copied into lastQuestionnaire only for the last question and only while both
                    // lists are long enough.
                    if (getItemCount() - 1 == position)
                        if (tagPosition < questionnaire.getOptionList().size())
                            if (lastQuestionnaire.getOptionList() != null && tagPosition < lastQuestionnaire.getOptionList().size())
                                lastQuestionnaire.getOptionList().set(tagPosition, new Option(charSequence.toString()));


                    // Typing into the last row grows the list by one empty option and one new row.
                    // For example, rows ["a", ""] with "b" typed into row 1 become options ["a",
                    // "b", ""] shown as three rows. Further keystrokes in row 1 add nothing,
                    // because the new last row is empty.
                    if (((EditText) optionsLayout.getChildAt(optionsLayout.getChildCount() - 1).findViewById(R.id.et_answer)).getText().length() != 0) {

                        imageViewDelete.setVisibility(View.VISIBLE);
                        questionnaire.getOptionList().add(new Option());

                        if (getItemCount() - 1 == position)
                            lastQuestionnaire.getOptionList().add(new Option());

                        addOptionRow(holder, questionnaire, position);
                    }

                } catch (Exception ex) {
                    // Any failure is only printed, so a bad tag or a null list leaves the text
                    // change unrecorded.
                    ex.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        imageViewDelete.setOnClickListener(view -> {
            try {
                int tagPosition = Integer.parseInt(editTextAns.getTag().toString());
                questionnaire.getOptionList().remove(tagPosition);
                // The identity check stops a second removal when lastQuestionnaire and
                // questionnaire are the same object, as they are after a delete or after
                // setQuestionnaires.
                if (getItemCount() - 1 == position && lastQuestionnaire != questionnaire
                        && lastQuestionnaire.getOptionList() != null && tagPosition < lastQuestionnaire.getOptionList().size())
                    lastQuestionnaire.getOptionList().remove(tagPosition);
            } catch (NumberFormatException e) {

            }
            // The row is removed even when the tag could not be parsed.
            optionsLayout.removeView(optionRow);
            // reset position
            for (int i = 0; i < optionsLayout.getChildCount(); i++)
                optionsLayout.getChildAt(i).findViewById(R.id.et_answer).setTag(i);
        });
    }

    /**
     * For "dropdown", at least two non-blank options are required (otherwise a toast is shown), and
     * then empty or space-only names are removed in place. i-- keeps the index on the element that
     * shifted down. Blank names do not count toward the two, so ["a", ""] fails.
     * Any other type gets a null option list. getType() must be non-null.
     */
    private boolean validateOptions(Questionnaire questionnaire) {
        boolean valid = false;
        if (questionnaire.getType().equalsIgnoreCase("dropdown")) {
            int filledOptions = 0;
            if (questionnaire.getOptionList() != null)
                for (Option option : questionnaire.getOptionList())
                    if (!TextUtils.isEmpty(option.getOption_name()) && option.getOption_name().replace(" ", "").length() > 0)
                        filledOptions++;
            if (filledOptions < 2) {
                Toast.makeText(context, R.string.please_add_min_two_options, Toast.LENGTH_SHORT).show();
                valid = false;
            } else {
                for (int i = 0; i < questionnaire.getOptionList().size(); i++) {
                    if (TextUtils.isEmpty(questionnaire.getOptionList().get(i).getOption_name())) {
                        questionnaire.getOptionList().remove(i);
                        i--;
                    } else if (questionnaire.getOptionList().get(i).getOption_name().replace(" ", "").length() == 0) {
                        questionnaire.getOptionList().remove(i);
                        i--;
                    }
                }
                valid = true;
            }
        } else {
            questionnaire.setOptionList(null);
            valid = true;
        }

        return valid;
    }

    private void clearOptions(QuestionViewHolder holder) {
        // Leaves the container empty and visible; callers then add the rows they need.
        holder.mAnswerTypeLinearLayout.removeAllViews();
        holder.mAnswerTypeLinearLayout.setTag(null);
        holder.mAnswerTypeLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // At least one row exists unless every question is deleted or an empty list is set.
        return questionnaires.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuestionViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleQuestion((QuestionViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindQuestion((QuestionViewHolder) holder, position);
    }

    public void recycleQuestion(QuestionViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void bindQuestion(QuestionViewHolder holder, final int position) {
        final Questionnaire questionnaire = questionnaires.get(position);
        // The previous bind's question watcher is kept in the EditText tag and removed before
        // setText. Without this, setText and later typing would also fire a watcher tied to an
        // earlier position.
        if (holder.mEditQuestion.getTag() instanceof TextWatcher)
            holder.mEditQuestion.removeTextChangedListener((TextWatcher) holder.mEditQuestion.getTag());
        if (questionnaire != null) {
            if (questionnaire.getQuestion() != null) {
                holder.mEditQuestion.setText(questionnaire.getQuestion());
            } else {
                holder.mEditQuestion.setText("");
            }
            // Shows the current length over 50, for example "12/50".
            holder.mQuestionCountTextView.setText(holder.mEditQuestion.length() + "/50");

            // The listener is cleared before setChecked so that restoring the state does not write
            // back into the model. A null getIsRequired leaves the switch as it was.
            holder.mRequiredSwith.setOnCheckedChangeListener(null);
            if (questionnaire.getIsRequired() != null) {
                holder.mRequiredSwith.setChecked(questionnaire.getIsRequired().equalsIgnoreCase("1"));
            }

            // Only the last row offers the add-question button.
            holder.mAddQuestion.setVisibility(position == questionnaires.size() - 1 ? View.VISIBLE : View.GONE);

            if (position == questionnaires.size() - 1) {


                // getType must not be null here.
                if (questionnaires.get(position).getType().equalsIgnoreCase("text")) {
                    holder.mEditQuestion.requestFocus();
                } else {
                    holder.mEditQuestion.setFocusableInTouchMode(true);
                }
            }

            String type = questionnaire.getType();
            // Capitalizes the stored type, turning "dropdown" into "Dropdown". This matches the
            // menu titles that the add handler reads back in lowercase. The type must be
            // non-empty.
            holder.mEditAnswerType.setText(type.substring(0, 1).toUpperCase() + type.substring(1).toLowerCase());

            if (questionnaire.getType().equalsIgnoreCase("text")) {
                holder.mAnswerTypeLinearLayout.setVisibility(View.GONE);

            } else if (questionnaire.getType().equalsIgnoreCase("dropdown")) {
                // Appends one empty Option unless the list already ends with one, then builds one
                // row per option.
                clearOptions(holder);
                // for question object
                List<Option> options = questionnaire.getOptionList();
                // getOptionList must not be null for a dropdown at this point.
                if (options.isEmpty() || !TextUtils.isEmpty(options.get(options.size() - 1).getOption_name()))
                    options.add(new Option());

                // Each call reads the option at its new row index, so the loop fills rows 0 to n-1
                // in order.
                for (int i = 0; i < questionnaire.getOptionList().size(); i++) {
                    addOptionRow(holder, questionnaire, position);
                }

            }

            holder.mRequiredSwith.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                questionnaire.setIsRequired(isChecked ? "1" : "0");
                // The required flag is copied into lastQuestionnaire only for the last row.
                if (getItemCount() - 1 == position)
                    lastQuestionnaire.setIsRequired(isChecked ? "1" : "0");

            });

            holder.mAddQuestion.setOnClickListener(view -> {
                // An empty question shows a toast, and no question is added.
                if (holder.mEditQuestion.getText().toString().length() > 0) {
                AnalyticsHelper.logEvent(context, EventName.AddQuestion_click.toString(), null);
                    questionnaire.setIsRequired(holder.mRequiredSwith.isChecked() ? "1" : "0");
                    questionnaire.setQuestion(holder.mEditQuestion.getText().toString());
                    // The type comes from the displayed field, so "Dropdown" becomes "dropdown".
                    questionnaire.setType(holder.mEditAnswerType.getText().toString().toLowerCase());

                    if (questionnaire.getType().equalsIgnoreCase("dropdown")) {
                        // The options are rebuilt from the current rows, which drops the trailing
                        // empty option.
                        collectOptions(holder, questionnaire);
                    }

                    if (position < questionnaires.size()) {
                        questionnaires.set(position, questionnaire);
                    }
                    // A new blank row is appended, with a separate fresh lastQuestionnaire for it.
                    // notifyDataSetChanged rebinds every row so that the captured positions are
                    // refreshed.
                    questionnaires.add(new Questionnaire());
                    lastQuestionnaire = new Questionnaire();
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(view.getContext(), R.string.write_ques_info, Toast.LENGTH_SHORT).show();
                }
            });

            holder.mDeleteImageView.setOnClickListener(view -> {
                if (position < questionnaires.size()) {
                    // When the removed row was the last one and rows remain, lastQuestionnaire
                    // becomes the new last entry itself. Deleting any other row leaves
                    // lastQuestionnaire unchanged.
                    questionnaires.remove(position);
                    if (position == questionnaires.size() && questionnaires.size() > 0)
                        lastQuestionnaire = questionnaires.get(questionnaires.size() - 1);
                    if (questionnaires.size() == 0) {
                        // When the list becomes empty, a local broadcast is sent whose action is
                        // the simple name of CircleQuestionsFragment.
                        Intent localIntent = new Intent(CircleQuestionsFragment.class.getSimpleName());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
                    }
                    notifyDataSetChanged();
                }
            });

            holder.mEditAnswerType.setOnClickListener(view -> {
                showTypeMenu(view, questionnaire, position, holder);
            });

            TextWatcher questionWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        holder.mQuestionCountTextView.setText(editable.length() + "/50");
                        // While typing, only the last row's text is stored, and it goes into
                        // lastQuestionnaire. Other rows take their text from the add button.
                        if (getItemCount() - 1 == position)
                            lastQuestionnaire.setQuestion(holder.mEditQuestion.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            holder.mEditQuestion.addTextChangedListener(questionWatcher);
            // Stored in the tag so that the next bind of this holder can remove it.
            holder.mEditQuestion.setTag(questionWatcher);
        }
    }

    public void setQuestionnaires(List<Questionnaire> questionnaires) {
        // The caller's list is kept as is. The list must be non-empty, because its last element is
        // read next.
        this.questionnaires = questionnaires;
        lastQuestionnaire = new Questionnaire();
        // lastQuestionnaire becomes the list's own last element, so edits copied into it also land
        // in the list.
        lastQuestionnaire = questionnaires.get(questionnaires.size() - 1);
    }

    public QuestionViewHolder createQuestionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        // Sets the context used later by option rows, toasts and the broadcast.
        context = parent.getContext();
        return new QuestionViewHolder(view);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_add_question)
        TextView mAddQuestion;

        @BindView(R.id.tv_circle_question_count)
        TextView mQuestionCountTextView;

        @BindView(R.id.et_question)
        TextInputEditText mEditQuestion;

        @BindView(R.id.et_answer_type)
        TextInputEditText mEditAnswerType;

        @BindView(R.id.iv_delete)
        ImageView mDeleteImageView;

        @BindView(R.id.switch_required_question)
        Switch mRequiredSwith;

        @BindView(R.id.ll_answer_type)
        LinearLayout mAnswerTypeLinearLayout;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the wrapped list, or null after a toast when any question is empty or any dropdown
     * has fewer than two filled options. For example, options ["Red", "", "Blue", ""] are cleaned
     * in place to ["Red", "Blue"] and pass.
     */
    public QuestionaireRequestResponse buildRequest() {
        QuestionaireRequestResponse questionaireRequestResponse = new QuestionaireRequestResponse();

        if(questionnaires!=null&&lastQuestionnaire!=null) {
            // The result is ignored here. The call cleans lastQuestionnaire's options in place,
            // and a failing dropdown is caught again in the loop below. getType must not be null.
            validateOptions(lastQuestionnaire);
            // getItemCount() - 1 requires a non-empty list.
            questionnaires.set(getItemCount() - 1, lastQuestionnaire);
        }

        for (Questionnaire questionnaire : questionnaires) {
            if (questionnaire != null) {
                if (TextUtils.isEmpty(questionnaire.getQuestion())) {
                    Toast.makeText(context, R.string.please_write_this_question, Toast.LENGTH_SHORT).show();
                    // Rebinds the rows before returning null.
                    notifyDataSetChanged();
                    return null;
                }

                // For dropdown
                if (!validateOptions(questionnaire))
                    return null;
            }
        }

        // The request holds the adapter's own list, including the objects cleaned above.
        questionaireRequestResponse.setQuestionnaire(questionnaires);

        return questionaireRequestResponse;
    }


    public boolean isDirty() {
        return dirty;
    }

}
