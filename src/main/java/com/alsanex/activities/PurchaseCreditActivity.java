/*
 * Hosts a PurchaseFragment in a FrameLayout built in code, chooses the fragment's factory from
 * intent extras, and forwards activity results to it.
 */
package com.alsanex.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.alsanex.fragments.PurchaseFragment;

public class PurchaseCreditActivity extends BaseActivity {
    PurchaseFragment purchaseFragment;
    protected FrameLayout container;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on explicitly so the fragment receives them. The null check skips
        // forwarding when no fragment exists.
        if (purchaseFragment != null)
            purchaseFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SuppressLint({"ResourceType"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.container = new FrameLayout(this);
        setContentView(this.container);
        // The fragment transaction needs a container id, and a literal one is set here, which is
        // why the ResourceType lint check is suppressed.
        this.container.setId(123);
        // If FILTER_BUY_CREDITS is true, the credit-filter factory is used with true as its second
        // argument; otherwise the plain factory is used. Both receive CREDITS, which defaults to 0
        // when the extra is absent.
        this.purchaseFragment = getIntent().getBooleanExtra("FILTER_BUY_CREDITS", false)
                ? PurchaseFragment.newInstanceWithCreditFilter(getIntent().getIntExtra("CREDITS", 0), true)
                : PurchaseFragment.newInstanceWithCredit(getIntent().getIntExtra("CREDITS", 0));
        getSupportFragmentManager().beginTransaction().add(this.container.getId(), this.purchaseFragment).commit();
    }

}
