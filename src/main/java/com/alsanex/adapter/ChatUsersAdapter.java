/*
 * Lists chat-enabled users in a RecyclerView, with a trailing progress or error row at the last
 * position while more are loading. Each user row shows the name, avatar and display location.
 * Tapping the avatar fetches the profile through ProfileHelper and opens UserProfileActivity, and
 * tapping the row calls AppUtils.loginAndOpenChat. Binding also records each user's chat id
 * against their user id in the shared AlsaNex.messageShorthands map. The list given to the
 * constructor or to setUsers is kept by reference, and showProgress and hideProgress add and
 * remove its last element directly.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.applozic.mobicomkit.contact.AppContactService;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.request.ChatEnabledUsersItem;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.loadmore.LoadMoreViewHolder;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for recycler view used in Chat screen, for showing connections
 */
public class ChatUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private MessageDatabaseService messageDatabase;
    private LayoutInflater inflater;

    /**
     * Both fields start as empty lists, but the constructor points them at the same connections
     * list, so they stay one object until setUsers swaps users.
     */
    private List<ChatEnabledUsersItem> users = new ArrayList<>();
    private List<ChatEnabledUsersItem> originalUsers = new ArrayList<>();
    /**
     * True between showProgress and hideProgress; while set, the last position is the progress
     * row.
     */
    private boolean loadingMore = false;
    private boolean showError = false;
    private String errorMessage = "";
    private AppContactService contactService;


    /**
     * Constructor for this class.
     *
     * @param activity Activity which will use this adapter instance
     */
    public ChatUsersAdapter(Activity activity, List<ChatEnabledUsersItem> connections) {
        this.activity = activity;
        this.messageDatabase = new MessageDatabaseService(activity);
        this.inflater = LayoutInflater.from(activity);
        // users and originalUsers share the caller's list; getItemCount reports a null list as
        // zero rows.
        this.users = connections;
        this.originalUsers = connections;
        contactService = new AppContactService(activity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or 1, and getItemViewType only returns those
        // two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View v1 = layoutInflater.inflate(R.layout.message_row, parent, false);
                viewHolder = new ChatUserViewHolder(v1);
                break;
            case 1:
                View v2 = layoutInflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(v2);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                final ChatEnabledUsersItem user;
                user = users.get(position);
                // Records chatId to userId (as a string) in the shared AlsaNex map on every bind.
                // Rebinding the same user overwrites the same key.
                AlsaNex.messageShorthands.put(user.getChatId(), user.getUserId() + "");
                final ChatUserViewHolder chatHolder = (ChatUserViewHolder) viewHolder;
                chatHolder.nameView.setText(user.getName());
                // Hidden on every bind, together with timeView below, so a recycled row never
                // keeps an unread count or time from an earlier use.
                chatHolder.unreadView.setVisibility(View.GONE);
                // Without a profile picture the default drawable is set explicitly, so a recycled
                // row does not show a previous user's avatar.
                if (null == user.getProfilePic()) {
                    chatHolder.avatarView.setImageResource(R.drawable.profile_default);
                } else {
                    AppUtils.loadDecodedProfileImage(activity, user.getProfilePic(), chatHolder.avatarView);
                }
                // The listener captures this bind's user and holder, so each bind replaces it. The
                // group id is read from AppPreferences when the avatar is tapped, not when the row
                // is bound.
                chatHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProfileHelper.fetchUserProfile(activity, user.getUserId() + "", AppPreferences.getString(activity, "group_id", ""), new ProfileHelper.ProfileCallback() {
                            @Override
                            public void onSuccess(Profile profile) {
                                // Runs only on a successful fetch; the avatar view is passed to
                                // startWithTransition together with the profile and ids.
                                UserProfileActivity.startWithTransition(activity, profile, user.getUserId() + "", AppPreferences.getString(activity, "group_id", ""), chatHolder.avatarView);
                            }
                        });
                    }
                });
                // The second text line shows the user's display location where a message row would
                // show a message.
                chatHolder.messageView.setText(user.getDisplayLocation());
                chatHolder.timeView.setVisibility(View.GONE);
                chatHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user id is turned into a string by concatenation, the same form
                        // stored in messageShorthands.
                        AppUtils.loginAndOpenChat(activity, user.getChatId(), user.getName(), user.getUserId() + "");
                    }
                });
                chatHolder.chatIconView.setVisibility(View.VISIBLE);

                break;
            case 1:
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
                if (showError) {
                    loadMoreViewHolder.errorLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.progressBar.setVisibility(View.GONE);
                    loadMoreViewHolder.errorText.setText(
                            errorMessage != null ? errorMessage : activity.getString(R.string.error_msg_unknown));
                } else {
                    loadMoreViewHolder.errorLayout.setVisibility(View.GONE);
                    loadMoreViewHolder.progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 entries and loadingMore true, position 9 is the progress row and
        // positions 0 to 8 are user rows.
        return (position == users.size() - 1 && loadingMore) ? 1 : 0;
    }

    /**
     * Looks up the views of message_row once per inflated row, so binds only set their content.
     */
    class ChatUserViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView, timeView, messageView, unreadView;
        RelativeLayout rowLayout;
        ImageView chatIconView;

        public ChatUserViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.contactImage);
            nameView = (TextView) itemView.findViewById(R.id.smsReceivers);
            timeView = (TextView) itemView.findViewById(R.id.createdAtTime);
            messageView = (TextView) itemView.findViewById(R.id.message);
            unreadView = (TextView) itemView.findViewById(R.id.unreadSmsCount);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.single_row_layout);
            chatIconView = (ImageView) itemView.findViewById(R.id.iv_chat);
        }
    }

    /**
     * Adds {@code null} indicating a loading progress bar in the UI
     */
    public void showProgress() {
        loadingMore = true;
        // Adds the null to the caller's own list, since users is that same reference.
        users.add(null);
        notifyDataSetChanged();
    }

    /**
     * Sets Connections which will be used to populate RecyclerView.
     *
     * @param connections Updated List of connections
     */
    public void setUsers(List<ChatEnabledUsersItem> connections) {
        // Only users is replaced; originalUsers keeps pointing at the list given to the
        // constructor.
        this.users = connections;
        notifyDataSetChanged();
    }

    /**
     * Removes {@code null} item from the list, to remove loading progress bar from UI.
     */
    public void hideProgress() {
        // Removes the last element whatever it is, expecting the null from showProgress; an empty
        // list is left unchanged and loadingMore keeps its value.
        if (users.size() > 0) {
            loadingMore = false;
            int pos = users.size() - 1;
            users.remove(pos);
            notifyDataSetChanged();
        }
    }
}
