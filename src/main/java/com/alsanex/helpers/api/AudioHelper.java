/*
 * Instance helpers act on one audio item shown in the UI: optimistic like toggling with rollback,
 * reporting through a single-choice reason dialog, and fetching share links that are then handed
 * to the system share chooser. Each networked action checks connectivity first, wraps an
 * AudioDetails in RequestMain and enqueues a Retrofit call through ApiCallback, whose onSuccess,
 * onFailure and onFinish methods receive the outcome. The AudioDetails passed in is shared mutable
 * state: toggleLike and reportAudio update its like and report fields, so later calls see the
 * change. listenToAudio is static and records a play without any UI.
 */
package com.alsanex.helpers.api;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.hottopic.Opinion;
import com.alsanex.gson_models.talent.TalentFeed;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AudioHelper {

    /**
     * Holds the read and write external-storage permission names as one array.
     */
    protected static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Opens the system chooser, titled "Share to", for a plain-text ACTION_SEND intent that
     * carries shareText. It is called only after a successful share response has supplied a URL.
     */
    private void shareText(Activity activity, String shareText) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivity(Intent.createChooser(sendIntent, "Share to"));
    }

    /**
     * Puts the like flag, count and icon back to the state before toggleLike changed them.
     */
    private void revertLike(Activity activity, AudioDetails audioDetails, TextView textViewLikeCount) {
        // The flag is flipped first, so the count then moves toward the restored state. Example:
        // after a like, with 6 likes and isLike true, the flag returns to false and the count
        // becomes 6 - 1 = 5.
        audioDetails.setIsLike(!audioDetails.isIsLike());
        int count = audioDetails.getLikeCount() + (audioDetails.isIsLike() ? 1 : -1);
        audioDetails.setLikeCount(count);
        textViewLikeCount.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(audioDetails.isIsLike() ? R.drawable.ic_like_b_feed_selected : R.drawable.ic_like_b_feed), null, null, null);
        textViewLikeCount.setText(count + "");
    }

    /**
     * Shows a dialog with two fixed reasons as radio rows. Pressing Report with a reason chosen
     * calls reportAudio; otherwise a toast asks for a reason. A finishing activity returns early,
     * so no dialog is shown on it.
     */
    public void showReportDialog(final Activity activity, final AudioDetails audioDetails) {
        if (activity.isFinishing()) return;
        final List<String> reasons = new ArrayList<>();
        reasons.add("Abusive/inappropriate");
        reasons.add("Irrelevant");

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        @SuppressLint("RestrictedApi") LayoutInflater inflater = LayoutInflater.from(activity);
        alertDialogBuilder.setTitle("Reporting this content because it is:");
        @SuppressLint("InflateParams") View container = inflater.inflate(R.layout.item_block_user, null);
        TextView txtMessage = container.findViewById(R.id.txt_message);
        txtMessage.setVisibility(View.GONE);
        ListView listView = container.findViewById(R.id.list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice, reasons);
        listView.setAdapter(adapter);
        // The second setAdapter replaces the ArrayAdapter, so ReasonAdapter is the one the list
        // keeps. It alone tracks which reason is picked.
        final ReasonAdapter reasonAdapter = new ReasonAdapter(activity, reasons);
        listView.setAdapter(reasonAdapter);
        alertDialogBuilder.setView(container)
                .setPositiveButton("Report", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty string means no row was picked, as returned by
                        // ReasonAdapter.getSelectedReason.
                        String reason = reasonAdapter.getSelectedReason();
                        if (!TextUtils.isEmpty(reason)) {
                            // Exceptions thrown while starting the report are logged to
                            // Crashlytics and printed rather than escaping the click handler.
                            try {
                                reportAudio(activity, audioDetails, reason);
                            } catch (Exception e) {
                                com.crashlytics.android.Crashlytics.logException(e);
                                e.printStackTrace();
                            }
                        } else {
                            AppUtils.showToastLong(activity, activity.getResources().getString(R.string.please_select_reason));
                        }
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialogBuilder.create().show();


    }

    /**
     * Updates the UI and the model before the server answers, and onFailure calls revertLike to
     * undo the change. Example: 5 likes, not liked, becomes 6 and liked, and the request then
     * carries isLike true.
     */
    public void toggleLike(final Activity activity, final AudioDetails audioDetails, final TextView textViewLikeCount) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        // The label and count are set from the old flag, and the flag is flipped below, so both
        // already show the new state when the request is built.
        if (audioDetails.isIsLike()) {
            textViewLikeCount.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_like_b_feed), null, null, null);
            textViewLikeCount.setText((audioDetails.getLikeCount() - 1) + "");
            audioDetails.setLikeCount(audioDetails.getLikeCount() - 1);
        } else {
            textViewLikeCount.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_like_b_feed_selected), null, null, null);
            textViewLikeCount.setText((audioDetails.getLikeCount() + 1) + "");
            audioDetails.setLikeCount(audioDetails.getLikeCount() + 1);
        }
        audioDetails.setIsLike(!audioDetails.isIsLike());
        // A fresh AudioDetails holding only the user id, the item id and the new flag is sent, not
        // the UI model itself.
        AudioDetails details = new AudioDetails();
        details.setUserId(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        details.setId(audioDetails.getId());
        details.setIsLike(audioDetails.isIsLike());

        RequestMain requestMain = new RequestMain();
        requestMain.setData(details);
        ApiClient.createApi().likeAudio(requestMain)
                .enqueue(new ApiCallback<ResponseMain>(activity) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(int httpStatusCode, FailureMessage apiError) {
                        // Undoes the optimistic change by flipping whatever state it finds. It
                        // therefore assumes audioDetails was not toggled again while the request
                        // was in flight.
                        revertLike(activity, audioDetails, textViewLikeCount);
                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();
                    }

                    @Override
                    public void onSuccess(Response<ResponseMain> response) {
                        if (response != null && response.body() != null) {
                            response.body().isSuccess();
                        }
                    }
                });
    }

    /**
     * Reports the item at most once from this model. An item already marked reported only gets an
     * "Already Reported." toast. The flag is set only after the server reports success, so a
     * failed report can be tried again.
     */
    public void reportAudio(final Activity activity, final AudioDetails audioDetails, String reason) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        if (audioDetails.isIsReport()) {
            AppUtils.showToast(activity, "Already Reported.");
            return;
        }

        // Only the user id, the item id and the reason are sent to the server.
        AudioDetails details = new AudioDetails();
        details.setUserId(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        details.setId(audioDetails.getId());
        details.setReason(reason);

        RequestMain requestMain = new RequestMain();
        requestMain.setData(details);
        DialogUtils.showProgress(activity);
        ApiClient.createApi().reportAudio(requestMain)
                .enqueue(new ApiCallback<ResponseMain>(activity) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(int httpStatusCode, FailureMessage apiError) {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();
                    }

                    @Override
                    public void onSuccess(Response<ResponseMain> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                audioDetails.setIsReport(true);
                            }

                        }
                    }
                });
    }

    /**
     * Shares either a hot-topic opinion or a voice intro. When opinion is non-null, its
     * AudioDetails is sent and pAudioDetails is ignored. Otherwise pAudioDetails is sent and
     * username goes into the text.
     */
    public void shareOpinion(final Activity activity, final Opinion opinion, final AudioDetails pAudioDetails, final String username) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        AudioDetails audioDetails;
        if (opinion != null)
            audioDetails = opinion.getAudioDetails();
        else
            audioDetails = pAudioDetails;
        RequestMain requestMain = new RequestMain();
        requestMain.setData(audioDetails);
        DialogUtils.showProgress(activity);
        ApiClient.createApi().shareAudio(requestMain)
                .enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(int httpStatusCode, FailureMessage apiError) {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();
                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<Data>> response) {
                        // The share text is built only from a successful response, because it
                        // embeds the URL the server returns from getShareUrl.
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                String text;
                                if (opinion != null) {
                                    // The opinion text has four lines: the topic title, its
                                    // description, "Listen to <name>'s Opinion:", and the share
                                    // URL.
                                    text = opinion.getHotTopicTitle() + "\n";
                                    text += opinion.getHotTopicDescription() + "\n";
                                    text += "Listen to " + opinion.getUserName() + "'s Opinion:\n" + response.body().getData().getShareUrl();
                                } else {
                                    text = "Sharing a voice intro: " + "Listen to " + username + "'s Voice Intro:\n" + response.body().getData().getShareUrl();
                                }
                                shareText(activity, text);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the feed's AudioDetails to get a share URL, then shares four lines: the category,
     * "Title:", "By:" and the URL.
     */
    public void shareTalentFeed(final Activity activity, final TalentFeed talentFeed) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        RequestMain requestMain = new RequestMain();
        requestMain.setData(talentFeed.getAudioDetails());
        DialogUtils.showProgress(activity);
        ApiClient.createApi().shareAudio(requestMain)
                .enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(int httpStatusCode, FailureMessage apiError) {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();
                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<Data>> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                String text = "";
                                if (talentFeed != null) {
                                    text = "Listen to " + talentFeed.getCategoryName() + "\n";
                                    text += "Title: " + talentFeed.getTitle() + "\n";
                                    text += "By: " + talentFeed.getUserName() + "\n";
                                    text += response.body().getData().getShareUrl();
                                }
                                shareText(activity, text);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same request as the voice-intro branch of shareOpinion, with pAudioDetails sent as
     * given, and uses the same text template.
     */
    public void shareVoiceIntro(final Activity activity, final AudioDetails pAudioDetails, String username) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        RequestMain requestMain = new RequestMain();
        requestMain.setData(pAudioDetails);
        DialogUtils.showProgress(activity);
        ApiClient.createApi().shareAudio(requestMain)
                .enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(int httpStatusCode, FailureMessage apiError) {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();
                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<Data>> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                String text = "Sharing a voice intro: " + "Listen to " + username + "'s Voice Intro:\n" + response.body().getData().getShareUrl();
                                shareText(activity, text);
                            }
                        }
                    }
                });
    }

    /**
     * Tells the server that the stored user listened to the given item, and the result is ignored.
     * audioId must parse as an int, or Integer.parseInt throws before any request is made.
     * ApiCallback is given the application context, so no activity is needed.
     */
    public static void listenToAudio(String audioId) {
        AudioDetails audioDetails = new AudioDetails();
        audioDetails.setUserId(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        audioDetails.setId(Integer.parseInt(audioId));
        RequestMain requestMain = new RequestMain();
        requestMain.setData(audioDetails);
        ApiClient.createApi().listenAudio(requestMain).enqueue(new ApiCallback<ResponseMain>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int apiCode, FailureMessage message) {

            }

            @Override
            public void onSuccess(retrofit2.Response<ResponseMain> response) {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * Single-choice adapter for the report dialog. Each row holds its own RadioButton, so
     * selectedPosition is the only record of the choice, and every row is drawn from it.
     */
    public class ReasonAdapter extends BaseAdapter {

        private Context context;
        private List<String> reasons;
        /**
         * -1 means nothing has been picked yet.
         */
        int selectedPosition = -1;

        public ReasonAdapter(Context context, List<String> reasons) {
            this.context = context;
            this.reasons = reasons;
        }

        /**
         * Returns "" when nothing is picked, which the dialog checks with TextUtils.isEmpty.
         */
        public String getSelectedReason() {
            if (selectedPosition == -1) {
                return "";
            } else {
                return reasons.get(selectedPosition);
            }
        }

        @Override
        public int getCount() {
            return reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the text, the listener and the checked state are set again on
            // every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_block_list, parent, false);
            }
            RadioButton rb = convertView.findViewById(R.id.rb_block_list);
            rb.setText(reasons.get(position));
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the position and then calling notifyDataSetChanged redraws all rows.
                    // This unchecks the previously chosen row through the branch below.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });

            // Both branches are needed because a recycled row may still show an old check.
            if (position == selectedPosition) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }
            return convertView;
        }
    }

}
