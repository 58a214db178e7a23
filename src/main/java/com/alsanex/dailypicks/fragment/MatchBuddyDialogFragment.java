/*
 * Dialog that lets the user send a chat message to another person, built from either a
 * SuggestedUser or a UserContact stored in the fragment arguments. onCreateView turns that
 * argument into a UserInfo, loads both profile pictures and fills a flow of tappable message
 * templates from AppPreferences. Tapping a template copies its text into the edit box and rebuilds
 * the flow so the highlight moves. Sending shows a progress dialog, upserts the recipient as a
 * contact on a short-lived background thread, then returns to the UI thread to send through
 * MessageBuilder, show a toast and dismiss. The activity captured in onAttach is shared by these
 * steps.
 */
package com.alsanex.dailypicks.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.applozic.mobicomkit.api.conversation.MessageBuilder;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicommons.people.contact.Contact;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.dailypicks.model.SuggestedUser;
import com.alsanex.dailypicks.model.UserInfo;
import com.alsanex.gson_models.talkbuddies.UserContact;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MatchBuddyDialogFragment extends DialogFragment {
    FrameLayout dottedCircleLayout;
    Unbinder unbinder;
    private Dialog dialog;
    private FlowLayout flowLayout;
    private EditText messageEdit;
    /**
     * Key of the template tapped last. It is compared case-insensitively when the flow is rebuilt,
     * to pick the highlighted chip. It stays null until the first tap, so at first no chip is
     * highlighted.
     */
    private String selectedKey;
    private ImageButton closeButton;
    private Activity activity;

    /**
     * Stores the suggestion under the key that onCreateView checks first. Each factory sets a
     * different key, so only one of the two is present.
     */
    public static MatchBuddyDialogFragment newInstance(SuggestedUser suggestedUser) {

        Bundle args = new Bundle();
        args.putSerializable("suggested_user", suggestedUser);
        MatchBuddyDialogFragment fragment = new MatchBuddyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreateView reads this key only when suggested_user is missing.
     */
    public static MatchBuddyDialogFragment newInstance(UserContact userContact) {

        Bundle args = new Bundle();
        args.putSerializable("user_contact", userContact);
        MatchBuddyDialogFragment fragment = new MatchBuddyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the template chips from scratch on each call, so running it again after a selection
     * replaces the old chips instead of adding more. If preferences return a null map, the flow is
     * hidden and the existing chips are left as they are.
     */
    private void populateTemplates() {
        final HashMap<String, String> messageShorthand = AppPreferences.getMessageShorthand();
        if (messageShorthand == null) {
            flowLayout.setVisibility(View.GONE);
            return;
        }

        flowLayout.removeAllViews();
        // Each entry is removed from the returned map as it is visited, so that map is empty when
        // the loop ends.
        for (Iterator<Map.Entry<String, String>> it = messageShorthand.entrySet().iterator(); it.hasNext(); ) {
            final Map.Entry<String, String> entry = it.next();
            System.out.println(entry.getKey() + " = " + entry.getValue());
            it.remove(); // avoids a ConcurrentModificationException
            LayoutInflater inflater =
                    (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View chatRequestItem = inflater.inflate(R.layout.item_flow_layout_message,null);
            TextView textView = (TextView) chatRequestItem.findViewById(R.id.txt_message_heading);
            // The chip whose key matches selectedKey, ignoring case, gets the selected colour and
            // background. For example, after tapping "Hi", an entry keyed "hi" is also
            // highlighted.
            if (!TextUtils.isEmpty(selectedKey) && selectedKey.equalsIgnoreCase(entry.getKey().toString())) {
                textView.setTextColor(Color.parseColor("#2fa7ff"));
                textView.setBackgroundResource(R.drawable.shape_rectangle_message_selected);
            } else {
                textView.setTextColor(Color.parseColor("#838383"));
                textView.setBackgroundResource(R.drawable.shape_rectangle_message_unselected);
            }
            textView.setText(entry.getKey().toString());
            // A tap stores the key, copies the template's value into the message box and rebuilds
            // the chips so the highlight follows the tap.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedKey = entry.getKey().toString();
                    messageEdit.setText(entry.getValue().toString());
                    populateTemplates();
                }
            });
            FlowLayout.FlowLayoutParams flowLayoutParams =
                    new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            chatRequestItem.setLayoutParams(flowLayoutParams);
            // The margins are set on the same params object already assigned to the view, so they
            // still apply when the view is added.
            flowLayoutParams.setMargins(5, 5, 10, 10);

            flowLayout.addView(chatRequestItem);
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Shows progress first, then runs sendMessageToUser on a new HandlerThread. The thread's
     * looper is quit after that one task, so each send gets its own thread.
     */
    private void onSendNoteClicked(UserInfo userInfo, View view) {
        DialogUtils.showProgressWithMessage(activity, "Sending...");
        HandlerThread handlerThread = new HandlerThread("preference");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(() -> {
            sendMessageToUser(userInfo);
            handlerThread.quit();
        });
    }

    /**
     * Runs on the background thread. A recipient is upserted as a contact and messaged only if it
     * has a non-empty chat id. Otherwise the dialog stays open and nothing is sent.
     */
    private void sendMessageToUser(UserInfo userInfo) {
        Contact contact = new Contact();
        if (!TextUtils.isEmpty(userInfo.getChatId())) {
            contact.setUserId(userInfo.getChatId());
            contact.setFullName(userInfo.getName());
            if (!TextUtils.isEmpty(userInfo.getProfilePic()))
                contact.setImageURL(userInfo.getProfilePic());
            // The contact upsert happens off the UI thread. Only the message send and the view
            // work below switch back to it.
            AppContactService appContactService = new AppContactService(activity);
            appContactService.upsert(contact);

            // The message text is read from messageEdit on the UI thread. The dialog is dismissed
            // only after send() has been called.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.dismissProgress();
                    if (!TextUtils.isEmpty(userInfo.getChatId())) {
                        new MessageBuilder(getActivity()).
                                setMessage(messageEdit.getText().toString()).
                                setTo(userInfo.getChatId()).send();
                    }
                    AppUtils.showToastSdk(getActivity(), "Message sent");
                    dismiss();
                }
            });

        } else {
            // With no chat id, only the progress dialog is closed.
            activity.runOnUiThread(() -> DialogUtils.dismissProgress());
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached for inflation, contact storage and the switches back to the UI thread made later,
        // including from the background thread.
        activity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Android requires a window feature to be requested before the dialog's content is set, so
        // the no-title request is made here and not in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The dialog is full width, wraps the content's height and uses a transparent window, so
        // only the layout's own shapes show.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_dailog_match_buddy, container, false);
        Log.d("MatchBuddyDialogFragmen", "onCreateView: ");
        ImageView mySelfImage = (ImageView) view.findViewById(R.id.user_image_view2);
        ImageView buddyImage = view.findViewById(R.id.user_image_view1);
        TextView txtSendMessageTo = (TextView) view.findViewById(R.id.txt_send_message_to);
        messageEdit = (EditText) view.findViewById(R.id.edit_message);
        closeButton = view.findViewById(R.id.ib_close);
        flowLayout = view.findViewById(R.id.flow_templated_message);
        dottedCircleLayout = view.findViewById(R.id.fm_dotted_circle);
        // Relies on arguments set by one of the newInstance factories. If suggested_user is
        // absent, user_contact must be present.
        SuggestedUser suggestedUser =
                (SuggestedUser) getArguments().getSerializable("suggested_user");
        UserInfo userInfo = null;
        if (suggestedUser == null) {
            UserContact userContact =
                    (UserContact) getArguments().getSerializable("user_contact");
            userInfo = userContact.getUserInfo();
            // The other person's picture goes into mySelfImage, keyed by the connect user id
            // converted to a string.
            AppUtils.loadProfileImageDecoded(getActivity(),userInfo.getProfilePic(),
                    userInfo.getGender(),userContact.getConnectUserId()+"",mySelfImage);
        } else {
            userInfo = suggestedUser.getUserInfo();

            AppUtils.loadProfileImageDecoded(getActivity(),userInfo.getProfilePic(),
                    userInfo.getGender(),suggestedUser.getRecommendUserId()+"",mySelfImage);

        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The signed-in user's picture, gender and id come from AppPreferences and fill
        // buddyImage.
        AppUtils.loadProfileImageDecoded(activity,AppPreferences.getProfilePic(),
                AppPreferences.getString(AlsaNex.getAppContext(), "gender",""),
                AppPreferences.getUserId(),
                buddyImage);

        // Effectively final copy, so the click lambdas below can capture it.
        UserInfo finalUserInfo = userInfo;
        txtSendMessageTo.setText("Send message to " + finalUserInfo.getName());
        view.findViewById(R.id.card_send_note).setOnClickListener(view1 -> onSendNoteClicked(finalUserInfo,view1));
        view.findViewById(R.id.txt_cancel).setOnClickListener(view1 -> onCancelClicked(view1));
        // Templates are filled only after the views are found, because populateTemplates uses
        // flowLayout and messageEdit.
        populateTemplates();
        // Binding happens after the manual lookups. The returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window size and background are applied again when the dialog starts, with the same
        // values as in onCreateDialog.
        dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
