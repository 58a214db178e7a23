/*
 * Binds nineteen views of AddAudioFragment's layout to its fields and undoes that binding. Fifteen
 * are only looked up by id and type. The record, next, play and retake views also get debouncing
 * click listeners that all call the fragment's single onViewClicked, which therefore has to tell
 * them apart by view id. These four views are kept in fields so unbind can clear their listeners
 * after nulling every bound field of the fragment.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class AddAudioFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null and treats that null as the sign that the bindings are already
     * cleared.
     */
    private AddAudioFragment target;

    /**
     * One field per clickable view, and only unbind reads them.
     */
    private View recordAudioView;
    private View nextCardView;
    private View playAudioView;
    private View retakeView;

    public AddAudioFragment_ViewBinding(final AddAudioFragment target, final View source) {
        this.target = target;

        View  view;
        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, so the layout must contain every id bound here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.edtTalentTitle = Utils.findRequiredViewAsType(source, R.id.edt_talent_title, "field 'edtTalentTitle'", EditText.class);
        // For clickable views, the lookup and the cast are split so the plain View can be kept for
        // unbind. The description names both the field and the click method.
        view = Utils.findRequiredView(source, R.id.ib_record_audio, "field 'ibRecordAudio' and method 'onViewClicked'");
        target.ibRecordAudio = Utils.castView(view, R.id.ib_record_audio, "field 'ibRecordAudio'", ImageButton.class);
        recordAudioView = view;
        // Each accepted click passes the clicked view, here the record button, on to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
        target.txtStartRecording = Utils.findRequiredViewAsType(source, R.id.txt_start_recording, "field 'txtStartRecording'", TextView.class);
        target.audioSeekbar = Utils.findRequiredViewAsType(source, R.id.audioSeekbar, "field 'audioSeekbar'", SeekBar.class);
        target.txtCurrentProgress = Utils.findRequiredViewAsType(source, R.id.txt_current_progress, "field 'txtCurrentProgress'", TextView.class);
        target.txtFileLength = Utils.findRequiredViewAsType(source, R.id.txt_file_length, "field 'txtFileLength'", TextView.class);
        target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txt_timer, "field 'txtTimer'", TextView.class);
        target.txtAudioBite = Utils.findRequiredViewAsType(source, R.id.txt_audio_bite, "field 'txtAudioBite'", TextView.class);
        target.edtAudioText = Utils.findRequiredViewAsType(source, R.id.edt_audio_text, "field 'edtAudioText'", EditText.class);
        target.llHelpTalent = Utils.findRequiredViewAsType(source, R.id.ll_help_talent, "field 'llHelpTalent'", LinearLayout.class);
        target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
        // The card is also kept, as nextCardView, so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.card_next, "field 'cardNext' and method 'onViewClicked'");
        target.cardNext = Utils.castView(view, R.id.card_next, "field 'cardNext'", CardView.class);
        nextCardView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.llPlayAudioUi = Utils.findRequiredViewAsType(source, R.id.ll_play_audio_ui, "field 'llPlayAudioUi'", LinearLayout.class);
        // Same pattern as the record button: bind the view, keep it, and route its clicks to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ib_play_audio, "field 'ibPlayAudio' and method 'onViewClicked'");
        target.ibPlayAudio = Utils.castView(view, R.id.ib_play_audio, "field 'ibPlayAudio'", ImageButton.class);
        playAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
        // The retake text view takes clicks like a button and shares the same handler.
        view = Utils.findRequiredView(source, R.id.txt_retake, "field 'txtRetake' and method 'onViewClicked'");
        target.txtRetake = Utils.castView(view, R.id.txt_retake, "field 'txtRetake'", TextView.class);
        retakeView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        final AddAudioFragment target = this.target;
        // target is nulled before the fields are cleared, so any later unbind call hits this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views of its destroyed
        // layout.
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.edtTalentTitle = null;
        target.ibRecordAudio = null;
        target.txtStartRecording = null;
        target.audioSeekbar = null;
        target.txtCurrentProgress = null;
        target.txtFileLength = null;
        target.txtTimer = null;
        target.txtAudioBite = null;
        target.edtAudioText = null;
        target.llHelpTalent = null;
        target.txtNext = null;
        target.cardNext = null;
        target.rlBottom = null;
        target.scrollView = null;
        target.llPlayAudioUi = null;
        target.ibPlayAudio = null;
        target.txtRetake = null;

        // Each click handler captures the fragment, so the listeners are removed before the view
        // references are dropped.
        recordAudioView.setOnClickListener(null);
        recordAudioView=null;

        nextCardView.setOnClickListener(null);
        nextCardView =null;

        playAudioView.setOnClickListener(null);
        playAudioView=null;

        retakeView.setOnClickListener(null);
        retakeView=null;

    }
}
