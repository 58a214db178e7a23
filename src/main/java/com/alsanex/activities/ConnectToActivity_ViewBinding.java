/*
 * Connects ConnectToActivity's four view fields and the Talk Now click to the inflated layout, and
 * releases them again. Each required view is looked up by id, failing with the quoted name if it
 * is missing. The Talk Now card gets a debouncing listener that calls talkNow. unbind may run
 * once: it sets the fields to null and removes that listener.
 */
package com.alsanex.activities;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.FlowLayout;

public class ConnectToActivity_ViewBinding implements Unbinder {
    private ConnectToActivity target;

    private View cardTalkNowView;

    public ConnectToActivity_ViewBinding(final ConnectToActivity target, View source) {
        this.target = target;

        View view;
        target.flowColleges = Utils.findRequiredViewAsType(source, R.id.flow_colleges, "field 'flowColleges'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.card_talk_now, "field 'cardTalkNow' and method 'talkNow'");
        target.cardTalkNow = Utils.castView(view, R.id.card_talk_now, "field 'cardTalkNow'", CardView.class);
        cardTalkNowView = view;
        // Rapid repeated taps are filtered before they reach talkNow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.talkNow();
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.ivShape = Utils.findRequiredViewAsType(source, R.id.iv_shape, "field 'ivShape'", ImageView.class);
    }

    @Override
    public void unbind() {
        ConnectToActivity target = this.target;
        // A second call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowColleges = null;
        target.cardTalkNow = null;
        target.llBottom = null;
        target.ivShape = null;

        // The listener refers to the activity, so it is removed along with the fields.
        cardTalkNowView.setOnClickListener(null);
        cardTalkNowView = null;
    }
}
