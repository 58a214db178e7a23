/*
 * Builds one legend row per PieSlice, showing the slice colour as a swatch, its name in that
 * colour and its share of the full circle as a whole percentage. Rows come from the slices list
 * given to the constructor, which is kept by reference, and all rows use one view type.
 */
package com.alsanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.everydaytools.spiralpiechart.PieSlice;
import com.alsanex.R;

import java.util.ArrayList;

public class PieChartLegendAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<PieSlice> slices;


    public class LegendViewHolder extends RecyclerView.ViewHolder {

        View colorView;
        TextView nameView, percentView;

        public LegendViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_view);
            nameView = (TextView) itemView.findViewById(R.id.text_view);
            percentView = (TextView) itemView.findViewById(R.id.percentage_text_view);
        }
    }

    public PieChartLegendAdapter(Context context, ArrayList<PieSlice> slices) {
        this.context = context;
        this.slices = slices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLegendHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLegendHolder((LegendViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base default, so every row shares one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return slices.size();
    }

    public LegendViewHolder createLegendHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new LegendViewHolder(layoutInflater.inflate(R.layout.view_color_name, parent, false));
    }

    // converts a slice's angle in degrees to a whole percentage
    String formatPercent(float percent) {
        // The cast truncates toward zero: a 90-degree sweep gives 25%, but 100 degrees gives 27.77
        // and shows 27%, so the legend values can add up to less than 100.
        return String.valueOf((int) ((percent / 360) * 100)) + "%";
    }

    public void bindLegendHolder(LegendViewHolder holder, int position) {
        // The swatch, name and percentage all use the same slice colour.
        holder.colorView.setBackgroundColor(slices.get(position).getColor());
        holder.nameView.setText(slices.get(position).getName());
        holder.nameView.setTextColor(slices.get(position).getColor());
        holder.percentView.setText(formatPercent(slices.get(position).getSweepAngle()));
        holder.percentView.setTextColor(slices.get(position).getColor());
    }
}
