/*
 * Shows a full-width dialog that reports a challenge outcome with an icon, texts and one action
 * button. Callers build it through Companion.create, which stores an outcome code and a message in
 * the fragment arguments. onViewCreated later reads the code and fills the shared layout for that
 * outcome, and the message goes into the tips text whichever outcome is shown. Views are found
 * through findCachedView. Its per-id map is emptied in onDestroyView, so a recreated view
 * hierarchy is looked up afresh.
 */
package com.alsanex.explore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alsanex.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChallengeStateDialog extends DialogFragment {
    /**
     * This is the static entry point for creating instances with their arguments already in place.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Set in onAttach and used by onCreateView as the inflater's context. Inflation therefore
     * depends on onAttach having run first, and the fragment lifecycle ensures that order.
     */
    private Activity activity;
    private HashMap viewCache;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * type and message go into the arguments Bundle rather than into fields. The framework
         * keeps fragment arguments, so both values survive the fragment being recreated.
         */
        public ChallengeStateDialog create(int type, String message) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("extra_name", message);
            ChallengeStateDialog challengeStateDialog = new ChallengeStateDialog();
            challengeStateDialog.setArguments(bundle);
            return challengeStateDialog;
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        // This must run before the dialog's content is set, and that happens after this method
        // returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window = dialog.getWindow();
        // The transparent background means only the inflated layout is drawn.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * attachToRoot is false because the fragment manager itself places the returned view into the
     * dialog.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LayoutInflater inflater = LayoutInflater.from((Context) this.activity);
        return inflater.inflate(R.layout.dialog_challenge_states, viewGroup, false);
    }

    /**
     * The cached views belong to the hierarchy being destroyed. Without clearing the map, a later
     * onCreateView would leave lookups returning those stale views.
     */
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Applies the full-width, wrap-height layout and the transparent background again once the
     * dialog starts. getDialog is null when the fragment is shown embedded instead of as a dialog,
     * and that case is skipped.
     */
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((ImageView) findCachedView(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChallengeStateDialog.this.dismiss();
            }
        });
        Bundle arguments = getArguments();
        // Without arguments, type stays null. With arguments but no "type" key, getInt returns 0,
        // which matches no case. In both cases only the close button does anything.
        Integer type = arguments != null ? Integer.valueOf(arguments.getInt("type")) : null;
        // 1 = challenge accepted, 2 = challenge failed, 3 = challenge finished; other values show nothing
        if (type != null) {
            switch (type) {
                case 1:
                    bindAdventurousState();
                    break;
                case 2:
                    bindSucksState();
                    break;
                case 3:
                    bindAwesomeState();
                    break;
            }
        }
    }

    /**
     * Accepted state. Its action dismisses the dialog and also finishes the host activity, which
     * neither of the other two states does.
     */
    private final void bindAdventurousState() {
        ((ImageView) findCachedView(R.id.ic_challenge_state)).setImageResource(R.drawable.ic_adventures);
        TextView textView = (TextView) findCachedView(R.id.txt_challenge_title);
        textView.setText("You are adventurous");
        textView = (TextView) findCachedView(R.id.txt_sub_title);
        textView.setText("All the best for your challenge !");
        textView = (TextView) findCachedView(R.id.txt_continue_call);
        textView.setText("Talk Now");
        textView = (TextView) findCachedView(R.id.txt_challenge_tips);
        Bundle arguments = getArguments();
        textView.setText(arguments != null ? arguments.getString("extra_name") : null);
        ((CardView) findCachedView(R.id.card_got_it)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChallengeStateDialog.this.dismiss();
                FragmentActivity activity = ChallengeStateDialog.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Failed state. Its action dismisses the dialog and then starts ChallengeActivity, using the
     * host activity as the intent's context.
     */
    private final void bindSucksState() {
        ((ImageView) findCachedView(R.id.ic_challenge_state)).setImageResource(R.drawable.ic_challenge_sucks);
        TextView textView = (TextView) findCachedView(R.id.txt_challenge_title);
        textView.setText("Oh shucks!");
        textView = (TextView) findCachedView(R.id.txt_sub_title);
        textView.setText("You were not able to complete this challenge");
        textView = (TextView) findCachedView(R.id.txt_continue_call);
        textView.setText("Retry");
        textView = (TextView) findCachedView(R.id.txt_challenge_tips);
        Bundle arguments = getArguments();
        textView.setText(arguments != null ? arguments.getString("extra_name") : null);
        ((CardView) findCachedView(R.id.card_got_it)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChallengeStateDialog.this.dismiss();
                ChallengeStateDialog dialog = ChallengeStateDialog.this;
                dialog.startActivity(new Intent((Context) dialog.getActivity(), ChallengeActivity.class));
            }
        });
    }

    /**
     * Finished state. Its action is the same as the failed state's: dismiss, then start
     * ChallengeActivity. Only the icon and texts differ.
     */
    private final void bindAwesomeState() {
        ((ImageView) findCachedView(R.id.ic_challenge_state)).setImageResource(R.drawable.ic_challenge_awesome);
        TextView textView = (TextView) findCachedView(R.id.txt_challenge_title);
        textView.setText("Awesome!");
        textView = (TextView) findCachedView(R.id.txt_sub_title);
        textView.setText("You finished this challenge");
        textView = (TextView) findCachedView(R.id.txt_continue_call);
        textView.setText("Try More");
        textView = (TextView) findCachedView(R.id.txt_challenge_tips);
        Bundle arguments = getArguments();
        textView.setText(arguments != null ? arguments.getString("extra_name") : null);
        ((CardView) findCachedView(R.id.card_got_it)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChallengeStateDialog.this.dismiss();
                ChallengeStateDialog dialog = ChallengeStateDialog.this;
                dialog.startActivity(new Intent((Context) dialog.getActivity(), ChallengeActivity.class));
            }
        });
    }

    // Looks a view up by id once and keeps it until the view is destroyed
    public View findCachedView(int i) {
        // The map is created on first use, and a hit returns the stored view without touching the
        // hierarchy.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // Before onCreateView, or after the view is gone, getView is null. The method then returns
        // null and caches nothing, so a later call looks the id up again.
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        // A null result from findViewById is stored as well. A stored null is read back the same
        // as a miss, so such an id is searched again on every call.
        view = rootView.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    /**
     * Empties the map but keeps it for reuse, and does nothing when no lookup has happened yet.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
