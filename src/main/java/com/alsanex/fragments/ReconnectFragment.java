/*
 * Shows the pending requests held in SessionData as a horizontal list under a count title, logging
 * analytics when shown and when closed. onAttach stores the host Activity, onCreateView binds the
 * views and fills them, and the close button hands control back through
 * MainActivity.onReconnectDone.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.activities.MainActivity;
import com.alsanex.adapter.ReconnectAdapter;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.helpers.SessionData;
import com.alsanex.textstyle.RegularTextView;

public class ReconnectFragment extends Fragment {

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.txt_title)
    RegularTextView txtTitle;
    @BindView(R.id.rv_requests)
    RecyclerView rvRequests;

    /**
     * Set in onAttach, which runs before onCreateView, so loadRequests and the click handler can
     * use it.
     */
    private Activity activity;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reconnect, container, false);
        // Must precede loadRequests, which writes to txtTitle and rvRequests; the Unbinder is kept
        // for onDestroyView.
        unbinder=ButterKnife.bind(this, view);
        loadRequests();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an Activity throws ClassCastException here; the close handler narrows
        // it further to MainActivity.
        activity = (Activity) context;
    }

    private void loadRequests() {
        Bundle bundle=new Bundle();
        // The request list is fetched three times in this method, so the logged count, the title
        // count and the adapter's items agree only if the list stays unchanged in between.
        bundle.putInt("no_of_requests",SessionData.getInstance().getRequests().size());
        AnalyticsHelper.logEvent(activity.getApplicationContext(), "cr_shown", bundle);

        // The count is concatenated directly in front of the result of getString(...) with no separator.
        // For example, 3 requests give a title that starts with "3".
        txtTitle.setText(SessionData.getInstance().getRequests().size()+getString(R.string.alsanex_requests));
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false);
        rvRequests.setLayoutManager(linearLayoutManager);
        rvRequests.setAdapter(new ReconnectAdapter(activity,SessionData.getInstance().getRequests()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.ib_close)
    public void onViewClicked() {
        // Logged with no parameters, unlike cr_shown, which carries the request count.
        AnalyticsHelper.logEvent(activity.getApplicationContext(), "cr_close", null);
       ((MainActivity)activity).onReconnectDone();
    }
}
