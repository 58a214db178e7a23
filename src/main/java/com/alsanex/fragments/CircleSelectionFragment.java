/*
 * Shows a horizontal list of circles under a bottom sheet that the user opens and closes by
 * tapping it, and keeps an arrow on the sheet's title pointing the way the next tap will move it.
 * onCreateView binds the views, sets up the sheet behaviour and its state callback, then attaches
 * the adapter. toggleBottomSheet is reached through the click binding on the sheet layout, and it
 * needs onCreateView to have set bottomSheetBehavior first.
 */
package com.alsanex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.alsanex.R;
import com.alsanex.adapter.CirclesAdapter;

public class CircleSelectionFragment extends Fragment {
    @BindView(R.id.bottom_passcode_linerlayout)
    LinearLayout mBottomLayout;
    @BindView(R.id.passcode_text_view)
    TextView mPasscodeTitleTextView;
    @BindView(R.id.circles_recycler_view)
    RecyclerView mCircleRecyclerView;
    /**
     * Set in onCreateView from the bound sheet layout and read by toggleBottomSheet, so it is null
     * until the view has been created.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_selection, container, false);
        // Binding must come before BottomSheetBehavior.from, which reads mBottomLayout and throws
        // if that view's layout params carry no BottomSheetBehavior.
        ButterKnife.bind(this, view);
        bottomSheetBehavior = BottomSheetBehavior.from(mBottomLayout);
        // With hiding off, the sheet cannot be swiped into STATE_HIDDEN.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override

            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override

            public void onStateChanged(View bottomSheet, int newState) {

                // The arrow points the way the sheet will move on the next tap
                switch (newState) {

                    // Dragging and settling states fall through the switch untouched, so the icon
                    // changes only when the sheet comes to rest expanded or collapsed.
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        mPasscodeTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_down, 0);
                    }
                    break;

                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        mPasscodeTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_up, 0);
                    }
                    break;

                }
            }

        });
        // Items run left to right, not reversed.
        mCircleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        CirclesAdapter mCircleAdapter = new CirclesAdapter();
        mCircleRecyclerView.setAdapter(mCircleAdapter);
        return view;
    }

    @OnClick(R.id.bottom_passcode_linerlayout)
    public void toggleBottomSheet() {
        // Any state other than expanded, including dragging or settling, leads to expanding; a tap
        // while the sheet is still moving up therefore expands it.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
