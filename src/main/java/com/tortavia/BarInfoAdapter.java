package com.tortavia;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;

/**
 * The legend of the benchmark bands beside a short chart: one row per band, best first.
 */
public final class BarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String[] BANDS = {"Top 25%", "Above average", "Below average", "Bottom 25%"};
    private static final int[] COLORS = {R.color.graph_green, R.color.graph_yellow, R.color.graph_orange, R.color.graph_red};
    private final Activity activity;

    public BarInfoAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(activity);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText("\u25CF " + BANDS[position]);
        row.setTextColor(activity.getResources().getColor(COLORS[position]));
    }

    @Override
    public int getItemCount() {
        return BANDS.length;
    }
}
