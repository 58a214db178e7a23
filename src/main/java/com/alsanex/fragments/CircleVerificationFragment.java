/*
 * Asks whether a new circle needs verification. A radio group shows the required-details layout
 * only while the required option is checked, and isVerificationRequired reports that choice to the
 * host. The yes and no buttons each send a local "CREATE_CIRCLE" broadcast with broadcast_from set
 * to 1 and isClickedYes true or false; whatever receives it decides what follows.
 */
package com.alsanex.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.R;
import com.alsanex.analytics.ScreenName;
import com.alsanex.util.AnalyticsHelper;

public class CircleVerificationFragment extends BaseFragment {

    @BindView(R.id.ll_validation_required)
    LinearLayout mValidationRequiredLayout;

    @BindView(R.id.rg_circle_verification)
    RadioGroup mCircleVerificationRadioGroup;

    public CircleVerificationFragment() {
    }

    /**
     * The arguments bundle is empty, so getArguments returns an empty bundle rather than null.
     */
    public static CircleVerificationFragment newInstance() {
        Bundle args = new Bundle();
        CircleVerificationFragment fragment = new CircleVerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_yes)
    public void YesClick() {
        // Sent through LocalBroadcastManager, so only receivers registered in this app get it; the
        // action name and extras are the contract with them.
        Intent intent = new Intent("CREATE_CIRCLE");
        intent.putExtra("broadcast_from", 1);
        intent.putExtra("isClickedYes", true);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @OnClick(R.id.btn_no)
    public void NoClick() {
        // Same broadcast as YesClick, with isClickedYes false.
        Intent intent = new Intent("CREATE_CIRCLE");
        intent.putExtra("broadcast_from", 1);
        intent.putExtra("isClickedYes", false);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_circle_validation, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is set after binding, so the layout's initial visibility comes from the XML
        // until the user changes the choice.
        mCircleVerificationRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                mValidationRequiredLayout.setVisibility(radioGroup.getCheckedRadioButtonId() == R.id.rb_verification_required ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logScreen(getActivity(),ScreenName.Verification_loading.toString(),CircleVerificationFragment.class.getSimpleName());
    }

    public boolean isVerificationRequired() {
        // Returns true when the view is not bound, so verification is assumed by default;
        // otherwise true only with the required option checked.
        return mCircleVerificationRadioGroup == null || mCircleVerificationRadioGroup.getCheckedRadioButtonId() == R.id.rb_verification_required;
    }
}
