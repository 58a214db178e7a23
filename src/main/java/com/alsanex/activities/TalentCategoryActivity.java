/*
 * Shows a list of talent categories to pick from. onCreate inflates the layout, binds
 * rvCategories, stores the activity reference, styles the action bar title and then asks
 * TalentHelper for categories. The callback hands the returned list to loadCategories, which sets
 * up the RecyclerView's layout manager and adapter. The Up button closes the screen.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.adapter.TalentCategoryAdapter;
import com.alsanex.gson_models.talent.Category;
import com.alsanex.gson_models.talent.ResponseTalents;
import com.alsanex.helpers.api.TalentHelper;
import com.alsanex.helpers.WrapContentLinearLayoutManager;

import java.util.List;

public class TalentCategoryActivity extends BaseActivity {
    private Activity activity;

    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;

    /**
     * Any exception while setting up the list is printed and swallowed, so a failure here does not
     * propagate out of the helper's callback.
     */
    private void loadCategories(List<Category> categories) {
        try {
            rvCategories.setHasFixedSize(true);
            rvCategories.setLayoutManager(new WrapContentLinearLayoutManager(activity));
            TalentCategoryAdapter adapter = new TalentCategoryAdapter(activity, categories);
            rvCategories.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupToolbar() {
        String screenTitle = "Select Talent Type";
        SpannableString s = new SpannableString(screenTitle);
        // The span runs from index 0 to the title's length, so the whole title is drawn black.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, screenTitle.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Relies on activity already being set, because it is passed to the helper here and later to
     * the layout manager and adapter.
     */
    public void fetchCategories() {
        new TalentHelper().fetchCategories(activity, new TalentHelper.CategoriesCallback() {
            @Override
            public void onCategories(ResponseTalents responseTalents) {
                loadCategories(responseTalents.getCategories());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_categories);

        // Must come before fetchCategories, because loadCategories uses rvCategories, which this
        // call fills.
        ButterKnife.bind(this);

        // Assigned before fetchCategories runs, since that call and loadCategories read this
        // field.
        activity = this;

        setupToolbar();

        fetchCategories();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow ends this activity; any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
