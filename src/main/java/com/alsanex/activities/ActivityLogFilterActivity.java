package com.alsanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.adapter.ActivityFilterAdapter;
import com.alsanex.gson_models.activitylog.ActivityLogFilter;

import java.util.ArrayList;

/**
 * Picks activity-log categories. Gets the chosen filters in "ACTIVITY_FILTER_LIST" and returns
 * RESULT_OK with the new choice under the same key.
 */
public class ActivityLogFilterActivity extends BaseActivity {

    private ActivityFilterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_log_filter);
        ArrayList<?> chosen = (ArrayList<?>) getIntent().getSerializableExtra("ACTIVITY_FILTER_LIST");
        ArrayList<ActivityLogFilter> filters = new ArrayList<>();
        for (String label : getResources().getStringArray(R.array.activity_log_filters)) {
            ActivityLogFilter filter = new ActivityLogFilter(label);
            if (chosen != null) {
                for (Object item : chosen) {
                    if (label.equalsIgnoreCase(((ActivityLogFilter) item).getActivityGroupName())) filter.setSelected(true);
                }
            }
            filters.add(filter);
        }
        adapter = new ActivityFilterAdapter(this, filters);
        RecyclerView recyclerView = findViewById(R.id.rv_filters);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_clear).setOnClickListener((View v) -> adapter.deselectAll());
        findViewById(R.id.btn_apply).setOnClickListener((View v) -> {
            setResult(RESULT_OK, new Intent().putExtra("ACTIVITY_FILTER_LIST", adapter.getSelectedFilters()));
            finish();
        });
    }
}
