/*
 * Shows the invite card for one circle. The Group passed to newInstance is read back in
 * onCreateView, and its passcode is appended to a stored URL domain for display. Both buttons
 * share the group through GroupHelper. For groups of type "3" the link, share button and info text
 * are hidden and the card is recolored.
 */
package com.alsanex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.analytics.EventName;
import com.alsanex.gson_models.group.Group;
import com.alsanex.helpers.GroupHelper;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;

public class InviteCircleMemberFragment extends BaseFragment {

    @BindView(R.id.tv_passcode_url)
    TextView mPasscodeUrl;
    @BindView(R.id.btn_share)
    TextView mShareTextView;
    @BindView(R.id.tv_info)
    TextView mInfoTextView;
    @BindView(R.id.ll_card)
    LinearLayout cardLinearLayout;

    private Group group;

    /**
     * onCreateView reads the group from this bundle, so a fragment created any other way has no
     * arguments and fails there.
     */
    public static InviteCircleMemberFragment newInstance(Group group) {

        final InviteCircleMemberFragment inviteCircleMemberFragment = new InviteCircleMemberFragment();
        final Bundle args = new Bundle();
        args.putSerializable("EXTRA_GROUP", group);
        inviteCircleMemberFragment.setArguments(args);
        return inviteCircleMemberFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View View = inflater.inflate(R.layout.fragment_invite_circle_members, container, false);
        ButterKnife.bind(this, View);

        group = (Group) getArguments().getSerializable("EXTRA_GROUP");
        String otp = group.getCirclePasscode();
        // The domain comes from the settings_circle_url_domain preference, with a built-in
        // default. The passcode is appended with no separator, so the domain has to end with its
        // own slash.
        mPasscodeUrl.setText(AppPreferences.getString(AlsaNex.getAppContext(), "settings_circle_url_domain", "http://invite.circles.example/") + otp);
        mShareTextView.setText(R.string.invite);
        // Only type "3", matched ignoring case, changes the layout; getGroupType() must be
        // non-null here.
        if (group.getGroupType().equalsIgnoreCase("3")) {
            mPasscodeUrl.setVisibility(View.GONE);
            mShareTextView.setVisibility(View.GONE);
            mInfoTextView.setVisibility(View.GONE);
            cardLinearLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.toolBarColor));
        }
        return View;
    }

    @OnClick(R.id.btn_share)
    public void copyURL() {
        GroupHelper.shareGroup(getActivity(), group);
    }

    @OnClick(R.id.btn_add_member)
    public void shareURL() {
        // The add-member button logs an analytics event before sharing; the share button shares
        // without logging.
        AnalyticsHelper.logEvent(getActivity(), EventName.InviteMember_addmem.toString(), null);
        GroupHelper.shareGroup(getActivity(), group);


    }
}
