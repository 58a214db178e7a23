/*
 * Displays the itemized karma entries of one month inside an expanded row of the monthly list. The
 * owner creates it, hands over the list with setItems and only then attaches it, so the first
 * layout already sees the items. Each row shows a bulleted template text and its points.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;
import com.alsanex.R;
import com.alsanex.gson_models.verified_talker_dashboard.karmapoints.KarmaPointMonthlyWiseList;

import java.util.List;

public class KarmapointsExpandedListAdapter extends RecyclerView.Adapter<KarmapointsExpandedListAdapter.KarmapointViewHolder> {
    private Activity activity;
    private List<KarmaPointMonthlyWiseList> items;
    private int selectedIndex = 0;
    private final ExpansionLayoutCollection expansionHelper = new ExpansionLayoutCollection();

    public KarmapointsExpandedListAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public KarmapointsExpandedListAdapter.KarmapointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KarmapointsExpandedListAdapter.KarmapointViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_karma_point_list_expand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull KarmapointsExpandedListAdapter.KarmapointViewHolder holder, int position) {
        KarmaPointMonthlyWiseList item = items.get(position);
        // The escape is a bullet character placed before the template text.
        holder.mKarmaTitleTextView.setText("\u2022 "+item.getTemplate());
        holder.mKarmaPointsTextView.setText(""+item.getKarmaPoints());
    }


    /**
     * Only stores the reference and does not notify observers, so calling it after the adapter is
     * attached needs a separate refresh.
     */
    public void setItems(List<KarmaPointMonthlyWiseList> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Until setItems is called the list is null, and the adapter reports no rows.
        return items != null ? items.size() : 0;
    }

    public class KarmapointViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.karma_title_tv)
        TextView mKarmaTitleTextView;
        @BindView(R.id.karma_points_tv)
        TextView mKarmaPointsTextView;

        public KarmapointViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
