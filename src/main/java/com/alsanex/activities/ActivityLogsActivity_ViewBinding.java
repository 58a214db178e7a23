package com.alsanex.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ActivityLogsActivity_ViewBinding implements Unbinder {
    private ActivityLogsActivity target;

    public ActivityLogsActivity_ViewBinding(ActivityLogsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing from the layout or has another
        // type. The field names in the messages only label that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipyRefreshLayout.class);
        target.rvActivityLog = Utils.findRequiredViewAsType(source, R.id.rv_activity_log, "field 'rvActivityLog'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.txtFilters = Utils.findRequiredViewAsType(source, R.id.txt_filters, "field 'txtFilters'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    /**
     * A second unbind throws. Nulling the fields is why the activity's callbacks null-check
     * swipeRefreshLayout.
     */
    @Override
    public void unbind() {
        ActivityLogsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvActivityLog = null;
        target.progressBar = null;
        target.txtFilters = null;
        target.llTop = null;
    }
}
