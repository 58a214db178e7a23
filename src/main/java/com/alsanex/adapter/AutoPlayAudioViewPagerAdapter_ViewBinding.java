/*
 * Connects the adapter's annotated fields and click handler to the views of one inflated page;
 * ButterKnife.bind creates one of these each time the adapter binds a page, and each overwrites
 * the same adapter fields. The constructor looks up each id in the page view, stores it in the
 * matching adapter field, and gives the five clickable views a debouncing listener that forwards
 * to onViewClicked. unbind nulls the adapter fields and removes those listeners, and may run only
 * once.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.TimeAgoTextView;
import com.alsanex.talklist.views.AddBuddyUI;
import com.alsanex.view.FollowButton;

public class AutoPlayAudioViewPagerAdapter_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks a finished binding and makes a second unbind throw.
     */
    private AutoPlayAudioViewPagerAdapter target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View cancelView;
    private View likeView;
    private View shareView;
    private View reportView;
    private View profileView;

    public AutoPlayAudioViewPagerAdapter_ViewBinding(final AutoPlayAudioViewPagerAdapter target, View view) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is missing or of another type, so the page layout must contain every id bound here.
        target.txtName = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txtName'", TextView.class);
        // Found once, then cast into the adapter field and saved in this binding, so the same view
        // receives the click listener.
        View cancelView = Utils.findRequiredView(view, R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
        target.txtCancel = Utils.castView(cancelView, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        this.cancelView = cancelView;
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
        // main thread, so a quick double tap calls onViewClicked once; the clicked view itself is
        // passed so the handler can find its page root and pick its case.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivUser = Utils.findRequiredViewAsType(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
        View likeView = Utils.findRequiredView(view, R.id.txt_like, "field 'txtLike' and method 'onViewClicked'");
        target.txtLike = Utils.castView(likeView, R.id.txt_like, "field 'txtLike'", TextView.class);
        this.likeView = likeView;
        likeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View shareView = Utils.findRequiredView(view, R.id.txt_share, "field 'txtShare' and method 'onViewClicked'");
        target.txtShare = Utils.castView(shareView, R.id.txt_share, "field 'txtShare'", TextView.class);
        this.shareView = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View reportView = Utils.findRequiredView(view, R.id.txt_report, "field 'txtReport' and method 'onViewClicked'");
        target.txtReport = Utils.castView(reportView, R.id.txt_report, "field 'txtReport'", TextView.class);
        this.reportView = reportView;
        reportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtListen = Utils.findRequiredViewAsType(view, R.id.txt_listen, "field 'txtListen'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'txtTime'", TimeAgoTextView.class);
        View profileView = Utils.findRequiredView(view, R.id.ll_profile, "field 'llProfile' and method 'onViewClicked'");
        target.llProfile = Utils.castView(profileView, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
        this.profileView = profileView;
        profileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a listener, so unbind only nulls this field.
        target.btnMaterialFollow = Utils.findRequiredViewAsType(view, R.id.btn_material_follow, "field 'btnMaterialFollow'", FollowButton.class);
        target.addBuddyUi = Utils.findRequiredViewAsType(view, R.id.add_buddy_ui, "field 'addBuddyUi'", AddBuddyUI.class);
        target.txtTranscribedText = Utils.findRequiredViewAsType(view, R.id.txt_transcribed_text, "field 'txtTranscribedText'", TextView.class);
    }

    @Override
    public void unbind() {
        // Local copy so the fields can still be cleared after this.target is nulled.
        AutoPlayAudioViewPagerAdapter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtName = null;
        target.txtCancel = null;
        target.ivUser = null;
        target.txtLike = null;
        target.txtShare = null;
        target.txtReport = null;
        target.txtListen = null;
        target.txtTime = null;
        target.llProfile = null;
        target.btnMaterialFollow = null;
        target.addBuddyUi = null;
        target.txtTranscribedText = null;

        // Listeners are removed through the saved views, since the adapter fields were already
        // nulled above.
        cancelView.setOnClickListener(null);
        cancelView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        profileView.setOnClickListener(null);
        profileView = null;
    }
}
