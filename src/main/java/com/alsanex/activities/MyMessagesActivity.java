/*
 * Hosts the message list fragment inside a toolbar screen whose Up arrow and navigation icon both
 * close it.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.fragments.MessageListFragment;
import com.alsanex.helpers.ui.AutoStartHelper;

public class MyMessagesActivity extends BaseActivity {
    private Activity activity;

    private void showMessageList() {
        MessageListFragment fragment = MessageListFragment.newInstance();
        // Adds the fragment into frame_container with no back stack entry.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_messages);
        ButterKnife.bind(this);
        activity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Messages");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AutoStartHelper.checkAutoStartPermission(this);
        // After a recreation the fragment manager restores the fragment itself, so adding it only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) showMessageList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
