package com.alsanex.activities;

import com.alsanex.retrofit.FailureMessage;
import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.R;
import com.alsanex.adapter.InviteAdapter;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.group.ResponseMember;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.phonebook.PhoneBookAdapter;
import com.alsanex.phonebook.PhoneBookReader;
import com.alsanex.phonebook.PhoneContact;
import com.alsanex.retrofit.APIError;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Invites either phone contacts or existing group members into a group. The "is_contacts" extra
 * picks the mode once in onCreate, and the search box, the refresh gesture and the invite card all
 * branch on it.
 */
public class InviteMembersActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rv_invite)
    RecyclerView rvInvite;
    @BindView(R.id.swipeRefreshLayout)
    SwipyRefreshLayout swipeRefreshLayout;
    @BindView(R.id.card_invite)
    CardView cardInvite;
    private Activity activity;
    private InviteAdapter membersAdapter;
    private PhoneBookAdapter contactsAdapter;
    private boolean isContacts;
    private List<User> members = new ArrayList<>();
    private ArrayList<PhoneContact> contacts = new ArrayList<>();
    private String groupName = "", memberGroupId = "", groupId = "";
    @BindView(R.id.txt_search_count)
    TextView txtSearchCount;

    /**
     * Requests one page of the members of memberGroupId, with groupId sent as the target group.
     * Every caller passes offset 0. With no connection it stops the refresh spinner and shows an
     * error instead.
     */
    private void fetchGroupMembers(int offSet) throws Exception {
        if (AppUtils.isInternetAvailable(activity)) {
            RequestGroup groupRequest = new RequestGroup();
            groupRequest.setStart(offSet);
            groupRequest.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            groupRequest.setInviteGroupId(groupId);
            groupRequest.setGroup_id(memberGroupId);
            RequestMain requestMain = new RequestMain();
            requestMain.setData(groupRequest);
            if (!swipeRefreshLayout.isRefreshing()) {
                DialogUtils.showProgress(activity, getString(R.string.fetching_circles));
            }
            ApiClient.createApi().getGroupMemberList(memberGroupId, groupRequest.getUser_id(), groupId).enqueue(new ApiCallback<ResponseMain<ResponseMember>>(activity) {
                @Override
                public void onStart() {
                }


                @Override
                public void onFailure(int errorCode, FailureMessage error) {
                    AppUtils.showAlert(activity, activity.getString(R.string.something_went_wrong));
                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponseMember>> response) {
                    handleMembersResponse(response.body());
                }

                @Override
                public void onFinish() {
                    // stop refreshing
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                    DialogUtils.dismissProgress();
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            AppUtils.showError(getString(R.string.error_internet), activity);
        }
    }

    /**
     * When members is empty, the response list itself becomes members; otherwise the new users are
     * appended. Any exception, such as a missing body or data, is logged and the list is left as
     * it was.
     */
    private void handleMembersResponse(ResponseMain<ResponseMember> response) {
        try {
            // A pull from the top replaces members with an empty list, so the next response starts
            // a fresh list instead of being appended.
            if (members.isEmpty()) {
                members = response.getData().getUserList();
            } else {
                members.addAll(response.getData().getUserList());
            }
            showMembers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches text case-insensitively against the name or the location. The adapter gets the
     * filtered list, but members stays whole, so clearing the search restores every user. The
     * count reads "1 member" for one match and "N members" otherwise.
     */
    private void filterMembers(String text) {
        List<User> newUsers = new ArrayList<>();
        for (User user : members) {
            // && binds tighter than ||, so a null location only skips the location test; the name
            // is always tested.
            if (user.getName().toLowerCase().contains(text.toLowerCase()) || user.getLocation() != null && user.getLocation().toLowerCase().contains(text.toLowerCase())) {
                newUsers.add(user);
            }
        }

        if (membersAdapter == null) {
            txtSearchCount.setVisibility(View.GONE);
        } else {
            txtSearchCount.setVisibility(View.VISIBLE);
            if (newUsers.size() == 1) {
                txtSearchCount.setText(newUsers.size() + " member");
            } else {
                txtSearchCount.setText(newUsers.size() + " members");
            }
            membersAdapter.setUsers(newUsers);
            // Empty text matches every user, so the full list is shown and the count label is
            // hidden.
            if (TextUtils.isEmpty(text)) {
                txtSearchCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes contacts with an empty number from the given list in place. A null list is ignored.
     */
    private void removeEmptyContacts(ArrayList<PhoneContact> contacts) {
        if (contacts != null) {
            for (int i = 0; i < contacts.size(); i++) {
                if (TextUtils.isEmpty(contacts.get(i).getNumber())) {
                    contacts.remove(i);
                    // The index steps back after a removal so the element shifted into slot i is
                    // checked too. With [a, "", "", b], both blanks are removed.
                    i--;
                }
            }
        }
    }

    /**
     * Matches on name or number and skips empty fields. The count always uses "contacts", with no
     * singular form, and it is hidden for empty text or before an adapter exists.
     */
    private void filterContacts(String text) {
        ArrayList<PhoneContact> newContacts = new ArrayList<>();
        for (PhoneContact contact : contacts) {
            if (!TextUtils.isEmpty(contact.getName()) && contact.getName().toLowerCase().contains(text.toLowerCase()) ||
                    !TextUtils.isEmpty(contact.getNumber()) && contact.getNumber().toLowerCase().contains(text.toLowerCase())) {
                newContacts.add(contact);
            }
        }

        if (contactsAdapter == null) {
            txtSearchCount.setVisibility(View.GONE);
        } else {
            txtSearchCount.setVisibility(View.VISIBLE);
            txtSearchCount.setText(newContacts.size() + " contacts");
            contactsAdapter.setContacts(newContacts);
            if (TextUtils.isEmpty(text)) {
                txtSearchCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The layout manager and adapter are created on the first call only; later calls just swap the
     * list.
     */
    private void showContacts(final ArrayList<PhoneContact> contacts) {
        if (contactsAdapter == null) {
            rvInvite.setLayoutManager(new LinearLayoutManager(activity));
            contactsAdapter = new PhoneBookAdapter(activity, contacts);
            rvInvite.setAdapter(contactsAdapter);
        } else
            contactsAdapter.setContacts(contacts);
    }

    /**
     * The span covers the whole title, so the full text is drawn in black.
     */
    private void setupToolbar(String title) {
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Without a saved country code, the picker opens first with request code 100, and
     * onActivityResult calls back here once a code is stored. Otherwise the phone book is read 200
     * ms later on this thread's looper, with the progress dialog already up.
     */
    private void fetchContacts() {
        if (TextUtils.isEmpty(AppPreferences.getString(activity, "COUNTRY_CODE", ""))) {
            Intent country = new Intent(this, CountryCodeSelectionActivity.class);
            startActivityForResult(country, 100);
        } else {

            DialogUtils.showProgress(activity, activity.getString(R.string.fetching_contacts));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // only if permission is granted
                    if (hasContactsPermission()) {
                        Log.d("InviteMembersActivity", "Fetching: ");
                        contacts = new PhoneBookReader(activity).readContacts();
                        Log.d("InviteMembersActivity", "Fetched: ");
                        // show them
                        removeEmptyContacts(contacts);
                        showContacts(contacts);

                        // Dismissal is posted to the list's queue so it follows the adapter
                        // update.
                        rvInvite.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissProgress();
                                Log.d("InviteMembersActivity", "Displayed: ");
                            }
                        });
                        // A sync failure is only logged and does not affect the list already
                        // shown.
                        try {
                            syncContacts();
                        } catch (Exception e) {
                            DialogUtils.dismissProgress();
                            e.printStackTrace();
                        }
                    } else {
                        DialogUtils.dismissProgress();
                        // Runtime permission requests exist only from API 23. Below that there is
                        // nothing to request, so the method just returns with the dialog
                        // dismissed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // request permission first
                            requestContactsPermission();
                        }
                    }
                }
            }, 200);

        }
    }

    /**
     * The layout manager and adapter are created on the first call only; later calls hand members
     * to the existing adapter.
     */
    private void showMembers() {
        if (membersAdapter == null) {
            rvInvite.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvInvite.setLayoutManager(linearLayoutManager);
            membersAdapter = new InviteAdapter(activity, members);
            rvInvite.setAdapter(membersAdapter);
        } else {
            membersAdapter.setUsers(members);
        }
    }

    /**
     * Sends the selected contacts for groupId. A non-empty "INVITATION_LINK" extra is added with
     * link type "2". On success it shows the server message and closes the screen.
     */
    private void inviteContacts() throws Exception {
        if (AppUtils.isInternetAvailable(activity)) {
            RequestGroup groupRequest = new RequestGroup();
            groupRequest.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            groupRequest.setGroup_id(groupId);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("INVITATION_LINK"))) {
                groupRequest.setInvitation_link(getIntent().getStringExtra("INVITATION_LINK"));
                groupRequest.setInvitation_type("2");

            }
            groupRequest.setContactList(getSelectedContacts());
            RequestMain requestMain = new RequestMain();
            requestMain.setData(groupRequest);
            if (!swipeRefreshLayout.isRefreshing()) {
                DialogUtils.showProgress(activity, getString(R.string.inviting_contacts));
            }
            ApiClient.createApi().invitePhoneContacts(requestMain).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                @Override
                public void onStart() {
                }


                @Override
                public void onFailure(int errorCode, FailureMessage error) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {
                    try {
                        AppUtils.showToast(activity, response.body().getData().getMessage());
                        // The screen closes only after a success response. An exception from a
                        // missing body or data is swallowed, and the screen stays open.
                        finish();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            AppUtils.showError(getString(R.string.error_internet), activity);
        }

    }

    /**
     * Uploads the whole contact list, not only the selected contacts, with the user id. The saved
     * country code is sent only when it is non-empty. The response is not used, and nothing is
     * sent while offline.
     */
    private void syncContacts() throws Exception {
        if (AppUtils.isInternetAvailable(activity)) {
            RequestGroup groupRequest = new RequestGroup();
            groupRequest.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            if (!TextUtils.isEmpty(AppPreferences.getString(activity, "COUNTRY_CODE", "")))
                groupRequest.setCountryCode(AppPreferences.getString(activity, "COUNTRY_CODE", ""));
            groupRequest.setContactList(contacts);
            RequestMain requestMain = new RequestMain();
            requestMain.setData(groupRequest);
            ApiClient.createApi().syncContacts(requestMain).enqueue(new Callback<ResponseMain<Data>>() {
                @Override
                public void onResponse(Call<ResponseMain<Data>> call, Response<ResponseMain<Data>> response) {

                }

                @Override
                public void onFailure(Call<ResponseMain<Data>> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Sends the selected members for groupId. The link extra is handled as in inviteContacts, and
     * success likewise shows the message and closes the screen.
     */
    private void inviteOTMembers() throws Exception {
        if (AppUtils.isInternetAvailable(activity)) {
            RequestGroup groupRequest = new RequestGroup();
            groupRequest.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            groupRequest.setGroup_id(groupId);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("INVITATION_LINK"))) {
                groupRequest.setInvitation_link(getIntent().getStringExtra("INVITATION_LINK"));
                groupRequest.setInvitation_type("2");
            }
            groupRequest.setMemberList(getSelectedMembers());
            RequestMain requestMain = new RequestMain();
            requestMain.setData(groupRequest);
            if (!swipeRefreshLayout.isRefreshing()) {
                DialogUtils.showProgress(activity, getString(R.string.inviting_members));
            }
            ApiClient.createApi().inviteOTContacts(requestMain).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                @Override
                public void onStart() {
                }


                @Override
                public void onFailure(int errorCode, FailureMessage error) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {
                    try {
                        AppUtils.showToast(activity, response.body().getData().getMessage());
                        finish();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            AppUtils.showError(getString(R.string.error_internet), activity);
        }

    }

    /**
     * Request code 101 is matched in onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestContactsPermission() {
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 101);

    }

    private boolean hasContactsPermission() {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the contacts marked selected, in list order; the result is empty when none are
     * selected.
     */
    public List<PhoneContact> getSelectedContacts() {
        List<PhoneContact> selected = new ArrayList<>();
        for (PhoneContact contactList : contacts) {
            if (contactList.isSelected()) {
                selected.add(contactList);
            }
        }
        return selected;
    }


    /**
     * Takes members that are selected and whose is_invited is non-empty and not "1" (ignoring
     * case). A member with an empty or null is_invited is never taken.
     */
    public List<User> getSelectedMembers() {
        List<User> selected = new ArrayList<>();
        for (User user : members) {
            if (user.isIs_selected() && !TextUtils.isEmpty(user.getIs_invited()) &&
                    !user.getIs_invited().equalsIgnoreCase("1")) {
                selected.add(user);
            }
        }
        return selected;
    }

    /**
     * Only request code 100 with result code 100 (not RESULT_OK) stores the picked "code" and
     * retries the fetch. Any other result saves no code, so the next fetch opens the picker again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 100) {
                AppPreferences.setString(activity, "COUNTRY_CODE", data.getStringExtra("code"));
                fetchContacts();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_circles);
        ButterKnife.bind(this);
        activity = this;
        // The count label stays hidden until a search produces one.
        txtSearchCount.setVisibility(View.GONE);
        // memberGroupId is the group whose members are listed; groupId is the group that
        // invitations go to.
        memberGroupId = getIntent().getStringExtra("group_id_for_members");
        groupName = getIntent().getStringExtra("EXTRA_GROUP_NAME");
        groupId = getIntent().getStringExtra("EXTRA_GROUP_ID");
        this.isContacts = getIntent().getBooleanExtra("is_contacts", false);

        if (isContacts) {
            setupToolbar(getString(R.string.invite_contacts));
            fetchContacts ();
        } else {
            setupToolbar(groupName);
            try {
                fetchGroupMembers(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top clears the lists. Other directions keep them, so the
                // member response is appended.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    members = new ArrayList<>();
                    contacts = new ArrayList<>();
                }
                if (isContacts) {
                    fetchContacts ();
                    // fetchContacts shows its own progress dialog and never stops the swipe
                    // spinner, so the spinner is stopped here.
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    try {
                        fetchGroupMembers(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke against the full list for the current mode.
                if (isContacts)
                    filterContacts(s.toString());
                else
                    filterMembers(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The matching item finishes the screen; any other item goes to the base class.
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101: {
                Log.d("-------Call Status", "Permission Granted");
                if (hasContactsPermission()) {
                    fetchContacts();
                } else {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        AppUtils.showAlert(activity, getString(R.string.provide_get_accounts_permission));
                        AppUtils.openAppSettings(activity);
                    }
                }
            }
        }
    }

    /**
     * Bound to the invite card. It shows a toast and stops when the list is empty or nothing is
     * selected; exceptions are only logged.
     */
    @OnClick(R.id.card_invite)
    public void onViewClicked() {
        try {
            if (isContacts) {
                if (contacts == null || contacts.isEmpty()) {
                    AppUtils.showToast(activity, getString(R.string.no_contacts_selected));
                    return;
                }
                if (getSelectedContacts().isEmpty()) {
                    AppUtils.showToast(activity, getString(R.string.no_contacts_selected));
                    return;
                }
                inviteContacts();
            } else {
                if (members == null || members.isEmpty()) {
                    AppUtils.showToast(activity, getString(R.string.no_members_selected));
                    return;
                }
                if (getSelectedMembers().isEmpty()) {
                    AppUtils.showToast(activity, getString(R.string.no_members_selected));
                    return;
                }
                inviteOTMembers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
