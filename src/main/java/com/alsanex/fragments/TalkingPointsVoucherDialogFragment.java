/*
 * Shows a title-less dialog that the user cannot cancel, confirming a claimed voucher: it renders
 * the voucher's code, optional pin and formatted expiry as HTML and offers a Copy button.
 * newInstance stores the Voucher in the arguments under EXTRA_VOUCHER, and onCreateView reads it
 * back after ButterKnife has bound the views. The window is set to full width, content height and
 * a transparent background, once when the dialog is created and again in onStart. Tearing down the
 * view recreates the host activity captured in onAttach.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.talkingpoints.EmailVerificationActivity;
import com.alsanex.talkingpoints.vouchers.Voucher;
import com.alsanex.util.AppUtils;

public class TalkingPointsVoucherDialogFragment extends DialogFragment {


    private Unbinder unbinder;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.txt_earn_tp)
    TextView txtEarnTp;
    @BindView(R.id.txt_try_free)
    TextView txtTryFree;
    @BindView(R.id.txt_card_button)
    TextView txt_card_button;
    @BindView(R.id.card_continue)
    CardView cardContinue;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    /**
     * Captured in onAttach and used as the Intent context in onViewClicked and for recreate() in
     * onDestroyView.
     */
    private Activity activity;

    /**
     * The Voucher is stored in the arguments bundle, so the fragment can rebuild it after
     * re-creation. A null voucher is stored as-is, and onCreateView then skips the detail text.
     */
    public static TalkingPointsVoucherDialogFragment newInstance(Voucher voucher) {
        final Bundle args = new Bundle();
        args.putSerializable("EXTRA_VOUCHER", voucher);
        TalkingPointsVoucherDialogFragment talkingPointsBuyPlanDialogFragment = new TalkingPointsVoucherDialogFragment();
        talkingPointsBuyPlanDialogFragment.setArguments(args);
        return talkingPointsBuyPlanDialogFragment;
    }

    /**
     * Refreshed from getDialog() in onStart and read only there.
     */
    private Dialog dialog;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked, so attaching to a Context that is not an Activity throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_talking_points_congarts, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Assumes arguments exist, as they do when the fragment is built through newInstance. A
        // missing key yields null and skips the voucher block.
        final Voucher voucher = (Voucher) getArguments().getSerializable("EXTRA_VOUCHER");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (voucher != null) {
            txtEarnTp.setText("You have claimed " + voucher.getName());
            txtTryFree.setGravity(Gravity.LEFT);

            // TextUtils.isEmpty covers both null and empty. For example, pin 1234 gives
            // "<br>Voucher Pin: <strong>1234</strong>", while an empty pin contributes "", so the
            // pin line vanishes.
            String voucherPin = !TextUtils.isEmpty(voucher.getVoucherPin()) ? "<br>Voucher Pin: <strong>" + voucher.getVoucherPin() + "</strong>" : "";
            // Each label/value pair is separated by <br> and the values are bolded. The expiry
            // passes through AppUtils.formatDate before insertion.
            String voucherHtml = "Voucher Code: <strong>" + voucher.getVoucherCode() + "</strong>" + voucherPin
                    + "<br>Voucher Expiry Date: <strong>" + AppUtils.formatDate(voucher.getVoucherExpiry()) + "</strong>";

            txtTryFree.setText(Html.fromHtml(voucherHtml));
            txtTryFree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        }
        // Back press and outside touches no longer close the dialog, so onViewClicked's dismiss()
        // calls are the way out.
        setCancelable(false);
        txt_card_button.setText("Copy");
        // This runs after ButterKnife.bind, so it replaces the listener the binding attached to
        // card_continue. A tap copies the voucher code and does not reach onViewClicked.
        cardContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voucher != null) {
                    AppUtils.copyToClipboard(getActivity(), voucher.getVoucherCode());
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, including the one after dismiss(), so closing the dialog
        // rebuilds the host activity.
        activity.recreate();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, hence the check before
        // touching the window.
        dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @OnClick({R.id.ib_close, R.id.txt_try_free, R.id.card_continue})
    public void onViewClicked(View view) {
        // txt_try_free is routed here by the binding but matches no case, so tapping it leaves the
        // dialog open. ib_close simply dismisses.
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.card_continue:
                startActivity(new Intent(activity, EmailVerificationActivity.class));
                dismiss();
                break;
        }
    }
}
