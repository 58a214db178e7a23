/*
 * Shows the user's name, photo and a prefilled, editable id, and submits the edited text to the
 * server to claim it. start launches the screen for a result, with ids from the caller and from
 * preferences. onCreate sets up Twitter, the toolbar and the views, and either the next button or
 * a completed Twitter login calls submitAlsaNexId. On success the screen finishes with RESULT_OK.
 * A failed body that carries data puts the server's suggested id into both the field and the edit
 * text; error 1007 opens a dialog to connect a Twitter account, and 1000 shows a toast.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.profile.AlsanexIdTags;
import com.alsanex.gson_models.profile.TwitterData;
import com.alsanex.gson_models.tags.Tag;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Claims an AlsaNex id for the user and returns RESULT_OK to the caller when the server accepts
 * it.
 */
public class ClaimAlsanexIdActivity extends BaseActivity {
  /**
   * Callers compare this with requestCode in their own onActivityResult to recognise this screen's
   * result.
   */
  public static int REQUEST_CODE = 13131;

  @BindView(R.id.iv_user)
  ImageView ivUser;

  @BindView(R.id.tv_alsanex_id)
  TextView tvAlsanexId;

  @BindView(R.id.tv_name)
  TextView tvName;

  @BindView(R.id.et_alsanex_id)
  AppCompatEditText etAlsanexId;

  private List<Tag> tags;

  /**
   * Comes from the launch extra and is replaced by the id the server suggests in a failed
   * response.
   */
  private String alsanexId;

  /**
   * Created in onCreate after Twitter is initialised. onActivityResult forwards every result to it
   * so that an authorize call from the dialog can complete.
   */
  private TwitterAuthClient twitterAuthClient;

  /**
   * The extra keys here mix letter cases and must match the getStringExtra keys read in onCreate
   * exactly. group_id is read from preferences, with an empty fallback when nothing is stored.
   */
  public static void start(Activity callingActivity, String userId, String alsanexId, String medium, String name, String gender) {
    Intent intent = new Intent(callingActivity, ClaimAlsanexIdActivity.class);
    intent.putExtra("extra_user_id", userId);
    intent.putExtra("EXTRA_ALSANEX_ID", alsanexId);
    intent.putExtra("EXTRA_GROUP_ID", AppPreferences.getString(callingActivity, "group_id", ""));
    intent.putExtra("EXTRA_MEDIUM", medium);
    intent.putExtra("extra_name", name);
    intent.putExtra("EXTRA_GENDER", gender);
    callingActivity.startActivityForResult(intent, REQUEST_CODE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_claim_alsanex_id);
    ButterKnife.bind(this);
    // TwitterAuthClient relies on the Twitter instance set up by this call, so initialisation has
    // to come before the client is built on the next line.
    Twitter.initialize(new TwitterConfig.Builder(this)
        .logger(new DefaultLogger(Log.DEBUG))
        .twitterAuthConfig(new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"))
        .debug(true)
        .build());
    twitterAuthClient = new TwitterAuthClient();

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.your_alsanex_id));
    // Up navigation finishes without calling setResult, so the caller receives RESULT_CANCELED.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    
    tvName.setText(getIntent().getStringExtra("extra_name"));

    tags = new ArrayList<Tag>();
    
    // The field only gates submission when it is null. The request sends whatever text is in
    // etAlsanexId.
    alsanexId = getIntent().getStringExtra("EXTRA_ALSANEX_ID");
    // Reads the extra again rather than the field; both hold the same value at this point.
    setAlsaNexIdText(getIntent().getStringExtra("EXTRA_ALSANEX_ID"));

    String profilePic = AppPreferences.getString(this, "profile_pic", "");
    // Only this copy is decoded; the stored value stays as it is. A value that already contains
    // "://" is in decoded form and is used as it is. On any exception the image is not loaded and
    // the error is logged.
    try {
      if (!profilePic.contains("://")) {
        profilePic = URLDecoder.decode(profilePic, "UTF-8");
      }
      if(profilePic.contains("http")) {
        AppUtils.loadProfileImageDecoded(this, profilePic, getIntent().getStringExtra("EXTRA_GENDER"), getIntent().getStringExtra("extra_user_id"), ivUser);
      } else {
        AppUtils.loadProfileImageDecoded(this, profilePic, getIntent().getStringExtra("EXTRA_GENDER"), getIntent().getStringExtra("extra_user_id"), ivUser);
      }
    } catch (Exception e) {
      Crashlytics.logException(e);
      e.printStackTrace();
    }
  }

  /**
   * Writes only the edit text. A caller that also needs the null check in submitAlsaNexId to see
   * the new value must update alsanexId itself, as onSuccess does.
   */
  private void setAlsaNexIdText(String alsanexId) {
    etAlsanexId.setText(alsanexId);
  }

  /**
   * Sends the edited text, not the alsanexId field. With no network, or a null alsanexId,
   * nothing is sent.
   */
  private void submitAlsaNexId() {
    if (!AppUtils.isNetworkAvailable()) {
      AppUtils.showOkDialog(getString(R.string.error_internet), this);
      return;
    }

    if (alsanexId == null) {
      AppUtils.showToastLong(AlsaNex.getAppContext(), "AlsanexId is missing!");
      return;
    }

    AlsanexIdTags getAvailableTags = new AlsanexIdTags();

    getAvailableTags.setAlsaNexId(etAlsanexId.getText().toString());

    RequestMain requestMain = new RequestMain();

    requestMain.setData(getAvailableTags);

    // The progress dialog is dismissed in onSuccess and again in onFinish.
    DialogUtils.showProgressWithMessage(this, getString(R.string.saving_alsanex_id));
    ApiClient.createApi().claimAlsaNexId(requestMain).enqueue(new ApiCallback<ResponseMain<AlsanexIdTags>>(getApplicationContext()) {

      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(Response<ResponseMain<AlsanexIdTags>> response) {
        DialogUtils.dismissProgress();
        if (response != null && response.body() != null) {

          // isSuccess takes priority: when it is true, any data block is ignored and the caller
          // receives RESULT_OK.
          if (response.body().isSuccess()) {
            setResult(RESULT_OK);
            finish();
          } else if (response.body().getData() != null) {
            AppUtils.showToastLong(AlsaNex.getAppContext(), response.body().getSuccess_message());
            String alsaNexId = response.body().getData().getNewAlsaNexId();
            alsanexId = alsaNexId;
            setAlsaNexIdText(alsaNexId);
          }
        }
      }

      @Override
      public void onFailure(int errorCode, FailureMessage failureMessage) {
        // 1007 leads to connecting a Twitter handle, 1000 means the id is taken
        if (errorCode == 1007) {
          showTwitterDialog();
        } else if (errorCode == 1000) {
          AppUtils.showToast(ClaimAlsanexIdActivity.this, "Already claimed by another user!");
        }
      }

      @Override
      public void onFinish() {
        DialogUtils.dismissProgress();
      }
    });
  }

  /**
   * The dialog cannot be cancelled, so the user leaves it only through the Twitter card or the
   * cancel text.
   */
  public void showTwitterDialog() {

    final Dialog dialog = new Dialog(ClaimAlsanexIdActivity.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dailog_twitter_handle_connect);

    View twitterCardView = dialog.findViewById(R.id.twitter_card_view);
    twitterCardView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // authorize opens the Twitter login flow. Its result comes back through this activity's
        // onActivityResult, which is why that method forwards to twitterAuthClient.
        twitterAuthClient.authorize(ClaimAlsanexIdActivity.this, new Callback<TwitterSession>() {
          @Override
          public void success(Result<TwitterSession> result) {
            {
              TwitterData twitterData = new TwitterData();
              twitterData.setAccessToken(result.data.getAuthToken().token);
              twitterData.setTwitterHandle(result.data.getUserName());
              // The Twitter username becomes the id that submitAlsaNexId sends on the next line.
              etAlsanexId.setText(result.data.getUserName());
              
              submitAlsaNexId();
              // Dismissed only after the request is enqueued. On a login failure nothing is done,
              // so the dialog stays up until the user tries again or cancels.
              dialog.dismiss();
            }
          }

          @Override
          public void failure(TwitterException exception) {

          }
        });
      }
    });

    View tvCancel = dialog.findViewById(R.id.txt_cancel);
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    dialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to twitterAuthClient whatever its request code, after the superclass has
    // seen it. This completes the authorize call started from the dialog.
    twitterAuthClient.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Decline closes the screen without setting a result, so the caller sees RESULT_CANCELED. Next
   * submits whatever text is currently in the edit field.
   */
  @OnClick({R.id.txt_decline, R.id.txt_next})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.txt_decline:
        finish();
        break;
      case R.id.txt_next:
        submitAlsaNexId();
        break;
      default:
        break;
    }
  }
}
