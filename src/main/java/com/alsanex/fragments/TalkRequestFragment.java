/*
 * Hosts a two-page ViewPager of received (position 0) and sent (position 1) talk requests under a
 * tab strip with custom tab views, and asks each child page to load its list. RequestPagerAdapter
 * creates or restores the two child fragments and records them in receivedFragment and
 * sentFragment. The posted first-load runnable, the page-change listener and the two setXData
 * helpers then read those fields. Order matters: onAttach stores the activity used for titles and
 * analytics, onCreateView binds views and reads request_type, and onViewCreated installs the
 * adapter, tabs, start page and listeners.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.TalkSearchActivity;
import com.alsanex.util.AnalyticsHelper;

import java.util.ArrayList;

/**
 * A Fragment representing Talk Requests Screen
 */

@SuppressWarnings("deprecation")
public class TalkRequestFragment extends Fragment {

    @BindView(R.id.tl_tabLayout)
    TabLayout tlTabLayout;

    @BindView(R.id.vp_talk_request)
    public ViewPager vpTalkRequest;

    @BindView(R.id.ib_make_talk_request)
    ImageButton ibMakeTalkRequest;

    Unbinder unbinder;

    /**
     * Both pages start as null and are set by RequestPagerAdapter.instantiateItem, built or restored.
     * Code that reaches them before the pager has built its pages must allow for null.
     */
    public TalkRequestReceivedFragment receivedFragment;
    public TalkRequestSentFragment sentFragment;

    /**
     * -1 means no start tab was given; 0 and 1 match the pager positions. With -1, ViewPager
     * clamps setCurrentItem to page 0, and the first-load runnable loads neither list.
     */
    private int requestType = -1;
    /**
     * Set in onAttach. Page titles, analytics and dialogs all read it, so they need the fragment
     * attached.
     */
    private Activity activity;

    /**
     * Used when the system rebuilds the fragment; requestType then comes back from the arguments
     * in onCreateView.
     */
    public TalkRequestFragment() {
    }

    /**
     * currentItem is the tab to open first: 0 for Received, 1 for Sent. It is kept in the
     * arguments too, so a fragment the system rebuilds with the no-argument constructor has it.
     */
    public TalkRequestFragment(int currentItem) {
        this.requestType = currentItem;
        Bundle arguments = new Bundle();
        arguments.putInt("request_type", currentItem);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_talk_request, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments win over the field, so a rebuilt fragment gets the tab chosen at
        // construction; without arguments, requestType keeps its current value.
        if (getArguments() != null)
            requestType = getArguments().getInt("request_type", -1);
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, otherwise this cast throws.
        activity = (Activity) context;
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child manager makes the pages belong to this fragment and be restored with it;
        // instantiateItem fills receivedFragment and sentFragment as pages are built.
        vpTalkRequest.setAdapter(new RequestPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager creates one tab per page titled from getPageTitle, which is why the
        // loop below can read tab.getText().
        tlTabLayout.setupWithViewPager(vpTalkRequest);

        // Replaces each tab's content with tab_layout and copies its title, hiding the view with
        // id view on the first tab. Each select() call leaves the last tab selected until
        // setCurrentItem below moves the pager to the start page.
        for (int i = 0; i < tlTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tlTabLayout.getTabAt(i);
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.tab_layout, tlTabLayout, false);
            View tabView = relativeLayout.findViewById(R.id.view);
            if (i == 0 || i == tlTabLayout.getTabCount())
                tabView.setVisibility(View.GONE);
            TextView tabTextView = (TextView) relativeLayout.findViewById(R.id.tab_title);
            tabTextView.setText(tab.getText());
            tab.setCustomView(relativeLayout);
            tab.select();
        }

        // Records in shared application state that this screen opened on the Sent tab; nothing
        // here sets it back to false.
        if (requestType == 1)
            AlsaNex.openedOnSentTab = true;

        vpTalkRequest.setCurrentItem(requestType);


        // Posted so it runs once the current main-thread work finishes, normally after the pager
        // has instantiated its pages and set the two fields. If either field is still null, the
        // NullPointerException is caught and no list loads.
        vpTalkRequest.post(new Runnable() {
            @Override
            public void run() {
                try {

                    // Emptying both lists first makes the setXData checks below see an empty list
                    // and fetch, even if a restored child still held old data.
                    sentFragment.requestList = new ArrayList<>();
                    receivedFragment.requestList = new ArrayList<>();

                    // Only the start tab loads now; the other tab loads when onPageSelected fires
                    // for it.
                    if (requestType == 0) {
                        receivedFragment.requestList = new ArrayList<>();
                        Log.d("TalkRequestFragment", "run: ");
                        setReceivedData();
                    } else if (requestType == 1) {
                        sentFragment.requestList = new ArrayList<>();
                        setSentData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Set after setCurrentItem, so the start page does not trigger it; the posted runnable
        // covers that first load instead.
        vpTalkRequest.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @SuppressWarnings("deprecation")
            @Override
            public void onPageSelected(int position) {
                Log.d("TalkRequestFragment", "onPageSelected: " + position);
                // Every visit logs the screen and an event, but the load helpers fetch only when
                // that page's list is null or empty, so returning to a filled tab does not
                // refetch.
                if (position == 0) {
                    AnalyticsHelper.logScreen(activity, "ReceivedRequestScreen", TalkRequestReceivedFragment.class.getSimpleName());
                    AnalyticsHelper.logEvent(activity.getApplicationContext(), "received_requests", null);
                    Log.d("TalkRequestReceivedFrag", "onPageSelected: " + position);
                    setReceivedData();
                } else if (position == 1) {
                    AnalyticsHelper.logScreen(activity, "SentRequestScreen", TalkRequestSentFragment.class.getSimpleName());
                    AnalyticsHelper.logEvent(activity.getApplicationContext(), "sent_requests", null);
                    setSentData();
                }
            }
        });

    }

    /**
     * The click is wired to ib_make_talk_request in TalkRequestFragment_ViewBinding.
     */
    @OnClick(R.id.ib_make_talk_request)
    public void ibMakeTalkRequest() {
        AnalyticsHelper.logEvent(activity.getApplicationContext(), "click_add_request", null);
        startActivity(new Intent(activity, TalkSearchActivity.class));
    }

    /**
     * Asks the received page to fetch only if its list is null or empty, and does nothing before
     * the pager has set receivedFragment. getReceivedRequests declares Exception, hence the catch.
     */
    private void setReceivedData() {
        try {
            if (receivedFragment != null) {
                Log.d("TalkRequestReceivedFrag", "setReceivedData: ");
                if (receivedFragment.requestList == null || receivedFragment.requestList.isEmpty()) {
                    receivedFragment.getReceivedRequests();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule for the sent page: a non-null fragment with a null or empty list calls
     * loadSentRequests, and any exception is printed and dropped.
     */
    private void setSentData() {
        if (sentFragment != null && (sentFragment.requestList == null || sentFragment.requestList.isEmpty()))
            try {
                sentFragment.loadSentRequests();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the child manager holds no fragment for a
     * position; after a rebuild it returns the restored fragment from instantiateItem without
     * calling getItem. Overriding instantiateItem keeps the two fields pointing at the fragments
     * actually shown in both cases.
     */
    public class RequestPagerAdapter extends FragmentPagerAdapter {


        public RequestPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null; getCount limits the pager to those two.
            Fragment fragment = null;
            if (position == 0) {
                if (receivedFragment == null) {
                    receivedFragment = new TalkRequestReceivedFragment();
                }
                fragment = receivedFragment;
            } else if (position == 1) {
                if (sentFragment == null) {
                    sentFragment = new TalkRequestSentFragment();
                }
                fragment = sentFragment;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                receivedFragment = (TalkRequestReceivedFragment) fragment;
            } else if (position == 1) {
                sentFragment = (TalkRequestSentFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages: received, then sent.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                // Uses the stored activity, so titles need onAttach to have run.
                return activity.getString(R.string.received);
            } else if (position == 1) {
                return activity.getString(R.string.sent);
            }
            return super.getPageTitle(position);
        }
    }

    /**
     * Called by the received page when it has no requests. The positive button opens
     * TalkSearchActivity; the negative button only closes the dialog.
     */
    @SuppressWarnings("deprecation")
    public void showMessageDialog(String message) {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            startActivity(new Intent(activity, TalkSearchActivity.class));
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            // No dialog is shown while the host activity is finishing; a null host throws here,
            // and the exception is caught below.
            if (getActivity().isFinishing()) {
                return;
            }
            new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(activity.getString(R.string.create), dialogClickListener)
                    .setNegativeButton(activity.getString(R.string.cancel), dialogClickListener).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound view fields through TalkRequestFragment_ViewBinding.unbind;
        // calling it a second time throws.
        unbinder.unbind();
    }
}
