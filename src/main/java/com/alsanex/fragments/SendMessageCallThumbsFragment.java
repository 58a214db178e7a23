/*
 * A dialog fragment that shows a "Send message to" header, a flow of preset message chips, a text
 * field, a send card and a skip label. Arguments supply the user id and name. Tapping a chip
 * records it as selected, copies its value into the text field and rebuilds every chip so that
 * only that chip uses the selected style. Skip dismisses the dialog and then calls finishCall on
 * the host, which must be a CallThumbsActivity.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputEditText;
import com.alsanex.R;
import com.alsanex.activities.CallThumbsActivity;
import com.alsanex.helpers.FlowLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SendMessageCallThumbsFragment extends DialogFragment {

    @BindView(R.id.txt_send_message_to)
    TextView txtSendMessageTo;
    @BindView(R.id.flow_messages)
    FlowLayout flowMessages;
    @BindView(R.id.edt_message)
    TextInputEditText edtMessage;
    @BindView(R.id.txt_skip)
    TextView txtSkip;
    @BindView(R.id.card_send)
    CardView cardSend;
    Unbinder unbinder;
    private String selectedMessage;
    private String userName;
    private Activity activity;

    private String userId;
    private Dialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cached as an Activity for inflating chips and for the cast in the skip
        // handler.
        activity = (Activity) context;
    }

    /**
     * Requests no title before any content is set, and makes the window full width and as tall as
     * its content over a transparent background. onStart applies the same size and background
     * again.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_send_message_call_thumbs, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Runs after onCreateView has bound the views, so readArguments and renderMessages can use
     * them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        renderMessages();

        // Casting to CallThumbsActivity throws a ClassCastException when the dialog is hosted by
        // any other activity.
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMessageCallThumbsFragment.this.dismiss();
                ((CallThumbsActivity)activity).finishCall();
            }
        });
    }

    /**
     * The header is set only for a non-empty name. Missing arguments throw inside the try block,
     * so the exception is logged and the header keeps its layout text.
     */
    private void readArguments() {
        try {
            userId = getArguments().getString("extra_user_id");
            userName = getArguments().getString("extra_name");
            if (!TextUtils.isEmpty(userName)) {
                txtSendMessageTo.setText("Send message to " + userName);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Keys are chip labels and values are the text copied into the edit field. Every value here is
     * empty, so picking a chip clears the field. Chip order follows the HashMap's iteration order,
     * not the order of the put calls.
     */
    private HashMap<String, String> getPredefinedMessages() {
        HashMap<String, String> set = new HashMap<>();
        set.put("Great talking to you", "");
        set.put("Great attitude", "");
        set.put("All the best", "");
        set.put("Thanks for helping me", "");
        return set;
    }

    /**
     * Each call gets a fresh map, so it.remove() only empties that local copy. A chip whose key
     * equals selectedMessage, ignoring case, gets the selected colour and background.
     */
    private void renderMessages() {

        HashMap<String, String> messages = getPredefinedMessages();
        flowMessages.removeAllViews();
        Iterator it = messages.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry entry = (Map.Entry) it.next();
            System.out.println(entry.getKey() + " = " + entry.getValue());
            it.remove();

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View tagview = inflater.inflate(R.layout.item_flow_layout_message, null);
            final TextView txtMessage = tagview.findViewById(R.id.txt_message_heading);
            if (!TextUtils.isEmpty(selectedMessage) && selectedMessage.equalsIgnoreCase(entry.getKey().toString())) {
                txtMessage.setTextColor(Color.parseColor("#2fa7ff"));
                txtMessage.setBackgroundResource(R.drawable.shape_rectangle_message_selected);
            } else {
                txtMessage.setTextColor(Color.parseColor("#838383"));
                txtMessage.setBackgroundResource(R.drawable.shape_rectangle_message_unselected);
            }
            txtMessage.setText(entry.getKey().toString());
            txtMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the label, writes its value into the text field, and rebuilds the
                    // whole flow so that the styles update.
                    selectedMessage = entry.getKey().toString();
                    edtMessage.setText(entry.getValue().toString());
                    renderMessages();
                }
            });

            FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, FlowLayout.FlowLayoutParams.WRAP_CONTENT);
            tagview.setLayoutParams(params);
            params.setMargins(5, 5, 5, 5);

            flowMessages.addView(tagview);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the send-card listener after the view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.card_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_send:

                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is not shown as a dialog, so the window
        // settings are skipped in that case.
        this.dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

}
