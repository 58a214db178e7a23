/*
 * Shows a member's verification answers taken from the "MODEL_PEOPLE" extra and lets the viewer
 * accept or decline them. populateAnswers walks the answers: text answers show their question and
 * answer, and file answers show their question and load the answer as an image through Glide.
 * Accept calls verifyMember, which posts the member's user id and the stored "group_id"
 * preference. On success it shows the server message, sets RESULT_OK and finishes. Decline only
 * finishes, so a caller waiting for a result gets the default cancelled result.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.People;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.helpers.SquareImageView;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VerificationActivity extends BaseActivity {
    private Activity activity;
    /**
     * Set by populateAnswers. verifyMember reads the member's user id from it.
     */
    private People people;

    @BindView(R.id.card_accept)
    CardView cardAccept;
    @BindView(R.id.txt_questopn_file)
    RegularTextView txtQuestopnFile;
    @BindView(R.id.iv_verify)
    SquareImageView ivVerify;
    @BindView(R.id.txt_question_text)
    RegularTextView txtQuestionText;
    @BindView(R.id.txt_answer)
    RegularTextView txtAnswer;
    @BindView(R.id.txt_decline)
    BoldTextView txtDecline;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * If the extra, its membership or its answer list is missing, a dialog is shown and nothing is
     * filled in. An empty list gives a toast instead.
     */
    private void populateAnswers() {
        people = (People) getIntent().getSerializableExtra("MODEL_PEOPLE");
        if (people == null || people.getMembership() == null || people.getMembership().getVerification_answers() == null) {
            AppUtils.showOkDialog(getString(R.string.no_verification_inputs), activity);
            return;
        }
        List<Questionnaire> questionnaires = people.getMembership().getVerification_answers();

        if (questionnaires != null && questionnaires.size() > 0) {

            // Every answer writes into the same views, so later answers of a type replace earlier
            // ones. For example, text answers Q1 then Q2 leave only Q2 and its answer on screen.
            // Types other than text and file are ignored.
            for (int i = 0; i < questionnaires.size(); i++) {

                if (questionnaires.get(i).getType().equalsIgnoreCase("text")) {

                    txtAnswer.setVisibility(View.VISIBLE);
                    txtAnswer.setVisibility(View.VISIBLE);
                    txtQuestionText.setVisibility(View.VISIBLE);

                    // The answer is appended directly after the localized answer label.
                    txtAnswer.setText(getString(R.string.answer) + questionnaires.get(i).getAnswer());
                    txtQuestionText.setText(questionnaires.get(i).getQuestion());

                } else if (questionnaires.get(i).getType().equalsIgnoreCase("file")) {

                    txtQuestopnFile.setVisibility(View.VISIBLE);
                    txtQuestopnFile.setText(questionnaires.get(i).getQuestion());
                    // The image view stays hidden when the file answer is empty.
                    if (!TextUtils.isEmpty(questionnaires.get(i).getAnswer())) {
                        loadImage(activity, questionnaires.get(i).getAnswer(), ivVerify);
                        ivVerify.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else AppUtils.showToast(activity, getString(R.string.no_verification_inputs));
    }

    /**
     * An empty source returns without touching the view. Otherwise Glide shows the profile
     * placeholder while loading and on error, without animation. Any exception is reported to
     * Crashlytics rather than thrown.
     */
    private void loadImage(Context context, String image, ImageView imageView) {
        {
            try {
                if (TextUtils.isEmpty(image))
                    return;
                Glide.with(context)
                        .load(image).apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder_profile)
                        .error(R.drawable.placeholder_profile)
                        .dontAnimate())
                        .into(imageView);
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    private void verifyMember() throws Exception {

        // When there is no network, this shows a dialog and returns before any request or progress
        // dialog.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }

        RequestGroup requestGroup = new RequestGroup();
        requestGroup.setUser_id(people.getUser().getUserId());
        // The group comes from the stored preference (default "") rather than from the intent.
        requestGroup.setGroup_id(AppPreferences.getString(activity, "group_id", ""));

        RequestMain requestMain = new RequestMain();
        requestMain.setData(requestGroup);
        Call<ResponseMain<Data>> call = ApiClient.createApi().verifyMember(requestMain);
        // Shown after the call is built and closed in onFinish.
        DialogUtils.showProgressWithMessage(activity, getString(R.string.verifying_member));
        call.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                AppUtils.showToast(activity, response.body().getData().getMessage());
                Intent intent = new Intent();
                // An empty intent is returned with RESULT_OK, so the caller gets only the result
                // code.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

            @Override
            public void onFailure(int i, FailureMessage failureMessage) {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        // Views must be bound and activity set before populateAnswers, which uses both.
        ButterKnife.bind(this);
        activity = this;
        SpannableString s = new SpannableString(getString(R.string.verification));
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getString(R.string.verification).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // Enables the up arrow, which onOptionsItemSelected handles by finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        populateAnswers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.card_accept, R.id.txt_decline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_accept:
                // Exceptions raised while building the request are reported to Crashlytics and
                // swallowed, so the screen stays open.
                try {
                    verifyMember();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                break;
            case R.id.txt_decline:
                // Finishing without setResult leaves the default cancelled result for the caller.
                finish();
                break;
        }
    }
}
