/*
 * Lists the talk requests sent by the user stored under "user_id" in AppPreferences, filters them
 * locally as the search text changes, and reports a do-not-disturb choice to the server. onAttach
 * keeps the host activity, and onCreateView binds the views and installs the refresh, search and
 * keyboard listeners. loadSentRequests fetches the list, sets the switch from the response's DND
 * flag, rebuilds the adapter and schedules another load ten minutes later. requestList is shared
 * by the adapter and filterRequests, while selectedDuration is written by DurationAdapter rows and
 * read when the duration dialog is confirmed.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.CreateTalkStatusActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.TalkRequestActivity;
import com.alsanex.adapter.SentRequestAdapter;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.gson_models.request.ResponseTalkRequest;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.gson_models.request.Request;
import com.alsanex.gson_models.request_talk.RequestDoNotDisturb;
import com.alsanex.gson_models.request_talk.create_request.RequestTalkContacts;
import com.alsanex.gson_models.tags.Tag;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class TalkRequestSentFragment extends Fragment {

    /**
     * ButterKnife sets the four bound views in onCreateView and nulls them in onDestroyView, so
     * callbacks that can run after the view is gone check them for null first.
     */
    @BindView(R.id.switch_live)
    Switch switchLive;
    @BindView(R.id.rv_talk_request_sent)
    RecyclerView rvTalkRequestSent;
    @BindView(R.id.swipeRefreshLayout)
    SwipyRefreshLayout swipeRefreshLayout;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    /**
     * onDestroyView unbinds through this; unbinding the same binding twice throws.
     */
    Unbinder unbinder;
    private Activity activity;
    /**
     * Each successful fetch replaces this with the server's list, which may be null;
     * filterRequests and updateAdapter both allow for that.
     */
    List<Request> requestList = new ArrayList<>();
    private SentRequestAdapter adapter;
    private Gson gson;
    /**
     * -1 means no duration is picked; otherwise it is the picked row position plus one, 1 to 3,
     * and is sent as status_for.
     */
    private int selectedDuration = -1;

    public static int DEFAULT_REQUEST_CODE = 444;

    /**
     * Posts the do-not-disturb state asynchronously; isLive is "yes" or "no" as passed by the
     * switch and dialog handlers, and day is 1 to 3, or -1 for none. Without a connection it only
     * shows the error message. Success and failure bodies are ignored, and only onFinish acts.
     */
    private void sendDoNotDisturbStatus(final String isLive, final int day) throws Exception {
        if (!AppUtils.isInternetAvailable(activity)) {
            AppUtils.showMessage(getString(R.string.error_internet), activity);
            return;
        }
        RequestDoNotDisturb model = new RequestDoNotDisturb();
        model.setUserId(AppPreferences.getString(activity, "user_id", ""));
        model.setStatus(isLive);
        // Only a real duration adds status_for, so turning DND off with ("no", -1) sends no
        // duration; day 2 becomes the string "2".
        if (day != -1) {
            String days = day + "";
            model.setStatus_for(days);
        }
        model.setTimestamp(System.currentTimeMillis());
        RequestMain requestMain = new RequestMain();
        requestMain.setData(model);
        ApiClient.createApi().callDoNotDisturb(requestMain).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
            }

            @Override
            public void onFailure(int statusCode, FailureMessage error) {
            }


            @Override
            public void onFinish() {
                // The view may be destroyed before the response arrives, and unbind then nulls
                // swipeRefreshLayout, hence the check.
                try {
                    DialogUtils.dismissProgress();
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });

    }

    /**
     * Applies the given state, then installs the listener that turns user toggles into server
     * calls. Turning the switch on logs a "dnd" event and opens the duration dialog, and "yes" is
     * sent only after a duration is confirmed. Turning it off sends "no" at once with no duration.
     * The method is called with the server's is_dnd flag after each fetch, and with false from the
     * dialog.
     */
    private void setLiveSwitch(boolean checked) {
        if (checked) {
            switchLive.setChecked(true);
        } else {
            switchLive.setChecked(false);
        }

        switchLive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked) {
                        AnalyticsHelper.logEvent(activity.getApplicationContext(), "dnd", null);
                        showDurationDialog();
                    } else {
                        sendDoNotDisturbStatus("no", -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Rebuilds the list from requestList with a fresh layout manager and adapter, so the full list
     * shows even while search text is present, until the text changes again. First, the parent's
     * "no active request" dialog may show. That needs the AlsaNex flag false, the parent pager on
     * page index 1 and an empty or null list. Setting the flag keeps later empty loads silent.
     */
    private void updateAdapter() {
        try {
            if (!AlsaNex.noActiveRequestShown) {
                // If the cast to TalkRequestFragment fails, the catch below also skips the adapter
                // rebuild.
                if (((TalkRequestFragment) getParentFragment()).vpTalkRequest.getCurrentItem() == 1) {
                    if (requestList == null || requestList.isEmpty()) {
                        AlsaNex.noActiveRequestShown = true;
                        ((TalkRequestFragment) getParentFragment()).showMessageDialog(activity.getString(R.string.there_is_no_active_req));
                    }
                }
            }

            rvTalkRequestSent.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new SentRequestAdapter(activity, requestList);
            rvTalkRequestSent.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks how long do-not-disturb should last. Tapping a row sets selectedDuration to its
     * position plus one, so the second row gives 2. Confirming with a pick sends "yes" with that
     * number, while any other way out puts the switch back off through setLiveSwitch(false).
     */
    private void showDurationDialog() {
        String durationsArray[] = {getString(R.string.four_hour), getString(R.string.one_day_), getString(R.string.one_week_)};
        // Reset on each opening so a pick from an earlier dialog cannot be confirmed without a new
        // tap.
        selectedDuration = -1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.do_not_disturb);

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.item_block_user, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.txt_message);
        ListView listView = (ListView) dialogView.findViewById(R.id.list);
        textView.setVisibility(View.GONE);
        DurationAdapter adapter = new DurationAdapter(activity, durationsArray);
        listView.setAdapter(adapter);

        builder.setView(dialogView)
                .setPositiveButton(R.string.do_not_disturb, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {

                            // Without a pick the toast says why and the switch goes back off.
                            if (selectedDuration == -1) {
                                AppUtils.showToast(activity, getString(R.string.please_select_duration));
                                setLiveSwitch(false);
                            } else {
                                sendDoNotDisturbStatus("yes", selectedDuration);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setLiveSwitch(false);
                    }
                });


        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Covers back-press or touch-outside dismissal, which run neither button handler.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setLiveSwitch(false);
            }
        });

    }

    /**
     * gson is created here, so it exists before any text change can reach filterRequests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_talk_request_sent, container, false);
        unbinder = ButterKnife.bind(
                this, view);

        activity.setProgressBarIndeterminateVisibility(true);

        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                requestList = new ArrayList<>();
                try {
                    loadSentRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change; an empty query matches every request because every
                // string contains "", so clearing the field restores the full list.
                filterRequests(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The close icon appears on the right only while text is present, and the touch
                // listener below relies on its presence to detect a tap on it.
                edtSearch.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_action_search, 0, s.toString().length() == 0 ? 0 : R.drawable.ic_close, 0);
            }
        });

        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (edtSearch.getCompoundDrawables()[2] != null) {
                        // A release within the icon's width of the right edge counts as a tap on
                        // it: with a 600 px field and a 48 px icon, x of 552 or more clears the
                        // text and consumes the event.
                        if (event.getX() >= (edtSearch.getWidth() - edtSearch.getCompoundDrawables()[2].getBounds().width())) {
                            edtSearch.setText("");
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        gson = new Gson();

        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both key down and key up, since the action isn't checked,
                // so it only hides the keyboard and never reaches the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Hide the keyboard
                    AppUtils.hideKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads, whatever the request code; this fragment starts activities with
        // codes 100 and 200.
        if (resultCode == Activity.RESULT_OK) {
            try {
                loadSentRequests();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws.
        activity = (Activity) context;
    }

    /**
     * Opens TalkRequestActivity for the request's user with the stored group id under request code
     * 100; item.getUser() must be non-null. An OK result reloads the list through
     * onActivityResult.
     */
    public void alsaNexRequestActivity(Request item) {
        startActivityForResult(
                new Intent(getActivity(),
                        TalkRequestActivity.class)
                        .putExtra("EXTRA_GROUP_ID",
                                AppPreferences.getString(activity, "group_id", ""))
                        .putExtra("extra_user_id",
                                item.getUser().getUserId())
                        .putExtra("extra_name",
                                item.getUser().getName()),
                100);

    }


    /**
     * Fetches the user's sent requests asynchronously, or only shows the error message without a
     * connection. The model gets user id, time, type "previous", time zone and timestamp, but
     * callSentRequests is passed only the user id.
     */
    public void loadSentRequests() throws Exception {

        if (!AppUtils.isInternetAvailable(activity)) {
            AppUtils.showMessage(getString(R.string.error_internet), activity);
            return;
        }

        RequestTalkContacts modelContacts = new RequestTalkContacts();
        modelContacts.setUser_id(AppPreferences.getString(activity, "user_id", ""));
        modelContacts.setTime(AppUtils.getCurrentTime());
        modelContacts.setType("previous");
        modelContacts.setTimeZone(AppUtils.getTimeZone());

        modelContacts.setTimestamp(System.currentTimeMillis());
        RequestMain requestMain = new RequestMain();
        requestMain.setData(modelContacts);
        // The blocking progress dialog appears only when the swipe indicator isn't spinning and no
        // requests are loaded, so a reload of a non-empty list stays silent.
        if (!swipeRefreshLayout.isRefreshing()) {
            if ((requestList == null || requestList.isEmpty()))
                DialogUtils.showProgress(activity, getString(R.string.fetching_sent_requests));
        }

        ApiClient.createApi().callSentRequests(modelContacts.getUser_id()).enqueue(new ApiCallback<ResponseMain<ResponseTalkRequest>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<ResponseTalkRequest>> response) {
                try {
                    requestList = response.body().getData().getRequestList();
                    setLiveSwitch(response.body().getData().isIs_dnd());

                    if (edtSearch != null) {
                        // Schedules another load 600000 ms (ten minutes) later on the search
                        // field's handler. The runnable does nothing if the fragment is by then
                        // detached, hidden or being removed. Each successful load posts one more
                        // and none is removed, so several can be pending after manual refreshes.
                        edtSearch.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isDetached())
                                    return;
                                if (!isVisible())
                                    return;

                                if (isRemoving())
                                    return;

                                Log.i("TalkRequestSentFragment", "TTL executed");
                                // Emptying the list first lets loadSentRequests show its progress
                                // dialog for this reload.
                                requestList.clear();
                                try {
                                    loadSentRequests();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }, 600000); //TTL

                    }
                    updateAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, FailureMessage error) {
            }


            @Override
            public void onFinish() {
                try {
                    DialogUtils.dismissProgress();
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });

    }

    /**
     * Opens CreateTalkStatusActivity with the request's talk status under "MODEL_TALK_STATUS" and
     * request code 200; an OK result reloads the list.
     */
    public void openCreateTalkStatus(Request item) {
        startActivityForResult(new Intent(getActivity(), CreateTalkStatusActivity.class)
                .putExtra("MODEL_TALK_STATUS", item.getTalkStatus()),
                200);
    }


    /**
     * Shows only requests containing query, case-insensitively, without changing requestList.
     * Fields are tried in order: user JSON, tags JSON, answers JSON, group name, talk request
     * message, talk status message. The first hit adds the request, and continue stops it being
     * added twice. Nothing is shown if the adapter doesn't exist yet.
     */
    public void filterRequests(String query) {
        if (requestList == null)
            return;
        ArrayList<Request> filterList = new ArrayList<Request>();

        for (int i = 0; i < requestList.size(); i++) {
            User user = requestList.get(i).getUser();
            if (user != null) {
                // The whole serialized user is searched, keys and punctuation included, so the
                // query "{" matches every request that has a user.
                String json = gson.toJson(user).toLowerCase();
                if (json.contains(query.toLowerCase())) {
                    filterList.add(requestList.get(i));
                    continue;
                }
            }

            List<Tag> tags = requestList.get(i).getTags();
            if (tags != null) {
                JsonArray jarray = new JsonArray();
                Type type = new TypeToken<List<Tag>>() {
                }.getType();
                String json = gson.toJsonTree(tags, type).getAsJsonArray().toString();
                json = json.toLowerCase();
                if (json.contains(query.toLowerCase())) {
                    filterList.add(requestList.get(i));
                    continue;
                }
            }

            List<Questionnaire> questionList = requestList.get(i).getAnswers();
            // With no answers the text is "[]", so queries "[" or "]" match every request by this
            // step.
            JsonArray jsonElement = new JsonArray();
            if (questionList != null) {
                Type type = new TypeToken<List<Questionnaire>>() {
                }.getType();
                jsonElement = gson.toJsonTree(questionList, type).getAsJsonArray();
            }

            String answersJson = jsonElement.toString().toLowerCase();
            if (answersJson.contains(query.toLowerCase())) {
                filterList.add(requestList.get(i));
                continue;
            }

            Group group = requestList.get(i).getGroup();
            if (group != null) {
                if (!TextUtils.isEmpty(group.getGroup_name())) {
                    String name = group.getGroup_name().toLowerCase();
                    if (name.contains(query.toLowerCase())) {
                        filterList.add(requestList.get(i));
                        continue;
                    }
                }
            }

            TalkRequest mainTalkRequest = requestList.get(i).getTalkRequest();
            if (mainTalkRequest != null) {
                if (!TextUtils.isEmpty(mainTalkRequest.getMessage())) {
                    String mainMessage = mainTalkRequest.getMessage().toLowerCase();
                    if (mainMessage.contains(query.toLowerCase())) {
                        filterList.add(requestList.get(i));
                        continue;
                    }
                }
            }

            TalkRequest previousTalkRequest = requestList.get(i).getTalkStatus();
            if (previousTalkRequest != null && !TextUtils.isEmpty(previousTalkRequest.getMessage())) {
                String oldMessage = previousTalkRequest.getMessage().toLowerCase();
                if (oldMessage.contains(query.toLowerCase())) {
                    filterList.add(requestList.get(i));
                }
            }

        }

        if (adapter != null)
            adapter.setRequests(filterList);
    }

    /**
     * Nulls the bound views; callbacks arriving later check those fields or the fragment's state
     * first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Non-static so row taps can write the fragment's selectedDuration; selectedPosition only
     * drives the highlight, with -1 highlighting no row.
     */
    public class DurationAdapter extends BaseAdapter {
        private Context context;
        private String[] durations;
        int selectedPosition = -1;

        public DurationAdapter(Context context, String[] durations) {
            this.context = context;
            this.durations = durations;
        }

        @Override
        public int getCount() {
            return durations.length;
        }

        @Override
        public Object getItem(int position) {
            return durations[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View blockUserView = convertView;
            if (blockUserView == null) {
                blockUserView = LayoutInflater.from(context).inflate(R.layout.item_block_list, parent, false);
            }
            TextView textView = (TextView) blockUserView.findViewById(R.id.txt_block_list);
            textView.setText(durations[position]);
            // The row's TextView takes the click rather than the ListView item, and each bind
            // captures the row's current position.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    selectedDuration = position + 1;
                    notifyDataSetChanged();
                }
            });

            // Both colours are set on each bind because convertView may be a recycled row that was
            // highlighted.
            if (position == selectedPosition)
                textView.setBackgroundColor(Color.parseColor("#c1c1c1"));
            else
                textView.setBackgroundColor(Color.parseColor("#ffffff"));

            return blockUserView;
        }
    }
}
