package com.alsanex.referal;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.alsanex.R;
import com.alsanex.activities.BaseActivity;
import com.alsanex.databinding.ReferalSummaryBinding;
import com.alsanex.smartcall.CallViewModelFactory;

/**
 * The referral summary: total and weekly referrals, weekly rank and what this week may earn. The
 * weekly card opens the slab table; "refer now" shares the referral link.
 */
public class ReferalActivity extends BaseActivity {
    ReferalSummaryBinding binding;
    ReferalViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_referal);
        viewModel = new ViewModelProvider(this, new CallViewModelFactory(this)).get(ReferalViewModel.class);
        viewModel.setActivity(this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.knowMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.getResponse() != null) {
                    ReferralRankDialogTableFragment.newInstance(viewModel.getResponse().getSlabs())
                            .show(getSupportFragmentManager(), "ReferralRankDialogTableFragment");
                }
            }
        });
        viewModel.loadSummary();
    }
}
