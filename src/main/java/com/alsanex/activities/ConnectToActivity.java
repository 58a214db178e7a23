/*
 * Shows the colleges the user has selected as removable chips plus an add-more chip, and starts a
 * call with them when Talk Now is pressed. onResume rebuilds the chips from SessionData's selected
 * list, saves a deduped copy under selected_collegeS, and enables or disables the Talk Now card.
 * talkNow checks in turn for selected colleges, microphone permission, saved languages and network
 * before opening ConnectingActivity. When permission is granted through the system prompt,
 * onRequestPermissionsResult calls talkNow again.
 */
package com.alsanex.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.cardview.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.R;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.gson_models.college.CollegeCollection;
import com.alsanex.helpers.SessionData;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.textstyle.RegularTextView;

import java.util.ArrayList;
import java.util.List;

public class ConnectToActivity extends BaseActivity {

    @BindView(R.id.flow_colleges)
    FlowLayout flowColleges;
    @BindView(R.id.card_talk_now)
    CardView cardTalkNow;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_shape)
    ImageView ivShape;

    private Activity activity;
    private List<CollegeCollection> colleges;
    /**
     * Comes from the isSearchList extra and is passed to AppUtils.removeCollege when a chip is
     * closed.
     */
    private boolean searchList;
    private CacheDatabase localStorage;

    private void requestRecordPermission() {
        // onRequestPermissionsResult matches request code 400.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 400);
    }

    private boolean hasRecordPermission() {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /* Setup the toolbar */
    private void setupToolbar() {
        String title = getString(R.string.connect_to);
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /* Show colleges */
    private void populateColleges() {
        // This is SessionData's own list, so closing a chip edits the shared selection.
        colleges = SessionData.getInstance().getSelectedColleges();
        flowColleges.removeAllViews();
        // With nothing selected, the flow stays empty, without even the add-more chip, and Talk
        // Now is disabled.
        if (colleges == null || colleges.isEmpty()) {
            disableTalkNow();
            return;
        } else
            enableTalkNow();
        // After this call, colleges is a deduped copy, so chip indexes refer to it and not to the
        // session list.
        dedupeAndSaveColleges();
        for (int i = 0; i < colleges.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_flow_college, null);
            RegularTextView college = (RegularTextView) view.findViewById(R.id.tv_college_name);
            ImageButton btnClose = (ImageButton) view.findViewById(R.id.ib_close);
            college.setText(colleges.get(i).getName());
            // The tag holds the chip's position in colleges.
            view.setTag(i);
            final int index = i;
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removes the matching college from the session list, then rebuilds every chip
                    // so that all captured indexes match the new list.
                    AppUtils.removeCollege(SessionData.getInstance().getSelectedColleges(), colleges.get(index), searchList);
                    populateColleges();
                }
            });
            FlowLayout.FlowLayoutParams layoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            // Margins set after the params are attached still apply, since the view holds this
            // same object.
            layoutParams.setMargins(5, 5, 5, 5);
            flowColleges.addView(view);
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_flow_add_more, null);
        FlowLayout.FlowLayoutParams layoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.logEvent(getApplicationContext(),"add_more_button_pressed",null);
                // Returning from FindCollegeActivity runs onResume, which redraws the chips.
                startActivity(new Intent(activity, FindCollegeActivity.class));
            }
        });
        layoutParams.setMargins(5, 5, 5, 5);
        flowColleges.addView(view);
    }

    private void enableTalkNow() {
        ivShape.setVisibility(View.VISIBLE);
        cardTalkNow.setCardBackgroundColor(getResources().getColor(R.color.blue_theme));
        cardTalkNow.setEnabled(true);
        cardTalkNow.setAlpha(1.0f);
    }

    /**
     * The disabled look hides the shape image, uses the unselect colour and sets alpha to 0.7.
     */
    private void disableTalkNow() {
        ivShape.setVisibility(View.GONE);
        cardTalkNow.setEnabled(false);
        cardTalkNow.setCardBackgroundColor(getResources().getColor(R.color.talk_now_unselect));
        cardTalkNow.setAlpha(0.7f);
    }

    private void dedupeAndSaveColleges() {

        ArrayList<CollegeCollection> distinctList = new ArrayList<>();

        for (CollegeCollection i : colleges) {
            boolean isFound = false;
            // check if already added
            for (CollegeCollection j : distinctList) {
                if (j.getId().equals(i.getId()) || j.equals(i)) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound)
                distinctList.add(i);
        }
        colleges = distinctList;

        // Saved under the key that CollegeListActivity reads, so that screen can move these
        // selections to the top.
        localStorage.saveList("selected_collegeS", colleges);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_to);
        ButterKnife.bind(this);
        activity = this;
        localStorage = new CacheDatabase(activity);
        // Defaults to false when the extra is absent.
        searchList = getIntent().getBooleanExtra("isSearchList", false);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the code used by requestRecordPermission.
        if (requestCode == 400) {
            Log.d("-------Call Status","Permission Granted");
            // If permission is now granted, the call flow resumes. If it was denied and no
            // rationale is to be shown, which the platform reports once the user has chosen not to
            // be asked again, the user is sent to the app settings instead.
            if (hasRecordPermission())
                talkNow();
            else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                AppUtils.showToast(activity, getString(R.string.provide_microphone_permission));
                AppUtils.openAppSettings(activity);
            }
        }
    }

    /*Reload colleges*/
    @Override
    protected void onResume() {
        super.onResume();
        // The chips are rebuilt every time the screen returns, so changes made on other screens
        // appear.
        populateColleges();
    }

    @OnClick(R.id.card_talk_now)
    public void talkNow() {
        try {
            // populateColleges sets colleges in onResume, so this reflects the deduped selection.
            if (colleges != null && !colleges.isEmpty())
                if (hasRecordPermission()) {
                    CacheDatabase localStorage = new CacheDatabase(activity);
                    // With no saved languages, the user is sent to choose some, with the same
                    // is_talk_now and type extras the call screen gets.
                    if (localStorage.getArray("SELECTED_LANGUAGES", String[].class).isEmpty()) {
                        AppUtils.showToast(activity, activity.getString(R.string.kindly_add_language));
                        startActivity(new Intent(activity, SelectLanguageActivity.class).putExtra("is_talk_now", true).putExtra("type", 2));
                    } else {
                        if (!AppUtils.isInternetAvailable(activity)) {
                            AppUtils.showError(activity.getString(R.string.error_internet), activity);
                            return;
                        } else {
                            Bundle params=new Bundle();
                            // A list printed as "[a, b]" loses its first and last characters here,
                            // leaving "a, b" for the analytics parameter.
                            String language=localStorage.getArray("SELECTED_LANGUAGES", String[].class).toString();
                            params.putString("language",language.substring(1,language.length()-1));
                            AnalyticsHelper.logEvent(getApplicationContext(),"talk_now",params);
                            // Recent topics are cleared before each new call.
                            SessionData.getInstance().setRecentTopics(new ArrayList<String>());
                            AnalyticsHelper.logEvent(getApplicationContext(),"call_inititiated",null);
                            startActivity(new Intent(activity, ConnectingActivity.class).putExtra("is_talk_now", true).putExtra("type", 2));
                            // Finishing removes this screen from the back stack.
                            activity.finish();
                        }
                    }
                } else
                    requestRecordPermission();
            else
                AppUtils.showToast(activity, getString(R.string.kindly_select_atleast_one_college));
        } catch (Exception e) {
        }
    }
}
