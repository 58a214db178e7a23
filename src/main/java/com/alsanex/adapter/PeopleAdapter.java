/*
 * Shows one row per people entry, and lets the viewer start or edit a talk request or, when the
 * viewer's groupType allows it, change a person's role or remove them. Two lists are kept: people
 * is what is shown and allPeople is the unfiltered copy. filter rebuilds people from allPeople,
 * and setPeople replaces both. onBindViewHolder fills a row and then bindItemState picks one of
 * four talk states for the action button. Role changes go over the network behind a progress
 * dialog and, on success, edit the row at its bound position and redraw every row;
 * selectedPosition carries a request-button tap through to a later applyTalkRequest call.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.ReConnectingActivity;
import com.alsanex.activities.TalkRequestActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.analytics.AppState;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.gson_models.group.People;
import com.alsanex.gson_models.request.Membership;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.helpers.ExpandableTextView;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.textstyle.RegularTextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows currently shown. This is the list object handed to the constructor or setPeople, not a
     * copy, so filter and a successful removal change that caller's list in place.
     */
    private List<People> people;
    /**
     * Lowercased text of the last query passed to filter.
     */
    String searchQuery = "";
    /**
     * Unfiltered entries that filter draws from; filled by the constructor and setPeople, and
     * shortened when a member is removed.
     */
    private ArrayList<People> allPeople = new ArrayList<>();
    /**
     * One expand/collapse state table shared by all rows, passed together with each row's position
     * to ExpandableTextView.setTextWithExpandState.
     */
    private final SparseBooleanArray expandedStates;
    private String filter = "";
    /**
     * Viewer's standing in the group: -1 gives no menu entries and no management, and 1, 2 and 3
     * select the owner, moderator and member permission arrays in getRolePermissions.
     */
    private int groupType;
    /**
     * Position of the row whose request or edit button was tapped last; -1 until the first tap,
     * and while it is -1 applyTalkRequest does nothing.
     */
    private int selectedPosition = -1;
    Activity activity;
    /**
     * Forwarded as the IS_PEOPLE extra to TalkRequestActivity.
     */
    private boolean isPeople;

    /**
     * The given list is stored as is, and its current items are copied into allPeople, so both
     * lists start with the same entries.
     */
    public PeopleAdapter(Activity activity, List<People> people, int groupType, boolean isPeople) {
        this.people = people;
        allPeople.addAll(this.people);
        expandedStates = new SparseBooleanArray();
        this.groupType = groupType;
        this.activity = activity;
        this.isPeople = isPeople;
    }

    /**
     * Chooses menu entries from string-array resources by the viewer's groupType and the row's
     * membership role (1, 2 or 3). Any other combination, including groupType -1 or an unknown
     * role, returns an empty list and the popup has no items. For groupType 1 to 3 the row's
     * membership must be non-null. Example: groupType 2 with a row of role 3 returns
     * permission_moderator_for_member.
     */
    private ArrayList<String> getRolePermissions(People people) {
        ArrayList<String> rolePermissions = new ArrayList<>();
        if (groupType == -1) {

        } else if (groupType == 1) {
            if (people.getMembership().getUser_role() == 2) {
                //owner to moderator
                rolePermissions = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.permission_owner_for_moderator)));
            } else if (people.getMembership().getUser_role() == 3) {
                //owner to member
                rolePermissions = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.permission_owner_for_member)));
            }
        } else if (groupType == 2) {
            if (people.getMembership().getUser_role() == 1) {
                //moderator to owner
                rolePermissions = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.permission_moderator_for_owner)));
            } else if (people.getMembership().getUser_role() == 2) {
                //moderator to moderator
                rolePermissions = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.permission_moderator_for_moderator)));
            } else if (people.getMembership().getUser_role() == 3) {
                //moderator to member
                rolePermissions = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.permission_moderator_for_member)));
            }
        } else if (groupType == 3) {
            if (people.getMembership().getUser_role() == 1) {
                //member to owner
                rolePermissions = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.permission_member_for_moderator_or_owner)));
            } else if (people.getMembership().getUser_role() == 2) {
                //member to moderator
                rolePermissions = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.permission_member_for_moderator_or_owner)));
            } else if (people.getMembership().getUser_role() == 3) {
                //member to member
                rolePermissions = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.permission_member_for_member)));
            }
        }
        return rolePermissions;
    }

    /**
     * Builds a popup anchored to the row's menu button with one item per permission string from
     * getRolePermissions. The item listener carries the row's People entry and bound position into
     * the network request it starts.
     */
    private void showPopupMenu(ImageButton ib_menu, People people, int position) {
        try {
            PopupMenu popup = new PopupMenu(activity, ib_menu);
            popup.setGravity(Gravity.RIGHT);
            Menu menu = popup.getMenu();
            ArrayList<String> rolePermissions = new ArrayList<>();
            rolePermissions = getRolePermissions(people);
            for (String rolePermission : rolePermissions) {
                popup.getMenu().add(rolePermission);
            }
            // Looks up an "mPopup" field by reflection and forces it to show icons
            try {
                Field[] fields = rolePermissions.getClass().getDeclaredFields();
                for (Field field : fields) {
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        Object menuPopupHelper = field.get(rolePermissions);
                        Class<?> classPopupHelper = Class.forName(menuPopupHelper
                                .getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod(
                                "setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, true);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            popup.setOnMenuItemClickListener(
                    new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            try {
                                // Items are matched by their title against these three strings,
                                // ignoring case, so a permission array entry only triggers an
                                // action when its text equals one of them; any other title does
                                // nothing.
                                if (item.getTitle().toString().equalsIgnoreCase(activity.getString(R.string.make_moderator))) {
                                    requestMakeModerator(people.getUser().getUserId(), position);
                                } else if (item.getTitle().toString().equalsIgnoreCase(activity.getString(R.string.remove_as_moderator))) {
                                    requestRemoveModerator(people.getUser().getUserId(), position);
                                } else if (item.getTitle().toString().equalsIgnoreCase(activity.getString(R.string.remove_from_circle))) {
                                    requestRemoveMember(people.getUser().getUserId(), position);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning false reports the click as not consumed by this listener.
                            return false;
                        }
                    });

            popup.show();
        } catch (Exception e) {
            // Any failure while building or showing the menu is only logged, so the tap then shows
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * Used when the sent request is available: the status line shows its note if it is non-empty,
     * the button shows the call icon with "till" plus the end time, and a tap opens
     * ReConnectingActivity with the sent request. bindItemState calls it only after checking
     * sentRequest is non-null, which the time lookup below depends on.
     */
    private void bindActiveTalkStatus(ViewHolder holder, People people) {
        if (people.getSentRequest() != null && !TextUtils.isEmpty(people.getSentRequest().getNote())) {
            holder.tvTalkStatus.setVisibility(View.VISIBLE);
            AppUtils.setLabeledText(activity.getString(R.string.requested_on), people.getSentRequest().getNote(),
                    holder.tvTalkStatus);
        } else {
            holder.tvTalkStatus.setVisibility(View.GONE);
        }
        holder.ibAddRequest.setImageResource(R.drawable.call);
        // getTimeRange yields a map, and only its "timeTo" entry is used for the label.
        Map<String, Date> timings = AppUtils.getTimeRange(people.getSentRequest().getTimeFrom(), people.getSentRequest().getTimeTo());
        holder.tvTalkType.setText(activity.getString(R.string.till) + " " + AppUtils.formatTime(
                timings.get("timeTo")));
        holder.llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity,
                        ReConnectingActivity.class).putExtra("IS_PEOPLE", true)
                        .putExtra("MODEL_TALK_STATUS", people.getSentRequest()));

            }
        });
    }

    /**
     * Default state: plus icon and the request_to_talk label. The status line shows the received
     * request's note if there is a received request, otherwise a non-empty sent-request note,
     * otherwise it is hidden.
     */
    private void bindRequestTalkStatus(ViewHolder holder, People people, int position) {
        if (people.getTalkRequest() != null) {
            holder.tvTalkStatus.setVisibility(View.VISIBLE);
            AppUtils.setLabeledText(activity.getString(R.string.wants_to_talk_more), people.getTalkRequest().getNote(), holder.tvTalkStatus);
        } else if (people.getSentRequest() != null && !TextUtils.isEmpty(people.getSentRequest().getNote())) {
            holder.tvTalkStatus.setVisibility(View.VISIBLE);
            AppUtils.setLabeledText(activity.getString(R.string.requested_on), people.getSentRequest().getNote(), holder.tvTalkStatus);
        } else {
            holder.tvTalkStatus.setVisibility(View.GONE);
        }
        holder.ibAddRequest.setImageResource(R.drawable.plus);
        holder.tvTalkType.setText(activity.getString(R.string.request_to_talk));
        holder.llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded on this adapter first. applyTalkRequest later uses it as an index into
                // this adapter's current list.
                selectedPosition = position;
                startTalkRequest(people, isPeople);
            }
        });
    }

    /**
     * Opens the profile by the user id as a string and the group_id saved in preferences, or ""
     * when none is saved.
     */
    private void openUserProfile(User user) {
        UserProfileActivity.start(activity, null, "" + user.getUserId(), AppPreferences.getString(activity, "group_id", ""));
    }

    /**
     * Picks exactly one rendering, first match wins: received request available gives call status,
     * sent request available gives active talk, any received request gives edit, and anything else
     * gives request. Example: a received request that is not available plus an available sent
     * request gives bindActiveTalkStatus, because that test comes before the edit test.
     */
    private void bindItemState(People people, ViewHolder holder, int position) {
        if ((people.getTalkRequest() != null) && people.getTalkRequest().isIs_available()) {
            bindCallStatus(holder, people);
        } else if (people.getSentRequest() != null && people.getSentRequest().isIs_available()) {
            bindActiveTalkStatus(holder, people);
        } else if (people.getTalkRequest() != null) {
            bindEditRequest(holder, people, position);
        } else {
            bindRequestTalkStatus(holder, people, position);
        }
    }

    /**
     * Without connectivity it only shows a message and sends nothing. Otherwise it sends the user
     * id with the saved group_id, shows a progress dialog, and enqueues the call; the callback
     * closes the dialog. The throws clause lets the popup listener's catch handle errors raised
     * here.
     */
    private void requestMakeModerator(String user_id, final int position) throws Exception {
        if (!AppUtils.isInternetAvailable(activity)) {
            AppUtils.showMessage(activity.getString(R.string.error_internet), activity);
            return;
        }
        RequestGroup groupRequest = new RequestGroup();
        groupRequest.setUser_id(user_id);
        // The group comes from preferences rather than from the row, so the request targets
        // whatever group_id was saved last, or "" when none was saved.
        groupRequest.setGroup_id(AppPreferences.getString(activity, "group_id", ""));
        RequestMain requestMain = new RequestMain();
        requestMain.setData(groupRequest);
        Call<ResponseMain<Data>> responseCall = ApiClient.createApi().makeModerator(requestMain);
        // The dialog is opened before enqueue so that onFinish always has a dialog to close.
        DialogUtils.showProgress(activity, activity.getString(R.string.making_moderator));

        responseCall.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog opened before enqueue.
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, FailureMessage apiError) {

            }


            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                // Here people is the adapter's list, and position indexes it as it was at bind
                // time. Role 2 is written to that row's user and membership, then every row is
                // redrawn.
                AppUtils.showToast(activity, response.body().getData().getMessage());
                people.get(position).getUser().setUser_role(2);
                people.get(position).getMembership().setUser_role(2);
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Used when the received request is available: the status line shows its note if it is
     * non-empty, the button shows the call icon with "till" plus the end of the received request's
     * range, and a tap opens ReConnectingActivity with the received request. It is only reached
     * with talkRequest non-null.
     */
    private void bindCallStatus(ViewHolder holder, People people) {
        if ((people.getTalkRequest() != null) &&
                !TextUtils.isEmpty(people.getTalkRequest().getNote())) {
            holder.tvTalkStatus.setVisibility(View.VISIBLE);
            AppUtils.setLabeledText(activity.getString(R.string.wants_to_talk_more), people.getTalkRequest().getNote(),
                    holder.tvTalkStatus);
        } else {
            holder.tvTalkStatus.setVisibility(View.GONE);
        }
        holder.ibAddRequest.setImageResource(R.drawable.call);
        Map<String, Date> timings = AppUtils.getTimeRange(people.getTalkRequest().getTimeFrom(), people.getTalkRequest().getTimeTo());
        holder.tvTalkType.setText(activity.getString(R.string.till) + " " + AppUtils.formatTime(
                timings.get("timeTo")));
        holder.llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity,
                        ReConnectingActivity.class).putExtra("IS_PEOPLE", true)
                        .putExtra("MODEL_TALK_STATUS", people.getTalkRequest()));

            }
        });
    }

    /**
     * Used when a received request exists but is not available. Its note is shown only when
     * timeFrom is set and the note is non-empty; otherwise the status line is hidden. The button
     * turns into edit_request.
     */
    private void bindEditRequest(ViewHolder holder, People people, int position) {
        if (people.getTalkRequest() != null && people.getTalkRequest().getTimeFrom() != null) {
            String title = "";
            if ((people.getTalkRequest() != null) &&
                    !TextUtils.isEmpty(people.getTalkRequest().getNote())) {
                // Builds the grey label and black note as HTML text in place, where the other
                // states use AppUtils.setLabeledText.
                title = "<font color=#919292>" + activity.getString(R.string.wants_to_talk_more) + "</font>" + " " + "<font color=#000000>" + people.getTalkRequest().getNote() + "</font>";
            }

            if (!TextUtils.isEmpty(title)) {
                holder.tvTalkStatus.setText(Html.fromHtml(title));
                holder.tvTalkStatus.setVisibility(View.VISIBLE);
            } else {
                holder.tvTalkStatus.setVisibility(View.GONE);
            }
        } else {
            holder.tvTalkStatus.setVisibility(View.GONE);
        }
        holder.ibAddRequest.setImageResource(R.drawable.edit_);
        holder.tvTalkType.setText(activity.getString(R.string.edit_request));
        holder.llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the request button, but it opens the edit flow.
                selectedPosition = position;
                startTalkRequestEdit(people, isPeople);
            }
        });
    }

    /**
     * Same flow as requestMakeModerator. On success the row's user and membership get role 3.
     */
    private void requestRemoveModerator(String user_id, final int position) throws Exception {
        if (!AppUtils.isInternetAvailable(activity)) {
            AppUtils.showMessage(activity.getString(R.string.error_internet), activity);
            return;
        }
        RequestGroup groupRequest = new RequestGroup();
        groupRequest.setUser_id(user_id);
        groupRequest.setGroup_id(AppPreferences.getString(activity, "group_id", ""));
        RequestMain requestMain = new RequestMain();
        requestMain.setData(groupRequest);
        Call<ResponseMain<Data>> responseCall = ApiClient.createApi().removeModerator(requestMain);
        DialogUtils.showProgress(activity, activity.getString(R.string.removing_moderator));

        responseCall.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
@Override
public void onStart() {
}


            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, FailureMessage apiError) {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                AppUtils.showToast(activity, response.body().getData().getMessage());
                // Role 3 is the value onBindViewHolder labels as member.
                people.get(position).getUser().setUser_role(3);
                people.get(position).getMembership().setUser_role(3);
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Decides whether the row gets the management menu. groupType -1 or 3 returns false for every
     * row. groupType 2 returns false only for role 1 rows, and reads the membership, which must be
     * non-null. Any other groupType, including 1, returns true. Example: groupType 2 with an owner
     * row (role 1) returns false, and with a member row (role 3) returns true.
     */
    private boolean canManage(People people) {
        if (groupType == -1) {
            return false;
        } else {
            if (groupType == 2) {
                if (people.getMembership().getUser_role() == 1) {
                    return false;
                } else {
                    return true;
                }
            } else if (groupType == 3) {
                return false;
            } else {
                return true;
            }
        }

    }

    /**
     * Same flow as requestMakeModerator. On success the row is removed from the displayed list
     * and from allPeople.
     */
    private void requestRemoveMember(String user_id, final int position) throws Exception {
        if (!AppUtils.isInternetAvailable(activity)) {
            AppUtils.showMessage(activity.getString(R.string.error_internet), activity);
            return;
        }
        RequestGroup groupRequest = new RequestGroup();
        groupRequest.setUser_id(user_id);
        groupRequest.setGroup_id(AppPreferences.getString(activity, "group_id", ""));
        RequestMain requestMain = new RequestMain();
        requestMain.setData(groupRequest);
        Call<ResponseMain<Data>> responseCall = ApiClient.createApi().removeMember(requestMain);
        DialogUtils.showProgress(activity, activity.getString(R.string.removing_member));

        responseCall.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
@Override
public void onStart() {
}


            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, FailureMessage apiError) {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                AppUtils.showToast(activity, response.body().getData().getMessage());
                // people.remove(position) returns the removed entry, and allPeople.remove(Object)
                // then drops the first equal entry, so both lists lose that person.
                allPeople.remove(people.remove(position));
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return people == null ? 0 : people.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the item_people layout whatever the viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people, parent, false);
        return new ViewHolder(view);

    }

    /**
     * Fills a row from people.get(position), then branches on the saved group_id: "0" shows
     * location, education and chat counts and hides the role and menu, and any other value shows
     * the role label, wires the expand and profile taps and, if canManage allows, the menu. Rows
     * whose user is null are not updated. Every exception is logged and swallowed, so one bad
     * entry does not stop the list from binding.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            final People people = this.people.get(position);
            final User user = people.getUser();
            final ViewHolder holder = (ViewHolder) viewHolder;
            if (user != null) {
                holder.tvName.setText(user.getName());
                if (people.getMembership() != null) {
                    // Tags are rendered as HTML, and the expand state is looked up by this row's
                    // position.
                    holder.expandableTextView.setTextWithExpandState(Html.fromHtml(people.getTagsAsString(people.getMembership())), expandedStates, position);
                } else {
                    holder.expandableTextView.setTextWithExpandState(Html.fromHtml(""), expandedStates, position);
                }
                // The level badge image is fetched by the level string; an empty level hides the
                // badge.
                if (!TextUtils.isEmpty(user.getLevel())) {
                    holder.ivLevel.setVisibility(View.VISIBLE);
                    AppUtils.loadImage(activity, "https://api.service.example/frontend/web/badges_small/" +
                                    user.getLevel() + ".png",
                            holder.ivLevel);
                } else {
                    holder.ivLevel.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(user.getProfile_pic())) {
                    holder.ivUser.setImageResource(R.drawable.placeholder_profile);
                } else {
                    AppUtils.loadProfileImage(activity, user.getProfile_pic(), holder.ivUser);
                }
                if (people.getGroup() != null && !TextUtils.isEmpty(people.getGroup().getGroup_name())) {
                    holder.txtGroupName.setVisibility(View.VISIBLE);
                    holder.txtGroupName.setText(people.getGroup().getGroup_name());
                } else if ((people.getTalkRequest() != null) && (people.getTalkRequest().getGroupId() != null) && (people.getTalkRequest().getGroupId() == 0)) {
                    holder.txtGroupName.setVisibility(View.VISIBLE);
                    holder.txtGroupName.setText(R.string.my_talk_circle);
                } else if ((people.getSentRequest() != null) && (people.getSentRequest().getGroupId() != null) && (people.getSentRequest().getGroupId() == 0)) {
                    holder.txtGroupName.setVisibility(View.VISIBLE);
                    holder.txtGroupName.setText(R.string.my_talk_circle);
                } else {
                    holder.txtGroupName.setVisibility(View.GONE);
                }
                // Saved group id "0" is the same value that labels rows my_talk_circle above, and
                // it selects the profile-details layout for every row.
                if (AppPreferences.getString(activity, "group_id", "").equalsIgnoreCase("0")) {
                    holder.txtUserRole.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(user.getDisplay_location())) {
                        holder.tvLocation.setVisibility(View.VISIBLE);
                        holder.tvLocation.setText(user.getDisplay_location());
                    } else {
                        holder.tvLocation.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(user.getEducation())) {
                        holder.tvEducation.setVisibility(View.VISIBLE);
                        holder.tvEducation.setText(user.getEducation());
                    } else {
                        holder.tvEducation.setVisibility(View.GONE);
                    }
                    Membership membership = people.getMembership();
                    if (membership != null) {
                        if (membership.getOpentalks_count() != null) {
                            holder.tvTalks.setVisibility(View.VISIBLE);
                            // Minutes are appended only above AppState.minutesThreshold. Example:
                            // 5 chats with 40 minutes, where 40 is over the threshold, gives "5
                            // Chats | 40 mins"; otherwise it gives "5 Chats".
                            if (membership.getMinutes_talked() > AppState.minutesThreshold) {
                                holder.tvTalks.setText(membership.getOpentalks_count() + " Chats"
                                        + " | " + membership.getMinutes_talked() + " " + "mins");
                            } else {
                                holder.tvTalks.setText(membership.getOpentalks_count() + " Chats");
                            }

                        } else {
                            holder.tvTalks.setVisibility(View.GONE);
                        }
                    } else {
                        holder.tvTalks.setVisibility(View.GONE);
                    }
                    holder.ib_menu.setVisibility(View.GONE);
                } else {
                    holder.tvLocation.setVisibility(View.GONE);
                    holder.tvEducation.setVisibility(View.GONE);
                    holder.tvTalks.setVisibility(View.GONE);
                    holder.txtUserRole.setVisibility(View.VISIBLE);
                    holder.ib_menu.setVisibility(View.VISIBLE);
                    // Role -1 or a missing membership hides the label; role 1 reads owner, role 2
                    // moderator, and any other value member.
                    if (people.getMembership() != null && people.getMembership().getUser_role() != -1) {
                        holder.txtUserRole.setVisibility(View.VISIBLE);
                        if (people.getMembership().getUser_role() == 1) {
                            holder.txtUserRole.setText(R.string.owner);
                        } else if (people.getMembership().getUser_role() == 2) {
                            holder.txtUserRole.setText(R.string.moderator);
                        } else {
                            holder.txtUserRole.setText(R.string.member);
                        }
                    } else {
                        holder.txtUserRole.setVisibility(View.GONE);
                    }
                    holder.expandableTextView.getButton().setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The button text decides the action: while it reads view_more
                                    // the tap only expands the text, and any other text opens the
                                    // full profile and logs cps_fullprofile.
                                    if (!holder.expandableTextView.getButton().getText().toString().equalsIgnoreCase(activity.getString(R.string.view_more))) {
                                        AnalyticsHelper.logEvent(activity.getApplicationContext(), "cps_fullprofile", null);
                                        openUserProfile(user);
                                    } else
                                        holder.expandableTextView.onClick(v);
                                }
                            });
                    // Tapping the name toggles the expandable text, the same as its own button.
                    holder.tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            holder.expandableTextView.onClick(view);

                        }
                    });
                    holder.expandableTextView.setOnExpandStateChangeListener(
                            new ExpandableTextView.OnExpandStateChangeListener() {
                                @Override
                                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                                    // Only expanding is logged; collapsing records nothing.
                                    if (isExpanded) {
                                        AnalyticsHelper.logEvent(activity.getApplicationContext(), "cps_viewmore", null);
                                    }
                                }
                            });
                    // The menu listener keeps this bind's position, which the network callbacks
                    // later use as an index into people.
                    if (canManage(people)) {
                        holder.ib_menu.setVisibility(View.VISIBLE);
                        holder.ib_menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showPopupMenu(holder.ib_menu, people, position);
                            }
                        });
                    } else {
                        holder.ib_menu.setVisibility(View.GONE);
                    }
                }
                // The profile tap is wired in both layouts.
                holder.llUserRole.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsHelper.logEvent(activity.getApplicationContext(), "cps_profileimageclick", null);
                        openUserProfile(user);

                    }
                });
                // The action button state is set last, for every row that has a user.
                bindItemState(people, holder, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.txt_user_role)
        RegularTextView txtUserRole;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.ll_user_role)
        LinearLayout llUserRole;
        @BindView(R.id.tv_name)
        RegularTextView tvName;
        @BindView(R.id.txt_group_name)
        RegularTextView txtGroupName;
        @BindView(R.id.tv_education)
        LightTextView tvEducation;
        @BindView(R.id.tv_talks)
        LightTextView tvTalks;
        @BindView(R.id.tv_location)
        LightTextView tvLocation;
        @BindView(R.id.tv_talk_status)
        RegularTextView tvTalkStatus;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_view_more)
        LightTextView tvViewMore;
        @BindView(R.id.expand_text_view)
        ExpandableTextView expandableTextView;
        @BindView(R.id.ll_user_details)
        LinearLayout llUserDetails;
        @BindView(R.id.ib_add_request)
        ImageView ibAddRequest;
        @BindView(R.id.tv_talk_type)
        RegularTextView tvTalkType;
        @BindView(R.id.ib_menu)
        ImageButton ib_menu;
        @BindView(R.id.ll_time)
        LinearLayout llTime;
        @BindView(R.id.rl_contact)
        RelativeLayout rlContact;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens TalkRequestActivity for this row's user, with the saved group_id and the adapter's
     * isPeople flag. applyTalkRequest is the method that writes a returned request onto the row
     * recorded in selectedPosition.
     */
    public void startTalkRequest(People people, boolean isPeople) {
        Intent intent = new Intent(activity, TalkRequestActivity.class);
        intent.putExtra("IS_PEOPLE", isPeople);
        intent.putExtra("EXTRA_GROUP_ID", AppPreferences.getString(activity, "group_id", ""));
        intent.putExtra("extra_user_id", people.getUser().getUserId());
        intent.putExtra("extra_name", people.getUser().getName());
        activity.startActivity(intent);
    }

    /**
     * Stores the request on the row tapped last, then redraws so that bindItemState moves that row
     * into the call or edit state. Example: tapping the button on row 3 sets selectedPosition to
     * 3, and a later call stores the request on people.get(3).
     */
    public void applyTalkRequest(TalkRequest talkRequest) {
        if (selectedPosition != -1) {
            people.get(selectedPosition).setTalkRequest(talkRequest);
            notifyDataSetChanged();
        }
    }

    /**
     * Lowercases the query with the default locale and rebuilds people from allPeople. An empty
     * query restores every entry; otherwise it keeps entries whose lowercased toString text
     * contains the trimmed query. Example: the query "  " has length 2, so the loop runs, but
     * trimmed it is empty and every entry matches.
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        searchQuery = query;
        // This clears the list object that was passed in, since people is not a copy.
        people.clear();
        if (query.length() == 0) {
            people.addAll(allPeople);
        } else {
            for (People mInfo : allPeople) {
                String fullMessage = mInfo.toString();
                try {
                    if (fullMessage.toString().toLowerCase().contains(query.trim())) {
                        people.add(mInfo);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                }

            }
        }
        // A full redraw is needed because rows may have been removed and re-added at any position.
        notifyDataSetChanged();
    }

    /**
     * The new list becomes the displayed list itself, and allPeople is rebuilt from it, so any
     * active filter is dropped. people must be non-null, because its size is read for the log
     * line.
     */
    public void setPeople(List<People> people) {
        Log.d("PeopleAdapter", "notifyList: " + people.size());
        this.people = people;
        allPeople.clear();
        allPeople.addAll(this.people);
        notifyDataSetChanged();
    }

    /**
     * Sends the same extras to TalkRequestActivity as startTalkRequest.
     */
    public void startTalkRequestEdit(People people, boolean isPeople) {
        Intent intent = new Intent(activity, TalkRequestActivity.class);
        intent.putExtra("IS_PEOPLE", isPeople);
        intent.putExtra("EXTRA_GROUP_ID", AppPreferences.getString(activity, "group_id", ""));
        intent.putExtra("extra_user_id", people.getUser().getUserId());
        intent.putExtra("extra_name", people.getUser().getName());
        activity.startActivity(intent);
    }
}
