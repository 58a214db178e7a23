package com.alsanex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.util.AppPreferences;

/**
 * Introduces video calling once during a call. Showing it records IS_VIDEO_FEATURE_SHOWN, which
 * CallActivity checks before showing it again; "Got it" closes it.
 */
public class VideoFeatureDialogFragment extends DialogFragment {
    Unbinder unbinder;

    public static VideoFeatureDialogFragment newInstance() {
        return new VideoFeatureDialogFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_video_feature, container, false);
        unbinder = ButterKnife.bind(this, v);
        AppPreferences.setBoolean(getActivity(), "IS_VIDEO_FEATURE_SHOWN", true);
        return v;
    }

    @OnClick(R.id.txt_got_it)
    public void onViewClicked(View view) {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
