/*
 * Shows a group's questionnaire as a RecyclerView list in which each row is either a free-text
 * answer or a dropdown of options, and sends the answers to the server. Binding writes user input
 * straight back into the shared Questionnaire objects: the row's TextWatcher sets the text answer
 * and the spinner listener sets the answer option list. submitAnswers validates those same objects
 * and posts them with the user and group ids. It then marks the group as answered in the local
 * cache and opens the next screen. The list passed in is the one edited and sent, so its holder
 * sees every change.
 */
package com.alsanex.adapter;

import com.alsanex.retrofit.FailureMessage;
import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.SelectTagsActivity;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.question.Option;
import com.alsanex.gson_models.question.QuestionaireRequestResponse;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.retrofit.APIError;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.textstyle.LightTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AnswerQuestionsAdapter extends RecyclerView.Adapter<AnswerQuestionsAdapter.ViewHolder> {
    private Activity activity;
    private List<Questionnaire> questionnaires;
    private Group group;

    public AnswerQuestionsAdapter(Activity activity, List<Questionnaire> questionnaires, Group group) {
        this.questionnaires = questionnaires;
        this.activity = activity;
        this.group = group;

    }

    /**
     * Returns the spinner position of the last answered option, comparing ids case-insensitively.
     * The loop keeps going after a match, so the last matching option wins. Example: options
     * [Select -1, A 5, B 7] with answers [B 7] give 2. A null or empty list on either side, or no
     * match, gives 0, which is the Select placeholder once bindQuestion has added it.
     */
    private int findSelectedIndex(List<Option> optionsList, List<Option> answeredOptionList) {
        int index = 0;
        if (optionsList != null && !optionsList.isEmpty() && answeredOptionList != null && !answeredOptionList.isEmpty()) {
            for (int i = 0; i < optionsList.size(); i++) {
                if (optionsList.get(i).getOption_id().equalsIgnoreCase(answeredOptionList.get(answeredOptionList.size()-1).getOption_id()))
                    index = i;
            }
            Log.d("Answer", "getSelectedAns: " + index);
        }

        return index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindQuestion(holder, position);
    }

    public void bindQuestion(ViewHolder holder, int position) {
        try {
            // Detach the watcher left from this holder's previous row first. Otherwise setting the
            // new row's text below would fire it and overwrite the old questionnaire's answer.
            holder.edtAnswer.removeTextChangedListener(holder.textWatcher);
            Questionnaire questionnaire = questionnaires.get(position);
            // An isRequired of "1" marks the question as mandatory, and its label gets an
            // asterisk.
            if (questionnaire.getIsRequired().equalsIgnoreCase("1"))
                holder.txtQuestion.setText(questionnaire.getQuestion() + " *");
            else
                holder.txtQuestion.setText(questionnaire.getQuestion());

            if (questionnaires.get(position).getType().equalsIgnoreCase("text")) {
                holder.ll_text.setVisibility(View.VISIBLE);
                holder.ll_dropdown.setVisibility(View.GONE);
                // The new watcher is attached only after this setText, so loading the saved answer
                // does not count as an edit. The cursor then moves to the end of the text.
                holder.edtAnswer.setText(questionnaires.get(position).getAnswer());
                holder.edtAnswer.setSelection(holder.edtAnswer.getText().length());
            } else {
                holder.ll_dropdown.setVisibility(View.VISIBLE);
                holder.ll_text.setVisibility(View.GONE);
                List<Option> answerOptions = questionnaires.get(position).getOptionList();
                // Placeholder entry with id "-1" marks an unanswered dropdown
                if (answerOptions.isEmpty() || !"-1".equals(answerOptions.get(0).getOption_id()))
                    answerOptions.add(0, new Option("Select", "-1"));
                OptionSpinnerAdapter versionSpinnerAdapter = new OptionSpinnerAdapter(activity, R.layout.item_year_spinner, answerOptions);
                holder.spinner_answer.setAdapter(versionSpinnerAdapter);
                holder.spinner_answer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                        List<Option> selectedValues = new ArrayList<>();
                        // Choosing the placeholder stores an option with id -1, which
                        // validateAnswers treats as unanswered. Any selection replaces the answer
                        // list with that single option.
                        selectedValues.add(questionnaires.get(position).getOptionList().get(selectedPosition));
                        questionnaires.get(position).setAnswerOptionsList(selectedValues);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            // Runs for text questions too, where the dropdown container has just been hidden. It
            // restores a saved dropdown choice or falls back to position 0.
            holder.spinner_answer.setSelection(findSelectedIndex(questionnaires.get(position).getOptionList(), questionnaires.get(position).getAnswerOptionsList()));

            holder.textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Counts characters, not words: typing "hello" shows "5 /100". The label
                    // changes only on edits, not when a row is bound.
                    int cou = s.length();

                    questionnaires.get(position).setAnswer(s + "");


                    holder.txtWordCount.setText(cou + " /100");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.edtAnswer.addTextChangedListener(holder.textWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return questionnaires.size();
    }

    /**
     * Stops early, with a message, when validation fails or there is no network. The request
     * carries the user id from preferences (an empty string if unset), the given group's id and
     * the full questionnaire list as edited in the rows, placeholder options included. The
     * progress dialog opens before enqueue and closes in onFinish.
     */
    public void submitAnswers(Group group) throws Exception {
        if (!validateAnswers())
            return;
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showMessage(activity.getString(R.string.error_internet), activity);
            return;
        }
        QuestionaireRequestResponse questionaireRequestResponse = new QuestionaireRequestResponse();
        questionaireRequestResponse.setUserId(AppPreferences.getString(activity, "user_id", ""));
        questionaireRequestResponse.setGroupId(group.getGroup_id());
        questionaireRequestResponse.setQuestionnaire(questionnaires);
        RequestMain request = new RequestMain();
        request.setData(questionaireRequestResponse);

        Call<ResponseMain<Data>> call = ApiClient.createApi().saveQuestionaire(request);
        DialogUtils.showProgress(activity, activity.getString(R.string.saving_questionaire));
        call.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int errorCode, FailureMessage error) {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                // The cache is updated before navigating. EXTRA_IS_PROFILE on the launching intent
                // picks the next screen: tag selection, carrying the group and IS_LOGIN, in the
                // normal flow, or MainActivity when editing from the profile.
                AppUtils.showToast(activity, response.body().getData().getMessage());
                markGroupAsQuestioned();
                if (!activity.getIntent().getBooleanExtra("EXTRA_IS_PROFILE", false)) {
                    activity.startActivity(new Intent(activity, SelectTagsActivity.class).putExtra("EXTRA_GROUP", group).putExtra("IS_LOGIN", activity.getIntent().getBooleanExtra("IS_LOGIN", false)));
                } else {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_questions, parent, false));
    }

    /**
     * Returns false with a toast at the first failing question. A text question fails only when
     * isRequired is "1" and its answer is empty. A dropdown question fails whenever its answer
     * list is null, empty or starts with the -1 placeholder, whatever its isRequired value.
     */
    public boolean validateAnswers() {
        for (Questionnaire questionnaire : questionnaires) {
            if (questionnaire.getType().equalsIgnoreCase("text") && questionnaire.getIsRequired().equalsIgnoreCase("1") && TextUtils.isEmpty(questionnaire.getAnswer())) {
                AppUtils.showToast(activity, activity.getString(R.string.please_answer_all_mandatory_questions));
                return false;
            }
            if (questionnaire.getType().equalsIgnoreCase("dropdown") && (questionnaire.getAnswerOptionsList() == null || questionnaire.getAnswerOptionsList().isEmpty() ||
                    (questionnaire.getAnswerOptionsList().get(0).getOption_id().equalsIgnoreCase("-1")))) {
                AppUtils.showToast(activity, activity.getString(R.string.please_answer_all_mandatory_questions));
                return false;
            }
        }
        return true;
    }

    // Flags the current group as answered in the locally stored group list
    private void markGroupAsQuestioned() {
        CacheDatabase localStorage = new CacheDatabase(activity);
        ArrayList<Group> groups = new ArrayList<>();
        groups.addAll(localStorage.getArray("GROUP_LIST", Group[].class));
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getGroup_id().equalsIgnoreCase(group.getGroup_id())) {
                groups.get(i).setIs_question("1");
                break;
            }
        }
        localStorage.saveList("GROUP_LIST", groups);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_question)
        TextView txtQuestion;
        @BindView(R.id.edt_answer)
        EditText edtAnswer;
        @BindView(R.id.ll_text)
        LinearLayout ll_text;
        @BindView(R.id.ll_dropdown)
        LinearLayout ll_dropdown;
        @BindView(R.id.spinner_answer)
        Spinner spinner_answer;
        @BindView(R.id.txt_word_count)
        LightTextView txtWordCount;
        /**
         * The watcher currently attached to edtAnswer, kept so bindQuestion can remove it before
         * rebinding this holder.
         */
        TextWatcher textWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
