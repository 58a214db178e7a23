/*
 * Shows a single card for a radio notification and opens its link when the card is tapped.
 * onCreate reads the data either from a serialized "notification" extra or from separate
 * "extra_user_id", "deep_link" and "type" extras. In the second case it fills the avatar and name
 * asynchronously through ProfileHelper. updateCardViews then picks the "joined" or "live" layout
 * from the type. The action card hands off to openDeepLink, which launches a viewer for the link
 * and closes this screen, and the close button only finishes.
 */
package com.alsanex.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.android.material.card.MaterialCardView;
import com.alsanex.R;
import com.alsanex.adapter.NotificationAdapter;
import com.alsanex.gson_models.notification.Notification;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.util.AppUtils;

import java.util.HashMap;

public final class AlsanexFMRedirectActivity extends AppCompatActivity {
    /**
     * Link opened by the action card; it starts empty and is replaced in onCreate from whichever
     * source supplies the data.
     */
    private String deepLink = "";

    /**
     * Notification type code compared in updateCardViews; it is -1 when it comes from an intent
     * without a "type" extra.
     */
    private int type;

    /**
     * Maps view ids to views already found, filled lazily by findCachedView.
     */
    private HashMap viewCache;

    private final void openDeepLink() {
        if (!StringsKt.startsWith(this.deepLink, "http://", false) && !StringsKt.startsWith(this.deepLink, "https://", false)) {
            this.deepLink = "https://" + this.deepLink;
        }

        Intent webIntent = new Intent();
        webIntent.setAction(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(this.deepLink));
        this.startActivity(webIntent);
        // Finishing right after the launch removes this screen from the back stack, so returning
        // from the viewer skips it.
        this.finish();
    }

    /**
     * Static entry point for the card's click listener in onCreate; it only forwards to the
     * private openDeepLink.
     */
    public static final void handleCardClick(AlsanexFMRedirectActivity activity) {
        activity.openDeepLink();
    }

    /**
     * Only USER_JOINED_ALSANEX_FM gets the "joined" layout: check icon, no live card, join text.
     * Every other type gets the "live" layout, including -1 from a missing extra.
     */
    private final void updateCardViews() {
        TextView detailView;
        String detail;
        if (this.type == NotificationAdapter.NotificationType.USER_JOINED_ALSANEX_FM.getType()) {
            MaterialCardView cardLive = (MaterialCardView) this.findCachedView(R.id.card_live);
            Intrinsics.checkExpressionValueIsNotNull(cardLive, "card_live");
            cardLive.setVisibility(View.GONE);
            ImageView checkIcon = (ImageView) this.findCachedView(R.id.iv_check);
            Intrinsics.checkExpressionValueIsNotNull(checkIcon, "iv_check");
            checkIcon.setVisibility(View.VISIBLE);
            TextView actionText = (TextView) this.findCachedView(R.id.txt_action);
            Intrinsics.checkExpressionValueIsNotNull(actionText, "txt_action");
            actionText.setText("Join Wavecast Radio");
            ((MaterialCardView) this.findCachedView(R.id.card_user)).setCardBackgroundColor(Color.parseColor("#7c46be"));
            detail = "has joined Wavecast Radio";
            detailView = (TextView) this.findCachedView(R.id.txt_detail);
        } else {
            MaterialCardView cardLive = (MaterialCardView) this.findCachedView(R.id.card_live);
            Intrinsics.checkExpressionValueIsNotNull(cardLive, "card_live");
            cardLive.setVisibility(View.VISIBLE);
            ImageView checkIcon = (ImageView) this.findCachedView(R.id.iv_check);
            Intrinsics.checkExpressionValueIsNotNull(checkIcon, "iv_check");
            checkIcon.setVisibility(View.GONE);
            TextView actionText = (TextView) this.findCachedView(R.id.txt_action);
            Intrinsics.checkExpressionValueIsNotNull(actionText, "txt_action");
            actionText.setText("Listen Now");
            ((MaterialCardView) this.findCachedView(R.id.card_user)).setCardBackgroundColor(Color.parseColor("#ff4045"));
            detail = "is Broadcasting live on Wavecast Radio";
            detailView = (TextView) this.findCachedView(R.id.txt_detail);
        }

        // Both branches set detail and detailView, so the detail text is written in one place for
        // either layout.
        detailView.setText(detail);
    }

    /**
     * Looks a view up once and then serves it from viewCache. A lookup that returns null is stored
     * as null and looked up again on the next call, because get returns null for it too.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((View) this.viewCache.get(id) == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = (View) this.viewCache.get(id);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, since the cache stores whatever
        // findViewById returns at that moment.
        this.setContentView(R.layout.activity_alsanex_fmredirect);
        Notification notification = (Notification) this.getIntent().getSerializableExtra("notification");
        if (notification != null) {
            this.type = notification.type;
            String link = notification.deepLink;
            // A notification without a deepLink fails here, before any view is filled.
            Intrinsics.checkExpressionValueIsNotNull((Object) link, "notification.deepLink");
            this.deepLink = link;
            // The user id is turned into a string by concatenating it with "".
            AppUtils.loadProfileImageDecoded(this, notification.getImageUrl(), notification.getGender(), "" + notification.getUserFrom(), (ImageView) this.findCachedView(R.id.iv_user));
            ((TextView) this.findCachedView(R.id.txt_name)).setText(notification.userFromName);

        } else {
            int userId = this.getIntent().getIntExtra("extra_user_id", -1);
            String link = this.getIntent().getStringExtra("deep_link");
            // Fails if the intent has no "deep_link" extra, so callers that send no notification
            // must always include it.
            Intrinsics.checkExpressionValueIsNotNull((Object) link, "intent.getStringExtra(\"deep_link\")");
            this.deepLink = link;
            this.type = this.getIntent().getIntExtra("type", -1);

            // Only a positive id triggers the profile fetch. With the default -1 the avatar and
            // name stay as the layout defines them.
            if (userId > 0) {

                // The callback runs later, so the card layout and the click listeners below are
                // set up before the profile arrives.
                ProfileHelper.fetchUserProfile(this, String.valueOf(userId), "", new ProfileHelper.ProfileCallback() {
                    @Override
                    public final void onSuccess(Profile profile) {
                        Context context = AlsanexFMRedirectActivity.this;
                        Intrinsics.checkExpressionValueIsNotNull(profile, "profile");
                        AppUtils.loadProfileImageDecoded(context, profile.getProfilePic(), profile.getGender(), "" + profile.getUserId().toString(), (ImageView) AlsanexFMRedirectActivity.this.findCachedView(R.id.iv_user));
                        ((TextView) AlsanexFMRedirectActivity.this.findCachedView(R.id.txt_name)).setText(profile.getName());
                    }
                });
            }
        }

        // Runs after both branches have set type, so the layout choice reflects the intent's data.
        this.updateCardViews();
        ((MaterialCardView) this.findCachedView(R.id.card_action)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AlsanexFMRedirectActivity.handleCardClick(AlsanexFMRedirectActivity.this);
            }
        });
        ((ImageButton) this.findCachedView(R.id.ib_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AlsanexFMRedirectActivity.this.finish();
            }
        });
    }
}
