/*
 * Shows the user's stored profile picture, lets them pick and oval-crop a new one, uploads it as a
 * multipart request, and then moves on to the language selection screen. onCreate binds the views
 * and calls loadProfilePic, which reads the "profile_pic" preference and loads it either as a
 * decoded URL or as a local file. The camera button shows a warning dialog, and its OK button
 * starts the crop activity. onActivityResult stores the cropped file path in imagePath and
 * previews the image. The continue card goes straight to SelectLanguageActivity when imagePath is
 * empty; otherwise it calls uploadImage, whose success callback saves the returned picture URL and
 * then opens the same screen.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.helpers.ImagePicker;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.FormDataFactory;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class UploadPhotoActivity extends BaseActivity {

    private static final String TAG = "UploadPhotoActivity";
    private Activity activity;
    /**
     * Path of the cropped image file. It stays null until a crop succeeds, and the continue
     * handler uses that emptiness to skip the upload.
     */
    private String imagePath;

    /*Layout Binding*/
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.ib_camera)
    ImageButton ibCamera;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.card_continue)
    CardView cardContinue;


    /**
     * Picks the loader from the stored value's content. A value containing "http" is URL-decoded
     * as UTF-8 and loaded as a remote image; any other non-empty value is treated as a local file
     * path. An empty or absent preference (default "") resets the image layout instead of loading
     * anything.
     */
    private void loadProfilePic() {

        final String pp = AppPreferences.getString(activity, "profile_pic", "");

        if (TextUtils.isEmpty(pp)) resetImageLayout();
        else {

            if (pp.contains("http")) {

                try {
                    // UTF-8 is a charset every Java platform must support, so the catch below is
                    // not expected to run.
                    AppUtils.loadDecodedUploadImage(activity, URLDecoder.decode(pp, "UTF-8"), ivUser);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {

                AppUtils.loadUploadFile(activity, new File(pp), ivUser);
            }
        }
    }

    /**
     * When there is no network, this shows a dialog and returns before any progress dialog or
     * request exists. Otherwise it builds the file part and the JSON form part, then enqueues the
     * upload.
     */
    private void uploadImage(String path) throws Exception {

        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        File file = new File(path);
        // The file is sent with the image/png media type whatever its real format, under the form
        // field "file" and with the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        DialogUtils.showProgressWithMessage(activity, getString(R.string.uploading_image));
        long timestamp = System.currentTimeMillis();
        // The inner JSON holds the current time in milliseconds and the stored user id (default
        // ""). It is nested under "data" in the outer object, and the outer object is sent as the
        // "post_data" form part.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("timestamp", timestamp);
        jsonObject.put("user_id", AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        String post_data = AppUtils.hmacSha256Base64("YOUR_API_SECRET", jsonObject.toString()).trim();
        final HashMap<String, RequestBody> map = new HashMap<>();
        Log.d(TAG, "uploadImageToApi: " + post_data);
        JSONObject object = new JSONObject();
        object.put("data", jsonObject);
        object.put("user_id", AppPreferences.getUserId());
        map.put("post_data", FormDataFactory.toMultipartBody(object.toString()));
        // Uses the long-write API client for the upload. The progress dialog opened above is
        // closed in onFinish.
        ApiClient.createLongWriteApi().uploadUserImage(map, body).enqueue(new ApiCallback<ResponseMain<Profile>>(activity) {
            @Override
            public void onSuccess(Response<ResponseMain<Profile>> response) {
                AppUtils.showToastLong(activity, getString(R.string.image_uploaded));
                // Saves the server's picture URL so that loadProfilePic shows it next time. A URL
                // containing "http" takes the decoding branch there.
                AppPreferences.setString(activity, "profile_pic", response.body().getData().getProfilePic());
                // Passes the same IS_LOGIN extra as the skip path, so both paths reach the
                // language screen the same way. finish removes this screen from the back stack.
                startActivity(new Intent(activity, SelectLanguageActivity.class).putExtra("IS_LOGIN", true));
                finish();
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

    /**
     * Removes the container background and zeroes the image view's margins, so the image sits
     * flush in its container when there is no stored picture.
     */
    private void resetImageLayout() {

        rlImage.setBackground(null);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivUser.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        ivUser.setLayoutParams(params);
    }

    /**
     * Colours the whole title black by spanning the text from 0 to its length.
     */
    private void setupActionBar() {
        String text = activity.getString(R.string.profile);
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the crop request is handled. Every other result is ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The cropped URI is turned into a file path for the later upload, while the
                // preview loads directly from the URI.
                Uri resultUri = result.getUri();
                imagePath = ImagePicker.getPathFromUri(activity, resultUri);
                AppUtils.loadUploadImage(activity, resultUri, ivUser);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is logged and shown as a toast. A cancelled crop matches neither
                // branch, so imagePath keeps its earlier value.
                Exception error = result.getError();
                Log.e(TAG, "Image crop failed", error);
                AppUtils.showToastLong(activity, "Could not crop the image. Please try again.");
            }
        }
    }

    @OnClick({R.id.ib_camera, R.id.card_continue})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.card_continue:
                // Any exception from uploadImage, such as a JSON error while building the payload,
                // is reported to Crashlytics and swallowed, so the screen stays open.
                try {
                    // If no picture was cropped, the upload is skipped and the user continues to
                    // the language screen.
                    if (TextUtils.isEmpty(imagePath)) {
                        startActivity(new Intent(activity, SelectLanguageActivity.class).putExtra("IS_LOGIN", true));
                        finish();
                    } else {

                        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "mnp_photo_continue", null);

                        uploadImage(imagePath);

                    }

                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                break;

            case R.id.ib_camera:

                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

                builder.setMessage("If your image is found offensive, it may be deleted and may lead to blocking of your account.");

                // OK opens the cropper with an oval shape, a 1:1 aspect ratio and a maximum zoom
                // of 1. Its result comes back through onActivityResult with
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // User clicked OK button
                        CropImage.activity().setCropShape(CropImageView.CropShape.OVAL).setAspectRatio(1, 1).setMaxZoom(1).start(UploadPhotoActivity.this);
                    }
                });
                // With a null listener, Close only dismisses the dialog.
                builder.setNegativeButton("Close", null);

                // Create the AlertDialog object and show it
                builder.create().show();

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photo);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // activity must be set before setupActionBar, which calls activity.getString.
        activity = this;
        setupActionBar();
        // Views must be bound before loadProfilePic, which uses ivUser and, on an empty
        // preference, rlImage.
        ButterKnife.bind(this);
        loadProfilePic();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
