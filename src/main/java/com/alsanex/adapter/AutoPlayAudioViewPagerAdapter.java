/*
 * Shows a horizontally paged list of audio opinions, one page per entry in opinions, and handles
 * the buttons on each page. instantiateItem inflates a page, tags its root with its position,
 * binds the shared view fields to it and fills them through bindOpinion. A click walks up from the
 * clicked view to that tagged root, rebinds the fields and the current opinion to it, then opens a
 * profile, toggles a like, shares, reports or starts a retake. opinions and activity must be
 * assigned before the pager queries the adapter, since no constructor sets them.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.R;
import com.alsanex.activities.AddAudioActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.hottopic.Opinion;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.helpers.TimeAgoTextView;
import com.alsanex.helpers.api.AudioHelper;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.talklist.views.AddBuddyUI;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.view.FollowButton;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Pager adapter with one page per opinion. Every page binds into these same fields, so they refer to
 * the most recently instantiated page until a click rebinds them to the clicked page and its opinion.
 */
public class AutoPlayAudioViewPagerAdapter extends PagerAdapter {

    List<Opinion> opinions;
    /**
     * The opinion last bound or clicked; bindOpinion and onViewClicked both overwrite it.
     */
    private Opinion opinion;

    /**
     * Audio details of that opinion. When the chosen opinion is null this is left unchanged and
     * keeps the previous page's details.
     */
    private AudioDetails audioDetails;

    Activity activity;

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.txt_like)
    TextView txtLike;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.txt_report)
    TextView txtReport;
    @BindView(R.id.txt_listen)
    TextView txtListen;
    @BindView(R.id.txt_time)
    TimeAgoTextView txtTime;
    @BindView(R.id.ll_profile)
    LinearLayout llProfile;
    @BindView(R.id.btn_material_follow)
    FollowButton btnMaterialFollow;
    @BindView(R.id.add_buddy_ui)
    AddBuddyUI addBuddyUi;

    @BindView(R.id.txt_transcribed_text)
    TextView txtTranscribedText;

    @Override
    public int getCount() {
        return opinions.size();
    }

    /**
     * instantiateItem returns the page view itself as its key, so an identity check matches a page
     * to its key.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // below.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_play_audio, container, false);
        // The layout id serves as the tag key; onViewClicked climbs the view tree until it finds a
        // view carrying this key, which marks the page root and holds its position.
        view.setTag(R.layout.item_play_audio, position);
        // Points the shared fields at this page's views, so bindOpinion must run after this to
        // write into this page.
        ButterKnife.bind(this, view);
        container.addView(view);

        bindOpinion(position);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; the shared fields may still refer to it until another page is
        // bound.
        container.removeView((View) object);
    }

    @OnClick({R.id.txt_cancel, R.id.ll_profile, R.id.txt_like, R.id.txt_share, R.id.txt_report})
    public void onViewClicked(View view) {
        // Climbs from the clicked view to the page root tagged in instantiateItem; the clicked
        // view has to sit inside such a root for the loop to end.
        View page = view;
        while (page.getTag(R.layout.item_play_audio) == null) page = (View) page.getParent();
        // The fields may point at a more recently instantiated page, so they are rebound here;
        // txtLike below must be the clicked page's like view.
        ButterKnife.bind(this, page);
        opinion = opinions.get((Integer) page.getTag(R.layout.item_play_audio));
        if (opinion != null) audioDetails = opinion.getAudioDetails();
        // txt_cancel has no case, so a cancel click only rebinds the fields and updates opinion
        // and audioDetails.
        switch (view.getId()) {
            case R.id.ll_profile:
                openUserProfile();
                break;
            case R.id.txt_like:
                new AudioHelper().toggleLike(activity, audioDetails, txtLike);
                break;
            case R.id.txt_share:
                new AudioHelper().shareOpinion(activity, opinion, audioDetails, opinion.getUserName());
                break;
            case R.id.txt_report:
                // Same own-opinion test bindOpinion uses to relabel this button Retake: for the
                // user's own opinion it starts a retake for the same hot topic with request code
                // 800; otherwise it opens the report dialog for these audio details.
                if (opinion != null && opinion.getUserId() == AppPreferences.getUserIdInt()) {
                    Intent intent = new Intent(activity, AddAudioActivity.class);
                    intent.putExtra("EXTRA_UPLOAD_AUDIO_TYPE", 1);
                    intent.putExtra("hot_topic_id", opinion.getHotTopicId());
                    intent.putExtra("OPINION_TITLE", opinion.getHotTopicTitle());
                    intent.putExtra("OPINION_DESCRIPTION", opinion.getHotTopicDescription());
                    intent.putExtra("is_retake", true);

                    activity.startActivityForResult(intent, 800);
                } else {
                    new AudioHelper().showReportDialog(activity, audioDetails);
                }
                break;
        }
    }

    private void openUserProfile() {
        //If user is himself
        if (audioDetails.getUserId() == AppPreferences.getUserId())
            return;

        // The profile is fetched first and the transition starts only on success; audioDetails is
        // read again inside the callback, so it reflects whatever the latest click or binding left
        // there.
        ProfileHelper.fetchUserProfile(activity, audioDetails.getUserId(), "0", new ProfileHelper.ProfileCallback() {
            @Override
            public void onSuccess(Profile profile) {
                UserProfileActivity.startWithTransition(activity, profile, audioDetails.getUserId(), "0", null);
            }
        });
    }


    private void bindOpinion(int position) {
        opinion = opinions.get(position);
        String profilePicUrl = null;

        if (opinion != null) {
            try {
                // Labels the page Your Opinion for the signed-in user, otherwise with the first
                // word of the user name plus 's, so a name A B gives A's Opinion. If this throws,
                // for example on a null name, the label keeps its layout text.
                txtName.setText((opinion.getUserId() == AppPreferences.getUserIdInt() ? "Your" : (opinion.getUserName().split(" ")[0] + "'s")) + " Opinion");
            } catch (Exception e) {
            }

            // For the user's own opinion the report button becomes a Retake button with a mic
            // icon; onViewClicked branches on the same test.
            if (opinion.getUserId() == AppPreferences.getUserIdInt()) {
                txtReport.setText("Retake");
                txtReport.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mic_gray, 0, 0, 0);
            }
            audioDetails = opinion.getAudioDetails();
            profilePicUrl = opinion.getProfilePicture();
        }

        // A zero creation time is treated as unknown and hides the relative time view.
        if (audioDetails.getCreatedAt() != 0)
            txtTime.setReferenceTime(audioDetails.getCreatedAt());
        else
            txtTime.setVisibility(View.GONE);

        txtLike.setCompoundDrawablesWithIntrinsicBounds(audioDetails.isIsLike() ? activity.getResources().getDrawable(R.drawable.ic_audio_like_selected) :
                activity.getResources().getDrawable(R.drawable.ic_like_audio), null, null, null);
        txtLike.setText(audioDetails.getLikeCount() + "");

        // Singular only for exactly one: 1 gives 1 listen, 0 gives 0 listens, 3 gives 3 listens.
        String listenWord = (audioDetails.getListenCount() == 1) ? (" listen") : (" listens");
        txtListen.setText(audioDetails.getListenCount() + listenWord);

        // An empty or null transcript hides the view; otherwise a ScrollingMovementMethod lets
        // long text scroll inside it.
        if (TextUtils.isEmpty(audioDetails.getTranscribedText())) {
            txtTranscribedText.setVisibility(View.GONE);
        } else {
            txtTranscribedText.setVisibility(View.VISIBLE);
            txtTranscribedText.setText(audioDetails.getTranscribedText());
            txtTranscribedText.setMovementMethod(new ScrollingMovementMethod());
        }

        try {
            // An empty or null picture URL hides the avatar; otherwise it is shown and loaded
            // through AppUtils.loadDecodedProfileImage.
            if (!TextUtils.isEmpty(profilePicUrl)) {
                ivUser.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(profilePicUrl) && !URLUtil.isValidUrl(URLDecoder.decode(profilePicUrl + "", "UTF-8"))) {
                    ivUser.setImageResource(R.drawable.placeholder_profile);
                } else {
                    AppUtils.loadDecodedProfileImage(activity, profilePicUrl, ivUser);
                }
            } else ivUser.setVisibility(View.GONE);
        } catch (UnsupportedEncodingException e) {
            // URLDecoder.decode with a named charset declares UnsupportedEncodingException; here
            // it is only printed.
            e.printStackTrace();
        }

        new Handler().postDelayed(() -> {

        }, 200);
    }
}
