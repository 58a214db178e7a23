package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alsanex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StaticPagesActivityTest {

    @Test
    public void showsThePageAndTitleItWasAskedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaticPagesActivity.class)
                .putExtra("extra_title", "Terms")
                .putExtra("extra_url", "file:///android_asset/terms.html");
        ActivityController<StaticPagesActivity> controller = Robolectric.buildActivity(StaticPagesActivity.class, intent).setup();
        StaticPagesActivity activity = controller.get();

        assertEquals("Terms", activity.getSupportActionBar().getTitle().toString());
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/terms.html", shadowOf(webView).getLastLoadedUrl());
    }
}
