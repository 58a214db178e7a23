/*
 * Hosts the circle screen: a header with the user's picture, a tappable selector listing the
 * joined circles, and a frame that shows either a topics list or a people list as a child
 * fragment. Joined circles are read from a local cache first and then refreshed from the server.
 * After each load the selector popup is rebuilt, with the fixed entries Open, Join and Create
 * placed around the joined circles. Choosing a circle either sends the user through its unmet join
 * steps, or stores its id under "group_id" and shows the people list with a role-based options
 * menu. Screens that can change membership set pendingRefresh, so onResume fetches the list again.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alsanex.R;
import com.alsanex.activities.AnswerQuestionActivity;
import com.alsanex.activities.BrowseCircleActivity;
import com.alsanex.activities.CircleProfileActivity;
import com.alsanex.activities.CreateCircleActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.SelectTagsActivity;
import com.alsanex.activities.VerificationPhotoActivity;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.gson_models.group.ResponseGroup;
import com.alsanex.helpers.GroupHelper;
import com.alsanex.retrofit.APIError;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.retrofit.ApiClient;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Android runs onAttach before onCreateView, and that order matters here: onAttach sets activity,
 * iconSize and menuIconCache, which the menu-building methods read.
 */
public class CircleFragment extends Fragment {
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.txt_selected_topic)
    public TextView txtSelectedTopic;
    @BindView(R.id.ll_selected_group)
    LinearLayout llSelectedGroup;
    @BindView(R.id.ib_menu)
    ImageButton ibMenu;
    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    public TopicsFragment topicsFragment;
    public PeopleFragment peopleFragment;
    private Activity activity;
    CacheDatabase groupStore;
    int iconSize;
    /**
     * Paired by index with menuLabelResIds: icon i is cached under the text of label i, so both
     * arrays must keep the same length and order.
     */
    int[] iconResIds =
            {R.drawable.ic_world_map, R.drawable.ot_icon, R.drawable.join_circle, R.drawable.create_circle};
    int[] menuLabelResIds = {R.string.open_circle, R.string.my_talk_circle, R.string.join_circle, R
            .string.create_circle};
    /**
     * Filled once in onAttach. For circles without a logo, entries are found by matching the
     * circle name against these label texts.
     */
    private final Map<String, BitmapDrawable> menuIconCache = new HashMap<>();
    /**
     * Keyed by logo URL. It is synchronized because the worker thread in showGroupSelector writes
     * it while loadMenuItemIcon reads it on the UI thread.
     */
    private final Map<String, BitmapDrawable> logoIconCache =
            Collections.synchronizedMap(new HashMap<String, BitmapDrawable>());
    /**
     * Set before launching a screen that may change the joined groups, and consumed in onResume so the
     * list is fetched once on return.
     */
    private boolean pendingRefresh;
    /**
     * Cached joined circles with Open Circle at index 0 and Join and Create at the end. A popup
     * item's id equals its index in this list.
     */
    private ArrayList<Group> groups = new ArrayList<>();
    /**
     * The circle last chosen or restored. isCurrentGroupSelected compares it with the stored
     * group_id so the same circle screen is not reopened.
     */
    private Group selectedGroup;

    /**
     * Checks the join steps in a fixed order and opens the first one whose flag is "0"; an empty
     * flag counts as done. Only when no flag is "0" is the circle's id stored and its people list
     * shown. For example, is_question "1" with is_tag "0" opens the tag screen and leaves group_id
     * unchanged.
     */
    private void openGroupScreen(Group group) {
        txtSelectedTopic.setText(group.getGroup_name());
        if (!TextUtils.isEmpty(group.getIs_question()) && group.getIs_question().equalsIgnoreCase("0")) {
            // Set so that onResume fetches the joined circles again when this screen comes back
            // into view.
            pendingRefresh = true;
            startActivity(new Intent(activity, AnswerQuestionActivity.class)
                    .putExtra("EXTRA_IS_PROFILE", false)
                    .putExtra("EXTRA_GROUP", group));
        } else if (!TextUtils.isEmpty(group.getIs_tag()) && group.getIs_tag().equalsIgnoreCase("0")) {
            pendingRefresh = true;
            startActivity(new Intent(activity, SelectTagsActivity.class)
                    .putExtra("EXTRA_IS_PROFILE", false)
                    .putExtra("EXTRA_GROUP", group));
        } else if (!TextUtils.isEmpty(group.getIs_validation()) && group.getIs_validation().equalsIgnoreCase("0")) {
            pendingRefresh = true;
            startActivity(new Intent(activity, VerificationPhotoActivity.class)
                    .putExtra("EXTRA_IS_PROFILE", false)
                    .putExtra("EXTRA_GROUP", group));
        } else {
            // From here on, getCurrentGroup resolves to this circle.
            AppPreferences.setString(activity, "group_id", group.getGroup_id());
            showPeopleFragment(group.getGroupType());
        }
    }

    /**
     * Each item's id and order both equal its list index. The click listener in showGroupSelector
     * relies on this to map an item back to its Group.
     */
    private void addGroupMenuItems(ArrayList<Group> groups, Menu menu) {
        for (int i = 0; i < groups.size(); i++) {
            menu.add(Menu.NONE, i, i, groups.get(i).getGroup_name());
            loadMenuItemIcon(groups, menu, i);
        }
    }

    /**
     * Sets the icon of item i from the caches. The work is posted to the UI thread because
     * showGroupSelector's worker thread also calls this method. An item without a logo gets its
     * label-keyed pre-scaled icon, or else a placeholder scaled to iconSize. An item with a logo
     * gets the cached bitmap, or the unscaled placeholder until the bitmap arrives.
     */
    private void loadMenuItemIcon(final ArrayList<Group> groups, final Menu menu, final int i) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (menu != null && (menu == null || menu.findItem(i) != null)) {
                        if (groups.get(i).getGroup_logo() == null) {
                            if (menuIconCache.containsKey(groups.get(i).getGroup_name())) {
                                menu.findItem(i).setIcon(menuIconCache.get(groups.get(i).getGroup_name()));
                            } else {
                                menu.findItem(i).setIcon(new BitmapDrawable(getContext().getResources(), AppUtils
                                        .scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable
                                                .group_holder_defaultt), iconSize)));
                            }
                        } else {
                            if (logoIconCache.get(groups.get(i).getGroup_logo()) != null) {
                                menu.findItem(i).setIcon(logoIconCache.get(groups.get(i).getGroup_logo()));
                            } else {
                                menu.findItem(i).setIcon(R.drawable.group_holder_defaultt);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure here, such as the fragment having detached, only loses that
                    // item's icon.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides every child fragment rather than removing it, with one commit per fragment. The
     * fragments stay in the manager, so a later show can reuse them.
     */
    private void removeChildFragments() {
        try {
            List<androidx.fragment.app.Fragment> fragments = getChildFragmentManager().getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                getChildFragmentManager().beginTransaction().hide(fragments.get(i)).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new list instead of clearing the old one, so a worker thread started earlier keeps
     * its own snapshot. With two cached circles A and B the result is [Open, A, B, Join, Create].
     */
    private void reloadGroups() {
        groups = new ArrayList<>();
        groups.addAll(groupStore.getArray("GROUP_LIST", Group[].class));
        groups.add(0, new Group(getString(R.string.open_circle)));
        groups.add(new Group(getString(R.string.join_circle)));
        groups.add(new Group(getString(R.string.create_circle)));
    }

    /**
     * Shows the given fragment again in its own commit. After removeChildFragments has run, this
     * leaves it as the only visible child.
     */
    private void removeFragment(Fragment fragment) {
        try {
            getChildFragmentManager().beginTransaction().show(fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // reload the joined circles after returning from a circle screen
        if (pendingRefresh) {
            // Cleared before fetching so that a later resume without a new screen launch does not
            // fetch again.
            pendingRefresh = false;
            fetchJoinedGroups();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_circle, container, false);
        ButterKnife.bind(this, rootView);
        // The cache must exist before fetchJoinedGroups below reads it.
        groupStore = new CacheDatabase(activity);
        // Stays hidden until showCircleMenu finds a role for the chosen circle.
        ibMenu.setVisibility(View.INVISIBLE);
        try {
            // On first creation selectedGroup is still null, so this call also adds the topics
            // list as the initial child.
            loadProfilePicture();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showProfileTab();
            }
        });
        fetchJoinedGroups();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the people list is added and visible; the topics list
        // never receives them from here.
        if (peopleFragment != null && peopleFragment.isAdded() && peopleFragment.isVisible()) {
            peopleFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for use in later callbacks. The cast requires the host to be an Activity.
        this.activity = (Activity) context;
        // 28 dp converted to pixels; every menu icon is scaled to this size.
        iconSize = (int) AppUtils.dpToPx(28.0F);

        // Decodes and scales the four fixed icons once, so building a menu does not decode them
        // again.
        for (int i = 0; i < iconResIds.length; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconResIds[i]);
            Bitmap scaleBitmap = AppUtils.scaleBitmap(bitmap, iconSize);
            BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), scaleBitmap);
            menuIconCache.put(getString(menuLabelResIds[i]), drawable);
        }
    }

    /**
     * Shows the options button only when the selected circle's role is not -1 and the stored
     * group_id is not "0". Entries come from the role's string array: role 1 is owner, 2 is
     * moderator and 3 is member. The invite entry is dropped when isAllowInvite is false, or for a
     * member when groupType is "3". Any other role sets the button GONE, yet still builds an empty
     * popup. A null selectedGroup makes the call throw, which is only logged.
     */
    public void showCircleMenu(boolean isAllowInvite, String groupType) {
        try {
            final int userRole = selectedGroup.getUser_role();
            if (userRole != -1 && !AppPreferences.getString(activity, "group_id", "").equalsIgnoreCase("0")) {
                ibMenu.setVisibility(View.VISIBLE);
                ArrayList<String> stringArrayList = new ArrayList<>();
                if (userRole == 1) {
                    stringArrayList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.permission_owner_for_circle)));
                } else if (userRole == 2) {
                    stringArrayList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.permission_moderator_for_circle)));
                } else if (userRole == 3) {
                    stringArrayList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.permission_member_for_circle)));
                    if (!TextUtils.isEmpty(groupType) && groupType.equalsIgnoreCase("3")) {
                        stringArrayList.remove(getString(R.string.invite_members));
                    }
                } else {
                    ibMenu.setVisibility(View.GONE);
                }
                if (!isAllowInvite) {
                    stringArrayList.remove(getString(R.string.invite_members));
                }
                // A new popup is built on every call, and binding it to ibMenu replaces the
                // earlier click listener.
                final PopupMenu popupMenu = new PopupMenu(getContext(), ibMenu);
                popupMenu.setGravity(Gravity.RIGHT);
                popupMenu.getMenu();
                for (String stringItem : stringArrayList) {
                    popupMenu.getMenu().add(stringItem);
                }
                // looks up an "mPopup" field by reflection to force icons to be shown
                try {
                    Field[] fields = stringArrayList.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(stringArrayList);
                            Class<?> classPopupHelper =
                                    Class.forName(menuPopupHelper.getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon",
                                    boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by title text, so these strings must match the entries
                        // in the permission arrays.
                        if (item.getTitle().toString()
                                .equalsIgnoreCase(
                                        activity.getString(R.string.circle_info))) {
                            // The info screen gets the stored group_id, not the id of
                            // selectedGroup.
                            startActivity(new Intent(activity, CircleProfileActivity.class)
                                    .putExtra("EXTRA_GROUP_ID",
                                            AppPreferences.getString(activity, "group_id", "")));
                        } else if (item.getTitle().toString()
                                .equalsIgnoreCase(
                                        activity.getString(R.string.invite_members))) {
                            GroupHelper.inviteMembers(activity, selectedGroup);
                        }
                        return false;
                    }
                });
                ibMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.show();
                    }
                });
            } else {
                ibMenu.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cached list at once when one exists, then asks the server for the user's joined
     * circles if the device is online. A response carrying a group list replaces the cache and
     * rebuilds the selector, so the popup can be built twice in one call. When offline, only a
     * toast is shown.
     */
    public void fetchJoinedGroups() {
        try {
            if (!groupStore.getArray("GROUP_LIST", Group[].class).isEmpty()) {
                showGroupSelector();
            }
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToast(activity.getString(R.string.error_internet), activity);
            } else {
                RequestMain requestMain = new RequestMain();
                RequestGroup groupRequest = new RequestGroup();
                groupRequest.setUser_id(AppPreferences.getString(activity, "user_id", ""));
                requestMain.setData(groupRequest);
                Call<ResponseMain<ResponseGroup>> reqCall =
                        ApiClient.createApi().getJoinedGroups(groupRequest.getUser_id());
                reqCall.enqueue(new com.alsanex.retrofit.ApiCallback<ResponseMain<ResponseGroup>>(activity) {
                    @Override
                    public void onSuccess(Response<ResponseMain<ResponseGroup>> response) {
                        if (response != null && response.body() != null &&
                                response.body().getData() != null && response.body().getData().getGroupList() != null) {
                            groupStore.saveList("GROUP_LIST", response.body().getData().getGroupList());
                            showGroupSelector();
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(int errorCode, FailureMessage error) {

                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the progress dialog when the callback reports that the call
                        // has finished.
                        DialogUtils.dismissProgress();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches the stored group_id case-insensitively against the current list. With no stored id
     * or no match it returns a new Open Circle entry, so it never returns null.
     */
    public Group getCurrentGroup() {
        String savedGroupId = AppPreferences.getString(activity, "group_id", "");
        if (!TextUtils.isEmpty(savedGroupId)) {
            for (Group group : groups) {
                if (!TextUtils.isEmpty(group.getGroup_id()) && group.getGroup_id().equalsIgnoreCase(savedGroupId)) {
                    return group;
                }
            }
        }
        return new Group(activity.getString(R.string.open_circle));
    }

    /**
     * Compares by id when both ids are non-empty, and by name when either id is empty. Returns
     * false when no circle has been selected yet.
     */
    public boolean isCurrentGroupSelected() {
        boolean isSelected = false;
        if (selectedGroup != null) {
            Group currentGroup = getCurrentGroup();
            if (!TextUtils.isEmpty(currentGroup.getGroup_id()) && !TextUtils.isEmpty(selectedGroup.getGroup_id())) {
                if (currentGroup.getGroup_id().equalsIgnoreCase(selectedGroup.getGroup_id())) {
                    isSelected = true;
                }
            } else {
                if (selectedGroup.getGroup_name().equalsIgnoreCase(currentGroup.getGroup_name())) {
                    isSelected = true;
                }
            }
        }
        return isSelected;
    }

    /**
     * Rebuilds the circle popup from the cache. It starts a worker thread to load each logo with
     * Glide, restores the stored circle's screen if the selection changed, adds one item per
     * circle, and wires up the item and header clicks.
     */
    public void showGroupSelector() {
        try {
            reloadGroups();
            // reloadGroups always adds three fixed entries, so the list is never empty at this
            // point.
            if (groups != null && !groups.isEmpty()) {
                Log.d("CircleFragment", "setGroups: ");
                final PopupMenu popupMenu =
                        new PopupMenu(getContext(), llSelectedGroup, Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                popupMenu.setGravity(Gravity.CENTER_HORIZONTAL);
                Menu menu = popupMenu.getMenu();

                // load the circle logos in the background and set them as menu icons
                final ArrayList<Group> groupList = groups;
                // Glide's get() blocks until the bitmap is ready, so loading runs off the UI
                // thread. Icons are then set back on the UI thread through loadMenuItemIcon.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked only once; if the fragment detaches during the loop, later items
                        // fail and each failure is logged.
                        if (getContext() != null) {
                            for (int i = 0; i < groupList.size(); i++) {
                                if (groupList.get(i).getGroup_logo() != null) {
                                    try {
                                        Bitmap bitmap = Glide.with(getContext()).asBitmap()
                                                .load(groupList.get(i).getGroup_logo())
                                                .submit(iconSize, iconSize)
                                                .get();
                                        logoIconCache.put(groupList.get(i).getGroup_logo(), new BitmapDrawable(getResources(), AppUtils.scaleBitmap(bitmap, iconSize)));
                                        loadMenuItemIcon(groupList, menu, i);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }).start();
                // Runs only when the selection differs from the stored group_id, so a refresh does
                // not reopen the circle already shown.
                if (!isCurrentGroupSelected()) {
                    selectedGroup = getCurrentGroup();
                    if (selectedGroup != null && !selectedGroup.getGroup_name().equalsIgnoreCase(activity.getString(R.string.open_circle))) {
                        openGroupScreen(selectedGroup);
                    } else {
                        showTopicsFragment();
                    }
                }

                addGroupMenuItems(groups, menu);
                // looks up the popup's "mPopup" field by reflection to force icons to be shown
                try {
                    Field[] fields = popupMenu.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popupMenu);
                            Class<?> classPopupHelper =
                                    Class.forName(menuPopupHelper.getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon",
                                    boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // If the reflection fails, the popup still works, just without icons.
                    e.printStackTrace();
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        // The item id is an index into the groups field as it stands at click
                        // time, which is the list from the latest reloadGroups.
                        selectedGroup = groups.get(itemId);
                        if (selectedGroup.getGroup_name().equalsIgnoreCase(getString(R.string.join_circle))) {
                            // Both screens can change membership, so onResume fetches the list
                            // again.
                            pendingRefresh = true;
                            startActivity(new Intent(activity, BrowseCircleActivity.class));
                        } else if (selectedGroup.getGroup_name().equalsIgnoreCase(getString(R.string.create_circle))) {
                            pendingRefresh = true;
                            startActivity(new Intent(activity, CreateCircleActivity.class));
                        } else if (selectedGroup.getGroup_name().equalsIgnoreCase(getString(R.string.open_circle))) {
                            ibMenu.setVisibility(View.INVISIBLE);
                            showTopicsFragment();
                            txtSelectedTopic.setText(groups.get(itemId).getGroup_name());
                            // An empty group_id makes getCurrentGroup fall back to Open Circle.
                            AppPreferences.setString(activity, "group_id", "");
                        } else {
                            // getting selected group from array list by menu id.
                            openGroupScreen(groups.get(itemId));
                        }
                        return false;
                    }
                });
                // show popup on click of view
                llSelectedGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsHelper.logEvent(activity.getApplicationContext(), "joincircle_click",
                                null);
                        popupMenu.show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the saved profile picture after URL-decoding it: from the network when the value
     * contains "http", otherwise from a local file path. It then adds a new topics list when no
     * circle, or Open Circle, is selected.
     */
    public void loadProfilePicture() {
        try {
            String profile_pic = AppPreferences.getString(activity, "profile_pic", "");
            // The value is stored back as read, so only the local copy is decoded, once per call.
            AppPreferences.getEditor(activity).putString("profile_pic", profile_pic).apply();
            profile_pic = URLDecoder.decode(profile_pic, "UTF-8");
            if (profile_pic.contains("http")) {
                AppUtils.loadImageUrl(activity, profile_pic, ivUser);
            } else {
                AppUtils.loadImageFile(activity, new File(profile_pic), ivUser);
            }
            if (selectedGroup == null ||
                    selectedGroup.getGroup_name().equalsIgnoreCase(activity.getString(R.string.open_circle))) {
                topicsFragment = new TopicsFragment();
                getChildFragmentManager().beginTransaction().add(frameContainer.getId(), topicsFragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPeopleFragment(String groupType) {
        try {
            AnalyticsHelper.logEvent(activity.getApplicationContext(),
                    "circlescreen_loading", null);
            removeChildFragments();
            // A new people fragment is added on each call, while the earlier ones remain hidden in
            // the manager.
            peopleFragment = new PeopleFragment();
            getChildFragmentManager().beginTransaction().add(frameContainer.getId(), peopleFragment).commit();
            // Invites are always allowed from this path; the role and group type alone decide what
            // the menu shows.
            showCircleMenu(true, groupType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the fragment is non-null and passes its isAdded() check. In that case every
     * child is removed, not just this one.
     */
    public boolean removeFragmentIfAdded(Fragment fragment) {
        // Note that removeChildFragments hides the children, and removeFragment then shows the
        // given fragment again.
        boolean isRemoved = false;
        if (fragment != null && fragment.isAdded()) {
            removeChildFragments();
            removeFragment(fragment);
            isRemoved = true;
        }
        return isRemoved;
    }

    /**
     * Resets the header to Open Circle. Pending transactions are run first so that isAdded
     * reflects commits queued earlier, such as the topics list added by loadProfilePicture. An
     * existing topics list is shown again; otherwise a new one is added.
     */
    public void showTopicsFragment() {
        try {
            txtSelectedTopic.setText(R.string.open_circle);
            getChildFragmentManager().executePendingTransactions();
            if (!removeFragmentIfAdded(topicsFragment)) {
                topicsFragment = new TopicsFragment();
                getChildFragmentManager().beginTransaction().add(frameContainer.getId(), topicsFragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
