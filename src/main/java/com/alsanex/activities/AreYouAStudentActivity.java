/*
 * Profile setup screen where the user enters a display name, picks a photo from the camera or
 * gallery, and answers a student yes/no question and a gender choice, each held by a
 * TabGridAdapter grid. onCreate reads intent extras to lock the name field or hide parts of the
 * form, then fills the fields from AppPreferences. Picked images come back through
 * onActivityResult into imagePath. The Continue card either opens SelectInstituteActivity in the
 * availability flow, or calls uploadProfile, which validates the form, shrinks the image, posts a
 * multipart request and passes the reply to handleProfileResponse to store preferences and choose
 * the next screen.
 */
package com.alsanex.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.TabGridAdapter;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.helpers.ImagePicker;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.FormDataFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class AreYouAStudentActivity extends BaseActivity {

    private static final String TAG = AreYouAStudentActivity.class.getSimpleName();
    /**
     * Requested together when Edit is tapped without write permission. The grant arrives under
     * code 1 and goes straight to the gallery picker.
     */
    private static String[] storagePermissions = new
            String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code for SelectInstituteActivity. Any result with this code, whatever its result
     * code, finishes this screen in onActivityResult.
     */
    private final int requestCode = 444;
    @BindView(R.id.gv_student)
    GridView gvStudent;

    @BindView(R.id.iv_user)
    ImageView ivUser;

    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.txt_title)
    LightTextView txtTitle;
    @BindView(R.id.gv_gender)
    GridView gvGender;
    @BindView(R.id.ll_student)
    LinearLayout llStudent;
    @BindView(R.id.card_continue)
    CardView cardContinue;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_edit)
    RegularTextView tvEdit;
    @BindView(R.id.txt_done)
    TextView txtDone;
    private TabGridAdapter studentAdapter;
    private TabGridAdapter genderAdapter;
    private Activity activity;
    /**
     * Local path of the last picked image. It stays null until the user picks one, and then
     * uploadProfile sends no file part.
     */
    private String imagePath;
    /**
     * Camera output target. It is created before the chooser opens and reused after a camera
     * permission grant and when the capture result is read.
     */
    private Uri imageUri;
    /**
     * From IS_FROM_MAIN. When set, the student question is hidden, its validation is skipped, and
     * a successful upload only finishes the screen.
     */
    private boolean isFromMain;
    /**
     * From EXTRA_IS_PROFILE. When set, the name and Edit are disabled, and a successful upload
     * leads to SelectInstituteActivity for result.
     */
    private boolean isProfile;

    /**
     * Overwrites the file at imagePath with a JPEG at quality 100. A failed write is logged, the
     * original file is kept, and null is returned.
     */
    private File saveBitmapToFile(Bitmap bitmap, String imagePath) {

        File compressFile = null;
        compressFile = new File(imagePath);
        // Writing goes to a sibling .tmp file that is then renamed over the target. A compression
        // or write failure therefore never leaves a half-written image at imagePath. A false from
        // renameTo also counts as failure.
        File tempFile = new File(imagePath + ".tmp");

        if (tempFile.exists())
            tempFile.delete();

        try {

            FileOutputStream compressFileStream = new FileOutputStream(tempFile);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, compressFileStream);
            compressFileStream.flush();
            compressFileStream.close();
            if (!written || !tempFile.renameTo(compressFile)) {
                tempFile.delete();
                return null;
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            tempFile.delete();
            return null;
        }
        return compressFile;
    }

    private void setupGenderOptions() {

        // The array order fixes the positions: 0 is female and 1 is male. The saved value is
        // matched case-insensitively against these localized strings. Any other value, including
        // the empty default, leaves no gender selected.
        genderAdapter = new TabGridAdapter(activity, new String[]{
                getString(R.string.female), getString(R.string.male)});
        gvGender.setAdapter(genderAdapter);
        String savedGender = AppPreferences.getString(activity, "gender", "");
        if (savedGender.equalsIgnoreCase(getString(R.string.male))) {
            genderAdapter.setSelectedPosition(1);

        } else if (savedGender.equalsIgnoreCase(getString(R.string.female))) {
            genderAdapter.setSelectedPosition(0);
        }
    }

    /**
     * Stores the selected gender as lower-cased item text, then the server's profile pic, name and
     * is_student, and then routes. From main it just finishes. In the profile flow it opens
     * SelectInstituteActivity for result with code 444, so this screen closes when that one
     * returns. Otherwise it opens SelectLanguageActivity with IS_LOGIN and finishes. A null body
     * or data throws inside the try, is only logged, and leaves the screen open.
     */
    private void handleProfileResponse(ResponseMain<Profile> profileResponseMain) {
        try {
            AppPreferences.setString(activity, "gender", genderAdapter.getItem(
                    genderAdapter.getSelectedPosition()).toString().toLowerCase());
            AppPreferences.setString(activity, "profile_pic", profileResponseMain.getData().getProfilePic());
            AppPreferences.setString(activity, "name", profileResponseMain.getData().getName());
            AppPreferences.setString(activity, "is_student", profileResponseMain.getData().getIs_student());
            if (!isFromMain) {
                if (isProfile)
                    startActivityForResult(new Intent(activity, SelectInstituteActivity.class)
                            .putExtra("extra_name", edtName.getText().toString())
                            .putExtra("EXTRA_IS_PROFILE", getIntent().getBooleanExtra("EXTRA_IS_PROFILE", false))
                            .putExtra("EXTRA_IS_AVAILABILITY", getIntent().getBooleanExtra("EXTRA_IS_AVAILABILITY", false)), requestCode);
                else {
                    startActivity(new Intent(activity, SelectLanguageActivity.class).putExtra("IS_LOGIN", true)
                            .putExtra("extra_name", edtName.getText().toString())
                            .putExtra("EXTRA_IS_PROFILE", getIntent().getBooleanExtra("EXTRA_IS_PROFILE", false))
                            .putExtra("EXTRA_IS_AVAILABILITY", getIntent().getBooleanExtra("EXTRA_IS_AVAILABILITY", false)));
                    finish();
                }
            } else {
                finish();
            }
            // Code 1001 also triggers a user data sync, after navigation has already started.
            if (profileResponseMain.getCode() == 1001) {
                AlsaNex.getInstance().syncUserData();
            }

        } catch (Exception e) {
            try {
                Crashlytics.logException(e);
                e.printStackTrace();
            } catch (Exception ex) {
                Crashlytics.logException(ex);
                ex.printStackTrace();
            }
        }
    }

    private void uploadProfile(String imagePath) throws Exception {
        // The checks run in this order: student choice (skipped when from main), then gender, then
        // network. Each shows its own message and returns before any request is built. A selected
        // position of -1 means nothing is chosen.
        if (!isFromMain && studentAdapter.getSelectedPosition() == -1) {
            AppUtils.showToastLong(activity, getString(R.string.select_student_error));
            return;
        }
        if (genderAdapter.getSelectedPosition() == -1) {
            AppUtils.showToastLong(activity, getString(R.string.please_select_gender));
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        MultipartBody.Part fileBody = null;
        // Without a picked image, fileBody stays null and the request carries no file part. The
        // resized image overwrites the picked file at the same path. If resizing fails, the
        // original file is sent unchanged.
        if (!TextUtils.isEmpty(imagePath)) {
            File file = resizeImageFile(imagePath);
            if (file == null) {
                file = new File(imagePath);
            }

            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpeg"), file);
            // MultipartBody.Part is used to send also the actual file name
            fileBody =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }
        // The progress dialog is closed only in the callback's onFinish.
        DialogUtils.showProgressWithMessage(activity, getString(R.string.updating_profile));
        long timestamp = System.currentTimeMillis();
        JSONObject postData = new JSONObject();
        postData.put("timestamp", timestamp);
        postData.put("user_id", AppPreferences.getString(AlsaNex.getAppContext(),"user_id",""));
        postData.put("name", edtName.getText().toString());
        // Position 0 is yes, so yes sends "1" and position 1 sends "0". With no selection (-1),
        // which gets past the checks only when isFromMain, the value is also "1".
        postData.put("is_student", studentAdapter.getSelectedPosition() == 1 ? "0" : "1");
        // The gender check above guarantees a valid position here.
        postData.put("gender", genderAdapter.getItem(genderAdapter.getSelectedPosition()).toString().toLowerCase());
        String signature = AppUtils.hmacSha256Base64("HMAC_SECRET_PLACEHOLDER", postData.toString());
        signature = signature.trim();
        HashMap options = new HashMap<>();
        Log.d(TAG, "uploadImageToApi: " + signature);
        // The post_data form field wraps the data object together with the numeric user id from
        // getUserIdInt. The data object itself carries user_id as the preference string, which is
        // empty if none is stored.
        JSONObject resultJson = new JSONObject();
        resultJson.put("data", postData);
        resultJson.put("user_id", AppPreferences.getUserIdInt());
        options.put("post_data", FormDataFactory.toMultipartBody(resultJson.toString()));
        Log.d(TAG, "uploadImageToApi: " + options.toString());
        ApiClient.createLongWriteApi().uploadUserImage(options,
                fileBody).enqueue(new ApiCallback<ResponseMain<Profile>>(activity) {

            @Override
            public void onSuccess(Response<ResponseMain<Profile>> response) {
                handleProfileResponse(response.body());
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failMessage) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    private boolean hasStoragePermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Decodes the whole file at RGB_565 and scales it so its longer side is at most
     * AppConstants.maxSize, keeping the aspect ratio. The result is saved back over the same path
     * through saveBitmapToFile. Returns null when decoding or scaling runs out of memory, when
     * saving fails, or on any other exception, which is logged.
     */
    private File resizeImageFile(String filePath) {
        File file = null;
        double width, height;
        Bitmap resizedImage = null, bitmap = null;
        try {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds false, the full bitmap is decoded and outWidth and outHeight
            // come from that decode. An undecodable file gives a null bitmap. createScaledBitmap
            // then throws, the outer catch logs it, and null is returned.
            bmpFactoryOptions.inJustDecodeBounds = false;
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            bmpFactoryOptions.inDither = true;

            try {
                bitmap = BitmapFactory.decodeFile(filePath, bmpFactoryOptions);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }

            width = bmpFactoryOptions.outWidth;
            height = bmpFactoryOptions.outHeight;

            System.out.println("resolution>>>" + height + " * " + width);
            // For a limit of 1000, a 3000×4000 portrait has ratio 4000/3000 ≈ 1.333, so the width
            // becomes 1000/1.333 = 750 and the height 1000. An image already within the limit
            // keeps its size. Square images take the else branch, where width is the side
            // compared.
            if (height > width) {
                double actual_width = width;
                double actual_height = height;
                if (actual_height > AppConstants.maxSize) {
                    actual_width = AppConstants.maxSize / (actual_height / actual_width);
                    actual_height = AppConstants.maxSize;
                }
                width = actual_width;
                height = actual_height;
            } else {
                double actual_width = width;
                double actual_height = height;
                if (actual_width > AppConstants.maxSize) {
                    actual_height = AppConstants.maxSize / (actual_width / actual_height);
                    actual_width = AppConstants.maxSize;
                }
                width = actual_width;
                height = actual_height;
            }

            System.out.println("resolution>>>" + height + " * " + width);
            try {
                // The cast truncates, so a computed 749.9 becomes 749.
                resizedImage = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height,
                        true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }

            file = saveBitmapToFile(resizedImage, filePath);

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return file;
    }

    private void setupStudentOptions() {
        // Position 0 is yes and 1 is no. Selecting a tab writes is_student as "1" or "0" to
        // preferences at once, before any upload, and a yes is also logged to analytics. On start,
        // the saved value selects the matching tab. Any other value leaves the grid with no
        // selection.
        studentAdapter = new TabGridAdapter(activity, new String[]{getString(R.string.yes),
                getString(R.string.no)});
        studentAdapter.setOnTabSelectedListener(new TabGridAdapter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                if (index == 0) {
                    AppPreferences.setString(activity, "is_student", "1");
                    AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "student_set_to_yes", null);
                } else {
                    AppPreferences.setString(activity, "is_student", "0");
                }
            }
        });
        gvStudent.setAdapter(studentAdapter);
        String savedStudent = AppPreferences.getString(activity, "is_student", "");
        if (savedStudent.equalsIgnoreCase("0")) {
            studentAdapter.setSelectedPosition(1);

        } else if (savedStudent.equalsIgnoreCase("1")) {
            studentAdapter.setSelectedPosition(0);
        }
    }

    private boolean hasCameraPermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private void loadSavedProfile() {
        String name = AppPreferences.getString(activity, "name", "");
        edtName.setText(name);
        // Puts the cursor after the restored name.
        edtName.setSelection(edtName.getText().length());
        // A value containing "http" is treated as a URL-encoded remote address and decoded before
        // loading. Anything else, including the empty default, is loaded as a local file path.
        // This is how an image picked earlier and stored by onActivityResult is shown again.
        String savedImage = AppPreferences.getString(activity, "profile_pic", "");
        if (savedImage.contains("http")) {
            try {
                AppUtils.loadDecodedProfileImage(activity, URLDecoder.decode(savedImage, "UTF-8"), ivUser);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else
            AppUtils.loadFileWithProfilePlaceholder(activity, new File(savedImage), ivUser);
    }

    private void showImagePicker() {
        // The URI is created before the dialog, so a direct capture and a capture after a camera
        // permission grant both write to the same file.
        imageUri = createImageUri();

        if (isFinishing()) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setItems(new String[]{getString(R.string.camera), getString(R.string.gallery)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Choice 0 is camera and 1 is gallery. Each first asks for its missing
                        // permission, with codes 2 and 1, and onRequestPermissionsResult resumes
                        // that same action.
                        switch (which) {
                            case 0: {
                                if (hasCameraPermission(activity)) {
                                    ImagePicker.captureImage(imageUri, false, activity);

                                } else {
                                    requestPermissions(
                                            new String[]{Manifest.permission.CAMERA},
                                            2);
                                }
                                break;
                            }
                            case 1:

                                if (hasStoragePermission(activity)) {
                                    ImagePicker.pickImage(activity);
                                } else {
                                    requestPermissions(
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1);
                                }

                                break;

                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                })
                .setTitle(R.string.image_intent_chooser_title).show();
    }

    private Uri createImageUri() {

        // The millisecond prefix gives each capture a new file in the external cache directory.
        // When that directory is unavailable, the field keeps its previous value, which is null if
        // no earlier URI was made.
        File rootDataDir = this.getExternalCacheDir();
        if (rootDataDir != null) {
            imageUri = Uri.fromFile(new File(rootDataDir.getPath(), System.currentTimeMillis() + "pickImageResult.jpeg"));
        }
        return imageUri;
    }

    private void setupTitle() {
        String title = getString(R.string.profile);
        SpannableString spannableString = new SpannableString(title);
        // The span end is the title's own length, so any localized title is coloured completely.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK) {
                // These two codes are the picker results that ImagePicker resolves to a path. The
                // path goes into imagePath for the upload and into profile_pic right away, so the
                // new image shows again on a later visit even if no upload happens.
                if (requestCode == 101 ||
                        requestCode == 102) {
                    imagePath = ImagePicker.getPathFromResult(activity, imageUri, requestCode, data);
                    AppPreferences.setString(activity, "profile_pic", imagePath);
                    AppUtils.loadFileWithProfilePlaceholder(activity, new File(imagePath), ivUser);
                }
            }
            // Checked regardless of resultCode, so returning from SelectInstituteActivity in any
            // way, including back, closes this screen too.
            if (requestCode == this.requestCode) {
                finish();
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_edit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                // With write permission, a warning dialog appears and Ok opens the picker. Without
                // it, both storage permissions are requested under code 1, and that grant opens
                // the gallery directly without the warning.
                if (hasStoragePermission(activity)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
                    builder.setMessage("If your image is found offensive, it may be deleted and may lead to blocking of your account.");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showImagePicker();
                        }
                    });
                    builder.setNegativeButton("Close", null);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                } else {
                    requestPermissions(storagePermissions, 1);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_are_you_a_student);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        activity = this;
        setupTitle();
        // Must come before any use of the bound views below. setupTitle only touches the action
        // bar, so it can run earlier.
        ButterKnife.bind(this);

        // In the profile or availability flows, the name is locked and Edit is hidden.
        if (getIntent().getBooleanExtra("EXTRA_IS_PROFILE", false) ||
                getIntent().getBooleanExtra("EXTRA_IS_AVAILABILITY", false)) {
            edtName.setEnabled(false);
            edtName.setFocusable(false);
            tvEdit.setVisibility(View.GONE);
        }
        AnalyticsHelper.logScreen(activity, "AreYouStudentScreen", AreYouAStudentActivity.class.getSimpleName());
        isProfile = getIntent().getBooleanExtra("EXTRA_IS_PROFILE", false);
        isFromMain = getIntent().getBooleanExtra("IS_FROM_MAIN", false);

        // The heading is shown when coming from main or when IS_EXIST is exactly "1", ignoring
        // case. A missing IS_EXIST hides it.
        if (isFromMain || (getIntent().getStringExtra("IS_EXIST") != null &&
                getIntent().getStringExtra("IS_EXIST").equalsIgnoreCase("1"))) {
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
        }
        loadSavedProfile();

        if (isProfile) {
            edtName.setFocusable(false);
            edtName.setEnabled(false);
            tvEdit.setEnabled(false);
        }
        if (isFromMain) {
            llStudent.setVisibility(View.GONE);
        }
        // Set to true every time this screen is created, before any upload.
        AppPreferences.setBoolean(activity, "IS_LANGUAGE_UPDATED", true);
        // Both adapters must exist before Continue is tapped, because uploadProfile and
        // handleProfileResponse read their selected positions.
        setupStudentOptions();
        setupGenderOptions();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2: {
                if (hasCameraPermission(activity)) {
                    Log.d("-------Call Status", "Permission Granted");
                    ImagePicker.captureImage(imageUri, false, activity);
                } else if (grantResults != null && grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        AppUtils.showToastLong(activity,
                                getString(R.string.provide_camer_permission));
                        AppUtils.openAppSettings(activity);
                    }
                }

                break;
            }
            case 1: {
                if (hasStoragePermission(activity)) {
                    Log.d("-------Call Status", "Permission Granted");
                    ImagePicker.pickImage(activity);
                } else if (grantResults != null && grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AppUtils.showToastLong(activity,
                                getString(R.string.provide_storage_permission));
                        AppUtils.openAppSettings(activity);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @OnClick(R.id.card_continue)
    public void onViewClicked() {
        // An empty name stops here, before any navigation or upload.
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            AppUtils.showToastLong(activity, getString(R.string.kindly_enter_display_name));
            return;
        }
        try {
            // In the availability flow, nothing is uploaded. SelectInstituteActivity opens for
            // result, and this screen closes when it returns. Otherwise uploadProfile runs, and
            // its JSON exceptions are caught and logged here.
            if (getIntent().getBooleanExtra("EXTRA_IS_AVAILABILITY", false))
                startActivityForResult(new Intent(activity, SelectInstituteActivity.class)
                        .putExtra("EXTRA_IS_AVAILABILITY", getIntent().getBooleanExtra
                                ("EXTRA_IS_AVAILABILITY", false)), requestCode);
            else
                uploadProfile(imagePath);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        // Logged whenever the name is non-empty, even when validation inside uploadProfile then
        // stops the upload.
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "continue_pressed_student_screen",null);

    }
}
