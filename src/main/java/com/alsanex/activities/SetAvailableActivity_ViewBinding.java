package com.alsanex.activities;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.textstyle.RegularTextView;

/**
 * Binds the views of SetAvailableActivity and routes taps on the time rows, the duration options,
 * add college, cancel and save to onViewClicked.
 */
public class SetAvailableActivity_ViewBinding implements Unbinder {
    private SetAvailableActivity target;
    private View llTimeFromView;
    private View llTimeToView;
    private View txtUntil8HrsView;
    private View txtUntil1DayView;
    private View txtUntilIChangeView;
    private View txtAddCollegeView;
    private View btnCancelView;
    private View cvSaveView;

    public SetAvailableActivity_ViewBinding(final SetAvailableActivity target, View source) {
        this.target = target;

        View view;
        target.gvAvailable = Utils.findRequiredViewAsType(source, R.id.gv_available, "field 'gvAvailable'", GridView.class);
        view = Utils.findRequiredView(source, R.id.ll_time_from, "field 'llTimeFrom' and method 'onViewClicked'");
        target.llTimeFrom = Utils.castView(view, R.id.ll_time_from, "field 'llTimeFrom'", LinearLayout.class);
        llTimeFromView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tv_from_time, "field 'tvFromTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_time_to, "field 'llTimeTo' and method 'onViewClicked'");
        target.llTimeTo = Utils.castView(view, R.id.ll_time_to, "field 'llTimeTo'", LinearLayout.class);
        llTimeToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tv_to_time, "field 'tvToTime'", TextView.class);
        target.llAvailable = Utils.findRequiredViewAsType(source, R.id.ll_available, "field 'llAvailable'", LinearLayout.class);
        target.llUnavailable = Utils.findRequiredViewAsType(source, R.id.ll_unavailable, "field 'llUnavailable'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_until_8_hrs, "field 'txtUntil8Hrs' and method 'onViewClicked'");
        target.txtUntil8Hrs = Utils.castView(view, R.id.txt_until_8_hrs, "field 'txtUntil8Hrs'", RegularTextView.class);
        txtUntil8HrsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_until_1_day, "field 'txtUntil1Day' and method 'onViewClicked'");
        target.txtUntil1Day = Utils.castView(view, R.id.txt_until_1_day, "field 'txtUntil1Day'", RegularTextView.class);
        txtUntil1DayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_until_i_change, "field 'txtUntilIChange' and method 'onViewClicked'");
        target.txtUntilIChange = Utils.castView(view, R.id.txt_until_i_change, "field 'txtUntilIChange'", RegularTextView.class);
        txtUntilIChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flowYourColleges = Utils.findRequiredViewAsType(source, R.id.flow_your_colleges, "field 'flowYourColleges'", FlowLayout.class);
        target.flowInterestColleges = Utils.findRequiredViewAsType(source, R.id.flow_interest_colleges, "field 'flowInterestColleges'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_add_college, "field 'txtAddCollege' and method 'onViewClicked'");
        target.txtAddCollege = Utils.castView(view, R.id.txt_add_college, "field 'txtAddCollege'", RegularTextView.class);
        txtAddCollegeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llNoCollegeAdded = Utils.findRequiredViewAsType(source, R.id.ll_no_college_added, "field 'llNoCollegeAdded'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cv_save, "field 'cvSave' and method 'onViewClicked'");
        target.cvSave = Utils.castView(view, R.id.cv_save, "field 'cvSave'", CardView.class);
        cvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtNoClgSelected = Utils.findRequiredViewAsType(source, R.id.txtNoClgSelected, "field 'txtNoClgSelected'", LightTextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", RegularTextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'txtSubTitle'", RegularTextView.class);
    }

    @Override
    public void unbind() {
        SetAvailableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvAvailable = null;
        target.llTimeFrom = null;
        target.tvFromTime = null;
        target.llTimeTo = null;
        target.tvToTime = null;
        target.llAvailable = null;
        target.llUnavailable = null;
        target.txtUntil8Hrs = null;
        target.txtUntil1Day = null;
        target.txtUntilIChange = null;
        target.flowYourColleges = null;
        target.flowInterestColleges = null;
        target.txtAddCollege = null;
        target.llNoCollegeAdded = null;
        target.cvSave = null;
        target.btnCancel = null;
        target.txtNoClgSelected = null;
        target.txtTitle = null;
        target.txtSubTitle = null;

        llTimeFromView.setOnClickListener(null);
        llTimeFromView = null;
        llTimeToView.setOnClickListener(null);
        llTimeToView = null;
        txtUntil8HrsView.setOnClickListener(null);
        txtUntil8HrsView = null;
        txtUntil1DayView.setOnClickListener(null);
        txtUntil1DayView = null;
        txtUntilIChangeView.setOnClickListener(null);
        txtUntilIChangeView = null;
        txtAddCollegeView.setOnClickListener(null);
        txtAddCollegeView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        cvSaveView.setOnClickListener(null);
        cvSaveView = null;
    }
}
