/*
 * Binds the video fragment's layout views into its fields by id and sends clicks on five of them
 * to the fragment's onClick, then undoes all of it on unbind. The constructor needs an inflated
 * view tree that holds every listed id. Each lookup throws if an id is absent or its view has
 * another type, and the error message names the field. The five clickable views are kept in
 * private fields so that unbind can remove their listeners, which hold the fragment. unbind can be
 * called only once.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.calvofen.toolkit.implementation.CalvofenCurrentSpeakerView;
import com.calvofen.toolkit.implementation.CalvofenParticipantView;
import com.calvofen.toolkit.views.VideoView;

public class VideoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private VideoFragment target;

    /**
     * Kept alongside target.ibEndCall so unbind can still reach the view after the fragment's
     * fields are nulled; the other four View fields follow the same rule.
     */
    private View ibEndCallView;

    private View llCameraMainView;

    private View llMuteMainView;

    private View llVideoMainView;

    private View txtExtendCallView;

    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found as a plain View and then cast to the field's
        // type, so one reference both fills the field and takes the listener.
        View view;
        // Each typed lookup casts to the given class; the quoted text is used only in the error
        // raised when the lookup fails.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", FrameLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.selected_video_view, "field 'videoView'", VideoView.class);
        target.selfVideoView = Utils.findRequiredViewAsType(source, R.id.self_video_view, "field 'selfVideoView'", VideoView.class);
        target.conferenceState = Utils.findRequiredViewAsType(source, R.id.conference_state, "field 'conferenceState'", TextView.class);
        // pushUp is bound as a plain View with no type check, unlike the typed lookups around it.
        target.pushUp = Utils.findRequiredView(source, R.id.push_up, "field 'pushUp'");
        target.txtCallDuration = Utils.findRequiredViewAsType(source, R.id.txt_call_duration, "field 'txtCallDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_camera_main, "field 'llCameraMain'");
        target.llCameraMain = Utils.castView(view, R.id.ll_camera_main, "field 'llCameraMain'", LinearLayout.class);
        llCameraMainView = view;
        // All five click handlers call the same target.onClick, so the fragment must tell the
        // views apart by the View it receives. The debouncing listener ignores further clicks
        // until a runnable it posts to the view has run, so a quick double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.llVideoInner = Utils.findRequiredViewAsType(source, R.id.ll_video_inner, "field 'llVideoInner'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_video_main, "field 'llVideoMain'");
        target.llVideoMain = Utils.castView(view, R.id.ll_video_main, "field 'llVideoMain'", LinearLayout.class);
        llVideoMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
        target.llMuteInner = Utils.findRequiredViewAsType(source, R.id.ll_mute_inner, "field 'llMuteInner'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_mute_main, "field 'llMuteMain'");
        target.llMuteMain = Utils.castView(view, R.id.ll_mute_main, "field 'llMuteMain'", LinearLayout.class);
        llMuteMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_end_call, "field 'ibEndCall'");
        target.ibEndCall = Utils.castView(view, R.id.ib_end_call, "field 'ibEndCall'", ImageButton.class);
        ibEndCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_extend_call, "field 'txtExtendCall'");
        target.txtExtendCall = Utils.castView(view, R.id.txt_extend_call, "field 'txtExtendCall'", TextView.class);
        txtExtendCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivPartnerProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_partner_profile_pic, "field 'ivPartnerProfilePic'", ImageView.class);
        target.txtPartnerName = Utils.findRequiredViewAsType(source, R.id.txt_partner_name, "field 'txtPartnerName'", TextView.class);
        target.llPartnerUser = Utils.findRequiredViewAsType(source, R.id.ll_partner_user, "field 'llPartnerUser'", LinearLayout.class);
        target.txtMaxCallDuration = Utils.findRequiredViewAsType(source, R.id.txt_max_call_duration, "field 'txtMaxCallDuration'", TextView.class);
        target.currentSpeakerView = Utils.findRequiredViewAsType(source, R.id.current_speaker_view, "field 'currentSpeakerView'", CalvofenCurrentSpeakerView.class);
        target.ivPartnerFull = Utils.findRequiredViewAsType(source, R.id.iv_partner_full, "field 'ivPartnerFull'", ImageView.class);
        target.participantView = Utils.findRequiredViewAsType(source, R.id.participant_view, "field 'participantView'", CalvofenParticipantView.class);
        target.rlDuration = Utils.findRequiredViewAsType(source, R.id.rl_duration, "field 'rlDuration'", RelativeLayout.class);
        target.opacityFilter = Utils.findRequiredView(source, R.id.opacityFilter, "field 'opacityFilter'");
        target.frameBlur = Utils.findRequiredViewAsType(source, R.id.frame_blur, "field 'frameBlur'", FrameLayout.class);
        target.txtVideo = Utils.findRequiredViewAsType(source, R.id.txt_video, "field 'txtVideo'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fragment's fields can still be nulled after this.target is
        // cleared.
        VideoFragment target = this.target;
        if (target == null) {
            // A second unbind ends up here because the first one nulled this.target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before anything else, so any later unbind call fails straight away.
            this.target = null;
            target.contentView = null;
            target.videoView = null;
            target.selfVideoView = null;
            target.conferenceState = null;
            target.pushUp = null;
            target.txtCallDuration = null;
            target.llCameraMain = null;
            target.ivVideo = null;
            target.llVideoInner = null;
            target.llVideoMain = null;
            target.ivMute = null;
            target.llMuteInner = null;
            target.llMuteMain = null;
            target.ibEndCall = null;
            target.rlBottom = null;
            target.txtExtendCall = null;
            target.ivPartnerProfilePic = null;
            target.txtPartnerName = null;
            target.llPartnerUser = null;
            target.txtMaxCallDuration = null;
            target.currentSpeakerView = null;
            target.ivPartnerFull = null;
            target.participantView = null;
            target.rlDuration = null;
            target.opacityFilter = null;
            target.frameBlur = null;
            target.txtVideo = null;
            // Listeners are removed through the kept views because the fragment's own view fields
            // were nulled above; clearing each listener drops the anonymous class's reference to
            // the fragment.
            llCameraMainView.setOnClickListener(null);
            this.llCameraMainView = null;
            llVideoMainView.setOnClickListener(null);
            this.llVideoMainView = null;
            llMuteMainView.setOnClickListener(null);
            this.llMuteMainView = null;
            ibEndCallView.setOnClickListener(null);
            this.ibEndCallView = null;
            txtExtendCallView.setOnClickListener(null);
            this.txtExtendCallView = null;
        }
    }
}
