/*
 * Runs the verification step for joining a group: it fetches the group's validation questions,
 * shows a text answer box and/or a photo upload prompt for them, and submits the answers. onCreate
 * reads the Group from the "EXTRA_GROUP" extra and calls loadQuestionnaires; its success path
 * passes the list to showQuestionnaires. If that list is null or empty, the group is marked
 * validated in the local cache and the app goes straight to MainActivity. The upload prompt starts
 * a crop screen, and its result sets imagePath in onActivityResult. The action button calls
 * submitValidation, which builds a signed multipart request; on success it marks the group
 * validated, stores its id and opens MainActivity.
 */
package com.alsanex.activities;

import com.alsanex.retrofit.FailureMessage;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.analytics.EventName;
import com.alsanex.analytics.ScreenName;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.gson_models.group.ResponseGroup;
import com.alsanex.gson_models.group.RequestCreateCircle;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.helpers.FilePathHelper;
import com.alsanex.retrofit.APIError;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.FormDataFactory;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class VerificationPhotoActivity extends BaseActivity {
    /**
     * Tag for the log lines written during upload and cropping.
     */
    private static final String TAG = com.alsanex.activities.VerificationPhotoActivity.class.getSimpleName();
    @BindView(R.id.tv_upload)
    TextView mUploadTextView;
    @BindView(R.id.tv_circle_question_count_upload)
    TextView mCountTextView;
    @BindView(R.id.image_view)
    ImageView mImageView;
    @BindView(R.id.et_answer_text)
    EditText mAnswerEditText;
    @BindView(R.id.action_button)
    Button mActionButton;
    @BindView(R.id.tv_upload_question)
    TextView mUploadQuestionTextView;
    @BindView(R.id.tv_question)
    TextView mQuestionTextView;
    /**
     * Set to this in onCreate and used as the context for dialogs, messages, preferences and API
     * callbacks, so it must be set before loadQuestionnaires runs.
     */
    private Activity activity;
    /**
     * Stays null until a crop succeeds and FilePathHelper resolves its path; submitValidation
     * attaches a photo only when it is non-null.
     */
    private String imagePath;
    /**
     * Read from the launching intent; a null group makes loadQuestionnaires skip the request,
     * while markGroupValidated and submitValidation read its id.
     */
    private Group group;
    /**
     * Starts as an empty list in onCreate and is replaced by the server's list only when that list
     * is non-empty; submitValidation writes answers into its items and serializes the whole list.
     */
    private List<Questionnaire> questionnaires;

    private void showQuestionnaires(List<Questionnaire> questionnaires) {
        // The condition reduces to non-null and non-empty. For example, a list of size 0 and a
        // null list both take the else branch and leave this screen.
        if (null != questionnaires && !(null != questionnaires && questionnaires.size() == 0)) {
            this.questionnaires = questionnaires;
            for (int i = 0; i < this.questionnaires.size(); i++) {
                Questionnaire item = this.questionnaires.get(i);
                // Types are compared ignoring case. "file" reveals the upload prompt and its
                // question, and "text" reveals the question, answer box and character counter. Any
                // other type reveals nothing, and when several text items exist, the last one's
                // question stays on screen.
                if (item.getType().equalsIgnoreCase("file")) {
                    mUploadQuestionTextView.setVisibility(View.VISIBLE);
                    mUploadTextView.setVisibility(View.VISIBLE);
                    mUploadQuestionTextView.setText(item.getQuestion());
                } else if (item.getType().equalsIgnoreCase("text")) {
                    mAnswerEditText.setVisibility(View.VISIBLE);
                    mQuestionTextView.setVisibility(View.VISIBLE);
                    mQuestionTextView.setText("Q. " + item.getQuestion());
                    mCountTextView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // No questions to answer: the group counts as validated right away
            markGroupValidated();
            openMainActivity();
        }
    }

    private void loadQuestionnaires() {
        // With no network, only a message is shown; no request is made, and the inputs keep their
        // layout visibility.
        if (!AppUtils.isNetworkAvailable(activity))
            AppUtils.showMessage(activity.getString(R.string.error_internet), activity);
        else if (null != group) {
            RequestGroup groupRequest = new RequestGroup();
            // The user id comes from preference key "user_id" and defaults to an empty string when
            // none is stored.
            groupRequest.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            groupRequest.setGroup_id(group.getGroup_id());
            RequestMain requestMain = new RequestMain();
            requestMain.setData(groupRequest);
            Call<ResponseMain<ResponseGroup>> call = ApiClient.createApi().getGroupValidationQuestions(requestMain);
            // The progress dialog is shown just before the call is queued, and onFinish dismisses
            // it.
            DialogUtils.showProgress(activity, activity.getString(R.string.loading));
            call.enqueue(new ApiCallback<ResponseMain<ResponseGroup>>(activity) {
                @Override
                public void onStart() {

                }

                // Empty, so a failed call leaves the screen as it was, with no inputs revealed.
                @Override
                public void onFailure(int errorCode, FailureMessage message) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponseGroup>> response) {
                    // This may finish the activity if the server returns no questions.
                    showQuestionnaires(response.body().getData().getmQuestionnaireList());
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }
            });
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK makes MainActivity the only activity in the task, so
        // back does not return here. finish() also closes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the cached "GROUP_LIST", sets is_validation to "1" on the first group whose id matches
     * the current one ignoring case, and saves the whole list back. With no match, the list is
     * saved unchanged.
     */
    public void markGroupValidated() {
        CacheDatabase localStorage = new CacheDatabase(activity);
        ArrayList<Group> allGroups = new ArrayList<>();
        allGroups.addAll(localStorage.getArray("GROUP_LIST", Group[].class));
        for (int i = 0; i < allGroups.size(); i++) {
            if (allGroups.get(i).getGroup_id().equalsIgnoreCase(group.getGroup_id())) {
                allGroups.get(i).setIs_validation("1");
                break;
            }
        }
        localStorage.saveList("GROUP_LIST", allGroups);
    }

    /**
     * The checks run in order: network, then an empty visible answer box, then a visible upload
     * prompt with no image. The first that fails shows its message and returns before any request
     * is built. JSON building can throw, which is why the method declares Exception.
     */
    public void submitValidation() throws Exception {
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showMessage(getString(R.string.error_internet), activity);
            return;
        }

        // The empty-answer check applies only while the answer box is visible, that is, only when
        // a "text" question arrived.
        if (null != mAnswerEditText && TextUtils.isEmpty(mAnswerEditText.getText().toString()) && mAnswerEditText.getVisibility() == View.VISIBLE) {
            mAnswerEditText.setError(getString(R.string.please_provide_this_info));
            return;
        }

        // The one answer box feeds every "text" item. For example, two text questions would both
        // be sent with the same typed answer.
        if (null != mAnswerEditText && mAnswerEditText.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < questionnaires.size(); i++) {
                Questionnaire item = questionnaires.get(i);
                if (item.getType().equalsIgnoreCase("text")) {
                    item.setAnswer(mAnswerEditText.getText().toString());
                    questionnaires.set(i, item);
                }
            }
        }


        // The answers were already copied into the list above. Returning here is harmless, because
        // the next attempt copies them again.
        if (TextUtils.isEmpty(imagePath) && mUploadTextView.getVisibility() == View.VISIBLE) {
            Toast.makeText(activity, R.string.please_upload_file, Toast.LENGTH_SHORT).show();
            return;
        }
        MultipartBody.Part imageLink = null;
        // Without an image the part stays null and is passed as such. This happens when no "file"
        // question exists, since the check above would otherwise have returned.
        if (imagePath != null) {
            File imageFile = new File(imagePath);
            // The file is sent under the form name "validation_pic" with media type image/png,
            // whatever format the crop produced.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), imageFile);
            imageLink = MultipartBody.Part.createFormData("validation_pic", imageFile.getName(), requestFile);
        }


        Map<String, RequestBody> map = new HashMap<>();
        DialogUtils.showProgress(activity, getString(R.string.posting_validation));
        // One millisecond value goes both into the signed JSON and into the separate "timestamp"
        // part, so the two always agree.
        long unixTime = System.currentTimeMillis();
        // The list goes through Gson to JSON text and is then parsed back into a JSONArray, so it
        // can be nested under "questionnaire" in the JSONObject.
        JSONArray submissionArray = new JSONArray(new Gson().toJson(questionnaires));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("timestamp", unixTime);
        jsonObject.put("user_id", AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        jsonObject.put("group_id", group.getGroup_id());
        jsonObject.put("questionnaire", submissionArray);

        // Signs the payload so the server can verify it
        String hashCode = AppUtils.generateHash("YOUR_HASH_SECRET", jsonObject.toString()).trim();

        Log.d(TAG, "uploadImageToApi: " + hashCode);
        RequestBody hashCodeBody = FormDataFactory.toMultipartBody(hashCode);
        RequestBody dataBody = FormDataFactory.toMultipartBody(jsonObject.toString());
        RequestBody timestampBody = FormDataFactory.toMultipartBody(unixTime + "");
        RequestBody userIdBody = FormDataFactory.toMultipartBody(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", "").toString());
        RequestBody osTypeBody = FormDataFactory.toMultipartBody("android");
        RequestBody versionBody = FormDataFactory.toMultipartBody(AppUtils.getAppVersion(activity) + "");

        // Six text parts travel alongside the optional image part: data, timestamp, user_id,
        // hashcode, os_type and version.
        map.put("data", dataBody);
        map.put("timestamp", timestampBody);
        map.put("user_id", userIdBody);
        map.put("hashcode", hashCodeBody);
        map.put("os_type", osTypeBody);
        map.put("version", versionBody);

        Log.d(TAG, "uploadImageToApi: " + map.toString());

        Call<ResponseMain<RequestCreateCircle>> call = ApiClient.createApi().saveUserGroupValidationAnswer(map, imageLink);
        call.enqueue(new ApiCallback<ResponseMain<RequestCreateCircle>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int errorCode, FailureMessage message) {

            }

            @Override
            public void onSuccess(Response<ResponseMain<RequestCreateCircle>> response) {
                // The group is marked validated locally before its id is stored under the
                // "group_id" preference and the screen is replaced by MainActivity.
                markGroupValidated();
                AppPreferences.setString(activity, "group_id", group.getGroup_id());
                openMainActivity();
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    @OnClick(R.id.action_button)
    public void onActionButtonClick() {
        // Any exception from submitValidation ends here. It is only printed, so the user sees no
        // message.
        try {
            AnalyticsHelper.logEvent(this, EventName.VerifyYourself_continue.toString(), null);
            submitValidation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the crop screen are handled. A cancelled crop matches neither branch
        // and leaves imagePath as it was.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                mImageView.setVisibility(View.VISIBLE);
                // The image view is made visible before the path is known; if FilePathHelper
                // returns null, it stays visible but empty and imagePath becomes null.
                imagePath = FilePathHelper.getPath(activity, resultUri);
                if (imagePath != null) AppUtils.loadImage(activity, new File(imagePath), mImageView);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Log.e(TAG, "Image crop failed", error);
                AppUtils.showToastLong(activity, "Could not crop the image. Please try again.");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation);
        // Binding must come before any use of the annotated fields, including the button text set
        // just below.
        ButterKnife.bind(this);
        activity = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.verify_yourself));
        mActionButton.setText(getString(R.string.continue_string));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The group and the empty list must be in place before loadQuestionnaires, which reads the
        // group and may replace the list.
        group = (Group) getIntent().getSerializableExtra("EXTRA_GROUP");
        questionnaires = new ArrayList<>();
        loadQuestionnaires();

        mAnswerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 50, for example "12/50" after twelve
                // characters; nothing here stops typing past 50.
                mCountTextView.setText(s.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        // The toolbar home item closes this screen, like the navigation click set in onCreate;
        // other items go to the superclass, whose return value is passed on.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }

        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logScreen(VerificationPhotoActivity.this, ScreenName.Validation_loading.toString(),
                VerificationPhotoActivity.class.getSimpleName());
    }

    @OnClick(R.id.tv_upload)
    public void onUploadClick() {
        AnalyticsHelper.logEvent(this, EventName.VerifyYourself_upload.toString(), null);
        // Opens the crop screen with a rectangular 4:3 frame. Its result comes back to
        // onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity()
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setAspectRatio(4,3)
                .start(this);
    }
}
