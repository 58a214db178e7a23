/*
 * Implements the binding ButterKnife creates for FBConnectDialogFragment: it finds the close
 * button, the connect button and the "no thanks" text, stores them in the fragment's fields, and
 * routes each one's click to onViewClicked. unbind nulls those fields and removes the listeners.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.LightTextView;

public class FBConnectDialogFragment_ViewBinding implements Unbinder {

    private FBConnectDialogFragment target;
    /**
     * These view references are kept apart from the target's fields, so unbind can still remove
     * the listeners after target is cleared.
     */
    private View ibCloseView;
    private View btnFbConnectView;
    private View txtNoThanksView;

    public FBConnectDialogFragment_ViewBinding(FBConnectDialogFragment target, View source) {
        this.target = target;

        // A required lookup: a missing id throws IllegalStateException, naming the field and the
        // method in the message.
        View view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
        target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
        ibCloseView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap gives one onViewClicked
        // call. The listener holds target until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fb_connect, "field 'btnFbConnect' and method 'onViewClicked'");
        target.btnFbConnect = Utils.castView(view, R.id.btn_fb_connect, "field 'btnFbConnect'", Button.class);
        btnFbConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_no_thanks, "field 'txtNoThanks' and method 'onViewClicked'");
        target.txtNoThanks = Utils.castView(view, R.id.txt_no_thanks, "field 'txtNoThanks'", LightTextView.class);
        txtNoThanksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FBConnectDialogFragment target = this.target;
        // Makes unbind single-use: a second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibClose = null;
        target.btnFbConnect = null;
        target.txtNoThanks = null;

        // Removing each listener drops the view's reference to the fragment through the anonymous
        // listener.
        ibCloseView.setOnClickListener(null);
        ibCloseView = null;
        btnFbConnectView.setOnClickListener(null);
        btnFbConnectView = null;
        txtNoThanksView.setOnClickListener(null);
        txtNoThanksView = null;
    }
}
