/*
 * Shows one web page in a WebView under a toolbar title; both the page and the title come from the
 * starting Intent's extra_url and extra_title extras.
 */
package com.alsanex.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;

public class StaticPagesActivity extends BaseActivity
{

    private String      title = "";
    private String      url = "";

    @BindView(R.id.webView)
    WebView webView;

    private void loadPage()
    {
        // Without a url the WebView stays blank.
        if (TextUtils.isEmpty(url))
            return;
        // From API 19 onward the WebView draws on a hardware layer.
        if (android.os.Build.VERSION.SDK_INT >= 19)
        {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        webView.loadUrl(url);
    }

    private void setupToolbar()
    {
        // A missing or empty title is shown as "Back".
        if (TextUtils.isEmpty(title))
            title = "Back";
        Spannable spanText = new SpannableString(title);
        spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spanText);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void readIntentExtras()
    {
        this.title = getIntent().getStringExtra("extra_title");
        this.url = getIntent().getStringExtra("extra_url");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_pages);
        // Extras are read first because setupToolbar needs the title.
        readIntentExtras();
        setupToolbar();
        // Binding must happen before loadPage, which uses webView.
        ButterKnife.bind(this);
        loadPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
