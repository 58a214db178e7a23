package com.alsanex.activities;

import android.content.Intent;
import android.os.Bundle;

import com.alsanex.analytics.AppState;

/**
 * Edits the colleges of a college talk request: opens FindCollegeActivity in edit mode, whose
 * CollegeListActivity answers this screen with RESULT_OK when the pick is done.
 */
public class EditCollegeRequestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.isFromEditCollegeRequest = true;
        startActivityForResult(new Intent(this, FindCollegeActivity.class), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppState.isFromEditCollegeRequest = false;
        setResult(resultCode);
        finish();
    }
}
