/*
 * Attaches the views of EditOpinionActivity's layout to its annotated fields and detaches them
 * again. The constructor finds each view by id under the source view and fails if one is absent or
 * of the wrong type. unbind nulls the fields and clears its own target first, so a second call
 * throws IllegalStateException.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.branch.referral.R;

public class EditOpinionActivity_ViewBinding implements Unbinder {
    private EditOpinionActivity target;

    public EditOpinionActivity_ViewBinding(EditOpinionActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edtText = Utils.findRequiredViewAsType(source, com.alsanex.R.id.edt_text, "field 'edtText'", EditText.class);
        target.fabDone = Utils.findRequiredViewAsType(source, com.alsanex.R.id.fab_done, "field 'fabDone'", FloatingActionButton.class);
        target.txtTopicTitle = Utils.findRequiredViewAsType(source, com.alsanex.R.id.txt_topic_title, "field 'txtTopicTitle'", TextView.class);
        target.framePlayAudio = Utils.findRequiredViewAsType(source, com.alsanex.R.id.frame_play_audio, "field 'framePlayAudio'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        EditOpinionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.edtText = null;
        target.fabDone = null;
        target.txtTopicTitle = null;
        target.framePlayAudio = null;
    }
}
