/*
 * Shows a counselling lead form for the current user and submits it. onCreate binds the views,
 * requests the saved lead with loadLeadUser and locks the phone field to a "+91" prefix. The lead
 * response either shows a discontinued or thank-you alert or prefills the fields, builds the
 * qualification popup and sets the booking label from the credit count. The book button runs
 * submitCounsellingForm, which validates the fields in order, stops at the first problem with a
 * toast, and on success sends the lead with offer type 1 and shows the thank-you alert.
 */
package com.alsanex.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.alsanex.R;
import com.alsanex.fragments.AlertsNewDialogFragment;
import com.alsanex.gson_models.LeadInfo;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.UserInfo;
import com.alsanex.gson_models.alert.Alert;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.EntryStatus;

import java.util.List;

import retrofit2.Response;

public class EnglishCounsellingActivity extends AppCompatActivity {
    @BindView(R.id.edt_name)
    TextInputEditText edtName;
    @BindView(R.id.edt_mob)
    TextInputEditText edtMob;
    @BindView(R.id.edt_email)
    TextInputEditText edtEmail;
    @BindView(R.id.edt_city)
    TextInputEditText edtCity;
    @BindView(R.id.txt_qualification)
    TextView txtQualification;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.card_book_now)
    CardView cardBookNow;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_credits)
    TextView txtCredits;


    private void onBookNowClicked(View view) {
        submitCounsellingForm();
    }

    /**
     * Shows the popup built in setQualificationOptions, which was anchored to the qualification
     * text when it was created.
     */
    private static void showQualificationMenu(PopupMenu menu, View view) {
        menu.show();
    }

    /**
     * A null lead leaves the form as it is. An INVALID or CONFIRMED state shows an alert and fills
     * no fields. Otherwise each non-empty value is copied into its field; a phone without the
     * prefix gets "+91" prepended, so "9876543210" shows as "+919876543210", which the prefix
     * watcher then leaves alone.
     */
    private void showLeadInfo(LeadInfo leadInfo) {
        if (leadInfo == null) {
            return;
        }
        if (leadInfo.getUserInfo().getState() == EntryStatus.INVALID.getStatus()) {
            showDiscontinuedAlert();
            return;
        } else if (leadInfo.getUserInfo().getState() == EntryStatus.CONFIRMED.getStatus()) {
            showThankYouAlert();
            return;
        }
        if (!TextUtils.isEmpty(leadInfo.getUserInfo().getUserName())) {
            edtName.setText(leadInfo.getUserInfo().getUserName());
        }
        if (!TextUtils.isEmpty(leadInfo.getUserInfo().getUserPhone())) {
            String userPhone = leadInfo.getUserInfo().getUserPhone();
            edtMob.setText(userPhone.startsWith("+91") ? userPhone : "+91" + userPhone);
        }
        if (!TextUtils.isEmpty(leadInfo.getUserInfo().getUserEmail())) {
            edtEmail.setText(leadInfo.getUserInfo().getUserEmail());
        }
        if (!TextUtils.isEmpty(leadInfo.getUserInfo().getUserCity())) {
            edtCity.setText(leadInfo.getUserInfo().getUserCity());
        }
        if (!TextUtils.isEmpty(leadInfo.getUserInfo().getUserQualification())) {
            txtQualification.setText(leadInfo.getUserInfo().getUserQualification());
        }
        if (leadInfo.getUserInfo().getQualificationOptions() != null) {
            setQualificationOptions(leadInfo.getUserInfo().getQualificationOptions());
        }
        // Zero credits hides the credit text and shows a plain label; any other count, such as 5,
        // reads "Book for 5 credits".
        if(leadInfo.getUserInfo().getCredits()==0){
            txtCredits.setVisibility(View.GONE);
            txtTitle.setText("BOOK");
        }else{
            txtCredits.setVisibility(View.VISIBLE);
            txtTitle.setText("Book for "+leadInfo.getUserInfo().getCredits()+" credits");
        }
    }

    /**
     * Builds a popup anchored to the qualification field with one item per option. Tapping the
     * field opens it, and picking an item copies its title into the field.
     */
    private void setQualificationOptions(List<String> qualificationOptions) {
        PopupMenu menu = new PopupMenu(this, txtQualification);
        Menu menuList = menu.getMenu();
        for (String option : qualificationOptions) {
            menuList.add(option);
        }
        menu.setOnMenuItemClickListener(this::onQualificationSelected);
        txtQualification.setOnClickListener(view -> showQualificationMenu(menu, view));
    }

    /**
     * Returns false, so the click is reported as not consumed.
     */
    private boolean onQualificationSelected(MenuItem item) {
        txtQualification.setText(item.getTitle());
        return false;
    }

    /**
     * Shown both for a lead already in the CONFIRMED state and after a successful submit.
     */
    private void showThankYouAlert() {
        Alert alert = new Alert();
        alert.setEmoji("U+1F44F");
        alert.setMessage("Thanks for sharing your details. An expert from Brightpath Academy will call you shortly.");
        alert.setTitle("Thank You");
        alert.setActionName("Got It");
        alert.setId("1");
        alert.setActionActivity("MainActivity");
        AlertsNewDialogFragment dialogFragment = AlertsNewDialogFragment.newInstance(alert);
        dialogFragment.show(getSupportFragmentManager(), "Dialog Fragment");
    }

    /**
     * Shown when the loaded lead's state is INVALID.
     */
    private void showDiscontinuedAlert() {
        Alert alert = new Alert();
        alert.setMessage("This offer has been discontinued.");
        alert.setEmoji("U+1F641");
        alert.setTitle("Sorry");
        alert.setActionName("Got It");
        alert.setId("1");
        alert.setActionActivity("MainActivity");
        AlertsNewDialogFragment dialogFragment = AlertsNewDialogFragment.newInstance(alert);
        dialogFragment.show(getSupportFragmentManager(), "Dialog Fragment");

    }

    /**
     * Fetches the lead for the stored user id and hands its data to showLeadInfo, with no progress
     * dialog. A failure does nothing, leaving the blank form with only the "+91" prefix.
     */
    public void loadLeadUser() {
        ApiClient.createApi()
                .getLeadUser(AppPreferences.getUserIdInt())
                .enqueue(new ApiCallback<ResponseMain<LeadInfo>>(this) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<LeadInfo>> response) {
                        showLeadInfo(response.body().getData());
                    }

                    @Override
                    public void onFailure(int code, FailureMessage failure) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Checks run in the order name, phone, email, qualification, and each returns after its toast,
     * so only the first problem is reported; city is never checked. The progress dialog opens only
     * after every check passes and is closed in onFinish. A failed save shows nothing beyond
     * closing the dialog.
     */
    public void submitCounsellingForm() {
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            AppUtils.showToastLong(this, "Name cannot be empty");
            return;
        }
        // The watcher always keeps the prefix, so a field holding only "+91" is the empty case.
        if (edtMob.getText().toString().equalsIgnoreCase("+91")) {
            AppUtils.showToastLong(this, "Phone number cannot be empty");
            return;
        }
        // "+91" followed by a ten digit number
        if (edtMob.getText().toString().length() != 13) {
            AppUtils.showToastLong(this, "Invalid phone number");
            return;
        }
        if (TextUtils.isEmpty(edtEmail.getText().toString())) {
            AppUtils.showToastLong(this, "Email cannot be empty");
            return;
        }
        if (!AppUtils.isValidEmail(edtEmail.getText().toString())) {
            AppUtils.showToastLong(this, "Invalid email");
            return;
        }
        if (TextUtils.isEmpty(txtQualification.getText().toString())) {
            AppUtils.showToastLong(this, "Qualification cannot be empty");
            return;
        }
        DialogUtils.showProgress(this);
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(edtName.getText().toString());
        // The prefix is stripped before sending, so "+919876543210" goes out as "9876543210".
        userInfo.setUserPhone(edtMob.getText().toString().replaceAll("\\+91", ""));
        userInfo.setUserCity(edtCity.getText().toString());
        userInfo.setUserQualification(txtQualification.getText().toString());
        userInfo.setUserEmail(edtEmail.getText().toString());
        userInfo.setLeadOfferType(1);
        LeadInfo leadInfo = new LeadInfo();
        leadInfo.setUserInfo(userInfo);
        RequestMain requestMain = new RequestMain();
        requestMain.setData(leadInfo);
        ApiClient.createApi().saveLeadUser(requestMain)
                .enqueue(new ApiCallback<ResponseMain<LeadInfo>>(this) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<LeadInfo>> response) {
                        showThankYouAlert();
                    }

                    @Override
                    public void onFailure(int code, FailureMessage failure) {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_counselling);
        ButterKnife.bind(this);
        // The lead request is only enqueued here; its response fills the fields later and can
        // replace the "+91" default set just below.
        loadLeadUser();
        edtMob.setText("+91");
        edtMob.setSelection(edtMob.getText().length());
        // Keeps the country code prefix in the phone field
        edtMob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit that breaks the prefix resets the whole field to "+91" with the cursor
                // at the end, so deleting the "1" of "+919876" also drops "9876". The setText call
                // re-enters this watcher, which then stops because the text starts with "+91".
                if (!s.toString().startsWith("+91")) {
                    edtMob.setText("+91");
                    edtMob.setSelection(edtMob.getText().length());

                }
            }
        });

        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cardBookNow.setOnClickListener(this::onBookNowClicked);

    }
}
