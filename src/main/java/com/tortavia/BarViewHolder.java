package com.tortavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;

/**
 * One cell of the bar chart (item_vertical_bar): the benchmark lines, the bar and the view shown
 * instead of the bar while it is locked.
 */
public final class BarViewHolder extends RecyclerView.ViewHolder {
    private final GraphCanvas graphCanvas;
    private final View barView;
    private final View inactiveView;

    public BarViewHolder(View itemView) {
        super(itemView);
        graphCanvas = itemView.findViewById(R.id.graph_canvas);
        barView = itemView.findViewById(R.id.bar_view);
        inactiveView = itemView.findViewById(R.id.inactive_view);
    }

    public GraphCanvas getGraphCanvas() { return graphCanvas; }

    public View getBarView() { return barView; }

    public View getInactiveView() { return inactiveView; }
}
