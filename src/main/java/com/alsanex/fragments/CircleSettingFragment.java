/*
 * Lets the user choose one of three circle types (public, private or invite-only) and collects the
 * data each type needs. The group passed to newInstance is read back in onViewCreated, and the
 * checked option decides which panel shows. For public, each edit of the URL field is cleaned and,
 * from five characters on, sent for an availability check whose reply is written into a label. For
 * private, a passcode is requested and shown after a domain read from preferences. The host reads
 * the result through isUrlValid, getCircleTypeCode or getCircleTypeName and getPasscode, and can
 * preload an existing group with populateFromGroup once onViewCreated has run.
 */
package com.alsanex.fragments;

import com.alsanex.retrofit.FailureMessage;
import android.os.Bundle;
import androidx.core.app.ShareCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.analytics.ScreenName;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.PasscodeAvailable;
import com.alsanex.gson_models.group.GeneratePasscode;
import com.alsanex.helpers.GroupHelper;
import com.alsanex.helpers.TextWatcherAdapter;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.APIError;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;

import retrofit2.Response;

public class CircleSettingFragment extends BaseFragment {

    @BindView(R.id.btn_add_member)
    Button mAddMemberButton;

    @BindView(R.id.rg_circle_setting)
    RadioGroup mCircleSettingRadioGroup;

    @BindView(R.id.ll_public)
    LinearLayout mPublicLinearLayout;

    @BindView(R.id.ll_private)
    LinearLayout mPrivateLinearLayout;

    @BindView(R.id.tv_private_url)
    TextView mPrivateUrlTextView;

    @BindView(R.id.et_url)
    EditText mUrlEditText;

    @BindView(R.id.tv_availability)
    TextView mAvailabilityTextView;

    /**
     * Looked up by id in onCreateView rather than bound, and used to check options and set their
     * HTML labels.
     */
    RadioButton rbPublic, rbPrivate, rbInvite;

    /**
     * Shared by getCircleTypeCode and getCircleTypeName, which both overwrite it; with no option
     * checked either returns whatever the last call stored, such as "public" from the name method
     * even when the code is asked for.
     */
    private String circleType = "1";
    /**
     * Characters the URL filter refuses; the filter tests inserted text as a substring of this
     * string.
     */
    private String invalidUrlChars = "~#^|$%&*!";
    /**
     * Stays null until a generate call succeeds, populateFromGroup loads a private circle's
     * passcode, or getPasscode runs with public checked. The private option requests a link only
     * while this is null.
     */
    private String passcode;
    /**
     * Read from the arguments in onViewCreated; its id is sent when generating a passcode and its
     * name seeds the URL field, so it must not be null and must have a name.
     */
    private Group group;

    public CircleSettingFragment() {

    }

    /**
     * Stores the group serialized under "EXTRA_GROUP", which onViewCreated reads back; a fragment
     * made with the empty constructor has no such argument.
     */
    public static CircleSettingFragment newInstance(Group group) {
        Bundle args = new Bundle();
        CircleSettingFragment fragment = new CircleSettingFragment();
        args.putSerializable("EXTRA_GROUP", group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_circle_setting, container, false);
        // Fills the @BindView fields through the generated binding; the three radio buttons are
        // not among them, so they are looked up below.
        ButterKnife.bind(this, v);

        rbPublic = (RadioButton) v.findViewById(R.id.rb_public);
        rbPrivate = (RadioButton) v.findViewById(R.id.rb_private);
        rbInvite = (RadioButton) v.findViewById(R.id.rb_invite);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        group = (Group) getArguments().getSerializable("EXTRA_GROUP");

        // Registered before any option is checked, so checking public below runs it when the check
        // state changes. The availability label shows only for public; the private option asks for
        // a link only while no passcode is held, so returning to private keeps an earlier one.
        mCircleSettingRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                mPublicLinearLayout.setVisibility(radioGroup.getCheckedRadioButtonId() == R.id.rb_public ? View.VISIBLE : View.GONE);
                mPrivateLinearLayout.setVisibility(radioGroup.getCheckedRadioButtonId() == R.id.rb_private ? View.VISIBLE : View.GONE);
                mAvailabilityTextView.setVisibility(radioGroup.getCheckedRadioButtonId() != R.id.rb_public ? View.GONE : View.VISIBLE);
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_private:
                        if(passcode == null){
                            generatePasscode(group.getGroup_id());
                        }
                        break;
                }

            }
        });
        // Public is the default; populateFromGroup may switch it later.
        rbPublic.setChecked(true);
        // The option labels are HTML strings, so markup in the resources is rendered.
        rbPublic.setText(Html.fromHtml(getString(R.string.public_circle_will_be_searchable)));
        rbPrivate.setText(Html.fromHtml(getString(R.string.private_users_with_link)));
        rbInvite.setText(Html.fromHtml(getString(R.string.invite_only)));

        // The filter drops listed characters as they are typed, and the watcher below strips any
        // other non-word characters for the query.
        mUrlEditText.setFilters(new InputFilter[]{urlCharFilter});
        mUrlEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(String text) {
                final String url = text.toString().replace("www.short.example/c/", "")
                        .toString()
                        .toLowerCase()
                        .replaceAll("\\W+", ""); // removed other special characters that may are not listed in invalidUrlChars
                // Runs the check on the UI thread because it touches views; the cleaned value is
                // final so the Runnable can capture it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateAvailability(url);
                    }
                });
            }
        });
        // Seeds the field from the group name, cleaned the same way; setting the text runs the
        // watcher, so a name like "My Circle" becomes "mycircle" and, at eight characters, starts
        // a check at once.
        mUrlEditText.setText(group.getGroup_name().toLowerCase().replaceAll("\\W+", "")); // for default url
        // A tap always asks for a new passcode, even when one is held, and replaces the shown link
        // on success.
        mPrivateUrlTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generatePasscode(group.getGroup_id());
            }
        });
    }

    @OnClick(R.id.btn_add_member)
    public void addMember(){
        new InviteDialogFragment().show(getActivity().getSupportFragmentManager(), "Dialog Fragment");
    }

    @OnClick(R.id.btn_add_member_private)
    public void addMemberPrivate(){
        GroupHelper.openAddMembers(getActivity(), group);
    }

    // drops input that is one of the characters not allowed in a circle URL
    private InputFilter urlCharFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The whole inserted text must be a substring of invalidUrlChars to be dropped: typing
            // "#" is dropped, but pasting "a#" is not. A deletion passes empty text, which
            // contains always matches, and returning "" leaves it empty as before. Returning null
            // keeps the input unchanged.
            if (source != null && invalidUrlChars.contains("" + source))
                return "";

            return null;
        }
    };

    /**
     * Sends the cleaned URL with the stored user id (empty if none) and writes the server's reply
     * into the availability label, which isUrlValid later reads.
     */
    private void checkPasscodeAvailability(final String inputUrl) {
        PasscodeAvailable data = new PasscodeAvailable();
        data.setGroupPasscode(inputUrl);
        data.setUserId(AppPreferences.getString(AlsaNex.getInstance(), "user_id", "").toString());
        RequestMain request = new RequestMain();
        request.setData(data);
        ApiClient.createApi().checkPasscodeAvailabilty(request).enqueue(new ApiCallback<ResponseMain<PasscodeAvailable>>(getActivity()) {
            @Override
            public void onStart() {
                // Placeholder while the request runs; isUrlValid treats it as not available.
                mAvailabilityTextView.setText("...");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int errorType, FailureMessage error) {
                // A failed call shows the unavailable text in red, so the URL cannot pass
                // isUrlValid.
                mAvailabilityTextView.setText(R.string.unavailable);
                mAvailabilityTextView.setTextColor(getResources().getColor(R.color.red));
            }

            @Override
            public void onSuccess(Response<ResponseMain<PasscodeAvailable>> response) {
                // The server's message is shown as is; it turns green only when it equals the
                // available string ignoring case, otherwise red.
                mAvailabilityTextView.setText(response.body().getData().getMessage());
                mAvailabilityTextView.setTextColor(response.body().getData().getMessage().equalsIgnoreCase(CircleSettingFragment.this.getString(R.string.available)) ? getResources().getColor(R.color.green_light) : getResources().getColor(R.color.red));
            }
        });
    }


    private void updateAvailability(String query) {
        // Five characters is the threshold: "abcd" hides the label and sends nothing, "abcde"
        // sends a check.
        if (query.length() >= 5) {
            mAvailabilityTextView.setVisibility(View.VISIBLE);
            checkPasscodeAvailability(query);
        } else {
            mAvailabilityTextView.setVisibility(View.GONE);
        }
    }


    /**
     * Requests a passcode for the group and shows it as a link in the private label; the result is
     * kept in passcode for getPasscode and for the private option's check.
     */
    private void generatePasscode(final String groupId) {
        GeneratePasscode data = new GeneratePasscode();
        data.setGroupId(groupId);
        data.setUserId(AppPreferences.getString(AlsaNex.getInstance(), "user_id", "").toString());
        RequestMain request = new RequestMain();
        request.setData(data);
        ApiClient.createApi().generatePassCode(request).enqueue(new ApiCallback<ResponseMain<GeneratePasscode>>(getActivity()) {
            @Override
            public void onStart() {
                mPrivateUrlTextView.setText(R.string.generating_circle_link);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int errorType, FailureMessage error) {
                mPrivateUrlTextView.setText(Html.fromHtml(AlsaNex.getInstance().getString(R.string.tap_to_generate_link)));
            }

            @Override
            public void onSuccess(Response<ResponseMain<GeneratePasscode>> response) {
                // Stored even when empty, so an empty reply leaves passcode non-null and checking
                // private again does not retry; tapping the label does.
                passcode = response.body().getData().getPasscode();
                if(!TextUtils.isEmpty(passcode)) {
                    // The link is the domain from preferences, or the default when unset, followed
                    // by the passcode.
                    mPrivateUrlTextView.setText(AppPreferences.getString(AlsaNex.getInstance(), "settings_circle_url_domain", "http://join.circles.example/") + passcode);
                } else{
                    mPrivateUrlTextView.setText(R.string.tap_to_generate_link);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first display.
        AnalyticsHelper.logScreen(getActivity(),ScreenName.CircleSetting_loading.toString(),CircleSettingFragment.class.getSimpleName());
    }

    /**
     * Returns true when the view is not bound, and for private and invite; for public the label
     * must read "available" in any case, so a pending "..." or a failure returns false and marks
     * the field.
     */
    public boolean isUrlValid() {
        if (mAvailabilityTextView != null) {
            if (mCircleSettingRadioGroup.getCheckedRadioButtonId() == R.id.rb_public) {
                if (!mAvailabilityTextView.getText().toString().equalsIgnoreCase("available")) {
                    mUrlEditText.setError(getString(R.string.edit_this));
                    return false;
                }
            }
        }
        return true;
    }

    public String getCircleTypeCode() {
        // Codes: public "1", private "2", invite "3".
        switch (mCircleSettingRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_public:
                circleType = "1";
                break;
            case R.id.rb_private:
                circleType = "2";
                break;
            case R.id.rb_invite:
                circleType = "3";
                break;
            default:
                break;
        }
        return circleType;
    }

    /**
     * Needs onViewCreated to have run, since it uses the radio buttons and, through the listener,
     * the group. Type 1, null or non-numeric text select public and fill the field with the
     * passcode or else the name; 2 selects private; 3 selects invite; any other number changes
     * nothing.
     */
    public void populateFromGroup(Group mGroup) {
        if (mGroup.getGroupType() != null) {
            try {
                // Integer.valueOf throws on text like " 2" or "two", which falls to the public
                // branch below.
                switch (Integer.valueOf(mGroup.getGroupType())) {
                    case 1:
                        rbPublic.setChecked(true);
                        // The raw passcode or name is shown uncleaned. The watcher strips it for
                        // the availability query, and getPasscode for the save.
                        mUrlEditText.setText(!TextUtils.isEmpty(mGroup.getCirclePasscode()) ? mGroup.getCirclePasscode() : mGroup.getGroup_name());
                        break;
                    case 2:
                        // Set first, so the check below keeps the circle's link instead of making one.
                        if (!TextUtils.isEmpty(mGroup.getCirclePasscode()))
                            passcode = mGroup.getCirclePasscode();
                        rbPrivate.setChecked(true);
                        // An empty passcode clears the label; if passcode was still null, checking
                        // private above has already started a request whose reply may refill it.
                        mPrivateUrlTextView.setText(!TextUtils.isEmpty(mGroup.getCirclePasscode())
                                ? AppPreferences.getString(AlsaNex.getInstance(), "settings_circle_url_domain", "http://join.circles.example/") + mGroup.getCirclePasscode()
                                : "");
                        break;
                    case 3:
                        rbInvite.setChecked(true);
                        break;
                }
            } catch (NumberFormatException e) {
                rbPublic.setChecked(true);
                mUrlEditText.setText(!TextUtils.isEmpty(mGroup.getCirclePasscode()) ? mGroup.getCirclePasscode() : mGroup.getGroup_name());
            }
        } else {
            rbPublic.setChecked(true);
            mUrlEditText.setText(!TextUtils.isEmpty(mGroup.getCirclePasscode()) ? mGroup.getCirclePasscode() : mGroup.getGroup_name());
        }
    }

    public String getCircleTypeName() {
        // Same mapping as getCircleTypeCode, but as words.
        switch (mCircleSettingRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_public:
                circleType = "public";
                break;
            case R.id.rb_private:
                circleType = "private";
                break;
            case R.id.rb_invite:
                circleType = "invite";
                break;
            default:
                break;
        }
        return circleType;
    }

    /**
     * For public, this returns the field text cleaned as the watcher cleans it for the
     * availability query. For the other options it returns the last generated passcode, or null.
     */
    public String getPasscode() {
        switch (mCircleSettingRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_public:
                // Example: "Team Blue 2" gives "teamblue2", and "Team_Blue" keeps its underscore
                // as "team_blue".
                passcode = mUrlEditText.getText().toString().replace("www.short.example/c/", "").toLowerCase().replaceAll("\\W+", "");
                break;
            default:
                break;
        }
        return passcode;
    }

    // clears the passcode with the view that shows its link, so that a rebuilt view requests a new one for the private option
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        passcode = null;
    }

    // shares the private circle link through the chooser
    @OnClick(R.id.btn_share)
    public void share() {
        // Shares whatever the label shows, which may be the generating or tap-to-generate text if
        // no link is there yet.
        ShareCompat.IntentBuilder.from(getActivity())
                .setText(mPrivateUrlTextView.getText().toString())
                .setType("text/plain")
                .setChooserTitle(AlsaNex.getInstance().getString(R.string.share_with))
                .startChooser();
    }
}
