package com.alsanex.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.alsanex.fragments.ActivatePaidPlanFragment;
import com.alsanex.gson_models.usa.UserSpeechAnalysis;

/**
 * Hosts ActivatePaidPlanFragment for the speech analysis passed under "EXTRA_USA", in a
 * FrameLayout built in code, as PurchaseCreditActivity hosts its fragment.
 */
public class ActivatePaidPlanActivity extends BaseActivity {
    protected FrameLayout container;

    @Override
    @SuppressLint({"ResourceType"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.container = new FrameLayout(this);
        setContentView(this.container);
        this.container.setId(124);
        if (savedInstanceState == null) {
            UserSpeechAnalysis analysis = (UserSpeechAnalysis) getIntent().getSerializableExtra("EXTRA_USA");
            getSupportFragmentManager().beginTransaction().add(this.container.getId(), ActivatePaidPlanFragment.newInstance(analysis)).commit();
        }
    }
}
