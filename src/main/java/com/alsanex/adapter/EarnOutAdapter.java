/*
 * Lists earn out amounts by month, one row per EarnPoint showing its month and year and its
 * amount. The list starts as an empty ArrayList owned by the adapter, so getItemCount returns 0
 * instead of failing on null.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.gson_models.verified_talker_dashboard.EarnPoint;

import java.util.ArrayList;
import java.util.List;

public class EarnOutAdapter extends RecyclerView.Adapter<EarnOutAdapter.KarmaPointViewHolder> {


    private List<EarnPoint> points;
    private Activity activity;

    public EarnOutAdapter(Activity activity) {
        this.activity = activity;
        points = new ArrayList<>();
    }

    @Override
    public KarmaPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_earn_out_points, parent, false);
        return new KarmaPointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KarmaPointViewHolder holder, int position) {
        // A null entry returns early without setting the holder's text.
        EarnPoint earnPoint = points.get(position);
        if (earnPoint == null)
            return;
        // The amount is prefixed with a dollar sign, so an amount of 20 shows as $20.
        holder.mEarnOutPointTextView.setText("$" + earnPoint.getAmount());
        holder.mEarnOutTitleTextView.setText(earnPoint.getMonthYear());
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    class KarmaPointViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.earn_out_title_tv)
        TextView mEarnOutTitleTextView;
        @BindView(R.id.earn_out_point_tv)
        TextView mEarnOutPointTextView;
        Context context;

        public KarmaPointViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            context = view.getContext();
        }
    }
}
