package com.alsanex.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentActivity;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.InviteMembersActivity;
import com.alsanex.fragments.InviteDialogFragment;
import com.alsanex.gson_models.group.Group;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

/**
 * Circle actions shared by several screens: share the join link, invite members, add contacts.
 */
public class GroupHelper {

    /**
     * Shares the circle's join link (domain + passcode) as text; nothing when the circle has no
     * passcode.
     */
    public static void shareGroup(Activity activity, Group group) {
        if (!AppUtils.canShareGroup(group)) return;
        String text = activity.getString(R.string.please_join) + " " + group.getGroup_name() + " "
                + activity.getString(R.string.circle_on_alsanex)
                + AppPreferences.getString(AlsaNex.getAppContext(), "settings_circle_url_domain", "http://invite.circles.example/")
                + group.getCirclePasscode();
        ShareCompat.IntentBuilder.from(activity)
                .setText(text)
                .setType("text/plain")
                .setChooserTitle(R.string.share_with)
                .startChooser();
    }

    /**
     * Offers the ways to invite (link, phone contacts, members of other circles).
     */
    public static void inviteMembers(Activity activity, Group group) {
        InviteDialogFragment dialog = new InviteDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_GROUP", group);
        dialog.setArguments(args);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "Dialog Fragment");
    }

    /**
     * Opens the phone-contacts invite list of the circle.
     */
    public static void openAddMembers(Activity activity, Group group) {
        activity.startActivity(new Intent(activity, InviteMembersActivity.class)
                .putExtra("is_contacts", true)
                .putExtra("EXTRA_GROUP_NAME", group.getGroup_name())
                .putExtra("EXTRA_GROUP_ID", group.getGroup_id()));
    }
}
