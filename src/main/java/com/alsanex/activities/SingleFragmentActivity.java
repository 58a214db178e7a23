package com.alsanex.activities;

import android.content.Intent;
import android.os.Bundle;

import com.alsanex.R;
import com.alsanex.fragments.CategoryFragment;

/**
 * Category picker of the create-circle form: hosts CategoryFragment and returns the tapped
 * category with result code 9898 (extras "category" and "category_id").
 */
public class SingleFragmentActivity extends BaseActivity implements CategoryFragment.OnCategoryClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new CategoryFragment()).commit();
        }
    }

    @Override
    public void openCategory(String category, String category_id) {
        setResult(9898, new Intent().putExtra("category", category).putExtra("category_id", category_id));
        finish();
    }
}
