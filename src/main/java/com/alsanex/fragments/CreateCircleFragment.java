/*
 * Builds and submits the form for creating or updating a circle: a name, a category, a description
 * and a logo image. Listeners set up in onCreateView keep live character counters and open a
 * category picker. The crop library returns a chosen logo through onActivityResult into imagePath.
 * Callers may prefill an existing group with populateGroup, set a category with setCategory, and
 * then call saveCircle. saveCircle validates the fields, snapshots them through collectGroupData,
 * and sends a multipart request carrying a JSON data part, its digest and several metadata parts.
 * The activity field is filled in onActivityCreated and used by most calls that show messages or
 * load images.
 */
package com.alsanex.fragments;

import com.alsanex.retrofit.FailureMessage;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.SingleFragmentActivity;
import com.alsanex.analytics.ScreenName;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.category.CategoryItem;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.RequestCreateCircle;
import com.alsanex.helpers.FilePathHelper;
import com.alsanex.retrofit.APIError;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.FormDataFactory;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CreateCircleFragment extends BaseFragment {

    public static final String TAG = CreateCircleFragment.class.getSimpleName();
    @BindView(R.id.et_circle_name)
    TextInputEditText mCircleNameEditText;
    @BindView(R.id.et_category)
    TextInputEditText mCategoryEditText;
    @BindView(R.id.et_description)
    TextInputEditText mDescriptionEditText;
    @BindView(R.id.tv_circle_char_cout)
    TextView mCircleNameCountTextView;
    @BindView(R.id.tv_desc_char_cout)
    TextView mDescriptionCountTextView;
    @BindView(R.id.iv_circle_logo)
    ImageView mCircleLogoImageView;
    /**
     * Snapshot of the form built by collectGroupData; saveCircle reads it right after building it,
     * so it stays null until the first save passes validation.
     */
    private RequestCreateCircle groupRequest;
    /**
     * File path of the last cropped logo, resolved from the crop result Uri; when set, saveCircle
     * uploads this file.
     */
    private String imagePath;
    /**
     * Chosen category, from setCategory or populateGroup; saveCircle refuses to submit while it is
     * null.
     */
    private CategoryItem category;
    /**
     * Logo URL of a prefilled group; a non-null value lets saveCircle pass the logo check without
     * a newly cropped image.
     */
    private String groupLogo;
    /**
     * Host activity captured in onActivityCreated; any use before then sees null.
     */
    private Activity activity;
    private String groupId;

    /**
     * The argument bundle is empty, so no state comes in here; prefilling happens later through
     * populateGroup or setCategory.
     */
    public static CreateCircleFragment newInstance() {
        Bundle args = new Bundle();
        CreateCircleFragment fragment = new CreateCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        mCircleNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Shows the current length over 25, so typing "Hiking" gives "6/25".
                int textLength = editable.length();
                mCircleNameCountTextView.setText(String.valueOf(textLength) + "/25");
            }
        });

        mDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same counter for the description against 100, so a 42-character description
                // shows "42/100".
                int textLength = editable.length();
                mDescriptionCountTextView.setText(String.valueOf(textLength) + "/100");
            }
        });

        mCategoryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The intent carries no extras, so SingleFragmentActivity is not told which
                // category is currently chosen.
                final Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                // The result override below only reacts to the crop request, so a result for 9898 is
                // ignored in this class.
                startActivityForResult(intent, 9898);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated runs before any resume, so the activity field is already set here.
        AnalyticsHelper.logScreen(activity, ScreenName.CreateCircleLoading.toString(), CreateCircleFragment.class.getSimpleName());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_circle, container, false);
        // Binding must come before setupListeners, which dereferences the bound edit texts.
        ButterKnife.bind(this, view);

        setupListeners();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // On success the path feeds the upload in saveCircle and the Uri feeds the preview; a
            // cancelled crop matches neither branch and leaves the previous image in place.
            if (resultCode == Activity.RESULT_OK) {

                Uri resultUri = result.getUri();
                // FilePathHelper turns the content Uri into a file path, because saveCircle builds
                // a java.io.File from imagePath.
                imagePath = FilePathHelper.getPath(activity, resultUri);
                AppUtils.loadImage(activity, resultUri, mCircleLogoImageView);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(activity, "Could not crop the image. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes into mCategoryEditText, so it may only be called after onCreateView has bound the
     * views.
     */
    public void setCategory(CategoryItem category) {
        this.category = category;
        mCategoryEditText.setText(category.getName());
    }

    /**
     * Fills the form from an existing group, showing "" for null or empty fields. It also rebuilds
     * category from the group's id and name, so the category check in saveCircle passes without a
     * new pick.
     */
    public void populateGroup(Group group, String isOtp) {
        mCircleNameEditText.setText(!TextUtils.isEmpty(group.getGroup_name()) ? group.getGroup_name() : "");
        mDescriptionEditText.setText(!TextUtils.isEmpty(group.getGroup_description()) ? group.getGroup_description() : "");
        mCategoryEditText.setText(!TextUtils.isEmpty(group.getGroup_category_name()) ? group.getGroup_category_name() : "");
        category = new CategoryItem(group.getGroup_category_id(), group.getGroup_category_name());
        groupLogo = group.getGroup_logo();
        AppUtils.loadImageUrl(activity, group.getGroup_logo(), mCircleLogoImageView);
        // The id is stored in the field here; saveCircle works from its own groupId parameter.
        groupId = group.getGroup_id();

        // Only isOtp equal to "1", ignoring case, locks the category and name fields. The
        // description stays editable, and any other value, null included, leaves every field
        // enabled.
        if (!TextUtils.isEmpty(isOtp) && isOtp.equalsIgnoreCase("1")) {
            mCategoryEditText.setClickable(false);
            mCategoryEditText.setEnabled(false);
            mCategoryEditText.setFocusable(false);
            mCircleNameEditText.setClickable(false);
            mCircleNameEditText.setEnabled(false);
            mCircleNameEditText.setFocusable(false);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one message:
     * connectivity, name, category, description, then logo. A non-null groupId parameter adds
     * group_id to the payload, and isUpdateGroup chooses the progress text and the success action.
     * The declared Exception covers the JSONException that JSONObject.put can throw.
     */
    public void saveCircle(String groupId, String isUpdateGroup) throws Exception {
        if (!AppUtils.isInternetAvailable(getActivity())) {
            AppUtils.showMessage(getString(R.string.error_internet), activity);
        } else if (TextUtils.isEmpty(mCircleNameEditText.getText().toString()) || mCircleNameEditText.getText().toString().length() <= 4) {
            // Reached when the name is empty or has 4 characters or fewer, so "Team" fails and
            // "Teams" passes.
            mCircleNameEditText.setError(getString(R.string.circle_name_constraint));
        } else if (category == null) {
            Toast.makeText(activity, R.string.category_selection_text, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mDescriptionEditText.getText().toString()) || mDescriptionEditText.getText().toString().length() <= 9) {
            // Reached for descriptions of 9 characters or fewer; 10 characters is the shortest
            // accepted.
            mDescriptionEditText.setError(getString(R.string.description_contraint_message));
        } else if (TextUtils.isEmpty(imagePath) && groupLogo == null) {
            // Reached only when there is neither a cropped image nor a prefilled logo.
            Toast.makeText(activity, R.string.add_group_logo, Toast.LENGTH_SHORT).show();
        } else {
            // Must run before the payload is built, because the JSON fields below read
            // groupRequest, which this call replaces with the current form values.
            collectGroupData();
            MultipartBody.Part body = null;
            // With only a prefilled logo, body stays null and the request goes out without a logo
            // part.
            if (imagePath != null) {
                File file = new File(imagePath);
                RequestBody requestFile = RequestBody.create(
                        MediaType.parse("image/png"),
                        file
                );
                // MultipartBody.Part is used to send also the actual file name
                body = MultipartBody.Part.createFormData("group_logo", file.getName(), requestFile);
            }


            // Any non-empty isUpdateGroup picks the updating message, but onSuccess finishes the
            // activity only for "1". A value such as "0" shows the updating text yet takes the
            // broadcast branch.
            if (!TextUtils.isEmpty(isUpdateGroup)) {
                DialogUtils.showProgress(activity, getString(R.string.updating_circle));
            } else {
                DialogUtils.showProgress(activity, getString(R.string.creating_circle));
            }

            // The same timestamp goes into the JSON and into its own timestamp part, so both
            // copies match.
            long timestamp = System.currentTimeMillis();
            JSONObject dataObject = new JSONObject();
            dataObject.put("timestamp", timestamp);
            dataObject.put("user_id", AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));

            dataObject.put("group_name", this.groupRequest.getGroupName());
            if (groupId != null)
                dataObject.put("group_id", groupId);

            dataObject.put("group_category_id", this.groupRequest.getGroupCategoryId());
            dataObject.put("group_description", this.groupRequest.getGroupDescription());

            // The digest covers the exact JSON string that is later sent as the data part; any
            // change to dataObject after this line would make the two disagree.
            String digest = AppUtils.createHash("HASH_KEY_PLACEHOLDER", dataObject.toString()).trim();

            HashMap<String, RequestBody> imageMap = new HashMap<>();


            Log.d(TAG, "uploadImageToApi: " + digest);

            // Each value, the digest and the JSON included, is wrapped as its own RequestBody; the
            // map keys below pair each body with its field name.
            RequestBody hashcode = FormDataFactory.toMultipartBody(digest);
            RequestBody circleData = FormDataFactory.toMultipartBody(dataObject.toString());
            RequestBody timestampBody = FormDataFactory.toMultipartBody("" + timestamp);
            RequestBody userIdRequestBody = FormDataFactory.toMultipartBody(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", "").toString());
            RequestBody osType = FormDataFactory.toMultipartBody("android");
            RequestBody version = FormDataFactory.toMultipartBody("" + AppUtils.getAppVersion(activity));

            imageMap.put("data", circleData);
            imageMap.put("timestamp", timestampBody);
            imageMap.put("user_id", userIdRequestBody);
            imageMap.put("hashcode", hashcode);
            imageMap.put("os_type", osType);
            imageMap.put("version", version);

            Log.d(TAG, "uploadImageToApi: " + imageMap.toString());

            // The text bodies travel together as a map and the optional logo as a separate part,
            // which may be null.
            Call<ResponseMain<RequestCreateCircle>> saveGroupCall = ApiClient.createApi().createCircle(imageMap, body);

            saveGroupCall.enqueue(new ApiCallback<ResponseMain<RequestCreateCircle>>(activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Response<ResponseMain<RequestCreateCircle>> response) {
                    // Only "1" closes the host activity. Every other value, null included, sends a
                    // local CREATE_CIRCLE broadcast with the new group id from the response body
                    // and the name still shown in the name field.
                    if (!TextUtils.isEmpty(isUpdateGroup) && isUpdateGroup.equalsIgnoreCase("1")) {
                        getActivity().finish();
                    } else {
                        Intent intent = new Intent("CREATE_CIRCLE");
                        intent.putExtra("group_id", response.body().getData().getGroupId());
                        intent.putExtra("group_name", mCircleNameEditText.getText().toString());
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    }
                }


                @Override
                public void onFailure(int statusCode, FailureMessage error) {

                }

                @Override
                public void onFinish() {
                    // Dismisses the progress dialog shown just before the call was enqueued.
                    DialogUtils.dismissProgress();
                }
            });


        }
    }

    /**
     * Copies the current form into a fresh groupRequest and returns it. The category id is set
     * only when a category exists, and a fixed link prefix is stripped from the category text
     * before it is stored as the name.
     */
    public RequestCreateCircle collectGroupData() {

        this.groupRequest = new RequestCreateCircle();
        this.groupRequest.setGroupName(mCircleNameEditText.getText().toString());
        this.groupRequest.setGroupDescription(mDescriptionEditText.getText().toString());
        this.groupRequest.setGroupCategoryName(mCategoryEditText.getText().toString().replace("www.links.example/c/", ""));
        if (category != null)
            groupRequest.setGroupCategoryId(this.category.getId());
        return groupRequest;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every later use of the activity field depends on this assignment.
        activity = getActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * This annotation carries the iv_circle_logo id. It is wired to iv_circle_logo by the view binding class.
     */
    @OnClick(R.id.iv_circle_logo)
    public void uploadImage() {
        // Oval crop; its result comes back in the crop request branch of the result override.
        CropImage.activity()
                .setCropShape(CropImageView.CropShape.OVAL)
                .setAspectRatio(1, 1)
                .start(getContext(), this);
    }

    @OnClick(R.id.iv_camera)
    public void uploadImageCamera() {
        // Same chain as uploadImage, only without the setAspectRatio(1, 1) call.
        CropImage.activity()
                .setCropShape(CropImageView.CropShape.OVAL)
                .start(getContext(), this);
    }
}
