/*
 * Shows the questions a user must answer to join a group and sends the answers on. onCreate reads
 * the group from the "EXTRA_GROUP" extra, fills the header text and asks the server for the
 * questionnaire using the stored user id and the group id. When the request succeeds, the returned
 * list goes to an AnswerQuestionsAdapter shown in a one-column grid. The continue card later
 * passes the group to that adapter's submitAnswers. The "IS_LOGIN" extra picks the theme, and only
 * the non-login path sets up the action bar title.
 */
package com.alsanex.activities;

import com.alsanex.retrofit.FailureMessage;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.AnswerQuestionsAdapter;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.question.QuestionaireRequestResponse;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.retrofit.APIError;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AnswerQuestionActivity extends BaseActivity {
    @BindView(R.id.rv_questions)
    RecyclerView rvQuestions;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private List<Questionnaire> questions = new ArrayList<>();
    private AnswerQuestionsAdapter questionsAdapter;
    private Group group;
    private Activity activity;

    /**
     * Builds a new adapter on every call and replaces any earlier one, so questionsAdapter always
     * points at the list currently shown. Needs activity and group, which onCreate sets before the
     * first fetch.
     */
    private void showQuestions(List<Questionnaire> questions) {
        GridLayoutManager gridView = new GridLayoutManager(activity, 1);
        rvQuestions.setLayoutManager(gridView);
        rvQuestions.setNestedScrollingEnabled(false);
        questionsAdapter = new AnswerQuestionsAdapter(activity, questions, group);
        rvQuestions.setAdapter(questionsAdapter);

    }

    /**
     * With no network it only shows a message and sends no request, so questionsAdapter stays
     * null. onFailure does nothing, and the progress dialog opened below is dismissed in onFinish.
     */
    private void fetchQuestionnaire() throws Exception {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showMessage(getString(R.string.error_internet), activity);
        } else {
            QuestionaireRequestResponse requestQuery = new QuestionaireRequestResponse();
            // A user id that was never stored is sent as an empty string.
            String userId = AppPreferences.getString(activity, "user_id",
                    "");
            requestQuery.setUserId(userId);
            // group must already be non-null; onCreate reads it from the intent before calling
            // this method.
            requestQuery.setGroupId(group.getGroup_id());
            RequestMain main = new RequestMain();
            main.setData(requestQuery);

            Call<ResponseMain<QuestionaireRequestResponse>> call = ApiClient.createApi().getQuestionaire(main);
            DialogUtils.showProgress(activity, getString(R.string.fetching_questionaire));
            call.enqueue(new ApiCallback<ResponseMain<QuestionaireRequestResponse>>(activity) {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(int errorCode, FailureMessage data) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<QuestionaireRequestResponse>> response) {
                    // If the body, its data or the questionnaire is null, questions keeps its
                    // previous value (the empty list on a first load). That list is still passed
                    // to showQuestions, so an empty list appears rather than nothing.
                    if (response.body() != null && response.body().getData() != null
                            && response.body().getData().getQuestionnaire() != null)

                        questions = response.body().getData().getQuestionnaire();

                    showQuestions(questions);
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }
            });

        }

    }

    private void setupToolbar() {

        String titleText = AlsaNex.getInstance().getString(R.string.join_circle);
        // The black ForegroundColorSpan covers the whole string, from 0 to length, so the entire
        // title is drawn in black.
        SpannableString title = new SpannableString(titleText);
        title.setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // setTheme must run before setContentView so the layout inflates with that theme. The
        // login path uses NoActionBar and skips setupToolbar, which calls getSupportActionBar.
        if (getIntent().getBooleanExtra("IS_LOGIN", false)) {
            setTheme(R.style.NoActionBar);

        } else {
            setTheme(R.style.AppTheme2);
            setupToolbar();
        }
        setContentView(R.layout.activity_answer_questions);
        ButterKnife.bind(this);
        activity = this;
        // Read before the header text and the fetch, both of which dereference group.
        group = (Group) getIntent().getSerializableExtra("EXTRA_GROUP");
        // The two string resources wrap the group name and the result is parsed as HTML, so those
        // resources may carry markup such as tags.
        txtTitle.setText(Html.fromHtml(getString(R.string.please_share_the_following)
                + group.getGroup_name() + getString(R.string.strong_circle)));
        try {
            fetchQuestionnaire();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.logEvent(activity.getApplicationContext(), "joinquestion_loading", null);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen. Other items fall through to the superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * questionsAdapter is set only after onSuccess has called showQuestions; a tap before then
     * fetches the questionnaire again. Any exception here is printed and swallowed.
     */
    @OnClick(R.id.card_continue)
    public void onViewClicked() {
        try {
            AnalyticsHelper.logEvent(activity.getApplicationContext(), "joinquestion_continue", null);
            if (questionsAdapter == null) {
                fetchQuestionnaire();
                return;
            }
            questionsAdapter.submitAnswers(group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
