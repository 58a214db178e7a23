/*
 * Shows a non-cancelable reward dialog whose content depends on an alert type passed as an
 * argument. newInstance stores the type; onCreateView inflates the layout, binds views with Butter
 * Knife, and either shows a horizontal strip of five remotely loaded logos with one message or
 * hides the strip and shows another. The window is made title-less, full width, content height and
 * transparent when the dialog is created and again in onStart. The continue card and the close
 * button both dismiss the dialog, and onDestroyView releases the bindings.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppUtils;

public class TalkingPointsCongratsDialogFragment extends DialogFragment {

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.txt_earn_tp)
    TextView txtEarnTp;
    @BindView(R.id.txt_try_free)
    TextView txtTryFree;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.txt_card_button)
    TextView txtCardButton;
    @BindView(R.id.card_continue)
    CardView cardContinue;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.scroll_bottom)
    HorizontalScrollView scrollBottom;
    private Dialog dialog;
    /**
     * Host activity saved in onAttach and used as the context for image loading.
     */
    private Activity activity;
    private Unbinder unbinder;


    public TalkingPointsCongratsDialogFragment() {
    }

    /**
     * Use this factory rather than the bare constructor: onCreateView reads ALERT_TYPE from the
     * arguments and calls equalsIgnoreCase on it, so a missing argument bundle or a null type
     * throws there.
     */
    public static TalkingPointsCongratsDialogFragment newInstance(String alertType) {
        Bundle args = new Bundle();
        args.putString("ALERT_TYPE", alertType);
        TalkingPointsCongratsDialogFragment talkingPointsCongratsDialogFragment = new TalkingPointsCongratsDialogFragment();
        talkingPointsCongratsDialogFragment.setArguments(args);
        return talkingPointsCongratsDialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, so it is done
        // on the freshly created dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_talking_points_congarts, container, false);
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, the back key and touches outside do not close the dialog; only the
        // two buttons handled in onViewClicked do.
        this.setCancelable(false);
        String alertType = getArguments().getString("ALERT_TYPE");
        // The talking-points action type is turned into a String before the case-insensitive
        // compare, so the argument must carry that value in text form; any other value takes the
        // else branch.
        if (alertType.equalsIgnoreCase(String.valueOf(AppConstants.RewardType.getActionType(AppConstants.RewardType.TALKING_POINTS)))) {
            scrollBottom.setVisibility(View.VISIBLE);
            AppUtils.loadProfileImage(activity, "https://images.example/vendor-images/Flipkart.png", iv1);
            AppUtils.loadProfileImage(activity, "https://images.example/vendor-images/Bookmyshow.png", iv2);
            AppUtils.loadProfileImage(activity, "https://images.example/vendor-images/Amazon.png", iv3);
            AppUtils.loadProfileImage(activity, "https://images.example/vendor-images/Peter_England.png", iv4);
            AppUtils.loadProfileImage(activity, "https://images.example/vendor-images/Fastrack.png", iv5);
            txtTryFree.setText("On all your first calls with any Buddytalker in Talk Now or Talk Buddies, you are eligible to earn talking points and gift vouchers from top brands.");
        } else {
            // GONE rather than INVISIBLE, so the hidden logo strip takes no space.
            scrollBottom.setVisibility(View.GONE);
            txtTryFree.setText("On all your first calls with any Buddytalker in Talk Now or Talk Buddies, you are eligible to earn talking points and gift vouchers from Buddytalk.");
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment does not keep the destroyed views; a second
        // call on the same binder throws.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            // Applied again when the dialog starts, so the full width and transparent background
            // hold once the content is in place.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    @OnClick({R.id.card_continue, R.id.ib_close})
    public void onViewClicked(View view) {
        // Both ids dismiss. The binding class also sends txt_try_free clicks here; they match no
        // case and do nothing.
        switch (view.getId()) {
            case R.id.card_continue:
            case R.id.ib_close:
                dismiss();
                break;
        }
    }
}
