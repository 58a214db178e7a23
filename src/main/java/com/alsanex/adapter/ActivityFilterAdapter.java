/*
 * RecyclerView adapter that shows activity-log filters as rows, with a tick on the selected ones.
 * It keeps and mutates the caller's own list. Row taps flip each filter's selected flag in place,
 * deselectAll clears every flag, and getSelectedFilters reads the flags back, so the caller sees
 * the same state.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.gson_models.activitylog.ActivityLogFilter;
import com.alsanex.textstyle.RegularTextView;

import java.util.ArrayList;

public class ActivityFilterAdapter extends RecyclerView.Adapter {

    private ArrayList<ActivityLogFilter> filters;
    private Activity activity;

    public ActivityFilterAdapter(Activity activity, ArrayList<ActivityLogFilter> filters) {
        this.activity = activity;
        this.filters = filters;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_filter, parent, false);
        return new ViewHolder(view);

    }

    /**
     * Clears every flag, then rebinds all rows so each tick hides.
     */
    public void deselectAll() {
        for (int i = 0; i < filters.size(); i++) {
            filters.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ActivityLogFilter filter = filters.get(position);

        ((ViewHolder) holder).ivTick.setVisibility(filter.isSelected() ? View.VISIBLE : View.GONE);
        ((ViewHolder) holder).txtActivityFilter.setText(filter.getActivityGroupName());

        ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // Toggles the filter at the position captured when this row was bound, then
                    // rebinds all rows so the tick visibility follows the new flag.
                    filters.get(position).setSelected(!filters.get(position).isSelected());
                    notifyDataSetChanged();
                }catch (Exception e)
                {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Returns a new list in adapter order that holds only the selected filters; it is empty, not
     * null, when none are selected. For example, flags false, true, true give the last two
     * filters.
     */
    public ArrayList<ActivityLogFilter> getSelectedFilters() {

        ArrayList<ActivityLogFilter> selectedFilters = new ArrayList<>();
        for (ActivityLogFilter filter : filters) {
            if (filter.isSelected()) {
                selectedFilters.add(filter);
            }
        }
        return selectedFilters;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_activity_filter)
        RegularTextView txtActivityFilter;

        @BindView(R.id.iv_tick)
        ImageView ivTick;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills txtActivityFilter and ivTick through the generated
            // ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
