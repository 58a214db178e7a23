package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.api.conversation.AlConversation;
import com.applozic.mobicommons.people.contact.Contact;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's chat conversations (message_row): the other person, the latest message, its time and
 * the unread count. A tap opens that chat. filterConversations narrows the rows to names holding
 * the text typed.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {
    private final Activity activity;
    private final List<AlConversation> allConversations;
    private List<AlConversation> conversations;

    public ConversationAdapter(Activity activity, List<AlConversation> conversations) {
        this.activity = activity;
        this.allConversations = conversations;
        this.conversations = conversations;
    }

    public void filterConversations(String text) {
        if (text == null || text.trim().isEmpty()) {
            conversations = allConversations;
        } else {
            String query = text.trim().toLowerCase();
            List<AlConversation> filtered = new ArrayList<>();
            for (AlConversation conversation : allConversations) {
                Contact contact = conversation.getContact();
                if (contact != null && contact.getDisplayName() != null
                        && contact.getDisplayName().toLowerCase().contains(query)) {
                    filtered.add(conversation);
                }
            }
            conversations = filtered;
        }
        notifyDataSetChanged();
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        final AlConversation conversation = conversations.get(position);
        final Contact contact = conversation.getContact();
        holder.nameView.setText(contact != null ? contact.getDisplayName() : "");
        holder.messageView.setText(conversation.getMessage() != null ? conversation.getMessage().getMessage() : "");
        if (conversation.getMessage() != null && conversation.getMessage().getCreatedAtTime() != null) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(AppUtils.formatTimeHourMinute(conversation.getMessage().getCreatedAtTime()));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        Integer unread = conversation.getUnreadCount();
        holder.unreadView.setVisibility(unread != null && unread > 0 ? View.VISIBLE : View.GONE);
        holder.unreadView.setText(String.valueOf(unread));
        if (contact == null || contact.getImageURL() == null) {
            holder.avatarView.setImageResource(R.drawable.profile_default);
        } else {
            AppUtils.loadDecodedProfileImage(activity, contact.getImageURL(), holder.avatarView);
        }
        holder.chatIconView.setVisibility(View.GONE);
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact == null) {
                    return;
                }
                String userId = AlsaNex.messageShorthands.get(contact.getUserId());
                AppUtils.loginAndOpenChat(activity, contact.getUserId(), contact.getDisplayName(), userId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return conversations == null ? 0 : conversations.size();
    }

    static class ConversationViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView, timeView, messageView, unreadView;
        RelativeLayout rowLayout;
        ImageView chatIconView;

        ConversationViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.contactImage);
            nameView = itemView.findViewById(R.id.smsReceivers);
            timeView = itemView.findViewById(R.id.createdAtTime);
            messageView = itemView.findViewById(R.id.message);
            unreadView = itemView.findViewById(R.id.unreadSmsCount);
            rowLayout = itemView.findViewById(R.id.single_row_layout);
            chatIconView = itemView.findViewById(R.id.iv_chat);
        }
    }
}
