/*
 * Lets the user correct the transcribed text of one opinion and save it. onCreate reads the
 * Opinion passed as EXTRA_OPINION, fills the editor and topic title from it and embeds an
 * AudioPlaybackFragment for its audio. The done button writes the edited text into the opinion's
 * AudioDetails and sends them with updateOpinion. A successful save returns RESULT_OK with the
 * opinion and its hot topic id, then closes through onBackPressed, which also hides the keyboard.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.fragments.AudioPlaybackFragment;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.hottopic.Opinion;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class EditOpinionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_text)
    EditText edtText;
    @BindView(R.id.fab_done)
    FloatingActionButton fabDone;
    @BindView(R.id.txt_topic_title)
    TextView txtTopicTitle;
    @BindView(R.id.frame_play_audio)
    FrameLayout framePlayAudio;
    /**
     * Read from the launching intent in onCreate and sent back to the caller after a successful
     * save.
     */
    Opinion opinion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_opinion);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener((View view) -> {
            onBackPressed();
        });
        opinion = (Opinion) getIntent().getSerializableExtra("EXTRA_OPINION");
        edtText.setText(opinion.getAudioDetails().getTranscribedText());
        getSupportActionBar().setTitle("Edit Transcribe");
        txtTopicTitle.setText(opinion.getHotTopicTitle());
        if (opinion != null) {
            AudioPlaybackFragment fragment = AudioPlaybackFragment.newInstance(opinion.getAudioDetails(), false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_play_audio, fragment)
                    .commit();
        }


        fabDone.setOnClickListener(view -> {
            // The edited text is set on the details before they are wrapped into the update
            // request.
            AudioDetails audioDetails = opinion.getAudioDetails();
            audioDetails.setTranscribedText(edtText.getText().toString());
            updateOpinion(EditOpinionActivity.this, audioDetails);
        });
    }


    /**
     * Wraps the details in a RequestMain and enqueues the update; the progress dialog opened first
     * is closed in onFinish. A failure only shows the server's message as a toast and leaves the
     * screen open, so the user can edit and press done again.
     */
    public void updateOpinion(Activity activity, AudioDetails audioDetails) {
        RequestMain requestMain = new RequestMain();
        requestMain.setData(audioDetails);
        try {
            DialogUtils.showProgressWithMessage(activity, AlsaNex.getAppContext().getString(R.string.please_wait));
            Call<ResponseMain<AudioDetails>> call = ApiClient.createApi().updateMyOpinion(requestMain);
            call.enqueue(new ApiCallback<ResponseMain<AudioDetails>>(activity) {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Response<ResponseMain<AudioDetails>> response) {
                    AppUtils.showToast(activity, "Success");
                    Intent intent = new Intent();
                    // The Opinion object itself is stored under the AUDIO_URL key.
                    intent.putExtra("AUDIO_URL", opinion);
                    intent.putExtra("hot_topic_id", opinion.getHotTopicId());
                    // The result must be set before onBackPressed finishes the activity, or the
                    // caller receives the default result instead.
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }

                @Override
                public void onFailure(int code, FailureMessage failure) {
                    AppUtils.showToast(activity, failure.getMessage());
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }
            });

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first and the keyboard is then hidden; the toolbar's up arrow
        // and a successful save both come through here.
        super.onBackPressed();
        AppUtils.hideKeyboard(this);
    }
}
