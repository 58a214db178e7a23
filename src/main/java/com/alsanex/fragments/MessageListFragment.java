/*
 * Lists the user's latest chat conversations from Applozic in a RecyclerView, with search
 * filtering and paging on scroll. onResume fetches the first page, turns each Message into an
 * AlConversation and builds a new ConversationAdapter through showConversations; scrolling to the
 * end fetches more and appends to the same list. While resumed, the fragment is Applozic's UI
 * listener, so new messages are merged into the list. It also holds a publish connection and a
 * local receiver for the unread-count broadcast, and onPause releases all three. The send button
 * opens MessageListActivity.
 */
package com.alsanex.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applozic.mobicomkit.Applozic;
import com.applozic.mobicomkit.api.conversation.AlConversation;
import com.applozic.mobicomkit.api.conversation.ApplozicConversation;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.applozic.mobicomkit.exception.ApplozicException;
import com.applozic.mobicomkit.listners.ApplozicUIListener;
import com.applozic.mobicomkit.listners.MessageListHandler;
import com.alsanex.R;
import com.alsanex.activities.MessageListActivity;
import com.alsanex.adapter.ConversationAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends Fragment implements ApplozicUIListener {

    @BindView(R.id.tv_no_people_chat)
    public TextView tvNoPeopleChat;
    /**
     * Null until the first onResume result arrives; the search, paging and incoming-message paths
     * each check it before use.
     */
    ConversationAdapter adapter;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Refers to the same view as showMessageList, found again in onCreateView; this reference is
     * the one that gets the layout manager and adapter.
     */
    RecyclerView messageListView;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.show_message_list)
    RecyclerView showMessageList;
    /**
     * Replaced by showConversations, which hands it to a new adapter; paging and incoming messages
     * then add to it and call notifyDataSetChanged.
     */
    List<AlConversation> conversations = new ArrayList<>();
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    private BroadcastReceiver unreadCountReceiver;

    /**
     * Read from the layout manager on every downward scroll to decide whether the end of the list
     * is on screen.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;

    /**
     * Set to false before an extra page is requested, so repeated scroll events cannot
     * start parallel loads. Set back to true when that page's result arrives.
     */
    private boolean canLoadMore = true;

    public static MessageListFragment newInstance() {
        Bundle args = new Bundle();
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears the menu so none of the host's items show while this fragment is displayed.
        menu.clear();
        resetMenu();
    }

    private void resetMenu() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        ButterKnife.bind(this, view);

        messageListView = view.findViewById(R.id.show_message_list);
        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);

        messageListView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        messageListView.setLayoutManager(layoutManager);
        messageListView.setItemAnimator(new DefaultItemAnimator());
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();

                    // Example: with 8 rows visible starting at position 12 of 20 items, 8 + 12 =
                    // 20 ≥ 20, so the next page is requested.
                    if (canLoadMore && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        canLoadMore = false;
                        // Passes true where onResume passes false, and the result is appended to
                        // the list instead of replacing it.
                        ApplozicConversation.getLatestMessageList(getActivity(), true, new MessageListHandler() {
                            @Override
                            public void onResult(List<Message> messages, ApplozicException e) {
                                // Reset before any check so that a failed or discarded result
                                // still allows the next attempt.
                                canLoadMore = true;
                                // A result that arrives after the fragment leaves its activity, or
                                // before the first page created the adapter, is dropped.
                                if (getActivity() == null || adapter == null) {
                                    return;
                                }
                                if (e == null) {
                                    List<AlConversation> newConversations = new ArrayList<>();
                                    for (int j = 0; j < messages.size(); j++) {
                                        newConversations.add(ApplozicConversation.getConversationFromMessage(getContext(), messages.get(j)));
                                    }
                                    conversations.addAll(newConversations);

                                    adapter.notifyDataSetChanged();
                                }
                                else {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
        unreadCountReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("APPLOZIC_UNREAD_COUNT".equals(intent.getAction())) {
                    new MessageDatabaseService(getActivity()).getTotalUnreadCount();
                }
            }
        };

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters with the whole current text; before the first page
                // loads there is no adapter and typing changes nothing.
                if (adapter != null)
                    adapter.filterConversations(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon sits in the right drawable slot only while there is text, which
                // is what onTouch below tests for.
                edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, s.toString().length() == 0 ? 0 : R.drawable.ic_close, 0);
                edtSearch.setCompoundDrawablePadding(20);
            }
        });
        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (edtSearch.getCompoundDrawables()[2] != null) {
                        // Example: on a 600 px field with a 48 px clear icon, a touch lifting at x
                        // 560 is at or past 552 and clears the text. Returning true consumes that
                        // touch, while every other touch returns false so normal editing proceeds.
                        if (event.getX() >= edtSearch.getWidth() - edtSearch.getCompoundDrawables()[2].getBounds().width()) {
                            edtSearch.setText("");
                        }
                        else {
                            return false;
                        }
                        return true;
                    }
                    else {
                        return false;
                    }
                }
                else {
                    return false;
                }
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageListActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // false loads the first page; the result is used only if the fragment is still attached,
        // visible and resumed.
        ApplozicConversation.getLatestMessageList(getActivity(), false, new MessageListHandler() {
            @Override
            public void onResult(List<Message> messages, ApplozicException e) {
                if (getActivity() != null && isVisible() && isResumed() && messages != null) {
                    // The hint counts the messages returned; for example, 25 gives "Search from 25
                    // members".
                    edtSearch.setHint("Search from " + messages.size() + " members");

                    if (e == null) {
                        List<AlConversation> newConversations = new ArrayList<>();
                        for (int j = 0; j < messages.size(); j++) {
                            newConversations.add(ApplozicConversation.getConversationFromMessage(getContext(), messages.get(j)));
                        }
                        // A fresh adapter replaces the old one, so pages added by scrolling are
                        // dropped on each resume.
                        showConversations(newConversations);
                    }
                    else {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Reconnect publish
        Applozic.connectPublish(getActivity());

        // Register listener
        Applozic.getInstance(getActivity()).registerUIListener(this);
        // Each registration here is undone in onPause, so messages and broadcasts reach the
        // fragment only while it is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(unreadCountReceiver, new IntentFilter("APPLOZIC_UNREAD_COUNT"));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disconnect publish
        Applozic.disconnectPublish(getActivity());
        Applozic.getInstance(getActivity()).unregisterUIListener();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(unreadCountReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void showConversations(List<AlConversation> conversations) {
        // Replaces the list field with the given list, so later appends go to the list this
        // fragment holds.
        this.conversations = conversations;
        adapter = new ConversationAdapter(getActivity(), this.conversations);
        messageListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMqttConnected() {

    }

    @Override
    public void onMqttDisconnected() {
        //In case Mqtt disconnected unexpectedly, reconnect Mqtt
        if (getActivity() != null)
            Applozic.connectPublish(getActivity());
    }

    @Override
    public void onLoadMore(boolean loadMore) {

    }

    @Override
    public void onMessageSent(Message message) {

    }

    @Override
    public void onChannelUpdated() {

    }

    @Override
    public void onUserDetailUpdated(String userId) {

    }

    @Override
    public void onMessageReceived(Message message) {
        // Merges the message only while the fragment is visible and an adapter exists; otherwise
        // the next onResume reload picks it up.
        if (getActivity() != null && isVisible() && isResumed() && conversations != null && adapter != null) {
            ApplozicConversation.addLatestConversation(getActivity(), message, conversations);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessageDelivered(Message message, String userId) {

    }

    @Override
    public void onMessageSync(Message message, String key) {

    }

    @Override
    public void onMessageDeleted(String messageKey, String userId) {

    }

    @Override
    public void onConversationDeleted(String userId, Integer channelKey, String response) {

    }

    @Override
    public void onUpdateTypingStatus(String applicationKey, String userId) {

    }

    @Override
    public void onUserOnline() {

    }

    @Override
    public void onUserOffline() {

    }

    @Override
    public void onUpdateLastSeen(String applicationKey) {

    }

    @Override
    public void onAllMessagesRead(String applicationKey) {

    }

    @Override
    public void onConversationRead(String applicationKey, boolean isGroup) {

    }

    @Override
    public void onAllMessagesDelivered(String applicationKey) {

    }

    @Override
    public void onMessageMetadataUpdated(String s) {

    }
}
