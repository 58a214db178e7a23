/*
 * Shows received and sent talk requests as two tabbed pages in the same layout as
 * TalkRequestFragment, always opening on the received page, with a button that starts
 * TalkSearchActivity. SearchPagerAdapter creates or restores the two child fragments and stores
 * them in receivedFragment and sentFragment. onActivityResult uses sentFragment to pass results
 * on. Unlike TalkRequestFragment, it triggers no initial load and has no page-change listener.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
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

import com.alsanex.R;
import com.alsanex.activities.TalkSearchActivity;

/**
 * A Fragment with tabs for received and sent Talk Requests
 */
public class TalkRequestSearchFragment extends Fragment {


    @BindView(R.id.tl_tabLayout)
    TabLayout tlTabLayout;

    @BindView(R.id.vp_talk_request)
    ViewPager vpTalkRequest;

    @BindView(R.id.ib_make_talk_request)
    ImageButton ibMakeTalkRequest;

    Unbinder unbinder;

    /**
     * Both pages stay null until SearchPagerAdapter.instantiateItem first builds or restores them.
     */
    TalkRequestReceivedFragment receivedFragment;
    TalkRequestSentFragment sentFragment;

    /**
     * Set in onAttach; the button uses it to start the search activity.
     */
    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_talk_request, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the sent page only while that page is attached and visible;
        // otherwise the result stops here.
        if (sentFragment != null && sentFragment.isAdded() && sentFragment.isVisible()) {
            sentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pages are children of this fragment's manager; instantiateItem fills the two fields as
        // pages are built.
        vpTalkRequest.setAdapter(new SearchPagerAdapter(getChildFragmentManager()));
        tlTabLayout.setupWithViewPager(vpTalkRequest);

        // Same tab setup as TalkRequestFragment: each tab gets tab_layout with its title copied,
        // and the view with id view is hidden on the first tab.
        for (int i = 0; i < tlTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tlTabLayout.getTabAt(i);
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.tab_layout, tlTabLayout, false);
            final View tabView = relativeLayout.findViewById(R.id.view);
            if (i == 0 || i == tlTabLayout.getTabCount())
                tabView.setVisibility(View.GONE);
            TextView tabTextView = (TextView) relativeLayout.findViewById(R.id.tab_title);
            tabTextView.setText(tab.getText());
            tab.setCustomView(relativeLayout);
            tab.select();
        }

        // Moves to the received page after the loop's select() calls left the last tab selected.
        vpTalkRequest.setCurrentItem(0);

    }

    @OnClick(R.id.ib_make_talk_request)
    public void ibMakeTalkRequest() {
        startActivity(new Intent(activity, TalkSearchActivity.class));
    }

    /**
     * Same caching as RequestPagerAdapter: getItem runs only for positions the child manager does
     * not yet hold, and instantiateItem also records fragments restored after a rebuild.
     */
    public class SearchPagerAdapter extends FragmentPagerAdapter {


        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
            // Null for anything but 0 or 1; getCount keeps the pager to two pages.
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
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                // Fragment.getString needs the fragment attached, which holds while the pager is
                // set up in onViewCreated.
                return getString(R.string.received);
            } else if (position == 1) {
                return getString(R.string.sent);
            }
            return super.getPageTitle(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound view fields; a second call would throw.
        unbinder.unbind();
    }

}
