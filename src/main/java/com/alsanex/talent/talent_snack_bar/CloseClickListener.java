/*
 * Handles a tap on the play bar's close icon. It first dismisses the shared TalentPlaySnackBar
 * instance if one is set, then sends the new-media-play-state broadcast with the value 1.
 */
package com.alsanex.talent.talent_snack_bar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alsanex.R;

final class CloseClickListener implements View.OnClickListener {
    /**
     * The bar's parent; only its context is used, to resolve the action string and to send the
     * broadcast.
     */
    final ViewGroup group;

    CloseClickListener(ViewGroup parent) {
        group = parent;
    }
    @Override
    public final void onClick(View view) {
        TalentPlaySnackBar snackBar = TalentPlaySnackBar.Companion.getInstance();
        if (snackBar != null) {
            snackBar.dismiss();
        }

        Intent intent = new Intent();
        intent.setAction(group.getContext().getString(R.string.broadcast_new_media_play_state));
        intent.putExtra(group.getContext().getString(R.string.broadcast_new_media_play_state), 1);
        group.getContext().sendBroadcast(intent);
    }
}
