/*
 * Shows a full-screen, transparent dialog with a scratch card that reveals either talking points
 * or credits, chosen by the IS_CREDITS argument that one of three factory methods writes. When a
 * scratch leaves at least 40 percent of the card visible, the cover is hidden, the button reads
 * OK, and a server activation request is enqueued. For vouchers, a successful reply adds the won
 * points to the stored TALKING_POINTS preference; for credits, it marks the dialog rewarded. Every
 * dismissal path ends in onDestroyView, which recreates the host activity unless it is a
 * CreditActivity and then hands the rewarded flag to the static listener stored by the last
 * factory call. Views are looked up through a per-instance id cache that is emptied when the view
 * is destroyed.
 */
package com.alsanex.talkingpoints;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.CreditActivity;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.gems.Reward;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.talkingpoints.vouchers.Voucher;
import com.alsanex.talkingpoints.vouchers.VoucherList;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.view.ScratchCardView;
import com.alsanex.view.ScratchCardViewCredit;

import java.util.HashMap;

import retrofit2.Response;

public final class ScratchCardDialog extends DialogFragment {

    /**
     * Static, so every factory call replaces it. The listener passed to the most recent factory
     * call receives the next dismissal of whichever instance closes, and is then released.
     */
    private static DismissListener dismissListener;
    /**
     * Single shared holder of the creation methods; the static methods below only delegate to it.
     */
    public static final Factory Factory = new Factory();

    /**
     * Captured in onAttach and read only in onDestroyView, to check what kind of host the dialog
     * sits in.
     */
    private Activity activity;
    /**
     * Within this class it turns true only after a successful credit activation, and is reported
     * to the listener on dismissal.
     */
    private boolean rewarded;
    /**
     * Lazily created map from view id to the view found under that id, filled by findCachedView
     * and emptied in onDestroyView so that a new view tree is not served views from the old one.
     */
    private HashMap<Integer, View> viewCache;

    public interface DismissListener {
        void onDismiss(boolean rewarded);
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * Voucher card with no unique_id, so activateVoucher fails to parse a call id and sends
         * this voucher id as the ledger id; IS_CREDITS is absent and reads false, which selects
         * the talking-points branch.
         */
        public final ScratchCardDialog newInstance(int voucherId, int talkingPoints, DismissListener onDismiss) {
            ScratchCardDialog scratchCardDialog = new ScratchCardDialog();
            Bundle args = new Bundle();
            args.putInt("EXTRA_VOUCHER_ID", voucherId);
            args.putInt("TALKING_POINTS", talkingPoints);
            dismissListener = onDismiss;
            scratchCardDialog.setArguments(args);
            return scratchCardDialog;
        }

        /**
         * The unique id is kept as a string and parsed to a long call id on activation;
         * EXTRA_VOUCHER_ID is absent here, so a non-numeric id makes the fallback send ledger id
         * 0.
         */
        public final ScratchCardDialog newUniqueInstance(String uniqueId, int talkingPoints, DismissListener onDismiss) {
            ScratchCardDialog scratchCardDialog = new ScratchCardDialog();
            Bundle args = new Bundle();
            args.putInt("TALKING_POINTS", talkingPoints);
            args.putString("unique_id", uniqueId);
            dismissListener = onDismiss;
            scratchCardDialog.setArguments(args);
            return scratchCardDialog;
        }

        /**
         * Example: newCreditInstance(true, 7, 50, listener) shows "You  won 50 Credits" and, once
         * scratched, activates user reward 7; with isCredit false, the voucher branch runs with
         * TALKING_POINTS missing, so it shows 0 points and the rl_luck layout.
         */
        public final ScratchCardDialog newCreditInstance(boolean isCredit, int userRewardId, int credits, DismissListener onDismiss) {
            ScratchCardDialog scratchCardDialog = new ScratchCardDialog();
            Bundle args = new Bundle();
            args.putInt("CREDITS", credits);
            args.putInt("USER_REWARD_ID", userRewardId);
            args.putBoolean("IS_CREDITS", isCredit);
            dismissListener = onDismiss;
            scratchCardDialog.setArguments(args);
            return scratchCardDialog;
        }
    }

    /**
     * Static shortcuts with the same behavior as the Factory methods, including replacing the
     * shared listener.
     */
    public static final ScratchCardDialog newInstance(int voucherId, int talkingPoints, DismissListener onDismiss) {
        return Factory.newInstance(voucherId, talkingPoints, onDismiss);
    }

    public static final ScratchCardDialog newUniqueInstance(String uniqueId, int talkingPoints, DismissListener onDismiss) {
        return Factory.newUniqueInstance(uniqueId, talkingPoints, onDismiss);
    }

    public static final ScratchCardDialog newCreditInstance(boolean isCredit, int userRewardId, int credits, DismissListener onDismiss) {
        return Factory.newCreditInstance(isCredit, userRewardId, credits, onDismiss);
    }

    /**
     * Returns silently when offline, so no request is sent, no message is shown and no points are
     * added. Example: a unique_id of "123" sends call id 123, while a null or non-numeric id makes
     * parseLong throw and sends the voucher id instead.
     */
    private void activateVoucher(final int talkingPoints) {
        if (!AppUtils.isNetworkAvailable()) return;
        String uniqueId = getArguments().getString("unique_id");
        RequestMain requestMain = new RequestMain();
        Voucher voucher = new Voucher();
        try {
            voucher.setCallId(Long.parseLong(uniqueId));
        } catch (Exception e) {
            // no numeric unique id: fall back to the voucher id
            voucher.setUtpLedgerId(getArguments().getInt("EXTRA_VOUCHER_ID", 0));
        }
        requestMain.setData(voucher);
        ApiClient.createApi()
                .activateScratchVoucher(requestMain)
                .enqueue(new ApiCallback<ResponseMain<VoucherList>>(AlsaNex.getAppContext()) {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onFinish() {}

                    @Override
                    public void onFailure(int statusCode, FailureMessage apiError) {
                        Toast.makeText(AlsaNex.getAppContext(), "Could not activate voucher. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<VoucherList>> response) {
                        ResponseMain<VoucherList> body = response.body();
                        // A missing body or missing data leaves the stored points unchanged, and
                        // no message is shown.
                        VoucherList voucherWrapper = body != null ? body.getData() : null;
                        if (voucherWrapper != null) {
                            // Example: a stored value of 120 plus 30 won points saves 150; a
                            // missing preference counts as 0.
                            int points = AppPreferences.getInt(AlsaNex.getAppContext(), "TALKING_POINTS", 0);
                            int newPoints = points + talkingPoints;
                            AppPreferences.setInt(AlsaNex.getAppContext(), "TALKING_POINTS", newPoints);
                        }
                    }
                });

    }

    /**
     * Returns without a request when offline, which leaves rewarded false for the listener.
     */
    private void activateCredit(int userRewardId) {
        if (!AppUtils.isNetworkAvailable()) return;
        RequestMain requestMain = new RequestMain();
        Reward reward = new Reward();
        reward.setUserRewardId(userRewardId);
        requestMain.setData(reward);
        ApiClient.createApi()
                .activateScratchCredit(requestMain)
                .enqueue(new ApiCallback<ResponseMain<Data>>(AlsaNex.getAppContext()) {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onFinish() {}

                    @Override
                    public void onFailure(int statusCode, FailureMessage apiError) {
                        Toast.makeText(AlsaNex.getAppContext(), "Could not activate credits. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<Data>> response) {
                        ResponseMain<Data> body = response.body();
                        Data data = body != null ? body.getData() : null;
                        // The flag is read only in onDestroyView, so a reply that arrives after
                        // the view is destroyed never reaches the listener.
                        if (data != null) {
                            setRewarded(true);
                        }
                    }
                });
    }

    public final void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host context to be an Activity; any other context makes this cast throw.
        activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is added, which is why this is done
        // here, before the dialog's view is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_scratch_card_offer, container, false);
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();

            // Every host except CreditActivity is recreated after the dialog closes.
            if (activity != null && !(activity instanceof CreditActivity)) {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    fragmentActivity.recreate();
                }
            }
            // The listener is read and then cleared so that it fires at most once. If none is set,
            // or recreate throws, the exception is swallowed by the catch below.
            DismissListener listener = dismissListener;
            dismissListener = null;
            listener.onDismiss(rewarded);
        } catch (Exception ignored) {
        }
        // Kept outside the try so the cache is cleared even when recreate or the listener throws.
        clearViewCache();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Repeats the size and background from onCreateDialog each time the fragment starts;
        // getDialog is null when the fragment is not shown as a dialog.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getInt returns 0 for a missing key, so credit instances read 0 points and voucher
        // instances read 0 credits.
        final int points = getArguments().getInt("TALKING_POINTS");
        int credits = getArguments().getInt("CREDITS");
        if (getArguments().getBoolean("IS_CREDITS")) {
            ((ScratchCardViewCredit) findCachedView(R.id.scratch_view_credit)).setVisibility(View.VISIBLE);
            ((ScratchCardView) findCachedView(R.id.scratch_view)).setVisibility(View.GONE);
            ((ImageView) findCachedView(R.id.iv_talking_point)).setImageResource(R.drawable.ic_credit_small);
            ((TextView) findCachedView(R.id.txt_talking_point_info)).setText("You  won " + credits + " Credits");
            ((TextView) findCachedView(R.id.earn)).setText("Scratch and Earn \nCredits");
            ((TextView) findCachedView(R.id.txt_talking_point_2)).setText(String.valueOf(credits));
            // A positive amount shows the win layout; 0 shows the rl_luck layout instead, while
            // the scratch cover still activates on reveal.
            if (credits > 0) {
                ((LinearLayout) findCachedView(R.id.rl_new_talking_point)).setVisibility(View.VISIBLE);
                ((RelativeLayout) findCachedView(R.id.rl_luck)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) findCachedView(R.id.rl_new_talking_point)).setVisibility(View.GONE);
                ((RelativeLayout) findCachedView(R.id.rl_luck)).setVisibility(View.VISIBLE);
            }
            ((ScratchCardViewCredit) findCachedView(R.id.scratch_view_credit)).setOnScratchListener((scratchCardViewCredit, visiblePercent) -> {
                Log.i("Scratch", "Visible percentagge " + visiblePercent);
                // 40 percent revealed is the point at which the cover disappears and activation
                // begins.
                if (visiblePercent >= 40) {
                    ((ScratchCardViewCredit) findCachedView(R.id.scratch_view_credit)).setVisibility(View.GONE);
                    ((Button) findCachedView(R.id.btn_get_this)).setText("OK");
                    // The reward id is read from the arguments at scratch time, not when the view
                    // is created.
                    activateCredit(getArguments().getInt("USER_REWARD_ID"));
                }
            });
        } else {
            ((ScratchCardViewCredit) findCachedView(R.id.scratch_view_credit)).setVisibility(View.GONE);
            ((ScratchCardView) findCachedView(R.id.scratch_view)).setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(R.id.iv_talking_point)).setImageResource(R.drawable.ic_talking_points_large);
            ((TextView) findCachedView(R.id.txt_talking_point_info)).setText("You  won " + points + " Talking Points");
            ((TextView) findCachedView(R.id.earn)).setText("Scratch and Earn \nTalking Points");
            ((TextView) findCachedView(R.id.txt_talking_point_2)).setText(String.valueOf(points));
            if (points > 0) {
                ((LinearLayout) findCachedView(R.id.rl_new_talking_point)).setVisibility(View.VISIBLE);
                ((RelativeLayout) findCachedView(R.id.rl_luck)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) findCachedView(R.id.rl_new_talking_point)).setVisibility(View.GONE);
                ((RelativeLayout) findCachedView(R.id.rl_luck)).setVisibility(View.VISIBLE);
            }
            ((ScratchCardView) findCachedView(R.id.scratch_view)).setOnScratchListener((scratchCardView, visiblePercent) -> {
                Log.i("Scratch", "Visible percentagge " + visiblePercent);
                if (visiblePercent >= 40) {
                    ((ScratchCardView) findCachedView(R.id.scratch_view)).setVisibility(View.GONE);
                    ((Button) findCachedView(R.id.btn_get_this)).setText("OK");
                    // Uses the points value captured when the view was created; on success, that
                    // amount is added to the stored total.
                    activateVoucher(points);
                }
            });
        }

        ((ImageView) findCachedView(R.id.iv_cross)).setOnClickListener(v -> {
            dismiss();
        });
        ((TextView) findCachedView(R.id.txt_talking_point)).setOnClickListener(v -> {
            dismiss();
        });
        ((Button) findCachedView(R.id.btn_get_this)).setOnClickListener(v -> dismiss());
    }


    /**
     * Finds a view once per id and then serves it from the map. Before the view exists, or after
     * it is destroyed, an uncached id returns null without being stored. An id missing from the
     * layout is stored as null and searched again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap<>();
        View view = viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Empties the map but keeps it, so the next lookup refills it from the current view.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }
}
