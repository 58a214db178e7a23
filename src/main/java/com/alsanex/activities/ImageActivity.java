/*
 * Shows the image named by the extra_url extra in a zoomable view. The URL is percent-decoded as
 * UTF-8 and passed, with the EXTRA_GENDER and extra_user_id extras, to
 * AppUtils.loadProfileImageDecoded, which fills the ZoomageView. Without extra_url nothing is
 * loaded, and the up arrow acts like the back button.
 */
package com.alsanex.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.jsibbold.zoomage.ZoomageView;
import com.alsanex.R;
import com.alsanex.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ImageActivity extends BaseActivity {

    ZoomageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageView = (ZoomageView) findViewById(R.id.imageView);

        if (getIntent().getStringExtra("extra_url") != null) {
            String sendingFile = getIntent().getStringExtra("extra_url");
            try {
                // Decoding turns "%20" and "+" into spaces, so "a%20b.jpg" becomes "a b.jpg".
                // UTF-8 is a charset every Java runtime must support, so the catch is not expected
                // to run.
                sendingFile = URLDecoder.decode(sendingFile, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            AppUtils.loadProfileImageDecoded(this, sendingFile, getIntent().getStringExtra("EXTRA_GENDER"), getIntent().getStringExtra("extra_user_id"), imageView);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
